/*
 * Discovery page payload holding five lists. Two banner lists use SecBannersBean (photo and target
 * url). Three lists, categories, brands and collocations, use CollocationsBean (int id, name,
 * photo). Every member is read-only, and any list missing from the source stays null rather than
 * empty.
 */
package com.synono.android.model;

import java.util.List;

public class FindInfo {
	private List<SecBannersBean> banners;
	private List<SecBannersBean> sec_banners;
	private List<CollocationsBean> categories;
	private List<CollocationsBean> brands;
	private List<CollocationsBean> collocations;

	public List<SecBannersBean> getBanners() {
		return banners;
	}

	public List<SecBannersBean> getSec_banners() {
		return sec_banners;
	}

	public List<CollocationsBean> getCategories() {
		return categories;
	}

	public List<CollocationsBean> getBrands() {
		return brands;
	}

	public List<CollocationsBean> getCollocations() {
		return collocations;
	}

	public static class CollocationsBean {
		private int id;
		private String name;
		private String photo;

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getPhoto() {
			return photo;
		}
	}

	public static class SecBannersBean {
		private String photo;
		private String target_url;

		public String getPhoto() {
			return photo;
		}

		public String getTarget_url() {
			return target_url;
		}
	}
}
