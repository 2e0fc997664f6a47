/*
 * Holder for activityList, a list of items that each carry only a url string.
 */
package com.synono.android.model;

import java.util.List;

public class lunBoTu {
	private List<ActivityListBean> activityList;

	public List<ActivityListBean> getActivityList() {
		return activityList;
	}

	public static class ActivityListBean {
		private String url;

		public String getUrl() {
			return url;
		}
	}
}
