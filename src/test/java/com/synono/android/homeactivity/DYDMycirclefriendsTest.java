/*
 * Tests one user's friends circle, opened with the extras the feed passes: "user_id" names whose
 * posts are shown, and "one" = "1" gives the own-album view. Posts are created on the server first
 * through DydFriendFragmentTest helpers. open then builds the activity and settles its first
 * loads. Each test finds a post's row by its text and checks both the row and the stored post.
 * Actions are followed by waitFor polls, because likes, comments, deletes, shares and image
 * uploads complete asynchronously.
 */
package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.DYDPersonalheadAcrivityTest.shoot;
import static com.synono.android.homefragment.DydFriendFragmentTest.fromFeed;
import static com.synono.android.homefragment.DydFriendFragmentTest.login;
import static com.synono.android.homefragment.DydFriendFragmentTest.post;
import static com.synono.android.homefragment.DydFriendFragmentTest.row;
import static com.synono.android.homefragment.DydFriendFragmentTest.shareButton;
import static com.synono.android.homefragment.DydFriendFragmentTest.text;
import static com.synono.android.homefragment.DydFriendFragmentTest.token;
import static com.synono.android.homefragment.DydFriendFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.synono.android.framework.utils.NetUtil;
import com.synono.android.move.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** One user's friends circle, as the feed opens it. A tall screen lays out every post of a page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class DYDMycirclefriendsTest {

	/**
	 * Both are set by open and read by every test and its polling lambdas.
	 */
	private DYDMycirclefriends activity;
	private RecyclerView list;

	/** opens the circle of that user with the extras the feed passes */
	private void open(String userId, String one) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Fetches the signed-in user's profile with the stored token to fill the name, avatar and
		// background extras.
		JSONObject user = new JSONObject(NetUtil.logintoByPost(app.getSharedPreferences("userinfo", 0).getString("token", "")));
		Intent intent = new Intent(app, DYDMycirclefriends.class).putExtra("user_id", userId).putExtra("one", one)
				.putExtra("name", user.getString("username")).putExtra("imageString", user.getString("avatar"))
				.putExtra("background", user.getString("background"));
		Dyd_PickStarActivityTest.mark();
		activity = Robolectric.buildActivity(DYDMycirclefriends.class, intent).setup().get();
		// the page-1 loads of onCreate and onResume are done, so neither replaces a row acted on later
		Dyd_PickStarActivityTest.settle();
		// The widget wraps a RecyclerView; row lookups and child indexes work on that inner list.
		list = ((SuperRecyclerView) activity.findViewById(R.id.list_friends)).getRecyclerView();
	}

	@Test
	public void othersCircleShowsOnlyTheirPosts() throws Exception {
		// Hong's post passes 1 as the last argument, and below its row shows one child in
		// multiImagView.
		post(token("xiaohong", "run456"), "Hong's own post", 1);
		post(token("laowang", "ride789"), "Wang's post", 0);
		login("xiaoming", "move123");
		open("2", "0");
		assertEquals("朋友圈", ((TextView) activity.findViewById(R.id.textview1)).getText().toString());
		// The new-post entry is hidden in another user's circle.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.linear_create).getVisibility());
		View post = row(list, "Hong's own post");
		assertEquals(1, ((ViewGroup) post.findViewById(R.id.multiImagView)).getChildCount());
		// Child 0 is the header holding the avatar and cover (iv_head_img and img_lunbo below), so
		// posts start at index 1.
		for (int i = 1; i < list.getChildCount(); i++) {
			assertEquals("xiaohong", ((TextView) list.getChildAt(i).findViewById(R.id.nameTv)).getText().toString());
		}
	}

	@Test
	public void myAlbumOpensTheNewPostScreen() throws Exception {
		String me = login("xiaoming", "move123");
		post(me, "In my album", 0);
		open("1", "1");
		assertEquals("相册", ((TextView) activity.findViewById(R.id.textview1)).getText().toString());
		// Waits for the post to appear before using the header button.
		row(list, "In my album");
		activity.findViewById(R.id.linear_create).performClick();
		Intent say = shadowOf(activity).getNextStartedActivity();
		assertEquals(DydSaySayActivity.class.getName(), say.getComponent().getClassName());
		// The new-post screen is told district "2".
		assertEquals("2", say.getStringExtra("district"));
	}

	@Test
	public void likeCommentAndDeleteInMyCircle() throws Exception {
		final String me = login("xiaoming", "move123");
		final String id = post(me, "Circle actions", 0);
		open("1", "0");
		row(list, "Circle actions").findViewById(R.id.img_zan).performClick();
		// Waits until both the row shows the like and the server stores exactly one star.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return text(row(list, "Circle actions").findViewById(R.id.praiseListView)).contains("xiaoming")
						&& fromFeed(me, id).getJSONArray("user_stars").length() == 1;
			}
		});
		row(list, "Circle actions").findViewById(R.id.img_pinglun).performClick();
		((TextView) activity.findViewById(R.id.circleEt)).setText("Mine");
		activity.findViewById(R.id.sendIv).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				View post = row(list, "Circle actions");
				JSONObject stored = fromFeed(me, id);
				// Comments show as "name: text". The like must survive the refresh, and the server
				// must hold one of each.
				return text(post.findViewById(R.id.commentList)).contains("xiaoming: Mine")
						&& text(post.findViewById(R.id.praiseListView)).contains("xiaoming")
						&& stored.getJSONArray("user_comments").length() == 1 && stored.getJSONArray("user_stars").length() == 1;
			}
		});
		row(list, "Circle actions").findViewById(R.id.share_linear).performClick();
		// The share sheet is a fragment in the support manager, and its delete button removes the
		// post.
		shareButton(activity.getSupportFragmentManager(), R.id.delete).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				// Done only when the row is gone and the feed no longer returns the post.
				return !text(list).contains("Circle actions") && fromFeed(me, id) == null;
			}
		});
	}

	@Test
	public void weiboShareSendsThePostsText() throws Exception {
		post(login("xiaoming", "move123"), "Weibo me", 0);
		open("1", "0");
		row(list, "Weibo me").findViewById(R.id.share_linear).performClick();
		// Clears the recorded shares so index 0 is this share.
		ShareSDK.shared.clear();
		shareButton(activity.getSupportFragmentManager(), R.id.linear_weibo).performClick();
		waitFor(() -> !ShareSDK.shared.isEmpty());
		assertEquals("SinaWeibo", ShareSDK.shared.get(0).platform);
		assertEquals("Weibo me", ShareSDK.shared.get(0).text);
	}

	@Test
	public void myAvatarFromTheAlbum() throws Exception {
		String me = login("laowang", "ride789");
		// Reads the server avatar first, to prove below that it changed.
		final String before = new JSONObject(NetUtil.logintoByPost(me)).getString("avatar");
		open("3", "1");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getChildCount() > 0;
			}
		});
		list.getChildAt(0).findViewById(R.id.iv_head_img).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.pickPhotoBtn).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Answers the gallery pick with a media-store image URI, which then leads the activity to
		// request a crop.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("8").build()));
		Intent crop = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
		final Application app = RuntimeEnvironment.getApplication();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Uses before as the default, so a missing key counts as unchanged.
				return !app.getSharedPreferences("userinfo", 0).getString("image", before).equals(before);
			}
		});
		assertFalse(new JSONObject(NetUtil.logintoByPost(me)).getString("avatar").equals(before));
	}

	@Test
	public void myCoverFromTheCamera() throws Exception {
		String me = login("laowang", "ride789");
		String before = new JSONObject(NetUtil.logintoByPost(me)).getString("background");
		open("3", "1");
		waitFor(() -> list.getChildCount() > 0);
		list.getChildAt(0).findViewById(R.id.img_lunbo).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.takePhotoBtn).performClick();
		// shoot answers the camera request and returns the photo URI, which the crop request must
		// carry.
		Uri shot = shoot(activity);
		Intent crop = shadowOf(activity).getNextStartedActivity();
		assertEquals(shot, crop.getData());
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
		// The cover is cached in prefs under "background", just as the avatar is under "image".
		waitFor(() -> !RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).getString("background", before).equals(before));
		assertFalse(new JSONObject(NetUtil.logintoByPost(me)).getString("background").equals(before));
	}

	@Test
	public void othersCoverCannotBeChanged() throws Exception {
		login("xiaoming", "move123");
		open("2", "0");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getChildCount() > 0;
			}
		});
		list.getChildAt(0).findViewById(R.id.img_lunbo).performClick();
		// Tapping another user's cover opens no chooser popup.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}
}
