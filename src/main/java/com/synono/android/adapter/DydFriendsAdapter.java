/*
 * Binds a social feed to a RecyclerView. Adapter position 0 shows a profile header for the current
 * user (shareuser), and each later position shows one Dydfriend post from mInformationList at
 * position minus HEADVIEW_SIZE. onCreateViewHolder picks the layout from getItemViewType, and
 * onBindViewHolder fills the views and attaches click listeners. Each listener puts the tapped
 * post index, or a background flag, into a CommentConfig and hands it to the ICircleView given
 * through setICircleView. That view must therefore be set before any tap, and the list given to
 * the constructor or setInformationList must stay non-null for getItemCount.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.synono.android.model.Dydfriend;
import com.synono.android.model.ShareUserInfo;
import com.synono.android.model.dydphotos;
import com.synono.android.model.user_comments;
import com.synono.android.model.user_stars;
import com.synono.android.move.R;
import com.synono.android.move.bean.CommentConfig;
import com.synono.android.move.pic.BitmapCache;
import com.synono.android.view.CommentListView;
import com.synono.android.view.ExpandTextView;
import com.synono.android.view.ICircleView;
import com.synono.android.view.MultiImageView;
import com.synono.android.view.PraiseListView;
import com.synono.android.widget.ImagePagerActivity;
import com.synono.android.widget.PicassoRoundTransform;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DydFriendsAdapter extends RecyclerView.Adapter {
    public  String userid;

    public   ICircleView icirview;
    public ShareUserInfo shareuser;
    /**
     * View type constants; getItemViewType returns only TYPE_HEAD and TYPE_URL.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_URL = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VIDEO = 3;

    /**
     * Number of rows placed before the posts: adapter position p maps to list index p - 1, so
     * position 3 shows mInformationList.get(2).
     */
    public static final int HEADVIEW_SIZE = 1;

    private Context mContext;
    private List<Dydfriend> mInformationList;
    private LayoutInflater mLayoutInflater;
    private RequestQueue queue;
    private ImageLoader imageLoader;
    private Bitmap bitmap = null;
    DydFriendsAdapter.HeaderViewHolder viewHolder = null;
    /**
     * Holds the header holder from the most recent header bind; the post branch of
     * onBindViewHolder uses a local variable of the same name instead.
     */
    DydFriendsAdapter.CircleViewHolder  holder=null;
    /**
     * Keeps the list and user by reference rather than copying them; the inflater is fetched from
     * the context's system service.
     */
    public DydFriendsAdapter( Context context, List<Dydfriend> informationList, ShareUserInfo shareuserinfo) {
        this.mContext = context;
        this.mInformationList = informationList;
        this.shareuser=shareuserinfo;

        queue = Volley.newRequestQueue(mContext);

        imageLoader = new ImageLoader(queue, new BitmapCache());
        // Nothing loads through the queue, so its dispatcher threads are not kept running.
        queue.stop();
        if (this.mLayoutInflater == null) {
            this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    /**
     * Only swaps the reference; the RecyclerView shows the new data once the caller notifies the
     * adapter of the change.
     */
    public void setInformationList(List<Dydfriend> informationList) {
        this.mInformationList = informationList;
    }

    /**
     * Receives every click callback; set it before the user can tap, since the listeners here call
     * it without a null check.
     */
    public void setICircleView(ICircleView iCircleView) {
        this.icirview = iCircleView;
    }
    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header; every other position reports TYPE_URL, whatever the
        // post contains.
        if (position == 0) {
            return TYPE_HEAD;
        }
            Dydfriend dydfriend = mInformationList.get(position - HEADVIEW_SIZE);
       return TYPE_URL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // TYPE_HEAD gets the dydhead_circle layout held by CircleViewHolder; every other type gets
        // the post layout held by HeaderViewHolder, and onBindViewHolder casts to match.
        if (viewType == TYPE_HEAD) {
            View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dydhead_circle, parent, false);
            viewHolder = new CircleViewHolder(headView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dyd_listviewcircle_item, parent, false);
            viewHolder = new HeaderViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_HEAD) {
            this.holder = (CircleViewHolder) viewHolder;
                //用户换背景
                holder.img_lunbo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag "1" marks a tap on the background image and goes to
                        // ChangeBackg, while the avatar tap below sends "2" to ChangeBackground.
                        CommentConfig commentconfig = new CommentConfig();
                        commentconfig.clickbackground = "1";
                        icirview.ChangeBackg(commentconfig);
                    }
                });

                holder.img_touxiang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentConfig commentconfig = new CommentConfig();
                        commentconfig.clickbackground = "2";
                        icirview.ChangeBackground(commentconfig);
                    }
                });

            // The avatar is reloaded from shareuser on every header bind, rounded by
            // PicassoRoundTransform, with userprofile shown if loading fails; the background and
            // name are set only in CircleViewHolder's constructor.
            Glide.with(mContext)
                    .load(shareuser.getAvatar())
                    .error(R.mipmap.userprofile)
                    .transform(new PicassoRoundTransform(mContext))
                    .into(holder.img_touxiang);


            } else {
        // Index into mInformationList, fixed when the row is bound; the listeners below capture
        // it, so after the list changes the adapter must be notified for taps to name the right
        // post.
        final int circlePosition = position - HEADVIEW_SIZE;
            DydFriendsAdapter.HeaderViewHolder holder = (DydFriendsAdapter.HeaderViewHolder) viewHolder;


            // A comment tap asks the host to show the input body for this post.
            holder.img_pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CommentConfig commentconfig = new CommentConfig();
                    commentconfig.circlePosition = circlePosition;
                    icirview.updateEditTextBodyVisible(View.VISIBLE, commentconfig);
                }
            });
            holder.share_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CommentConfig commentconfig = new CommentConfig();
                    commentconfig.circlePosition = circlePosition;
                    icirview.showShare(commentconfig);
                }
            });

            holder.img_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CommentConfig commentconfig = new CommentConfig();
                    commentconfig.circlePosition = circlePosition;
                    icirview.favor(commentconfig);
                }
            });

            //用户点击头像
            holder.headIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                 CommentConfig commentconfig = new CommentConfig();
                    commentconfig.circlePosition = circlePosition;

                   icirview.Imgviewonclick(commentconfig);
                }
            });




            // With a null or empty list nothing below runs, and the recycled views keep their old
            // content.
            if (mInformationList != null && mInformationList.size() > 0) {
                Dydfriend information = mInformationList.get(circlePosition);
                String  imgUrl=information.getUser_detail().getAvatar();

                // Thumbnail size depends on the count: fewer than three photos get the query with
                // 300, three or more the one with 150. A non-null empty list also takes this
                // branch, but the block below then hides the view.
                if (information.getPhotos() != null && information.getPhotos().size() < 3) {


                    List<String> photos = new ArrayList<>();
                    for (dydphotos dydphotos : information.getPhotos()) {
                        String img=dydphotos.getUrl()+"?imageView2/2/w/300/interlace/1";
                        photos.add(img);
                    }

                    holder.multiImageView.setVisibility(View.VISIBLE);
                    holder.multiImageView.setList(photos);

                }

                else if (information.getPhotos() != null && information.getPhotos().size() >=3) {


                    List<String> photos = new ArrayList<>();
                    for (dydphotos dydphotos : information.getPhotos()) {
                        String img=dydphotos.getUrl()+"?imageView2/2/w/150/interlace/1";
                        photos.add(img);
                    }

                    holder.multiImageView.setVisibility(View.VISIBLE);
                    holder.multiImageView.setList(photos);

                }
                else {
                    holder.multiImageView.setVisibility(View.GONE);
                }





                // The pager gets the URLs without the sizing query. Example: for photos a and b, a
                // tap on the second opens the pager at index 1 of [a, b].
                if (information.getPhotos() != null&&information.getPhotos().size() > 0) {
                    List<String> photos=new ArrayList<>();
                    for (dydphotos dydphotos : information.getPhotos()){
                        String img=dydphotos.getUrl();
                        Log.i("Url~~~~~~~~~~~~~~~~~", img);
                        photos.add(img);

                    }
                        holder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {

                            @Override
                            public void onItemClick( View view, int position) {




                                // Passes the tapped thumbnail's measured size on to the pager.
                                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                                ImagePagerActivity.startImagePagerActivity(mContext, photos, position, imageSize);
                            }
                        });

                } else {
                    holder.multiImageView.setVisibility(View.GONE);
                }

                // An empty or null name clears nameTv. The same applies to timeTv below.
                if (information.getUser_detail().getUsername() != null &&!information.getUser_detail().getUsername().equals("")) {
                    holder.nameTv.setText(information.getUser_detail().getUsername());
                } else {
                    holder.nameTv.setText("");
                }
                // Only "V" shows img_category; a null category leaves its visibility as the
                // previous bind of this recycled holder left it.
                String friendcategory =information.getUser_detail().getCategory();

                if (friendcategory != null) {
                    if(friendcategory.equals("V")){

                        holder.img_category.setVisibility(View.VISIBLE);
                    }else {
                        holder.img_category.setVisibility(View.GONE);

                    }


                }
                // Picasso shows userprofile while loading and on error. A null or empty avatar URL
                // shows userprofile too.
                if(imgUrl  != null&&!imgUrl.equals("")) {

                    Picasso.with(mContext)
                            .load(imgUrl)
                            .placeholder(R.mipmap.userprofile)
                            .error(R.mipmap.userprofile)
                            .into(holder.headIv);

                } else {
                    Picasso.with(mContext).load(R.mipmap.userprofile).into(holder.headIv);
                }

                // contentTv is hidden rather than cleared when the post has no text.
                if (information.getComment() != null&&!information.getComment().equals("")) {
                    holder.contentTv.setVisibility(View.VISIBLE);
                    holder.contentTv.setText(information.getComment());
                } else {
                    holder.contentTv.setVisibility(View.GONE);
                }

                if (information.getDate_created() != null&& !information.getDate_created().equals("")) {
                    holder.timeTv.setText(information.getDate_created());
                } else {
                    holder.timeTv.setText("");
                }
                // Comments are copied into a new list before commentList receives them.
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
                    // Sets the filled like icon as soon as a star with shareuser's id is found,
                    // then stops; every non-matching pass sets the empty icon. Example: stars from
                    // users 5 and 9 with shareuser id 9 set faxianno, then faxian.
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

                    // With no stars the like icon is reset to empty, so a recycled row does not
                    // keep another post's like state.
                    holder.praiseListView.setVisibility(View.GONE);
                }

            }
        }
            }


    @Override
    public long getItemId(int position) {
        // Ids equal adapter positions, so they shift when rows are inserted or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header; the list must be non-null here.
        return mInformationList.size() + HEADVIEW_SIZE;
    }



    /**
     * Header views. The background image and username are read from shareuser only when a holder
     * is created, so later header binds do not refresh them.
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
            // Loads the background through the Universal Image Loader singleton.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(shareuser.getBackground(), img_lunbo);

            friend_name.setText(shareuser.getUsername());
        }
    }


    /**
     * Views of one post row, looked up once per holder.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView headIv;

        public TextView deleteBtn;
        public TextView nameTv;
        public ExpandTextView contentTv;
        public TextView timeTv;
        public int viewType;
        public PraiseListView praiseListView;
        public MultiImageView multiImageView;
        public CommentListView commentList;
        public LinearLayout digCommentBody;
        public ImageView snsBtn;
        public ImageView img_pinglun;
        public ImageView img_zan;
        public LinearLayout share_linear;
        public ImageView img_category;
        public HeaderViewHolder(View itemView) {
            super(itemView);

            // The stub must get its layout before inflate(), and multiImagView can only be found
            // after it. A ViewStub inflates only once, which fits because each holder runs this
            // constructor once.
            ViewStub viewStub = (ViewStub) itemView.findViewById(R.id.viewStub);
            viewStub.setLayoutResource(R.layout.dyd_viewstub_imgbody);
            viewStub.inflate();
            multiImageView = (MultiImageView) itemView.findViewById(R.id.multiImagView);

            headIv = (RoundedImageView) itemView.findViewById(R.id.headIv);
            img_category= (ImageView) itemView.findViewById(R.id.img_category);
            nameTv = (TextView) itemView.findViewById(R.id.nameTv);
            contentTv = (ExpandTextView) itemView.findViewById(R.id.contentTv);
            timeTv = (TextView) itemView.findViewById(R.id.timeTv);
            praiseListView = (PraiseListView) itemView.findViewById(R.id.praiseListView);
            digCommentBody = (LinearLayout) itemView.findViewById(R.id.digCommentBody);
            commentList = (CommentListView) itemView.findViewById(R.id.commentList);
            snsBtn = (ImageView) itemView.findViewById(R.id.snsBtn);

            img_pinglun= (ImageView) itemView.findViewById(R.id.img_pinglun);

            share_linear= (LinearLayout) itemView.findViewById(R.id.share_linear);

            img_zan= (ImageView) itemView.findViewById(R.id.img_zan);
        }

    }






}
