/*
 * Shows the goods of an existing order as a header row, one row per goods entry and a footer with
 * the order total. The header fills the consignee name, phone and address from the "userinfo"
 * preferences, and tapping its address block opens AddressActivity. Item rows read the entry at
 * position - 1 and show its amount divided by 100, its name, its count and its photo. The footer
 * total sums amount / 100 × count over every entry, with no selection filter. View type 0 marks
 * the header, 1 the footer and 2 the goods rows.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.synono.android.homeactivity.AddressActivity;
import com.synono.android.model.OrdersUser;
import com.synono.android.model.lunBoTu;
import com.synono.android.move.R;
import com.synono.android.view.CreateShareView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * PlaceOrderInfoAdapter 订单商品的数据适配器
 */

public class PlaceOrderInfoAdapter extends RecyclerView.Adapter {
    private Context mContext = null;
    HeaderViewHolder holder = null;
    /**
     * Goods of one order. The list must be non-null, since getItemCount() sizes it directly.
     */
    private List<OrdersUser.OrderListBean.GoodsListBean>mInformationList;
    private LayoutInflater mLayoutInflater;
    public static final int HEADVIEW_SIZE = 1;
    private static int VIEW_TYPE_0 = 0;
    private static int VIEW_TYPE_1 = 1;
    /**
     * Scratch sum owned by calculate() and zeroed at the start of each call, because it would
     * otherwise carry over between footer binds.
     */
    private double totalPrice;
    public ConvenientBanner convenientBanner;
    public CreateShareView icirview;
    private lunBoTu lunbutu;
    private SharedPreferences mysp;
    private final SharedPreferences pref;
    private final SharedPreferences.Editor editor;

    /**
     * Replaces the goods and rebinds all rows, so the header, the rows and the footer total
     * reflect the new list together.
     */
    public void setInformationList(List<OrdersUser.OrderListBean.GoodsListBean> mInformationList) {
        this.mInformationList = mInformationList;
        notifyDataSetChanged();
    }

