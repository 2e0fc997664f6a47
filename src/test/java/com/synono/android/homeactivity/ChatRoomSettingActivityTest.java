/*
 * Tests the group chat settings screen on a real group with two members. One user creates a
 * LeanCloud conversation and an event on the server, and a second user joins both. A Realm chat
 * row then links the conversation to the event. Each screen is opened through the chat's settings
 * button, and waitFor drives the main looper until background loads finish. The tests cover the
 * member grid, the pin toggle, a member quitting, and the creator being refused.
 */
package com.synono.android.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.synono.android.MyUserInfo;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.move.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomSettingActivityTest {
	/**
	 * group() sets these fields and open() and the assertions read them, so each test must call
	 * group() first.
	 */
	private String pid, conv;
	/**
	 * The chat screen is kept so the quitting test can check that it is finished as well.
	 */
	private AVChatActivity chat;

	/**
	 * Polls up to 200 times, idling the main looper and sleeping 50 ms between checks, about 10
	 * seconds in all. The final assert makes a timeout fail the test instead of letting it carry
	 * on.
	 */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(done.call());
	}

	/** logs in as the login screen does and keeps what it keeps */
	private static JSONObject login(String username, String password) throws Exception {
		// Only token and session_id are stored, so the most recent login decides whose identity
		// the screens use.
		JSONObject o = new JSONObject(NetUtil.loginByPost(username, password));
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().putString("token", o.getString("token"))
				.putString("session_id", o.getString("session_id")).commit();
		return o;
	}

	/** xiaoming starts a group at a venue, xiaohong joins it; each keeps its chat row */
	private void group() throws Exception {
		JSONObject creator = login("xiaoming", "move123");
		final AVIMConversation[] made = new AVIMConversation[1];
		// The conversation starts with no other members. The callback writes into a one-element
		// array because an anonymous class can only capture effectively final locals.
		AVIMClient.getInstance(creator.getString("session_id")).createConversation(new ArrayList<String>(), "Chaoyang Sports Park",
				null, new AVIMConversationCreatedCallback() {
					@Override
					public void done(AVIMConversation conversation, AVIMException e) {
						made[0] = conversation;
					}
				});
		// Idling the main looper lets the callback run before made[0] is read. If the callback has
		// not run, made[0] is still null and the next line throws.
		shadowOf(Looper.getMainLooper()).idle();
		conv = made[0].getConversationId();
		// The answer's invitesport_id becomes pid, the event that the chat row and the group list
		// refer to.
		pid = new JSONObject(NetUtil.launch(null, creator.getString("token"), "1", conv, "1", "0", "踢球",
				"7200", "2027-1-20 9:00", "10", "0")).getString("invitesport_id");
		// Logging in as the second user overwrites the stored token, so any screen opened later
		// acts as this member.
		JSONObject member = login("xiaohong", "run456");
		// The member joins the event on the server, then the LeanCloud conversation. The join
		// callback ignores errors; the "(2)" member total checked later is what shows the join
		// worked.
		NetUtil.leancloudjoin("invitesport_id", pid, "Token " + member.getString("token"));
		AVIMClient.getInstance(member.getString("session_id")).getConversation(conv).join(new AVIMConversationCallback() {
			@Override
			public void done(AVIMException e) {
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		// The row ties conv to pid and is marked as a group. The one-to-one test leaves the flag
		// false and gets the other settings screen.
		MyUserInfo.realm.beginTransaction();
		DydChatData chatData = MyUserInfo.realm.createObject(DydChatData.class);
		chatData.setConversation_id(conv);
		chatData.setPid(pid);
		chatData.setChatName("Chaoyang Sports Park");
		chatData.setIsGroup(true);
		MyUserInfo.realm.commitTransaction();
	}

	/** the group's settings, from its chat */
	private ChatRoomSettingActivity open() throws Exception {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), AVChatActivity.class).putExtra(Constants.CONVERSATION_ID, conv);
		chat = Robolectric.buildActivity(AVChatActivity.class, open).setup().get();
		chat.findViewById(R.id.chat_settings).performClick();
		Intent intent = shadowOf(chat).getNextStartedActivity();
		assertEquals(ChatRoomSettingActivity.class.getName(), intent.getComponent().getClassName());
		ChatRoomSettingActivity activity = Robolectric.buildActivity(ChatRoomSettingActivity.class, intent).setup().get();
		final GridView grid = (GridView) activity.findViewById(R.id.gridview);
		// open() returns only after the grid has an adapter, so callers can read the members
		// straight away.
		waitFor(() -> grid.getAdapter() != null);
		return activity;
	}

	/**
	 * True while at least one Realm chat row carries this conversation id.
	 */
	private static boolean saved(String conv) {
		return MyUserInfo.realm.where(DydChatData.class).equalTo("Conversation_id", conv).findAll().size() > 0;
	}

	@Test
	public void showsTheMembersWhoOpenTheirPagesAndTheAddTileOpensTheGroupList() throws Exception {
		group();
		ChatRoomSettingActivity activity = open();
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		assertEquals("Chaoyang Sports Park", ((TextView) activity.findViewById(R.id.tv_groupname)).getText().toString());
		assertEquals("(2)", ((TextView) activity.findViewById(R.id.tv_m_total)).getText().toString());
		// The grid has three tiles: the two members plus one more. Position 1 is the second
		// member, and position 2 is the tile that opens the group list.
		assertEquals(3, grid.getAdapter().getCount());

		grid.performItemClick(null, 1, 1);
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(DYDPersonalhomepage.class.getName(), page.getComponent().getClassName());
		assertEquals("2", page.getStringExtra("user_id"));
		grid.performItemClick(null, 2, 2);
		Intent members = shadowOf(activity).getNextStartedActivity();
		assertEquals(DYDGroupchatfriends.class.getName(), members.getComponent().getClassName());
		assertEquals("0", members.getStringExtra("state"));
		assertEquals(pid, members.getStringExtra("invitesport"));
		// The group list receives state "0", the event id, and the member ids in grid order.
		assertEquals(Arrays.asList("1", "2"), members.getStringArrayListExtra("infolist"));

		((ToggleButton) activity.findViewById(R.id.tglSound)).performClick();
		assertTrue(MyUserInfo.realm.where(DydChatData.class).equalTo("Conversation_id", conv).findAll().get(0).isTop());
	}

	@Test
	public void quittingLeavesTheGroupDropsTheChatAndClosesItsScreens() throws Exception {
		group();
		// The chat rooms screen is started first so the test can check that quitting finishes it
		// too, along with the chat and settings screens.
		DydChatRoomActivity rooms = Robolectric.buildActivity(DydChatRoomActivity.class).setup().get();
		final ChatRoomSettingActivity activity = open();
		activity.findViewById(R.id.btn_exit_grp).performClick();
		// Removing the Realm row is the last visible step of quitting, so the test waits for it
		// before checking the screens.
		waitFor(() -> !saved(conv));
		assertTrue(activity.isFinishing() && rooms.isFinishing() && chat.isFinishing());
		// After the member has left, the creator's view of the event's chat room reports a count
		// of "1", the creator alone.
		String left = NetUtil.getchatroom(pid, "Token " + login("xiaoming", "move123").getString("token"));
		assertEquals("1", new JSONObject(left).getString("count"));
	}

	@Test
	public void theCreatorCantQuitAndKeepsTheChat() throws Exception {
		group();
		// Logging in again as the creator makes the screens act as the creator, not as the member
		// who logged in last inside group().
		login("xiaoming", "move123");
		// The log is cleared so that the first "status" entry comes from this quit attempt; "1" is
		// the refusal.
		ShadowLog.clear();
		ChatRoomSettingActivity activity = open();
		activity.findViewById(R.id.btn_exit_grp).performClick();
		waitFor(() -> !ShadowLog.getLogsForTag("status").isEmpty());
		// One more idle lets any work posted after the log line run before the row and the
		// finishing state are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", ShadowLog.getLogsForTag("status").get(0).msg);
		assertTrue(saved(conv));
		assertFalse(activity.isFinishing());
	}
}
