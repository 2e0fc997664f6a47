/*
 * Tests the home screen's four tabs, side menu, badges and back key. A tab counts as shown when
 * its fragment sits in id_content and is not hidden, and icons are compared by the resource they
 * were created from. Logged-out tests start from empty preferences, so the menu controls they tap
 * lead to the login screen, while other tests store a seed user with Discover.login first. The
 * badge test writes chats into the shared Realm and nudges the screen with its broadcast, and the
 * back test swaps in a SecurityManager to catch System.exit.
 */
package com.synono.android.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synono.android.MyUserInfo;
import com.synono.android.basepedo.ui.RememberstepActivity;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.homefragment.DydDiscoverInfoFragment3;
import com.synono.android.homefragment.DydFriendFragment;
import com.synono.android.homefragment.DydMessageFragment;
import com.synono.android.homefragment.DydNearbyFragment2;
import com.synono.android.move.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class DydHomeMainActivityTest {

	private static DydHomeMainActivity open() {
		return Robolectric.buildActivity(DydHomeMainActivity.class).setup().get();
	}

	private static Fragment shownTab(DydHomeMainActivity home) {
		// Idles first so pending fragment transactions run before the fragments are inspected;
		// null means no tab is shown.
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
			if (fragment.getId() == R.id.id_content && !fragment.isHidden()) {
				return fragment;
			}
		}
		return null;
	}

	/**
	 * Clicks the control and returns the class the screen then starts; if nothing was started,
	 * getComponent is called on null and the test fails.
	 */
	private static String started(DydHomeMainActivity home, int control) {
		home.findViewById(control).performClick();
		return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
	}

	private static int icon(DydHomeMainActivity home, int image) {
		// getCreatedFromResId gives the resource the drawable was loaded from, which tells the
		// selected icon from the plain one.
		return shadowOf(((ImageView) home.findViewById(image)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void loggedOutItOpensOnDiscoverAndTheMenuLeadsToLogin() {
		DydHomeMainActivity home = open();
		assertTrue(shownTab(home) instanceof DydDiscoverInfoFragment3);
		// Without a logged-in user, each of these controls is expected to start the login screen.
		for (int control : new int[] {R.id.btn_menu, R.id.edit_txt, R.id.qr_code, R.id.album, R.id.remember_step,
				R.id.zhanshuban, R.id.setup}) {
			assertEquals(DydLoginActivity.class.getName(), started(home, control));
		}
	}

	@Test
	public void loggedInItShowsTheProfileAndTheMenuOpensItsScreens() throws Exception {
		Discover.login("13800000001", "move123");
		DydHomeMainActivity home = open();
		assertEquals("xiaoming", ((TextView) home.findViewById(R.id.personal_name)).getText().toString());
		assertEquals("Let's play", ((TextView) home.findViewById(R.id.autograph)).getText().toString());
		assertEquals(DYDPersonalsettingsActivity.class.getName(), started(home, R.id.edit_txt));
		assertEquals(DYDMytwoDimensionalCode.class.getName(), started(home, R.id.qr_code));
		assertEquals(DYDMycirclefriends.class.getName(), started(home, R.id.album));
		assertEquals(RememberstepActivity.class.getName(), started(home, R.id.remember_step));
		assertEquals(DYDTacticalBoardAcrivity.class.getName(), started(home, R.id.zhanshuban));
		assertEquals(DYDSystemSettingsActivity.class.getName(), started(home, R.id.setup));
	}

	@Test
	public void aMenuItemLeavesTheTabShown() {
		DydHomeMainActivity home = open();
		// Opening a menu screen must leave the Discover tab shown.
		home.findViewById(R.id.edit_txt).performClick();
		assertTrue(shownTab(home) instanceof DydDiscoverInfoFragment3);
	}

	@Test
	public void theTabBarSwitchesAmongTheFourTabs() {
		DydHomeMainActivity home = open();
		home.findViewById(R.id.relat_yaoyue).performClick();
		assertTrue(shownTab(home) instanceof DydNearbyFragment2);
		assertEquals(R.mipmap.img_invitationtrue, icon(home, R.id.img_homeyaoyue));
		home.findViewById(R.id.relat_xiaoxi).performClick();
		assertTrue(shownTab(home) instanceof DydMessageFragment);
		assertEquals(R.mipmap.img_newtrue, icon(home, R.id.img_homemessage));
		assertEquals(R.mipmap.img_invitation, icon(home, R.id.img_homeyaoyue));
		home.findViewById(R.id.relat_tongxun).performClick();
		assertTrue(shownTab(home) instanceof DydFriendFragment);
		home.findViewById(R.id.relat_faxian).performClick();
		assertTrue(shownTab(home) instanceof DydDiscoverInfoFragment3);
		assertEquals(R.mipmap.img_homepagetrue, icon(home, R.id.img_homefaxian));
	}

	@Test
	public void theBadgesCountUnreadMessagesAndReceivedInvitations() throws Exception {
		MyUserInfo.realm.beginTransaction();
		// Deletes every stored chat first so the badge counts only this one, with 2 unread.
		MyUserInfo.realm.where(DydChatData.class).findAll().deleteAllFromRealm();
		DydChatData chat = MyUserInfo.realm.createObject(DydChatData.class);
		chat.setMsgCount(2);
		MyUserInfo.realm.commitTransaction();
		// The offers count starts at "0"; if no invitation is waiting the later wait passes at
		// once.
		MyUserInfo.new_offers_count = "0";
		Discover.login("13800000001", "move123");
		DydHomeMainActivity home = open();
		TextView unread = (TextView) home.findViewById(R.id.dropxiaoxi);
		assertEquals("2", unread.getText().toString());

		MyUserInfo.realm.beginTransaction();
		chat.setMsgCount(5);
		MyUserInfo.realm.commitTransaction();
		// The broadcast is expected to make the screen recount, and waitFor lets it handle the
		// broadcast.
		home.sendBroadcast(new Intent("com.synono.message"));
		Discover.waitFor(() -> "5".equals(unread.getText().toString()));
		// the invitations received that wait for an answer (a test may have answered one of the seed's)
		JSONArray received = new JSONObject(NetUtil.new_yaoyue(home.getSharedPreferences("userinfo", 0).getString("token", "")))
				.getJSONArray("results");
		int waiting = 0;
		for (int i = 0; i < received.length(); i++) {
			waiting += received.getJSONObject(i).getString("state").equals("0") ? 1 : 0;
		}
		// The screen keeps the count as text, so it is compared as a string: three waiting
		// invitations give "3".
		String offers = String.valueOf(waiting);
		Discover.waitFor(() -> offers.equals(MyUserInfo.new_offers_count));

		MyUserInfo.realm.beginTransaction();
		chat.setMsgCount(0);
		MyUserInfo.realm.commitTransaction();
		home.sendBroadcast(new Intent("com.synono.message"));
		// With no unread messages the badge hides rather than showing 0.
		Discover.waitFor(() -> unread.getVisibility() == View.GONE);
	}

	@Test
	public void backTwiceExits() {
		DydHomeMainActivity home = open();
		// The first back press only shows the toast and keeps the screen open.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		SecurityManager before = System.getSecurityManager();
		// The manager allows every permission, so it can be replaced again later, but turns
		// System.exit into a SecurityException carrying the status.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// Reached only if the second back press did not call System.exit.
			throw new AssertionError("the app did not exit");
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			// The previous manager is restored even when the test fails, so the exit-catching one
			// does not carry over into later tests.
			System.setSecurityManager(before);
		}
		// The screen must be finishing as well as exiting.
		assertTrue(home.isFinishing());
	}
}
