package com.synono.android.model;

public class track_location {
	private String start_location;
	private String end_location;

	public String getStart_location() {
		return start_location;
	}

	public String getEnd_location() {
		return end_location;
	}
}
