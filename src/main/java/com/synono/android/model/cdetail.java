/*
 * Read-only detail record: creation time, welcome message, gender, venue, place, tag name, creator
 * and creator avatar, all strings, plus lists of photos and participators. Both lists are returned
 * as held, so changes made through a getter's result change this object.
 */
package com.synono.android.model;

import java.util.List;

public class cdetail {
	private String created_time;
	private String wel_message;
	private String gender;
	private String venue;
	private String place;
	private String tagname;
	private String creater;
	private String creater_avatar;
	private List<photos> photos;
	private List<participators> participator;

	public String getCreated_time() {
		return created_time;
	}

	public String getWel_message() {
		return wel_message;
	}

	public String getGender() {
		return gender;
	}

	public String getVenue() {
		return venue;
	}

	public String getPlace() {
		return place;
	}

	public String getTagname() {
		return tagname;
	}

	public String getCreater() {
		return creater;
	}

	public String getCreater_avatar() {
		return creater_avatar;
	}

	public List<photos> getPhotos() {
		return photos;
	}

	public List<participators> getParticipator() {
		return participator;
	}
}
