/*
 * Starts the audio service with a track and a display name, then checks that the media player held
 * in its private field reaches the started state. It then sends the same start intent with the
 * track replaced by "1" and checks that the service drops its player and stops itself.
 */
package com.synono.android.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FxServiceTest {
	private static final String MUSIC = "http://api.example/media/work2.wav";

	/**
	 * Reads the service's private player field by reflection. After the stop command this field
	 * must be null.
	 */
	private static MediaPlayer player(FxService service) throws Exception {
		Field f = FxService.class.getDeclaredField("player");
		f.setAccessible(true);
		return (MediaPlayer) f.get(service);
	}

	@Test
	public void playsTheWorkAndStopsOnOne() throws Exception {
		// Gives the track a 200 ms duration and no preparation delay, so the shadow player can
		// prepare it at once.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MUSIC), new ShadowMediaPlayer.MediaInfo(200, 0));
		// as the works tab starts it
		Intent play = new Intent(RuntimeEnvironment.getApplication(), FxService.class).putExtra("music", MUSIC).putExtra("name", "Morning talk");
		ServiceController<FxService> controller = Robolectric.buildService(FxService.class, play).create().startCommand(0, 1);
		// Runs what the service posted to the main looper, so preparing and starting finish before
		// the state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		FxService service = controller.get();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player(service)).getState());

		controller.withIntent(new Intent(play).putExtra("music", "1")).startCommand(0, 2);
		assertNull(player(service));
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
