/*
 * Order list response: an int status and order_list, whose entries carry an order number, a string
 * status, pay and original amounts as ints, and their goods. Only an order's status can change
 * after loading. GoodsListBean is Serializable, so single goods can travel in an Intent, while the
 * enclosing types are not.
 */
package com.synono.android.model;

import java.io.Serializable;
import java.util.List;

public class OrdersUser {
	private int status;
	private List<OrderListBean> order_list;

	public int getStatus() {
		return status;
	}

	public List<OrderListBean> getOrder_list() {
		return order_list;
	}

	public static class OrderListBean {
		private String order_no;
		/**
		 * A string, unlike the top-level int status; setStatus lets a shown order change state in
		 * place without reloading the list.
		 */
		private String status;
		private int pay_amount;
		private int original_amount;
		private List<GoodsListBean> goods_list;

		public String getOrder_no() {
			return order_no;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public int getPay_amount() {
			return pay_amount;
		}

		public int getOriginal_amount() {
			return original_amount;
		}

		public List<GoodsListBean> getGoods_list() {
			return goods_list;
		}

		public static class GoodsListBean implements Serializable {
			private String name;
			private String photo;
			private int goods_amount;
			private int count;

			public String getName() {
				return name;
			}

			public String getPhoto() {
				return photo;
			}

			public int getGoods_amount() {
				return goods_amount;
			}

			public int getCount() {
				return count;
			}
		}
	}
}
