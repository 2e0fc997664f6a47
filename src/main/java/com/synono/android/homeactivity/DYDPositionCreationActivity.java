package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.synono.android.MyUserInfo;
import com.synono.android.move.R;

/**
 * Choose a position on the map for an invitation: the map's centre, first at my position. Returns
 * its address, its distance from me in metres and its coordinate ("lon,lat").
 */
public class DYDPositionCreationActivity extends Activity {
	private BaiduMap baiduMap;
	private LatLng me;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyd_positioncreation);
		baiduMap = ((MapView) findViewById(R.id.position_map)).getMap();
		me = new LatLng(MyUserInfo.lat.isEmpty() ? 0 : Double.parseDouble(MyUserInfo.lat),
				MyUserInfo.lon.isEmpty() ? 0 : Double.parseDouble(MyUserInfo.lon));
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(me, 16));
		findViewById(R.id.position_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choose(baiduMap.getMapStatus().target);
			}
		});
	}

	private void choose(final LatLng at) {
		GeoCoder geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
			}

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				Intent data = new Intent();
				data.putExtra("address", result.error == SearchResult.ERRORNO.NO_ERROR ? result.getAddress() : "");
				data.putExtra("distance", String.valueOf(Math.round(DistanceUtil.getDistance(me, at))));
				data.putExtra("coordinate", at.longitude + "," + at.latitude);
				setResult(RESULT_OK, data);
				finish();
			}
		});
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(at));
	}
}
