/*
 * Keeps at most one MediaPlayer: each start command releases the previous one. It then either
 * prepares the url asynchronously and starts playback once prepared, or stops the service when the
 * extra is missing or "1".
 */
package com.synono.android.homeactivity;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Plays a star's audio work in the background: extra "music" is its url, or "1" to stop.
 */
public class FxService extends Service {
	private MediaPlayer player;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		stop();
		String music = intent == null ? null : intent.getStringExtra("music");
		if (music != null && !music.equals("1")) {
			try {
				player = new MediaPlayer();
				player.setDataSource(music);
				player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
				player.prepareAsync();
			} catch (Exception e) {
				e.printStackTrace();
				stop();
			}
		} else {
			stopSelf();
		}
		// START_NOT_STICKY: a service killed by the system is not restarted with a null intent.
		return START_NOT_STICKY;
	}

	private void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	@Override
	public void onDestroy() {
		stop();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
