/*
 * Information feed payload: infoList of items with an id, title, publish date, review and up
 * counts, int flags isUps and isCollect, an infoType, and video and image urls. Only ups and isUps
 * have setters, so an item's up count and up state can change in place while everything else stays
 * as loaded.
 */
package com.synono.android.model;

import java.util.List;

public class information_free {
	private List<InfoListBean> infoList;

	public List<InfoListBean> getInfoList() {
		return infoList;
	}

	public static class InfoListBean {
		private int infoId;
		private String title;
		private String publishDate;
		private int reviewCount;
		private int ups;
		/**
		 * An int flag, not a boolean, so callers compare it to a number; it defaults to 0 when
		 * absent.
		 */
		private int isUps;
		private int isCollect;
		private int infoType;
		private String videoUrl;
		private String imgUrl;

		public int getInfoId() {
			return infoId;
		}

		public String getTitle() {
			return title;
		}

		public String getPublishDate() {
			return publishDate;
		}

		public int getReviewCount() {
			return reviewCount;
		}

		public int getUps() {
			return ups;
		}

		public void setUps(int ups) {
			this.ups = ups;
		}

		public int getIsUps() {
			return isUps;
		}

		public void setIsUps(int isUps) {
			this.isUps = isUps;
		}

		public int getIsCollect() {
			return isCollect;
		}

		public int getInfoType() {
			return infoType;
		}

		public String getVideoUrl() {
			return videoUrl;
		}

		public String getImgUrl() {
			return imgUrl;
		}
	}
}
