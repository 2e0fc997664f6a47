/*
 * Lists shop goods with a photo, a name, the current price and a struck-through original price.
 * Tapping a row opens ShopInfoActivity with the row's GoodsBean as the data extra.
 * setInformationList swaps the list and redraws it. Prices pass through div to turn stored amounts
 * into two-decimal strings.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synono.android.homeactivity.ShopInfoActivity;
import com.synono.android.model.ShopInfo;
import com.synono.android.move.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class RecylerViewStarAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ShopInfo.GoodsBean> list;
    HeaderViewHolder viewholder = null;
    private boolean scrollState = false;

    /**
     * 构造方法
     *
     * @param context
     * @param list
     */
    public RecylerViewStarAdapter(Context context, List<ShopInfo.GoodsBean> list) {
        mContext = context;
        this.list = list;
    }

    /**
     * 对list赋值，并刷新列表
     *
     * @param list
     */
    public void setInformationList(List<ShopInfo.GoodsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    //创建HeaderViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dyd_star_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new HeaderViewHolder(view);
        return viewHolder;
    }

    //绑定数据到BindViewHolder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The field ends up holding the last bound holder; the local of the same name is the one
        // this method fills.
        this.viewholder = (HeaderViewHolder) holder;
        HeaderViewHolder viewholder = (HeaderViewHolder) holder;
        // For a null or empty list getItemCount is 0, so RecyclerView makes no bind call then.
        if (list != null && list.size() > 0) {

            viewholder.txt_motion.setText(list.get(position).getName());
            // Glide replaces any earlier load aimed at this reused ImageView.
            Glide.with(mContext).load(list.get(position).getPhoto()).into(viewholder.img_motion);
            DecimalFormat df = new DecimalFormat("0.00");
            // An amount of 12800 gives 128.0 from div and shows as ¥ 128.00. original_amount goes
            // the same way into tv_priceinfo.
            viewholder.tv_price.setText("¥ " + df.format(div(String.valueOf(list.get(position).getAmount()), 100)));
            viewholder.tv_priceinfo.setText("¥ " + df.format(div(String.valueOf(list.get(position).getOriginal_amount()), 100)));

        }
        // The listener is set anew on every bind, so a reused row opens the goods at its current
        // position; list.get runs at tap time against the list held then.
        viewholder.ll_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent start = new Intent();
                start.putExtra("data", (Serializable) list.get(position));
                start.setClass(mContext,ShopInfoActivity.class);
                mContext.startActivity(start);
            }
        });
    }

    /**
     * Exact decimal division; with b = 100 the result always ends, so div("5", 100) is 0.05 and no
     * rounding mode is needed.
     */
    public double div(String a, int b) {
        BigDecimal b1 = new BigDecimal(a);
        BigDecimal b2 = new BigDecimal(b + "");
        return b1.divide(b2).doubleValue();
    }

    @Override
    public int getItemCount() {
        return list == null || list.size() == 0 ? 0 : list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when items are inserted or removed.
        return position;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public ImageView img_motion;
        public TextView txt_motion, tv_price, tv_priceinfo;
        public LinearLayout ll_background;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            img_motion = (ImageView) itemView.findViewById(R.id.img_motion);
            txt_motion = (TextView) itemView.findViewById(R.id.txt_motion);

            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_priceinfo = (TextView) itemView.findViewById(R.id.tv_priceinfo);
            ll_background = (LinearLayout) itemView.findViewById(R.id.ll_background);
            // Strike-through is added to the paint's existing flags, which stay on.
            tv_priceinfo.getPaint().setFlags(tv_priceinfo.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
