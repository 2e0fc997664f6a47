/*
 * Checks writing a comment and a reply from the comments screen against the backend. Each test
 * first posts a comment as xiaohong on item 2, then opens the comments screen and taps comment or
 * reply. It hands the started intent to send. The results are checked through the toast, the
 * shared lists in MyUserInfo and the raw text the server returns for item 2.
 */
package com.synono.android.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.synono.android.MyUserInfo;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.commentuser;
import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InformationReviewTest {

	/** types the text into the review screen the comments screen started, and sends it */
	private static InformationReview send(Intent intent, String text) throws Exception {
		// setup takes the review screen through its whole start-up with the intent the comments
		// screen built.
		InformationReview review = Robolectric.buildActivity(InformationReview.class, intent).setup().get();
		((EditText) review.findViewById(R.id.edt_comment)).setText(text);
		review.findViewById(R.id.queding_btnn).performClick();
		// The screen finishes whether the send is accepted or refused, so finishing is the sign to
		// check the results.
		Discover.waitFor(review::isFinishing);
		return review;
	}

	/** what the server keeps of the item's comments */
	private static String serverComments(int docId) {
		// Asks for up to 100 comments on page 1 with an empty user id and returns the server's raw
		// reply.
		Map<String, Object> map = new HashMap<>();
		map.put("userId", "");
		map.put("docId", docId);
		map.put("pageNo", 1);
		map.put("count", 100);
		return NetUtil.free_comment(map);
	}

	/** xiaohong's comment on item 2, made as the review screen makes it */
	private static void xiaohongComments(String text) {
		Map<String, Object> map = new HashMap<>();
		map.put("userName", "xiaohong");
		map.put("avatarImgUrl", "");
		map.put("commentId", 0);
		map.put("content", text);
		map.put("docId", 2);
		// Posts under user id "2" with the name xiaohong, so her comment can be told apart from
		// the logged-in user's.
		map.put("userId", "2");
		NetUtil.comment(map);
	}

	@Test
	public void aCommentShowsInTheList() throws Exception {
		xiaohongComments("Good video");
		Discover.login("13800000001", "move123");
		ActivityController<DYDCommentActivity> comments = DYDCommentActivityTest.start(1);
		Discover.waitFor(() -> DYDCommentActivityTest.row(comments.get(), 0) != null);
		comments.get().findViewById(R.id.comment).performClick();
		Intent write = shadowOf(comments.get()).getNextStartedActivity();
		// The new comment is expected at index before, appended to the end of the shared list.
		int before = MyUserInfo.commentlist.size();
		// Pausing the comments screen before writing lets the later resume reload its list, which
		// must then hold one more row.
		comments.pause();

		send(write, "Nice breathing drill");
		assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
		commentuser.CommentListBean mine = MyUserInfo.commentlist.get(before);
		assertEquals("Nice breathing drill", mine.getContent());
		assertEquals("xiaoming", mine.getUserName());
		// The server must keep the comment under the id it has locally, with that id directly
		// followed by its content in the JSON.
		assertTrue(serverComments(2).contains("\"id\":" + mine.getId() + ",\"content\":\"Nice breathing drill\""));

		comments.resume();
		assertEquals(before + 1, DYDCommentActivityTest.comments(comments.get()).getAdapter().getItemCount());
	}

	@Test
	public void aReplyGoesUnderItsComment() throws Exception {
		xiaohongComments("Which stroke?");
		Discover.login("13800000002", "run456");
		DYDCommentActivity comments = DYDCommentActivityTest.open(1);
		Discover.waitFor(() -> DYDCommentActivityTest.row(comments, 0) != null);
		// The reply icon on the first row, xiaohong's comment, opens the review screen for a
		// reply.
		DYDCommentActivityTest.row(comments, 0).findViewById(R.id.img_comment).performClick();
		Intent reply = shadowOf(comments).getNextStartedActivity();
		int before = MyUserInfo.childComments.size();

		send(reply, "Freestyle");
		assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("Freestyle", MyUserInfo.childComments.get(before).getContent());
		// The server text must hold the reply's content directly followed by userName xiaohong.
		assertTrue(serverComments(2).contains("{\"content\":\"Freestyle\",\"userName\":\"xiaohong\""));
	}

	@Test
	public void loggedOutTheCommentIsRefused() throws Exception {
		xiaohongComments("Good video");
		// No login in this test, so the send is refused.
		DYDCommentActivity comments = DYDCommentActivityTest.open(1);
		Discover.waitFor(() -> DYDCommentActivityTest.row(comments, 0) != null);
		comments.findViewById(R.id.comment).performClick();
		int before = MyUserInfo.commentlist.size();
		send(shadowOf(comments).getNextStartedActivity(), "Anonymous");
		assertEquals("评论失败！", ShadowToast.getTextOfLatestToast());
		// A refused comment leaves both the shared list and the server unchanged.
		assertEquals(before, MyUserInfo.commentlist.size());
		assertTrue(!serverComments(2).contains("Anonymous"));
	}
}
