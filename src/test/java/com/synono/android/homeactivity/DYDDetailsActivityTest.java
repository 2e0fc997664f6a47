/*
 * Tests the event details screen, opened as from the events list with "details" set to "1" and an
 * event id. After login the screen loads the event's title, organiser, description, members and
 * photo. Logged out, it shows a toast and leaves the title empty. Signing up opens the event's
 * chat, while signing up for an id the server does not know shows a toast and opens nothing.
 */
package com.synono.android.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DYDDetailsActivityTest {

	/** as the events list's "details" opens it */
	private static DYDDetailsActivity open(String id) {
		// Each test picks the id: "1" is the fully loaded event, "2" is the one to sign up for,
		// and "99" is unknown to the server.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DYDDetailsActivity.class)
				.putExtra("details", "1").putExtra("id", id);
		return Robolectric.buildActivity(DYDDetailsActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheEventItsMembersAndPhoto() throws Exception {
		Discover.login("13800000001", "move123");
		DYDDetailsActivity activity = open("1");
		TextView title = (TextView) activity.findViewById(R.id.tv_title);
		// The title is filled in after the event loads, so the test waits for it before checking
		// the other views.
		Discover.waitFor(() -> title.getText().length() > 0);
		assertEquals("Weekend football camp", title.getText().toString());
		assertEquals("Coach Li", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		// The description is the text of spread_textview's first child.
		assertEquals("Two days of drills and matches for all levels.",
				((TextView) ((ViewGroup) activity.findViewById(R.id.spread_textview)).getChildAt(0)).getText().toString());
		// xiaohong is the event's one member
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.flowlayout)).getChildCount());
		// The banner's first child is its ViewPager, and an adapter count of 1 means one photo.
		ConvenientBanner banner = (ConvenientBanner) activity.findViewById(R.id.convenientBanner);
		assertEquals(1, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
	}

	@Test
	public void loggedOutShowsNothing() {
		DYDDetailsActivity activity = open("1");
		// The check runs right after setup with no waiting, so the toast has to appear during
		// startup.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void signUpOpensTheEventsChat() throws Exception {
		Discover.login("13800000003", "ride789");
		DYDDetailsActivity activity = open("2");
		activity.findViewById(R.id.signup).performClick();
		// peekNextStartedActivity waits without consuming the intent. The last assertNull confirms
		// that exactly one activity was started.
		Discover.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(AVChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("event-room-2", chat.getStringExtra(Constants.CONVERSATION_ID));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void signUpToAGoneEventSaysWhy() throws Exception {
		Discover.login("13800000003", "ride789");
		DYDDetailsActivity activity = open("99");
		activity.findViewById(R.id.signup).performClick();
		// showedToast matches any toast shown so far, not only the latest one.
		Discover.waitFor(() -> ShadowToast.showedToast("活动不存在"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