    public PlaceOrderInfoAdapter(Context context, List<OrdersUser.OrderListBean.GoodsListBean> mInformationList) {
        mContext = context;
        this.mInformationList = mInformationList;
        if (mLayoutInflater == null) {
            mLayoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Header text comes from this file at bind time, so a changed address appears only after
        // the header row is bound again.
        pref = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /**
     * The header, the goods rows and the footer each have their own view type, so RecyclerView
     * hands a holder back only to a row of the same kind. The bind method tests the position
     * against 0 and getItemCount() - 1.
     */
    @Override
    public int getItemViewType(int position) {
        // The footer is type 1 and goods rows use the literal 2. onCreateViewHolder keys on the
        // same numbers, and the casts in onBindViewHolder depend on that match.
        return position == 0 ? VIEW_TYPE_0 : (position == getItemCount() - 1 ? VIEW_TYPE_1 : 2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_0) { // 如果是第一项，则返回头布局
            View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_order, parent, false);

            HeaderViewHolder headHolder = new HeaderViewHolder(headView);

            return headHolder;
        } else if (viewType == VIEW_TYPE_1) { // 如果是最后一项，返回尾布局
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_order, parent, false);
            HotCategoryHolder headHolder = new HotCategoryHolder(view);
            return headHolder;
        } else { // 中间各项，返回正常的布局
            ViewHolder cellHolder = new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.shop_list_item, parent, false));
            return cellHolder;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Header check by position: VIEW_TYPE_0 equals 0, which is the header's only position.
        if (position == VIEW_TYPE_0) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            holder.ll_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转
                    Intent intent = new Intent(mContext, AddressActivity.class);
                    mContext.startActivity(intent);
                }
            });
            // Absent keys default to empty strings, which leaves the name line as "()" until a
            // consignee is saved.
            String consignee = pref.getString("consignee", "");
            String phone = pref.getString("consigneephone", "");
            String address = pref.getString("address", "");
            holder.address.setText(address);
            holder.name.setText(consignee + "(" + phone + ")");
        } else if (position == getItemCount() -1){
            HotCategoryHolder holder = (HotCategoryHolder) viewHolder;
            holder.zongjia.setText(calculate());
        } else {
            ViewHolder holder = (ViewHolder) viewHolder;
            DecimalFormat df = new DecimalFormat("0.00");
            // The index is position - 1 to skip the header. A goods_amount of 250 parses to 250.0,
            // divides to 2.500 and prints as "¥ 2.50".
            holder.tv_price.setText("¥ " + df.format(BigDecimal.valueOf(Double.parseDouble(String.valueOf(mInformationList.get(position-1).getGoods_amount())) ).divide(new BigDecimal(100))));
            holder.tv_intro.setText(mInformationList.get(position -1).getName());
            // The count shown here is the same value that calculate() multiplies by.
            holder.tv_shuoliang.setText("数量 "+mInformationList.get(position-1).getCount());
            Glide.with(mContext).load(mInformationList.get(position-1).getPhoto()).into(holder.iv_adapter_list_pic);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id moves whenever goods before that row are added or removed.
        return position;
    }

    /**
     * An order with 2 goods gives 4 rows: the header at 0, the goods at 1 and 2, and the footer at
     * 3.
     */
    @Override
    public int getItemCount() {
        //返回list 的条目数量，加上头布局和尾布局
        return mInformationList.size() + 2;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_price;
        private TextView tv_intro;
        private TextView tv_shuoliang;
        private ImageView iv_adapter_list_pic;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_intro = (TextView) itemView.findViewById(R.id.tv_intro);
            tv_shuoliang = (TextView) itemView.findViewById(R.id.tv_shuoliang);
            iv_adapter_list_pic = (ImageView) itemView.findViewById(R.id.iv_adapter_list_pic);
        }
    }

    /**
     * Footer holder, which binds only the total text.
     */
    public class HotCategoryHolder extends RecyclerView.ViewHolder {
        private RecyclerView top_recyclerview;
        private TextView zongjia;
        public HotCategoryHolder(View itemView) {
            super(itemView);
            zongjia = (TextView) itemView.findViewById(R.id.zongjia);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView address;
        private LinearLayout ll_address;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            address = (TextView) itemView.findViewById(R.id.address);
            ll_address = (LinearLayout) itemView.findViewById(R.id.ll_address);
        }
    }

    /**
    * 计算全部商品的总价格
    */
    private String calculate() {
        totalPrice = 0.00;//将总价格置为0
        for (int i = 0; i < mInformationList.size(); i++) {
                // Every goods entry counts. For example, amounts 250 and 1000 with counts 4 and 1
                // give 10.00 + 10.00 = 20.00.
                totalPrice = add(totalPrice, mul(div(String.valueOf(mInformationList.get(i).getGoods_amount()),100), mInformationList.get(i).getCount()));
        }
        DecimalFormat df = new DecimalFormat("0.00");
        // Two fixed decimals, so an order with no goods returns "0.00".
        return df.format(totalPrice);
    }


    /**
     * 相加
     */
    public double add(double a, double b) {
        // Adding through string forms keeps a decimal sum such as 10.1 + 0.2 at 10.3 instead of
        // carrying binary error.
        BigDecimal b1 = new BigDecimal(a + "");
        BigDecimal b2 = new BigDecimal(b + "");
        return b1.add(b2).doubleValue();
    }

    /**
     * 相除
     */
    public double div(String a, int b) {

        BigDecimal b1 = new BigDecimal(a);
        BigDecimal b2 = new BigDecimal(b + "");
        // Throws ArithmeticException if b is zero or if the exact quotient has no finite decimal
        // form. The divisor 100 used by calculate() avoids both cases.
        return b1.divide(b2).doubleValue();
    }

    /**
     * 相乘
     */
    public double mul(double v1, int v2) {
        // Both factors go through their string forms, so 0.1 × 3 gives exactly 0.3 rather than
        // 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Integer.toString(v2));
        return b1.multiply(b2).doubleValue();
    }
}
