/*
 * Read-only event item with an int id and string title, photo, start and end times, count and
 * location, plus a PointBean for coordinates.
 */
package com.synono.android.model;

public class Find_Activity {
	private int id;
	private String title;
	private String photo;
	private String start_time;
	private String end_time;
	private String count;
	private String location;
	private PointBean point;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getPhoto() {
		return photo;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getCount() {
		return count;
	}

	public String getLocation() {
		return location;
	}

	public PointBean getPoint() {
		return point;
	}

	public static class PointBean {
		/**
		 * Boxed Doubles: a point without coordinates returns null rather than 0, and unboxing it
		 * without a check throws NullPointerException.
		 */
		private Double lon;
		private Double lat;

		public Double getLon() {
			return lon;
		}

		public Double getLat() {
			return lat;
		}
	}
}
