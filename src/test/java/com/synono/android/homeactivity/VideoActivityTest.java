/*
 * Starts the video screen with a media url, plays it through the screen's player on Robolectric's
 * media player shadow, accepts the off-wifi prompt, and checks that pausing the screen returns the
 * player to its normal state.
 */
package com.synono.android.homeactivity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;

import com.synono.android.move.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

	/** the player asks on the first play off wifi, here and in the next test */
	@Before
	@After
	public void forgetTheWifiAnswer() {
		// WIFI_TIP_DIALOG_SHOWED is static, so a true value would carry into the next test in the
		// same JVM and stop the prompt from showing. Clearing it both before and after each test
		// keeps the prompt expected.
		JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = false;
	}

	@Test
	public void playsTheWorksVideo() throws Exception {
		String url = "http://api.example/media/work1.mp4";
		// Registers the url with the shadow so that preparing it succeeds: a duration of 30000 ms
		// and a preparation delay of 0.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(30000, 0));
		// as a star's works start it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("extra", url);
		ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class, intent).setup();
		VideoActivity activity = screen.get();
		JCVideoPlayerStandard player = (JCVideoPlayerStandard) activity.findViewById(R.id.videoplayer);
		// The url comes from the "extra" intent extra.
		assertEquals(url, player.getUrl());
		player.findViewById(fm.jiecao.jcvideoplayer_lib.R.id.start).performClick();
		// not on wifi: the player asks first
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Discover.waitFor(() -> player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING);
		// leaving the screen stops it
		screen.pause();
		// Pausing the controller drives the screen's onPause, after which the player must be back
		// in its normal state.
		assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
	}
}
