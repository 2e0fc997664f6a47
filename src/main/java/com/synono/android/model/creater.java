/*
 * Read-only creator reference with user id, username and avatar, null unless filled in from
 * outside the class.
 */
package com.synono.android.model;

public class creater {
	private String userid;
	private String username;
	private String avatar;

	public String getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public String getAvatar() {
		return avatar;
	}
}
