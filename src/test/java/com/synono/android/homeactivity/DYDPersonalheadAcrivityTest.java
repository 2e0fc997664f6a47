/*
 * Exercises the avatar change from the profile's touxiang row, through camera or album, the crop
 * request and the upload. change does the whole flow for one source. It opens the head screen,
 * presses chaungjian and clicks the source button in the latest popup window. It answers that
 * request itself, or through shoot when no answer intent is given. Then it checks the crop intent
 * and answers it with a 300 by 300 bitmap. It waits for the stored image preference to change,
 * checks that the server agrees, and checks that the profile and a new home screen both draw a
 * 300-pixel-wide picture.
 */
package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.newUser;
import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.open;
import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.prefs;
import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.server;
import static com.synono.android.homefragment.DydFriendFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** My avatar, from my profile: a new one from the camera or the album, cropped and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class DYDPersonalheadAcrivityTest {

	/** picks the source in the popup, answers the camera or album, then the crop; gives the crop's input */
	private Uri change(int source, Intent answer) throws Exception {
		final String token = newUser();
		// Read before anything changes, so the waits below can tell that an upload really replaced
		// it.
		final String before = server(token).getString("avatar");
		ActivityController<DYDPersonalsettingsActivity> controller = Robolectric.buildActivity(DYDPersonalsettingsActivity.class).setup();
		DYDPersonalsettingsActivity profile = controller.get();
		DYDPersonalheadAcrivity head = Robolectric.buildActivity(DYDPersonalheadAcrivity.class, open(profile, R.id.touxiang)).setup().get();
		head.findViewById(R.id.chaungjian).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(source).performClick();
		if (answer == null) {
			shoot(head);
		} else {
			// Answering the intent the source button started also takes it off the queue, so the
			// next started activity read below is the crop.
			shadowOf(head).receiveResult(shadowOf(head).getNextStartedActivity(), Activity.RESULT_OK, answer);
		}
		Intent crop = shadowOf(head).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// A crop intent without outputX reads as 0 and fails here.
		assertEquals(300, crop.getIntExtra("outputX", 0));
		shadowOf(head).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
		// before is also the default, so a missing image key counts as unchanged and the wait
		// continues.
		waitFor(() -> !prefs().getString("image", before).equals(before));
		assertEquals(prefs().getString("image", ""), server(token).getString("avatar"));
		assertNotEquals(before, server(token).getString("avatar"));
		// Pause and resume play the return to the profile, which must then show the new picture.
		controller.pause().resume();
		DydHomeMainActivity home = Robolectric.buildActivity(DydHomeMainActivity.class).setup().get();
		// the cropped 300 px picture shows on the profile and the home menu
		waitFor(() -> width(profile.findViewById(R.id.personal_img)) == 300 && width(home.findViewById(R.id.personalhead)) == 300);
		return crop.getData();
	}

	private static int width(View image) {
		// Reaches the bitmap wrapped by the RoundedDrawable; a view holding any other drawable
		// type makes this throw ClassCastException.
		return ((RoundedDrawable) ((ImageView) image).getDrawable()).getSourceBitmap().getWidth();
	}

	@Test
	public void fromTheAlbum() throws Exception {
		// The expected album answer: a content Uri with one more path segment appended to the
		// external images Uri.
		Uri picked = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("8").build();
		assertEquals(picked, change(R.id.pickPhotoBtn, new Intent().setData(picked)));
	}

	/** plays the camera the next request asks: a picture written at its output address, then RESULT_OK; gives it */
	public static Uri shoot(Activity activity) throws Exception {
		Intent camera = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Copies the stub picture to the path of the EXTRA_OUTPUT Uri, replacing any earlier shot;
		// this only works when that Uri is a file Uri with a usable path.
		Files.copy(new File("stubs/backend/media/user2.png").toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		// A null data intent plays a camera that wrote its picture to the output address and
		// returns nothing else.
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		return output;
	}

	@Test
	public void fromTheCamera() throws Exception {
		// The camera output the screen must request: avatarImage.jpg under external storage, as a
		// file Uri.
		Uri shot = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "avatarImage.jpg"));
		assertEquals(shot, change(R.id.takePhotoBtn, null));
	}
}
