/*
 * Lets the user pick a place by panning a map, whose centre marks the choice. The map starts on
 * the user's position from MyUserInfo at zoom 16. Each time a pan or zoom settles, the centre is
 * stored in chosen and reverse-geocoded, and the reply sets address and the label. The OK button
 * returns three values, but only once an address is known: the address, the straight-line distance
 * from the user in whole metres, and the coordinate as "lon,lat". Either button then closes.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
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
 * Picks the place of an invitation: the centre of the map, moved by the user. Returns its address,
 * its distance from the user in metres and its coordinate "lon,lat".
 */
public class DYDPositionCreationActivity extends Activity implements View.OnClickListener {
	private MapView mapView;
	private TextView position_address;
	private LatLng me, chosen;
	private String address;
	private GeoCoder geoCoder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyd_position_creation);
		mapView = (MapView) findViewById(R.id.position_map);
		position_address = (TextView) findViewById(R.id.position_address);
		findViewById(R.id.position_back).setOnClickListener(this);
		findViewById(R.id.position_ok).setOnClickListener(this);
		// MyUserInfo.lat and MyUserInfo.lon must hold numeric strings when this screen opens, or
		// parsing throws.
		me = new LatLng(Double.parseDouble(MyUserInfo.lat), Double.parseDouble(MyUserInfo.lon));
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
					// Clearing address makes OK close without a result while the centre can't be
					// resolved.
					address = null;
					position_address.setText("无法获取该位置");
					return;
				}
				// The first nearby point of interest's address is preferred. With no POI list, the
				// geocoder's general address is used.
				address = result.getPoiList() == null || result.getPoiList().isEmpty()
						? result.getAddress() : result.getPoiList().get(0).address;
				position_address.setText(address);
			}

			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
			}
		});
		BaiduMap map = mapView.getMap();
		map.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			@Override
			public void onMapStatusChangeStart(MapStatus status) {
			}

			@Override
			public void onMapStatusChange(MapStatus status) {
			}

			@Override
			public void onMapStatusChangeFinish(MapStatus status) {
				// chosen is set only here, and address only after a geocoder reply, so a non-null
				// address on OK means chosen is set. Until the latest reply arrives, address can
				// still belong to an earlier centre.
				chosen = status.target;
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(chosen));
			}
		});
		map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(me, 16));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.position_ok && address != null) {
			Intent data = new Intent();
			data.putExtra("address", address);
			// DistanceUtil gives metres as a double, which is rounded to a whole number: 152.6
			// becomes "153".
			data.putExtra("distance", String.valueOf(Math.round(DistanceUtil.getDistance(me, chosen))));
			// Longitude comes before latitude in this string.
			data.putExtra("coordinate", chosen.longitude + "," + chosen.latitude);
			setResult(RESULT_OK, data);
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		// The geocoder and the map view are released before super.onDestroy.
		geoCoder.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}
}
