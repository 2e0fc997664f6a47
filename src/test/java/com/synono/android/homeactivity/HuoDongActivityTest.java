/*
 * Drives the events screen against the backend through the Discover helpers. Each test logs in,
 * opens the screen with no extras and waits for its two events. It then taps a control on one row
 * and checks the next started screen, the chat rows in the Realm database, or the shares ShareSDK
 * recorded. Rows are reached through a forced measure and layout, because the list holds no view
 * holders until it is laid out.
 */
package com.synono.android.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.synono.android.MyUserInfo;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

@RunWith(RobolectricTestRunner.class)
public class HuoDongActivityTest {

	/** the events list, as the discover tab's entry opens it (no extras) */
	private HuoDongActivity open() throws Exception {
		final HuoDongActivity activity = Robolectric.buildActivity(HuoDongActivity.class).setup().get();
		final SuperRecyclerView list = (SuperRecyclerView) activity.findViewById(R.id.start_activity);
		// Waiting for the second row as well as the count makes sure both rows are bound, not only
		// that the data arrived.
		Discover.waitFor(() -> list.getAdapter().getItemCount() == 2 && row(activity, 1) != null);
		return activity;
	}

	/** the row of the event at position, laid out */
	private static View row(HuoDongActivity activity, int position) {
		RecyclerView recycler = ((SuperRecyclerView) activity.findViewById(R.id.start_activity)).getRecyclerView();
		// Measures and lays out at 480 by 4000 pixels, tall enough for both event rows, so the
		// holders for positions 0 and 1 exist. It repeats on every call, so later lookups see the
		// current rows.
		recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		recycler.layout(0, 0, 480, 4000);
		RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
		// Gives null while the position has no bound holder, which open() uses as its wait
		// condition.
		return holder == null ? null : holder.itemView;
	}

	@Test
	public void listsTheEvents() throws Exception {
		Discover.login("13800000001", "move123");
		HuoDongActivity activity = open();
		assertEquals("Weekend football camp", ((android.widget.TextView) row(activity, 0).findViewById(R.id.txt_title)).getText().toString());
		assertEquals("Open water swim", ((android.widget.TextView) row(activity, 1).findViewById(R.id.txt_title)).getText().toString());
		assertEquals("2027年2月6日", ((android.widget.TextView) row(activity, 1).findViewById(R.id.entrydate)).getText().toString());
		// an event has no video: its video screen opens empty
		row(activity, 0).findViewById(R.id.ll_video).performClick();
		Intent video = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
		// Builds the video screen from the started intent and checks that its player was given an
		// empty URL.
		assertEquals("", ((JCVideoPlayerStandard) Robolectric.buildActivity(VideoActivity.class, video).setup().get().findViewById(R.id.videoplayer)).getUrl());
	}

	@Test
	public void signUpJoinsTheEventRoomAndOpensTheChat() throws Exception {
		Discover.login("13800000001", "move123");
		HuoDongActivity activity = open();
		row(activity, 1).findViewById(R.id.signup).performClick();
		// The chat is started some time after the tap, so the test waits for it instead of reading
		// it at once.
		Discover.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(AVChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("event-room-2", chat.getStringExtra(Constants.CONVERSATION_ID));
		// Exactly one local chat row is stored for the event's room after the first sign-up.
		assertEquals(1, MyUserInfo.realm.where(DydChatData.class).equalTo("Conversation_id", "event-room-2").findAll().size());
		// Discover.say sends a line in the opened chat; the text it returns must end with the
		// separator and the message.
		assertTrue(Discover.say(chat, "See you at the lake").endsWith(": See you at the lake"));

		// signed up already (40002): the same room again, still one chat row
		row(activity, 1).findViewById(R.id.signup).performClick();
		Discover.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals("event-room-2", shadowOf(activity).getNextStartedActivity().getStringExtra(Constants.CONVERSATION_ID));
		// A repeated sign-up must not add a second chat row for the room.
		assertEquals(1, MyUserInfo.realm.where(DydChatData.class).equalTo("Conversation_id", "event-room-2").findAll().size());
	}

	@Test
	public void shareSendsTheEventPage() throws Exception {
		Discover.login("13800000001", "move123");
		HuoDongActivity activity = open();
		row(activity, 0).findViewById(R.id.linear_share).performClick();
		Discover.waitFor(() -> activity.getSupportFragmentManager().getFragments().size() > 0);
		android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
		// Counts the recorded shares first, so the new one is found at index before, however many
		// shares earlier tests left.
		int before = ShareSDK.shared.size();
		dialog.getDialog().findViewById(R.id.linear_weixin).performClick();
		// The share result is reported by a toast, so waiting for that text means the share has
		// completed.
		Discover.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before + 1, ShareSDK.shared.size());
		assertEquals("Weekend football camp", ShareSDK.shared.get(before).title);
		assertNotNull(ShareSDK.shared.get(before).url);
	}

	@Test
	public void navigateGoesFromMyPositionToTheEvent() throws Exception {
		Discover.login("13800000001", "move123");
		// The user's position is set in the shared user info before opening, and the navigation
		// intent must carry it as melon and melat.
		MyUserInfo.lon = "116.404";
		MyUserInfo.lat = "39.915";
		HuoDongActivity activity = open();
		row(activity, 0).findViewById(R.id.linear_go).performClick();
		Intent navigation = shadowOf(activity).getNextStartedActivity();
		assertEquals(DYDNavigationActivity.class.getName(), navigation.getComponent().getClassName());
		assertEquals("116.404", navigation.getStringExtra("melon"));
		assertEquals("39.915", navigation.getStringExtra("melat"));
		// lon and lat carry the first event's coordinates as served by the backend.
		assertEquals("116.41", navigation.getStringExtra("lon"));
		assertEquals("39.918", navigation.getStringExtra("lat"));
	}

	@Test
	public void detailsOpensTheEventsPage() throws Exception {
		Discover.login("13800000001", "move123");
		HuoDongActivity activity = open();
		row(activity, 1).findViewById(R.id.details).performClick();
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(DYDDetailsActivity.class.getName(), details.getComponent().getClassName());
		// The details screen gets "1" under details and the second event's id, 2, under id.
		assertEquals("1", details.getStringExtra("details"));
		assertEquals("2", details.getStringExtra("id"));
	}
}
