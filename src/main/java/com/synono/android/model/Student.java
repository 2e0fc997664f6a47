/*
 * Read-only student item; age and gender are ints, so a missing value reads as 0, not null.
 */
package com.synono.android.model;

public class Student {
	private String name;
	private String photo;
	private int age;
	private int gender;

	public String getName() {
		return name;
	}

	public String getPhoto() {
		return photo;
	}

	public int getAge() {
		return age;
	}

	public int getGender() {
		return gender;
	}
}
