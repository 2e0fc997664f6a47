/*
 * Drives the discover tab of the home screen, found among the home activity's support fragments.
 * open() waits until the banner holds its two pages from the backend, then empties the queue of
 * intents the screen started by itself, so each tap() reads only the intent its own click started.
 * The tests check the three goods groups, where the banner pictures lead, which entries send a
 * logged-out user to login, that a login made while away is seen on return, and that the home menu
 * stops the banner. row() lays the list out tall before each lookup because view holders exist
 * only for rows that have been laid out.
 */
package com.synono.android.homefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.synono.android.homeactivity.Discover;
import com.synono.android.homeactivity.DydHomeMainActivity;
import com.synono.android.homeactivity.DydLoginActivity;
import com.synono.android.homeactivity.Dyd_PickStarActivity;
import com.synono.android.homeactivity.Dyd_WebView_Jiaoxue_Activity;
import com.synono.android.homeactivity.Dyd_freeworldActivity;
import com.synono.android.homeactivity.HuoDongActivity;
import com.synono.android.homeactivity.MovementNearActivity;
import com.synono.android.homeactivity.OrdersUserActivity;
import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DydDiscoverInfoFragment3Test {
	/**
	 * The controller is kept so that tests can drive the lifecycle through it, not only read the
	 * activity.
	 */
	private ActivityController<DydHomeMainActivity> home;
	private DydDiscoverInfoFragment3 tab;

	/** the home screen, on its default tab, with mall/mix_info shown */
	private void open() throws Exception {
		home = Robolectric.buildActivity(DydHomeMainActivity.class).setup();
		for (Fragment fragment : home.get().getSupportFragmentManager().getFragments()) {
			// If there were several such fragments, the last one in the list would be used.
			if (fragment instanceof DydDiscoverInfoFragment3) {
				tab = (DydDiscoverInfoFragment3) fragment;
			}
		}
		// Banner data comes in asynchronously. pages() reports 0 while the pager has no adapter,
		// so this waits until the adapter holds 2 pages.
		Discover.waitFor(() -> pages() == 2);
		// Each call removes one started intent. Looping until null empties the queue, so a later
		// tap() does not read an intent the home screen started on its own.
		while (shadowOf(home.get()).getNextStartedActivity() != null) {
			// what the home screen started by itself
		}
	}

	private View row(int position) {
		RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.discover_list);
		// A 4000 px tall layout leaves room for rows 0 to 3. findViewHolderForAdapterPosition
		// returns null for a row that was not laid out.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	private ConvenientBanner banner() {
		return (ConvenientBanner) row(0).findViewById(R.id.convenientBanner);
	}

	private ViewPager pager() {
		return (ViewPager) banner().getChildAt(0);
	}

	private int pages() {
		return pager().getAdapter() == null ? 0 : pager().getAdapter().getCount();
	}

	private String tap(View view) {
		view.performClick();
		// If the click started nothing, getNextStartedActivity gives null and the test fails here.
		return shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName();
	}

	private String tap(int id) {
		return tap(row(0).findViewById(id));
	}

	@Test
	public void showsTheBannerAndTheGoodsGroups() throws Exception {
		open();
		// Rows 1 to 3 are the goods groups, each with its own nested list and heading, holding 2,
		// 1 and 1 items.
		assertEquals(2, ((RecyclerView) row(1).findViewById(R.id.top_recyclerview)).getAdapter().getItemCount());
		assertEquals("热门分类", ((TextView) row(1).findViewById(R.id.hot)).getText().toString());
		assertEquals(1, ((RecyclerView) row(2).findViewById(R.id.top_recyclerview)).getAdapter().getItemCount());
		assertEquals("热门品牌", ((TextView) row(2).findViewById(R.id.hot)).getText().toString());
		assertEquals(1, ((RecyclerView) row(3).findViewById(R.id.top_recyclerview)).getAdapter().getItemCount());
		assertEquals("热门搭配", ((TextView) row(3).findViewById(R.id.hot)).getText().toString());
	}

	@Test
	public void aBannerOpensItsPage() throws Exception {
		open();
		// The pager is laid out at 480 × 300 so that its first page exists as child 0.
		pager().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		pager().layout(0, 0, 480, 300);
		pager().getChildAt(0).performClick();
		Intent page = shadowOf(home.get()).getNextStartedActivity();
		assertEquals(Dyd_WebView_Jiaoxue_Activity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://api.example/media/activity1.png", page.getStringExtra("url"));
		// The separate picture under the banner opens the web view on its own url.
		row(0).findViewById(R.id.iv_banner_pic).performClick();
		assertEquals("http://api.example/media/background.png", shadowOf(home.get()).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void loggedOutTheEntriesThatNeedALoginAskForIt() throws Exception {
		open();
		// With no login, these three entries lead to the login screen, while the star picker and
		// the friend world open anyway.
		assertEquals(DydLoginActivity.class.getName(), tap(R.id.nearbyMovement));
		assertEquals(DydLoginActivity.class.getName(), tap(R.id.huodong));
		assertEquals(DydLoginActivity.class.getName(), tap(R.id.line_shop));
		assertEquals(Dyd_PickStarActivity.class.getName(), tap(R.id.pickstar));
		assertEquals(Dyd_freeworldActivity.class.getName(), tap(R.id.iv_dydfriend_world));
	}

	@Test
	public void loggedInTheEntriesOpenTheirScreens() throws Exception {
		// Logging in before open() lets the tab see the token when it is created.
		Discover.login("13800000001", "move123");
		open();
		assertEquals(MovementNearActivity.class.getName(), tap(R.id.nearbyMovement));
		assertEquals(HuoDongActivity.class.getName(), tap(R.id.huodong));
		assertEquals(OrdersUserActivity.class.getName(), tap(R.id.line_shop));
	}

	@Test
	public void aLoginMadeFromTheTabIsSeenOnReturn() throws Exception {
		open();
		assertEquals(DydLoginActivity.class.getName(), tap(R.id.huodong));
		// Stopping and then restarting and resuming is the path a return from the login screen
		// takes. The second tap passes only if the tab reads the login again on that return.
		home.pause().stop();
		Discover.login("13800000001", "move123");
		home.restart().resume();
		assertEquals(HuoDongActivity.class.getName(), tap(R.id.huodong));
	}

	@Test
	public void theHomeMenuStopsTheBanner() throws Exception {
		open();
		// open() leaves the banner turning.
		assertTrue(banner().isTurning());
		home.get().findViewById(R.id.btn_menu).performClick();
		assertFalse(banner().isTurning());
	}
}
