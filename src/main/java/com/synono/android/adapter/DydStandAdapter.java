/*
 * Binds feed posts into one row layout. Each row shows the author's avatar, name and badge, the
 * post text and time, a photo grid, comments, and the users who starred the post. Taps on the
 * comment icon, the star area and the avatar are not handled here. Each builds a CommentConfig
 * holding the row position and hands it to the ICircleView set through setICircleView, which must
 * be set before any row is tapped. The id of shareuser is compared with each star's user id to
 * pick the filled or empty star icon. Photo taps open ImagePagerActivity with the full-size URLs.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.synono.android.view.MultiImageView;
import com.synono.android.view.PraiseListView;
import com.synono.android.widget.ImagePagerActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DydStandAdapter extends RecyclerView.Adapter {
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_URL = 1;
    public static final int HEADVIEW_SIZE = 1;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    HeaderViewHolder viewHolder = null;
    CircleViewHolder holder=null;
    private List<Dydfriend> mInformationList;
    /**
     * The current user, whose id decides whether a post shows as already starred.
     */
    public ShareUserInfo shareuser;
    public ICircleView icirview;

    public DydStandAdapter(Context context, List<Dydfriend> mInformationList, ShareUserInfo shareuserinfo) {

        this.mContext = context;
        this.mInformationList = mInformationList;
        shareuser=shareuserinfo;
        if (mLayoutInflater == null) {
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context
                    .LAYOUT_INFLATER_SERVICE);
        }
    }

    /**
     * 更新信息列表
     */
    public void setInformationList(List<Dydfriend> informationList) {

        // No notifyDataSetChanged is called here, so the caller must notify the adapter before the
        // new list is drawn.
        this.mInformationList = informationList;

    }
    public void setICircleView(ICircleView iCircleView){
        icirview=iCircleView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        // viewType is ignored, so every row uses dyd_stand_item and HeaderViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dyd_stand_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new HeaderViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The position is copied into a final local so the anonymous listeners can capture it. A
        // tap reports the position the row had when it was last bound.
        final int circlePosition = position;
        final HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
        // Listeners are set before the data check, so a recycled row always replaces the previous
        // row's handlers.
        holder.img_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentConfig config = new CommentConfig();
                config.circlePosition = circlePosition;
                icirview.updateEditTextBodyVisible(View.VISIBLE, config);
            }
        });
        holder.linear_stand_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentConfig config = new CommentConfig();
                config.circlePosition = circlePosition;
                icirview.favor(config);
            }
        });
        holder.headIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentConfig config = new CommentConfig();
                config.circlePosition = circlePosition;
                icirview.Imgviewonclick(config);
            }
        });
        if (mInformationList != null && mInformationList.size() > 0) {

            Dydfriend information = mInformationList.get(position);
            // getUser_detail() must be non-null for every post; the avatar URL read here is loaded
            // further down.
            String imgUrl=information.getUser_detail().getAvatar();
            // Thumbnail URLs get a size suffix. Three photos or fewer take the suffix with 350,
            // and more than three take the one with 150, because exactly 3 is caught by this first
            // branch. For example, 2 photos get .../w/350... and 5 photos get .../w/150.... An
            // empty list also lands here, and the size check below hides the grid again.
            if (information.getPhotos() != null && information.getPhotos().size() <=3 ) {
                List<String> photos = new ArrayList<>();
                for (dydphotos photo : information.getPhotos()) {
                    String img = photo.getUrl() + "?imageView2/2/w/350/interlace/1";
                    photos.add(img);
                }
                holder.multiImageView.setVisibility(View.VISIBLE);
                holder.multiImageView.setList(photos);
            }else if (information.getPhotos() != null && information.getPhotos().size() >= 3 ){
                List<String> photos = new ArrayList<>();
                for (dydphotos photo : information.getPhotos()) {
                    String img = photo.getUrl() + "?imageView2/2/w/150/interlace/1";
                    photos.add(img);
                }
                holder.multiImageView.setVisibility(View.VISIBLE);
                holder.multiImageView.setList(photos);
            }
           else{
               // Reached only when the photo list is null.
               holder.multiImageView.setVisibility(View.GONE);
            }
            // The viewer gets the URLs without the suffix, and the tapped index is passed as the
            // starting page.
            if (information.getPhotos() != null && information.getPhotos().size() > 0) {
                final List<String> photos = new ArrayList<>();
                for (dydphotos photo : information.getPhotos()) {
                    String img = photo.getUrl();
                    photos.add(img);
                }
                holder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The tapped thumbnail's measured size is passed along to the pager.
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                        ImagePagerActivity.startImagePagerActivity(mContext, photos, position, imageSize);
                    }
                });
            } else {
                holder.multiImageView.setVisibility(View.GONE);
            }

            // 用户名
            if(information.getUser_detail().getUsername()!= null&& !information.getUser_detail().getUsername().equals("")){
                holder.nameTv.setText(information.getUser_detail().getUsername());
            } else {
                holder.nameTv.setText("");
            }
           String  friendcategory=information.getUser_detail().getCategory();
            // When the category is null, the badge's visibility is left as it was; only "V" shows
            // the badge.
            if(friendcategory!=null) {
                if (friendcategory.equals("V")) {
                    holder.img_category.setVisibility(View.VISIBLE);
                }else {
                    holder.img_category.setVisibility(View.GONE);
                }
            }

            // A null or empty avatar URL loads the default profile image, and a failed load also
            // falls back to it.
            if (imgUrl != null && !imgUrl.equals("")) {
                Picasso.with(mContext).load(imgUrl).error(R.mipmap.userprofile).into(holder.headIv);
            } else {
                Picasso.with(mContext).load(R.mipmap.userprofile).into(holder.headIv);
            }

            // Posts without text hide the expandable text view so it takes no space.
            if (information.getComment() != null && !information.getComment().equals("")){
                holder.contentTv.setVisibility(View.VISIBLE);
                holder.contentTv.setText(information.getComment());
            }

            else {
                holder.contentTv.setVisibility(View.GONE);
            }

            if (information.getDate_created() != null && !information.getDate_created().equals("")) {

                    holder.timeTv.setText(information.getDate_created());
            } else {
                holder.timeTv.setText("");
            }

            if (information.getUser_comments() != null && information.getUser_comments().size() != 0) {
                holder.commentList.setVisibility(View.VISIBLE);
                // The comment view is given a new list holding the same comments, not the model's
                // own list.
                List<user_comments> comments = new ArrayList<>();
                for (user_comments comment : information.getUser_comments()) {

                    comments.add(comment);
                }
                holder.commentList.setVisibility(View.VISIBLE);
                holder.commentList.setDatas(comments, mContext);
            } else {
               holder.commentList.setVisibility(View.GONE);
            }



            // The star icon ends up filled exactly when some star's user id equals shareuser's id.
            // Each non-matching entry sets the empty icon, and the first match sets the filled
            // icon and stops the loop. For stars by [a, me, b], a sets empty, me sets filled, and
            // the loop breaks before b. shareuser must be non-null here.
            if (information.getUser_stars() != null && information.getUser_stars().size() != 0) {
                  List<user_stars> userstars=new ArrayList<>();
                for (user_stars stars : information.getUser_stars()) {
                    userstars.add(stars);
                }
                for (int i=0;i<userstars.size();i++) {
                    user_stars user_stars=userstars.get(i);
                    if (user_stars.getUser_id().equals(shareuser.getId())) {
                        holder.img_zan.setImageResource(R.mipmap.pickstar_xin_select);
                        break;
                    }else{
                        holder.img_zan.setImageResource(R.mipmap.pickstar_xin);

                    }

                }
                holder.praiseListView.setVisibility(View.VISIBLE);
                holder.praiseListView.setDatas(userstars);
            } else {
                    // With no stars the icon is reset to empty, so a recycled row does not keep a
                    // filled star.
                    holder.img_zan.setImageResource(R.mipmap.pickstar_xin);
                holder.praiseListView.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getItemCount() {

        // The size is read directly, so mInformationList must be non-null whenever the
        // RecyclerView asks for a count.
        return mInformationList.size();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView headIv;
        public ImageView img_category;
        public TextView nameTv;
        public ExpandTextView contentTv;
        public TextView timeTv;
        public MultiImageView multiImageView;
        public PraiseListView praiseListView;
        public LinearLayout digCommentBody;
        public int viewType;
        public CommentListView commentList;
        public ImageView img_pinglun;
        public ImageView img_zan;
        public LinearLayout linear_stand_zan;

        public HeaderViewHolder(View itemView) {

            super(itemView);
            // The ViewStub is inflated with the photo body before the lookups, because
            // multiImagView exists only after that layout is inflated. Each holder inflates it
            // once, when it is created.
            ViewStub viewStub = (ViewStub) itemView.findViewById(R.id.viewStub);
            viewStub.setLayoutResource(R.layout.dyd_viewstub_imgbody);
            viewStub.inflate();
            multiImageView = (MultiImageView) itemView.findViewById(R.id.multiImagView);
            headIv = (RoundedImageView) itemView.findViewById(R.id.headIv);
            img_category=(ImageView) itemView.findViewById(R.id.img_category);
            nameTv = (TextView) itemView.findViewById(R.id.nameTv);
            contentTv = (ExpandTextView) itemView.findViewById(R.id.contentTv);
            timeTv = (TextView) itemView.findViewById(R.id.timeTv);
            praiseListView = (PraiseListView) itemView.findViewById(R.id.praiseListView);
            digCommentBody = (LinearLayout) itemView.findViewById(R.id.digCommentBody);
            commentList = (CommentListView) itemView.findViewById(R.id.commentList);
            img_pinglun=(ImageView) itemView.findViewById(R.id.img_pinglun);
            linear_stand_zan=(LinearLayout)itemView.findViewById(R.id.linear_stand_zan);
            img_zan=(ImageView)itemView.findViewById(R.id.img_zan);

        }
    }
    public class CircleViewHolder extends RecyclerView.ViewHolder{
        public TextView friend_name;
        public ImageView img_touxiang;
        public ImageView img_lunbo;

        public CircleViewHolder(View itemView) {
            super(itemView);
            img_lunbo=(ImageView)itemView.findViewById(R.id.img_lunbo);
            img_touxiang=(ImageView)itemView.findViewById(R.id.iv_head_img);
            friend_name=(TextView)itemView.findViewById(R.id.friend_name);
        }
    }
}
