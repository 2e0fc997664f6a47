/*
 * Shows collocation entries as tiles of a photo and a name, and tapping a tile's photo opens
 * ShoplistActivity for that entry. The goods string given to the constructor is passed unchanged
 * as the "goods" extra of every launch, alongside the tapped entry's id. setData swaps the list
 * and rebinds, and a null or empty list yields no rows.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.synono.android.homeactivity.ShoplistActivity;
import com.synono.android.model.FindInfo;
import com.synono.android.model.lunBoTu;
import com.synono.android.move.R;

import java.util.List;

/**
 * 搭配套餐数据适配器
 */

public class RecylerMainTopAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<FindInfo.CollocationsBean> list;
    public static final int TYPE_HEAD = 0;
    private ImageLoader imageLoader;
    private RequestQueue queue;
    private ConvenientBanner view;
    private Bitmap bitmap = null;
    private int count;
    HeaderViewHolder viewholder = null;
    private boolean scrollState = false;
    private FindInfo mBean;
    private String goods;
    public lunBoTu lunbutu;


    /**
     * goods is kept for the lifetime of the adapter and sent with every tap; setData does not
     * change it.
     */
    public RecylerMainTopAdapter(Context context, List<FindInfo.CollocationsBean> list, String goods) {
        this.mContext = context;
        this.list = list;
        this.goods = goods;
    }

    public void setData(List<FindInfo.CollocationsBean> datas){
        this.list = datas;
        notifyDataSetChanged();
    }

    /**
     * 创建viewholder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses main_top_item, whatever the view type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_top_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new HeaderViewHolder(view);
        return viewHolder;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_background;
        public TextView name;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.iv_background = (ImageView) itemView.findViewById(R.id.imageview);
            this.name = (TextView) itemView.findViewById(R.id.name);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HeaderViewHolder viewholder = (HeaderViewHolder) holder;
        // getItemCount() already returns 0 for a null or empty list, so binds reach this point
        // only when there is data.
        if (list != null && list.size() > 0) {
            // Glide replaces any earlier request on this reused image view, so a recycled tile
            // shows its new photo.
            Glide.with(mContext).load(list.get(position).getPhoto()).into(viewholder.iv_background);
            viewholder.name.setText(list.get(position).getName());
            viewholder.iv_background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到商品列表
                    int id = list.get(position).getId();
                    Intent intent = new Intent();
                    intent.setClass(mContext, ShoplistActivity.class);
                    intent.putExtra("goods", goods);
                    intent.putExtra("id", id);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty both map to 0; otherwise the count is the list size, one tile per entry.
        return list == null || list.size() == 0 ? 0 : list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a tile's id changes when the list is replaced or reordered.
        return position;
    }
}
