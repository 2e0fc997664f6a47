/*
 * Binds each Dydfriend in mInformationList to a post row in a RecyclerView with no header, so an
 * adapter position and its list index are the same. onBindViewHolder fills the author, text, time,
 * comments, likes and a nine-grid of photos. It also attaches listeners that wrap the position in
 * a CommentConfig for the ICircleView given by setICircleView, and each of them checks that view
 * for null. Like taps first pass through Utils.isFastDoubleClick, whose last-click time is static
 * and so shared by every instance.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synono.android.model.Dydfriend;
import com.synono.android.model.ShareUserInfo;
import com.synono.android.model.dydphotos;
import com.synono.android.model.user_comments;
import com.synono.android.model.user_stars;
import com.synono.android.move.R;
import com.synono.android.move.bean.CommentConfig;
import com.synono.android.view.CommentListView;
import com.synono.android.view.ExpandTextView;
import com.synono.android.view.ICircleView;
import com.synono.android.view.MyNineGrideView;
import com.synono.android.view.PraiseListView;
import com.lzy.ninegrid.ImageInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class DydIntrestingAdapter extends RecyclerView.Adapter {

    public ICircleView icirview;
    public ShareUserInfo shareuser;
    private Context mContext;
    private List<Dydfriend> mInformationList;
    private LayoutInflater mLayoutInflater;
    DydIntrestingAdapter.HeaderViewHolder viewHolder = null;
    DydIntrestingAdapter.CircleViewHolder  holder=null;
    /**
     * Keeps the list and user by reference and fetches an inflater from the context.
     */
    public DydIntrestingAdapter(Context context, List<Dydfriend> informationList, ShareUserInfo shareuserinfo) {
        this.mContext = context;
        this.mInformationList = informationList;
        this.shareuser=shareuserinfo;
        if (this.mLayoutInflater == null) {
            this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    /**
     * Only swaps the reference; the RecyclerView shows the new data once the caller notifies the
     * adapter.
     */
    public void setInformationList(List<Dydfriend> informationList) {
        this.mInformationList = informationList;
    }

    public void setICircleView(ICircleView iCircleView) {
        this.icirview = iCircleView;
    }
    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the position it
     * was created for.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses the same post layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dyd_listviewcircle_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new HeaderViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {





            // position is final because the listeners capture it; it is the list index at bind
            // time.
            HeaderViewHolder holder = (HeaderViewHolder)viewHolder;
            holder.img_pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CommentConfig commentconfig = new CommentConfig();
                    commentconfig.circlePosition = position;
                    if (icirview != null) {
                        icirview.updateEditTextBodyVisible(View.VISIBLE, commentconfig);
                    }
                }
            });
            holder.snsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CommentConfig commentconfig = new CommentConfig();
                    commentconfig.circlePosition = position;
                    if (icirview != null) {
                        icirview.showShare(commentconfig);
                    }
                }
            });
            // The share listener is attached, but snsBtn (the share_linear layout) is hidden on
            // every bind.
            holder.snsBtn.setVisibility(View.GONE);
            holder.img_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap within 800 ms of the last accepted tap is dropped, because
                    // isFastDoubleClick returns true for it.
                    if (!Utils.isFastDoubleClick()) {
                        //防连点

                        CommentConfig commentconfig = new CommentConfig();
                        commentconfig.circlePosition = position;
                        if (icirview != null) {
                            icirview.favor(commentconfig);
                        }
                    }

                }
            });

            //用户点击头像
            holder.headIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CommentConfig commentconfig = new CommentConfig();
                    commentconfig.circlePosition = position;
                    if (icirview != null) {
                        icirview.Imgviewonclick(commentconfig);
                    }
                }
            });




                if (mInformationList != null && mInformationList.size() > 0) {
                    Dydfriend information = mInformationList.get(position);


                    // Each photo URL becomes both the thumbnail and the big image of one
                    // ImageInfo; a null or empty photo list hides the grid.
                    if (information.getPhotos() != null && information.getPhotos().size() != 0) {
                        List<String> photos = new ArrayList<>();
                        for (dydphotos dydphotos : information.getPhotos()) {
                            photos.add(dydphotos.getUrl());
                        }
                            holder.nineGrid.setVisibility(View.VISIBLE);
                        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                        //为九宫格中的每一个图片赋值。
                        if (photos != null) {
                            for (int i = 0; i < photos.size(); i++) {
                                ImageInfo info = new ImageInfo();
                                info.setThumbnailUrl(photos.get(i));
                                info.setBigImageUrl(photos.get(i));

                                imageInfo.add(info);
                            }
                        }
                        // A new grid adapter is built on each bind.
                        ClickNineGridViewAdapter adapter = new ClickNineGridViewAdapter(mContext, imageInfo);

                        holder.nineGrid.setAdapter(adapter);

                    } else {
                        holder.nineGrid.setVisibility(View.GONE);
                    }

                    if (information.getPhotos() != null && information.getPhotos().size() > 0) {
                        List<String> photos = new ArrayList<>();
                        for (dydphotos dydphotos : information.getPhotos()) {
                            String img = dydphotos.getUrl();
                            photos.add(img);


                        }

                    }
                    // The head_layout is hidden on every row of this adapter.
                    holder.headLayout.setVisibility(View.GONE);
                    // A missing user_detail or an empty username hides nameTv instead of clearing
                    // it.
                    if (information.getUser_detail() != null && !TextUtils.isEmpty(information.getUser_detail().getUsername())) {
                        holder.nameTv.setText(information.getUser_detail().getUsername());
                        holder.nameTv.setVisibility(View.VISIBLE);

                    } else {
                        holder.nameTv.setVisibility(View.GONE);

                    }
                    // img_category shows only for category "V"; it is hidden when user_detail is
                    // null or the category is empty.
                    if (information.getUser_detail() != null && !TextUtils.isEmpty(information.getUser_detail().getCategory())) {

                        String friendcategory = information.getUser_detail().getCategory();

                        if (friendcategory.equals("V")) {

                            holder.img_category.setVisibility(View.VISIBLE);
                        } else {
                            holder.img_category.setVisibility(View.GONE);

                        }
                    } else {

                        holder.img_category.setVisibility(View.GONE);
                    }


                    // headIv is hidden when there is no avatar; Glide shows userprofile if loading
                    // fails.
                    if (information.getUser_detail() != null && !TextUtils.isEmpty(information.getUser_detail().getAvatar())) {
                        String imgUrl = information.getUser_detail().getAvatar();
                            Glide.with(mContext)
                                .load(imgUrl)
                                .error(R.mipmap.userprofile)

                                .into(holder.headIv);
                        holder.headIv.setVisibility(View.VISIBLE);

                    } else {
                        holder.headIv.setVisibility(View.GONE);
                    }


                    if (information.getComment() != null && !information.getComment().equals("")) {
                        holder.contentTv.setVisibility(View.VISIBLE);
                        holder.contentTv.setText(information.getComment());
                    } else {
                        holder.contentTv.setVisibility(View.GONE);
                    }

                    // A null or empty date clears timeTv.
                    if (information.getDate_created() != null && !information.getDate_created().equals("")) {
                        holder.timeTv.setText(information.getDate_created());
                    } else {
                        holder.timeTv.setText("");
                    }
                    if (information.getUser_comments() != null && information.getUser_comments().size() != 0) {
                        holder.commentList.setVisibility(View.VISIBLE);
                        List<user_comments> mct = new ArrayList<user_comments>();
                        for (user_comments user_comm : information.getUser_comments()) {
                            mct.add(user_comm);
                        }
                        holder.commentList.setVisibility(View.VISIBLE);
                        holder.commentList.setDatas(mct, mContext);
                    } else {
                        holder.commentList.setVisibility(View.GONE);
                    }

                    if (information.getUser_stars() != null && information.getUser_stars().size() != 0) {
                        List<user_stars> userstarsList = new ArrayList<user_stars>();
                        for (user_stars userstars : information.getUser_stars()) {
                            userstarsList.add(userstars);
                        }
                        // Sets the filled icon once a star with shareuser's id is found, then
                        // stops; every non-matching pass sets the empty icon. Example: stars from
                        // users 5 and 9 with shareuser id 5 set faxian and stop.
                        for (int i=0;i<userstarsList.size();i++){

                            if(userstarsList.get(i).getUser_id().equals(shareuser.getId())){
                                holder.img_zan.setImageResource(R.mipmap.faxian);
                                break;
                            }
                            else {
                                holder.img_zan.setImageResource(R.mipmap.faxianno);

                            }

                        }

                        holder.praiseListView.setVisibility(View.VISIBLE);
                        holder.praiseListView.setDatas(userstarsList);

                    } else {    holder.img_zan.setImageResource(R.mipmap.faxianno);

                        // With no stars the icon is reset to empty, so a recycled row does not
                        // keep another post's like state.
                        holder.praiseListView.setVisibility(View.GONE);
                    }
                }




    }




    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when rows are inserted or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list; the count equals the list size because there is no header.
        return mInformationList.size() ;
}

    /**
     * Views of one post row; snsBtn here is the share_linear layout, not an image.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView headIv;

        public TextView nameTv;
        public ExpandTextView contentTv;
        public TextView timeTv;
        public int viewType;
        public PraiseListView praiseListView;
        public MyNineGrideView nineGrid;
        public CommentListView commentList;
        public LinearLayout digCommentBody;
        public LinearLayout snsBtn;
        public ImageView img_pinglun;
        public ImageView img_zan;
        public RelativeLayout headLayout;
        public ImageView img_category;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The layout must be set before inflate(), and nineGrid can only be found after it;
            // each holder inflates its stub once.
            ViewStub viewStub = (ViewStub) itemView.findViewById(R.id.viewStub);
            viewStub.setLayoutResource(R.layout.dyd_viewstub_imgbody2);
            viewStub.inflate();
            nineGrid= (MyNineGrideView) itemView.findViewById(R.id.nineGrid);
            headIv = (RoundedImageView) itemView.findViewById(R.id.headIv);
            img_category= (ImageView) itemView.findViewById(R.id.img_category);
            nameTv = (TextView) itemView.findViewById(R.id.nameTv);
            contentTv = (ExpandTextView) itemView.findViewById(R.id.contentTv);
            timeTv = (TextView) itemView.findViewById(R.id.timeTv);
            praiseListView = (PraiseListView) itemView.findViewById(R.id.praiseListView);
            digCommentBody = (LinearLayout) itemView.findViewById(R.id.digCommentBody);
            commentList = (CommentListView) itemView.findViewById(R.id.commentList);
            snsBtn = (LinearLayout) itemView.findViewById(R.id.share_linear);
            img_pinglun= (ImageView) itemView.findViewById(R.id.img_pinglun);
            headLayout= (RelativeLayout) itemView.findViewById(R.id.head_layout);
            img_zan= (ImageView) itemView.findViewById(R.id.img_zan);
        }

    }

    /**
     * Click throttle whose only state is a static field, shared by all callers in the process.
     */
    public static class Utils {
        public static long lastClickTime;

        public static boolean isFastDoubleClick() {
            long time = System.currentTimeMillis();
            long timeD = time - lastClickTime;
            // Example: after a tap accepted at 1000 ms, a tap at 1500 gives a gap of 500 and is
            // dropped, leaving lastClickTime at 1000; a tap at 1900 gives 900, is accepted and
            // stores 1900. A zero or negative gap, as when the clock moves back, is accepted too.
            if ( 0 < timeD && timeD < 800) {
                return true;
            }
            lastClickTime = time;
            return false;
        }
    }


    /**
     * Finds the header views but sets no content on them.
     */
    public class CircleViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_lunbo;

        public ImageView img_touxiang;
        public TextView friend_name;
        public CircleViewHolder(View itemView) {
            super(itemView);
            img_lunbo= (ImageView) itemView.findViewById(R.id.img_lunbo);
            img_touxiang = (ImageView) itemView.findViewById(R.id.iv_head_img);
            friend_name = (TextView) itemView.findViewById(R.id.friend_name);

        }


    }

}
