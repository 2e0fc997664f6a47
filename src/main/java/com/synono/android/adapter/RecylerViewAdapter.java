/*
 * Shows participants as rows of a round avatar and an optional gender icon. Avatars load through
 * Glide, while the Volley queue and ImageLoader built in the constructor are stopped at once and
 * play no part in binding. setInformationList only swaps the list, so the caller must call a
 * notify method for the rows to change.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.synono.android.model.participators;
import com.synono.android.move.R;
import com.synono.android.move.pic.BitmapCache;
import com.synono.android.widget.PicassoRoundTransform;

import java.util.List;

public class RecylerViewAdapter extends RecyclerView.Adapter{

    private Context mContext;
    private List<participators> participatorslist;
    private Bitmap bitmap = null;
    /**
     * Overwritten on every bind, so it holds the holder bound last, not any particular row.
     */
    HeaderViewHolder viewholder = null;
    private boolean scrollState = false;
    private RequestQueue queue;
    private  ImageLoader imageLoader;

    /**
     * 构造方法
     * @param context
     * @param informationList
     */
    public RecylerViewAdapter(Context context, List<participators> informationList) {
        this.mContext = context;
        this.participatorslist = informationList;
        queue = Volley.newRequestQueue(mContext);
        imageLoader = new ImageLoader(queue, new BitmapCache());
        // Avatars are loaded with Glide, so the queue's dispatcher threads are not kept running.
        queue.stop();
    }

    /**
     *   对participatorslist赋值
     * @param informationList
     */
    public void setInformationList(List<participators> informationList) {
        // The caller must call notifyDataSetChanged or a similar method afterwards for the new
        // list to be drawn.
        participatorslist = informationList;
    }

    //创建HeaderViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dyd_recylerview_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new HeaderViewHolder(view);
        return viewHolder;
    }

    //绑定数据到BindViewHolder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.viewholder= (HeaderViewHolder) holder;
        if( participatorslist!= null && participatorslist.size() > 0) {
            final participators participator= participatorslist.get(position);
          String  imgUrl = participator.getAvatar();
            // Without an avatar URL the userprofile drawable is shown instead.
            if (imgUrl != null && !imgUrl.equals("")) {
                // error() shows userprofile when the URL fails to load, and PicassoRoundTransform
                // rounds the loaded avatar.
                Glide.with(mContext).load(imgUrl).error(R.mipmap.userprofile).transform(new PicassoRoundTransform(mContext)).into(viewholder.img_touxiang);
            } else {
                // The fallback drawable goes through the same round transform as a loaded avatar,
                // so both look alike.
                Glide.with(mContext).load(R.mipmap.userprofile).transform(new PicassoRoundTransform(mContext)).into(viewholder.img_touxiang);
            }
            // "1" and "2" pick the icons; "0", any other code or no code hides the view.
            if(participator.getGender()!= null && !participator.getGender().equals("")){
                    if (participator.getGender().equals("1")){
                        viewholder.imggender.setVisibility(View.VISIBLE);
                        viewholder.imggender.setImageResource(R.mipmap.nearbyman);
                    }else if (participator.getGender().equals("2")){
                        viewholder.imggender.setVisibility(View.VISIBLE);
                        viewholder.imggender.setImageResource(R.mipmap.nearbywoman);
                    }else if (participator.getGender().equals("0")){
                        viewholder.imggender.setVisibility(View.GONE);
                    }else {
                        viewholder.imggender.setVisibility(View.GONE);
                    }
             }else {
                viewholder.imggender.setVisibility(View.GONE);
             }
            }

        }

    @Override
    public int getItemCount() {
        // participatorslist must not be null here; an empty list gives zero rows.
        return participatorslist.size() ;
    }
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows before it are added or removed.
        return position;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder{

        public ImageView img_touxiang,imggender;

        public HeaderViewHolder( View itemView) {
            super(itemView);
            // The avatar is the layout's img_yaoyueimg view.
            img_touxiang = (ImageView) itemView.findViewById(R.id.img_yaoyueimg);
            imggender = (ImageView) itemView.findViewById(R.id.img_gender);
        }
    }
}
