/*
 * Read-only star item with id, name, photo, fans_num and brief, all strings; fans_num needs
 * parsing before any numeric use.
 */
package com.synono.android.model;

public class Pick_star {
	private String id;
	private String name;
	private String photo;
	private String fans_num;
	private String brief;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPhoto() {
		return photo;
	}

	public String getFans_num() {
		return fans_num;
	}

	public String getBrief() {
		return brief;
	}
}
