/*
 * Shows a Baidu map for a route made of ordered points, which come either from the launching
 * Intent as Track_points or from the user panning the map and tapping the center pin when roadmap
 * is "7". Every change to the point list goes through Setline. Setline clears the map, redraws the
 * node markers, requests a walking route for each adjacent pair, and reverse-geocodes the first
 * and last points. The route and address answers arrive later in callbacks, which add route
 * overlays and fill address and endaddress. A location client keeps my_lats/my_lngs on the device
 * position, while a map-status listener keeps my_lat/my_lng on the map center. The create button
 * returns the points, their flat string and both addresses to the caller.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.synono.android.adapter.Dydnew_lineListViewAdapter;
import com.synono.android.homefragment.DydMyOrientationListener;
import com.synono.android.move.R;
import com.synono.android.swipemenulistview.SwipeMenu;
import com.synono.android.swipemenulistview.SwipeMenuCreator;
import com.synono.android.swipemenulistview.SwipeMenuItem;
import com.synono.android.swipemenulistview.SwipeMenuListView;
import com.synono.android.utils.OverlayManager;
import com.synono.android.utils.WalkingRouteOverlay;
import com.synono.android.view.CustomProgressDialog;

import java.util.ArrayList;

/**
 * 线路地图页面：显示或选取线路节点，并规划节点间的步行路线
 */
public class DYDPlanningRouteActy extends Activity implements View.OnClickListener, OnGetRoutePlanResultListener {

    // 定位相关

    boolean isFirstLoc = true; // 是否首次定位

    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;

    private static final int accuracyCircleFillColor = 0xAAFFFF88;
    private static final int accuracyCircleStrokeColor = 0xAA00FF00;
    /**
     * Receives fixes from locationClient, one every 5000 ms as set in setLocationOption. It feeds
     * the my-location layer and stores the device coordinates that Returnposition later centers
     * on.
     */
    public BDLocationListener myListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {

            // map view销毁后不在处理新接收的位置
            if (location == null || mapView == null)
                return;

            // setLocationOption normally creates this listener already; this only covers a fix
            // arriving before that has happened.
            if (myOrientationListener == null) {
                myOrientationListener = new DydMyOrientationListener(getApplicationContext());
            }
            Log.i("onReceive_LocType","onReceive_LocType:" + location.getLocType() + "");
            Log.i("onReceive_LatLng",location.getLatitude() + "---" + location.getLongitude());
            // These hold the device fix. They are kept apart from my_lat/my_lng, which follow the
            // map center in mode "7" and are what the pin adds.
            my_lats = location.getLatitude();
            my_lngs = location.getLongitude();


            // Accuracy takes the fix radius, so the location layer draws its accuracy circle at
            // the reported size.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            // Only the first fix moves the camera, zooming to level 14 on the device. Later fixes
            // move the location marker but leave the user's panning alone.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                Log.i("lat",String.valueOf(ll));
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(14.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }

    };
    ImageView image;
    private LayoutInflater mInflater;
    private TextView textview;
    private Dydnew_lineListViewAdapter mAdapter;
    private String Track_points;
    /**
     * Ordered route points shared by the list adapter, Setline and the result bundle. Index 0 is
     * the start and the last index is the end.
     */
    private ArrayList<LatLng> latLngs;
    private LinearLayout vs_lift;
    ImageView meavatar;
    ImageView selectionstartingpoint;
    /**
     * my_lats/my_lngs hold the latest device fix; my_lat/my_lng hold the map center after the last
     * finished pan. All four are 0.0 until first set.
     */
    double my_lats, my_lat;
    double my_lngs, my_lng;
    public BaiduMap baiduMap;
    public TextureMapView mapView;
    public LocationClient locationClient = null;
    private SwipeMenuListView lineListView;// 自定义标线列表
    ImageView dialoglist;
    private LinearLayout linelist;
    ImageView dialogcancel;
    private float mCurrentX;
    /**
     * Filled later by reverse geocoding of the first and last point, so they can still hold
     * answers for an earlier point list until the new answers land.
     */
    String address, endaddress;
    /**
     * Mode read from the Intent: "6" shows a given route read-only, and "7" lets the user pick
     * points.
     */
    private String roadmap;
    private String plannstr;
    private TextView chaungjian;
    CustomProgressDialog dialog = null;
    private String tagname;
    LatLng latLng = null;
    OverlayOptions overlayOptions = null;
    Marker marker = null;
    /**
     * A single inflated view reused as the template for every node marker; nodeicon and nodenumber
     * point into it and are rewritten before each snapshot.
     */
    View Map_node;
    ImageView nodeicon;
    TextView nodenumber;
    private BitmapDescriptor baMaker;
    private DydMyOrientationListener myOrientationListener;

