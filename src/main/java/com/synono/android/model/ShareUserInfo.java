/*
 * Holder for a feed's user head. userid has a setter but no getter, so it can be read only by
 * reflection. The other four fields each have a getter and a setter that store values as given.
 */
package com.synono.android.model;

/**
 * The signed-in user shown at the head of a friends-circle feed.
 */
public class ShareUserInfo {
	private String id;
	private String userid;
	private String username;
	private String avatar;
	private String background;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}
}
