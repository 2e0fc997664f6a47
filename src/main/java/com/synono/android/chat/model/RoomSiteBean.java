/*
 * Read-only data for one venue near a chat room: name, address, phone, coordinates as strings, and
 * distance in kilometres inside Distance; nothing in this file sets the fields.
 */
package com.synono.android.chat.model;

/**
 * 聊天室附近场馆
 */
public class RoomSiteBean {
	private String name;
	private String address;
	private String latitude;
	private String longitude;
	private String telephone;
	private Distance distance;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getTelephone() {
		return telephone;
	}

	public Distance getDistance() {
		return distance;
	}

	public static class Distance {
		private double km;

		public double getKm() {
			return km;
		}
	}
}
