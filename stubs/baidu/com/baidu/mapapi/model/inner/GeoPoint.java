// Stand-in for the Baidu map SDK's inner GeoPoint: keeps the values it is given (callers pass degrees).
package com.baidu.mapapi.model.inner;

public class GeoPoint {
	private double latitude;
	private double longitude;

	public GeoPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitudeE6() {
		return latitude;
	}

	public double getLongitudeE6() {
		return longitude;
	}
}
