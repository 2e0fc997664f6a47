/*
 * Tests the comments screen as the discovery feed opens it. start() waits for the feed list to
 * hold five entries, taps an item's comment button, and builds the activity from the started
 * intent. The helpers lay out the RecyclerView at a fixed size so its rows exist to inspect, and
 * identify icons by the resource they were made from. The tests cover comments and their replies,
 * loading a second page, liking the item and a comment, a like refused when logged out, and the
 * write and reply intents.
 */
package com.synono.android.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.synono.android.MyUserInfo;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DYDCommentActivityTest {

	/** taps the feed's item at position and starts the comments screen with what the feed passes */
	static DYDCommentActivity open(int position) throws Exception {
		// Returns the built activity. start() returns the controller instead, for callers that
		// need to drive the lifecycle.
		return start(position).get();
	}

	static ActivityController<DYDCommentActivity> start(int position) throws Exception {
		Dyd_freeworldActivity feed = Robolectric.buildActivity(Dyd_freeworldActivity.class).setup().get();
		ListView list = (ListView) feed.findViewById(R.id.videoList);
		// The tapped view is the one at position + 1. A test's position 0 therefore taps the
		// list's second entry, and the entry at index 0 is never tapped.
		Discover.waitFor(() -> list.getAdapter().getCount() == 5);
		list.getAdapter().getView(position + 1, null, list).findViewById(R.id.news_free).performClick();
		Intent intent = shadowOf(feed).getNextStartedActivity();
		return Robolectric.buildActivity(DYDCommentActivity.class, intent).setup();
	}

	static RecyclerView comments(DYDCommentActivity activity) {
		RecyclerView recycler = ((SuperRecyclerView) activity.findViewById(R.id.start_activity)).getRecyclerView();
		// Measuring and laying out the list at 480 by 4000 pixels makes the recycler bind its
		// rows; without it, no view holders exist to find. The layout is repeated on every call,
		// so rows always reflect the current data.
		recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		recycler.layout(0, 0, 480, 4000);
		return recycler;
	}

	static View row(DYDCommentActivity activity, int position) {
		RecyclerView.ViewHolder holder = comments(activity).findViewHolderForAdapterPosition(position);
		// Null while the row at that position is not bound yet, which is the condition the tests
		// wait on.
		return holder == null ? null : holder.itemView;
	}

	private static int icon(View view, int id) {
		// Icons are compared by the resource id their drawable was created from, not by the
		// drawables themselves.
		return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsTheCommentsWithTheirReplies() throws Exception {
		DYDCommentActivity activity = open(0);
		Discover.waitFor(() -> row(activity, 0) != null);
		View first = row(activity, 0);
		assertEquals("Great tips!", ((TextView) first.findViewById(R.id.text_comment)).getText().toString());
		assertEquals("xiaohong", ((TextView) first.findViewById(R.id.comment_name)).getText().toString());
		RecyclerView replies = (RecyclerView) first.findViewById(R.id.recylerview);
		assertEquals(1, replies.getAdapter().getItemCount());
	}

	@Test
	public void aSecondPageComesWhenTheListEnds() throws Exception {
		Discover.login("13800000002", "run456");
		// Posts 11 comments on docId 3 so the server holds more than the first load shows. For the
		// count to reach 11, the item that open(2) taps has to be that post.
		for (int i = 0; i < 11; i++) {
			Map<String, Object> map = new HashMap<>();
			map.put("userName", "xiaohong");
			map.put("avatarImgUrl", "");
			map.put("commentId", 0);
			map.put("content", "comment " + i);
			map.put("docId", 3);
			map.put("userId", "2");
			NetUtil.comment(map);
		}
		DYDCommentActivity activity = open(2);
		Discover.waitFor(() -> comments(activity).getAdapter().getItemCount() >= 10);
		// the user scrolls to the end of the first page
		RecyclerView recycler = comments(activity);
		// Shrinking the list to 300 pixels high makes the rows overflow it. The large scrollBy can
		// then reach the end and bring in the next page.
		recycler.layout(0, 0, 480, 300);
		recycler.scrollBy(0, 100000);
		Discover.waitFor(() -> recycler.getAdapter().getItemCount() == 11);
	}

	@Test
	public void likeTheItemThenTakeItBack() throws Exception {
		Discover.login("13800000002", "run456");
		DYDCommentActivity activity = open(1);
		View like = activity.findViewById(R.id.Givethethumbsup);
		// The count is read before the tap. Liking raises it by one and the icon becomes
		// tianchonga; the second tap restores both the count and the givethethumbsup icon.
		int ups = MyUserInfo.InfoListBean.getUps();
		like.performClick();
		Discover.waitFor(() -> icon(activity.getWindow().getDecorView(), R.id.dianzans) == R.mipmap.tianchonga);
		assertEquals(ups + 1, MyUserInfo.InfoListBean.getUps());
		like.performClick();
		Discover.waitFor(() -> icon(activity.getWindow().getDecorView(), R.id.dianzans) == R.mipmap.givethethumbsup);
		assertEquals(ups, MyUserInfo.InfoListBean.getUps());
	}

	/** taps a comment's like and waits for the list to be redrawn */
	private static void likeComment(DYDCommentActivity activity, int position) throws Exception {
		// The counter sits in an array so the anonymous observer can change it. The helper returns
		// after the first whole-list change and unregisters the observer, so the next call counts
		// from zero.
		final int[] changed = {0};
		RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				changed[0]++;
			}
		};
		comments(activity).getAdapter().registerAdapterDataObserver(observer);
		row(activity, position).findViewById(R.id.linear_zan).performClick();
		Discover.waitFor(() -> changed[0] > 0);
		comments(activity).getAdapter().unregisterAdapterDataObserver(observer);
	}

	@Test
	public void likeACommentThenTakeItBack() throws Exception {
		Discover.login("13800000001", "move123");
		DYDCommentActivity activity = open(0);
		Discover.waitFor(() -> row(activity, 0) != null);
		likeComment(activity, 0);
		// A liked comment shows faxian, and the second tap returns it to faxianno.
		assertEquals(R.mipmap.faxian, icon(row(activity, 0), R.id.img_zan));
		likeComment(activity, 0);
		assertEquals(R.mipmap.faxianno, icon(row(activity, 0), R.id.img_zan));
	}

	@Test
	public void likeACommentWhenLoggedOutIsRefused() throws Exception {
		DYDCommentActivity activity = open(0);
		Discover.waitFor(() -> row(activity, 0) != null);
		likeComment(activity, 0);
		// The icon stays faxianno even though likeComment only returns after the list is redrawn,
		// so a refused like must still redraw the list.
		assertEquals(R.mipmap.faxianno, icon(row(activity, 0), R.id.img_zan));
	}

	@Test
	public void writeAndReplyOpenTheReviewScreen() throws Exception {
		DYDCommentActivity activity = open(0);
		Discover.waitFor(() -> row(activity, 0) != null);
		// The write button passes infoId 1 and no count. The reply button passes commentId 1 and
		// count "1", and sets MyUserInfo.childComments to the first comment's own child list, the
		// same object.
		activity.findViewById(R.id.comment).performClick();
		Intent write = shadowOf(activity).getNextStartedActivity();
		assertEquals(InformationReview.class.getName(), write.getComponent().getClassName());
		assertEquals(1, write.getIntExtra("infoId", 0));
		assertEquals(null, write.getStringExtra("count"));

		row(activity, 0).findViewById(R.id.img_comment).performClick();
		Intent reply = shadowOf(activity).getNextStartedActivity();
		assertEquals(1, reply.getIntExtra("commentId", 0));
		assertEquals("1", reply.getStringExtra("count"));
		assertSame(MyUserInfo.childComments, MyUserInfo.commentlist.get(0).getChildComments());
	}
}
