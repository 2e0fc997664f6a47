/*
 * Robolectric tests of the new-friends screen, signing in as different users in turn through the
 * ContactsSupport and LoginSupport helpers. The first test runs the whole flow: one user sends a
 * request from the other's page and the other accepts it. Both contact lists then show each other,
 * the page button switches to its message label, both sides reach the same conversation id, and a
 * message sent by one appears in the other's chat. The other tests build a fresh pair with
 * newUser() and check reject, a reject whose route has been removed, and delete. The order of the
 * signIn calls decides which user each screen is opened as.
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

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.DYDmaillist;
import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Dydnew_friendsTest {

	/**
	 * Waits until the request list holds exactly the given number of rows.
	 */
	private static ListView requests(Dydnew_friends a, int rows) throws Exception {
		ListView list = (ListView) a.findViewById(R.id.new_dongyou_listv);
		waitFor(() -> list.getAdapter().getCount() == rows);
		return list;
	}

	/** the chat screen the activity opened, once it has */
	private static Intent chat(Activity a) throws Exception {
		// The chat opens after asynchronous work, so the test polls with peek and only then takes
		// the intent with getNextStartedActivity.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent chat = shadowOf(a).getNextStartedActivity();
		assertEquals(AVChatActivity.class.getName(), chat.getComponent().getClassName());
		return chat;
	}

	/** my contacts list once it holds the rows (besides its header and footer) */
	private static ListView contacts(int rows) throws Exception {
		Dyd_ContactActivity a = Robolectric.buildActivity(Dyd_ContactActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.country_lvcountry);
		// The adapter can still be null while loading, so that is checked first; the header and
		// footer account for the 2 subtracted.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - 2 == rows);
		return list;
	}

	private static String name(ListView contacts, int row) {
		// row + 1 skips the header at adapter position 0.
		return ((DYDmaillist) contacts.getAdapter().getItem(row + 1)).getUsername();
	}

	private static AVChatActivity open(String user, String password, Intent chat) throws Exception {
		signIn(user, password);
		return Robolectric.buildActivity(AVChatActivity.class, chat).setup().get();
	}

	@Test
	public void aRequestAcceptedMakesFriendsWhoFindEachOtherAndChat() throws Exception {
		signIn("张伟", "zw1717");
		DYDPersonalhomepage hers = page("18");
		assertEquals("加为好友", label(hers));
		click(hers, R.id.btn);
		waitForToast("好友请求已经发送");

		signIn("李娜", "ln1818");
		Dydnew_friends a = Robolectric.buildActivity(Dydnew_friends.class).setup().get();
		// getView with a null convertView and parent builds the row straight from the adapter's
		// data.
		View row = requests(a, 1).getAdapter().getView(0, null, null);
		assertEquals("张伟", ((TextView) row.findViewById(R.id.username2)).getText().toString());
		row.findViewById(R.id.tongyi).performClick();
		Intent hersChat = chat(a);
		// Accepting opens the chat and also finishes the request screen.
		assertTrue(a.isFinishing());
		ListView hersContacts = contacts(1);
		assertEquals("张伟", name(hersContacts, 0));

		signIn("张伟", "zw1717");
		ListView hisContacts = contacts(1);
		assertEquals("李娜", name(hisContacts, 0));
		// Position 1 is the first contact after the header; clicking it opens that contact's page
		// with user_id 18.
		hisContacts.performItemClick(null, 1, 1);
		Intent next = shadowOf((Activity) hisContacts.getContext()).getNextStartedActivity();
		assertEquals("18", next.getStringExtra("user_id"));
		DYDPersonalhomepage herPage = page("18");
		assertEquals("发送消息", label(herPage));
		click(herPage, R.id.btn);
		Intent hisChat = chat(herPage);
		String conversation = hisChat.getStringExtra(Constants.CONVERSATION_ID);
		// The accept path and the page's message button must both lead to the same conversation
		// id.
		assertEquals(hersChat.getStringExtra(Constants.CONVERSATION_ID), conversation);

		// The receiving chat screen is built before the message is sent, and the test then waits
		// for that screen to list one message.
		AVChatActivity her = open("李娜", "ln1818", hersChat);
		AVChatActivity him = open("张伟", "zw1717", hisChat);
		((EditText) him.findViewById(R.id.chat_input)).setText("周末打球吗");
		click(him, R.id.chat_send);
		ListView heard = (ListView) her.findViewById(R.id.chat_messages);
		waitFor(() -> heard.getCount() == 1);
		assertTrue(heard.getItemAtPosition(0).toString().endsWith("周末打球吗"));
	}

	/** a new user asks another; gives the other's token, signed in as the other */
	private static String askedByANewUser() throws Exception {
		// Creates and signs in the first new user only to read its id. A second new user then
		// sends the request with its own token through NetUtil.add, and the first user signs in
		// again so that screens open as the user who was asked.
		String me = newUser();
		String myId = signIn(me, "pw1234").getString("id");
		NetUtil.add("user_id", myId, signIn(newUser(), "pw1234").getString("token"));
		return signIn(me, "pw1234").getString("token");
	}

	@Test
	public void aRejectedRequestStaysRejected() throws Exception {
		String token = askedByANewUser();
		Dydnew_friends a = Robolectric.buildActivity(Dydnew_friends.class).setup().get();
		View row = requests(a, 1).getAdapter().getView(0, null, null);
		row.findViewById(R.id.jujue).performClick();
		// The rejected marker shows at once on the tapped row, and again when the adapter redraws
		// into that same row.
		assertEquals(View.VISIBLE, row.findViewById(R.id.LinearLayout_yijujue).getVisibility());
		assertEquals(View.VISIBLE, requests(a, 1).getAdapter().getView(0, row, null).findViewById(R.id.LinearLayout_yijujue).getVisibility());
		// Once the server reports state "2", a new screen loaded from the server still shows the
		// rejection, with the choice buttons gone.
		waitFor(() -> received(token).getJSONObject(0).getString("state").equals("2"));
		View again = requests(Robolectric.buildActivity(Dydnew_friends.class).setup().get(), 1).getAdapter().getView(0, null, null);
		assertEquals(View.VISIBLE, again.findViewById(R.id.LinearLayout_yijujue).getVisibility());
		assertEquals(View.GONE, again.findViewById(R.id.linearlayout_xuanze).getVisibility());
	}

	@Test
	public void aRejectTheServerNeverGotOffersTheChoiceAgain() throws Exception {
		askedByANewUser();
		Dydnew_friends a = Robolectric.buildActivity(Dydnew_friends.class).setup().get();
		View row = requests(a, 1).getAdapter().getView(0, null, null);
		// Taking the reject route out of the map that LoginSupport.routes() returns makes the
		// request fail; the finally block puts it back even if the wait for the toast fails.
		Object reject = LoginSupport.routes().remove("friend/reject/");
		try {
			row.findViewById(R.id.jujue).performClick();
			waitForToast("操作失败");
		} finally {
			LoginSupport.routes().put("friend/reject/", reject);
		}
		// After the failed reject, the redrawn row still offers the choice.
		assertEquals(View.VISIBLE, requests(a, 1).getAdapter().getView(0, row, null).findViewById(R.id.linearlayout_xuanze).getVisibility());
	}

	@Test
	public void aDeletedRequestIsGone() throws Exception {
		String token = askedByANewUser();
		Dydnew_friends a = Robolectric.buildActivity(Dydnew_friends.class).setup().get();
		ViewGroup row = (ViewGroup) requests(a, 1).getAdapter().getView(0, null, null);
		// The row's second child is the delete button, identified by its label before it is
		// tapped.
		assertEquals("删除", ((TextView) row.getChildAt(1)).getText().toString());
		row.getChildAt(1).performClick();
		requests(a, 0);
		// After the delete, the server's received list for the asked user is empty.
		assertEquals(0, received(token).length());
	}
}
