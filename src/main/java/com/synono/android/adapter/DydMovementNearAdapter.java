/*
 * Turns a list of Invites into the rows of a nearby-invitations RecyclerView, each inflated from
 * one layout and held by HeaderViewHolder. onBindViewHolder fills a row from the Invites at that
 * position: join state, photo count, avatar, distance, a countdown to the start time,
 * announcement, gender and head-count limits, participant avatars, a geocoded place name and, for
 * running or cycling invites, the date and the start and end of the route. Share, go, join and
 * route clicks are passed to the CreateShareView set through setICircleView, each with a
 * CommentConfig holding the row position. The Utils class drops join clicks that come too fast,
 * and getWeek and getLocationAddress supply the weekday and the address text.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.synono.android.model.Invites;
import com.synono.android.model.participators;
import com.synono.android.model.photos;
import com.synono.android.move.R;
import com.synono.android.move.bean.CommentConfig;
import com.synono.android.view.CreateShareView;
import com.synono.android.view.NearbyOfShuoMClickableSpan;
import com.synono.android.widget.ImagePagerActivity;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DydMovementNearAdapter extends RecyclerView.Adapter{

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	/**
	 * Backs both getItemCount and every bind and click lookup, so it must be non-null before the
	 * RecyclerView asks for the item count.
	 */
	private List<Invites> mInformationList;
	public static final int HEADVIEW_SIZE = 1;
	public static final int TYPE_HEAD = 0;
	public static final int TYPE_URL = 1;
	
	/**
	 * Receives every row action; it must be set through setICircleView before any share, go, join
	 * or route click, because the listeners call it without a null check.
	 */
	public CreateShareView icirview;

	/**
	 * Overwritten on each bind that has a longitude, so after scrolling it holds the address of
	 * the last row bound, not of any particular row.
	 */
	public String address = null;
	
	public String endadd = null;
	public String staradd = null;
	
	/**
	 * Reassigned on every bind, so it only points at the most recently bound row; listeners use
	 * the final rowHolder copy instead.
	 */
	HeaderViewHolder holder = null;
	public LatLng starlatlng;
	public LatLng endlatlng;
	private long exitTime = 0L;
	
	/**
	 * Keeps the caller's list itself, not a copy, so later changes the caller makes to that list
	 * show up in the rows on the next bind.
	 */
	public DydMovementNearAdapter(Context context, List<Invites> informationList) {
		this.mContext = null;
		this.address = null;
		this.endadd = null;
		this.staradd = null;

		this.mContext = context;
		this.mInformationList = informationList;
		if (mLayoutInflater == null) {
			mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	}

	/**
	 * Swaps the backing list but does not notify the RecyclerView, so the caller has to trigger a
	 * refresh for the rows to change.
	 */
	public void setInformationList(List<Invites> informationList){
		this.mInformationList = informationList;
	}
	
	public void setICircleView(CreateShareView iCircleView) {
		this.icirview = iCircleView;

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// Every viewType gets the same row layout and the same holder type.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dyd_nearly_listitem, parent, false);
		RecyclerView.ViewHolder viewHolder = new HeaderViewHolder(view);				
		return viewHolder;
	}

	/**
	 * Binding runs inside a try that catches only OutOfMemoryError, so a failed image or bitmap
	 * step leaves the row partly filled instead of crashing; any other exception still escapes.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder2,
			int position) {
		// Captured by the click listeners, which look the item up by this position when clicked,
		// not when bound.
		final int circlePosition = position;
		try{
				  holder = (HeaderViewHolder) holder2;
				final HeaderViewHolder rowHolder = holder;
				
				// The share callback gets the row position and the share view itself, presumably
				// so it can anchor its UI there.
				holder.linear_share.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						
						CommentConfig config = new CommentConfig();
						config.circlePosition = circlePosition;
						icirview.showSharecreate(config, rowHolder.linear_share);
						
						
					}
				});	
				holder.linear_go.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Looked up at click time, so if the list was replaced without a rebind,
						// the item at this index may differ from the one shown.
						final Invites Track = mInformationList.get(circlePosition);
						
						CommentConfig config = new CommentConfig();
						config.circlePosition = circlePosition;
						
						final String Strtrack = Track.getTrack_points();
						icirview.comehere(config, Strtrack);

					}
				});
				// Joining goes through Utils.isFastDoubleClick, so a second tap within 2500 ms of
				// the last accepted tap, on any row, is ignored.
				holder.btn_jiaru.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(!Utils.isFastDoubleClick()){
							
							CommentConfig config = new CommentConfig();
							config.circlePosition = circlePosition;
							icirview.create_btn(config, rowHolder.btn_jiaru);
						}
						

					}
				});
				holder.roadmap.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						final Invites Track_pointsinformation = mInformationList.get(circlePosition);
						final String Strtrack;
						
						CommentConfig config = new CommentConfig();
						config.circlePosition = circlePosition;
						Strtrack = Track_pointsinformation.getTrack_points();
						final String Strtype = Track_pointsinformation.getTagname();
						// Passes both the track points and the tag name, so the receiver can tell
						// running from cycling routes.
						icirview.roadmapcomehere(config, Strtrack, Strtype);
					}
				});
				
				// Every field below is filled from the item at the bound position; on an empty
				// list nothing is set and the recycled views keep their old content.
				if (mInformationList != null && mInformationList.size()>0) {
				
					final Invites information = mInformationList.get(circlePosition);
					
					String imgUrl = information.getCreater().getAvatar();
					
					//join
					if(information.getJoined() != null && !information.getJoined().equals("")){
						
						// The join button background only changes for joined values "0" and "1";
						// any other value leaves whatever background the recycled view already
						// had.
						if(information.getJoined().equals("0")){
							holder.btn_jiaru.setBackgroundResource(R.mipmap.gym_jiaruyaoyue);
						}else if(information.getJoined().equals("1")){
							holder.btn_jiaru.setBackgroundResource(R.mipmap.gym_jiaruyao);
							
						}
						
					}
					//照片数量
					if(information.getPhotos() == null){
					}else if(information.getPhotos().size() == 1){
						// Only sizes 1 to 6 map to a count badge; any other size, including 0,
						// leaves the badge image the recycled view already showed.
						holder.img_count.setImageResource(R.mipmap.bai1);
					}else if(information.getPhotos().size() == 2){
						holder.img_count.setImageResource(R.mipmap.bai2);
					}else if(information.getPhotos().size() == 3){
						holder.img_count.setImageResource(R.mipmap.bai3);
					}else if(information.getPhotos().size() == 4){
						holder.img_count.setImageResource(R.mipmap.bai4);
					}else if(information.getPhotos().size() == 5){
						holder.img_count.setImageResource(R.mipmap.bai5);
					}else if(information.getPhotos().size() == 6){
						holder.img_count.setImageResource(R.mipmap.bai6);
					}
					
					//photos
					if(information.getPhotos() != null && information.getPhotos().size()>0){
						
						// The URLs are gathered in photo order so the pager opened on tap gets all
						// of them, while the row itself only shows the first.
						final List<String> photos1 = new ArrayList<>();
						
						for(photos photos2 : information.getPhotos()){
							String img = photos2.getUrl();
							photos1.add(img);
						}
						String img_photos = photos1.get(0);
						
						if(img_photos != null && !img_photos.equals("")){
						
							final Transformation transformation = new RoundedTransformationBuilder()
								.cornerRadiusDp(5)
								.oval(false)
								.build();
						// Both the placeholder and the error image are the same grey colour, so a
						// missing or failed photo shows as a plain grey block.
						Picasso.with(mContext).load(img_photos).placeholder(R.color.grdy_ee).error(R.color.grdy_ee).into(holder.photos_image);
						holder.photos_image.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								// The measured size of the tapped thumbnail is passed so the pager
								// knows the starting image dimensions; the pager opens at index 0.
								ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
								ImagePagerActivity.startImagePagerActivity(mContext, photos1, 0, imageSize);
							}
						});
					}
				}
					//locale
					if(information.getLocale() != null && !information.getLocale().equals("")){
						holder.txt_mingzi.setText(information.getLocale());
					}
					//头像字段
					if(imgUrl != null && !imgUrl.equals("")){
						// An empty or null avatar URL falls back to the default profile image, so
						// a recycled row never keeps the previous user's face.
						Picasso.with(mContext).load(imgUrl).placeholder(R.mipmap.userprofile).error(R.mipmap.userprofile).into(holder.img_touxiang);
					}else{
						Picasso.with(mContext).load(R.mipmap.userprofile).into(holder.img_touxiang);
					}
					//距离	
					if(information.getDistance().getKm() != null && !information.getDistance().getKm().equals("")){
						// The km value is a String compared with the Integer 0, so this branch is
						// taken only when that comparison holds; otherwise the text is parsed as a
						// double.
						if (information.getDistance().getKm().equals(0)) {
							holder.txt_gongli.setText(information.getDistance().getKm() + "km");
						}else{
							// Keeps at most one decimal place, for example "2.34" becomes "2.3km"
							// and "5.0" becomes "5km".
							DecimalFormat df = new DecimalFormat("#.#");
							double kmm = Double.parseDouble(information.getDistance().getKm());
							holder.txt_gongli.setText(df.format(kmm) + "km");
						}
						
					}
					
					//计时器
					if(information.getDuration() != null && !information.getDuration().equals("")){
						
						// The countdown is only computed when duration is present, but the start
						// time is what gets parsed; a start time not in "yyyy-MM-dd HH:mm" form
						// makes parse throw, and the empty catch leaves the countdown views as
						// they were.
						Log.i("start_time", information.getStart_time());
					
					DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

					// Formatting now and parsing it back drops the milliseconds, so the current
					// time is compared in whole seconds.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault()); 
					 
		            long diff = 0L;
		            try {
		            	String timenow = information.getStart_time();
		                Date d1 = df.parse(timenow); 
		                String time = sdf.format(new Date());
		                Date d2 = sdf.parse(time); 
		                
		                //毫秒ms 
		                diff = d1.getTime() - d2.getTime();
		                
		                // A positive diff means the invite has not started yet; zero or negative
		                // shows the in-progress label in gold and hides every countdown field.
		                if(diff > 0){
		                	
		                	// Splits the milliseconds into whole days, hours and minutes; for
		                	// example 90,060,000 ms is 1 day (86,400,000), then 3,660,000 ms left
		                	// gives 1 hour, then 60,000 ms gives 1 minute, shown as 1天 1时 1分.
		                	long days = diff / (1000 * 60 * 60 * 24);
			                
			                long hours = (diff-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);
			                
			                long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);
			                
			                long s = (diff/1000-days*24*60*60-hours*60*60-minutes*60);
				                
			                holder.txt_daojishi.setTextColor(mContext.getResources().getColor(R.color.gray));
				            holder.txt_daojishi.setText("邀约倒计时");
				            
				            if(days > 0){
				            	holder.txt_daojishi_shi.setVisibility(View.VISIBLE);
				            	holder.txt_daojishi_shi.setText(String.valueOf(days));
				            	holder.txt_daojishi_shi1.setVisibility(View.VISIBLE);
				            	holder.txt_daojishi_shi1.setText("天");
				            	
				            }else{
				            	holder.txt_daojishi_shi.setVisibility(View.VISIBLE);
				            	// Under one day the day field shows "00" instead of being hidden,
				            	// so the layout keeps the same shape.
				            	holder.txt_daojishi_shi.setText("00");
				            	holder.txt_daojishi_shi1.setVisibility(View.VISIBLE);
				            	holder.txt_daojishi_shi1.setText("天");
				            }
				            holder.txt_daojishi_fen.setVisibility(View.VISIBLE);
			            	holder.txt_daojishi_fen.setText(String.valueOf(hours));
			            	holder.txt_daojishi_fen1.setVisibility(View.VISIBLE);
			            	holder.txt_daojishi_fen1.setText("时");
			            	
			            	holder.txt_daojishi_s.setVisibility(View.VISIBLE);
			            	holder.txt_daojishi_s.setText(String.valueOf(minutes));
			            	holder.txt_daojishi_s1.setVisibility(View.VISIBLE);
			            	holder.txt_daojishi_s1.setText("分");
		                	
		                }else{
		                	// Hiding all six number and unit views keeps a recycled row from
		                	// showing a stale countdown.
		                	holder.txt_daojishi_shi.setVisibility(View.GONE);
		                	holder.txt_daojishi_shi1.setVisibility(View.GONE);
		                	
		                	holder.txt_daojishi_fen.setVisibility(View.GONE);
			            	holder.txt_daojishi_fen1.setVisibility(View.GONE);
			            	
			            	holder.txt_daojishi_s.setVisibility(View.GONE);
			            	holder.txt_daojishi_s1.setVisibility(View.GONE);
		                	
		                	holder.txt_daojishi.setTextColor(mContext.getResources().getColor(R.color.gold));
				            holder.txt_daojishi.setText("邀约进行中");
		                }
		            
		            } catch (Exception e) {

		            }
					
					}
					//公告
					if(information.getWel_message() != null && !information.getWel_message().equals("")){
						
						// Builds "公告:" followed by the welcome message, with only the prefix
						// clickable.
						SpannableStringBuilder builder = new SpannableStringBuilder();
						//公告：
						SpannableString spanstr = new SpannableString("公告"+":");
						//设置点击事件
						ClickableSpan spanss = new NearbyOfShuoMClickableSpan("公告"+":", mContext);
						// The span covers "公告".length()+1, that is 3 characters, exactly the two
						// characters plus the colon.
						spanstr.setSpan(spanss, 0, "公告".length()+1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						
						builder.append(spanstr);
						builder.append(information.getWel_message());
						holder.txt_gonggao.setText(builder);
						
					}
					
					//性别
					if(information.getGender() != null && !information.getGender().equals("")){
						
						// Gender limit codes are "0" any, "1" men only, "2" women only; other
						// values leave the previous text.
						if(information.getGender().equals("0")){
							holder.grender.setText("男女不限");
						}else if(information.getGender().equals("1")){
							holder.grender.setText("仅限男生");
						}else if(information.getGender().equals("2")){
							holder.grender.setText("仅限女生");
						}
						
					}
					//人数
					if(information.getPeople_num() != null && !information.getPeople_num().equals("")){
						
						// "0" means no head-count limit; any other value is shown as "限N人", for
						// example "8" gives "限8人".
						if(information.getPeople_num().equals("0")){
							holder.person.setText("人数不限");
						}else{
							holder.person.setText("限"+information.getPeople_num()+"人");
						}
						
					}
					//头像
					if(information.getParticipators() != null && information.getParticipators().size()>0){
						
						// Copies the participants into a new list, which feeds the horizontal
						// avatar strip.
						List<participators> userstars = new ArrayList<>();
						
						for(participators stars : information.getParticipators()){
							userstars.add(stars);
						}
						for(int i = 0; i < userstars.size(); i++){
							participators user_stars = userstars.get(i);
							
							// The creator is found among the participants by comparing avatar
							// URLs, and that participant's gender drives the gender icon; if
							// several match, the last one wins.
							if(user_stars.getAvatar().equals(information.getCreater().getAvatar())){
								
								if(user_stars.getGender().equals("0")){
									holder.imggender.setVisibility(View.GONE);
								}else if(user_stars.getGender().equals("1")){
									holder.imggender.setVisibility(View.VISIBLE);
									holder.imggender.setImageResource(R.mipmap.nearbyman);
								}else if(user_stars.getGender().equals("2")){
									holder.imggender.setVisibility(View.VISIBLE);
									holder.imggender.setImageResource(R.mipmap.nearbywoman);
								}
								
							}
						
						}
						
						// Each bind creates a new horizontal layout manager and adapter for the
						// nested avatar list.
						LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
						linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				        holder.recylerview.setLayoutManager(linearLayoutManager);
						
						RecylerViewAdapter mAdapter = new RecylerViewAdapter(mContext, userstars);
						holder.recylerview.setAdapter(mAdapter);
						holder.recylerview.setVisibility(View.VISIBLE);
						
					}else{
						// Hiding the strip when there are no participants stops a recycled row
						// from showing someone else's avatars.
						holder.recylerview.setVisibility(View.GONE);
						
					}
					if(information.getLongitude() != null && !information.getLongitude().equals("")){
						
						//将字符串转换为双精度类型
						Double longitude = Double.parseDouble(information.getLongitude());
						// Only the longitude is checked for null or empty, and the latitude is
						// parsed on the assumption that it is present whenever the longitude is.
						Double latitude = Double.parseDouble(information.getLatitude());
						 
						LatLng soure = new LatLng(latitude, longitude);
						
						//逆地理编码
						GeoPoint point = new GeoPoint(latitude, longitude);
						// The lookup runs through getLocationAddress on the thread that binds the
						// row, and its result also goes into the shared address field.
						address = getLocationAddress(point);
						holder.dis.setText(address);
						
					}
					// Only "running" and "bicycle" invites show the route start and end and the
					// date layout; every other tag shows the venue layout instead.
					if(information.getTagname().equals("running") || information.getTagname().equals("bicycle")){
						holder.venueaddress.setVisibility(View.GONE);
						holder.sta_item.setVisibility(View.VISIBLE);
						holder.end_item.setVisibility(View.VISIBLE);
						holder.type_plann.setVisibility(View.VISIBLE);
						holder.ordinary.setVisibility(View.GONE);
						
						//时间
						String time = information.getStart_time();
						
						Log.i("time", time);
						
						// The date-only format is used for parsing and by getWeek, while df parses
						// the full start time for the month, day, hour and minute fields.
						SimpleDateFormat times = new SimpleDateFormat("yyyy-MM-dd");
						SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						
						try {
							String STime = String.valueOf(times.parse(time));
							String week = getWeek(time);
							Date d1 = df.parse(time);
							Calendar calendar = Calendar.getInstance();

						    calendar.setTime(d1);
							int year = calendar.get(Calendar.YEAR); //年
							// Calendar.MONTH counts from 0, so 1 is added; for example a March
							// start gives 2 and is shown as 3.
							int month = calendar.get(Calendar.MONTH)+1;	//月
							int day = calendar.get(Calendar.DAY_OF_MONTH);//日
							int hour = calendar.get(Calendar.HOUR_OF_DAY);//时
							int Minute = calendar.get(Calendar.MINUTE);//分
							
							String months = String.valueOf(month);
							holder.txt_month.setText(months);
							String days  = String.valueOf(day);
							holder.txt_day.setText(days);
							holder.txt_week.setText(week);
							String hours = String.valueOf(hour);
							holder.txt_hour.setText(hours);
							String Minutes = String.valueOf(Minute);
							holder.txt_minute.setText(Minutes);
							
						} catch (ParseException e) {
								e.printStackTrace();
						}
						information.getTrack_location().getStart_location();
						// Start and end place names come straight from the track location, with no
						// empty check.
						holder.stradd.setText(information.getTrack_location().getStart_location());
						information.getTrack_location().getEnd_location();
						holder.endadd.setText(information.getTrack_location().getEnd_location());
						
						
						
					}else{
						// Non-route invites show the venue block and the ordinary layout and hide
						// both route rows and the route date panel.
						holder.venueaddress.setVisibility(View.VISIBLE);
						holder.sta_item.setVisibility(View.GONE);
						holder.end_item.setVisibility(View.GONE);
						holder.type_plann.setVisibility(View.GONE);
						holder.ordinary.setVisibility(View.VISIBLE);
					}

				
			}
			}catch(OutOfMemoryError e){
				// Recovery is only logging, and the row stays as far as binding got.
				e.printStackTrace();
			}

			

	}

	/**
	 * Looks up every child view once when a row is inflated, so binds only set values and do not
	 * search the layout again.
	 */
	public class HeaderViewHolder extends RecyclerView.ViewHolder {
		//头像
		public com.makeramen.roundedimageview.RoundedImageView  img_touxiang;
		//名字
		public TextView txt_mingzi;
		//距离
		public TextView txt_gongli;
		//倒计时
		public TextView txt_daojishi;
		//前面 时  小时 分 分
		public TextView txt_daojishi_shi;
		//后面 天  小时 分 分
		public TextView txt_daojishi_shi1;
		//前面 时  小时 分 分
		public TextView txt_daojishi_fen;
		//后面 天  小时 分 分
		public TextView txt_daojishi_fen1;
		//前面 时  小时 分 分
		public TextView txt_daojishi_s;
		//后面 天  小时 分 分
		public TextView txt_daojishi_s1;
		//公告
		public TextView txt_gonggao;
		//图片
		public com.makeramen.roundedimageview.RoundedImageView photos_image;
		
		public ImageView img_count;
		//性别不限
		public TextView grender;
		
		public TextView sum;
		//总人数不限
		public TextView person;
		
		public LinearLayout linear_share;
		
		public LinearLayout linear_go;
		//地点
		public TextView dis;
		//路线
		public LinearLayout roadmap;
		//参加按钮
		public Button btn_jiaru;
		//头像
		public RecyclerView recylerview;
		public ImageView imggender;
		
		//如果是场地约球
		public LinearLayout venueaddress;
		//如果是跑步和骑行
		public LinearLayout sta_item;
		public LinearLayout end_item;
		//跑步和骑行地址
		public TextView stradd;
		public TextView endadd;
		//时间
		public LinearLayout ordinary;
		public LinearLayout type_plann;
		
		public TextView txt_month;
		public TextView txt_day;
		public TextView txt_week;
		public TextView txt_hour;
		public TextView txt_minute;
		
		
		/**
		 * All lookups depend on ids in the dyd_nearly_listitem layout; an id missing from it
		 * leaves that field null.
		 */
		public HeaderViewHolder(View itemView) {
			super(itemView);
			img_touxiang = (com.makeramen.roundedimageview.RoundedImageView) itemView.findViewById(R.id.img_tongxiang);
			txt_mingzi = (TextView) itemView.findViewById(R.id.txt_mingzi);
			txt_gongli = (TextView) itemView.findViewById(R.id.txt_gongli);
			
			txt_daojishi = (TextView) itemView.findViewById(R.id.txt_daojishi);
			
			txt_daojishi_shi = (TextView) itemView.findViewById(R.id.txt_daojishi_shi);
			txt_daojishi_shi1 = (TextView) itemView.findViewById(R.id.txt_daojishi_shi1);
			txt_daojishi_fen = (TextView) itemView.findViewById(R.id.txt_daojishi_fen);
			txt_daojishi_fen1 = (TextView) itemView.findViewById(R.id.txt_daojishi_fen1);
			txt_daojishi_s = (TextView) itemView.findViewById(R.id.txt_daojishi_s);
			txt_daojishi_s1 = (TextView) itemView.findViewById(R.id.txt_daojishi_s1);
			
			txt_gonggao = (TextView) itemView.findViewById(R.id.txt_gonggao);
			photos_image = (com.makeramen.roundedimageview.RoundedImageView) itemView.findViewById(R.id.photos_create);
			grender = (TextView) itemView.findViewById(R.id.grender);
			sum = (TextView) itemView.findViewById(R.id.sum);
			person = (TextView) itemView.findViewById(R.id.person);
			img_count = (ImageView) itemView.findViewById(R.id.img_count);
			linear_share = (LinearLayout) itemView.findViewById(R.id.linear_share);
			linear_go = (LinearLayout) itemView.findViewById(R.id.linear_go);
			roadmap = (LinearLayout) itemView.findViewById(R.id.roadmap);
			btn_jiaru = (Button) itemView.findViewById(R.id.btn_jiaru);
			recylerview = (RecyclerView) itemView.findViewById(R.id.recylerview_avatar);

			dis = (TextView) itemView.findViewById(R.id.dis);
			imggender = (ImageView) itemView.findViewById(R.id.img_gender);
			
			venueaddress = (LinearLayout) itemView.findViewById(R.id.venueaddress);
			sta_item = (LinearLayout) itemView.findViewById(R.id.sta_item);
			end_item = (LinearLayout) itemView.findViewById(R.id.end_item);
			stradd = (TextView) itemView.findViewById(R.id.stradd);
			endadd = (TextView) itemView.findViewById(R.id.endadd);
			
			
			ordinary = (LinearLayout) itemView.findViewById(R.id.ordinary);
			type_plann = (LinearLayout) itemView.findViewById(R.id.type_plann);
			
			txt_month = (TextView) itemView.findViewById(R.id.txt_month);
			txt_day = (TextView) itemView.findViewById(R.id.txt_day);
			txt_week = (TextView) itemView.findViewById(R.id.txt_week);
			
			txt_hour = (TextView) itemView.findViewById(R.id.txt_hour);
			txt_minute = (TextView) itemView.findViewById(R.id.txt_minute);

		}


	}
	//防止重复点击
	public static class Utils {
	    /**
	     * Static, so one timestamp is shared by every adapter instance and every row.
	     */
	    public static long lastClickTime ;
	    /**
	     * Returns true when the last accepted click was less than 2500 ms ago; only accepted
	     * clicks move the timestamp, so tapping again and again does not keep extending the block.
	     */
	    public static boolean isFastDoubleClick() {
	        long time = System.currentTimeMillis();
	        long timeD = time - lastClickTime;
	        // A zero or negative gap, such as the same millisecond or a clock set back, counts as
	        // a new click.
	        if ( 0 < timeD && timeD < 2500 ) {
	            return true;
	        }     
	        lastClickTime = time;
	        return false;   
	    }
	}
	
	/**
	 * Maps Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, to the Chinese
	 * weekday character; for example 2 gives "一".
	 */
	private String getWeek(String pTime) {
		 

	    String Week = "";

	    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	    Calendar c = Calendar.getInstance();
	    try {
	        // Parsing with "yyyy-MM-dd" reads only the date at the start of a longer "yyyy-MM-dd
	        // HH:mm" string. On a parse error the calendar keeps the current time, so today's
	        // weekday is returned.
	        c.setTime(format.parse(pTime));
	    } catch (ParseException e) {
	        e.printStackTrace();
	    }
	    if (c.get(Calendar.DAY_OF_WEEK) == 1) {
	        Week += "天";
	    }
	    if (c.get(Calendar.DAY_OF_WEEK) == 2) {
	        Week += "一";
	    }
	    if (c.get(Calendar.DAY_OF_WEEK) == 3) {
	        Week += "二";
	    }
	    if (c.get(Calendar.DAY_OF_WEEK) == 4) {
	        Week += "三";
	    }
	    if (c.get(Calendar.DAY_OF_WEEK) == 5) {
	        Week += "四";
	    }
	    if (c.get(Calendar.DAY_OF_WEEK) == 6) {
	        Week += "五";
	    }
	    if (c.get(Calendar.DAY_OF_WEEK) == 7) {
	        Week += "六";
	    }
	    return Week;
	}
	
	/**
	 * Uses the Android Geocoder with the device locale and returns "" when it finds nothing or
	 * throws IOException.
	 */
	private String getLocationAddress(GeoPoint point) {
		String add = "";
		Geocoder geoCoder = new Geocoder(mContext, Locale.getDefault());
		try {

			// The GeoPoint's E6 getters are passed as the latitude and longitude arguments, with
			// up to 10 results requested, and only the first result is used.
			List<Address> addresses = geoCoder.getFromLocation(point.getLatitudeE6(), point.getLongitudeE6(), 10);

			if (addresses != null && addresses.size() > 0) {
				Address address = addresses.get(0);
				int count = address.getMaxAddressLineIndex();
				if (count >= 2) {
					add = address.getAddressLine(1) + address.getAddressLine(2);
				} else {
					add = address.getAddressLine(count == 0 ? 0 : 1);
				}
			}
		} catch (IOException e) {
			add = "";
			e.printStackTrace();
		}

		return add;
	}
	
	  /**
	   * Asks the Baidu map GeoCoder for a reverse lookup of the point; the answer arrives later in
	   * the listener, which writes the shared address field.
	   */
	  private void reverseGeoCode(LatLng latLng) {

	    	final GeoCoder coder = GeoCoder.newInstance();
	    	OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
	    		// 反地理编码查询结果回调函数
	    		@Override
	    		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
	    			// The coder is destroyed as soon as the first answer arrives, so each GeoCoder
	    			// instance serves exactly one request.
	    			coder.destroy();

	    			if (result == null
	    					|| result.error != SearchResult.ERRORNO.NO_ERROR) {

	    			}
	    			// Takes the address of the first point of interest in the result and
	    			// overwrites the shared address field.
	    			address = result.getPoiList().get(0).address; 
	    			
	    			Log.i("result.getAddress()", result.getAddress());

	    		}

	    		@Override
	    		public void onGetGeoCodeResult(GeoCodeResult result) {
	    			//如果要求的位置没有找到（也就是说在全国都没有相对应的地点）
	    			if (result == null
	    					|| result.error != SearchResult.ERRORNO.NO_ERROR) {

	    			} else {

	    			}
	    		}
	    	};
	    	// The listener is attached before the request starts, so a result cannot arrive before
	    	// there is a listener to receive it.
	    	coder.setOnGetGeoCodeResultListener(listener);
	    	ReverseGeoCodeOption geoCodeOption = new ReverseGeoCodeOption().location(latLng);
	    	coder.reverseGeoCode(geoCodeOption);

	    }

	/**
	 * Item ids are the positions themselves, so an id follows the index and not the invite when
	 * the list changes.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemCount() {
		// Counts every invite in the list, since no header row is added to the count.
		return mInformationList.size();
	}

}
