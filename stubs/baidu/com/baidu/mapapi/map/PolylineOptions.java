// Stand-in for Baidu polyline options.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolylineOptions extends OverlayOptions {
	private List<LatLng> points;

	/**
	 * Any list is taken here, even null or one point; the Baidu SDK throws
	 * IllegalArgumentException for fewer than two points.
	 */
	public PolylineOptions points(List<LatLng> points) {
		this.points = points;
		return this;
	}

	@Override
	Overlay getOverlay() {
		return new Polyline(points);
	}
}
