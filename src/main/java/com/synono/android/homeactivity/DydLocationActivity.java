/*
 * Shows a map centred on a point passed in as string extras "lat" and "lon", puts the location
 * marker there, and fills an address label by reverse geocoding that point. onCreate parses the
 * extras and wires the back and navigation buttons. It then starts the asynchronous
 * reverse-geocode request, and only after that calls setView, which sets up the map and hands over
 * to initMyLocation. The GeoCoder created in reverseGeoCode is kept in a field so onDestroy can
 * release it. The pause, resume and destroy callbacks are forwarded to the MapView.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.synono.android.MyUserInfo;
import com.synono.android.move.R;

public class DydLocationActivity extends Activity{
	private ImageButton image_weizhi;
	private BaiduMap baiduMap;
	private MapView mapView;
	/**
	 * Set once in onCreate from the intent, then reused for the marker, the camera, the geocode
	 * request and the navigation extras.
	 */
	private double latitude;
	private double longitude;
	private ImageView image_lift;
	private TextView textview;
	private TextView weizhi;
	private GeoCoder geoCoder;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyd_locationactivity);
		mapView = (MapView) findViewById(R.id.mapView);
		Intent intent = getIntent();
		// Both extras must be present decimal strings: parseDouble throws NullPointerException on
		// a missing extra and NumberFormatException on text like "abc", which aborts onCreate.
		latitude = Double.parseDouble(intent.getStringExtra("lat"));
		longitude = Double.parseDouble(intent.getStringExtra("lon"));
		image_lift = (ImageView) findViewById(R.id.image_lift);
		textview = (TextView) findViewById(R.id.textview);
		weizhi = (TextView) findViewById(R.id.weizhi);
		image_weizhi = (ImageButton) findViewById(R.id.image_daohang);
		image_weizhi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hands the shown point on as strings, the same format this activity reads,
				// together with the user's own position from MyUserInfo as "melon" and "melat".
				Intent navigation = new Intent();
				navigation.setClass(DydLocationActivity.this, DYDNavigationActivity.class);
				navigation.putExtra("lon",String.valueOf(longitude));
				navigation.putExtra("lat",String.valueOf(latitude));
				navigation.putExtra("Venuename","我的位置");
				navigation.putExtra("melon", MyUserInfo.lon.toString());
				navigation.putExtra("melat", MyUserInfo.lat.toString());
				startActivity(navigation);
				
			}
		});
		// The geocode answer arrives later through the listener, so the label stays empty until
		// then.
		LatLng latlng = new LatLng(latitude, longitude);
		reverseGeoCode(latlng);
		textview.setText("位置详情");
		textview.setTextSize(16);
		image_lift.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DydLocationActivity.this.finish();
			}
		});
		setView();
		setListener();
	}

	/*
	 * 初始化地图
	 */
	public void setView() {
		SDKInitializer.initialize(getApplicationContext());
		baiduMap = mapView.getMap();//百度地图初始化
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//设置普通图类型
        baiduMap.setTrafficEnabled(true);//设置显示交通拥堵情况
        mapView.showZoomControls(false);// 不显示缩放控件 
	    // Only the second child of the MapView is checked, and the instanceof test leaves it
	    // untouched unless it is an ImageView or ZoomControls.
	    View child = mapView.getChildAt(1);
	    // View.INVISIBLE hides the view but keeps its layout space.
	    if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
	    	child.setVisibility(View.INVISIBLE);
	    }
		initMyLocation();
	}

	/*
	 * 初始化自己的位置
	 */
	private void initMyLocation() {
		// The marker is drawn at the passed-in point, not at a live fix. Accuracy 100 sets the
		// radius of the accuracy circle and direction 90 turns the arrow.
		baiduMap.setMyLocationEnabled(true);//开启定位图层
		MyLocationData locData = new MyLocationData.Builder()//创建自己的位置信息类
		.accuracy(100)//设置精度
		.direction(90)//方向
		.latitude(latitude)//纬度
		.longitude(longitude)//经度
		.build();
		baiduMap.setMyLocationData(locData);//设置自己的位置数据
		baiduMap.setMyLocationEnabled(true);
		// Zoom level 15 centres the camera on the same point, and animateMapStatus moves it with
		// an animation instead of a jump.
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom
		        (new LatLng(latitude, longitude), 15);//地图状态更新
		       baiduMap.animateMapStatus(u);//以动画方式更新地图状态
	}

	public void setListener() {
		
	}

	/*
	 * 管理百度地图生命周期
	 */
	
	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The location layer is switched off and the GeoCoder released before the MapView is
		// destroyed. Clearing the field afterwards drops the activity's reference to the view.
		baiduMap.setMyLocationEnabled(false);
		geoCoder.destroy();
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}
	
	/**
	   * 逆地理编码，显示坐标对应的地址
	   */
	  private void reverseGeoCode(LatLng latLng) {
	    // 创建逆地理编码实例
	    geoCoder = GeoCoder.newInstance();
	    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
	      @Override
	      public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
	        // A null result or any error code other than NO_ERROR shows a failure toast and leaves
	        // the address label unchanged.
	        if (result == null
	            || result.error != SearchResult.ERRORNO.NO_ERROR) {
	          // 未能找到结果
	          Toast.makeText(DydLocationActivity.this, "抱歉，未能找到结果",
	              Toast.LENGTH_LONG).show();
	          return;
	        } 
	          // 反Geo搜索成功，找到地址
	          Toast.makeText(
	              DydLocationActivity.this,
	              "位置："
	                  + result.getAddress(), Toast.LENGTH_LONG).show();
	          // On success the same address goes to both the toast and the weizhi label.
	          weizhi.setText(result.getAddress());
	          Log.i("result.getAddress()", result.getAddress());
	        
	      }

	      @Override
	      public void onGetGeoCodeResult(GeoCodeResult result) {
	        // Only reverse geocoding is requested in this activity, so this callback has nothing
	        // to act on.
	        if (result != null
	            && result.error != SearchResult.ERRORNO.NO_ERROR) {
	        }
	      }
	    };
	    geoCoder.setOnGetGeoCodeResultListener(listener);
	    // reverseGeoCode这个方法是异步的，立即返回
	    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));

	  }
}
