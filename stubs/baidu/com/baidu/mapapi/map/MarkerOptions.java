// Stand-in for Baidu marker options.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
	private LatLng position;
	private BitmapDescriptor icon;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	// Overlays are not drawn, so their order is not kept.
	public MarkerOptions zIndex(int zIndex) {
		return this;
	}

	@Override
	Overlay getOverlay() {
		return new Marker(position, icon);
	}
}
