/*
 * Feeds a RecyclerView with one profile header row followed by one row per Dydfriend post.
 * Position 0 shows the shared user's name, background and avatar. Every later position maps to
 * list index position minus HEADVIEW_SIZE and fills that row's photos, text, time, comments and
 * likes. Clicks on either kind of row build a CommentConfig and pass it to the ICircleView given
 * through setICircleView, which does the real work; until one is set, clicks do nothing. Like taps
 * are throttled by the shared static timer in Utils.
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
import com.synono.android.widget.PicassoRoundTransform;
import com.lzy.ninegrid.ImageInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class DydFriendAdapter extends RecyclerView.Adapter {
	private Context mContext;
	public ShareUserInfo shareuser;
	private LayoutInflater mLayoutInflater;
	public final static int TYPE_HEAD = 0;
	public  final static int TYPE_URL = 1;
	private List<Dydfriend> mInformationList;
	public ICircleView icirview;
	HeaderViewHolder viewHolder = null;
	CircleViewHolder holder = null;
	/**
	 * Number of rows placed before the first post; onBindViewHolder subtracts it from the adapter
	 * position to get the list index.
	 */
	public final static int HEADVIEW_SIZE = 1;

	public DydFriendAdapter(Context context, List<Dydfriend> informationList,ShareUserInfo shareuserinfo) {
		mContext = context;
		mInformationList = informationList;
		shareuser=shareuserinfo;
		if(mLayoutInflater==null){
			mLayoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	}

	/**
	 * Only swaps the reference; it does not notify the RecyclerView, so the caller must trigger a
	 * refresh for the new list to appear.
	 */
	public void setInformationList(List<Dydfriend> mInformationList) {
		this.mInformationList = mInformationList;
	}
	public void setICircleView(ICircleView icirview){
		this.icirview=icirview;
	}
	/**
	 * Gives 0 for position 0, 1 for position 1 and the position itself after that, so position 4
	 * yields 4. onCreateViewHolder only checks for TYPE_HEAD, so every non-zero type gets the same
	 * post layout.
	 */
	public int getItemViewType(int position) {
		int pos = position;
		if(pos==0){
			pos=TYPE_HEAD;
		}else if(pos==1){
			pos=TYPE_URL;
		}
		return pos;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder=null;
		// Type 0 gets the head layout wrapped in CircleViewHolder; any other type gets the post
		// layout wrapped in HeaderViewHolder, and onBindViewHolder casts to match.
		if(viewType==TYPE_HEAD){
			View headView= LayoutInflater.from(parent.getContext()).inflate(R.layout.dydhead_circle, parent, false);
			holder = new CircleViewHolder(headView);
		}else{
			View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.dyd_listviewcircle_item, parent, false);
			holder = new HeaderViewHolder(view);
		}
		return holder;
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holders,  final int position) {
		if(getItemViewType(position)==TYPE_HEAD){
			holder=(CircleViewHolder)holders;
			// Tapping the background and tapping the avatar both send a CommentConfig to the view;
			// clickbackground "1" goes to ChangeBackg and "2" goes to ChangeBackground.
			holder.img_lunbo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CommentConfig commentConfig=new CommentConfig();
					commentConfig.clickbackground="1";
					if(icirview!=null){
						icirview.ChangeBackg(commentConfig);
					}
				}
			});
			holder.img_touxiang.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CommentConfig commentConfig=new CommentConfig();
					commentConfig.clickbackground="2";
					if(icirview!=null){
						icirview.ChangeBackground(commentConfig);
					}
				}
			});
			// The name, background and avatar are set only when their values are non-empty; an
			// empty value leaves the view as it already was.
			if(shareuser.getUsername()!=null&&!shareuser.getUsername().equals("")){
				holder.friend_name.setText(shareuser.getUsername());
			}
			if(shareuser.getBackground()!=null&&!shareuser.getBackground().equals("")){
				Glide.with(mContext).load(shareuser.getBackground()).into(holder.img_lunbo);
			}
			if(shareuser.getAvatar()!=null&&!shareuser.getAvatar().equals("")){
				Glide.with(mContext).load(shareuser.getAvatar()).error(R.mipmap.userprofile).transform(new PicassoRoundTransform(mContext)).into(holder.img_touxiang);
			}
		}else{
			// Converts the adapter position to a list index, so position 3 reads
			// mInformationList.get(2). The listeners below capture this index, so each callback
			// reports the post's list index and not its row position.
			final int circlePosition = position-HEADVIEW_SIZE;
			HeaderViewHolder viewHolder = (HeaderViewHolder)holders;
			viewHolder.img_pinglun.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CommentConfig commentConfig=new CommentConfig();
					commentConfig.circlePosition=circlePosition;
					if(icirview!=null){
						icirview.updateEditTextBodyVisible(View.VISIBLE, commentConfig);
					}
				}
			});
			viewHolder.snsBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CommentConfig commentConfig=new CommentConfig();
					commentConfig.circlePosition=circlePosition;
					if(icirview!=null){
						icirview.showShare(commentConfig);
					}
				}
			});
			viewHolder.img_zan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap within the throttle window of the last accepted tap is dropped, so
					// favor is not sent twice for a quick double tap.
					if (!Utils.isFastDoubleClick()) {
						// 进行点击事件后的逻辑操作
						CommentConfig commentConfig=new CommentConfig();
						commentConfig.circlePosition=circlePosition;
						if(icirview!=null){
							icirview.favor(commentConfig);
						}
					}
				}
			});
			viewHolder.headIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CommentConfig commentConfig=new CommentConfig();
					commentConfig.circlePosition=circlePosition;
					if(icirview!=null){
						icirview.Imgviewonclick(commentConfig);
					}
				}
			});
			// Leaves the row unfilled when the list is null or empty.
			if(mInformationList != null && mInformationList.size() > 0) {
				Dydfriend information = mInformationList.get(circlePosition);
				String imgUrl = information.getUser_detail().getAvatar();
				if(information.getPhotos()==null || information.getPhotos().size()==0){
					//photo == null表示没有照片
					viewHolder.nineGrid.setVisibility(View.GONE);
				}else {
					List<String> photos = new ArrayList<>();
					for (dydphotos pho : information.getPhotos()) {
						// Adds a fixed query suffix to each photo URL, and uses that same string
						// as both the thumbnail and the large image.
						String bigimg = pho.getUrl() + "?imageView2/2/w/300/interlace/1";
						photos.add(bigimg);
					}
					if (photos != null) {
						viewHolder.nineGrid.setVisibility(View.VISIBLE);
						ArrayList<ImageInfo> imageInfo = new ArrayList<>();
						for (int i = 0; i < photos.size(); i++) {
							ImageInfo info =new ImageInfo();
							info.setThumbnailUrl(photos.get(i));
							info.setBigImageUrl(photos.get(i));
							imageInfo.add(info);
						}
						// Builds a new grid adapter on every bind, so a recycled row always shows
						// the current post's photos.
						ClickNineGridViewAdapter adapter = new ClickNineGridViewAdapter(mContext, imageInfo);
						viewHolder.nineGrid.setAdapter(adapter);
					}
				}
				if(information.getPhotos()!=null&&information.getPhotos().size()>0){
					List<String> photos = new ArrayList<>();
					for (dydphotos pho : information.getPhotos()) {
						String bigimg = pho.getUrl();
						photos.add(bigimg);
					}
				}
				// Sets the name text on every bind, clearing it when empty, so a recycled row
				// never keeps another post's name.
				if(information.getUser_detail().getUsername()!=null &&!information.getUser_detail().getUsername().equals("")){
					viewHolder.nameTv.setText(information.getUser_detail().getUsername());
				}else{
					viewHolder.nameTv.setText("");
				}
				String friendcategory=information.getUser_detail().getCategory();
				// The badge shows only for category "V". A null category leaves its visibility as
				// set by the last bind of this holder.
				if (friendcategory!=null) {
				    if(friendcategory.equals("V")) {
					    viewHolder.img_category.setVisibility(View.VISIBLE);
				    }else{
					    viewHolder.img_category.setVisibility(View.GONE);
				    }
				}
				// When there is no avatar URL the placeholder is loaded directly, so a recycled
				// row does not keep an earlier avatar.
				if(null!=imgUrl&&!imgUrl.equals("")){
					Glide.with(mContext).load(imgUrl).error(R.mipmap.userprofile).into(viewHolder.headIv);
				}else{
					Glide.with(mContext).load(R.mipmap.userprofile).into(viewHolder.headIv);
				}
				if(information.getComment()!=null && !information.getComment().equals("")){
					viewHolder.contentTv.setVisibility(View.VISIBLE);
					viewHolder.contentTv.setText(information.getComment());
				}else{
					viewHolder.contentTv.setVisibility(View.GONE);
				}
				if(information.getDate_created()!=null &&!information.getDate_created().equals("")){
					viewHolder.timeTv.setText(information.getDate_created());
				}else{
					viewHolder.timeTv.setText("");
				}
				// The comments are copied into a new list before being handed to the comment view.
				if(information.getUser_comments()!=null &&information.getUser_comments().size()!=0){
					viewHolder.commentList.setVisibility(View.VISIBLE);
					List<user_comments> comments = new ArrayList<>();
					for (user_comments pho : information.getUser_comments()) {
						comments.add(pho);
					}
					viewHolder.commentList.setVisibility(View.VISIBLE);
					viewHolder.commentList.setDatas(comments, mContext);
				}else{
					viewHolder.commentList.setVisibility(View.GONE);
				}
				if(information.getUser_stars()!=null && information.getUser_stars().size()!=0){
					List<user_stars> userstars=new ArrayList<>();
					for (user_stars stars:information.getUser_stars()){
						userstars.add(stars);
					}
					// Sets the liked icon and stops as soon as a star's user_id equals the current
					// user's id; each non-matching star sets the unliked icon. With stars from
					// users 7 and 5 and current id 5, the icon ends up liked.
					for(int i=0;i<userstars.size();i++){
						user_stars zan= userstars.get(i);
						if(zan.getUser_id().equals(shareuser.getId())){
							viewHolder.img_zan.setImageResource(R.mipmap.faxian);
							break;
						}else{
							viewHolder.img_zan.setImageResource(R.mipmap.faxianno);
						}
					}
					viewHolder.praiseListView.setVisibility(View.VISIBLE);
					viewHolder.praiseListView.setDatas(userstars);
				}else{
					// With no stars the icon is reset to unliked, so a recycled row does not keep
					// an earlier liked state.
					viewHolder.img_zan.setImageResource(R.mipmap.faxianno);
					viewHolder.praiseListView.setVisibility(View.GONE);
				}
			}
		}
	}
	@Override
	public long getItemId(int position) {
		// The id is the row position, so ids move when rows are added or removed before a row.
		return position;
	}
	@Override
	public int getItemCount() {
		// Adds one for the header row, so an empty list still shows the header.
		return mInformationList.size()+1;
	}

	public class CircleViewHolder extends RecyclerView.ViewHolder {
		public ImageView img_lunbo;
		public ImageView img_touxiang;
		public TextView friend_name;
		public CircleViewHolder(View itemView) {
			super(itemView);
			img_lunbo = (ImageView) itemView.findViewById(R.id.img_lunbo);
			img_touxiang = (ImageView) itemView.findViewById(R.id.iv_head_img);
			friend_name=(TextView)itemView.findViewById(R.id.friend_name);
		}
	}
	/**
	 * Throttle shared by every adapter through a static timestamp.
	 */
	public static class Utils {
		public static long lastClickTime;
		/**
		 * Returns true when less than 800 ms have passed since the last accepted call. Only
		 * accepted calls update lastClickTime, so with an accepted tap at 1000 ms, a tap at 1500
		 * is rejected and a tap at 1900 is accepted. A zero or negative gap counts as accepted.
		 */
		public static boolean isFastDoubleClick() {
			long time = System.currentTimeMillis();
			long timeD = time - lastClickTime;
			if (0 < timeD && timeD < 800) {
				return true;
			}
			lastClickTime = time;
			return false;
		}
	}
	public class HeaderViewHolder extends RecyclerView.ViewHolder {
		public MyNineGrideView nineGrid;
		public RoundedImageView headIv;
		public ImageView img_category;
		public TextView nameTv;
		public ExpandTextView contentTv;
		public TextView timeTv;
		public PraiseListView praiseListView;
		public LinearLayout digCommentBody;
		public int viewType;
		public LinearLayout snsBtn;
		public CommentListView commentList;
		public ImageView img_zan;
		public ImageView img_pinglun;
		public HeaderViewHolder(View itemView) {
			super(itemView);
			// The stub is swapped for the image body layout and inflated before the lookups below,
			// because nineGrid and its neighbours exist only after inflation. A stub can inflate
			// only once, which happens when the holder is built.
			ViewStub stub = (ViewStub) itemView.findViewById(R.id.viewStub);
			//加载图片布局
			stub.setLayoutResource(R.layout.dyd_viewstub_imgbody2);
			stub.inflate();
			nineGrid = (MyNineGrideView) itemView.findViewById(R.id.nineGrid);
			headIv = (RoundedImageView) itemView.findViewById(R.id.headIv);
			img_category = (ImageView) itemView.findViewById(R.id.img_category);
			nameTv = (TextView) itemView.findViewById(R.id.nameTv);
			contentTv = (ExpandTextView) itemView.findViewById(R.id.contentTv);
			timeTv = (TextView) itemView.findViewById(R.id.timeTv);
			praiseListView = (PraiseListView) itemView.findViewById(R.id.praiseListView);
			digCommentBody = (LinearLayout) itemView.findViewById(R.id.digCommentBody);
			commentList = (CommentListView) itemView.findViewById(R.id.commentList);
			img_pinglun = (ImageView) itemView.findViewById(R.id.img_pinglun);
			snsBtn = (LinearLayout) itemView.findViewById(R.id.share_linear);
			img_zan = (ImageView) itemView.findViewById(R.id.img_zan);
		}
	}
}
