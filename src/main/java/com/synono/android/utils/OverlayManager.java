/*
 * Base for map overlays: a subclass supplies the overlay options, and addToMap puts each one on
 * the shared BaiduMap.
 */
package com.synono.android.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.List;

/**
 * 覆盖物管理：把子类给出的覆盖物加到地图上
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
	BaiduMap mBaiduMap;

	public OverlayManager(BaiduMap baiduMap) {
		mBaiduMap = baiduMap;
	}

	public abstract List<OverlayOptions> getOverlayOptions();

	public final void addToMap() {
		// Options are asked for afresh on every call, so calling addToMap twice adds everything
		// twice.
		for (OverlayOptions options : getOverlayOptions()) {
			mBaiduMap.addOverlay(options);
		}
	}

	// A marker tap is left to the map.
	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}
}
