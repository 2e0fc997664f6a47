/*
 * One Robolectric test: the teaching web screen loads the URL given as the "url" extra into its
 * WebView and finishes when the back image is tapped.
 */
package com.synono.android.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Dyd_WebView_Jiaoxue_ActivityTest {

	@Test
	public void showsThePageOfTheUrlAndCloses() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Dyd_WebView_Jiaoxue_Activity.class)
				.putExtra("url", "http://api.example/media/activity1.png");
		Dyd_WebView_Jiaoxue_Activity activity = Robolectric.buildActivity(Dyd_WebView_Jiaoxue_Activity.class, intent).setup().get();
		WebView web = (WebView) activity.findViewById(R.id.webview_jiaoxue);
		// getLastLoadedUrl reports the URL the activity last asked the WebView to load, which
		// shows that the extra was passed on unchanged.
		assertEquals("http://api.example/media/activity1.png", shadowOf(web).getLastLoadedUrl());
		activity.findViewById(R.id.image_lift).performClick();
		assertTrue(activity.isFinishing());
	}
}
