/*
 * Feeds a RecyclerView whose first row is a bar of three sort tabs and whose other rows each show
 * one Invites entry from a list passed in by the caller. Adapter positions are shifted by
 * HEADVIEW_SIZE, so row n shows list element n−1. onBindViewHolder fills each row from that entry:
 * creator avatar, photos, distance, a countdown to the start time, an announcement, limits,
 * participant avatars, a geocoded address, and either a route block or a venue block. Share, go,
 * join, route and sort clicks go to the CreateShareView set through setICircleView, together with
 * a CommentConfig carrying the row's list index. The static Utils debounce lets the join button
 * accept at most one tap per 2.5 seconds across all rows.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.synono.android.move.R;
import com.synono.android.move.bean.CommentConfig;
import com.synono.android.view.CreateShareView;
import com.synono.android.view.NearbyOfShuoMClickableSpan;
import com.synono.android.widget.ImagePagerActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;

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

/**
 * Mixes two row kinds in one list; because it extends the raw RecyclerView.Adapter,
 * onBindViewHolder casts each holder back to PopupSortHolder or HeaderViewHolder according to
 * getItemViewType.
 */
public class DydListViewAdapter extends RecyclerView.Adapter {

    // 内容类型
   public static final int TYPE_HEAD = 0;
    /**
     * Returned only for position 1; onCreateViewHolder treats it like every other non-head type
     * and builds an invitation row.
     */
    public static final int TYPE_URL = 1;
    //头布局，size为1
    public static final int HEADVIEW_SIZE = 1;

    /**
     * Must be non-null, because getItemCount calls size() on it without a check. Click handlers
     * read it again at tap time, so replacing it changes what later taps report.
     */
    private List<Invites> mInformationList;

    private LayoutInflater mLayoutInflater;

    private Context mContext = null;

    /**
     * Overwritten with the row's geocoded address on every bind of a row that has coordinates, so
     * it holds the value for the last bound row rather than a per-row value.
     */
    public String address=null;
    public LatLng starlatlng,endlatlng;
        public String endadd = null;
        public String staradd = null;

    private long exitTime = 0;

    /**
     * Receiver of all sort-bar and row actions; handlers call it without a null check, so
     * setICircleView must run before the user can tap.
     */
    public CreateShareView icirview;

