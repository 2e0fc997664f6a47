/*
 * Binds a list of information items into list rows that show either a video player or a still
 * image, with publish date, title, review count and like count. getView reuses the holder cached
 * on a recycled row, releasing that row's player first, and otherwise inflates a fresh row and
 * looks up its views. Tapping the row body stores the item in MyUserInfo and opens
 * DYDCommentActivity. Tapping the like area passes the row position to the DianzanView given
 * through setICircleView.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synono.android.MyUserInfo;
import com.synono.android.homeactivity.DYDCommentActivity;
import com.synono.android.model.information_free;
import com.synono.android.move.R;
import com.synono.android.view.DianzanView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class VideoListAdapter extends BaseAdapter {
    /**
     * 布局填充器
     */
    LayoutInflater mInflater;

    List<information_free.InfoListBean> dataList;

    Context context;

    /**
     * Keeps a reference to the caller's list rather than a copy, so getCount and getView read
     * whatever that list holds when they run.
     */
    public VideoListAdapter(Context context, List<information_free.InfoListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Receives like taps through zan(position); it has to be assigned through setICircleView
     * before any like area is tapped, because the click handler calls it with no null check.
     */
    public DianzanView icirview;

    public void setICircleView(DianzanView iCircleView) {
        this.icirview = iCircleView;
    }

    /**
     * 返回条目总数
     *
     * @return
     */
    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * 根据位置position获取对应条目事件
     *
     * @param position
     * @return
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * 返回当前条目的长ID
     *
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 方法自动调用，有多少条数据就会调用多少次
     *
     * @param position
     * @param convertView 用来显示每一个条目的View控件
     * @param parent      条目的父控件，把每一个条目添加到这个parent控件中
     * @return
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        VideoHolder viewHolder;
        // A recycled row may still be playing the video of the item it showed before, so its
        // player is released before the row is bound to a new position.
        if (convertView != null && convertView.getTag() != null
                && convertView.getTag() instanceof VideoHolder) {
            ((VideoHolder) convertView.getTag()).jcVideoPlayer.release();
        }
        // With no data the view passed in is returned as is, which is null when the list had
        // nothing to recycle.
        if (null == dataList || dataList.size() == 0) {
            return convertView;
        }
        if (convertView != null && convertView.getTag() != null
                && convertView.getTag() instanceof VideoHolder) {
            viewHolder = (VideoHolder) convertView.getTag();
        } else {
            viewHolder = new VideoHolder();
            // Inflating with a null parent means the root's layout_ attributes from the XML are
            // not applied against the list.
            convertView = mInflater.inflate(R.layout.item_videoview, null);
            viewHolder.jcVideoPlayer = (JCVideoPlayerStandard) convertView
                    .findViewById(R.id.videoplayer);
            // The time view's id is taken from the com.lzy.ninegrid R class, not from this app's
            // R.
            viewHolder.time = (TextView) convertView.findViewById(com.lzy.ninegrid.R.id.time);
            viewHolder.titile2 = (TextView) convertView.findViewById(R.id.titile2);
            viewHolder.reviewquantity = (TextView) convertView.findViewById(R.id.reviewquantity);
            viewHolder.news_free = (LinearLayout) convertView.findViewById(R.id.news_free);
            viewHolder.dianzan2 = (LinearLayout) convertView.findViewById(R.id.dianzan2);
            viewHolder.dianzans2 = (ImageView) convertView.findViewById(R.id.dianzans2);
            viewHolder.txt_ups2 = (TextView) convertView.findViewById(R.id.txt_ups2);
            viewHolder.imageView=(ImageView)convertView.findViewById(R.id.image_view);
        }
        // The date is cleared when missing so that a recycled row does not keep the previous
        // item's date.
        if (dataList.get(position).getPublishDate() != null
                && !dataList.get(position).getPublishDate().equals("")) {
            viewHolder.time.setText(dataList.get(position).getPublishDate());
        } else {
            viewHolder.time.setText("");
        }
        viewHolder.titile2.setText(dataList.get(position).getTitle());
        // Concatenating with an empty string turns the count into text, so setText shows the
        // number itself and does not read it as a resource id.
        viewHolder.reviewquantity.setText("" + dataList.get(position).getReviewCount());
        // Listeners are replaced on every bind and capture the final position. A row recycled from
        // position 0 to position 7 therefore opens item 7.
        viewHolder.news_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole item is put into the static MyUserInfo.InfoListBean before the
                // activity starts, and title, infoid and isUps travel as extras alongside it.
                MyUserInfo.InfoListBean=dataList.get(position);
                Intent intent = new Intent();
                intent.setClass(context, DYDCommentActivity.class);
                intent.putExtra("title", dataList.get(position).getTitle());
                intent.putExtra("infoid", dataList.get(position).getInfoId());
                intent.putExtra("isUps", dataList.get(position).getIsUps());
                context.startActivity(intent);
            }
        });
        viewHolder.dianzan2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                icirview.zan(position);
            }
        });
        Log.i("isups=======", "aa" + dataList.get(position).getIsUps());
        // Only an isUps value of exactly 1 shows the filled icon; 0 or any other value shows the
        // outline icon.
        if (dataList.get(position).getIsUps() == 1) {
            viewHolder.dianzans2.setImageResource(R.mipmap.tianchonga);
        } else {
            viewHolder.dianzans2.setImageResource(R.mipmap.givethethumbsup);
        }
        viewHolder.txt_ups2.setText("" + dataList.get(position).getUps());


        // 对ViewHolder进行缓存视图（ItemView）
        convertView.setTag(viewHolder);
        // An infoType of 2 selects the video layout and any other value selects the image layout.
        // Both views get their visibility set on each bind because a holder can move between the
        // two kinds of item.
        if (dataList.get(position).getInfoType() == 2) {
            viewHolder.imageView.setVisibility(View.GONE);
            viewHolder.jcVideoPlayer.setVisibility(View.VISIBLE);
            // The cover image is loaded into the player's thumbnail only when setUp reports true.
            boolean set = viewHolder.jcVideoPlayer.setUp(dataList.get(position).getVideoUrl(), JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "");
            if(set){
             Glide.with(context)
                    .load(dataList.get(position).getImgUrl())
                    .into(viewHolder.jcVideoPlayer.thumbImageView);}

        } else {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            viewHolder.jcVideoPlayer.setVisibility(View.GONE);
            Glide.with(context).load(dataList.get(position).getImgUrl()).into(viewHolder.imageView);
        }
        // 直接返回缓存视图（ItemView）
        return convertView;
    }

    /**
     * 对条目控件的缓存（提升性能:1减少内存占用 2减少耗时操作）。防止多次调用findViewById().
     * （多次的findViewById是耗时的）
     */
    class VideoHolder {

        /**
         * Held so that getView can release this player when the row is recycled.
         */
        JCVideoPlayerStandard jcVideoPlayer;
        private TextView time;
        private TextView titile2;
        private TextView reviewquantity ;
        private LinearLayout news_free;
        private LinearLayout dianzan2;
        private ImageView dianzans2;
        private TextView txt_ups2;
        ImageView imageView;
    }

}
