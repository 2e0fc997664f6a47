/*
 * Turns a walking route into map overlays: a polyline along it, plus start and end markers when a
 * subclass gives icons; setData must run before addToMap.
 */
package com.synono.android.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 步行路线覆盖物：路线的线，以及起点和终点图标（为null时不画）
 */
public class WalkingRouteOverlay extends OverlayManager {
	private WalkingRouteLine mRouteLine;

	public WalkingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(WalkingRouteLine line) {
		mRouteLine = line;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> options = new ArrayList<>();
		LatLng start = mRouteLine.getStarting().getLocation();
		LatLng end = mRouteLine.getTerminal().getLocation();
		// A growable copy, since Arrays.asList alone is fixed-size and the later adds would fail.
		List<LatLng> points = new ArrayList<>(Arrays.asList(start));
		if (mRouteLine.getAllStep() != null) {
			// Each step's waypoints follow in order, and steps with none add nothing; steps of 3
			// and 2 waypoints give a 7-point line once the two ends are counted.
			for (WalkingRouteLine.WalkingStep step : mRouteLine.getAllStep()) {
				if (step.getWayPoints() != null) {
					points.addAll(step.getWayPoints());
				}
			}
		}
		points.add(end);
		options.add(new PolylineOptions().points(points));
		if (getStartMarker() != null) {
			options.add(new MarkerOptions().position(start).icon(getStartMarker()));
		}
		if (getTerminalMarker() != null) {
			options.add(new MarkerOptions().position(end).icon(getTerminalMarker()));
		}
		return options;
	}

	/**
	 * Returns null here, so no marker is drawn unless a subclass overrides it.
	 */
	public BitmapDescriptor getStartMarker() {
		return null;
	}

	public BitmapDescriptor getTerminalMarker() {
		return null;
	}
}
