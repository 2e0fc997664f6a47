/*
 * Robolectric tests of the nearby-people screen. The first test fixes the device position through
 * a system property and logs in through NetUtil. It stores the token and id in the "userinfo"
 * preferences before opening the screen, then checks the two rows, the coordinate sent up, the row
 * tap and the back tap. The second test opens the screen with no login and expects the list to
 * stay empty. rows() pumps the main looper until the adapter holds the wanted count, then lays the
 * list out so view holders can be looked up.
 */
package com.synono.android.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.move.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Dyd_PeopleNearbyActivityTest {

	/**
	 * Runs the activity through create, start and resume with an explicit intent, so each test
	 * gets a fresh, visible screen.
	 */
	private static Dyd_PeopleNearbyActivity open() {
		return Robolectric.buildActivity(Dyd_PeopleNearbyActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), Dyd_PeopleNearbyActivity.class)).setup().get();
	}

	/** the list laid out, once it holds n rows (waits up to 10 s) */
	private static RecyclerView rows(Dyd_PeopleNearbyActivity activity, int n) throws Exception {
		RecyclerView list = ((SuperRecyclerView) activity.findViewById(R.id.recyler_perple)).getRecyclerView();
		// Polls at most 200 times with a 50 ms sleep (about 10 s) and stops early once the count
		// matches; idling the main looper on each pass lets posted results reach the adapter.
		for (int i = 0; i < 200 && list.getAdapter().getItemCount() != n; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals(n, list.getAdapter().getItemCount());
		// A fixed 480 by 2000 pixel measure and layout makes the RecyclerView bind its holders;
		// without it findViewHolderForAdapterPosition finds nothing to return.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		return list;
	}

	private static String text(RecyclerView list, int position, int id) {
		// Expects a bound holder at the position, so rows() must have laid the list out first.
		return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
	}

	@Test
	public void listsThePeopleNearMyPositionAndOpensTheirPages() throws Exception {
		// Set before the screen opens; defaultPosition() clears it after every test so the
		// position does not carry into another test.
		System.setProperty("baidu.location", "39.95,116.45");
		shadowOf(Looper.getMainLooper()).idle();
		JSONObject login = new JSONObject(NetUtil.loginByPost("xiaoming", "move123"));
		// commit() writes the values synchronously, so they are in place before the activity reads
		// them.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit()
				.putString("token", login.getString("token")).putString("id", login.getString("id")).commit();
		Dyd_PeopleNearbyActivity activity = open();
		RecyclerView list = rows(activity, 2);
		assertEquals("xiaoming", text(list, 0, R.id.txt_peoplename));
		// The first row is the logged-in user and carries a marker instead of a distance; the
		// second row shows its distance in km.
		assertEquals("[自己]", text(list, 0, R.id.txt_peopleaddress));
		assertEquals("xiaohong", text(list, 1, R.id.txt_peoplename));
		assertEquals("4.8km", text(list, 1, R.id.txt_peopleaddress));
		// my position went up first
		assertEquals("116.45,39.95", new JSONObject(NetUtil.logintoByPost(login.getString("token"))).getString("coordinate"));
		list.findViewHolderForAdapterPosition(1).itemView.performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(DYDPersonalhomepage.class.getName(), page.getComponent().getClassName());
		assertEquals("2", page.getStringExtra("user_id"));
		activity.findViewById(R.id.vs_lift).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void nobodyIsListedWithoutALogin() throws Exception {
		Dyd_PeopleNearbyActivity activity = open();
		// Gives any background load half a second before rows() confirms that the count is still
		// zero.
		Thread.sleep(500);
		rows(activity, 0);
	}

	@After
	public void defaultPosition() {
		System.clearProperty("baidu.location");
	}
}
