/*
 * Robolectric tests of step one of creating an invitation. open() logs in and starts the screen
 * with the extras the venue screen passes: pid, venue, type and coordinates. The tests set the
 * date, gender and head count through the views and tap next. They then check either the refusal
 * toast for a past time, or the draft written to the "test" preferences together with the step-two
 * screen. With venue "0" and the running type, tapping next opens the chat directly, and running()
 * confirms that one more matching invitation appears in the nearby list.
 */
package com.synono.android.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.move.R;
import com.synono.android.widget.DatePicker;
import com.synono.wheel.widget.widget.WheelView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class Dydcreate_an_invitationTest {

	/** step 1 as the venue screen opens it */
	static Dydcreate_an_invitation open(String venue, String type) throws Exception {
		Discover.login("13800000001", "move123");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Dydcreate_an_invitation.class)
				.putExtra("pid", "1").putExtra("venue", venue).putExtra("type", type).putExtra("coordinates", "116.410,39.918");
		return Robolectric.buildActivity(Dydcreate_an_invitation.class, intent).setup().get();
	}

	/** the user turns the date to tomorrow */
	static void tomorrow(Dydcreate_an_invitation activity) {
		// Based on the device clock, so the chosen date is always the day after the test runs; the
		// month stays 0-based, as updateDate expects.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 1);
		((DatePicker) activity.findViewById(R.id.dp_test)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}

	@Test
	public void aVenueInvitationGoesOnToStepTwoWithTheDraft() throws Exception {
		Dydcreate_an_invitation activity = open("1", "football");
		tomorrow(activity);
		activity.findViewById(R.id.radioButton_woman).performClick();
		WheelView wheel = (WheelView) activity.findViewById(R.id.id_province);
		// Index 0 is the no-limit label and index 22 is 50 people, so the wheel holds at least 23
		// labels.
		assertEquals("不限", wheel.getDisplayedValues()[0]);
		assertEquals("50人", wheel.getDisplayedValues()[22]);
		// the user drags the wheel up to its sixth label ("6人"), as a drag scrolls it
		for (int i = 0; i < 5000 && wheel.getCurrentItem() < 5; i++) {
			wheel.scrollBy(0, -1);
		}
		assertEquals("6人", wheel.getDisplayedValues()[wheel.getCurrentItem()]);
		activity.findViewById(R.id.Nextstep).performClick();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(DydCreateodActionActivity.class.getName(), next.getComponent().getClassName());
		// Step one finishes itself after it starts step two.
		assertTrue(activity.isFinishing());
		SharedPreferences test = activity.getSharedPreferences("test", Context.MODE_PRIVATE);
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 1);
		// Checks only the date part of the stored start time: year-month-day with a 1-based month,
		// no zero padding, then a space. For example, Calendar month 0 is expected as 1.
		assertTrue(test.getString("start_time", "").startsWith(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH) + " "));
		// The woman radio button is stored as "2", and wheel index 5 is stored as "6".
		assertEquals("2", test.getString("sex", ""));
		assertEquals("6", test.getString("number", ""));
		assertEquals("1", test.getString("rely_venue", ""));
		assertEquals("football", test.getString("type", ""));
		assertEquals("116.410,39.918", test.getString("coordinates", ""));
		assertEquals("14400", test.getString("timeDate", ""));
	}

	@Test
	public void aTimeInThePastIsRefused() throws Exception {
		Dydcreate_an_invitation activity = open("1", "football");
		// today at this hour, as the pickers start
		activity.findViewById(R.id.Nextstep).performClick();
		assertEquals("不能选择过去的时间\n        请重新选择", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void yesterdayIsRefused() throws Exception {
		Dydcreate_an_invitation activity = open("1", "football");
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -1);
		((DatePicker) activity.findViewById(R.id.dp_test)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		activity.findViewById(R.id.Nextstep).performClick();
		assertEquals("不能选择过去的时间\n        请重新选择", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/** the running invitations of the nearby list with the text step 1 sends, at the user's position */
	private static int running() throws Exception {
		// Asks the nearby list for the running type with fixed arguments and counts the rows whose
		// welcome text, place label and coordinates match what step one sends. The counts before
		// and after the test show that exactly one was added.
		JSONArray rows = new JSONObject(NetUtil.create_invent("", 1, "running", "1", "0", "0")).getJSONArray("results");
		int n = 0;
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			if (row.getString("wel_message").equals("小伙伴们，赶快加入吧") && row.getString("locale").equals("跑步")
					&& row.getString("longitude").equals("116.404") && row.getString("latitude").equals("39.915")) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void aRunCreatesTheChatAndTheInvitationAtOnce() throws Exception {
		final int before = running();
		Dydcreate_an_invitation activity = open("0", "跑步");
		activity.findViewById(R.id.Nextstep).performClick();
		// The chat is started after asynchronous work, so the test waits for an intent before
		// taking it.
		Discover.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(AVChatActivity.class.getName(), chat.getComponent().getClassName());
		// Only the length of the new conversation id is checked, 32 characters.
		assertEquals(32, chat.getStringExtra(Constants.CONVERSATION_ID).length());
		// The invitation can arrive after the chat opens, so the count is polled rather than read
		// once.
		Discover.waitFor(() -> running() == before + 1);
	}
}
