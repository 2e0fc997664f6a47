/*
 * Tests the two-step complaint flow. On the type screen a row must be picked before the create
 * button moves on; the button then finishes that screen and passes the type as "name" to the
 * reason screen. The reason screen sends the typed reason and reports the outcome by toast. Login
 * and polling come from DydFriendFragmentTest, and a cleared login makes the send fail and leaves
 * the reason screen open.
 */
package com.synono.android.homeactivity;

import static com.synono.android.homefragment.DydFriendFragmentTest.login;
import static com.synono.android.homefragment.DydFriendFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** A complaint, as the chat room settings open it: a type, then the reason. */
@RunWith(RobolectricTestRunner.class)
public class DYDComplaintActivityTest {

	/** picks the type and goes on to the reason screen; gives its intent */
	private Intent chooseType(int row) {
		// The row id that is tapped decides the "name" extra: the gambling row gives "2". The type
		// screen must finish as it moves on.
		DYDComplaintActivity activity = Robolectric.buildActivity(DYDComplaintActivity.class).setup().get();
		activity.findViewById(row).performClick();
		activity.findViewById(R.id.chaungjian).performClick();
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getNextStartedActivity();
	}

	private void sendReason(final DYDReasoncomplaint reason, final String toast) throws Exception {
		((TextView) reason.findViewById(R.id.feedback)).setText("Spam links");
		reason.findViewById(R.id.chaungjian).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return toast.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void complaintWithAReason() throws Exception {
		login("xiaoming", "move123");
		Intent next = chooseType(R.id.gambling);
		assertEquals(DYDReasoncomplaint.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("name"));
		DYDReasoncomplaint reason = Robolectric.buildActivity(DYDReasoncomplaint.class, next).setup().get();
		sendReason(reason, "投诉成功");
		assertTrue(reason.isFinishing());
	}

	@Test
	public void aTypeMustBeChosen() {
		DYDComplaintActivity activity = Robolectric.buildActivity(DYDComplaintActivity.class).setup().get();
		activity.findViewById(R.id.chaungjian).performClick();
		// With no type picked, the create button shows a toast and starts nothing.
		assertEquals("请选择其中一个类型", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void withoutLoginTheComplaintFails() throws Exception {
		// Clearing "userinfo" removes the stored token, so the send that follows is refused.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().clear().commit();
		DYDReasoncomplaint reason = Robolectric.buildActivity(DYDReasoncomplaint.class, chooseType(R.id.Fraud)).setup().get();
		sendReason(reason, "投诉失败");
		assertFalse(reason.isFinishing());
	}
}
