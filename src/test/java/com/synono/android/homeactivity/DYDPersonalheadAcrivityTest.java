package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.newUser;
import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.open;
import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.prefs;
import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.server;
import static com.synono.android.homeactivity.LoginSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** My avatar, from my profile: a new one from the camera or the album, cropped and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class DYDPersonalheadAcrivityTest {

	/** picks the source in the popup, answers the camera or album, then the crop; gives the crop's input */
	private Uri change(int source, Intent answer) throws Exception {
		final String token = newUser();
		final String before = server(token).getString("avatar");
		DYDPersonalsettingsActivity profile = Robolectric.buildActivity(DYDPersonalsettingsActivity.class).setup().get();
		DYDPersonalheadAcrivity head = Robolectric.buildActivity(DYDPersonalheadAcrivity.class, open(profile, R.id.touxiang)).setup().get();
		head.findViewById(R.id.chaungjian).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(source).performClick();
		shadowOf(head).receiveResult(shadowOf(head).getNextStartedActivity(), Activity.RESULT_OK, answer);
		Intent crop = shadowOf(head).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(300, crop.getIntExtra("outputX", 0));
		shadowOf(head).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
		waitFor(() -> !prefs().getString("image", before).equals(before));
		assertEquals(prefs().getString("image", ""), server(token).getString("avatar"));
		assertNotEquals(before, server(token).getString("avatar"));
		return crop.getData();
	}

	@Test
	public void fromTheAlbum() throws Exception {
		Uri picked = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("8").build();
		assertEquals(picked, change(R.id.pickPhotoBtn, new Intent().setData(picked)));
	}

	/** the phone's media scanner, which Android hands a camera's file:// output to (apps below API 30) */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("9").build());
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void fromTheCamera() throws Exception {
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		Uri shot = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "avatarImage.jpg"));
		assertEquals(shot, change(R.id.takePhotoBtn, null));
	}
}
