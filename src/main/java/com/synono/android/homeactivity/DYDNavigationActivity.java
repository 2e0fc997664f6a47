/*
 * Plans and draws a walking route from the user's position to a destination. Both positions arrive
 * as string extras and are parsed to doubles. onCreate sets up the Baidu SDK before inflating the
 * layout, centres the map on the user at zoom 15 and starts an asynchronous walking search. The
 * reply arrives in onGetWalkingRouteResult, which draws the first route and shows its distance and
 * time. The transit, driving and biking callbacks are required by the listener and do nothing. The
 * map view follows the activity's resume, pause and destroy, and the search is released in
 * onDestroy.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.synono.android.move.R;
import com.synono.android.utils.WalkingRouteOverlay;

/**
 * 导航页面：从我的位置（melat/melon）到目的地（lat/lon，名称Venuename）规划步行路线，显示路线和距离
 */
public class DYDNavigationActivity extends Activity implements OnGetRoutePlanResultListener {
	private TextureMapView mapView;
	private BaiduMap baiduMap;
	private RoutePlanSearch mSearch;
	private TextView navi_route;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is set up before setContentView inflates the TextureMapView that depends on it.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.dyd_navigationactivity);
		Intent intent = getIntent();
		// A missing or non-numeric "lat", "lon", "melat" or "melon" extra throws here, and the
		// screen fails to open.
		LatLng destination = new LatLng(Double.parseDouble(intent.getStringExtra("lat")),
				Double.parseDouble(intent.getStringExtra("lon")));
		LatLng me = new LatLng(Double.parseDouble(intent.getStringExtra("melat")),
				Double.parseDouble(intent.getStringExtra("melon")));
		// Without a "Venuename" the destination line falls back to the raw "latitude,longitude".
		String venuename = intent.getStringExtra("Venuename");
		((TextView) findViewById(R.id.navi_destination)).setText("目的地：" + (venuename != null ? venuename : destination.latitude + "," + destination.longitude));
		navi_route = (TextView) findViewById(R.id.navi_route);
		navi_route.setText("正在规划路线…");
		findViewById(R.id.navi_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mapView = (TextureMapView) findViewById(R.id.mapView);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setMyLocationData(new MyLocationData.Builder().latitude(me.latitude).longitude(me.longitude).build());
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(me, 15));
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(this);
		mSearch.walkingSearch(new WalkingRoutePlanOption().from(PlanNode.withLocation(me)).to(PlanNode.withLocation(destination)));
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// A null reply or any error code leaves the map without a route and only changes the
		// status text.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			navi_route.setText("抱歉，未找到结果");
			return;
		}
		// Only the first route line is drawn. The overlay is also made the marker click listener,
		// so taps on its markers reach it.
		WalkingRouteLine route = result.getRouteLines().get(0);
		WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);
		baiduMap.setOnMarkerClickListener(overlay);
		overlay.setData(route);
		overlay.addToMap();
		// Distance is in metres and duration in seconds. Adding 59 before the integer division
		// rounds minutes up: 1234 m and 61 s show as 1.2 km and 2 minutes.
		navi_route.setText(String.format("步行 %.1f 公里，约 %d 分钟", route.getDistance() / 1000.0,
				(route.getDuration() + 59) / 60));
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
	}

	@Override
	public void onGetBikingRouteResult(BikingRouteResult result) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The map view is resumed and paused along with the activity so its rendering follows the
		// screen's visibility.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		// The route search is released first and then the map view, both before super.onDestroy.
		mSearch.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}
}
