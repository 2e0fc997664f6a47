/*
 * Opens the goods detail screen on the first good the backend lists for category 1, passed in the
 * "data" extra. Tests check the price and name shown, that repeated add-to-cart taps keep a single
 * Realm row for the good, and which screen the cart button and the banner photo start.
 */
package com.synono.android.homeactivity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.synono.android.MyUserInfo;
import com.synono.android.chatDB.ShopCat;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.ShopInfo;
import com.synono.android.move.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.realm.RealmResults;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopInfoActivityTest {
	private ShopInfoActivity activity;

	@Before
	public void openTheFirstGoodOfCategory1() {
		// The good is fetched live from the backend, and the tests expect it to be good 1, priced
		// at 9900 fen.
		ShopInfo.GoodsBean good = new Gson().fromJson(NetUtil.goods_categorys(1, "category"), ShopInfo.class).getGoods().get(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopInfoActivity.class).putExtra("data", good);
		activity = Robolectric.buildActivity(ShopInfoActivity.class, intent).setup().get();
	}

	@Test
	public void theGoodIsShownAndAddedToTheCartOnce() {
		// 9900 fen is shown as ¥ 99.00.
		assertEquals("¥ 99.00", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
		assertEquals("Training ball", ((TextView) activity.findViewById(R.id.name)).getText().toString());

		activity.findViewById(R.id.add_shopCat).performClick();
		// The second tap must neither add a second row for id 1 nor raise its number above 1, and
		// the toast still reports the good as in the cart.
		activity.findViewById(R.id.add_shopCat).performClick();
		RealmResults<ShopCat> rows = MyUserInfo.realm.where(ShopCat.class).equalTo("id", 1).findAll();
		assertEquals(1, rows.size());
		assertEquals(1, rows.get(0).getNumber());
		assertEquals(9900, rows.get(0).getAmount());
		assertEquals("已经加入购物车", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theCartButtonStoresTheGoodAndOpensTheCart() {
		activity.findViewById(R.id.tv_shopcart).performClick();
		// The cart button stores the good as a row before it starts the cart screen.
		assertEquals(1, MyUserInfo.realm.where(ShopCat.class).equalTo("id", 1).findAll().size());
		assertEquals(ShopCartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theBannerPhotoOpensInTheWebView() {
		ViewGroup banner = (ViewGroup) activity.findViewById(R.id.convenientBanner);
		// The banner's first child is its ViewPager. Shop.row lays the pager out so that its first
		// page exists as a child and can be clicked.
		ViewPager pager = (ViewPager) banner.getChildAt(0);
		Shop.row(pager, 0).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Dyd_WebView_Jiaoxue_Activity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://api.example/media/goods1.png", next.getStringExtra("url"));
	}
}