    /**
     * Stores the given list reference as it is, so later changes the caller makes to that list
     * show up here.
     */
    public DydListViewAdapter(Context context, List<Invites> informationList) {

        mContext = context;
        mInformationList = informationList;
        if (mLayoutInflater == null) {
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

    }


    /**
     * Swaps in a new list without notifying the RecyclerView; the caller must call a notify method
     * afterwards for the rows to redraw.
     */
    public void setInformationList(List<Invites> informationList) {

        this.mInformationList = informationList;
    }
    public void setICircleView(CreateShareView iCircleView) {

        icirview = iCircleView;
    }
    /**
     * Position 0 maps to TYPE_HEAD and position 1 to TYPE_URL; any later position returns itself
     * (position 4 gives type 4). Every item row past the second therefore has its own type, and
     * RecyclerView keeps a separate holder pool for each type.
     */
    @Override
    public int getItemViewType(int position) {
        // 其余位置直接以位置作为类型
        int type = position;
        if (position == 0) {
            type = TYPE_HEAD;
        }
        if (position == 1) {
            type = TYPE_URL;
        }
        return type;
    }
    /**
     * Only TYPE_HEAD inflates the sort bar; every other type, including TYPE_URL and the types
     * taken from positions, inflates the invitation row layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == TYPE_HEAD) {

            View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dyd_popupsort_layout, parent, false);
            return  viewHolder = new PopupSortHolder(headView);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dyd_nearly_listitem, parent, false);

            return viewHolder = new HeaderViewHolder(view);
        }

    }

    /**
     * Position 0 only wires the sort tabs; every other position binds list entry position − 1.
     * Most views are written only when the entry has a value. Where the new entry's value is null,
     * empty or an unlisted code, a recycled row keeps the text or image of the entry it showed
     * before.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == TYPE_HEAD) {
            final PopupSortHolder holder = (PopupSortHolder) viewHolder;

            // Each sort tab builds a fresh, empty CommentConfig and passes the tapped layout plus
            // its label view to the matching icirview method.
            holder.suppzonghe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentConfig commentConfig = new CommentConfig();

                    icirview.supp_zonghe(commentConfig,holder.suppzonghe,holder.productzhonghe);
                }
            });
            holder.suppjuli.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentConfig commentConfig = new CommentConfig();

                    icirview.supp_paixu(commentConfig,holder.suppjuli,holder.sortjuli);

                }
            });

            holder.suppsex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentConfig commentConfig = new CommentConfig();

                    icirview.supp_gender(commentConfig,holder.suppsex,holder.activitysex);

                }
            });

        }else {
            // Captured as final so each listener reports the row it was bound to; adapter position
            // 5 gives list index 4.
            final int circlePosition = position - HEADVIEW_SIZE;
            try {
                final HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
                // Every later write in this method goes through this shared field, which now
                // points at this row's holder; the listeners capture the local final copy instead.
                this.holder = (HeaderViewHolder) viewHolder;
                this.holder.linear_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentConfig commentConfig = new CommentConfig();
                        commentConfig.circlePosition = circlePosition;

                        icirview.showSharecreate(commentConfig,holder.linear_share);
                    }
                });
                this.holder.linear_go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entry is looked up when the user taps, not at bind time, so the tap
                        // uses whichever list is current then.
                        Invites Track = mInformationList.get(circlePosition);
                        CommentConfig commentConfig = new CommentConfig();
                        commentConfig.circlePosition = circlePosition;
                        String Strtrack = Track .getTrack_points();
                        icirview.comehere(commentConfig,Strtrack);
                    }
                });
                this.holder.btn_jiaru.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Uses the debounce shared by all rows, so a second tap on any row within
                        // 2.5 seconds of the last accepted tap is ignored.
                        if (!Utils.isFastDoubleClick()) {
                            CommentConfig commentConfig = new CommentConfig();
                            commentConfig.circlePosition = circlePosition;
                            icirview.create_btn(commentConfig,holder.btn_jiaru);

                        }
                    }
                });
                this.holder.roadmap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Invites Track_pointsinformation = mInformationList.get(circlePosition);
                        CommentConfig commentConfig = new CommentConfig();
                        commentConfig.circlePosition = circlePosition;
                        String Strtrack = Track_pointsinformation .getTrack_points();
                        String Strtype = Track_pointsinformation.getTagname();
                        icirview.roadmapcomehere(commentConfig,Strtrack,Strtype);
                    }
                });
                // With an empty list getItemCount yields only the header, so in practice an item
                // row reaching here always has an entry at circlePosition.
                if (mInformationList != null&&mInformationList.size()>0) {
                    Invites information = mInformationList.get(circlePosition);
                    // Read before the checks below, so the creator object must be present on every
                    // entry.
                    String imgUrl=information.getCreater().getAvatar();
                    // A joined value of "0" or "1" picks one of the two join-button backgrounds;
                    // any other value keeps the background the recycled button already had.
                    if(information.getJoined()!=null&&!information.getJoined().equals("")){
                        if(information.getJoined().equals("0")){
                            this.holder.btn_jiaru.setBackgroundResource(R.mipmap.gym_jiaruyaoyue);
                        }else if(information.getJoined().equals("1")){
                            this.holder.btn_jiaru.setBackgroundResource(R.mipmap.gym_jiaruyao);
                        }
                    }

                    // Photo counts 1 to 6 each pick a matching badge image; a null list, zero
                    // photos or more than six leaves the badge unchanged.
                    if(information.getPhotos()==null){
                    }else if(information.getPhotos().size()==1){
                        this.holder.img_count.setImageResource(R.mipmap.bai1);
                    }else if(information.getPhotos().size()==2){
                        this.holder.img_count.setImageResource(R.mipmap.bai2);
                    }else if(information.getPhotos().size()==3){
                        this.holder.img_count.setImageResource(R.mipmap.bai3);
                    }else if(information.getPhotos().size()==4){
                        this.holder.img_count.setImageResource(R.mipmap.bai4);
                    }else if(information.getPhotos().size()==5){
                        this.holder.img_count.setImageResource(R.mipmap.bai5);
                    }else if(information.getPhotos().size()==6){
                        this.holder.img_count.setImageResource(R.mipmap.bai6);
                    }



                    if(information.getPhotos()!=null&&information.getPhotos().size()>0){
                        // 点击后预览图片
                        final List<String> photos = new ArrayList<>();

                        // Collects only the URLs, in list order, so the image pager below receives
                        // a plain string list.
                        for (com.synono.android.model.photos photos2: information.getPhotos()) {
                            String img = photos2.getUrl();
                            photos.add(img);
                        }

                        //封面图
                        final String img_photos=photos.get(0);
                        // The first URL is the cover; a null or empty first URL skips both the
                        // cover load and its click handler.
                        if(img_photos!=null&&!img_photos.equals("")){
                            new RoundedTransformationBuilder()
                                    .cornerRadiusDp(5)
                                    .oval(false)
                                    .build();
                            // Picasso loads the image asynchronously and shows the grdy_ee color
                            // while loading or when the load fails.
                            Picasso.with(mContext)
                                    .load(img_photos)
                                    .placeholder(R.color.grdy_ee)
                                    .error(R.color.grdy_ee)
                                    .into(this.holder.photos_image);
                            // 点击后预览图片
                            this.holder.photos_image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The pager opens at index 0 with every photo URL, and
                                    // receives the tapped view's measured width and height.
                                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
                                    ImagePagerActivity.startImagePagerActivity(mContext, photos, 0, imageSize);
                                }
                            });
                        }
                        }
                        if(information.getLocale()!=null&&!information.getLocale().equals("")){
                            this.holder.txt_mingzi.setText(information.getLocale());
                        }
                        // When the avatar URL is missing, the bundled default profile image is
                        // loaded, so a recycled row never keeps another creator's avatar.
                        if(imgUrl!=null&&!imgUrl.equals("")){
                            Picasso.with(mContext)
                                    .load(imgUrl)
                                    .placeholder(R.mipmap.userprofile)
                                    .error(R.mipmap.userprofile)
                                    .into(this.holder.img_touxiang);
                        }else{
                            Picasso.with(mContext).load(R.mipmap.userprofile).into(this.holder.img_touxiang);
                        }

                        // getDistance() must return a non-null object for every entry.
                        if(information.getDistance().getKm()!=null&&!information.getDistance().getKm().equals("")){
                            if(( information.getDistance().getKm()).equals(0)){
                                this.holder.txt_gongli.setText(information.getDistance().getKm() + "km");
                            }else {
                                // Keeps at most one decimal place: "3.46" prints as "3.5km", and
                                // "2.0" prints as "2km" because the # pattern drops a trailing
                                // zero.
                                DecimalFormat df = new DecimalFormat("#.#");
                                double kmm = Double.parseDouble(information.getDistance().getKm());

                                this.holder.txt_gongli.setText(df.format(kmm) + "km");
                            }


                        }
                        // The guard tests getDuration, but the countdown is computed from
                        // getStart_time, which must be in yyyy-MM-dd HH:mm form.
                        if(information.getDuration()!=null&&!information.getDuration().equals("")){

                            Log.i("start_time",information.getStart_time());
                            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");     //设置日期格式
                            SimpleDateFormat sdf = new SimpleDateFormat(
                                    "yyyy-MM-dd HH-mm-ss", Locale.getDefault());
                            // A parse failure is caught and ignored, leaving the countdown views
                            // as the recycled row had them.
                            try {
                                String timenow = information.getStart_time();
                                Date d1 = df.parse(timenow);

                                // The current time is formatted and parsed back, which drops
                                // milliseconds, so diff is a whole number of seconds.
                                String time = sdf.format(new Date());
                                Date d2 = sdf.parse(time);

                                    long diff = d1.getTime() - d2.getTime();// 这样得到的差值是毫秒级别

                                    // For example, a diff of 95,415,000 ms gives days 1, hours
                                    // (95,415,000 − 86,400,000) / 3,600,000 = 2, and minutes
                                    // (9,015,000 − 7,200,000) / 60,000 = 30, so the row shows 1 天
                                    // 2 时 30 分. A start time at or before now takes the else
                                    // branch.
                                    if (diff > 0) {
                                        long days = diff / (1000 * 60 * 60 * 24);

                                        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                                        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                                        long minute = diff / 1000 - 24 * days * 60 * 60 - hours * 60 * 60 - minutes * 60;

                                        this.holder.txt_daojishi.setTextColor(mContext.getResources().getColor(R.color.gray));
                                        this.holder.txt_daojishi.setText("邀约倒计时");

                                        if(days>0){
                                            this.holder.txt_daojishi_shi.setVisibility(View.VISIBLE);
                                            this.holder.txt_daojishi_shi.setText(String.valueOf(days));

                                            this.holder.txt_daojishi_shi1.setVisibility(View.VISIBLE);
                                            this.holder.txt_daojishi_shi1.setText("天");
                                        }else{
                                            this.holder.txt_daojishi_shi.setVisibility(View.VISIBLE);
                                            // With less than a day left the day slot shows "00",
                                            // while the hours and minutes below are never
                                            // zero-padded.
                                            this.holder.txt_daojishi_shi.setText("00");

                                            this.holder.txt_daojishi_shi1.setVisibility(View.VISIBLE);
                                            this.holder.txt_daojishi_shi1.setText("天");
                                        }



                                        this.holder.txt_daojishi_fen.setVisibility(View.VISIBLE);
                                        this.holder.txt_daojishi_fen.setText(String.valueOf(hours));

                                        this.holder.txt_daojishi_fen1.setVisibility(View.VISIBLE);
                                        this.holder.txt_daojishi_fen1.setText("时");

                                        this.holder.txt_daojishi_s.setVisibility(View.VISIBLE);
                                        this.holder.txt_daojishi_s.setText(String.valueOf(minutes));

                                        this.holder.txt_daojishi_s1.setVisibility(View.VISIBLE);
                                        this.holder.txt_daojishi_s1.setText("分");
                                    } else {

                                        // Hides all six countdown views and replaces the countdown
                                        // label with the gold in-progress text.
                                        this.holder.txt_daojishi_shi.setVisibility(View.GONE);
                                        this.holder.txt_daojishi_shi1.setVisibility(View.GONE);
                                        this.holder.txt_daojishi_fen.setVisibility(View.GONE);
                                        this.holder.txt_daojishi_fen1.setVisibility(View.GONE);
                                        this.holder.txt_daojishi_s.setVisibility(View.GONE);
                                        this.holder.txt_daojishi_s1.setVisibility(View.GONE);

                                        this.holder.txt_daojishi.setTextColor(mContext.getResources().getColor(R.color.gold));
                                        this.holder.txt_daojishi.setText("邀约进行中");
                                    }
                                } catch(Exception e){
                                }

                            }
                            if(information.getWel_message()!=null&&!information.getWel_message().equals("")){

                                SpannableStringBuilder builder = new SpannableStringBuilder();

                                SpannableString spanstr = new SpannableString("公告:");

                                ClickableSpan spanss = new NearbyOfShuoMClickableSpan("公告:",mContext);

                                // The span runs from index 0 to 3, which covers exactly the
                                // three-character label, so only the prefix is clickable and the
                                // appended message is plain text.
                                spanstr.setSpan(spanss,0,3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                                builder.append(spanstr);
                                builder.append(information.getWel_message());

                                this.holder.txt_gonggao.setText(builder);

                            }

                        // Codes "0", "1" and "2" map to no restriction, men only and women only;
                        // any other code leaves the previous text in place.
                        if(information.getGender()!=null&&!information.getGender().equals("")){
                                if(information.getGender().equals("0")){
                                    this.holder.grender.setText("男女不限");
                                }else if(information.getGender().equals("1")){
                                    this.holder.grender.setText("仅限男生");
                                }else if(information.getGender().equals("2")){
                                    this.holder.grender.setText("仅限女生");
                                }
                            }
                            if(information.getPeople_num()!=null&&!information.getPeople_num().equals("")){
                                // "0" means no limit; any other value is shown as it is inside the
                                // limit label, so "8" becomes 限8人.
                                if(information.getPeople_num().equals("0")){
                                    this.holder.person.setText("人数不限");
                                }else {
                                    this.holder.person.setText("限"+information.getPeople_num()+"人");
                                }

                            }

                        if(information.getParticipators()!=null&&information.getParticipators().size()>0) {

                            // Copies the participants into a new list, so the nested adapter gets
                            // its own list instance.
                            final List<participators> userstars = new ArrayList<>();
                            for (com.synono.android.model.participators stars : information.getParticipators()) {

                                userstars.add(stars);
                            }

                            // Finds the creator among the participants by comparing avatar URLs
                            // and sets the gender icon from that participant's code. If several
                            // participants match, the last one wins; if none match, the icon keeps
                            // its previous state. Each participant's avatar must be non-null.
                            for(int i=0;i<userstars.size();i++){
                                participators user_stars=userstars.get(i);
                                if(user_stars.getAvatar().equals(information.getCreater().getAvatar())){
                                    if(user_stars.getGender().equals("0")){
                                        this.holder.imggender.setVisibility(View.GONE);
                                    }else if(user_stars.getGender().equals("1")){
                                        this.holder.imggender.setVisibility(View.VISIBLE);
                                        this.holder.imggender.setImageResource(R.mipmap.nearbyman);
                                    }else if(user_stars.getGender().equals("2")){
                                        this.holder.imggender.setVisibility(View.VISIBLE);
                                        this.holder.imggender.setImageResource(R.mipmap.nearbywoman);
                                    }
                                }
                            }

                            // A new horizontal layout manager and a new RecylerViewAdapter are
                            // created each time this row is bound.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                            linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);//横向

                                this.holder.recylerview.setLayoutManager(linearLayoutManager);
                                RecylerViewAdapter mAdapter = new RecylerViewAdapter(mContext, userstars);
                                this.holder.recylerview.setAdapter(mAdapter);
                                this.holder.recylerview.setVisibility(View.VISIBLE);
                            }else{
                            this.holder.recylerview.setVisibility(View.GONE);
                        }

                        // Only longitude is checked, so latitude must also hold a number that
                        // parses.
                        if (information.getLongitude()!= null && !information.getLongitude().equals("")) {
                            Double longitude = Double.parseDouble(information.getLongitude()); //构建 经纬度
                            Double latitude = Double.parseDouble(information.getLatitude()); //构建 经纬度
                            LatLng ll = new LatLng(latitude, longitude);

                            GeoPoint point = new GeoPoint(latitude, longitude);

                            // Calls the platform Geocoder synchronously on the binding thread, and
                            // also stores the result in the shared address field.
                            address = getLocationAddress(point);

                            this.holder.dis.setText(address);
                        }

                            // Running and bicycle invitations show the route block (start, end and
                            // date); every other tag shows the venue block. getTagname must be
                            // non-null.
                            if(information.getTagname().equals("running")||information.getTagname().equals("bicycle")){

                            this.holder.venueaddress.setVisibility(View.GONE);
                            this.holder.sta_item.setVisibility(View.VISIBLE);
                            this.holder.end_item.setVisibility(View.VISIBLE);
                            this.holder.type_plann.setVisibility(View.VISIBLE);
                            this.holder.ordinary.setVisibility(View.GONE);


                            String time=information.getStart_time();
                            Log.i("time",time);
                            SimpleDateFormat times = new SimpleDateFormat("yyyy-MM-dd");
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                            try {
                                String formattedDate = String.valueOf(times.parse(time));
                                // getWeek parses only the leading yyyy-MM-dd part of this same
                                // string.
                                String week = getWeek(time);
                                // Calendar.MONTH is zero-based, which is why 1 is added below. The
                                // hour comes from the 24-hour field, and none of the numbers is
                                // zero-padded, so 9:05 shows as "9" and "5".
                                Date d1=df.parse(time);

                                Calendar calendar = Calendar.getInstance();

                                calendar.setTime(d1);


                                int year = calendar.get(Calendar.YEAR);
                                int month = calendar.get(Calendar.MONTH)+1;
                                int day = calendar.get(Calendar.DATE);
                                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                int Minute = calendar.get(Calendar.MINUTE);
                                String months = String.valueOf(month);
                                this.holder.txt_month.setText(months);

                                String days = String.valueOf(day);
                                this.holder.txt_day.setText(days);

                                this.holder.txt_week.setText(week);

                                String hours = String.valueOf(hour);
                                this.holder.txt_hour.setText(hours);

                                String Minutes = String.valueOf(Minute);
                                this.holder.txt_minute.setText(Minutes);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                            // getTrack_location() must be non-null for route tags.
                            information.getTrack_location().getStart_location();

                            this.holder.stradd.setText(information.getTrack_location().getStart_location());

                            information.getTrack_location().getEnd_location();

                            this.holder.endadd.setText(information.getTrack_location().getEnd_location());

                        }else {
                            this.holder.venueaddress.setVisibility(View.VISIBLE);
                            this.holder.sta_item.setVisibility(View.GONE);
                            this.holder.end_item.setVisibility(View.GONE);
                            this.holder.type_plann.setVisibility(View.GONE);
                            this.holder.ordinary.setVisibility(View.VISIBLE);
                        }



                        }
                    } catch (OutOfMemoryError e) {

                        // Only OutOfMemoryError is caught around the whole row binding; when it
                        // occurs the row stays partly bound and the error is only printed.
                        e.printStackTrace();
                    }

                }
    }

    /**
     * Holds the global click debounce; lastClickTime is static, so every adapter instance and
     * every row share one window.
     */
    public static class Utils {

        public static long lastClickTime;

        /**
         * Returns true when the last accepted tap is less than 2500 ms old, and then leaves
         * lastClickTime unchanged. For example, after a tap accepted at 10,000 ms, a tap at 11,000
         * has a gap of 1,000 and is rejected, while a tap at 12,600 has a gap of 2,600 and is
         * accepted and recorded. A zero or negative gap counts as accepted.
         */
        public static boolean isFastDoubleClick() {
            long time = System.currentTimeMillis();
            long timeD = time - lastClickTime;
            if ( 0 < timeD && timeD < 2500) {
                return true;
            }
            lastClickTime = time;
            return false;
        }

    }


    /**
     * Returns one weekday character based on DAY_OF_WEEK: 1 (Sunday) gives 天, and 2 through 7 give
     * 一 through 六. DateFormat.parse reads only the leading yyyy-MM-dd, so a full start time also
     * works. If parsing fails, the Calendar keeps the current date and today's weekday is
     * returned.
     */
    private String getWeek(String pTime) {

        String Week = "";

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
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
    private String getLocationAddress(GeoPoint point) {

        String add = "";
        Geocoder geoCoder = new Geocoder(
                mContext, Locale.getDefault());
        try {
            List<Address> addresses = geoCoder.getFromLocation(
                    point.getLatitudeE6(), point.getLongitudeE6(),
                    10);
            if (addresses != null && addresses.size() > 0) {

                Address address = addresses.get(0);
                int maxLine = address.getMaxAddressLineIndex();
                if (maxLine >= 2) {
                    add = address.getAddressLine(1) + address.getAddressLine(2);
                } else {
                    add = address.getAddressLine(maxLine == 0 ? 0 : 1);
                }

            }
        } catch (IOException e) {
            add = "";
            e.printStackTrace();
        }
        return add;

    }

    /**
     * Starts an asynchronous Baidu reverse geocode for ll. The result arrives later in the
     * listener, which writes the first POI's address into the shared address field instead of
     * returning it.
     */
    private void reverseGeoCode(LatLng ll) {

        // 创建地理编码检索实例

        final GeoCoder geoCoder = GeoCoder.newInstance();

        // 设置反地理编码结果回调
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {

            public void onGetGeoCodeResult(GeoCodeResult result) {

                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                }
            }

            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // The GeoCoder is released as soon as the reverse result arrives, whether or not
                // the request succeeded, so each instance serves exactly one request.
                geoCoder.destroy();
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                }else {

                    address = result.getPoiList().get(0).address;

                    Log.i("result.getAddress()", result.getAddress());



                }
            }
        };
        // The listener is registered before the request is sent, so the result has somewhere to be
        // delivered.
        geoCoder.setOnGetGeoCodeResultListener(listener);
        // 发起反地理编码请求(经纬度->地址信息)
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        // 设置反地理编码位置坐标
        reverseGeoCodeOption.location(ll);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);


    }

    /**
     * Uses the adapter position as the id, so ids follow positions rather than the entries shown
     * there.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Adds one row for the sort bar, so an empty list still yields the header on its own.
     */
    @Override
    public int getItemCount() {
        return mInformationList.size() + HEADVIEW_SIZE;
    }


    /**
     * Holds the three tappable sort tabs and their label text views; each click handler passes a
     * tab together with its own label.
     */
    public class PopupSortHolder extends RecyclerView.ViewHolder {

        private LinearLayout suppzonghe ;
        private LinearLayout suppjuli ;
        private LinearLayout suppsex ;
        private TextView productzhonghe;
        private TextView sortjuli;
        private TextView activitysex;

        public PopupSortHolder(View itemView) {
            super(itemView);

            suppzonghe = (LinearLayout) itemView.findViewById(R.id.supplier_list_zonghe);
            suppjuli = (LinearLayout) itemView.findViewById(R.id.supplier_list_juli);
            suppsex = (LinearLayout) itemView.findViewById(R.id.supplier_list_sex);


            productzhonghe = (TextView) itemView.findViewById(R.id.supplier_zonghe);
            sortjuli = (TextView) itemView.findViewById(R.id.supplier_juli);
            activitysex =(TextView) itemView.findViewById(R.id.supplier_sex);


        }
    }
    /**
     * Reassigned on every item bind, so it always refers to the most recently bound row.
     */
    HeaderViewHolder holder = null;
    /**
     * Holds every view of one invitation row; onBindViewHolder reads and writes these public
     * fields directly through the shared holder field.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView  img_touxiang,photos_image;
        public TextView  txt_mingzi,txt_gongli,txt_daojishi,txt_gonggao;
        public TextView txt_daojishi_shi,txt_daojishi_shi1,txt_daojishi_fen,txt_daojishi_fen1;
        public TextView txt_daojishi_s,txt_daojishi_s1;

        public ImageView img_count;
        public TextView grender,sum,person;
        public LinearLayout linear_share,linear_go;
        public Button btn_jiaru;
        public RecyclerView recylerview;

        public TextView dis;
        public ImageView imggender;

        public LinearLayout venueaddress,sta_item,end_item;
        public TextView stradd,endadd;

        public LinearLayout roadmap;
        public LinearLayout ordinary,type_plann;
        public TextView txt_month,txt_day,txt_week,txt_hour,txt_minute;




        /**
         * Looks up every view once per inflated row; the stored references are reused each time
         * RecyclerView rebinds this holder to another entry.
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);

            img_touxiang = (RoundedImageView) itemView.findViewById(R.id.img_tongxiang);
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

            photos_image =  (RoundedImageView) itemView.findViewById(R.id.photos_create);


            grender = (TextView) itemView.findViewById(R.id.grender);
            sum = (TextView) itemView.findViewById(R.id.sum);
            person = (TextView) itemView.findViewById(R.id.person);
            img_count = (ImageView) itemView.findViewById(R.id.img_count);
            linear_share=(LinearLayout) itemView.findViewById(R.id.linear_share);
            linear_go=(LinearLayout) itemView.findViewById(R.id.linear_go);

            roadmap=(LinearLayout) itemView.findViewById(R.id.roadmap);

            btn_jiaru = (Button) itemView.findViewById(R.id.btn_jiaru);


            recylerview =(RecyclerView) itemView.findViewById(R.id.recylerview_avatar);


            dis = (TextView) itemView.findViewById(R.id.dis);
            imggender = (ImageView) itemView.findViewById(R.id.img_gender);

            venueaddress =(LinearLayout) itemView.findViewById(R.id.venueaddress);
            sta_item =(LinearLayout) itemView.findViewById(R.id.sta_item);
            end_item =(LinearLayout) itemView.findViewById(R.id.end_item);

            stradd =(TextView) itemView.findViewById(R.id.stradd);
            endadd =(TextView) itemView.findViewById(R.id.endadd);
            ordinary  =(LinearLayout) itemView.findViewById(R.id.ordinary);
            type_plann = (LinearLayout) itemView.findViewById(R.id.type_plann);
            txt_month = (TextView) itemView.findViewById(R.id.txt_month);

            txt_day = (TextView) itemView.findViewById(R.id.txt_day);
            txt_week = (TextView) itemView.findViewById(R.id.txt_week);

            txt_hour = (TextView) itemView.findViewById(R.id.txt_hour);
            txt_minute = (TextView) itemView.findViewById(R.id.txt_minute);
        }
    }


}
