/*
 * Robolectric tests that open the home activity, switch to its invitations tab
 * (DydNearbyFragment2) and drive it against the backend that NetUtil calls. They check the listed
 * cards, the sport tabs and gender filter, joining and its refusals, sharing, navigation, routes
 * and photos. Results arrive asynchronously, so waitFor polls by advancing the main looper and
 * sleeping real time until a condition holds. login and launch are public static helpers that seed
 * a logged-in user or a new invitation through the same requests. Shared state is the static
 * MyUserInfo fields set in setUp, the "userinfo" preferences cleared in tearDown, and
 * DydListViewAdapter.Utils.lastClickTime, which is zeroed before the first click and again before
 * every later join click in a test.
 */
package com.synono.android.homefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.synono.android.MyUserInfo;
import com.synono.android.adapter.DydListViewAdapter;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.homeactivity.DYDNavigationActivity;
import com.synono.android.homeactivity.DYDPlanningRouteActy;
import com.synono.android.homeactivity.Discover;
import com.synono.android.homeactivity.DydHomeMainActivity;
import com.synono.android.move.R;
import com.synono.android.widget.ImagePagerActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.Callable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/** The home screen's invitations tab (DydNearbyFragment2), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DydNearbyFragment2Test {
	private DydHomeMainActivity activity;
	private DydNearbyFragment2 fragment;

	@Before
	public void setUp() {
		// Every test starts on the football tag at a fixed phone position; 116.404 reappears later
		// as the "melon" extra for navigation.
		MyUserInfo.Tagname = "football";
		MyUserInfo.lat = "39.915";
		MyUserInfo.lon = "116.404";
		DydListViewAdapter.Utils.lastClickTime = 0;
	}

	@After
	public void tearDown() {
		// Clears token, session_id, id and gender after each test, so joinNeedsLoginAndNetwork
		// starts logged out whatever ran before it.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().clear().commit();
	}

	public static void waitFor(Callable<Boolean> done) throws Exception {
		// At most 200 rounds of 50 ms looper time plus 50 ms real sleep, about 10 s. The condition
		// is checked once more after the loop, so a timeout fails with "timed out", and an
		// exception thrown by done propagates.
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		assertTrue("timed out", done.call());
	}

	/** logs in as the login screen does and keeps what it keeps in "userinfo" */
	public static JSONObject login(String username, String password) throws Exception {
		// Two requests: the login answer carries token and session_id, and the token then fetches
		// the profile, which supplies id and gender.
		JSONObject login = new JSONObject(NetUtil.loginByPost(username, password));
		JSONObject info = new JSONObject(NetUtil.logintoByPost(login.getString("token")));
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit()
				.putString("token", login.getString("token")).putString("session_id", login.getString("session_id"))
				.putString("id", info.getString("id")).putString("gender", info.getString("gender")).commit();
		return login;
	}

	/** the creator's phone: a group chat, then the invitation at the venue with it */
	public static String launch(String username, String password, String venue, String number, String sex) throws Exception {
		// The creator is logged in only to get a token and session_id; nothing is written to
		// "userinfo", so the phone's own login stays separate.
		JSONObject creator = new JSONObject(NetUtil.loginByPost(username, password));
		final String[] conv = new String[1];
		AVIMClient.getInstance(creator.getString("session_id")).createConversation(new ArrayList<String>(), "Chaoyang Sports Park",
				null, new AVIMConversationCreatedCallback() {
					@Override
					public void done(AVIMConversation conversation, AVIMException e) {
						conv[0] = conversation.getConversationId();
					}
				});
		// The creation callback must have filled conv[0] before the invitation below uses it.
		shadowOf(Looper.getMainLooper()).idle();
		// The notice ends with the conversation id, which lets card(conv) find this invitation's
		// card by its notice text. number and sex pass straight through: "1" people makes the card
		// that joinIsRefused... treats as full, and sex "1" the men-only one.
		NetUtil.launch(null, "Token " + creator.getString("token"), "1", conv[0], venue, "0", "来踢球 " + conv[0], "7200",
				"2027-2-1 10:00", number, sex);
		return conv[0];
	}

	private RecyclerView list() {
		// The fragment's SuperRecyclerView wraps the RecyclerView. The 1080×20000 layout creates
		// child views for the loaded items; one drawn below 20000 px would have no child.
		RecyclerView rv = ((SuperRecyclerView) fragment.getView().findViewById(R.id.lv)).getRecyclerView();
		rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		rv.layout(0, 0, 1080, 20000);
		return rv;
	}

	/** the home screen's invitations tab */
	private void host() {
		activity = Robolectric.buildActivity(DydHomeMainActivity.class).setup().get();
		// Taps the invitations tab on the home screen; the fragment is then found among the
		// activity's fragments, with the last DydNearbyFragment2 winning. If none is found,
		// fragment stays null and list() throws.
		activity.findViewById(R.id.relat_yaoyue).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof DydNearbyFragment2) {
				fragment = (DydNearbyFragment2) f;
			}
		}
	}

	private void open() throws Exception {
		host();
		// Item 0 is the sort bar, and an empty list has exactly 1 item (see
		// emptyListShowsOnlyTheSortBar), so a count above 1 means at least one invitation has
		// loaded.
		waitFor(() -> list().getAdapter().getItemCount() > 1);
	}

	/** the card of the invitation whose notice (or place) contains text, once it is loaded */
	private View card(String text) throws Exception {
		View[] found = new View[1];
		waitFor(() -> {
			RecyclerView rv = list();
			// Starts at child 1 to skip the sort bar. This holds while the list is at the top,
			// which measuring anew at full height keeps.
			for (int i = 1; i < rv.getChildCount(); i++) {
				View v = rv.getChildAt(i);
				// Joining notice and place makes one search cover both. For example, card(conv)
				// matches the notice "来踢球 <conv>", and a venue name matches the place.
				String shown = texts(v, R.id.txt_gonggao, R.id.txt_mingzi);
				if (shown.contains(text)) {
					found[0] = v;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** the texts of the card's views, "|" between */
	private static String texts(View card, int... ids) {
		StringBuilder sb = new StringBuilder();
		for (int id : ids) {
			// The "|" goes in only once something is already in the builder. If the first text is
			// empty, the second gets no leading "|": "" and "x" give "x", not "|x".
			sb.append(sb.length() > 0 ? "|" : "").append(((TextView) card.findViewById(id)).getText());
		}
		return sb.toString();
	}

	@Test
	public void listsTheSportsInvitationsNearMe() throws Exception {
		open();
		View card = card("周六上午踢球");
		// Order of views: place, distance, gender rule, head limit, address.
		assertEquals("Chaoyang Sports Park|0.6km|男女不限|限10人|北京市东城区南池子大街",
				texts(card, R.id.txt_mingzi, R.id.txt_gongli, R.id.grender, R.id.person, R.id.dis));
		for (int i = 1; i < list().getChildCount(); i++) {
			assertFalse(texts(list().getChildAt(i), R.id.txt_gonggao).contains("一起游泳"));
		}

		// the swimming tab reloads the list with that sport
		ViewGroup tabs = (ViewGroup) fragment.getView().findViewById(R.id.order_Group_content);
		// Each tab is expected to be a TextView; any other child would throw ClassCastException.
		// Only the tab reading 游泳 is clicked.
		for (int i = 0; i < tabs.getChildCount(); i++) {
			if (((TextView) tabs.getChildAt(i)).getText().toString().equals("游泳")) {
				tabs.getChildAt(i).performClick();
			}
		}
		// The tab click changes the shared tag, and the reloaded list must then show only swimming
		// invitations.
		assertEquals("swimming", MyUserInfo.Tagname);
		assertEquals("Riverside Pool|仅限女生", texts(card("一起游泳"), R.id.txt_mingzi, R.id.grender));
		for (int i = 1; i < list().getChildCount(); i++) {
			assertFalse(texts(list().getChildAt(i), R.id.txt_gonggao).contains("周六上午踢球"));
		}
	}

	@Test
	public void filtersByGender() throws Exception {
		// A swimming invitation for men only (sex "1") is added, and the tag is switched so the
		// list loads swimming.
		String men = launch("laowang", "ride789", "2", "0", "1");
		MyUserInfo.Tagname = "swimming";
		open();
		// Confirms the men-only card is listed before filtering, so the loop at the end proves the
		// filter removed it.
		card(men);
		// Child 0 is the sort bar. Its gender button opens a PopupWindow, fetched as the
		// application's latest one.
		list().getChildAt(0).findViewById(R.id.supplier_list_sex).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView menu = (ListView) pop.getContentView().findViewById(R.id.popwin_supplier_list_lv);
		// Position 2 of the popup menu is the women-only entry. The view is null because only the
		// position and id are passed on.
		menu.performItemClick(null, 2, 2); // 仅限女生加入
		assertEquals("仅限女生加入", texts(list().getChildAt(0), R.id.supplier_sex));
		card("一起游泳");
		for (int i = 1; i < list().getChildCount(); i++) {
			assertEquals("仅限女生", texts(list().getChildAt(i), R.id.grender));
		}
	}

	@Test
	public void emptyListShowsOnlyTheSortBar() throws Exception {
		MyUserInfo.Tagname = "golfball";
		host();
		// No waitFor here, because waiting for a count above 1 would time out on an empty list; a
		// fixed 1.5 s wait lets the load finish.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list().getAdapter().getItemCount());
	}

	@Test
	public void joinOpensTheGroupChatOnce() throws Exception {
		// Hard-coded conversation id that the backend's seeded football invitation uses as its
		// room.
		String conv = "5f0c0000000000000000a001"; // the seed's invitation and its room
		login("xiaohong", "run456");
		open();
		View join = card("周六上午踢球").findViewById(R.id.btn_jiaru);
		join.performClick();
		// peekNextStartedActivity leaves the intent in place; getNextStartedActivity on the next
		// line removes it.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(AVChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(conv, chat.getStringExtra(Constants.CONVERSATION_ID));
		// The text is said in the opened chat, and the returned line is expected to end with it
		// after a colon.
		assertTrue(Discover.say(chat, "I'll bring a ball").endsWith(": I'll bring a ball"));

		// A second join of the same card must still start an activity yet leave exactly one stored
		// DydChatData for that room.
		DydListViewAdapter.Utils.lastClickTime = 0;
		card("周六上午踢球").findViewById(R.id.btn_jiaru).performClick();
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(1, MyUserInfo.realm.where(DydChatData.class).equalTo("Conversation_id", conv).findAll().size());
	}

	@Test
	public void joinDisablesOnlyTheTappedCardsButton() throws Exception {
		// A newer invitation at the same place, venue "1", open to anyone (sex "0").
		String newer = launch("laowang", "ride789", "1", "0", "0"); // same place, listed above the seed's card
		login("xiaohong", "run456");
		open();
		View join = card(newer).findViewById(R.id.btn_jiaru);
		View seedJoin = card("周六上午踢球").findViewById(R.id.btn_jiaru);
		join.performClick();
		// Only the tapped button turns unclickable at once; the other card's button stays usable.
		assertFalse(join.isClickable());
		assertTrue(seedJoin.isClickable());
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(newer, shadowOf(activity).getNextStartedActivity().getStringExtra(Constants.CONVERSATION_ID));
	}

	@Test
	public void joinIsRefusedWhenFullOrForTheOtherGender() throws Exception {
		// Number "1" makes an invitation already full at its creator. Sex "1" restricts the second
		// one to men, which xiaohong fails.
		String full = launch("laowang", "ride789", "1", "1", "0");
		String men = launch("laowang", "ride789", "1", "0", "1");
		login("xiaohong", "run456");
		open();
		card(full).findViewById(R.id.btn_jiaru).performClick();
		assertEquals("人数已满", ShadowToast.getTextOfLatestToast());
		DydListViewAdapter.Utils.lastClickTime = 0;
		card(men).findViewById(R.id.btn_jiaru).performClick();
		assertEquals("仅限男生", ShadowToast.getTextOfLatestToast());
		// Neither refusal may start a chat screen.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void joinNeedsLoginAndNetwork() throws Exception {
		// No login has been stored (tearDown cleared it), so joining is refused with 请先登录.
		open();
		card("周六上午踢球").findViewById(R.id.btn_jiaru).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

		login("xiaohong", "run456");
		// onResume runs again after the login is written to preferences.
		fragment.onResume();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Setting active network info to null makes the device report no connection, so the join
		// is refused with 当前网络不可用.
		shadowOf(cm).setActiveNetworkInfo(null);
		DydListViewAdapter.Utils.lastClickTime = 0;
		card("周六上午踢球").findViewById(R.id.btn_jiaru).performClick();
		assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void sharesTheInvitationPage() throws Exception {
		login("xiaohong", "run456");
		open();
		// The shared list is static, so it is cleared here to make index 0 this test's share.
		ShareSDK.shared.clear();
		card("周六上午踢球").findViewById(R.id.linear_share).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The share dialog is the first fragment in the fragment's child manager.
		DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().getFragments().get(0);
		dialog.getDialog().findViewById(R.id.linear_weixin).performClick();
		waitFor(() -> !ShareSDK.shared.isEmpty());
		Platform.ShareParams shared = ShareSDK.shared.get(0);
		assertEquals("Wechat", shared.platform);
		assertEquals("xiaoming:该动一动了,来和我们一起踢足球吧", shared.title);
		assertEquals("http://api.example/media/venue1.png", shared.imageUrl);
		// Fetches the shared page over the network; the \A delimiter makes Scanner return the
		// whole body as one token.
		assertTrue(new Scanner(new URL(shared.url).openStream(), "UTF-8").useDelimiter("\\A").next()
				.contains("Chaoyang Sports Park"));
		waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void goesToThePlaceAndShowsARouteWithItsAddresses() throws Exception {
		MyUserInfo.Tagname = "football";
		open();
		card("周六上午踢球").findViewById(R.id.linear_go).performClick();
		Intent go = shadowOf(activity).getNextStartedActivity();
		assertEquals(DYDNavigationActivity.class.getName(), go.getComponent().getClassName());
		// lon and lat carry the venue's coordinates, while "melon" carries the phone's longitude
		// from setUp (116.404).
		assertEquals("116.41", go.getStringExtra("lon"));
		assertEquals("39.918", go.getStringExtra("lat"));
		assertEquals("Chaoyang Sports Park", go.getStringExtra("Venuename"));
		assertEquals("116.404", go.getStringExtra("melon"));

		MyUserInfo.Tagname = "running";
		// After the tag changes to running, this broadcast must make the list show running cards,
		// since card() waits for one.
		activity.sendBroadcast(new Intent("com.synono.baidumap"));
		View run = card("晨跑五公里");
		assertEquals("东单|东四", texts(run, R.id.stradd, R.id.endadd));
		run.findViewById(R.id.linear_go).performClick();
		go = shadowOf(activity).getNextStartedActivity();
		// For a running card, the coordinates passed on are 116.430 and 39.930, not the football
		// venue's.
		assertEquals("116.430", go.getStringExtra("lon"));
		assertEquals("39.930", go.getStringExtra("lat"));

		run.findViewById(R.id.roadmap).performClick();
		Intent route = shadowOf(activity).getNextStartedActivity();
		assertEquals(DYDPlanningRouteActy.class.getName(), route.getComponent().getClassName());
		DYDPlanningRouteActy screen = Robolectric.buildActivity(DYDPlanningRouteActy.class, route).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView points = (ListView) screen.findViewById(R.id.linelistview);
		// The route screen lists 3 points; index 2 is the last, whose address is checked.
		assertEquals(3, points.getAdapter().getCount());
		View end = points.getAdapter().getView(2, null, points);
		assertEquals("北京市东城区东四十条", ((TextView) end.findViewById(R.id.lineaddress)).getText().toString());
	}

	@Test
	public void coverOpensThePhotosFullScreen() throws Exception {
		open();
		card("周六上午踢球").findViewById(R.id.photos_create).performClick();
		Intent photos = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), photos.getComponent().getClassName());
		ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, photos).setup().get();
		ViewPager vp = (ViewPager) pager.findViewById(R.id.image_pager);
		// The cover opens a pager with 2 photos, and the indicator reads "1/2" on the first page.
		assertEquals(2, vp.getAdapter().getCount());
		assertEquals("1/2", ((TextView) pager.findViewById(R.id.image_pager_indicator)).getText().toString());
	}
}
