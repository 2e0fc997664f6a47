/*
 * Drives two AVChatActivity instances on one conversation, each opened as a different user, and
 * checks that a sent message appears in both lists. It also checks that a message arriving while
 * the receiver's screen is paused updates the stored chat row and sends a broadcast, and that a
 * blank message is not sent.
 */
package com.synono.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.synono.android.MyUserInfo;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AVChatActivityTest {

	/**
	 * Runs everything queued on the main looper, so callbacks and UI updates finish before the
	 * next assertion.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** creator starts a chat with member, as the callers do before they open the chat screen. */
	private static String createConversation(String creator, String member) {
		// The one-element array lets the anonymous callback hand the id back. The idle call must
		// come before the read, or the method returns null.
		final String[] id = new String[1];
		AVIMClient.getInstance(creator).createConversation(Arrays.asList(member), "球友", null,
				new AVIMConversationCreatedCallback() {
					@Override
					public void done(AVIMConversation conversation, AVIMException e) {
						id[0] = conversation.getConversationId();
					}
				});
		idle();
		return id[0];
	}

	private static ActivityController<AVChatActivity> open(String user, String conversationId) {
		Application app = RuntimeEnvironment.getApplication();
		// Each call overwrites session_id, so the activity built next sees the latest user passed
		// in.
		app.getSharedPreferences("userinfo", 0).edit().putString("session_id", user).commit();
		Intent intent = new Intent(app, AVChatActivity.class).putExtra(Constants.CONVERSATION_ID, conversationId);
		ActivityController<AVChatActivity> controller = Robolectric.buildActivity(AVChatActivity.class, intent).setup();
		idle();
		return controller;
	}

	/**
	 * Sets the input text, presses send and drains the looper, so both screens have handled the
	 * message on return.
	 */
	private static void type(AVChatActivity activity, String text) {
		((EditText) activity.findViewById(R.id.chat_input)).setText(text);
		activity.findViewById(R.id.chat_send).performClick();
		idle();
	}

	private static ListView messages(AVChatActivity activity) {
		return (ListView) activity.findViewById(R.id.chat_messages);
	}

	@Test
	public void messageReachesTheOtherMemberAndCountsWhileItsScreenIsClosed() {
		String id = createConversation("amy", "bob");
		// The chat row with a count of 0 is stored before either screen opens, so there is an
		// existing row for the paused-screen message to update.
		MyUserInfo.realm.beginTransaction();
		DydChatData chatData = MyUserInfo.realm.createObject(DydChatData.class);
		chatData.setConversation_id(id);
		chatData.setMsgCount(0);
		MyUserInfo.realm.commitTransaction();
		AVChatActivity amy = open("amy", id).get();
		ActivityController<AVChatActivity> bob = open("bob", id);

		assertEquals("球友", ((TextView) bob.get().findViewById(R.id.chat_title)).getText().toString());
		type(amy, "hi");
		assertEquals("amy: hi", messages(bob.get()).getItemAtPosition(0));
		assertEquals("amy: hi", messages(amy).getItemAtPosition(0));

		// After bob's screen is paused, "there" is counted: msgCount goes from 0 to 1 and lastMsg
		// becomes "there". The last broadcast recorded carries the action com.synono.message.
		bob.pause();
		type(amy, "there");
		DydChatData row = MyUserInfo.realm.where(DydChatData.class).equalTo("Conversation_id", id).findAll().get(0);
		assertEquals(1, row.getMsgCount());
		assertEquals("there", row.getLastMsg());
		Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()
				.get(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1);
		assertEquals("com.synono.message", broadcast.getAction());
	}

	@Test
	public void emptyMessageIsNotSent() {
		String id = createConversation("cat", "dan");
		AVChatActivity cat = open("cat", id).get();
		// Input made only of spaces leaves both lists at 0 items, for the sender and for the other
		// member who opens afterwards.
		type(cat, "   ");
		assertEquals(0, messages(cat).getCount());
		assertEquals(0, messages(open("dan", id).get()).getCount());
	}
}
