/*
 * Lists order goods as image items, loading each goods photo with Glide into a single ImageView
 * layout. The list can be swapped through setInformationList, which does not notify the adapter,
 * so the caller must trigger a refresh.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.synono.android.model.OrdersUser;
import com.synono.android.move.R;

import java.util.List;

/**
 * @Description:  订单图片
 */
public class OrdersUserItemAdapter extends RecyclerView.Adapter {

    private List<OrdersUser.OrderListBean.GoodsListBean> mInformationList;
    private Context mContext;
    /**
     * Overwritten by each bind. It holds the most recently bound view holder.
     */
    private HeaderViewHolder holder;
    public static final int HEADVIEW_SIZE = 1;
    // 视图容器
    private LayoutInflater mLayoutInflater;


    public OrdersUserItemAdapter(Context context, List<OrdersUser.OrderListBean.GoodsListBean> informationList) {
        mContext = context;
        mInformationList = informationList;
        // 生成动态视图等
        if (mLayoutInflater == null) {
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    public void setInformationList(List<OrdersUser.OrderListBean.GoodsListBean> informationList){
        mInformationList = informationList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 生成一个静态的视图
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        HeaderViewHolder viewHolder = new HeaderViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // 将视图设置给动态对象；
        holder = (HeaderViewHolder) viewHolder;
        // An empty or null list skips the image load, but getItemCount reads the size directly, so
        // the list must not be null.
        if (mInformationList != null && mInformationList.size() >0){
            Glide.with(mContext).load(mInformationList.get(position).getPhoto()).into(holder.iv_image);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return mInformationList.size();
    }


    // 一个封装类
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_image;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
        }
    }
}
