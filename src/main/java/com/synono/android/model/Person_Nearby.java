/*
 * Read-only nearby person with id, username, image url and a distance object, all null unless
 * filled in from outside the class.
 */
package com.synono.android.model;

public class Person_Nearby {
	private String pid;
	private String username;
	private String image_url;
	private distance distance;

	public String getPid() {
		return pid;
	}

	public String getUsername() {
		return username;
	}

	public String getImage_url() {
		return image_url;
	}

	public distance getDistance() {
		return distance;
	}
}
