/*
 * Binds a list of user orders to rows that show the order number, the paid price, the
 * struck-through original price and the status, each row with a horizontal nested list of its
 * goods. Tapping the status opens PlaceOrderActivity with the order's goods, number and status.
 * Orders in 待支付 status also get a cancel button. Cancelling sends the order number and the stored
 * token from a background thread. On a status 0 reply it marks the bean 取消 and messages hander,
 * which redraws the list on the thread that built the adapter.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.homeactivity.PlaceOrderActivity;
import com.synono.android.model.FindInfo;
import com.synono.android.model.OrdersUser;
import com.synono.android.model.lunBoTu;
import com.synono.android.move.R;
import com.synono.android.widget.DivItemDecoration;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONObject;

public class RecylerOrdersUserAdapter extends RecyclerView.Adapter  {
    private Context mContext;
    private List<OrdersUser.OrderListBean> list;
    private DecimalFormat df;
    public static final int TYPE_HEAD = 0;

    private int count;
    private FindInfo mBean;
    public lunBoTu lunbutu;
    private Bitmap bitmap = null;
    private ConvenientBanner view;
    private boolean scrollState = false;
    private String goods;
private RequestQueue queue;
private  ImageLoader imageLoader;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private String token;
    public RecylerOrdersUserAdapter(Context context, List<OrdersUser.OrderListBean> list) {
        this.mContext = context;
        this.list = list;
        pref = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        editor = pref.edit();
        // The token is read once here, and every later cancel request sends this value, or an
        // empty string when none is stored, so a token saved after construction is not picked up.
        token = pref.getString("token", "");
        // Always two decimals, so 19.9 prints as 19.90 and 20 as 20.00.
        df = new DecimalFormat("0.00");
    }

    /**
     * Only the reference is stored, not a copy, and every row is redrawn.
     */
    public void setData(List<OrdersUser.OrderListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.orders_user_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder holder, final int position) {

        MyViewHolder viewholder = (MyViewHolder) holder;
        if (list != null && list.size() > 0) {
            viewholder.tv_number.setText("订单号：" + list.get(position).getOrder_no());
            // Amounts are divided by 100 before display: a pay_amount of 1999 becomes 19.99 and
            // shows as ¥ 19.99. Dividing by 100 always ends in a finite decimal, so divide without
            // a rounding mode cannot throw here.
            viewholder.tv_price.setText("¥ " + df.format(div(String.valueOf(list.get(position).getPay_amount()), 100)));
            viewholder.tv_original_amount.setText("¥ " + df.format(div(String.valueOf(list.get(position).getOriginal_amount()), 100)));


            // Visibility is set in both branches because holders are reused; a holder last bound
            // to a pending order would otherwise keep its cancel button.
            if (list.get(position).getStatus().equals("待支付")){
                viewholder.tv_quxiao.setVisibility(View.VISIBLE);
                viewholder.tv_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured at bind time, and the bean is looked up in the
                        // current list when tapped.
                        quxiao(list.get(position));
                    }
                });
            }else{
                viewholder.tv_quxiao.setVisibility(View.GONE);
            }

            viewholder.tv_btn.setText("状态：" + list.get(position).getStatus());

            // A fresh horizontal layout manager and item adapter are made on each bind, so the
            // nested list always shows this order's goods_list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewholder.recyclerview.setLayoutManager(linearLayoutManager);
            OrdersUserItemAdapter mAdapter = new OrdersUserItemAdapter(mContext, list.get(position).getGoods_list());
            viewholder.recyclerview.setAdapter(mAdapter);
            viewholder.tv_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PlaceOrderActivity.class);
                    intent.putExtra("ordersUser", (Serializable) list.get(position).getGoods_list());
                    intent.putExtra("order_no",list.get(position).getOrder_no());
                    intent.putExtra("status",list.get(position).getStatus());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null || list.size() == 0 ? 0 : list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_number,tv_price,tv_btn;
        public RecyclerView recyclerview;
        public TextView tv_quxiao, tv_original_amount;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_btn = (TextView) itemView.findViewById(R.id.tv_btn);
            tv_quxiao = (TextView) itemView.findViewById(R.id.tv_quxiao);
            tv_original_amount = (TextView) itemView.findViewById(R.id.tv_original_amount);
            // Strike-through is added to the paint's existing flags, which stay on.
            tv_original_amount.getPaint().setFlags(tv_original_amount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            recyclerview = (RecyclerView) itemView.findViewById(R.id.recyclerview);
            // Added once per holder, since addItemDecoration stacks another decoration on every
            // call and doing it in bind would grow the gaps on each reuse.
            recyclerview.addItemDecoration(new DivItemDecoration(2,true));
        }
    }
    /**
     * Both doubles go through their string form, so BigDecimal sees 0.1 as 0.1 rather than its
     * binary value; add(0.1, 0.2) returns 0.3.
     */
    public double add(double a, double b) {
        BigDecimal b1 = new BigDecimal(a + "");
        BigDecimal b2 = new BigDecimal(b + "");
        return b1.add(b2).doubleValue();
    }
    /**
     * a must be a decimal string, and the quotient is exact before conversion; div("250", 100) is
     * 2.5.
     */
    public double div(String a, int b) {
        BigDecimal b1 = new BigDecimal(a);
        BigDecimal b2 = new BigDecimal(b + "");
        return b1.divide(b2).doubleValue();
    }
    /**
     * The product is exact before conversion; mul("19.99", 100) is 1999.0.
     */
    public double mul(String v1, int v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(Integer.toString(v2));
        return b1.multiply(b2).doubleValue();
    }
    /**
     * Created without a looper, so it runs on the thread that built the adapter; it ignores the
     * message contents and only redraws all rows.
     */
    Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            notifyDataSetChanged();
        }
    };
    /**
     * The network call runs on a new thread. An empty reply, a nonzero status or any exception
     * leaves the bean as it was.
     */
    private void quxiao(final OrdersUser.OrderListBean bean) {
        new Thread() {
            @Override
            public void run() {
                try {
                    String result = NetUtil.quxiaodingdan(bean.getOrder_no(),token);
                    if (!result.isEmpty()) {
                        JSONObject user = new JSONObject(result);
                        int status = user.getInt("status");
                        if (status == 0) {
                            bean.setStatus("取消");
                            Message msg = new Message();
                            msg.obj = "1";
                            hander.sendMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
