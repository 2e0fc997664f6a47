/*
 * Mutable contact entry with a getter and a setter for each of its eight string fields, among them
 * conversation and session ids and a category. Every setter stores its value as given. Nothing
 * here derives sortLetters from alpha or from username, so each must be set on its own.
 */
package com.synono.android.model;

public class DYDmaillist {
	private String id;
	private String username;
	private String avatar;
	private String alpha;
	private String con_id;
	private String session_id;
	/**
	 * Stored without any check, so sorting code sees whatever string was set, including null or
	 * more than one letter.
	 */
	private String sortLetters;
	private String category;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getAlpha() {
		return alpha;
	}

	public void setAlpha(String alpha) {
		this.alpha = alpha;
	}

	public String getCon_id() {
		return con_id;
	}

	public void setCon_id(String con_id) {
		this.con_id = con_id;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
