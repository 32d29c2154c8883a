/*
 * Plays an audio file through a MediaPlayer that is made on the first Play press and kept for
 * later presses. A Handler runs a runnable every half second to move the seek bar to the playback
 * position. Pause stops both the player and the repeats. onDestroy stops the repeats and releases
 * the player. The trash button deletes the recording's row by its file name through DBDriod, then
 * deletes the file by its path.
 */
package com.fenletia;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;

import com.lansato.DBDriod;
import com.zennonex.BikeAccidentAttorneys.R;

import java.io.File;
import java.io.IOException;

/**
 * Plays one saved recording: "path" is its full path, "record" its file name as the case keeps
 * it. The seek bar follows the playback; PlayTrash removes the row and the file.
 */
public class PlayRecorded extends Activity
{
	/**
	 * Milliseconds between seek bar updates, passed to postDelayed.
	 */
	private static final int UPDATE_FREQUENCY = 500;
	private final Handler handler = new Handler();
	MediaPlayer player;
	SeekBar seekbar;
	String path, record;

	/**
	 * Sets the bar from the current position in milliseconds, the same unit as the max taken from
	 * getDuration, then schedules itself again. Once run, it repeats until removeCallbacks takes
	 * it off the handler.
	 */
	private final Runnable updatePositionRunnable = new Runnable()
	{
		public void run()
		{
			seekbar.setProgress(player.getCurrentPosition());
			handler.postDelayed(this, UPDATE_FREQUENCY);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newplayrecord);
		path = getIntent().getStringExtra("path");
		record = getIntent().getStringExtra("record");
		seekbar = (SeekBar) findViewById(R.id.seekBar1);

		findViewById(R.id.PlayBack).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The player is prepared only once, so a later Play after Pause resumes the same
				// player from where it stopped.
				if (player == null)
				{
					player = new MediaPlayer();
					try
					{
						player.setDataSource(path);
						player.prepare();
					}
					catch (IOException e)
					{
						e.printStackTrace();
						// Cleared so the next press tries the file again instead of starting a
						// player that was never prepared.
						player = null;
						return;
					}
					// Duration and position are both in milliseconds, so a 90-second file gives a
					// max of 90000 and the bar fills as the position reaches it.
					seekbar.setMax(player.getDuration());
				}
				player.start();
				updatePositionRunnable.run();
			}
		});
		findViewById(R.id.Pause).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if (player != null)
				{
					player.pause();
					handler.removeCallbacks(updatePositionRunnable);
				}
			}
		});
		findViewById(R.id.PlayTrash).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				new DBDriod(PlayRecorded.this).deleteAudio(record);
				new File(path).delete();
				finish();
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Removing the callbacks before the release keeps the runnable from reading a released
		// player.
		handler.removeCallbacks(updatePositionRunnable);
		if (player != null)
			player.release();
	}
}
