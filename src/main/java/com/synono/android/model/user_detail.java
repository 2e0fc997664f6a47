package com.synono.android.model;

public class user_detail {
	private String id;
	private String username;
	private String avatar;
	private String category;
	private String session_id;
	private String gender;

	public String getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getCategory() {
		return category;
	}

	public String getSession_id() {
		return session_id;
	}

	public String getGender() {
		return gender;
	}
}
