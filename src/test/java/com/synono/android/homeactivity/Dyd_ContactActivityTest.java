/*
 * Robolectric tests for the contacts screen. After signing in through ContactsSupport, they wait
 * for the friend list to load and check its letter order and section headings. They also check
 * that clicking a row opens that friend with user_id, that the add and search controls start their
 * screens, and that with no stored login a toast asks for one.
 */
package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.ContactsSupport.signIn;
import static com.synono.android.homeactivity.LoginSupport.click;
import static com.synono.android.homeactivity.LoginSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.synono.android.model.DYDmaillist;
import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Dyd_ContactActivityTest {

	/** the screen once its list holds the rows (besides its header and footer) */
	private static Dyd_ContactActivity open(int rows) throws Exception {
		Dyd_ContactActivity a = Robolectric.buildActivity(Dyd_ContactActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.country_lvcountry);
		// The adapter wraps the rows in a header and a footer, so two items are subtracted. A list
		// of 2 friends shows 4 items.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - 2 == rows);
		return a;
	}

	private static DYDmaillist row(Dyd_ContactActivity a, int row) {
		// Adding 1 to the row skips the header, so row 0 is adapter item 1.
		return (DYDmaillist) ((ListView) a.findViewById(R.id.country_lvcountry)).getAdapter().getItem(row + 1);
	}

	@Test
	public void myFriendsAreSortedByLetterAndOpenTheirPages() throws Exception {
		signIn("xiaoming", "move123");
		Dyd_ContactActivity a = open(2);
		assertEquals("laowang", row(a, 0).getUsername());
		assertEquals("L", row(a, 0).getSortLetters());
		assertEquals("xiaohong", row(a, 1).getUsername());
		assertEquals("X", row(a, 1).getSortLetters());
		ListView list = (ListView) a.findViewById(R.id.country_lvcountry);
		// Adapter position 1 is the first friend, and its view shows the letter heading of its
		// group.
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("L", ((TextView) first.findViewById(R.id.sort_catalog)).getText().toString());
		// Position 2 is the second friend, given as both the position and the id, and its intent
		// carries user_id "2".
		list.performItemClick(null, 2, 2);
		assertEquals("2", shadowOf(a).getNextStartedActivity().getStringExtra("user_id"));
	}

	@Test
	public void theAddAndSearchControlsOpenTheirScreens() throws Exception {
		signIn("xiaoming", "move123");
		Dyd_ContactActivity a = Robolectric.buildActivity(Dyd_ContactActivity.class).setup().get();
		click(a, R.id.imageview);
		assertEquals(Dydadd_Realfriends.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		click(a, R.id.edit_sousuo);
		assertEquals(DYDContactsearch.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutALoginItAsksForOne() {
		// Clearing userinfo removes any stored login before the screen is built, so it only shows
		// the toast.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().clear().commit();
		Robolectric.buildActivity(Dyd_ContactActivity.class).setup();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
	}
}
