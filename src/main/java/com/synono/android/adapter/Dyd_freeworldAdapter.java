/*
 * A RecyclerView adapter that turns a list of information_free.InfoListBean entries into
 * freeworld_item rows, each showing a date, title, image, review count, like count and collect
 * icon. Like and comment taps pass the row position to the DianzanView given through
 * setICircleView. That view is dereferenced without a null check, so it must be set before those
 * taps can happen. Whole-row taps go through this adapter's own onClick to the
 * OnRecyclerViewItemClickListener, which gets the map stored as the row's tag during binding.
 * Collect taps only record the id in a local set and change the icon, and that set outlives
 * setData.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synono.android.model.information_free;
import com.synono.android.move.R;
import com.synono.android.view.DianzanView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementing View.OnClickListener lets this one adapter instance act as the row click handler
 * for every view created in onCreateViewHolder.
 */
public class Dyd_freeworldAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private List<information_free.InfoListBean> infos;
    private Context mContext = null;
    private LayoutInflater mLayoutInflater;
    /**
     * Overwritten on every bind, so it only ever points at the most recently bound holder; click
     * listeners use the local collectHolder instead.
     */
    ViewHolder viewholder=null;//视图
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;//条目点击
    String title;//自由世界标题
    int infoid;//自由世界id
    private DianzanView dianzanview;//赞接口
    private String userid;
    private LayoutInflater inf;
    /**
     * Ids collected in this adapter instance. Nothing removes them, so a row whose server flag
     * getIsCollect() is 0 still shows as collected after a rebind or setData.
     */
    private Set<Integer> collected = new HashSet<Integer>();//本地点过收藏的id
    int isup;
    private int info_id;
    private String imgUrl;
    private String address;
    /**
     * The list may be null, in which case getItemCount reports 0 rows.
     */
    public Dyd_freeworldAdapter(Context context,List<information_free.InfoListBean> info,String user_id){
        mContext = context;
        infos=info;
        userid=user_id;
        inf = LayoutInflater.from(mContext);
    }

    public void setICircleView(DianzanView iCircleView) {
        this.dianzanview = iCircleView;
    }

    /**
     * 设置数据
     *
     */
    public void setData(List<information_free.InfoListBean> info) {
        this.infos = info;
        // Redraws every row from the new list; the collected set is kept as it is.
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        viewholder= (ViewHolder) holder;
        // A null or empty list skips binding entirely, leaving the recycled view's earlier content
        // in place.
        if(holder != null && infos != null && infos.size() > 0){
            ((ViewHolder)holder).dianzans.setOnClickListener(new View.OnClickListener() {//赞
                @Override
                public void onClick(View v) {
                    //点赞
                    dianzanview.zan(position);
                }
            });
            // A null or empty publish date shows the fallback text instead.
            if(infos.get(position).getPublishDate()!=null&&!infos.get(position).getPublishDate().equals("")) {
                ((ViewHolder)holder).time.setText(infos.get(position).getPublishDate());//时间
            }else{
                ((ViewHolder)holder).time.setText("暂无");
            }
            ((ViewHolder)holder).titile.setText(infos.get(position).getTitle());
            imgUrl = infos.get(position).getImgUrl();
            // Loads asynchronously; the userprofile image shows while loading and replaces the
            // picture if the load fails.
            Picasso.with(mContext).load(imgUrl)
                    .placeholder(R.mipmap.userprofile)
                    .error(R.mipmap.userprofile)//设置错误图片地址
                    .into(((ViewHolder)holder).url_img);
            ((ViewHolder)holder).reviewquantity.setText(infos.get(position).getReviewCount()+"");
            info_id = infos.get(position).getInfoId();
            // Only the value 1 counts as liked; 0 or any other value shows the outline icon.
            if(infos.get(position).getIsUps()==1){ //判断是否赞
                viewholder.dianzans.setImageResource(R.mipmap.tianchonga);
            }else{
                viewholder.dianzans.setImageResource(R.mipmap.givethethumbsup);
            }
            viewholder.txt_ups.setText(infos.get(position).getUps()+"");
            // The row is shown collected if either the server flag is nonzero or the id was tapped
            // locally. Otherwise the original layout drawable is restored, because a recycled row
            // may still show the filled icon from an earlier item.
            if(infos.get(position).getIsCollect()!=0 || collected.contains(infos.get(position).getInfoId())){//用来判断是否是收藏
                viewholder.Collection.setImageResource(R.mipmap.tianchongb);
            }else{
                viewholder.Collection.setImageDrawable(viewholder.collectDefault);
            }
            // An anonymous listener can only capture an effectively final local, and the
            // viewholder field changes on the next bind.
            final ViewHolder collectHolder = viewholder;
            viewholder.Collection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recording the id makes later rebinds of this item keep the filled icon. The
                    // tap makes no server call.
                    collected.add(infos.get(position).getInfoId());
                    collectHolder.Collection.setImageResource(R.mipmap.tianchongb);
                }
            });
            title = infos.get(position).getTitle();//自由世界的标题
            infoid = infos.get(position).getInfoId();//自由世界的id
            // The title, id and like flag are read again at tap time rather than taken from the
            // fields, which hold whatever row was bound last.
            viewholder.news_free.setOnClickListener(new View.OnClickListener() {//自由世界评论
                @Override
                public void onClick(View v) {
                    title = infos.get(position).getTitle();//自由世界的标题
                    infoid = infos.get(position).getInfoId();//自由世界的id
                    isup=infos.get(position).getIsUps();
                    //评论
                    dianzanview.comment(title,infoid,position,isup);
                }
            });
            //设置tag是为了将该视图与数据绑定吧，以便在点击时得到数据
            Map<String, String> map = new HashMap<String, String>();
            // The row click listener receives "infoUrl" with the video URL and "infoType" as text,
            // so an infoType of 3 arrives as "3".
            map.put("infoUrl", infos.get(position).getVideoUrl());
            map.put("infoType",infos.get(position).getInfoType()+"");
            viewholder.itemView.setTag(map);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false gives the view the parent's layout params without attaching it;
        // RecyclerView attaches it itself.
        View v = inf.inflate(R.layout.freeworld_item, parent, false);
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }
    @Override
    public int getItemCount() {
        return infos == null ? 0 : infos.size();
    }
    @Override
    public void onClick(View v)
    {
        // Row taps are ignored until a listener is set. A row that has not been bound yet has no
        // tag, so the listener would receive null.
        if (mOnItemClickListener != null)
        {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,(Map<String, String>)v.getTag());
        }
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView time;//时间
        private TextView  titile;
        private ImageView  url_img;//图片
        private TextView reviewquantity;//评论个数
        private ImageView Collection;//收藏
        private Drawable collectDefault;
        private LinearLayout news_free;//跳转自由世界
        private ImageView dianzans;
        private TextView txt_ups;
        public ViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(com.lzy.ninegrid.R.id.time);
            titile = (TextView) itemView.findViewById(R.id.titile);
            url_img= (ImageView) itemView.findViewById(R.id.url_img);
            reviewquantity= (TextView) itemView.findViewById(R.id.reviewquantity);
            Collection= (ImageView) itemView.findViewById(R.id.Collection);
            // Captured at creation, before any bind changes the image, so it is the layout's own
            // icon and is used to reset rows that are not collected.
            collectDefault = Collection.getDrawable();
            news_free= (LinearLayout) itemView.findViewById(R.id.news_free);
            dianzans= (ImageView) itemView.findViewById(R.id.dianzans);
            txt_ups=  (TextView) itemView.findViewById(R.id.txt_ups);
        }
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }
    /**
     * ITEM点击回调接口
     */
    public static interface OnRecyclerViewItemClickListener
    {
        void onItemClick(View view, Map<String, String> data);
    }
    /**
     * ITEM点击事件处理
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener)
    {
        // Passing null stops row taps from being delivered.
        mOnItemClickListener = listener;
    }
}
