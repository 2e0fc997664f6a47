/*
 * Robolectric tests of the received-invitations screen. login() signs in through NetUtil and keeps
 * the token, session_id and id in the "userinfo" preferences. open() builds the screen, waits for
 * rows and lays the list out so that rows exist as child views. invite() makes a fresh invitation:
 * it creates a conversation with the IM client and launches a group with that conversation id. It
 * then posts to the add endpoint to invite a user and returns the invitation id, the pid and the
 * conversation id. state() reads an invitation's state from the received list; the tests expect
 * "1" after an accept and "2" after a reject. The tests cover the shown rows, an accept that opens
 * the group chat, and a reject both when the server takes it and when its route has been removed.
 */
package com.synono.android.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.synono.android.MyUserInfo;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.NewoffersUser;
import com.synono.android.move.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class Dydnew_offersactivityTest {
	/**
	 * Assigned by open(); the accept test reads the activities it started.
	 */
	private Dydnew_offersactivity activity;

	private static void waitFor(Callable<Boolean> done) throws Exception {
		// Polls up to 200 times at 50 ms while idling the main looper; the final assert fails the
		// test if the condition never held.
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(done.call());
	}

	/** logs in as the login screen does and keeps what it keeps */
	private static JSONObject login(String username, String password) throws Exception {
		JSONObject o = new JSONObject(NetUtil.loginByPost(username, password));
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("userinfo", 0).edit().putString("token", o.getString("token"))
				.putString("session_id", o.getString("session_id")).putString("id", o.getString("id")).commit();
		return o;
	}

	private ListView open() throws Exception {
		activity = Robolectric.buildActivity(Dydnew_offersactivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.new_offers_listv);
		waitFor(() -> list.getAdapter().getCount() > 0);
		// Laying out 480 by 4000 pixels creates child views for all rows that fit, which row()
		// then reads by child index.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		return list;
	}

	/** the row of the invitation with this id */
	private static View row(ListView list, String id) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((NewoffersUser) list.getAdapter().getItem(i)).getId().equals(id)) {
				// Turns the adapter position into a child index, so the row must be on screen
				// after the layout in open().
				return list.getChildAt(i - list.getFirstVisiblePosition());
			}
		}
		// Fails the test when no row carries the id, instead of returning null.
		throw new AssertionError("no invitation " + id);
	}

	/** the inviter starts a group at a venue (its chat and its invitation) and invites a user to it */
	private static String[] invite(String username, String password, String userId) throws Exception {
		JSONObject inviter = login(username, password);
		final String[] conv = new String[1];
		// The callback puts the new conversation id into a one-element array, and conv[0] is read
		// after one main-looper idle, so the callback must have run by then.
		AVIMClient.getInstance(inviter.getString("session_id")).createConversation(new ArrayList<String>(), "Riverside Pool",
				null, new AVIMConversationCreatedCallback() {
					@Override
					public void done(AVIMConversation conversation, AVIMException e) {
						conv[0] = conversation.getConversationId();
					}
				});
		shadowOf(Looper.getMainLooper()).idle();
		// The launch call is given the new conversation id, and the invitesport_id it returns is
		// kept as the pid.
		String pid = new JSONObject(NetUtil.launch(null, inviter.getString("token"), "1", conv[0], "2", "0", "游泳",
				"3600", "2027-1-20 19:00", "4", "0")).getString("invitesport_id");
		// The invite is sent as a form POST with the inviter's token in the Authorization header.
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/1.0/invitation/addm/").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Authorization", "Token " + inviter.getString("token"));
		try (OutputStream out = c.getOutputStream()) {
			out.write(("invitesport_id=" + pid + "&user_id=" + userId).getBytes("UTF-8"));
		}
		// readAllBytes reads the whole response; its id is the one the test rows are matched
		// against.
		JSONObject invitation = new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
		return new String[] {invitation.getString("id"), pid, conv[0]};
	}

	private static String state(String token, String id) throws Exception {
		JSONArray results = new JSONObject(NetUtil.new_yaoyue(token)).getJSONArray("results");
		for (int i = 0; i < results.length(); i++) {
			if (results.getJSONObject(i).getString("id").equals(id)) {
				return results.getJSONObject(i).getString("state");
			}
		}
		// Returns null when the invitation is not among the token holder's received ones; the wait
		// loops treat that as not yet done.
		return null;
	}

	@Test
	public void showsTheInvitationsIReceivedWithTheirSenders() throws Exception {
		login("xiaoming", "move123");
		ListView list = open();
		NewoffersUser first = (NewoffersUser) list.getAdapter().getItem(0);
		assertEquals("xiaohong", first.getUser_detail().getUsername());
		assertEquals("Riverside Pool", first.getInvitesport_detail().getVenue_name());
		assertEquals("5f0c0000000000000000a002", first.getInvitesport_detail().getConversation_id());
		assertEquals("laowang", ((NewoffersUser) list.getAdapter().getItem(1)).getUser_detail().getUsername());
		assertEquals("xiaohong", ((android.widget.TextView) row(list, first.getId()).findViewById(R.id.usernameyy)).getText().toString());
	}

	@Test
	public void acceptJoinsTheGroupChatAndOpensIt() throws Exception {
		// the seed's invitation from xiaohong to her group at the pool, and its room
		final String[] invitation = {"1", "2", "5f0c0000000000000000a002"};
		final JSONObject me = login("xiaoming", "move123");
		ListView list = open();
		View row = row(list, invitation[0]);
		row.findViewById(R.id.tongyi).performClick();
		// The accepted marker shows on the row at once, before the chat opens.
		assertEquals(View.VISIBLE, row.findViewById(R.id.lin_yitongyi).getVisibility());
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(AVChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(invitation[2], chat.getStringExtra(Constants.CONVERSATION_ID));
		// Accepting also stores a group chat record in realm under the conversation id, holding
		// the pid and the venue name.
		DydChatData chatData = MyUserInfo.realm.where(DydChatData.class).equalTo("Conversation_id", invitation[2]).findAll().get(0);
		assertEquals(invitation[1], chatData.getPid());
		assertEquals("Riverside Pool", chatData.getChatName());
		assertTrue(chatData.isGroup());
		// After that, the server state becomes "1" and the group's chat room lists the accepting
		// user.
		waitFor(() -> "1".equals(state(me.getString("token"), invitation[0])));
		assertTrue(NetUtil.getchatroom(invitation[1], "Token " + me.getString("token")).contains("xiaoming"));
		// The text returned by Discover.say is expected to end with a colon, a space and the
		// message.
		assertTrue(Discover.say(chat, "On my way").endsWith(": On my way"));
	}

	@Test
	public void rejectIsKeptAndShownAsRejected() throws Exception {
		final String[] invitation = invite("xiaohong", "run456", "3");
		final JSONObject me = login("laowang", "ride789");
		ListView list = open();
		View row = row(list, invitation[0]);
		row.findViewById(R.id.jujue).performClick();
		// Rejecting hides the choice buttons on the tapped row at once, and redrawing that row
		// through the adapter shows the rejected marker.
		assertEquals(View.GONE, row.findViewById(R.id.linearlayout_xuanze).getVisibility());
		int at = list.getPositionForView(row);
		assertEquals(View.VISIBLE, list.getAdapter().getView(at, row, list).findViewById(R.id.lin_yijujue).getVisibility());
		waitFor(() -> "2".equals(state(me.getString("token"), invitation[0])));
		// The rejecting user must not appear in the group's chat room.
		assertTrue(!NetUtil.getchatroom(invitation[1], "Token " + me.getString("token")).contains("laowang"));
		// A freshly opened screen still shows the invitation as rejected.
		assertEquals(View.VISIBLE, row(open(), invitation[0]).findViewById(R.id.lin_yijujue).getVisibility());
	}

	@Test
	public void aRejectTheServerNeverGotOffersTheChoiceAgain() throws Exception {
		final String[] invitation = invite("xiaohong", "run456", "3");
		final JSONObject me = login("laowang", "ride789");
		ListView list = open();
		View row = row(list, invitation[0]);
		// Removing the reject route makes the request fail and show the failure toast; the finally
		// block puts the route back.
		Object reject = LoginSupport.routes().remove("invitation/reject/");
		try {
			row.findViewById(R.id.jujue).performClick();
			LoginSupport.waitForToast("操作失败");
		} finally {
			LoginSupport.routes().put("invitation/reject/", reject);
		}
		// After the failure the choice buttons show again, and a second tap with the route
		// restored brings the server state to "2".
		View again = list.getAdapter().getView(list.getPositionForView(row), row, list);
		assertEquals(View.VISIBLE, again.findViewById(R.id.linearlayout_xuanze).getVisibility());
		again.findViewById(R.id.jujue).performClick();
		waitFor(() -> "2".equals(state(me.getString("token"), invitation[0])));
	}
}
