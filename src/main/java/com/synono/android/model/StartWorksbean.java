/*
 * Serializable work item. id, name, photo, category and location are read-only. like_count, liked
 * and bln have setters, so a shown list can update an item in place. liked is an int flag, while
 * bln is a plain boolean that defaults to false and is read through getBln.
 */
package com.synono.android.model;

import java.io.Serializable;

public class StartWorksbean implements Serializable {
	private int id;
	private String name;
	private String photo;
	private String category;
	private String location;
	private int like_count;
	private int liked;
	private boolean bln;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPhoto() {
		return photo;
	}

	public String getCategory() {
		return category;
	}

	public String getLocation() {
		return location;
	}

	public int getLike_count() {
		return like_count;
	}

	public void setLike_count(int like_count) {
		this.like_count = like_count;
	}

	public int getLiked() {
		return liked;
	}

	public void setLiked(int liked) {
		this.liked = liked;
	}

	public boolean getBln() {
		return bln;
	}

	public void setBln(boolean bln) {
		this.bln = bln;
	}
}
