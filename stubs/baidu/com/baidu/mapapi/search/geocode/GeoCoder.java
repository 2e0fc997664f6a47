// Stand-in for the Baidu geocoder: reverse geocoding to the nearest place of a small table
// (within 50 km, else no result), reported on the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Collections;

/**
 * Answers from a fixed table with no network search, and reverseGeoCode always returns true,
 * whereas the Baidu geocoder returns false when a search can't be started.
 */
public class GeoCoder {
	private static final double RANGE = 50000;
	private static final Object[][] PLACES = {
			{39.915, 116.404, "北京市东城区天安门广场"},
			{31.238, 121.481, "上海市黄浦区人民广场"},
			{23.144, 113.329, "广州市天河区天河体育中心"},
			{22.549, 114.066, "深圳市福田区市民中心"},
			{30.250, 120.155, "杭州市西湖区西湖"},
			{30.663, 104.072, "成都市锦江区天府广场"},
			{30.584, 114.290, "武汉市江汉区江汉路"},
			{34.266, 108.953, "西安市碑林区钟楼"},
	};
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		Object[] nearest = null;
		double best = RANGE;
		for (Object[] place : PLACES) {
			double d = DistanceUtil.getDistance(option.location, new LatLng((Double) place[0], (Double) place[1]));
			if (d <= best) {
				best = d;
				nearest = place;
			}
		}
		if (nearest == null) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			PoiInfo poi = new PoiInfo();
			poi.address = (String) nearest[2];
			result.address = poi.address;
			result.poiList = Collections.singletonList(poi);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	// A result not yet delivered is dropped.
	public void destroy() {
		listener = null;
	}
}
