/*
 * Serializable participant with id, user id, name, avatar, gender, type and status strings, plus
 * int x and y. status has a setter but no getter, so it is stored but cannot be read back through
 * this class. Because the class is Serializable, a participant or a list of them can be passed in
 * an Intent.
 */
package com.synono.android.model;

import java.io.Serializable;

public class participators implements Serializable {
	private String id;
	private String userId;
	private String name;
	private String avatar;
	private String gender;
	private String type;
	private String status;
	/**
	 * x and y default to 0 when never set, which cannot be told apart from a real position at 0.
	 */
	private int x;
	private int y;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}
}
