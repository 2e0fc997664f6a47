/*
 * Tests the football tactics board. A strip of player avatars sits above a pitch where players
 * stand as draggable tokens, and each player's place is kept in Realm per board type. board()
 * starts the screen with a state and optional picked players. Players are moved with synthetic
 * touch events, and the tests read back the strip, the pitch and the participatorsData rows. The
 * share and save tests open the share dialog, set external storage and the network through
 * Robolectric shadows, and inspect what ShareSDK.shared records.
 */
package com.synono.android.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synono.android.MyUserInfo;
import com.synono.android.model.participators;
import com.synono.android.model.participatorsData;
import com.synono.android.move.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class DYDFootballtacticalboardTest {

	@Before
	public void signedInWithNoBoard() {
		MyUserInfo.realm.beginTransaction();
		MyUserInfo.realm.where(participatorsData.class).findAll().deleteAllFromRealm();
		MyUserInfo.realm.commitTransaction();
		// A throwaway Activity supplies the context for the "userinfo" preferences that the board
		// reads.
		Robolectric.buildActivity(Activity.class).get().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
				.putString("id", "1").putString("username", "xiaoming")
				.putString("image", "http://api.example/media/user1.png").commit();
	}

	/**
	 * Id and user id are given the same value; status "1" is the value used for strip players
	 * elsewhere in these tests.
	 */
	private static participators player(String id, String name) {
		participators p = new participators();
		p.setId(id);
		p.setUserId(id);
		p.setName(name);
		p.setStatus("1");
		return p;
	}

	/** the board as the picker opens it: the state and the chosen players */
	private static ActivityController<DYDFootballtacticalboard> board(String state, participators... players) {
		// The players are added only when at least one is given, as a Serializable ArrayList under
		// "participatorslist". visible() attaches the window so that layout and touch dispatch
		// work.
		Intent intent = new Intent().putExtra("state", state);
		if (players.length > 0) {
			Bundle bundle = new Bundle();
			ArrayList<participators> list = new ArrayList<participators>();
			for (participators p : players) {
				list.add(p);
			}
			bundle.putSerializable("participatorslist", list);
			intent.putExtras(bundle);
		}
		return Robolectric.buildActivity(DYDFootballtacticalboard.class, intent).setup().visible();
	}

	/**
	 * Writes one Realm row directly, with the board state as its type. As the tests below show, a
	 * status "0" row stands on the pitch at its x and y, and a status "1" row sits in the strip.
	 */
	private static void saved(String id, String name, String state, String status, int x, int y) {
		MyUserInfo.realm.beginTransaction();
		participatorsData d = MyUserInfo.realm.createObject(participatorsData.class);
		d.setId(id);
		d.setName(name);
		d.setType(state);
		d.setStatus(status);
		d.setX(x);
		d.setY(y);
		MyUserInfo.realm.commitTransaction();
	}

	/**
	 * Counts rows by the stored field names "Type" and "status".
	 */
	private static int rows(String state, String status) {
		return MyUserInfo.realm.where(participatorsData.class).equalTo("Type", state).equalTo("status", status).findAll().size();
	}

	/**
	 * The strip is measured at 480 by 100 so its items are laid out and getChildAt returns the
	 * item to swipe.
	 */
	private static RecyclerView strip(Activity a) {
		RecyclerView strip = (RecyclerView) a.findViewById(R.id.tb_avatar);
		strip.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		strip.layout(0, 0, 480, 100);
		return strip;
	}

	/** the player tokens on the pitch (the ball is its first child) */
	private static ArrayList<View> tokens(Activity a) {
		RelativeLayout pitch = (RelativeLayout) a.findViewById(R.id.ll_background);
		ArrayList<View> tokens = new ArrayList<View>();
		// The loop starts at 1 to skip the ball. Hidden children are left out, so a token taken
		// off the pitch drops out of the list.
		for (int i = 1; i < pitch.getChildCount(); i++) {
			if (pitch.getChildAt(i).getVisibility() == View.VISIBLE) {
				tokens.add(pitch.getChildAt(i));
			}
		}
		return tokens;
	}

	private static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The event carries no meta state, and recycle hands it back to the pool once it has been
		// dispatched.
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	private static void swipe(RecyclerView strip, int child, int dy) {
		View item = strip.getChildAt(child);
		// A swipe starts 5 pixels inside the item's top-left corner and moves in two steps, half
		// the distance and then all of it. A positive dy moves down and a negative dy moves up.
		float x = item.getLeft() + 5, y = item.getTop() + 5;
		touch(strip, MotionEvent.ACTION_DOWN, x, y);
		touch(strip, MotionEvent.ACTION_MOVE, x, y + dy / 2);
		touch(strip, MotionEvent.ACTION_MOVE, x, y + dy);
		touch(strip, MotionEvent.ACTION_UP, x, y + dy);
	}

	private static void drag(View token, int dx, int dy) {
		// Only the difference from the starting point matters. A token saved at (50, 60) and
		// dragged by (30, 40) is kept at (80, 100), and a zero drag acts as a tap.
		touch(token, MotionEvent.ACTION_DOWN, 100, 100);
		touch(token, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy);
		touch(token, MotionEvent.ACTION_UP, 100 + dx, 100 + dy);
	}

	@Test
	public void thePickedPlayersStandInTheStripAndAreKeptByBoardType() {
		ActivityController<DYDFootballtacticalboard> c = board("1", player("1", "xiaoming"), player("2", "xiaohong"));
		assertEquals(2, strip(c.get()).getAdapter().getItemCount());
		// The header text includes the player count, 2 here.
		assertEquals("动一动-战术板(2人)", ((TextView) c.get().findViewById(R.id.textview)).getText().toString());
		// Destroying the board writes its players: both are kept under type "1" with status "1",
		// and none under type "2".
		c.pause().stop().destroy();
		assertEquals(2, rows("1", "1"));
		assertEquals(0, rows("2", "1"));
	}

	@Test
	public void aKeptBoardComesBackWithItsTokensWhereTheyWere() {
		saved("1", "xiaoming", "2", "0", 50, 60);
		saved("2", "xiaohong", "2", "1", 0, 0);
		ActivityController<DYDFootballtacticalboard> c = board("2");
		// Only the status "1" row goes into the strip. The status "0" row stands on the pitch at
		// its saved margins, and the header counts both players.
		assertEquals(1, strip(c.get()).getAdapter().getItemCount());
		View token = tokens(c.get()).get(0);
		assertEquals("xiaoming", ((TextView) token.findViewById(R.id.img_name)).getText().toString());
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) token.getLayoutParams();
		assertEquals(50, p.leftMargin);
		assertEquals(60, p.topMargin);
		assertEquals("动一动-战术板(2人)", ((TextView) c.get().findViewById(R.id.textview)).getText().toString());
	}

	@Test
	public void swipingDownPutsAPlayerOnThePitchAndUpTakesHimOffTheTeam() {
		ActivityController<DYDFootballtacticalboard> c = board("1", player("1", "xiaoming"), player("2", "xiaohong"),
				player("3", "laowang"));
		RecyclerView strip = strip(c.get());
		// Swiping the second item down by 200 moves it onto the pitch: the strip drops from 3 to 2
		// and one token appears.
		swipe(strip, 1, 200);
		assertEquals(2, strip.getAdapter().getItemCount());
		assertEquals(1, tokens(c.get()).size());
		assertEquals("xiaohong", ((TextView) tokens(c.get()).get(0).findViewById(R.id.img_name)).getText().toString());

		// The strip is laid out again before each swipe because its children have changed. Swiping
		// the new second item up removes that player from the team, leaving 1 in the strip and 2
		// in the header.
		strip = strip(c.get());
		swipe(strip, 1, -200);
		assertEquals(1, strip.getAdapter().getItemCount());
		assertEquals("动一动-战术板(2人)", ((TextView) c.get().findViewById(R.id.textview)).getText().toString());
		// I am never taken off my own team
		strip = strip(c.get());
		// The first item is the signed-in user, id "1", and swiping it up leaves the strip count
		// at 1. Afterwards exactly one row is on the pitch and one in the strip, and the removed
		// player is not kept.
		swipe(strip, 0, -200);
		assertEquals(1, strip.getAdapter().getItemCount());
		c.pause().stop().destroy();
		assertEquals(1, rows("1", "0"));
		assertEquals(1, rows("1", "1"));
	}

	@Test
	public void aDraggedTokenKeepsItsPlaceAndAboveThePitchGoesBackToTheStrip() {
		saved("2", "xiaohong", "1", "0", 50, 60);
		saved("3", "laowang", "1", "0", 150, 60);
		ActivityController<DYDFootballtacticalboard> c = board("1");
		// The first token moves by (30, 40) and stays on the pitch. The second is dragged 100
		// pixels up, above the pitch, and goes back to the strip with status "1".
		drag(tokens(c.get()).get(0), 30, 40);
		drag(tokens(c.get()).get(1), 0, -100);
		assertEquals(1, tokens(c.get()).size());
		assertEquals(1, strip(c.get()).getAdapter().getItemCount());
		c.pause().stop().destroy();
		participatorsData moved = MyUserInfo.realm.where(participatorsData.class).equalTo("id", "2").findFirst();
		assertEquals("0", moved.getStatus());
		assertEquals(80, moved.getX());
		assertEquals(100, moved.getY());
		assertEquals("1", MyUserInfo.realm.where(participatorsData.class).equalTo("id", "3").findFirst().getStatus());
	}

	@Test
	public void tappingATokenOpensThatPlayersPage() {
		saved("2", "xiaohong", "1", "0", 50, 60);
		ActivityController<DYDFootballtacticalboard> c = board("1");
		// A drag of zero counts as a tap, which opens the player's page with user_id "2".
		drag(tokens(c.get()).get(0), 0, 0);
		Intent next = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(DYDPersonalhomepage.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("user_id"));
	}

	@Test
	public void friendsInvitedFromTheBoardJoinTheStrip() {
		ActivityController<DYDFootballtacticalboard> c = board("1", player("1", "xiaoming"));
		// The add button starts the friend picker with state "ForResult" and the current player
		// ids. receiveResult then returns one picked player, which raises the strip count to 2.
		c.get().findViewById(R.id.user_add).performClick();
		Intent next = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(DYDGroupchatfriends.class.getName(), next.getComponent().getClassName());
		assertEquals("ForResult", next.getStringExtra("state"));
		assertEquals("1", next.getStringArrayListExtra("participatorslist").get(0));

		ArrayList<participators> picked = new ArrayList<participators>();
		picked.add(player("3", "laowang"));
		shadowOf(c.get()).receiveResult(next, Activity.RESULT_OK, new Intent().putExtra("participatorslist", picked));
		assertEquals(2, strip(c.get()).getAdapter().getItemCount());
		assertEquals("动一动-战术板(2人)", ((TextView) c.get().findViewById(R.id.textview)).getText().toString());
	}

	/** with external storage in that state, xiaoming's board is shared to WeChat; the share once it is made */
	private static Platform.ShareParams shareToWechat(String storage) throws Exception {
		// The storage state is set before the board starts. ShareSDK.shared is cleared just before
		// the WeChat tap, so its first entry is this share. The poll gives about 10 seconds, and
		// if nothing is recorded, get(0) throws.
		ShadowEnvironment.setExternalStorageState(storage);
		ActivityController<DYDFootballtacticalboard> c = board("1", player("1", "xiaoming"));
		c.get().findViewById(R.id.imagess).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog share = ShadowDialog.getLatestDialog();
		ShareSDK.shared.clear();
		share.findViewById(R.id.linear_weixin).performClick();
		for (int i = 0; i < 200 && ShareSDK.shared.isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return ShareSDK.shared.get(0);
	}

	@Test
	public void theBoardIsSharedWithItsPicture() throws Exception {
		// With storage mounted, the share carries a non-empty picture file. The page behind its
		// url is fetched and must contain the board's slogan and an img tag.
		Platform.ShareParams sp = shareToWechat(Environment.MEDIA_MOUNTED);
		assertEquals("Wechat", sp.platform);
		assertTrue(new File(sp.imagePath).length() > 0);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		// the shared page shows the board's picture
		InputStream in = new URL(sp.url).openStream();
		String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		assertTrue(page.contains("我的战术,我做主!"));
		assertTrue(page.contains("<img src="));
	}

	@Test
	public void withoutExternalStorageTheBoardIsSharedWithoutAPicture() throws Exception {
		Platform.ShareParams sp = shareToWechat(Environment.MEDIA_REMOVED);
		assertEquals("Wechat", sp.platform);
		// With storage removed, the share still goes through, but with no image path.
		assertNull(sp.imagePath);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void savingTheBoardWritesItsPicture() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityController<DYDFootballtacticalboard> c = board("1", player("1", "xiaoming"));
		c.get().findViewById(R.id.imagess).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.linear_down).performClick();
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// Saving writes exactly one file to the "pictures" folder on external storage. listFiles
		// returns null if the folder does not exist, hence the assertNotNull.
		File[] pictures = new File(Environment.getExternalStorageDirectory(), "pictures").listFiles();
		assertNotNull(pictures);
		assertEquals(1, pictures.length);
	}

	@Test
	public void withoutANetworkTheBoardIsNotShared() {
		ActivityController<DYDFootballtacticalboard> c = board("1", player("1", "xiaoming"));
		ConnectivityManager cm = (ConnectivityManager) c.get().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, tapping the share button shows the no-network toast.
		shadowOf(cm).setActiveNetworkInfo(null);
		c.get().findViewById(R.id.imagess).performClick();
		assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
	}
}
