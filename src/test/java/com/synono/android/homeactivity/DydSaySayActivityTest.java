/*
 * Robolectric tests for the post-writing screen, opened with the district and me extras. The main
 * test logs in through DydFriendFragmentTest's helper, types text and attaches two album pictures.
 * It then clicks create, waits for the screen to finish and reads the first feed page through
 * NetUtil to check the post. The other tests check that an empty post is refused at once and that
 * a post sent with no stored login reports a failure.
 */
package com.synono.android.homeactivity;

import static com.synono.android.homefragment.DydFriendFragmentTest.login;
import static com.synono.android.homefragment.DydFriendFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.synono.android.framework.utils.NetUtil;
import com.synono.android.move.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

/** Writing a post, as the own circle opens it. */
@RunWith(RobolectricTestRunner.class)
public class DydSaySayActivityTest {

	private DydSaySayActivity open() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, DydSaySayActivity.class).putExtra("district", "2").putExtra("me", "1");
		return Robolectric.buildActivity(DydSaySayActivity.class, intent).setup().get();
	}

	/** picks a picture from the album */
	private void pick(DydSaySayActivity activity, String id) {
		// Encodes an 8x8 PNG in memory and registers it on the shadow content resolver under an
		// album URI ending in id, so the screen can read the picture when it opens that URI.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(id).build();
		shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		activity.findViewById(R.id.saysay_add).performClick();
		// The add button must start an ACTION_PICK intent, which the test answers with RESULT_OK
		// and the URI, in place of the album.
		Intent album = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, album.getAction());
		shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(uri));
	}

	@Test
	public void postWithTextAndPhotosHeadsTheFeed() throws Exception {
		final String token = login("xiaohong", "run456");
		final DydSaySayActivity activity = open();
		((TextView) activity.findViewById(R.id.saysay_text)).setText("Two pictures of the pool");
		pick(activity, "21");
		pick(activity, "22");
		activity.findViewById(R.id.chaungjian).performClick();
		// The post is sent in the background, and the screen finishing marks that the server
		// accepted it.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
		// Reads page 1 of the feed with the same token. The new post is expected at index 0, with
		// its text, author id 2 and both pictures.
		JSONObject first = new JSONObject(NetUtil.dydfridends(token, 1)).getJSONArray("results").getJSONObject(0);
		assertEquals("Two pictures of the pool", first.getString("comment"));
		assertEquals("2", first.getJSONObject("user_detail").getString("id"));
		JSONArray photos = first.getJSONArray("photos");
		assertEquals(2, photos.length());
		// Only the first 25 characters are compared, which checks the server's media prefix rather
		// than the stored file name.
		assertEquals("http://api.example/media/", photos.getJSONObject(1).getString("url").substring(0, 25));
	}

	@Test
	public void emptyPostIsNotSent() throws Exception {
		login("xiaohong", "run456");
		DydSaySayActivity activity = open();
		// With no text, the post is refused before any request is sent, so the toast is already
		// there without any waiting.
		activity.findViewById(R.id.chaungjian).performClick();
		assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void withoutLoginThePostFails() throws Exception {
		// Clearing userinfo removes the token, so the post is sent with no login, the failure
		// toast shows and the screen stays open.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().clear().commit();
		DydSaySayActivity activity = open();
		((TextView) activity.findViewById(R.id.saysay_text)).setText("Nobody");
		activity.findViewById(R.id.chaungjian).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "发表失败".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertFalse(activity.isFinishing());
	}
}
