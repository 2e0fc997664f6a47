/*
 * Read-only venue item with id, name, address and a distance object; it has no setters, so its
 * fields stay null unless filled in by reflection.
 */
package com.synono.android.model;

public class CreateVenues {
	private String pid;
	private String name;
	private String address;
	private distance distance;

	public String getPid() {
		return pid;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public distance getDistance() {
		return distance;
	}
}
