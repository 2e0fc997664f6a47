/*
 * Robolectric tests that host DydMessageFragment in a bare FragmentActivity and check it only
 * through its views: the unread badge on a chat's row, the invitation and friend-request counts
 * with the screens they open, and which stored chats are listed and in what order. Each test
 * writes its chats to MyUserInfo.realm, or its counts to MyUserInfo, before calling open(). open()
 * stores the activity that later checks of started activities read, so it must run first. row()
 * lays the list out again on every call, so it reflects the adapter's data at that moment.
 */
package com.synono.android.homefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.synono.android.MyUserInfo;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.controller.ChatManager;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.homeactivity.DydChatRoomActivity;
import com.synono.android.homeactivity.Dydnew_friends;
import com.synono.android.homeactivity.Dydnew_offersactivity;
import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DydMessageFragmentTest {
	/**
	 * Null until open() runs; every lookup of views or started intents goes through it.
	 */
	private FragmentActivity activity;

	/**
	 * Runs the tasks already queued on the main looper, so work posted by the fragment or the IM
	 * client has finished before the next assertion.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ListView open() {
		// setup() takes the activity through create, start and resume, so the fragment is added to
		// a running host; commitNow attaches it before the idle() call below.
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DydMessageFragment()).commitNow();
		idle();
		return (ListView) activity.findViewById(R.id.msg_list);
	}

	/** the row of the chat with this name, as the list draws it now */
	private static View row(ListView list, String name) {
		// An unattached ListView has no child rows until it is measured and laid out. The exact
		// 480×4000 box leaves room for many rows, but a row drawn below 4000 px would not exist
		// and would not be found.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (name.equals(((TextView) row.findViewById(R.id.conversation_item_tv_name)).getText().toString())) {
				return row;
			}
		}
		// Tests rely on this exact type: hiddenChatsAreLeftOutAndPinnedOnesComeFirst catches
		// AssertionError to confirm a chat is absent.
		throw new AssertionError("no chat " + name);
	}

	private static View unread(View row) {
		return row.findViewById(R.id.conversation_item_tv_unread);
	}

	@Test
	public void aMessageRaisesTheChatsCountAndOpeningTheChatClearsIt() {
		// Stores session_id "ann", the same id the client is opened with on the next line.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().putString("session_id", "ann").commit();
		ChatManager.getInstance().openClient(RuntimeEnvironment.getApplication(), "ann", new AVIMClientCallback() {
			@Override
			public void done(AVIMClient client, AVIMException e) {
			}
		});
		// A one-element array lets the anonymous callback hand the conversation out, because an
		// anonymous class can only read effectively final locals.
		final AVIMConversation[] ben = new AVIMConversation[1];
		AVIMClient.getInstance("ben").createConversation(Arrays.asList("ann"), "ben", null, new AVIMConversationCreatedCallback() {
			@Override
			public void done(AVIMConversation conversation, AVIMException e) {
				ben[0] = conversation;
			}
		});
		// The creation callback must have run by now; otherwise ben[0] is still null and the next
		// getConversationId() throws NullPointerException.
		idle();
		MyUserInfo.realm.beginTransaction();
		DydChatData chatData = MyUserInfo.realm.createObject(DydChatData.class);
		// Links the stored chat to ben's conversation, and "ben" is the name row() searches for.
		chatData.setConversation_id(ben[0].getConversationId());
		chatData.setChatName("ben");
		MyUserInfo.realm.commitTransaction();
		ListView list = open();
		// Before any message arrives, the badge is expected to be hidden, not showing "0".
		assertEquals(View.GONE, unread(row(list, "ben")).getVisibility());

		AVIMTextMessage message = new AVIMTextMessage();
		message.setText("周六踢球吗");
		ben[0].sendMessage(message, new AVIMConversationCallback() {
			@Override
			public void done(AVIMException e) {
			}
		});
		idle();
		// The row is looked up again because the list may build new row views after its data
		// changes, so the earlier reference could be stale.
		View row = row(list, "ben");
		assertEquals(View.VISIBLE, unread(row).getVisibility());
		assertEquals("1", ((TextView) unread(row)).getText().toString());
		assertEquals("周六踢球吗", ((TextView) row.findViewById(R.id.conversation_item_tv_message)).getText().toString());

		// getNextStartedActivity on the next line removes the intent it returns, so each started
		// screen is checked only once.
		list.performItemClick(row, list.getPositionForView(row), 0);
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(AVChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(ben[0].getConversationId(), chat.getStringExtra(Constants.CONVERSATION_ID));
		// Building AVChatActivity from the captured intent opens ben's chat. Once the looper is
		// idle, the badge must be hidden again.
		Robolectric.buildActivity(AVChatActivity.class, chat).setup();
		idle();
		assertEquals(View.GONE, unread(row(list, "ben")).getVisibility());
	}

	@Test
	public void invitationsAndFriendRequestsShowTheHomeScreensCountsAndOpenTheirLists() {
		// Counts are strings. "2" is expected as a visible badge reading 2, and "0" as a hidden
		// friends badge.
		MyUserInfo.new_offers_count = "2";
		MyUserInfo.new_friends_count = "0";
		open();
		TextView offers = (TextView) activity.findViewById(R.id.msg_offers_count);
		assertEquals(View.VISIBLE, offers.getVisibility());
		assertEquals("2", offers.getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.msg_friends_count).getVisibility());

		// Each click starts one activity, and getNextStartedActivity consumes it, so each
		// assertion checks only the click just made.
		activity.findViewById(R.id.msg_offers).performClick();
		assertEquals(Dydnew_offersactivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.msg_friends).performClick();
		assertEquals(Dydnew_friends.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.msg_chatrooms).performClick();
		assertEquals(DydChatRoomActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void hiddenChatsAreLeftOutAndPinnedOnesComeFirst() {
		MyUserInfo.realm.beginTransaction();
		// Each entry is {name, hidden flag, pinned}. Only "hidden" has hidden=1, and only "pinned"
		// has isTop=true.
		String[][] chats = {{"plain", "0", "false"}, {"pinned", "0", "true"}, {"hidden", "1", "false"}};
		for (String[] c : chats) {
			DydChatData chatData = MyUserInfo.realm.createObject(DydChatData.class);
			chatData.setConversation_id("conv-" + c[0]);
			chatData.setChatName(c[0]);
			chatData.setHidden(Integer.parseInt(c[1]));
			chatData.setIsTop(Boolean.parseBoolean(c[2]));
		}
		MyUserInfo.realm.commitTransaction();
		ListView list = open();
		// A smaller position means nearer the top, so the pinned chat must come before the plain
		// one, which was created earlier.
		assertTrue(list.getPositionForView(row(list, "pinned")) < list.getPositionForView(row(list, "plain")));
		try {
			row(list, "hidden");
			// IllegalStateException is not an AssertionError, so it escapes the catch below and
			// fails the test when the hidden chat does appear.
			throw new IllegalStateException("hidden chat shown");
		} catch (AssertionError e) {
			// left out
		}
	}
}
