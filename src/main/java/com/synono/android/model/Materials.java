/*
 * Read-only item with name, photo and location strings; with no setters, values come only from
 * outside the class.
 */
package com.synono.android.model;

public class Materials {
	private String name;
	private String photo;
	private String location;

	public String getName() {
		return name;
	}

	public String getPhoto() {
		return photo;
	}

	public String getLocation() {
		return location;
	}
}
