/*
 * Robolectric tests of the star-picking screen: the two-row list of stars, a row tap that opens
 * that star's page and sets the static find id, and the back button. mark() and settle() are
 * public so other tests can bracket themselves the same way. mark() records the threads alive
 * before a test, and settle() joins the threads started since then and idles the main looper, so
 * work left by one test does not post into the next. row() and text() are package-visible helpers
 * for reading laid-out rows.
 */
package com.synono.android.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.synono.android.MyUserInfo;
import com.synono.android.move.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class Dyd_PickStarActivityTest {

	/** the row at position of a list, laid out */
	static View row(RecyclerView recycler, int position) {
		// Lays the list out in a tall 480 by 4000 area so every row can bind; returns null while
		// the position is unbound, which the wait condition tolerates.
		recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		recycler.layout(0, 0, 480, 4000);
		RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
		return holder == null ? null : holder.itemView;
	}

	/**
	 * settle() needs mark() to have run first, because running stays null until then.
	 */
	private static Set<Thread> running;

	@Before
	public void start() {
		mark();
	}

	@After
	public void done() throws Exception {
		settle();
	}

	public static void mark() {
		running = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
	}

	/** the threads the screens started since mark() done (up to 5 s) and their results shown, so none reaches the next test */
	public static void settle() throws Exception {
		// One 5 s deadline covers all the joins together, not each thread separately.
		long end = System.currentTimeMillis() + 5000;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// Only threads with the default "Thread-" name prefix are joined, so named pool and
			// system threads are left alone.
			if (!running.contains(t) && t.getName().startsWith("Thread-")) {
				// Math.max keeps the timeout at 1 ms or more, because join(0) would wait forever
				// once the deadline has passed.
				t.join(Math.max(1, end - System.currentTimeMillis()));
			}
		}
		// Idling after the joins delivers the results that the finished threads posted to the main
		// looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheStarsAndOpensAStarsPage() throws Exception {
		Dyd_PickStarActivity activity = Robolectric.buildActivity(Dyd_PickStarActivity.class).setup().get();
		RecyclerView list = ((SuperRecyclerView) activity.findViewById(R.id.id_stickynavlayout_viewpager)).getRecyclerView();
		// Waits until the adapter counts both rows and the second one is bound.
		Discover.waitFor(() -> list.getAdapter().getItemCount() == 2 && row(list, 1) != null);
		View coach = row(list, 0);
		assertEquals("Coach Li", text(coach, R.id.fragment__internetlog_recycler_item_textview));
		assertEquals("Football coach", text(coach, R.id.txt_daibiaozuo));
		// Only the unit character at the end of the count is checked, not the number before it.
		assertTrue(text(coach, R.id.txt_pickstart_num).endsWith("万"));
		assertEquals("Swimmer Zhao", text(row(list, 1), R.id.fragment__internetlog_recycler_item_textview));

		row(list, 1).performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(DYDStarAndTrainingActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("2", page.getStringExtra("aa"));
		assertEquals("2", page.getStringExtra("star"));
		assertEquals("Swimmer Zhao", page.getStringExtra("startname"));
		// The tap also writes the star's id to the static MyUserInfo.findid.
		assertEquals("2", MyUserInfo.findid);
	}

	@Test
	public void backCloses() {
		Dyd_PickStarActivity activity = Robolectric.buildActivity(Dyd_PickStarActivity.class).setup().get();
		activity.findViewById(R.id.image_lift).performClick();
		assertTrue(activity.isFinishing());
	}
}
