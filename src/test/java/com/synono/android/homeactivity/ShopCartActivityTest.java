/*
 * Exercises the shopping cart screen against two cart rows that are seeded in Realm before each
 * test: good 1 at 9900 fen and good 2 at 4900 fen, one unit each, neither checked. Tests click the
 * row controls, the check-all box and the pay button, then read back the Realm rows, the total and
 * pay-button texts, and the intent the screen starts. Shop.row lays the list out again on each
 * call, so a row view is fetched afresh after every click instead of being held.
 */
package com.synono.android.homeactivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.synono.android.MyUserInfo;
import com.synono.android.chatDB.ShopCat;
import com.synono.android.move.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.realm.RealmResults;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopCartActivityTest {
	private ShopCartActivity activity;
	private ViewGroup list;
	private final Locale locale = Locale.getDefault();

	@Before
	public void openTheCartWithTwoGoods() {
		Shop.cart(1, 9900, 1, false);
		Shop.cart(2, 4900, 1, false);
		activity = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
		list = (ViewGroup) activity.findViewById(R.id.mlistView);
	}

	@After
	public void backToTheDefaultLocale() {
		Locale.setDefault(locale);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * get(0) and get(1) follow the order in which setup created the rows, so index 0 is good 1.
	 */
	private RealmResults<ShopCat> rows() {
		return MyUserInfo.realm.where(ShopCat.class).findAll();
	}

	@Test
	public void payingWithNothingCheckedIsRefused() {
		activity.findViewById(R.id.tv_go_to_pay).performClick();
		assertEquals("请选择要支付的商品", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aCheckedRowWithItsNumberMakesTheTotalAndGoesToTheOrder() {
		View row = Shop.row(list, 0);
		row.findViewById(R.id.check_box).performClick();
		// The number goes from 1 to 2 and 3 with the adds, then back to 2 with the reduce. The
		// total is 9900 × 2 = 19800 fen, shown as ￥198.00, while the pay count stays 1 because it
		// counts checked rows, not units.
		Shop.row(list, 0).findViewById(R.id.tv_add).performClick();
		Shop.row(list, 0).findViewById(R.id.tv_add).performClick();
		Shop.row(list, 0).findViewById(R.id.tv_reduce).performClick();
		assertTrue(rows().get(0).isChecked());
		assertEquals(2, rows().get(0).getNumber());
		assertEquals("￥198.00", text(R.id.tv_total_price));
		assertEquals("去支付(1)", text(R.id.tv_go_to_pay));
		assertEquals("2", ((TextView) Shop.row(list, 0).findViewById(R.id.tv_num)).getText().toString());

		activity.findViewById(R.id.tv_go_to_pay).performClick();
		assertEquals(PlaceOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theNumberStaysAtLeastOne() {
		Shop.row(list, 1).findViewById(R.id.tv_reduce).performClick();
		assertEquals(1, rows().get(1).getNumber());
	}

	@Test
	public void checkAllChecksEveryRow() {
		activity.findViewById(R.id.all_chekbox).performClick();
		assertTrue(rows().get(0).isChecked() && rows().get(1).isChecked());
		// Both rows at one unit each give 9900 + 4900 = 14800 fen, so the total is ￥148.00 and the
		// count is 2.
		assertEquals("￥148.00", text(R.id.tv_total_price));
		assertEquals("去支付(2)", text(R.id.tv_go_to_pay));
	}

	@Test
	public void swipeDeleteRemovesTheRow() {
		ViewGroup row = (ViewGroup) Shop.row(list, 0);
		// Child 1 of the row is its delete button. Tapping it removes good 1 from Realm and from
		// the adapter, leaving good 2 alone.
		assertEquals("删除", ((TextView) row.getChildAt(1)).getText().toString());
		row.getChildAt(1).performClick();
		assertEquals(1, rows().size());
		assertEquals(2, rows().get(0).getId());
		assertEquals(1, ((ListView) list).getAdapter().getCount());
	}

	@Test
	public void aCheckedRowIsTotalledWithADecimalCommaInGermany() {
		Locale.setDefault(Locale.GERMANY);
		// Added on top of the two unchecked rows from setup, so only this row counts. 9900 × 2 fen
		// formats as ￥198,00 under the German locale, and the activity is rebuilt so that it reads
		// this row.
		Shop.cart(1, 9900, 2, true);
		activity = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
		assertEquals("￥198,00", text(R.id.tv_total_price));
		assertEquals("去支付(1)", text(R.id.tv_go_to_pay));
	}
}