    /**
     * SDKInitializer runs before setContentView because the layout inflates a TextureMapView. init
     * needs the views of that layout, so it comes after.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        SDKInitializer.initialize(this.getApplicationContext());
        setContentView(R.layout.activity_map);
        //4.4及以上设置透明状态栏和导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Translucent status bar
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Translucent navigation bar
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        init();

        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        mapView.removeViewAt(1);
    }

    //通过一个字符分割符把一个字符数组拼接成一个字符串
    public static String join(String join, String[] strAry) {
        // Puts the separator only between elements. For example, join(",", {"a","b","c"}) gives
        // "a,b,c", and an empty array gives "".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < strAry.length; i++) {
            if (i == strAry.length - 1) {
                sb.append(strAry[i]);
            } else {
                sb.append(strAry[i]).append(join);
            }
        }
        return new String(sb);
    }

    /**
     * Binds views, starts location and orientation updates, loads any points from the Intent, then
     * configures the screen for mode "6" or "7". The point list must exist before the adapter is
     * built on it.
     */
    private void init() {
        if (mInflater == null) {
            mInflater = (LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        latLngs = new ArrayList<>();
        textview = (TextView) findViewById(R.id.textview);
        vs_lift = (LinearLayout) findViewById(R.id.vs_lift);
        vs_lift.setOnClickListener(this);
        chaungjian = (TextView) findViewById(R.id.chaungjian);

        selectionstartingpoint = (ImageView) findViewById(R.id.selectionstartingpoint);
        mapView = (TextureMapView) findViewById(R.id.mapView);
        image = (ImageView) findViewById(com.lzy.ninegrid.R.id.image);
        image.setOnClickListener(this);
        Map_node = mInflater.inflate(R.layout.dydmap_node, null);
        nodeicon = (ImageView) Map_node.findViewById(R.id.nodeicon);
        nodenumber = (TextView) Map_node.findViewById(R.id.nodenumber);
        dialoglist = (ImageView) findViewById(R.id.dialog);
        dialoglist.setOnClickListener(this);
        linelist = (LinearLayout) findViewById(R.id.linelist);
        dialogcancel = (ImageView) findViewById(R.id.dialogcancel);
        dialogcancel.setOnClickListener(this);
        lineListView = (SwipeMenuListView) findViewById(R.id.linelistview);

        // The adapter holds the same list object as latLngs, so changing the list and calling
        // notifyDataSetChanged keeps the list view and the map in step.
        mAdapter = new Dydnew_lineListViewAdapter(this, latLngs);
        lineListView.setAdapter(mAdapter);
        meavatar = (ImageView) findViewById(R.id.meavatar);
        baiduMap = mapView.getMap();
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);

        // 定位初始化
        locationClient = new LocationClient(DYDPlanningRouteActy.this);
        locationClient.registerLocationListener(myListener);
        // setLocationOption also creates myOrientationListener, which is started just below, so it
        // must run before that start call.
        setLocationOption();
        // 开启定位
        locationClient.start();
        // 开启方向传感器
        myOrientationListener.start();
        mapView.showZoomControls(false);
        Intent intent = getIntent();
        roadmap = intent.getStringExtra("roadmap");

        // Expected as a flat comma list of alternating latitude and longitude, for example
        // "30.1,120.2,30.2,120.3".
        Track_points = intent.getStringExtra("Track_points");
        // 传过来标线
        if (Track_points != null && !Track_points.equals("")) {
            String[] sourceStrArray = Track_points.split(",");
            int index = 0;
            latLngs.clear();

            for (int i = 0; i < sourceStrArray.length; i++) {
                // index moves in steps of two, so only even positions start a pair. For
                // "30.1,120.2,30.2,120.3", i=0 reads elements 0 and 1 and i=2 reads elements 2 and
                // 3, giving two points.
                if (index == i) {
                    index += 2;
                    double lat = Double.parseDouble(sourceStrArray[i]);
                    double lng = Double.parseDouble(sourceStrArray[i + 1]);
                    LatLng latLng = new LatLng(lat, lng);
                    latLngs.add(latLng);
                }
            }
            // The loaded points are drawn before the mode check, so mode "6" shows them without
            // any way to edit them.
            Setline();
        }
        tagname = intent.getStringExtra("tagname");
        // 判断是什么时候跳转过来的
        if (roadmap.equals("6")) {
            chaungjian.setVisibility(View.GONE);
            selectionstartingpoint.setVisibility(View.GONE);
            meavatar.setVisibility(View.GONE);
            if (tagname.equals("running")) {
                textview.setText("跑步线路");
            } else {
                textview.setText("骑行线路");
            }

        } else if (roadmap.equals("7")) {
            // In picking mode the create button reads "确定" and both it and the center pin get
            // click handling.
            textview.setText("选取场馆位置");
            chaungjian.setText("确定");
            chaungjian.setOnClickListener(this);
            // 设置点击选取位置
            selectionstartingpoint.setVisibility(View.VISIBLE);
            selectionstartingpoint.setOnClickListener(this);
            // 场馆定位添加左滑删除
            SwipeMenuCreator creator = new SwipeMenuCreator() {
                @Override
                public void create(SwipeMenu menu) {
                    // create "open" item
                    SwipeMenuItem openItem = new SwipeMenuItem(
                            DYDPlanningRouteActy.this);
                    // set item background
                    openItem.setBackground(new ColorDrawable(Color.argb(255,
                            255, 0, 0)));
                    // set item width
                    openItem.setWidth(dp2px(90));
                    // set item title
                    openItem.setTitle("删除");
                    // set item title fontsize
                    openItem.setTitleSize(18);
                    // set item title font color
                    openItem.setTitleColor(Color.WHITE);
                    // add to menu
                    menu.addMenuItem(openItem);
                }
            };
            // The menu creator adds exactly one item, so index 0 in the click handler below is the
            // delete action.
            lineListView.setMenuCreator(creator);
            // 左滑删除监听
            lineListView
                    .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(int position, SwipeMenu menu,
                                                    int index) {
                            switch (index) {
                                case 0:
                                    int i, j=-1;
                                    for (i = 0; i < latLngs.size(); i++) {
                                        // The comparison is by reference, so the loop finds the
                                        // first index holding the same LatLng object as the swiped
                                        // row, which is normally position itself.
                                        if (latLngs.get(i) == latLngs.get(position)) {
                                            j = i;
                                            break;
                                        }
                                    }
                                    if (j != -1) {
                                        latLngs.remove(j);
                                        mAdapter.notifyDataSetChanged();
                                        // Setline redraws every marker, requests the walking
                                        // routes again, and rebuilds plannstr and both addresses
                                        // for the shortened list.
                                        Setline();
                                    }
                                    break;
                            }
                        }
                    });
            lineListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

                @Override
                public void onSwipeStart(int position) {


                }

                @Override
                public void onSwipeEnd(int position) {


                }
            });

        }
        // The pin is hidden while the map moves. Once the move ends, the new center is stored in
        // my_lat/my_lng, and that is the point a pin tap adds.
        if (roadmap.equals("7")) {
            baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {
                    selectionstartingpoint.setVisibility(View.GONE);
                }

                @Override
                public void onMapStatusChange(MapStatus mapStatus) {
                    selectionstartingpoint.setVisibility(View.GONE);
                }

                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    LatLng mCenterLatLng = mapStatus.target;
                    my_lat = mCenterLatLng.latitude;
                    my_lng = mCenterLatLng.longitude;
                    selectionstartingpoint.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    /**
     * Repeats the map and location setup part of init, creating a fresh LocationClient and
     * orientation listener. It does not read the Intent.
     */
    private void inits() {
        baiduMap = mapView.getMap();
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);

        // 定位初始化
        locationClient = new LocationClient(DYDPlanningRouteActy.this);
        locationClient.registerLocationListener(myListener);
        setLocationOption();
        // 开启定位
        locationClient.start();
        // 开启方向传感器
        myOrientationListener.start();
        mapView.showZoomControls(false);
    }

    /**
     * Turns on GPS in high-accuracy mode with bd09ll coordinates, the coordinate type the Baidu
     * map layer draws in. It asks for a fix every 5000 ms, including address and device direction.
     * It also creates the orientation listener, whose heading is kept in mCurrentX.
     */
    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        locationClient.setLocOption(option);
        myOrientationListener = new DydMyOrientationListener(
                getApplicationContext());
        myOrientationListener
                .setOnOrientationListener(new DydMyOrientationListener.OnOrientationListener() {

                    @Override
                    public void onOrientationChanged(float x) {
                        mCurrentX = x;
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 回到我的位置
            case com.lzy.ninegrid.R.id.image:
                Toast.makeText(getApplicationContext(), "回到我的位置", Toast.LENGTH_SHORT).show();
                Returnposition();
                break;
            // 选取位置点
            case R.id.selectionstartingpoint:
                // The map center is added unless it exactly equals the last point, for example
                // when the pin is tapped twice without panning. A point matching an earlier,
                // non-adjacent point is still added. Before the first pan, my_lat/my_lng are 0.0.
                latLng = new LatLng(my_lat, my_lng);
                //画线
                if (latLngs != null && latLngs.size() > 0) {
                    LatLng lat = latLngs.get(latLngs.size() - 1);
                    if (lat.latitude == my_lat && lat.longitude == my_lng) {
                        //如果纬度经度相同则不添加
                    } else {
                        latLngs.add(latLng);
                        Setline();
                    }
                } else {
                    latLngs.add(latLng);
                    Setline();
                }
                break;
            case R.id.dialog:

                linelist.setVisibility(View.VISIBLE);
                break;
            case R.id.dialogcancel:
                linelist.setVisibility(View.GONE);
                break;
            // 取消按钮
            case R.id.vs_lift:
                finish();
                break;
            // 创建按钮
            case R.id.chaungjian:
                // Returns result code 2 to the calling activity with plannstr, staddress,
                // endaddress and the point list, then closes this screen.
                Intent chaungjian = new Intent(this,
                        DydCreateodActionActivity.class);
                Bundle bundle = new Bundle();

                bundle.putString("plannstr", plannstr);
                bundle.putString("staddress", address);
                bundle.putString("endaddress", endaddress);
                bundle.putParcelableArrayList("latLngs", latLngs);
                chaungjian.putExtras(bundle);
                setResult(2, chaungjian);
                Log.i("22222", plannstr + "   " + address + "   " + endaddress);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Same joining as the array version, but each point is appended through its own string form.
     * Setline then strips that form down to bare numbers.
     */
    private static String join(ArrayList<LatLng> latLngs, String join) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < latLngs.size(); i++) {
            if (i == latLngs.size() - 1) {
                sb.append(latLngs.get(i));
            } else {
                sb.append(latLngs.get(i)).append(join);
            }
        }
        return new String(sb);
    }

    /**
     * 去除字符串中的空格
     */
    public String removeAllSpace(String str) {
        return str.replace(" ", "");
    }

    /**
     * Centers on the last device fix at zoom 14 and shows the pin again. If no fix has arrived
     * yet, the center is 0.0,0.0. The progress dialog is shown and dismissed within this one call.
     */
    private void Returnposition() {
        dialog = new CustomProgressDialog(this, "", R.drawable.custom_map, R.style.MyDialog);
        dialog.show();
        LatLng cenpt = new LatLng(my_lats, my_lngs);
        // 定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(14)
                .build();
        // 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(mMapStatus);
        // 改变地图状态
        selectionstartingpoint.setVisibility(View.VISIBLE);
        baiduMap.setMapStatus(mMapStatusUpdate);
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // The route search is released first, then sensors and location, then the map. mapView is
        // set to null so that any fix still delivered afterwards hits the null check in the
        // location listener and is ignored.
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (myOrientationListener != null) {
            myOrientationListener.stop();
        }
        // 退出时销毁定位
        locationClient.stop();
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时必须调用mMapView. onResume ()

        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理

        mapView.onPause();
    }

    /**
     * Converts density-independent pixels to pixels and truncates the result. For example, 90 dp
     * at density 2.0 gives 180 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    // 路线规划部分
    RoutePlanSearch mSearch = null; // 搜索模块
    /**
     * These are overwritten for each adjacent pair in Setline and only reflect the last pair
     * requested.
     */
    PlanNode stNode;
    PlanNode enNode;
    RouteLine route = null;
    /**
     * Only the most recent walking result is kept here; earlier segments stay on the map as their
     * own overlays.
     */
    OverlayManager routeOverlay = null;
    boolean useDefaultIcon = false;

    // 标线
    private void Setline() {

        // The map is cleared before the markers are redrawn, so removed points and old routes do
        // not stay on the map.
        if (latLngs != null) {
            baiduMap.clear();
            baiduMap.hideInfoWindow();
        }
        if (latLngs != null) {
            for (int i = 0; i < latLngs.size(); i++) {
                LatLng latLng = latLngs.get(i);

                if (Map_node == null) {
                    Map_node = mInflater.inflate(R.layout.dydmap_node, null);
                }
                // The first point gets the start icon and the last gets the end icon, with no
                // number shown; middle points show their index. With 4 points the markers read
                // start, 1, 2, end. A single point shows only the start icon.
                if (i == 0) {
                    nodeicon.setImageResource(R.mipmap.mapnodestart);
                    nodenumber.setVisibility(View.GONE);
                } else if (i == latLngs.size() - 1) {
                    nodeicon.setImageResource(R.mipmap.mapnodeend);
                    nodenumber.setVisibility(View.GONE);
                } else {
                    nodeicon.setImageResource(R.mipmap.mapnodeicon);
                    nodenumber.setVisibility(View.VISIBLE);
                    nodenumber.setText("" + i);
                }
                if (Map_node != null) {
                    // The snapshot is taken after the icon and number are set, so each marker
                    // keeps the look it had at that moment even though the same view is reused for
                    // the next point.
                    baMaker = BitmapDescriptorFactory.fromView(Map_node);
                    if (baMaker != null) {
                        overlayOptions = new MarkerOptions().position(latLng).icon(baMaker).zIndex(5);
                        marker = (Marker) (baiduMap.addOverlay(overlayOptions));
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

        }
        // n points give n-1 separate walking searches (0→1, 1→2, …). Their answers arrive
        // independently in onGetWalkingRouteResult, and each adds its own segment.
        if (latLngs.size() >= 2) {
            for (int i = 0; i < latLngs.size() - 1; i++) {
                int j = i + 1;
                // mSearch is created once and reused for every pair.
                if (mSearch == null) {
                    mSearch = RoutePlanSearch.newInstance();
                }
                mSearch.setOnGetRoutePlanResultListener(this);
                // 相邻两个节点分别作为起点和终点进行步行路线规划
                LatLng stlat = new LatLng(latLngs.get(i).latitude, latLngs.get(i).longitude);
                LatLng enlat = new LatLng(latLngs.get(j).latitude, latLngs.get(j).longitude);
                stNode = PlanNode.withLocation(stlat);
                enNode = PlanNode.withLocation(enlat);
                mSearch.walkingSearch((new WalkingRoutePlanOption()).from(stNode).to(enNode));
            }
        }

        //将经纬度转化成字符串
        plannstr = join(latLngs, ",");
        // The "latitude:" and "longitude:" labels and all spaces are stripped, so the joined
        // points become a flat comma list of numbers, the same shape that Track_points parsing
        // reads.
        plannstr = plannstr.replace("latitude:", "");
        plannstr = plannstr.replace("longitude:", "");
        plannstr = removeAllSpace(plannstr);
        Log.i("plannstr", plannstr);
        // The first and last points are geocoded separately. With one point, both lookups use the
        // same coordinates.
        if (latLngs.size() > 0) {
            reverseGeoCode(latLngs.get(0));
            reverseGeoCodes(latLngs.get(latLngs.size() - 1));
        }
    }


    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // A toast shows for a null result or any error. Only a null result or an ambiguous address
        // stops here; other error codes continue to the route-line check.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(DYDPlanningRouteActy.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                    .show();
        }
        if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义
            return;
        }
        if (result != null && result.getRouteLines() != null) {
            // A segment is drawn only when exactly one route line comes back. Each answer adds its
            // own overlay, so segments accumulate until the next Setline clears the map. The
            // marker click listener and routeOverlay always switch to the latest overlay.
            if (result.getRouteLines().size() == 1) {
                route = result.getRouteLines().get(0);
                WalkingRouteOverlay overlay = new MyWalkingRouteOverlay(baiduMap);
                baiduMap.setOnMarkerClickListener(overlay);
                routeOverlay = overlay;
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
            } else {
                Log.d("route result", "结果数<0");
                return;
            }

        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult arg0) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult arg0) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {

    }

    // 不显示起点和终点图标的步行路线覆盖物
    private class MyWalkingRouteOverlay extends WalkingRouteOverlay {

        public MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return null;
        }
    }

    /**
     * 逆地理编码，取起点地址
     */
    private void reverseGeoCode(LatLng latLng) {
        // A new GeoCoder is made on each call and destroyed in its own reverse callback, so
        // overlapping lookups do not share an instance.
        final GeoCoder geoCoder = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            // 地理编码查询结果回调函数
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                }
            }

            // 反地理编码查询结果回调函数
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                geoCoder.destroy();
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR
                        || result.getPoiList() == null || result.getPoiList().isEmpty()) {
                    return;
                }
                // The start address comes from the first nearby POI's address, not from
                // result.getAddress(). If there are no POIs, the old value is left unchanged.
                address = result.getPoiList().get(0).address;
                Log.i("result.getAddress()", result.getAddress());

            }
        };
        geoCoder.setOnGetGeoCodeResultListener(listener);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * 逆地理编码，取终点地址
     */
    private void reverseGeoCodes(LatLng latLng) {
        final GeoCoder geoCoder = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            // 地理编码查询结果回调函数
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                }
            }

            // 反地理编码查询结果回调函数
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                geoCoder.destroy();
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR
                        || result.getPoiList() == null || result.getPoiList().isEmpty()) {
                    return;
                }
                // The end address takes the first POI's address in the same way. If the list is
                // empty, endaddress keeps its previous value.
                endaddress = result.getPoiList().get(0).address;
                Log.i("result.getAddress()", result.getAddress());
            }
        };
        geoCoder.setOnGetGeoCodeResultListener(listener);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }
}
