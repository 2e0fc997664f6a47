// Stand-in for a Baidu location fix.
package com.baidu.location;

public class BDLocation {
	// the code of a satellite fix
	public static final int TypeGpsLocation = 61;
	private final double latitude;
	private final double longitude;

	BDLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	// accuracy in metres
	public float getRadius() {
		return 10f;
	}

	public int getLocType() {
		return TypeGpsLocation;
	}
}
