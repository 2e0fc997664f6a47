/*
 * Holds one sport type for the invitation tabs: an id, a display name, a tag name and whether it
 * depends on a venue, each set through its own setter.
 */
package com.synono.android.utils;

/**
 * One sport type of the invitation tabs (view.Constants.getData).
 */
public class Inviteutils {
	private int id;
	private String name;
	private String tagname;
	private boolean rely_on_venue;

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTagname() {
		return tagname;
	}

	public void setTagname(String tagname) {
		this.tagname = tagname;
	}

	public boolean isRely_on_venue() {
		return rely_on_venue;
	}

	public void setRely_on_venue(boolean rely_on_venue) {
		this.rely_on_venue = rely_on_venue;
	}
}
