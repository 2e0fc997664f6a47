package com.synono.android.model;

public class photos {
	private String url;

	public String getUrl() {
		return url;
	}
}
