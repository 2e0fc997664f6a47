/*
 * Checks the "my orders" screen. Before each test a new order is placed through NetUtil as the
 * shop user, and the screen is opened once its list has rows, with that order first. The tests
 * either cancel it from its row, checking both the row and the server's order list, or tap its
 * status to open the payment screen.
 */
package com.synono.android.homeactivity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.OrdersUser;
import com.synono.android.move.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrdersUserActivityTest {
	private String orderNo;
	private OrdersUserActivity activity;
	private RecyclerView list;

	/** a new order of the logged-in user, then my orders, newest first */
	@Before
	public void openMyOrders() throws Exception {
		Shop.login();
		// Orders one of goods 1 with a consignee, phone and address, using the token stored by the
		// login. The reply's charge_obj holds the new order number.
		String reply = NetUtil.order("[{\"id\":1,\"count\":1}]", "Li", "13800000001", "1 Park Road", Shop.prefs().getString("token", ""));
		orderNo = new JSONObject(reply).getJSONObject("charge_obj").getString("order_no");
		activity = Robolectric.buildActivity(OrdersUserActivity.class).setup().get();
		list = (RecyclerView) activity.findViewById(R.id.recyclerview);
		// The list fills some time after setup, so the test waits for at least one row.
		Shop.waitUntil(() -> list.getAdapter().getItemCount() > 0);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void aPendingOrderIsShownAndCanBeCancelled() throws Exception {
		View row = Shop.row(list, 0);
		// Row 0 is the order just made, because the list shows the newest first.
		assertEquals("订单号：" + orderNo, text(row, R.id.tv_number));
		assertEquals("¥ 99.00", text(row, R.id.tv_price));
		assertEquals("状态：待支付", text(row, R.id.tv_btn));
		// The cancel control shows while the order awaits payment.
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_quxiao).getVisibility());

		row.findViewById(R.id.tv_quxiao).performClick();
		// The wait re-reads row 0 each time, so a row rebound after the cancel is seen.
		Shop.waitUntil(() -> text(Shop.row(list, 0), R.id.tv_btn).equals("状态：取消"));
		assertEquals(View.GONE, Shop.row(list, 0).findViewById(R.id.tv_quxiao).getVisibility());
		// The server must report the same order with the cancelled status too.
		OrdersUser mine = new Gson().fromJson(NetUtil.ordersUser("9", Shop.prefs().getString("token", "")), OrdersUser.class);
		assertEquals(orderNo, mine.getOrder_list().get(0).getOrder_no());
		assertEquals("取消", mine.getOrder_list().get(0).getStatus());
	}

	@Test
	public void aPendingOrderOpensItsPayment() {
		Shop.row(list, 0).findViewById(R.id.tv_btn).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlaceOrderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(orderNo, next.getStringExtra("order_no"));
		assertEquals("待支付", next.getStringExtra("status"));
		// The order's goods travel as a serializable list under "ordersUser".
		List<OrdersUser.OrderListBean.GoodsListBean> goods = (List<OrdersUser.OrderListBean.GoodsListBean>) next.getSerializableExtra("ordersUser");
		assertEquals("Training ball", goods.get(0).getName());
	}
}
