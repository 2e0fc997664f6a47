/*
 * Robolectric tests for the venue screen, which shows two leading rows followed by the venue's
 * invitations in a SuperRecyclerView. Helpers log in or create invitations directly through
 * NetUtil and open the screen with the venue extras. They then wait until the adapter holds the
 * first page plus the two leading rows and row 1 shows the venue's phone. Row lookups drain a
 * little looper time first. The tests cover row contents, paging, joining an invitation's group
 * chat, the login check on joining, sharing, and the create, details and phone links.
 */
package com.synono.android.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.synono.android.MyUserInfo;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.move.R;

import cn.sharesdk.framework.ShareSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * The 4000dp height lets every row be laid out at once, so holders far down the list can be found
 * by position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class DydVenueSofferTest {

	/** waits up to 10 s, the main looper's clock going with the time (a load-more asked late is still run) */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		// Each round advances the looper clock by 50 ms, so that delayed tasks fire, and sleeps 50
		// ms of real time, so that background requests can answer.
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		assertTrue(done.call());
	}

	/** logs in as the login screen does and keeps what it stores; returns the token */
	private static String login(String username, String password) throws Exception {
		// Stores token, session_id and id in userinfo under the keys the screen reads for a login.
		JSONObject json = new JSONObject(NetUtil.loginByPost(username, password));
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit()
				.putString("token", json.getString("token")).putString("session_id", json.getString("session_id"))
				.putString("id", json.getString("id")).commit();
		return json.getString("token");
	}

	/** another user makes an invitation at venue pid, its group chat first, as the create screen does */
	private static String launch(String pid, String message) throws Exception {
		JSONObject json = new JSONObject(NetUtil.loginByPost("xiaohong", "run456"));
		final String[] conv = new String[1];
		// The conversation is created with no other members. Draining the looper runs the callback
		// that records its id, which the invitation then carries.
		AVIMClient.getInstance(json.getString("session_id")).createConversation(Collections.<String>emptyList(), "赶紧加入吧", null, true,
				new AVIMConversationCreatedCallback() {
					@Override
					public void done(AVIMConversation conversation, AVIMException e) {
						conv[0] = conversation.getConversationId();
					}
				});
		shadowOf(Looper.getMainLooper()).idle();
		// Posts the invitation under the other account's token, written with the Token prefix, and
		// ties it to the conversation just created and the venue pid.
		NetUtil.launch(null, "Token " + json.getString("token"), "1", conv[0], pid, "0", message, "3600", "2027-1-10 9:00", "4", "0");
		return conv[0];
	}

	private static DydVenueSoffer open(String pid, String name, String address) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DydVenueSoffer.class).putExtra("pid", pid)
				.putExtra("Venuename", name).putExtra("Venueaddress", address).putExtra("venue", pid)
				.putExtra("type", "游泳").putExtra("coordinates", "116.395,39.905");
		return Robolectric.buildActivity(DydVenueSoffer.class, intent).setup().get();
	}

	/** the list, once the rows posted to it are drawn (the screen is tall enough for every row) */
	private static RecyclerView rows(DydVenueSoffer activity) {
		// Advancing 20 ms of looper time lets rows just posted to the adapter be laid out before
		// any holder is looked up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		return ((SuperRecyclerView) activity.findViewById(R.id.lv)).getRecyclerView();
	}

	private static View row(DydVenueSoffer activity, int position) {
		return rows(activity).findViewHolderForAdapterPosition(position).itemView;
	}

	/** the invitation row showing message */
	private static View rowWith(DydVenueSoffer activity, String message) {
		// Starts at position 2, since positions 0 and 1 come before the invitations. Throws if no
		// invitation row shows the given message.
		for (int i = 2; i < rows(activity).getAdapter().getItemCount(); i++) {
			if (text(row(activity, i), R.id.txt_gonggao).equals(message)) {
				return row(activity, i);
			}
		}
		throw new AssertionError("no row " + message);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** the screen once its first page and the venue's details are shown */
	private static DydVenueSoffer openLoaded(String pid, String name) throws Exception {
		// The first page holds at most 10 invitations. A venue with a count of 25 therefore
		// expects 12 adapter items (10 plus 2), and a count of 3 expects 5. Waiting for the "010-"
		// phone on row 1 also makes sure the venue details request has answered.
		final int offers = Math.min(10, new JSONObject(NetUtil.Stadium_coordinates(pid)).getInt("count"));
		final DydVenueSoffer activity = open(pid, name, "地址");
		waitFor(() -> rows(activity).getAdapter().getItemCount() == offers + 2
				&& text(row(activity, 1), R.id.iphone).startsWith("010-"));
		return activity;
	}

	@Test
	public void listsTheVenuesInvitationsUnderItsDetails() throws Exception {
		DydVenueSoffer activity = openLoaded("1", "Chaoyang Sports Park");
		assertEquals("Chaoyang Sports Park", ((TextView) activity.findViewById(R.id.textview)).getText().toString());
		assertEquals("010-60000001", text(row(activity, 1), R.id.iphone));
		View offer = rowWith(activity, "周六上午踢球，欢迎加入");
		assertEquals("男女不限", text(offer, R.id.grender));
		assertEquals("共 10人", text(offer, R.id.person));
		assertEquals("Chaoyang Sports Park", text(offer, R.id.txt_mingzi));
		assertEquals("邀约已结束", text(offer, R.id.txt_daojishi));
	}

	@Test
	public void loadMoreAppendsTheNextPage() throws Exception {
		// Adds invitations until the venue has 12, two more than one page. For example, a count of
		// 9 adds three. The loop adds nothing when the count is already 12 or more.
		for (int i = new JSONObject(NetUtil.Stadium_coordinates("2")).getInt("count"); i < 12; i++) {
			launch("2", "第" + i + "场");
		}
		final int total = new JSONObject(NetUtil.Stadium_coordinates("2")).getInt("count");
		final DydVenueSoffer activity = openLoaded("2", "Riverside Pool");
		// The 12 items are the 10 invitations of the first page plus the two leading rows.
		assertEquals(12, rows(activity).getAdapter().getItemCount());
		// every row fits, so the list asks for more at once; it loads 2 s later
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		// Once the second page is appended, the list holds every invitation plus the two leading
		// rows. For example, 12 invitations give 14 items.
		waitFor(() -> rows(activity).getAdapter().getItemCount() == total + 2);
		// The last position, total + 1, shows an invitation that was not created by this test.
		assertEquals("一起游泳", text(row(activity, total + 1), R.id.txt_gonggao));
	}

	@Test
	public void joiningOpensTheInvitationsGroupChat() throws Exception {
		String token = login("xiaoming", "move123");
		String conv = launch("2", "下午游泳");
		final DydVenueSoffer activity = openLoaded("2", "Riverside Pool");
		rowWith(activity, "下午游泳").findViewById(R.id.btn_jiaru).performClick();
		// Joining goes through the server before the chat opens, so the test waits for an intent
		// to appear rather than reading it at once.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(AVChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(conv, chat.getStringExtra(Constants.CONVERSATION_ID));
		// Joining also stores exactly one Realm chat row for that conversation.
		assertEquals(1, MyUserInfo.realm.where(DydChatData.class).equalTo("Conversation_id", conv).findAll().size());
		// the server counts me in that invitation
		JSONObject offer = new JSONObject(NetUtil.Stadium_coordinatesu(token, "2", 1)).getJSONArray("results").getJSONObject(0);
		assertEquals(conv, offer.getString("conversation_id"));
		assertEquals("1", offer.getString("joined"));
	}

	@Test
	public void joiningNeedsALogin() throws Exception {
		// This test stores no login, so clicking join must leave the button clickable and start no
		// activity.
		DydVenueSoffer activity = openLoaded("1", "Chaoyang Sports Park");
		View join = rowWith(activity, "周六上午踢球，欢迎加入").findViewById(R.id.btn_jiaru);
		join.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(join.isClickable());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void sharesAnInvitationToWechat() throws Exception {
		DydVenueSoffer activity = openLoaded("1", "Chaoyang Sports Park");
		rowWith(activity, "周六上午踢球，欢迎加入").findViewById(R.id.linear_share).performClick();
		// The share control opens a popup window, and its WeChat entry performs the share.
		PopupWindow popup = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.linear_weixin).performClick();
		waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		// The last entry in ShareSDK.shared must carry a URL containing /share/.
		assertTrue(ShareSDK.shared.get(ShareSDK.shared.size() - 1).url.contains("/share/"));
	}

	@Test
	public void createAndDetailsOpenTheirScreens() throws Exception {
		DydVenueSoffer activity = openLoaded("1", "Chaoyang Sports Park");
		activity.findViewById(R.id.chaungjian).performClick();
		Intent create = shadowOf(activity).getNextStartedActivity();
		assertEquals(Dydcreate_an_invitation.class.getName(), create.getComponent().getClassName());
		assertEquals("1", create.getStringExtra("pid"));
		assertEquals("游泳", create.getStringExtra("type"));
		row(activity, 1).findViewById(R.id.btn_cgxq).performClick();
		Intent details = shadowOf(activity).getNextStartedActivity();
		// Feeds the details intent to a new activity to check the venue name, address and phone it
		// shows.
		DYDvenuedetails_whole page = Robolectric.buildActivity(DYDvenuedetails_whole.class, details).setup().get();
		assertEquals("Chaoyang Sports Park", ((TextView) page.findViewById(R.id.venue_name)).getText().toString());
		assertEquals("1 Park Road, Beijing", ((TextView) page.findViewById(R.id.venue_address)).getText().toString());
		assertEquals("010-60000001", ((TextView) page.findViewById(R.id.venue_telephone)).getText().toString());
		row(activity, 1).findViewById(R.id.iphone).performClick();
		// Clicking the phone on row 1 starts an intent whose data is the number as a tel: URI.
		assertEquals("tel:010-60000001", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
