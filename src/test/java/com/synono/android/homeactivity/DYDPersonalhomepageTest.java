/*
 * Covers another user's page as opened by ContactsSupport.page: what it shows, and what its btn
 * does for a friend and for a stranger. For a friend, the button starts the chat screen. A reply
 * is sent from the friend's client into the conversation named in the intent, and the test checks
 * the chat's title and message lines. The conversation id and the local chat record must survive a
 * second visit. For a stranger, the button sends a friend request and finishes the page, and the
 * stranger must receive one request even after two presses. The last test checks the circle
 * button's extras.
 */
package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.ContactsSupport.label;
import static com.synono.android.homeactivity.ContactsSupport.newUser;
import static com.synono.android.homeactivity.ContactsSupport.page;
import static com.synono.android.homeactivity.ContactsSupport.received;
import static com.synono.android.homeactivity.ContactsSupport.signIn;
import static com.synono.android.homeactivity.LoginSupport.click;
import static com.synono.android.homeactivity.LoginSupport.waitFor;
import static com.synono.android.homeactivity.LoginSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.synono.android.MyUserInfo;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DYDPersonalhomepageTest {

	private static String text(DYDPersonalhomepage page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void aFriendsPageShowsThemAndOpensOurChat() throws Exception {
		// On the server's fixture data, user 3 is a friend of this account, which is why the
		// button's label is the send-message one.
		signIn("xiaoming", "move123");
		DYDPersonalhomepage page = page("3");
		assertEquals("laowang", text(page, R.id.username));
		assertEquals("3", text(page, R.id.ids));
		assertEquals("Shanghai", text(page, R.id.city));
		assertEquals("骑行", text(page, R.id.aihao));
		assertEquals("发送消息", label(page));
		click(page, R.id.btn);
		// The chat intent is queued only after the page's own work is done, so the test waits
		// until one is queued before taking it.
		waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		Intent chat = shadowOf(page).getNextStartedActivity();
		assertEquals(AVChatActivity.class.getName(), chat.getComponent().getClassName());
		// the chat is titled by the friend's name, their lines by theirs, mine by mine
		AVChatActivity screen = Robolectric.buildActivity(AVChatActivity.class, chat).setup().get();
		waitFor(() -> "laowang".equals(((TextView) screen.findViewById(R.id.chat_title)).getText().toString()));
		AVIMTextMessage reply = new AVIMTextMessage();
		reply.setText("ok");
		// Plays the friend's side: the reply goes from the client with this id into the
		// conversation the intent names. The callback ignores errors, so the wait on the list
		// below is what proves delivery.
		AVIMClient.getInstance("a1b2c3d4e5f60003").getConversation(chat.getStringExtra(Constants.CONVERSATION_ID))
				.sendMessage(reply, new AVIMConversationCallback() {
					@Override
					public void done(AVIMException e) {
					}
				});
		ListView lines = (ListView) screen.findViewById(R.id.chat_messages);
		// Each line reads as the sender's name, a colon and a space, then the text; the friend's
		// reply must be the only line so far.
		waitFor(() -> lines.getCount() == 1 && "laowang: ok".equals(lines.getItemAtPosition(0)));
		((EditText) screen.findViewById(R.id.chat_input)).setText("hi");
		click(screen, R.id.chat_send);
		waitFor(() -> lines.getCount() == 2 && "xiaoming: hi".equals(lines.getItemAtPosition(1)));
		// the server keeps the chat, so the next visit opens the same one
		DYDPersonalhomepage again = page("3");
		click(again, R.id.btn);
		Intent same = shadowOf(again).getNextStartedActivity();
		// Both intents must carry one conversation id, so the second press reuses the chat the
		// server kept rather than creating another.
		assertEquals(chat.getStringExtra(Constants.CONVERSATION_ID), same.getStringExtra(Constants.CONVERSATION_ID));
	}

	@Test
	public void visitingAFriendAgainKeepsOurChatInTheList() throws Exception {
		signIn("xiaoming", "move123");
		DYDPersonalhomepage page = page("3");
		click(page, R.id.btn);
		waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		// Opening the page again must not hide the local chat record or add a second person to it:
		// hidden stays 0 and persons holds one entry.
		page("3");
		DydChatData chat = MyUserInfo.realm.where(DydChatData.class).equalTo("friendid", "3").findAll().get(0);
		assertEquals(0, chat.getHidden());
		assertEquals(1, chat.realmGet$persons().size());
	}

	@Test
	public void aStrangersPageSendsAFriendRequestOnce() throws Exception {
		String stranger = newUser();
		String strangerId = signIn(stranger, "pw1234").getString("id");
		signIn(newUser(), "pw1234");
		// The same stranger's page is opened and pressed twice; each press must toast and finish,
		// but the server must hold one request.
		for (int i = 0; i < 2; i++) {
			DYDPersonalhomepage page = page(strangerId);
			assertEquals("加为好友", label(page));
			click(page, R.id.btn);
			waitForToast("好友请求已经发送");
			assertTrue(page.isFinishing());
		}
		// Signing in as the stranger gives the token used to read the requests they received.
		String token = signIn(stranger, "pw1234").getString("token");
		waitFor(() -> received(token).length() == 1);
		// Once the first request has arrived, a short pause gives a second one time to land before
		// the count is checked again.
		Thread.sleep(300);
		assertEquals(1, received(token).length());
	}

	@Test
	public void theCircleButtonOpensTheirCircle() throws Exception {
		signIn("xiaoming", "move123");
		DYDPersonalhomepage page = page("2");
		click(page, R.id.Circlefriends);
		Intent circle = shadowOf(page).getNextStartedActivity();
		assertEquals(DYDMycirclefriends.class.getName(), circle.getComponent().getClassName());
		// The circle screen gets the page owner's id and the name that page shows.
		assertEquals("2", circle.getStringExtra("user_id"));
		assertEquals("xiaohong", circle.getStringExtra("name"));
	}
}
