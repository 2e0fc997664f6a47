/*
 * Tests DYDstartwooksActivity, the full works list of star 2, reached through the star page's
 * works tab with the open and tab helpers of DYDStarAndTrainingActivityTest. The tests cover
 * liking and taking the like back, a second like that the server refuses, a like while logged out,
 * and the cover and back controls. Every test runs between Dyd_PickStarActivityTest.mark and
 * settle.
 */
package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.Dyd_PickStarActivityTest.row;
import static com.synono.android.homeactivity.Dyd_PickStarActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.synono.android.move.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DYDstartwooksActivityTest {

	@Before
	public void start() {
		Dyd_PickStarActivityTest.mark();
	}

	@After
	public void done() throws Exception {
		Dyd_PickStarActivityTest.settle();
	}

	/** all works of star 2, as "更多" on its works tab opens them */
	private static DYDstartwooksActivity open() throws Exception {
		// Going through the star page means the works screen is built from the same Intent that
		// the gengduo click starts.
		DYDStarAndTrainingActivity page = DYDStarAndTrainingActivityTest.open("2", "2", "Swimmer Zhao");
		RecyclerView works = DYDStarAndTrainingActivityTest.tab(page, 1, R.id.start_activity, 2);
		row(works, 0).findViewById(R.id.gengduo).performClick();
		Intent intent = shadowOf(page).getNextStartedActivity();
		return Robolectric.buildActivity(DYDstartwooksActivity.class, intent).setup().get();
	}

	/**
	 * The works list is a SuperRecyclerView, so its rows are read from the inner RecyclerView.
	 */
	private static RecyclerView list(DYDstartwooksActivity activity) {
		return ((SuperRecyclerView) activity.findViewById(R.id.startwooks)).getRecyclerView();
	}

	@Test
	public void likeAndTakeBack() throws Exception {
		Discover.login("13800000002", "run456");
		DYDstartwooksActivity activity = open();
		RecyclerView list = list(activity);
		// This screen lists one work, unlike the two rows on the star page's works tab.
		assertEquals(1, list.getAdapter().getItemCount());
		assertEquals("Lake swim", text(row(list, 0), R.id.startspeak));
		int likes = Integer.parseInt(text(row(list, 0), R.id.number_zan));
		// Clicking linear_go likes the work and clicking it again takes the like back, each change
		// showing in number_zan.
		row(list, 0).findViewById(R.id.linear_go).performClick();
		Discover.waitFor(() -> text(row(list, 0), R.id.number_zan).equals(String.valueOf(likes + 1)));
		row(list, 0).findViewById(R.id.linear_go).performClick();
		Discover.waitFor(() -> text(row(list, 0), R.id.number_zan).equals(String.valueOf(likes)));
	}

	@Test
	public void aSecondLikeIsRefused() throws Exception {
		Discover.login("13800000003", "ride789");
		DYDstartwooksActivity first = open();
		int likes = Integer.parseInt(text(row(list(first), 0), R.id.number_zan));
		row(list(first), 0).findViewById(R.id.linear_go).performClick();
		Discover.waitFor(() -> text(row(list(first), 0), R.id.number_zan).equals(String.valueOf(likes + 1)));

		// the list doesn't know the like; the server refuses it again and the count stays
		DYDstartwooksActivity second = open();
		// The reopened list already shows the count with the earlier like included.
		assertEquals(String.valueOf(likes + 1), text(row(list(second), 0), R.id.number_zan));
		row(list(second), 0).findViewById(R.id.linear_go).performClick();
		// Nothing should change, so instead of waiting on a condition the test sleeps while the
		// refused request returns, runs pending main-looper tasks, and then checks that the count
		// stayed.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(String.valueOf(likes + 1), text(row(list(second), 0), R.id.number_zan));
	}

	@Test
	public void likeLoggedOutOpensTheLogin() throws Exception {
		DYDstartwooksActivity activity = open();
		// Logged out, the like click starts DydLoginActivity directly.
		row(list(activity), 0).findViewById(R.id.linear_go).performClick();
		assertEquals(DydLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void coverPlaysTheVideoAndBackCloses() throws Exception {
		DYDstartwooksActivity activity = open();
		row(list(activity), 0).findViewById(R.id.ll_background).performClick();
		Intent video = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("http://api.example/media/work1.mp4", video.getStringExtra("extra"));
		// vs_lift finishes the activity when clicked.
		activity.findViewById(R.id.vs_lift).performClick();
		assertTrue(activity.isFinishing());
	}
}
