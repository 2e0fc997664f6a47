// Stand-in for the Baidu map controller: keeps status, my location and overlays; draws nothing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;

	private MapStatus mapStatus = new MapStatus(new LatLng(0, 0), 12);
	private MyLocationData myLocationData;
	private final List<Overlay> overlays = new ArrayList<>();
	private OnMapStatusChangeListener statusListener;

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	// Only the normal map is kept; traffic is not drawn.
	public void setMapType(int type) {
	}

	public void setTrafficEnabled(boolean enabled) {
	}

	// The location layer is always kept.
	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	public MyLocationData getLocationData() {
		return myLocationData;
	}

	public MapStatus getMapStatus() {
		return mapStatus;
	}

	public void setMapStatus(MapStatusUpdate update) {
		animateMapStatus(update);
	}

	// The move is immediate; the listener sees its start, the new status and its end.
	public void animateMapStatus(MapStatusUpdate update) {
		if (statusListener != null) {
			statusListener.onMapStatusChangeStart(mapStatus);
		}
		mapStatus = update.status;
		if (statusListener != null) {
			statusListener.onMapStatusChange(mapStatus);
			statusListener.onMapStatusChangeFinish(mapStatus);
		}
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusListener = listener;
	}

	// No map is drawn, so no marker is tapped.
	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.getOverlay();
		overlays.add(overlay);
		return overlay;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void clear() {
		overlays.clear();
	}

	// The stand-in shows no info windows.
	public void hideInfoWindow() {
	}
}
