/*
 * Tests the order and payment screen against the backend and the payment library's paid switch.
 * Orders come either from the cart, which Shop.cart fills with prices in cents, or from an
 * existing order passed in the intent with its number, status and goods. Paying starts
 * PaymentActivity for a result. pay runs that screen and feeds its answer back, and the tests then
 * check the toast, the next started screen and the newest order on the server. The switch is reset
 * after each test, so payments fail unless a test turns it on.
 */
package com.synono.android.homeactivity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pingplusplus.android.PaidSwitch;
import com.pingplusplus.android.PaymentActivity;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.OrdersUser;
import com.synono.android.move.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlaceOrderActivityTest {

	@After
	public void unpaid() {
		// Without this reset, a test that turned paid on would make later tests' payments succeed.
		PaidSwitch.answerPaid(false);
	}

	/** goods 1 twice, checked, and goods 2, not checked */
	private ActivityController<PlaceOrderActivity> fromTheCart() {
		// Prices are in cents: two of 9900 make the ￥198.00 shown, and the unchecked goods 2 adds
		// nothing.
		Shop.cart(1, 9900, 2, true);
		Shop.cart(2, 4900, 1, false);
		return Robolectric.buildActivity(PlaceOrderActivity.class).setup();
	}

	private void address() {
		// Stores consignee, phone and address in the shop preferences; without them the order is
		// refused, as anOrderWithoutAnAddressIsRefused shows.
		Shop.prefs().edit().putString("consignee", "Li").putString("consigneephone", "13800000001")
				.putString("address", "1 Park Road").commit();
	}

	private OrdersUser.OrderListBean newestOrder() {
		// Asks the server for the user's orders and takes the first, the newest.
		return new Gson().fromJson(NetUtil.ordersUser("9", Shop.prefs().getString("token", "")), OrdersUser.class)
				.getOrder_list().get(0);
	}

	/** the pay button of the bottom bar (the footer row holds a total under the same id) */
	private View payButton(PlaceOrderActivity activity) {
		// Climbs from the total text to its parent bar and looks up zongjia there, so the footer
		// row's own zongjia is not picked.
		return ((View) activity.findViewById(R.id.comment).getParent()).findViewById(R.id.zongjia);
	}

	/** taps pay, runs the payment screen the order opens and hands its answer back; gives the charge */
	private JSONObject pay(PlaceOrderActivity activity) throws Exception {
		payButton(activity).performClick();
		final ShadowActivity shadow = shadowOf(activity);
		// The payment screen starts some time after the tap, so the test waits for the start.
		Shop.waitUntil(() -> shadow.peekNextStartedActivityForResult() != null);
		Intent started = shadow.getNextStartedActivityForResult().intent;
		assertEquals(PaymentActivity.class.getName(), started.getComponent().getClassName());
		PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, started).setup().get();
		// Hands the payment screen's result code and intent back to the order screen, as a real
		// return from it would.
		shadow.receiveResult(started, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
		// The charge the payment screen was given holds the amount in cents and the order number.
		return new JSONObject(started.getStringExtra("charge"));
	}

	@Test
	public void theCartOrderIsSubmittedAndStaysUnpaidWhenThePaymentFails() throws Exception {
		Shop.login();
		address();
		PlaceOrderActivity activity = fromTheCart().get();
		assertEquals(View.VISIBLE, payButton(activity).getVisibility());
		assertEquals("￥198.00", ((TextView) activity.findViewById(R.id.comment)).getText().toString());

		JSONObject charge = pay(activity);
		// 19800 cents is the ￥198.00 of the two checked goods 1.
		assertEquals(19800, charge.getInt("amount"));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// A failed payment keeps the screen open.
		assertFalse(activity.isFinishing());
		OrdersUser.OrderListBean order = newestOrder();
		assertEquals(charge.getString("order_no"), order.getOrder_no());
		assertEquals("待支付", order.getStatus());
		// Only the checked goods reached the order, with its count of 2.
		assertEquals(1, order.getGoods_list().size());
		assertEquals(2, order.getGoods_list().get(0).getCount());
	}

	@Test
	public void aPaidOrderGoesBackToTheShop() throws Exception {
		Shop.login();
		address();
		PaidSwitch.answerPaid(true);
		PlaceOrderActivity activity = fromTheCart().get();
		pay(activity);
		// After a paid answer the screen opens the shop list and finishes.
		assertEquals(ShoplistActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void payingLoggedOutOpensTheLogin() {
		PlaceOrderActivity activity = fromTheCart().get();
		payButton(activity).performClick();
		// Without a login, the pay tap opens the login screen at once, with no wait.
		assertEquals(DydLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anOrderWithoutAnAddressIsRefused() throws Exception {
		Shop.login();
		PlaceOrderActivity activity = fromTheCart().get();
		payButton(activity).performClick();
		Shop.waitUntil(() -> "获取订单失败".equals(ShadowToast.getTextOfLatestToast()));
		// No payment screen is started for a refused order.
		assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void theAddressScreenSetsTheConsigneeOfTheOrder() {
		ActivityController<PlaceOrderActivity> controller = fromTheCart();
		RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.recyclerview_shopList);
		// Row 0 is the header holding the address.
		Shop.row(list, 0).findViewById(R.id.ll_address).performClick();
		Intent started = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(AddressActivity.class.getName(), started.getComponent().getClassName());

		AddressActivity address = Robolectric.buildActivity(AddressActivity.class, started).setup().get();
		((EditText) address.findViewById(R.id.et_consignee)).setText("Li");
		((EditText) address.findViewById(R.id.et_consigneephone)).setText("13800000001");
		((EditText) address.findViewById(R.id.et_address)).setText("1 Park Road");
		address.findViewById(R.id.tv_save).performClick();
		assertTrue(address.isFinishing());

		// Pausing and resuming makes the screen show the consignee the address screen saved.
		controller.pause().resume();
		View header = Shop.row(list, 0);
		assertEquals("Li(13800000001)", ((TextView) header.findViewById(R.id.name)).getText().toString());
		assertEquals("1 Park Road", ((TextView) header.findViewById(R.id.address)).getText().toString());
	}

	@Test
	public void aGoodsCheckedInTheCartMeanwhileJoinsTheOrderAndItsTotal() {
		ActivityController<PlaceOrderActivity> controller = fromTheCart();
		RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.recyclerview_shopList);
		// Lays the list out with its first contents before the cart changes.
		Shop.row(list, 0);
		Shop.cart(3, 1000, 1, true);
		controller.pause().resume();
		assertEquals("goods 3", ((TextView) Shop.row(list, 2).findViewById(R.id.tv_intro)).getText().toString());
		// The footer total adds goods 3: 19800 + 1000 = 20800 cents, shown as 208.00.
		assertEquals("208.00", ((TextView) Shop.row(list, 3).findViewById(R.id.zongjia)).getText().toString());
	}

	@Test
	public void anExistingOrderIsPaidByItsNumber() throws Exception {
		Shop.login();
		// Three of goods 2 at 4900 cents each give the 14700 cents shown below as ￥147.00.
		NetUtil.order("[{\"id\":2,\"count\":3}]", "Li", "13800000001", "1 Park Road", Shop.prefs().getString("token", ""));
		OrdersUser.OrderListBean order = newestOrder();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaceOrderActivity.class)
				.putExtra("ordersUser", (Serializable) order.getGoods_list())
				.putExtra("order_no", order.getOrder_no()).putExtra("status", order.getStatus());
		PlaceOrderActivity activity = Robolectric.buildActivity(PlaceOrderActivity.class, intent).setup().get();
		assertEquals("￥147.00", ((TextView) activity.findViewById(R.id.comment)).getText().toString());

		JSONObject charge = pay(activity);
		assertEquals(order.getOrder_no(), charge.getString("order_no"));
		assertEquals(14700, charge.getInt("amount"));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anOrderCancelledMeanwhileIsNotPaidAndPayCanBeTappedAgain() throws Exception {
		Shop.login();
		String token = Shop.prefs().getString("token", "");
		NetUtil.order("[{\"id\":2,\"count\":1}]", "Li", "13800000001", "1 Park Road", token);
		OrdersUser.OrderListBean order = newestOrder();
		// Cancels the order on the server before the screen opens, so the intent still carries the
		// pending status it had.
		NetUtil.quxiaodingdan(order.getOrder_no(), token);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaceOrderActivity.class)
				.putExtra("ordersUser", (Serializable) order.getGoods_list())
				.putExtra("order_no", order.getOrder_no()).putExtra("status", order.getStatus());
		PlaceOrderActivity activity = Robolectric.buildActivity(PlaceOrderActivity.class, intent).setup().get();

		payButton(activity).performClick();
		Shop.waitUntil(() -> "获取订单失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
		// The pay button still responds after a refusal: the second tap gives a second toast and
		// again starts no payment.
		payButton(activity).performClick();
		Shop.waitUntil(() -> ShadowToast.shownToastCount() == 2);
		assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
	}
}
