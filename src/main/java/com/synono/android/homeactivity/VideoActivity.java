package com.synono.android.homeactivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.synono.android.move.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Plays the video of the "extra" url (the player needs an AppCompatActivity to leave full screen).
 */
public class VideoActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyd_video);
		JCVideoPlayerStandard player = (JCVideoPlayerStandard) findViewById(R.id.videoplayer);
		// an event row gives no url: the player is left without a video
		if (getIntent().getStringExtra("extra") != null) {
			player.setUp(getIntent().getStringExtra("extra"), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		JCVideoPlayer.releaseAllVideos();
	}
}
