package com.synono.android.model;

/**
 * An image of a share: by url, or as a Base64 string (imgStr) of type imgType.
 * type "1" is a photo, "3" a participant's avatar.
 */
public class ShareImg {
	private String imgUrl;
	private String imgStr;
	private String imgType;
	private String type;

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setImgStr(String imgStr) {
		this.imgStr = imgStr;
	}

	public void setImgType(String imgType) {
		this.imgType = imgType;
	}

	public void setType(String type) {
		this.type = type;
	}
}
