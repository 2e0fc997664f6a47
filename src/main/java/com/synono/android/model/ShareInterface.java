/*
 * Write-only request body: every field has a setter and none has a getter, so the values can be
 * read back only by reflection, as a serializer does. Setters store values as given, with no check
 * on shareType, sex or date formats. adjuncts carries the ShareImg entries, each holding either a
 * url or a Base64 image string.
 */
package com.synono.android.model;

import java.util.List;

/**
 * What a share is about, sent by NetUtil.share_userInfo; the backend answers the page url.
 * shareType "1" is an invitation, "2" a post, event or board.
 */
public class ShareInterface {
	private String createDate;
	private String slogan;
	private String startDate;
	private String sex;
	private String stadiumName;
	private String motionType;
	private String avatarImgUrl;
	private String shareType;
	private String stadiumAddr;
	private String publisher;
	/**
	 * Only the reference is stored, so later changes to the caller's list change what is sent.
	 */
	private List<ShareImg> adjuncts;

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setStadiumName(String stadiumName) {
		this.stadiumName = stadiumName;
	}

	public void setMotionType(String motionType) {
		this.motionType = motionType;
	}

	public void setAvatarImgUrl(String avatarImgUrl) {
		this.avatarImgUrl = avatarImgUrl;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public void setStadiumAddr(String stadiumAddr) {
		this.stadiumAddr = stadiumAddr;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public void setAdjuncts(List<ShareImg> adjuncts) {
		this.adjuncts = adjuncts;
	}
}
