package com.camera;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.MediaController;
import android.widget.VideoView;

import com.zennonex.BikeAccidentAttorneys.R;

/**
 * Plays one video of the case, given by its path in the "video" extra.
 */
public class VideoPlay extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.videoplay);
		VideoView video = (VideoView) findViewById(R.id.surface_view);
		video.setMediaController(new MediaController(this));
		video.setVideoPath(getIntent().getStringExtra("video"));
		video.start();
	}
}
