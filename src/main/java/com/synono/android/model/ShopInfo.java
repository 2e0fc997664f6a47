/*
 * Shop listing response: an int status and a list of GoodsBean items, each with an id, name,
 * photo, current and original amounts as ints, and remain_num. Every field is read-only. GoodsBean
 * is Serializable, so a single item can be passed in an Intent.
 */
package com.synono.android.model;

import java.io.Serializable;
import java.util.List;

public class ShopInfo {
	private int status;
	private List<GoodsBean> goods;

	public int getStatus() {
		return status;
	}

	public List<GoodsBean> getGoods() {
		return goods;
	}

	public static class GoodsBean implements Serializable {
		private int id;
		private String name;
		private String photo;
		private int amount;
		private int original_amount;
		private int remain_num;

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getPhoto() {
			return photo;
		}

		public int getAmount() {
			return amount;
		}

		public int getOriginal_amount() {
			return original_amount;
		}

		public int getRemain_num() {
			return remain_num;
		}
	}
}
