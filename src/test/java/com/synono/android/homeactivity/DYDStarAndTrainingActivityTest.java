/*
 * Drives DYDStarAndTrainingActivity under Robolectric, both as a star's page and as a coach's
 * training page, through its header, follow button, fan chat room, sharing and its four pager
 * tabs. Tests build the page with open, reach a tab's list with tab and catch the screen a click
 * starts with next. Each of these hands Discover.waitFor a condition, because the page fills
 * itself in after it is built. Follows and likes are kept by the server, so a test that reopens
 * the page expects to see what an earlier click changed. Every test is bracketed by
 * Dyd_PickStarActivityTest.mark and settle.
 */
package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.Dyd_PickStarActivityTest.row;
import static com.synono.android.homeactivity.Dyd_PickStarActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.synono.android.MyUserInfo;
import com.synono.android.adapter.MFragmentPagerAdapter;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.move.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;

import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class DYDStarAndTrainingActivityTest {

	/**
	 * Before and after each test the same mark and settle helpers as Dyd_PickStarActivityTest run,
	 * so the two suites bracket their tests alike.
	 */
	@Before
	public void start() {
		Dyd_PickStarActivityTest.mark();
	}

	@After
	public void done() throws Exception {
		Dyd_PickStarActivityTest.settle();
	}

	/** a star's page as the stars list opens it ("aa" "2"), or a coach's training page ("aa" "1") */
	static DYDStarAndTrainingActivity open(String aa, String star, String name) throws Exception {
		// The static MyUserInfo.findid is set to the same id as the "star" extra before the
		// activity is built, so an id left there by an earlier test or open does not linger.
		MyUserInfo.findid = star;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DYDStarAndTrainingActivity.class)
				.putExtra("aa", aa).putExtra("star", star).putExtra("startname", name);
		// setup() takes the activity through create, start and resume, so its views exist before
		// the wait below starts polling them.
		DYDStarAndTrainingActivity activity = Robolectric.buildActivity(DYDStarAndTrainingActivity.class, intent).setup().get();
		// An empty fan count means the header has not loaded yet; the condition is that it shows
		// text, so callers can then read the header and the follow state directly.
		Discover.waitFor(() -> shown(activity, R.id.fanquantity).length() > 0);
		return activity;
	}

	/**
	 * Reads any TextView of the page as a String; an id naming another kind of view throws
	 * ClassCastException, and an id not on the page gives a NullPointerException.
	 */
	static String shown(DYDStarAndTrainingActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** the list of tab page (shown first), once it has n rows */
	static RecyclerView tab(DYDStarAndTrainingActivity activity, int page, int id, int n) throws Exception {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.id_stickynavlayout_viewpager);
		// Selecting the page lets the pager attach that fragment's view. The wait on getView()
		// below can only end if the adapter's getItem returns the instance the pager attached.
		pager.setCurrentItem(page);
		Fragment fragment = ((MFragmentPagerAdapter) pager.getAdapter()).getItem(page);
		Discover.waitFor(() -> fragment.getView() != null);
		View list = fragment.getView().findViewById(id);
		// Some tabs wrap their list in a SuperRecyclerView and others use a plain RecyclerView, so
		// the inner RecyclerView is unwrapped when needed; any other view type throws
		// ClassCastException.
		RecyclerView recycler = list instanceof SuperRecyclerView ? ((SuperRecyclerView) list).getRecyclerView() : (RecyclerView) list;
		// Waits for both the adapter count and a non-null row at the last position, since the
		// count can be reached before layout has made the row; with n = 2 it waits until
		// row(recycler, 1) is non-null.
		Discover.waitFor(() -> recycler.getAdapter().getItemCount() == n && row(recycler, n - 1) != null);
		return recycler;
	}

	/**
	 * peekNextStartedActivity leaves the Intent in place so the wait can keep checking it.
	 * getNextStartedActivity then removes it, so successive calls of next return the started
	 * screens in order.
	 */
	static Intent next(DYDStarAndTrainingActivity activity) throws Exception {
		Discover.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Returns the first DialogFragment held by the activity's support FragmentManager, or null if
	 * none is attached; a dialog that a tab fragment opens sits in that fragment's child manager
	 * and is not found here.
	 */
	static DialogFragment dialog(DYDStarAndTrainingActivity activity) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof DialogFragment) {
				return (DialogFragment) f;
			}
		}
		return null;
	}

	@Test
	public void showsTheStarsHeaderAndTabs() throws Exception {
		// Logged out, the star page shows the not-followed label on the button, and the four tabs
		// are labelled for events, works, goods and introduction.
		DYDStarAndTrainingActivity activity = open("2", "2", "Swimmer Zhao");
		assertEquals("Swimmer Zhao", shown(activity, R.id.startname));
		assertEquals("关注", shown(activity, R.id.btn_guanzhu));
		assertEquals("活动", shown(activity, R.id.card_one));
		assertEquals("作品", shown(activity, R.id.card_two));
		assertEquals("宝贝", shown(activity, R.id.card_three));
		assertEquals("介绍", shown(activity, R.id.card_four));
	}

	@Test
	public void followOpensTheFanRoomAndUnfollowClosesIt() throws Exception {
		// Logging in first matters: logged out, the follow button opens the login screen instead,
		// as followLoggedOutOpensTheLogin checks.
		Discover.login("13800000003", "ride789");
		DYDStarAndTrainingActivity activity = open("2", "2", "Swimmer Zhao");
		// The fan count before following is kept so that the reopened page can be checked for
		// exactly one fan more.
		int fans = Integer.parseInt(shown(activity, R.id.fanquantity));
		activity.findViewById(R.id.btn_guanzhu).performClick();
		Discover.waitFor(() -> "已关注".equals(shown(activity, R.id.btn_guanzhu)));

		// Once followed, the fan group opens AVChatActivity on conversation "star-room-2" for star
		// 2, and exactly one DydChatData row for that conversation is stored in Realm.
		activity.findViewById(R.id.fangroup).performClick();
		Intent chat = next(activity);
		assertEquals(AVChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("star-room-2", chat.getStringExtra(Constants.CONVERSATION_ID));
		assertEquals(1, MyUserInfo.realm.where(DydChatData.class).equalTo("Conversation_id", "star-room-2").findAll().size());
		// The message sent into the room is expected back after ": ", so a reply ending that way
		// shows the message was posted.
		assertTrue(Discover.say(chat, "Hello, fans").endsWith(": Hello, fans"));

		// the server keeps it: the page opened again shows it followed, with one fan more
		DYDStarAndTrainingActivity again = open("2", "2", "Swimmer Zhao");
		assertEquals("已关注", shown(again, R.id.btn_guanzhu));
		assertEquals(String.valueOf(fans + 1), shown(again, R.id.fanquantity));

		// Unfollowing flips the button back to "关注". After that the fan group only shows the
		// follow-first toast.
		again.findViewById(R.id.btn_guanzhu).performClick();
		Discover.waitFor(() -> "关注".equals(shown(again, R.id.btn_guanzhu)));
		again.findViewById(R.id.fangroup).performClick();
		assertEquals("请先关注", ShadowToast.getTextOfLatestToast());
		// The chat Intent taken while following can no longer post once unfollowed: the reply must
		// not end with the message.
		assertFalse(Discover.say(chat, "Still a fan?").endsWith("Still a fan?"));
		// A further open confirms that the server dropped the follow, not just that the button
		// label changed.
		assertEquals("关注", shown(open("2", "2", "Swimmer Zhao"), R.id.btn_guanzhu));
	}

	@Test
	public void anActivitysPageFollowsTheActivity() throws Exception {
		// Event page: "aa" "1" with an "activityId" extra and no "star" extra; following it ties
		// the fan group to "event-room-2" instead of a star room.
		Discover.login("13800000001", "move123");
		// Set here by hand because this test builds its own Intent rather than going through open.
		MyUserInfo.findid = "2";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DYDStarAndTrainingActivity.class)
				.putExtra("aa", "1").putExtra("activityId", "2");
		DYDStarAndTrainingActivity activity = Robolectric.buildActivity(DYDStarAndTrainingActivity.class, intent).setup().get();
		Discover.waitFor(() -> shown(activity, R.id.fanquantity).length() > 0);
		activity.findViewById(R.id.btn_guanzhu).performClick();
		Discover.waitFor(() -> "已关注".equals(shown(activity, R.id.btn_guanzhu)));
		activity.findViewById(R.id.fangroup).performClick();
		assertEquals("event-room-2", next(activity).getStringExtra(Constants.CONVERSATION_ID));
		activity.findViewById(R.id.btn_guanzhu).performClick();
		Discover.waitFor(() -> "关注".equals(shown(activity, R.id.btn_guanzhu)));
	}

	@Test
	public void followLoggedOutOpensTheLogin() throws Exception {
		// With nobody logged in, the click starts DydLoginActivity at once, so the started Intent
		// is read without any wait.
		DYDStarAndTrainingActivity activity = open("2", "1", "Coach Li");
		activity.findViewById(R.id.btn_guanzhu).performClick();
		assertEquals(DydLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aTokenTheServerRefusesLeavesTheButton() throws Exception {
		// Stores a token the server refuses in the "userinfo" preferences, so the page acts as
		// logged in and the click reaches the server.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().putString("token", "expired").commit();
		DYDStarAndTrainingActivity activity = open("2", "1", "Coach Li");
		activity.findViewById(R.id.btn_guanzhu).performClick();
		// There is no change to wait for, so the test sleeps while the request returns. It then
		// idles the main looper to run any posted callback, and checks that the button did not
		// flip to followed.
		Thread.sleep(1000);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("关注", shown(activity, R.id.btn_guanzhu));
	}

	@Test
	public void theFanRoomWaitsForAFollow() throws Exception {
		Discover.login("13800000002", "run456");
		DYDStarAndTrainingActivity activity = open("2", "1", "Coach Li");
		// Logged in but not following coach 1: the fan group shows the follow-first toast and
		// starts nothing.
		activity.findViewById(R.id.fangroup).performClick();
		assertEquals("请先关注", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void shareSendsThePage() throws Exception {
		// Sharing needs no login; the share dialog is a DialogFragment of the activity itself, so
		// the dialog helper finds it.
		DYDStarAndTrainingActivity activity = open("2", "1", "Coach Li");
		activity.findViewById(R.id.share).performClick();
		Discover.waitFor(() -> dialog(activity) != null);
		DialogFragment dialog = dialog(activity);
		// The size of ShareSDK.shared before the click gives the index of the entry this click
		// adds, however many earlier tests shared.
		int before = ShareSDK.shared.size();
		dialog.getDialog().findViewById(R.id.linear_weixin).performClick();
		Discover.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before + 1, ShareSDK.shared.size());
		assertNotNull(ShareSDK.shared.get(before).url);
		// the share page holds the star: name, introduction, picture
		assertEquals("Coach Li", ShareSDK.shared.get(before).title);
		// Downloads the shared page and reads the whole body: the \A delimiter matches only at the
		// start of input, so next() returns everything as one token.
		String page = new Scanner(new URL(ShareSDK.shared.get(before).url).openStream(), "UTF-8").useDelimiter("\\A").next();
		assertTrue(page.contains("<p>Coach Li</p>"));
		assertTrue(page.contains("Football coach for twenty years."));
		assertTrue(page.contains("<img src=\"http://api.example/media/background.png\">"));
	}

	@Test
	public void eventsTabSignsUpIntoTheEventsRoom() throws Exception {
		Discover.login("13800000002", "run456");
		DYDStarAndTrainingActivity activity = open("2", "2", "Swimmer Zhao");
		// Star 2's events tab (page 0) holds one event. Its sign-up button opens the same event
		// room that the event page test reaches by following.
		RecyclerView events = tab(activity, 0, R.id.start_activity, 1);
		assertEquals("Open water swim", text(row(events, 0), R.id.txt_title));
		row(events, 0).findViewById(R.id.signup).performClick();
		Intent chat = next(activity);
		assertEquals(AVChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("event-room-2", chat.getStringExtra(Constants.CONVERSATION_ID));
	}

	@Test
	public void eventsTabShowsEachEventOnceAfterPagingAwayAndBack() throws Exception {
		DYDStarAndTrainingActivity activity = open("2", "1", "Coach Li");
		// This first call makes the events list load once before the test pages away.
		tab(activity, 0, R.id.start_activity, 1);
		// three pages on, the events tab's view is let go, and made again on the way back
		ViewPager pager = (ViewPager) activity.findViewById(R.id.id_stickynavlayout_viewpager);
		// Jumping three pages without smooth scrolling moves page 0 past the ViewPager's default
		// offscreen limit of one, so its fragment view is destroyed and made again on return.
		pager.setCurrentItem(3, false);
		pager.setCurrentItem(0, false);
		RecyclerView events = tab(activity, 0, R.id.start_activity, 1);
		// settle runs before the count is checked so that a late second load has landed; rows
		// appended twice would show as 2 instead of 1.
		Dyd_PickStarActivityTest.settle();
		assertEquals(1, events.getAdapter().getItemCount());
	}

	@Test
	public void eventsTabShowsTheEventsStartAndEndDates() throws Exception {
		DYDStarAndTrainingActivity activity = open("2", "1", "Coach Li");
		RecyclerView events = tab(activity, 0, R.id.start_activity, 1);
		// The event's start and end dates are shown in year, month, day form.
		assertEquals("2027年1月9日", text(row(events, 0), R.id.entrydate));
		assertEquals("2027年1月10日", text(row(events, 0), R.id.end_date));
	}

	@Test
	public void eventsTabSharesTheEvent() throws Exception {
		DYDStarAndTrainingActivity activity = open("2", "1", "Coach Li");
		RecyclerView events = tab(activity, 0, R.id.start_activity, 1);
		// This share dialog belongs to the tab fragment, so it is looked up in that fragment's
		// child FragmentManager rather than through dialog.
		row(events, 0).findViewById(R.id.linear_share).performClick();
		Fragment tab = ((MFragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.id_stickynavlayout_viewpager)).getAdapter()).getItem(0);
		Discover.waitFor(() -> tab.getChildFragmentManager().getFragments().size() > 0);
		int before = ShareSDK.shared.size();
		((DialogFragment) tab.getChildFragmentManager().getFragments().get(0)).getDialog().findViewById(R.id.linear_weixin).performClick();
		Discover.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Weekend football camp", ShareSDK.shared.get(before).title);
	}

	@Test
	public void trainingEventsTabSignsUpAndNavigates() throws Exception {
		Discover.login("13800000003", "ride789");
		// The device position is put in MyUserInfo before opening, so that the navigation Intent
		// can carry it as "melon" and "melat".
		MyUserInfo.lon = "116.404";
		MyUserInfo.lat = "39.915";
		// On coach 1's training page the events tab lists two events; the one that signs up into
		// "event-room-2" is second.
		DYDStarAndTrainingActivity activity = open("1", "1", "Coach Li");
		RecyclerView events = tab(activity, 0, R.id.start_activity, 2);
		assertEquals("Weekend football camp", text(row(events, 0), R.id.txt_title));
		row(events, 1).findViewById(R.id.signup).performClick();
		assertEquals("event-room-2", next(activity).getStringExtra(Constants.CONVERSATION_ID));
		row(events, 1).findViewById(R.id.linear_go).performClick();
		Intent navigation = next(activity);
		assertEquals("116.404", navigation.getStringExtra("melon"));
		assertEquals("39.915", navigation.getStringExtra("melat"));
		// The destination longitude comes from the second event, which differs from the single
		// event of the star-page events tab.
		assertEquals("116.395", navigation.getStringExtra("lon"));
	}

	@Test
	public void eventsTabNavigatesFromMyPosition() throws Exception {
		MyUserInfo.lon = "116.404";
		MyUserInfo.lat = "39.915";
		DYDStarAndTrainingActivity activity = open("2", "1", "Coach Li");
		RecyclerView events = tab(activity, 0, R.id.start_activity, 1);
		row(events, 0).findViewById(R.id.linear_go).performClick();
		Intent navigation = next(activity);
		// The navigation screen gets the device position from MyUserInfo as "melon"/"melat", and
		// the event's own position as "lon"/"lat".
		assertEquals(DYDNavigationActivity.class.getName(), navigation.getComponent().getClassName());
		assertEquals("116.404", navigation.getStringExtra("melon"));
		assertEquals("39.915", navigation.getStringExtra("melat"));
		assertEquals("116.41", navigation.getStringExtra("lon"));
		assertEquals("39.918", navigation.getStringExtra("lat"));
		// the event's video screen opens without a video
		row(events, 0).findViewById(R.id.ll_video).performClick();
		// Building VideoActivity from the started Intent and running setup only checks that it
		// starts without error when the event has no video.
		Robolectric.buildActivity(VideoActivity.class, next(activity)).setup();
	}

	@Test
	public void worksTabPlaysAndLikes() throws Exception {
		Discover.login("13800000001", "move123");
		DYDStarAndTrainingActivity activity = open("2", "2", "Swimmer Zhao");
		// The works tab is page 1, and its list also uses the id start_activity. Star 2 has two
		// works, a video first and an audio second.
		RecyclerView works = tab(activity, 1, R.id.start_activity, 2);
		View head = row(works, 0);
		int likes = Integer.parseInt(text(head, R.id.number_zan));
		// On a work row linear_go toggles the like: one click raises number_zan by one and a
		// second click takes it back.
		head.findViewById(R.id.linear_go).performClick();
		Discover.waitFor(() -> text(row(works, 0), R.id.number_zan).equals(String.valueOf(likes + 1)));
		// The row is fetched again after each change because the list may bind a new view for
		// position 0.
		row(works, 0).findViewById(R.id.linear_go).performClick();
		Discover.waitFor(() -> text(row(works, 0), R.id.number_zan).equals(String.valueOf(likes)));

		row(works, 0).findViewById(R.id.startworks).performClick();
		Intent video = next(activity);
		assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("http://api.example/media/work1.mp4", video.getStringExtra("extra"));

		row(works, 0).findViewById(R.id.gengduo).performClick();
		assertEquals(DYDstartwooksActivity.class.getName(), next(activity).getComponent().getClassName());

		assertEquals("Morning talk", text(row(works, 1), R.id.timelong));
		row(works, 1).findViewById(R.id.start).performClick();
		// Audio rows start FxService rather than an activity, so the started service Intent is
		// read.
		Intent play = shadowOf(activity).getNextStartedService();
		assertEquals(FxService.class.getName(), play.getComponent().getClassName());
		assertEquals("http://api.example/media/work2.wav", play.getStringExtra("music"));
		row(works, 1).findViewById(R.id.start).performClick();
		// A second click on the same audio row sends "1" as the "music" extra instead of the URL.
		assertEquals("1", shadowOf(activity).getNextStartedService().getStringExtra("music"));
	}

	@Test
	public void goodsTabListsTheStarsGoodsAndOpensTheCart() throws Exception {
		DYDStarAndTrainingActivity activity = open("2", "2", "Swimmer Zhao");
		// The goods tab's list is looked up under id_stickynavlayout_viewpager inside the goods
		// fragment's own view, not the activity's outer pager.
		RecyclerView goods = tab(activity, 2, R.id.id_stickynavlayout_viewpager, 1);
		assertEquals("Swim goggles", text(row(goods, 0), R.id.txt_name));
		Fragment stand = ((MFragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.id_stickynavlayout_viewpager)).getAdapter()).getItem(2);
		// The cart icon lives in the goods fragment's view, and its click starts ShopCartActivity.
		stand.getView().findViewById(R.id.iv_shopping_cart).performClick();
		assertEquals(ShopCartActivity.class.getName(), next(activity).getComponent().getClassName());
	}

	@Test
	public void introductionTabShowsItsParagraphs() throws Exception {
		DYDStarAndTrainingActivity activity = open("2", "1", "Coach Li");
		// The introduction list has two rows. The second row's spread_textview holds its paragraph
		// in its first child TextView.
		RecyclerView intro = tab(activity, 3, R.id.introduce, 2);
		assertEquals("Trains kids and adults on weekends.", ((TextView) ((ViewGroup) row(intro, 1).findViewById(R.id.spread_textview)).getChildAt(0)).getText().toString());
	}

	@Test
	public void trainingPageShowsTeachingAndStudents() throws Exception {
		// On the training page ("aa" "1") tabs two and three are relabelled for teaching and
		// students.
		DYDStarAndTrainingActivity activity = open("1", "1", "Coach Li");
		assertEquals("教学", shown(activity, R.id.card_two));
		assertEquals("学员", shown(activity, R.id.card_three));

		// Students are on page 2 and teaching materials on page 1; the test visits page 2 first
		// and still expects page 1 to load once it is selected.
		RecyclerView students = tab(activity, 2, R.id.trainingstudents, 2);
		assertEquals("Xiao Wang", text(row(students, 0), R.id.Studentname));
		assertEquals("Xiao Hong", text(row(students, 1), R.id.Studentname));

		RecyclerView materials = tab(activity, 1, R.id.trainingteaching, 1);
		assertEquals("Passing drills", text(row(materials, 0), R.id.shipinname));
		// Clicking a material row opens Dyd_WebView_Jiaoxue_Activity with a "url" extra built from
		// coach id 1 and material id 1.
		row(materials, 0).performClick();
		Intent page = next(activity);
		assertEquals(Dyd_WebView_Jiaoxue_Activity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://api.example/1.0/discovery/stars/1/materials/1/", page.getStringExtra("url"));
	}
}
