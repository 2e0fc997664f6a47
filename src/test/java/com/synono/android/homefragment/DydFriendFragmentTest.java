/*
 * Drives the friends-circle tab inside a bare FragmentActivity against a live backend. Posts,
 * likes and comments by other users are made through NetUtil with tokens only, while login() also
 * writes the "userinfo" preferences, so the tab sees as logged in whoever logged in last. Tests
 * then click the rendered rows and check the screen, the intents it starts, the share dialog, and
 * the backend feed through fromFeed. The public static helpers (waitFor, login, post, fromFeed,
 * text, row, shareButton) are meant for other tests as well. The tall h4000dp qualifier lets one
 * page of posts be laid out at once, which row() needs in order to find a post by its text.
 */
package com.synono.android.homefragment;

import static com.synono.android.homeactivity.DYDPersonalheadAcrivityTest.shoot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.synono.android.adapter.DydFriendAdapter;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.homeactivity.DYDMycirclefriends;
import com.synono.android.homeactivity.DYDPersonalhomepage;
import com.synono.android.homeactivity.Dyd_PickStarActivityTest;
import com.synono.android.move.R;
import com.synono.android.widget.ImagePagerActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** The friends-circle tab. A tall screen lays out every post of a page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class DydFriendFragmentTest {

	@Before
	public void start() {
		Dyd_PickStarActivityTest.mark();
	}

	@After
	public void done() throws Exception {
		Dyd_PickStarActivityTest.settle();
	}

	/** waits up to 10 s, the main looper's clock going with the time */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			// idleFor moves the main looper's clock 50 ms so that delayed posts come due, and the
			// sleep gives backend threads real time to finish. The last idle runs whatever is due
			// before the final check.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.call());
	}

	/** logs in through the backend and writes the "userinfo" preferences the login screen writes */
	public static String login(String username, String password) throws Exception {
		String token = new JSONObject(NetUtil.loginByPost(username, password)).getString("token");
		JSONObject info = new JSONObject(NetUtil.logintoByPost(token));
		// Mode 0 is Context.MODE_PRIVATE. The backend's "avatar" field is stored under the key
		// "image".
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().putString("token", token)
				.putString("id", info.getString("id")).putString("username", info.getString("username"))
				.putString("image", info.getString("avatar")).putString("background", info.getString("background")).commit();
		return token;
	}

	/**
	 * Logs in at the backend only and leaves the preferences untouched, so other users can act
	 * without changing who the screen shows as logged in.
	 */
	public static String token(String username, String password) throws Exception {
		return new JSONObject(NetUtil.loginByPost(username, password)).getString("token");
	}

	/** a post made through the backend with that many photos; gives its id */
	public static String post(String token, String text, int photos) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "post.png");
		FileOutputStream out = new FileOutputStream(file);
		// A real 4 × 4 PNG in the cache directory gives the upload an image file to send.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// The first photo goes with the post itself, and an empty list is sent when photos is 0.
		String id = new JSONObject(NetUtil.createsay(photos > 0 ? Arrays.asList(file.getPath()) : Collections.<String>emptyList(),
				text, token, "1", "2")).getString("comment_id");
		// Each further photo is attached by a separate call that names the new post id: photos = 2
		// makes one extra call, and 1 makes none.
		for (int i = 1; i < photos; i++) {
			NetUtil.createsaysay(file.getPath(), token, "0", id);
		}
		return id;
	}

	/** the post of that id as the feed gives it, null when gone */
	public static JSONObject fromFeed(String token, String id) throws Exception {
		// Pages are read from 1 onward until one comes back empty, so a missing post costs a walk
		// through the whole feed.
		for (int page = 1; ; page++) {
			JSONArray results = new JSONObject(NetUtil.dydfridends(token, page)).getJSONArray("results");
			if (results.length() == 0) {
				return null;
			}
			for (int i = 0; i < results.length(); i++) {
				if (results.getJSONObject(i).getString("id").equals(id)) {
					return results.getJSONObject(i);
				}
			}
		}
	}

	/** the texts shown in a view and its children */
	public static String text(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		StringBuilder all = new StringBuilder();
		// The loop condition also checks for a ViewGroup, so a view that is neither a TextView nor
		// a group gives "". Each child's text is followed by a newline.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			all.append(text(((ViewGroup) v).getChildAt(i))).append('\n');
		}
		return all.toString();
	}

	/** the row of the list showing that text, once it is there */
	public static View row(final RecyclerView list, final String text) throws Exception {
		final View[] found = new View[1];
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Reset on every poll so that a row no longer shown is not returned. When several
				// rows match, the last one wins.
				found[0] = null;
				for (int i = 0; i < list.getChildCount(); i++) {
					if (text(list.getChildAt(i).findViewById(R.id.contentTv)).contains(text)) {
						found[0] = list.getChildAt(i);
					}
				}
				return found[0] != null;
			}
		});
		return found[0];
	}

	private FragmentActivity activity;
	private RecyclerView list;

	private void open() {
		// The field is static, so a value left by an earlier test would otherwise still be there
		// when the clicks here are made.
		DydFriendAdapter.Utils.lastClickTime = 0;
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow attaches the fragment at once, so its views can be found on the next line.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DydFriendFragment()).commitNow();
		list = ((SuperRecyclerView) activity.findViewById(R.id.list_friend)).getRecyclerView();
		// Runs the work the fragment posted while starting, such as the first load.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View row(String text) throws Exception {
		return row(list, text);
	}

	/** a button of the share dialog that is showing */
	public static View shareButton(FragmentManager fm, int id) {
		// Idles first so that a dialog shown by the click just made is attached before it is
		// searched for.
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment f : fm.getFragments()) {
			// Returns the first DialogFragment found, or null when none is showing.
			if (f instanceof DialogFragment) {
				return ((DialogFragment) f).getDialog().findViewById(id);
			}
		}
		return null;
	}

	private View shareButton(int id) {
		// The share dialog belongs to the tab's child fragment manager, not the activity's.
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof DydFriendFragment) {
				return shareButton(f.getChildFragmentManager(), id);
			}
		}
		return null;
	}

	@Test
	public void feedShowsPostsWithAuthorPhotosLikesAndComments() throws Exception {
		// Tokens only, so hong's post and wang's like and comment leave the preferences alone.
		// xiaoming logs in last and is the one viewing the feed.
		String hong = token("xiaohong", "run456"), wang = token("laowang", "ride789");
		String id = post(hong, "Feed post by hong", 1);
		NetUtil.favorstar(id, "0", wang);
		NetUtil.comment(id, "Nice pace!", "2", wang);
		login("xiaoming", "move123");
		open();
		View post = row("Feed post by hong");
		assertEquals("xiaohong", ((TextView) post.findViewById(R.id.nameTv)).getText().toString());
		// Only the shape yyyy-MM-dd HH:mm is checked, since the post time is set by the backend.
		assertTrue(((TextView) post.findViewById(R.id.timeTv)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		assertTrue(text(post.findViewById(R.id.praiseListView)).contains("laowang"));
		assertTrue(text(post.findViewById(R.id.commentList)).contains("laowang: Nice pace!"));
		// One photo gives one grid child.
		assertEquals(1, ((ViewGroup) post.findViewById(R.id.nineGrid)).getChildCount());
	}

	@Test
	public void pullToRefreshBringsANewPostToTheTop() throws Exception {
		post(token("laowang", "ride789"), "Before refresh", 0);
		login("xiaoming", "move123");
		open();
		row("Before refresh");
		post(token("laowang", "ride789"), "Fresh ride", 0);
		SwipeRefreshLayout swipe = ((SuperRecyclerView) activity.findViewById(R.id.list_friend)).getSwipeToRefresh();
		// No swipe gesture is simulated. The refresh listener is read by reflection from
		// SwipeRefreshLayout's mListener and called directly.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
		View fresh = row("Fresh ride");
		// The list's first child holds the cover and the user's own avatar, so the newest post is
		// child 1.
		assertEquals(list.getChildAt(1), fresh);
	}

	@Test
	public void moreAppendsTheNextPage() throws Exception {
		String wang = token("laowang", "ride789");
		// Of the 21 posts, "More 20" is the newest, so it is on the first page the tab loads.
		for (int i = 0; i < 21; i++) {
			post(wang, "More " + i, 0);
		}
		login("xiaoming", "move123");
		open();
		row("More 20");
		// The list's scroll listeners are read by reflection. Each poll calls onScrolled with dy =
		// 1 on all of them until the adapter holds more than 11 items.
		Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
		listeners.setAccessible(true);
		final List<RecyclerView.OnScrollListener> scroll = (List<RecyclerView.OnScrollListener>) listeners.get(list);
		// a scroll at the end of the list asks for more
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (RecyclerView.OnScrollListener l : scroll) {
					l.onScrolled(list, 0, 1);
				}
				return list.getAdapter().getItemCount() > 11;
			}
		});
	}

	@Test
	public void withoutLoginAsksToLogIn() {
		// Clearing the preferences removes the token.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().clear().commit();
		open();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// Without a login, no posts are loaded and the adapter keeps a single item.
		assertEquals(1, list.getAdapter().getItemCount());
	}

	@Test
	public void likeThenUnlike() throws Exception {
		final String id = post(token("laowang", "ride789"), "Like me", 0);
		final String me = login("xiaoming", "move123");
		open();
		final View post = row("Like me");
		post.findViewById(R.id.img_zan).performClick();
		// The poll checks both the praise list on screen and the backend's user_stars, so the like
		// must have reached both.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return text(post.findViewById(R.id.praiseListView)).contains("xiaoming")
						&& fromFeed(me, id).getJSONArray("user_stars").length() == 1;
			}
		});
		// Zeroed again before the second tap on the same post.
		DydFriendAdapter.Utils.lastClickTime = 0;
		// The row is looked up again because the first like may have rebound or replaced the
		// views.
		row("Like me").findViewById(R.id.img_zan).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				// With no likes left, the praise list is hidden with GONE.
				return row("Like me").findViewById(R.id.praiseListView).getVisibility() == View.GONE
						&& fromFeed(me, id).getJSONArray("user_stars").length() == 0;
			}
		});
	}

	@Test
	public void commentIsShownAtOnce() throws Exception {
		final String id = post(token("xiaohong", "run456"), "Comment me", 0);
		final String me = login("xiaoming", "move123");
		open();
		row("Comment me").findViewById(R.id.img_pinglun).performClick();
		// Tapping the comment icon shows the input bar of the activity.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.editTextBodyLl).getVisibility());
		((TextView) activity.findViewById(R.id.circleEt)).setText("See you there");
		activity.findViewById(R.id.sendIv).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return text(row("Comment me").findViewById(R.id.commentList)).contains("xiaoming: See you there")
						&& activity.findViewById(R.id.editTextBodyLl).getVisibility() == View.GONE;
			}
		});
		// The new post has no other comments, so index 0 is this one. reply_user_id is expected to
		// be "2".
		JSONObject comment = fromFeed(me, id).getJSONArray("user_comments").getJSONObject(0);
		assertEquals("See you there", comment.getString("comment"));
		assertEquals("2", comment.getString("reply_user_id"));
	}

	@Test
	public void emptyCommentIsRefused() throws Exception {
		post(token("xiaohong", "run456"), "Say nothing", 0);
		login("xiaoming", "move123");
		open();
		row("Say nothing").findViewById(R.id.img_pinglun).performClick();
		// Sending an empty box is refused with a toast, and the input bar stays open.
		activity.findViewById(R.id.sendIv).performClick();
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.editTextBodyLl).getVisibility());
	}

	@Test
	public void deleteOwnPost() throws Exception {
		final String me = login("xiaoming", "move123");
		final String id = post(me, "Delete me", 0);
		open();
		row("Delete me").findViewById(R.id.share_linear).performClick();
		View delete = shareButton(R.id.delete);
		// The delete button is visible on the user's own post.
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				// Passes only once the post is gone from the screen and from every page of the
				// backend feed.
				return !text(list).contains("Delete me") && fromFeed(me, id) == null;
			}
		});
	}

	@Test
	public void deleteIsHiddenOnOthersPosts() throws Exception {
		post(token("xiaohong", "run456"), "Not yours", 0);
		login("xiaoming", "move123");
		open();
		row("Not yours").findViewById(R.id.share_linear).performClick();
		// On another user's post the delete button is INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, shareButton(R.id.delete).getVisibility());
	}

	@Test
	public void shareToWechat() throws Exception {
		post(token("xiaohong", "run456"), "Share me", 1);
		login("xiaoming", "move123");
		open();
		row("Share me").findViewById(R.id.share_linear).performClick();
		// ShareSDK.shared records the params of each share. It is cleared after the dialog opens
		// so that index 0 is this share.
		ShareSDK.shared.clear();
		shareButton(R.id.linear_weixin).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Polls until the latest toast is the success text.
				return "分享成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		Platform.ShareParams sp = ShareSDK.shared.get(0);
		assertEquals("Wechat", sp.platform);
		assertEquals("Share me", sp.text);
		assertTrue(sp.url.startsWith("http://api.example/1.0/share/"));
		assertTrue(sp.imageUrl.startsWith("http://api.example/media/"));
	}

	@Test
	public void shareWithoutNetworkSaysSo() throws Exception {
		post(token("xiaohong", "run456"), "Offline share", 0);
		login("xiaoming", "move123");
		open();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Setting the active network info to null makes the connectivity manager report no
		// network, and the share tap then answers with the offline toast.
		shadowOf(cm).setActiveNetworkInfo(null);
		row("Offline share").findViewById(R.id.share_linear).performClick();
		assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void photoOpensFullScreen() throws Exception {
		post(token("xiaohong", "run456"), "Two photos", 2);
		login("xiaoming", "move123");
		open();
		((ViewGroup) row("Two photos").findViewById(R.id.nineGrid)).getChildAt(1).performClick();
		Intent pager = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
		// The pager starts at the tapped index, 1, with both photo urls.
		assertEquals(1, pager.getIntExtra("position", -1));
		assertEquals(2, pager.getStringArrayListExtra("imgurls").size());
	}

	@Test
	public void authorOpensTheirPageOrMyCircle() throws Exception {
		post(token("xiaohong", "run456"), "Whose page", 0);
		String me = login("xiaoming", "move123");
		post(me, "My page", 0);
		open();
		row("Whose page").findViewById(R.id.headIv).performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(DYDPersonalhomepage.class.getName(), page.getComponent().getClassName());
		// Another user's avatar opens their home page with the author id "2". The user's own
		// avatar opens the circle screen with "1" and "one" set to "0", while the avatar in the
		// list's first child sends "one" as "1".
		assertEquals("2", page.getStringExtra("user_id"));
		row("My page").findViewById(R.id.headIv).performClick();
		Intent circle = shadowOf(activity).getNextStartedActivity();
		assertEquals(DYDMycirclefriends.class.getName(), circle.getComponent().getClassName());
		assertEquals("1", circle.getStringExtra("user_id"));
		assertEquals("0", circle.getStringExtra("one"));
		list.getChildAt(0).findViewById(R.id.iv_head_img).performClick();
		assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("one"));
	}

	/** changes my cover from the header: the source picked in the popup is answered (the camera when no answer), then the crop */
	private void cover(int source, Intent answer) throws Exception {
		// Logs in as xiaohong and reads the backend's current background, so a change can be
		// detected.
		String me = login("xiaohong", "run456");
		final String before = new JSONObject(NetUtil.logintoByPost(me)).getString("background");
		open();
		list.getChildAt(0).findViewById(R.id.img_lunbo).performClick();
		// The source buttons live in the latest popup window the application shadow recorded.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(source).performClick();
		Uri input;
		// A null answer selects the camera path, where shoot(activity) supplies the uri the crop
		// must receive.
		if (answer == null) {
			input = shoot(activity);
		} else {
			Intent pick = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_PICK, pick.getAction());
			// Delivers the answer to the activity as the picker's result.
			shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, answer);
			input = answer.getData();
		}
		Intent crop = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop is started on the picked or shot uri.
		assertEquals(input, crop.getData());
		// The crop result carries a 300 × 300 bitmap under "data".
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
		final Application app = RuntimeEnvironment.getApplication();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Defaulting to before makes a missing key count as unchanged.
				String now = app.getSharedPreferences("userinfo", 0).getString("background", before);
				return !now.equals(before) && now.startsWith("http://api.example/media/");
			}
		});
		// The backend must also report the new background, not only the preferences.
		assertFalse(new JSONObject(NetUtil.logintoByPost(me)).getString("background").equals(before));
	}

	@Test
	public void coverImageFromTheAlbum() throws Exception {
		// An image uri under the external media content uri stands in for the album pick.
		cover(R.id.pickPhotoBtn, new Intent().setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("7").build()));
	}

	@Test
	public void coverImageFromTheCamera() throws Exception {
		cover(R.id.takePhotoBtn, null);
	}

	@Test
	public void cancellingTheCameraOpensNoCrop() throws Exception {
		login("xiaohong", "run456");
		open();
		list.getChildAt(0).findViewById(R.id.img_lunbo).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.takePhotoBtn).performClick();
		Intent camera = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// A cancelled result with null data must start nothing, so no crop follows.
		shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}
}
