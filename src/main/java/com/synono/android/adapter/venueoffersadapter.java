/*
 * Feeds a RecyclerView that lists a venue's offers below two fixed rows: a slideshow header at
 * position 0 and a venue details row at position 1, with offer i shown at position i + 2.
 * onCreateViewHolder inflates one of three layouts by view type, and onBindViewHolder fills it
 * from the offer list, the venue data and the strings given to the constructor. Join, share and
 * phone clicks are packed into CommentConfig objects and passed to the CreateShareView set through
 * setICircleView, so that view must be set before any click. Avatars load through a Volley
 * ImageLoader, or through returnBitMap, which downloads on a background thread and posts the
 * bitmap to mHandler together with the row captured when the call was made.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.synono.android.model.Thevenueoffers;
import com.synono.android.model.VenuedetailsData;
import com.synono.android.model.participators;
import com.synono.android.move.R;
import com.synono.android.move.bean.CommentConfig;
import com.synono.android.move.pic.BitmapCache;
import com.synono.android.view.CircleImageView;
import com.synono.android.view.CreateShareView;
import com.synono.android.view.RoundImageView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class venueoffersadapter extends RecyclerView.Adapter{
	private LayoutInflater mLayoutInflater;
	private RequestQueue queue;
	private ImageLoader imageLoader;
	private List<Thevenueoffers> mInformationList;
	private Context mContext = null;
	private Bitmap bitmap = null;
	private PopupWindow popMenu;
	public CreateShareView icirview;
	/**
	 * View types by position: TYPE_HEAD is the slideshow row, TYPE_URL the venue details row, and
	 * TYPE_IMAGE each offer row.
	 */
	public static final int TYPE_URL = 1;
	public static final int TYPE_IMAGE = 2;
	public static final int TYPE_HEAD = 0;
	public static final int HEADVIEW_SIZE = 2;//HeadView的Size
	/**
	 * Never assigned in this class; the phone number shown comes from venDatas instead.
	 */
	String ipone;
	/**
	 * Venue address shown in the details row; reverseGeoCode can overwrite it, and the new value
	 * appears on the next bind of that row.
	 */
	String address;
	VenuedetailsData venDatas;
	String Venuenames;
	/**
	 * Receives every click callback, so it must be set before the first click on a phone number,
	 * join button or share area.
	 */
	public void setICircleView(CreateShareView iCircleView) {
		this.icirview = iCircleView;
	}
	
    /**
     * Each adapter builds its own Volley request queue and an ImageLoader backed by a BitmapCache,
     * which serve the avatar URLs of the offer rows.
     */
    public venueoffersadapter(Context context, List<Thevenueoffers> informationList,String Venueaddress,VenuedetailsData venData,String Venuename) {

        mContext = context;
        mInformationList = informationList;
        address = Venueaddress;
        venDatas = venData;
        Venuenames = Venuename;
        // 创建cache
        queue = Volley.newRequestQueue(mContext);
        imageLoader = new ImageLoader(queue, new BitmapCache());

		if (mLayoutInflater == null) {
			mLayoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
    }

   /**
    * Only swaps the list reference; the caller must notify the adapter so that RecyclerView picks
    * up the new count and contents.
    */
   public void setInformationList(List<Thevenueoffers> informationList) {
		this.mInformationList = informationList;
	}
	@Override
	public int getItemViewType(int position) {
		// Position 0 is the slideshow header, 1 the venue details, and every later position an
		// offer.
		if(position == 0){
			return TYPE_HEAD;
		}
		else if(position == 1){
			return TYPE_URL;
		}
		else{
			return TYPE_IMAGE;
		}
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		if(viewType == TYPE_HEAD){
			View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dydslideshowview_changguannei,
					parent, false);
			viewHolder = new CircleViewHolder(headView);
		}
		else if(viewType == TYPE_URL){
			View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dydvenuedetails,
					parent, false);
			viewHolder = new PopupSortHolder(headView);
		}
		else if(viewType == TYPE_IMAGE){
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dyd_venue_listitem,
	                parent, false);
			viewHolder = new HeaderViewHolder(view);
		}
		return viewHolder;
	}
	/**
	 * Most recently bound offer row. returnBitMap captures it, so mHandler writes a downloaded
	 * avatar into the row that requested it.
	 */
	HeaderViewHolder holder = null;
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
		if(getItemViewType(position) == TYPE_HEAD){
		}
		else if(getItemViewType(position) == TYPE_URL){
			PopupSortHolder holder = (PopupSortHolder) viewHolder;
			// Empty phone or address values leave the layout's existing text in place.
			if(venDatas.getTelephone() != null && !venDatas.getTelephone().equals("")){
				Log.i("ven", venDatas.getTelephone());
				holder.iphone.setText(venDatas.getTelephone());
			}
			if(address != null && !address.equals("")){
				holder.address.setText(address);
				
			}
			holder.iphone.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Only the phone number is filled in, and the rest of the config is left at
					// its defaults for supp_ipone.
					CommentConfig config = new CommentConfig();
					config.ipone = venDatas.getTelephone();
					icirview.supp_ipone(config);
				}
			});
			// the venue's full details: the screen's onClick opens them
			holder.btn_cgxq.setOnClickListener((View.OnClickListener) mContext);
			
		}
		else if(getItemViewType(position) == TYPE_IMAGE){
			// Rows 0 and 1 are the two fixed header rows, so offer rows map to list index
			// position - HEADVIEW_SIZE.
			final int circlePosition = position - HEADVIEW_SIZE;
	        HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
	        // Stored in the field so that a later returnBitMap call captures this row as its
	        // target.
	        this.holder = holder;
	        this.holder.btn_jiaru.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CommentConfig config = new CommentConfig();
	                // The config carries the offer's list index, not the adapter position, so the
	                // callback can look the offer up in the list directly.
	                config.circlePosition = circlePosition;
					icirview.create_btn(config,(Button) v);
				}
			});
	        this.holder.linear_share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CommentConfig config = new CommentConfig();
					config.circlePosition = circlePosition;
					icirview.showSharecreate(config, (LinearLayout) v);
				}
			});
	        if(mInformationList != null && mInformationList.size()>0){
				Thevenueoffers information = mInformationList.get(circlePosition);
				String imgUrl = information.getCreater().getAvatar();
				if(information.getJoined() != null && !information.getJoined().equals("")){
					// A joined value of "0" and one of "1" pick different button images; any other
					// value keeps the current background.
					if(information.getJoined().equals("0")){
						this.holder.btn_jiaru.setBackgroundResource(R.mipmap.gym_jiaruyaoyue);
					}else if(information.getJoined().equals("1")){
						this.holder.btn_jiaru.setBackgroundResource(R.mipmap.gym_jiaruyao);
					}
				}
				// Every offer row shows the venue name passed to the constructor, not a name taken
				// from the offer.
				if(Venuenames != null && !Venuenames.equals("")){
					this.holder.txt_mingzi.setText(Venuenames);
				}
				// A non-empty URL goes through Volley and the shared cache; otherwise returnBitMap
				// is called with the value as it is.
				if(imgUrl != null && !imgUrl.equals("")){
					this.holder.img_touxiang.setImageUrl(imgUrl, imageLoader);
				}else{
					returnBitMap(imgUrl);
				}
				 if(information.getDuration() != null && !information.getDuration().equals("")){
					 try
					 {
						 // The created time is parsed at minute precision, while the current time
						 // is formatted and parsed back with sdf to drop its milliseconds, so diff
						 // is whole seconds since creation.
						 DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");  
					     SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss",Locale.getDefault());  
					     String timenow = information.getCreated();
					     Date d1 = df.parse(timenow);
					     String time = sdf.format(new Date());  
					     long diff = (sdf.parse(time).getTime() - d1.getTime())/1000;  
					     // The duration is in seconds; the seconds left are converted to
					     // milliseconds. Example: duration 7200, created at 10:00, now 10:30:15
					     // gives diff 1815 and 5385000 ms left, which splits into 1 hour, 29
					     // minutes and 45 seconds.
					     long hoursnow = (Long.parseLong(information.getDuration())-diff)*1000;
					     // The display shows hours, minutes and seconds only, so with more than a
					     // day left, only the hours beyond the whole days are shown.
					     if(hoursnow > 0){
						     //计算差多少天  
							 long days = hoursnow / (1000 * 60 * 60 * 24);  
							 //计算差多少小时  
							 long hours = (hoursnow-days*(1000 * 60 * 60 *24))/(1000* 60 * 60);  
							 //计算差多少分钟  
							 long minutes = (hoursnow-days*(1000 * 60 * 60 *24)-hours*(1000 * 60 * 60 ))/(1000* 60);  
							 long s = hoursnow/1000-days*24*60*60-hours*60*60-minutes*60;
							 this.holder.txt_daojishi.setTextColor(mContext.getResources().getColor(R.color.black));
							 this.holder.txt_daojishi.setText("邀约倒计时");
							 // The hour fields are hidden when less than an hour remains, while
							 // minutes and seconds are always shown, even when they are zero.
							 if(hours>0){
								 this.holder.txt_daojishi_shi.setVisibility(View.VISIBLE);
								 this.holder.txt_daojishi_shi.setText(String.valueOf(hours));
								 this.holder.txt_daojishi_shi1.setVisibility(View.VISIBLE);
								 this.holder.txt_daojishi_shi1.setText("时");
							 }else{
								 this.holder.txt_daojishi_shi.setVisibility(View.GONE);
								 this.holder.txt_daojishi_shi1.setVisibility(View.GONE);
							 }
							 this.holder.txt_daojishi_fen.setVisibility(View.VISIBLE);
							 this.holder.txt_daojishi_fen.setText(String.valueOf(minutes));
							 this.holder.txt_daojishi_fen1.setVisibility(View.VISIBLE);
							 this.holder.txt_daojishi_fen1.setText("分");
							 this.holder.txt_daojishi_s.setVisibility(View.VISIBLE);
							 this.holder.txt_daojishi_s.setText(String.valueOf(s));
							 this.holder.txt_daojishi_s1.setVisibility(View.VISIBLE);
							 this.holder.txt_daojishi_s1.setText("秒");
						}else{
							this.holder.txt_daojishi_shi.setVisibility(View.GONE);
							this.holder.txt_daojishi_shi1.setVisibility(View.GONE);
							this.holder.txt_daojishi_fen.setVisibility(View.GONE);
							this.holder.txt_daojishi_fen1.setVisibility(View.GONE);
							this.holder.txt_daojishi_s.setVisibility(View.GONE);
							this.holder.txt_daojishi_s1.setVisibility(View.GONE);
							this.holder.txt_daojishi.setTextColor(mContext.getResources().getColor(R.color.red));
							this.holder.txt_daojishi.setText("邀约已结束");
						}
					 }catch (Exception e){
					         
					    }
				 }
				 if(information.getWel_message() != null && !information.getWel_message().equals("")){
					 this.holder.txt_gonggao.setText(information.getWel_message());
				 }else{
					 // The text is cleared explicitly because recycled rows would otherwise keep
					 // the previous offer's message.
					 this.holder.txt_gonggao.setText("");
				 }
				 if(information.getGender() != null && !information.getGender().equals("")){
					 // Codes 0, 1 and 2 mean no limit, men only and women only; other codes leave
					 // the text unchanged.
					 if(information.getGender().equals("0")){
						 this.holder.grender.setText("男女不限"); 
					 }else if(information.getGender().equals("1")){
						 this.holder.grender.setText("仅限男生");  
					 }else if(information.getGender().equals("2")){
						 this.holder.grender.setText("仅限女生");  
					 }
				 }
				 if(information.getPeople_num() != null && !information.getPeople_num().equals("")){
					 this.holder.person.setText("共 "+information.getPeople_num()+"人"); 
				 }
				 if(information.getParticipators() != null && information.getParticipators().size()>0){
					 // Each bind copies the participants and gives the nested horizontal list a
					 // fresh layout manager and adapter.
					 List<participators> userstars = new ArrayList<participators>();
					 for (participators stars : information.getParticipators()) {
						 userstars.add(stars);
					 }
					 LinearLayoutManager linearLayoutManager= new LinearLayoutManager(mContext);
					 linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
					 this.holder.recylerview.setLayoutManager(linearLayoutManager);
					 RecylerViewAdapter mAdapter = new RecylerViewAdapter(mContext, userstars);  
					 this.holder.recylerview.setAdapter(mAdapter);
					 this.holder.recylerview.setVisibility(View.VISIBLE);
				 }else{
					 this.holder.recylerview.setVisibility(View.GONE);
				 }
				 
			 }
		}
	}
    /**
     * Starts an asynchronous Baidu reverse geocode of the given point; the reverse-result callback
     * destroys the coder and stores the address it found in the address field.
     */
    private void reverseGeoCode(LatLng latLng) {
        final GeoCoder geoCoder = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    // 详细地址获取失败
                }

            }
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                geoCoder.destroy();
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                }
                address = result.getAddress();
                Log.i("result.getAddress()", result.getAddress());
            }
        };
        geoCoder.setOnGetGeoCodeResultListener(listener);
        //以坐标的形式发起反编码
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));

    }
    /**
	 * Item的ViewHolder
	 */
	public class ListViewHolder {
		public RoundedImageView img_touxiang;
		public TextView txt_mingzi;
		public TextView txt_gongli;
		public TextView txt_daojishi;
		public TextView txt_daojishi_fen;
		public TextView txt_daojishi_fen1;
		public TextView txt_daojishi_s;
		public TextView txt_daojishi_s1;
		public TextView txt_gonggao;
		public RoundedImageView photos_image;
		public TextView grender;
		public TextView sum;
		public TextView person;
		public ImageView img_count;
		public RelativeLayout linear_share;
		public Button btn_jiaru;
	}

	@Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The two fixed rows are always counted, so the list needs an entry for every position
        // past them.
        return mInformationList.size()+HEADVIEW_SIZE;
    }
    /**
     * Offer row views from dyd_venue_listitem, looked up once per inflated row and reused on every
     * bind.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
    	public RecylerViewAdapter prcyleradapter;
      public CircleImageView img_touxiang;
      public TextView txt_mingzi;
  	public TextView txt_gongli;
  	public TextView txt_daojishi;
  	public TextView txt_daojishi_shi;
  	public TextView txt_daojishi_shi1;
  	public TextView txt_daojishi_fen;
  	public TextView txt_daojishi_fen1;
  	public TextView txt_daojishi_s;
  	public TextView txt_daojishi_s1;
  	public TextView txt_gonggao;
  	public CircleImageView photos_image;
  	public TextView grender;
  	public TextView sum;
  	public TextView person;
  	public ImageView img_count;
  	public Button btn_jiaru;
  	public RecyclerView recylerview;
  	public TextView dis;
  	public LinearLayout linear_share;
  	
      public HeaderViewHolder(View itemView) {
          super(itemView);
          img_touxiang = (CircleImageView) itemView.findViewById(R.id.img_tongxiang);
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
          photos_image = (CircleImageView) itemView.findViewById(R.id.photos_create);
          grender = (TextView) itemView.findViewById(R.id.grender);
          sum = (TextView) itemView.findViewById(R.id.sum);
          person = (TextView) itemView.findViewById(R.id.person);
          img_count = (ImageView) itemView.findViewById(R.id.img_count);
          btn_jiaru = (Button) itemView.findViewById(R.id.btn_jiaru);
          recylerview = (RecyclerView) itemView.findViewById(R.id.recylerview_avatar);
          dis = (TextView) itemView.findViewById(R.id.dis);
          linear_share = (LinearLayout) itemView.findViewById(R.id.linear_share);
      }
  }
    /**
     * Looks up the same ids as HeaderViewHolder but casts them to the ListViewHolder types.
     */
    private ListViewHolder getListViewHolder(View convertView) {
		ListViewHolder holder = new ListViewHolder();
		holder.img_touxiang = (RoundedImageView) convertView.findViewById(R.id.img_tongxiang);
		holder.txt_mingzi = (TextView) convertView.findViewById(R.id.txt_mingzi);
		holder.txt_gongli = (TextView) convertView.findViewById(R.id.txt_gongli);
		holder.txt_daojishi = (TextView) convertView.findViewById(R.id.txt_daojishi);
		holder.txt_daojishi_fen = (TextView) convertView.findViewById(R.id.txt_daojishi_fen);
		holder.txt_daojishi_fen1 = (TextView) convertView.findViewById(R.id.txt_daojishi_fen1);
		holder.txt_daojishi_s = (TextView) convertView.findViewById(R.id.txt_daojishi_s);
		holder.txt_daojishi_s1 = (TextView) convertView.findViewById(R.id.txt_daojishi_s1);
		holder.txt_gonggao = (TextView) convertView.findViewById(R.id.txt_gonggao);
		holder.photos_image = (RoundedImageView) convertView.findViewById(R.id.photos_create);
		holder.grender = (TextView) convertView.findViewById(R.id.grender);
		holder.sum = (TextView) convertView.findViewById(R.id.sum);
		holder.person = (TextView) convertView.findViewById(R.id.person);
		holder.img_count = (ImageView) convertView.findViewById(R.id.img_count);
		holder.linear_share = (RelativeLayout) convertView.findViewById(R.id.linear_share);
		holder.btn_jiaru = (Button) convertView.findViewById(R.id.btn_jiaru);
		
		return holder;
	}
    
	/**
	 * Views of the venue details row; btn_cgxq receives the context's click listener in
	 * onBindViewHolder.
	 */
	public class PopupSortHolder extends RecyclerView.ViewHolder {
		private TextView address;
		private TextView iphone;
		LinearLayout information;
		LinearLayout btn_cgxq;
		public PopupSortHolder(View itemView){
			super(itemView);
			address = (TextView) itemView.findViewById(R.id.address);
			iphone = (TextView) itemView.findViewById(R.id.iphone);
			information = (LinearLayout) itemView.findViewById(R.id.information);
			btn_cgxq = (LinearLayout) itemView.findViewById(R.id.btn_cgxq);
		}
	}
    /**
     * Views of the slideshow header row, which onBindViewHolder leaves unbound.
     */
    public class CircleViewHolder extends RecyclerView.ViewHolder {
		
		public ImageView img_lunbo;
		public RoundImageView img_touxiang;
		public TextView friend_name;
		
		public CircleViewHolder(View itemView) {
			super(itemView);
			img_lunbo = (ImageView) itemView.findViewById(R.id.img_lunbo);
			img_touxiang = (RoundImageView) itemView.findViewById(R.id.iv_head_img);
			friend_name = (TextView) itemView.findViewById(R.id.friend_name);
		}
	}

	public void returnBitMap(final String url) {
		// Captured before the thread starts, so the bitmap goes to the row bound most recently at
		// call time, even if other rows bind while the download runs.
		final HeaderViewHolder target = holder;
		new Thread() {
			@Override
			public void run() {
				try {
					URL myFileUrl = new URL(url);
					HttpURLConnection conn = (HttpURLConnection) myFileUrl
							.openConnection();
					conn.setDoInput(true);
					conn.connect();
					InputStream is = conn.getInputStream();
					// The result goes into the shared bitmap field, which is then sent together
					// with the target row.
					bitmap = BitmapFactory.decodeStream(is);
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// The message is sent whether or not the download succeeded, so the handler always
				// receives the pair.
				Message msg = new Message();
				msg.obj = new Object[]{target, bitmap};
				msg.what = 0;
				mHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * This Handler runs on the looper of the thread that creates the adapter, which is where the
	 * downloaded bitmap is set on the image view.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 0){
				// The message object is an array holding the target row first and the bitmap
				// second, as packed in returnBitMap.
				Object[] pair = (Object[]) msg.obj;
				Bitmap mbitmap = (Bitmap) pair[1];
				((HeaderViewHolder) pair[0]).img_touxiang.setImageBitmap(mbitmap);
			}
		}
	};
	
}
