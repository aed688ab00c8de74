/*
 * Fills the screen with a VideoView built in code, attaches a MediaController for play and pause,
 * and starts playing the URI parsed from the "url" extra.
 */
package com.selmeria.tyhealth.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays an article's video full screen: the "url" extra (Config.down_cms + the video's path), with the
 * usual play/pause controls; the screen closes when the video ends.
 */
public class VideoPlayerActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VideoView video = new VideoView(this);
		setContentView(video);
		video.setMediaController(new MediaController(this));
		// Finishing on completion returns the user to the previous screen without a tap.
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				finish();
			}
		});
		video.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
		video.start();
	}
}
