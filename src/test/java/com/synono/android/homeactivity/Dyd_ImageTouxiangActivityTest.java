/*
 * A Robolectric test that opens the avatar viewer with an avatar URL, presses on the picture and
 * lets a second of looper time pass so the press counts as long. It then taps save in the popup,
 * waits for the toast and checks that the picture folder in external storage holds exactly one
 * file.
 */
package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.LoginSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/** An avatar full screen, as a profile page opens it; a long press saves it to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class Dyd_ImageTouxiangActivityTest {

	@Test
	public void seeAndSaveTheAvatar() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Dyd_ImageTouxiangActivity.class)
				.putExtra("avatar", "http://api.example/media/avatar.png");
		Dyd_ImageTouxiangActivity a = Robolectric.buildActivity(Dyd_ImageTouxiangActivity.class, intent).setup().get();
		// a long press on the picture (PhotoView takes it from its gesture detector)
		long now = SystemClock.uptimeMillis();
		a.findViewById(R.id.imag_touxinag).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
		// One second of looper time is longer than the long-press timeout, so the gesture detector
		// reports a long press and the popup appears.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.tv_save).performClick();
		waitForToast("保存图片到相册");
		// Exactly one file, the saved avatar, must be in the picture folder.
		assertEquals(1, new File(Environment.getExternalStorageDirectory(), "picture").list().length);
	}
}
