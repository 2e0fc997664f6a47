/*
 * Robolectric tests of the feed screen, driven through its XListView. They cover a first page of
 * three items (an image item and a video item), a video that starts playing and stops on scroll,
 * the load-more footer, pull to refresh, likes with and without a login, and opening an item's
 * comments. open() builds the screen and waits for the three items. row() and items() step around
 * the header and footer, which sit at adapter positions 0 and count-1. like() taps a row's like
 * control and waits for a DataSetObserver to report a change before the row is read again.
 */
package com.synono.android.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synono.android.MyUserInfo;
import com.synono.android.move.R;
import com.synono.android.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

@RunWith(RobolectricTestRunner.class)
public class Dyd_freeworldActivityTest {
	/**
	 * Assigned by open(), which every test calls first.
	 */
	private Dyd_freeworldActivity activity;
	private XListView list;

	/** the feed, as the discover tab's entry opens it (no extras), with its first page shown */
	private void open() throws Exception {
		activity = Robolectric.buildActivity(Dyd_freeworldActivity.class).setup().get();
		list = (XListView) activity.findViewById(R.id.videoList);
		// Three items means the first page has arrived and been bound.
		Discover.waitFor(() -> items() == 3);
	}

	/** the rows, without the list's header and footer */
	private int items() {
		// Subtracts the header and footer that the list wraps around the data; for example, an
		// adapter count of 5 means 3 items.
		return list.getAdapter().getCount() - 2;
	}

	private View row(int position) {
		// The +1 skips the header. A null convertView builds a fresh view on every call, so a row
		// read after a change shows the current data.
		return list.getAdapter().getView(position + 1, null, list);
	}

	private String ups(int position) {
		return ((TextView) row(position).findViewById(R.id.txt_ups2)).getText().toString();
	}

	/** taps the like of the row and waits for the list to be redrawn */
	private void like(int position) throws Exception {
		// A one-element array lets the anonymous observer raise a counter that the waiting lambda
		// reads.
		final int[] changed = {0};
		DataSetObserver observer = new DataSetObserver() {
			@Override
			public void onChanged() {
				changed[0]++;
			}
		};
		list.getAdapter().registerDataSetObserver(observer);
		row(position).findViewById(R.id.dianzan2).performClick();
		Discover.waitFor(() -> changed[0] > 0);
		// Unregistering stops this observer from counting changes made by a later like() call.
		list.getAdapter().unregisterDataSetObserver(observer);
	}

	@Test
	public void showsTheFeedWithAVideoItem() throws Exception {
		open();
		assertEquals("Five drills for a better first touch", ((TextView) row(0).findViewById(R.id.titile2)).getText().toString());
		assertEquals("2026-12-01", ((TextView) row(0).findViewById(R.id.time)).getText().toString());
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.image_view).getVisibility());
		assertEquals(View.GONE, row(0).findViewById(R.id.videoplayer).getVisibility());
		JCVideoPlayerStandard player = (JCVideoPlayerStandard) row(1).findViewById(R.id.videoplayer);
		assertEquals(View.VISIBLE, player.getVisibility());
		assertEquals(View.GONE, row(1).findViewById(R.id.image_view).getVisibility());
		assertEquals("http://api.example/media/swim.mp4", player.getUrl());
	}

	@Test
	public void aVideoItemPlays() throws Exception {
		// Registers a 30 s media entry for the item's video URL so the shadow MediaPlayer can
		// prepare and play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://api.example/media/swim.mp4"), new ShadowMediaPlayer.MediaInfo(30000, 0));
		// the player's "not on wifi" question is asked once a process
		JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = false;
		open();
		// the video item (row 1) as shown on screen
		JCVideoPlayerStandard player = (JCVideoPlayerStandard) list.getChildAt(2 - list.getFirstVisiblePosition()).findViewById(R.id.videoplayer);
		player.findViewById(fm.jiecao.jcvideoplayer_lib.R.id.start).performClick();
		// not on wifi: the player asks first
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Discover.waitFor(() -> player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING);
		// scrolled so that no player is wholly on screen: playing stops
		activity.visibleCount = 0;
		// autoPlayVideo is called directly, so the test does not depend on real scroll events.
		activity.autoPlayVideo(list);
		assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
	}

	@Test
	public void loadMoreEndsAndPullToRefreshLoadsAgain() throws Exception {
		open();
		// The first child of the footer row is the clickable load-more view; the test expects the
		// no-more-data toast, a hidden footer and still three items.
		View footer = ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
		footer.performClick();
		Discover.waitFor(() -> "沒有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, footer.getVisibility());
		assertEquals(3, items());

		// A down, a 400 px downward move and an up, all with one timestamp, go straight to
		// onTouchEvent to trigger pull to refresh. The footer shows again at once and, after the
		// reload, carries its more label with three items.
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 500, 0));
		assertEquals(View.VISIBLE, footer.getVisibility());
		Discover.waitFor(() -> ((TextView) footer).getText().toString().equals("查看更多") && items() == 3);
	}

	@Test
	public void likeThenTakeItBack() throws Exception {
		// Logs in first so the server accepts the like on row 2.
		Discover.login("13800000003", "ride789");
		open();
		// ups is the count before the first tap; one like adds 1 and a second tap takes it back,
		// and the icon resource switches each time.
		int ups = Integer.parseInt(ups(2));
		like(2);
		assertEquals(String.valueOf(ups + 1), ups(2));
		assertEquals(R.mipmap.tianchonga, shadowOf(((android.widget.ImageView) row(2).findViewById(R.id.dianzans2)).getDrawable()).getCreatedFromResId());
		like(2);
		assertEquals(String.valueOf(ups), ups(2));
		assertEquals(R.mipmap.givethethumbsup, shadowOf(((android.widget.ImageView) row(2).findViewById(R.id.dianzans2)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void likeWhenLoggedOutIsRefused() throws Exception {
		open();
		String ups = ups(2);
		// With no login the adapter still has to report a change for like() to return, but the
		// count and the icon must stay as they were.
		like(2);
		assertEquals(ups, ups(2));
		assertEquals(R.mipmap.givethethumbsup, shadowOf(((android.widget.ImageView) row(2).findViewById(R.id.dianzans2)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void anItemOpensItsComments() throws Exception {
		open();
		// The comments control opens the comments screen with the title and an int infoid extra,
		// and also stores the info id in MyUserInfo.InfoListBean.
		row(0).findViewById(R.id.news_free).performClick();
		Intent comments = shadowOf(activity).getNextStartedActivity();
		assertEquals(DYDCommentActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals("Five drills for a better first touch", comments.getStringExtra("title"));
		assertEquals(1, comments.getIntExtra("infoid", 0));
		assertEquals(1, MyUserInfo.InfoListBean.getInfoId());
	}
}
