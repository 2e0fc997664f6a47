/*
 * Read-only item holding only a title, which is null unless filled in from outside the class.
 */
package com.synono.android.model;

public class Information {
	private String title;

	public String getTitle() {
		return title;
	}
}
