/*
 * Records microphone audio into a new 3GP file on external storage, plays it back with a seek bar
 * and position labels, and stores the file name through DBDriod before closing the screen. All the
 * click listeners share one MediaRecorder and one MediaPlayer, and both are replaced on each
 * record click. The recording and playing flags tell each listener which one to stop before it
 * acts. Play and save stay disabled until a recording has started, because outfile and audiofile
 * are set only on the record path. During playback, updatePosition reposts itself through the
 * handler, and onDestroy removes the pending post.
 */
package com.fenletia;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zennonex.BikeAccidentAttorneys.R;
import com.lansato.DBDriod;
import com.lansato.StoreMediaInformation;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

/**
 * Records, plays back and saves a sound recording.
 */
public class RecorderActivity extends Activity implements MediaPlayer.OnCompletionListener {

	/**
	 * Delay in milliseconds between seek bar refreshes, so 500 gives two updates a second.
	 */
	private static final int UPDATE_FREQUENCY = 500;

	private static final String APP_TAG = "com.hascode.android.soundrecorder";

	/**
	 * Created with the activity on the UI thread, so runnables posted through it may update views.
	 */
	private final Handler handler = new Handler();

	private MediaRecorder recorder;
	private MediaPlayer player;

	/**
	 * Set only after startRecord's prepare and start succeed; every recorder.stop call in this
	 * class is guarded by it.
	 */
	private boolean recording = false;
	boolean playing = false;

	/**
	 * Assigned on each record click and read by handlePlayClick, which opens this file for
	 * playback.
	 */
	private File outfile = null;

	private TextView resultView;
	Chronometer ch;
	private Button btRecord;
	private Button btPlay;
	private Button save;
	private Button stop;
	private Button Back1;

	SeekBar seekbar;
	TextView tottalLength;
	TextView currentLength;
	int timeInterval;
	Timer timer;
	/**
	 * audiofile holds only the last path segment of outfile; time and date come from preferences
	 * and are passed to DBDriod along with it.
	 */
	String audiofile, time, date;

	DBDriod droid;

	int temp = 0;
	Boolean fileSaved = false;
	public int click = 1;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// no title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// interface
		setContentView(R.layout.newrecording);

		Back1 = (Button) findViewById(R.id.back1);
		Back1.setOnClickListener(stoprecording1);

		tottalLength = (TextView) findViewById(R.id.total_Time);
		currentLength = (TextView) findViewById(R.id.current_Time);
		seekbar = (SeekBar) findViewById(R.id.seekBar1);
		tottalLength.setVisibility(View.GONE);
		currentLength.setVisibility(View.GONE);
		seekbar.setVisibility(View.GONE);
		ch = (Chronometer) findViewById(R.id.Chronometer01);
		save = (Button) findViewById(R.id.back);
		droid = new DBDriod(this);

		timer = new Timer();

		// When no value is stored, time and date fall back to the literal strings "time" and
		// "date".
		SharedPreferences myPrefs = getSharedPreferences("myPrefs",
				MODE_PRIVATE);

		time = myPrefs.getString("time", "time");
		date = myPrefs.getString("date", "date");

		// Stops any playback or recording before storing the name, because stopping the recorder
		// completes the file.
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(RecorderActivity.this, "saved successfully",
						Toast.LENGTH_SHORT).show();
				if (playing) {
					playing = false;
					player.stop();
					player.reset();
				}

				if (recording) {
					ch.stop();
					recorder.stop();
					recorder.reset();

					showElapsedTime();
					ch.setBase(SystemClock.elapsedRealtime());
					showElapsedTime();

				}

				// The file name is stored under the date and time from preferences. When the
				// operation preference equals "oldrecords", the name is also passed to
				// StoreMediaInformation.
				droid.createmusic(date, time, audiofile);
				if (myPrefs.getString("operation", "").equals("oldrecords")) {
					StoreMediaInformation.setRecording(audiofile);
				}
				droid.getmusic(date, time);

				finish();

			}
		});
		// wire up controls
		btRecord = (Button) findViewById(R.id.btRecord);
		btRecord.setOnClickListener(handleRecordClick);

		btPlay = (Button) findViewById(R.id.btPlay);
		btPlay.setOnClickListener(handlePlayClick);

		stop = (Button) findViewById(R.id.stop);
		stop.setOnClickListener(stoprecording);

		btPlay.setEnabled(false);
		save.setEnabled(false);

	}

	/**
	 * Bound to Back1: stops and releases a running recorder, or stops the player, then finishes
	 * the activity.
	 */
	private final View.OnClickListener stoprecording1 = new View.OnClickListener() {
		public void onClick(View v) {
			if (recording) {
				ch.stop();
				recorder.stop();
				recorder.reset();
				recorder.release();

				showElapsedTime();
				ch.setBase(SystemClock.elapsedRealtime());
				showElapsedTime();

			} else if (playing) {
				player.stop();

				ch.stop();
				showElapsedTime();
				ch.setBase(SystemClock.elapsedRealtime());
				showElapsedTime();
			}

			finish();
		}

	};
	/**
	 * Stop button: ends a recording and enables play and save, or pauses playback and re-enables
	 * record.
	 */
	private final View.OnClickListener stoprecording = new View.OnClickListener() {
		public void onClick(View v) {
			if (recording) {
				ch.stop();
				recorder.stop();
				recorder.reset();

				recording = false;

				btPlay.setEnabled(true);
				save.setEnabled(true);

				showElapsedTime();
				ch.setBase(SystemClock.elapsedRealtime());
				showElapsedTime();

			} else if (playing) {
				playing = false;

				player.pause();

				btRecord.setEnabled(true);
			}
		}

	};

	/**
	 * On record button click ..
	 */
	private final View.OnClickListener handleRecordClick = new View.OnClickListener() {

		// Stops anything already running before a fresh recorder and player are built below.
		public void onClick(View view) {
			if (recording) {
				ch.stop();
				recorder.stop();
				recorder.reset();
				recording = false;

				showElapsedTime();
				ch.setBase(SystemClock.elapsedRealtime());
				showElapsedTime();
			}

			if (playing) {
				playing = false;
				player.stop();
				player.reset();

				btRecord.setEnabled(true);
			}

			// Shows the chronometer and hides the playback widgets while recording.
			tottalLength.setVisibility(View.GONE);
			currentLength.setVisibility(View.GONE);
			seekbar.setVisibility(View.GONE);
			ch.setVisibility(View.VISIBLE);

			// A new recorder and player are made for each recording; the earlier ones are released.
			if (recorder != null)
				recorder.release();
			if (player != null)
				player.release();
			recorder = new MediaRecorder();
			player = new MediaPlayer();

			// create new output file in external storage
			try {

				// mkdir creates only the last directory level and returns false when the directory
				// already exists; the result is ignored.
				File sampleDir = new File(Environment
						.getExternalStorageDirectory(), "com.hascode.recorder");
				sampleDir.mkdir();

				Log.d(APP_TAG, "Storage directory set to " + sampleDir);
				// createTempFile inserts a generated part between the prefix and suffix, so each
				// click yields a new file instead of overwriting the last one.
				outfile = File.createTempFile("hascode", ".3gp", sampleDir);
				// Keeps only the last path segment, so audiofile holds the bare file name; for
				// example "/mnt/sdcard/com.hascode.recorder/hascode1234.3gp" gives
				// "hascode1234.3gp".
				String[] temp = outfile.getAbsolutePath().split("/");
				if (temp.length > 0) {
					audiofile = temp[temp.length - 1];
				}

				System.out.println("audio: " + audiofile);
				System.out.println("output: " + outfile);
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				recorder.setOutputFile(outfile.getAbsolutePath());
			} catch (IOException e) {
				// Failures are only logged and the method continues to startRecord, whose own
				// catch leaves recording false if prepare or start throws.
				Log.w(APP_TAG, "File not accessible ", e);
			} catch (IllegalArgumentException ile) {
				Log.w(APP_TAG, "Illegal argument ", ile);
			} catch (IllegalStateException e) {
				Log
						.w(APP_TAG, "Illegal state, call reset/restore",
								e);
			}

			ch.stop();

			// Setting the base to the current time before start makes the chronometer count from
			// zero.
			ch.setBase(SystemClock.elapsedRealtime());
			ch.start();

			showElapsedTime();

			startRecord();

			// Enabled only when the recording started; a failed one leaves them as they were.
			if (recording) {
				btPlay.setEnabled(true);
				save.setEnabled(true);
			}
		}
	};

	/**
	 * On playback click - playback or view recording ..
	 */
	private final View.OnClickListener handlePlayClick = new View.OnClickListener() {

		public void onClick(View view) {
			
			  // reset returns the player to its idle state so that setDataSource can be called on
			  // it again below.
			  if (playing) { playing = false; player.stop(); player.reset(); }
			 
			// A running recording is stopped first so the file is complete before the player opens
			// it.
			if (recording) {
				ch.stop();
				recorder.stop();
				recorder.reset();
				recording = false;

				btPlay.setEnabled(true);
				save.setEnabled(true);

				showElapsedTime();
				ch.setBase(SystemClock.elapsedRealtime());
				showElapsedTime();

			}

			tottalLength.setVisibility(View.VISIBLE);
			currentLength.setVisibility(View.VISIBLE);
			seekbar.setVisibility(View.VISIBLE);
			ch.setVisibility(View.GONE);

			// Setup exceptions below are only printed, and the flag is already true at this point.
			playing = true;
			try {
				player.setDataSource(outfile.getAbsolutePath());
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				player.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			player.start();
			// The seek bar maximum is the duration in milliseconds, so progress can be set
			// straight from getCurrentPosition.
			seekbar.setMax(player.getDuration());
			StringBuffer buf = new StringBuffer();
			// Example: a duration of 3725000 ms gives 1 hour, 125000 % 3600000 / 60000 = 2 minutes
			// and 5000 / 1000 = 5 seconds, shown as "01:02:05".
			int hours = (player.getDuration() / 3600000);
			int minutes = ((player.getDuration() % 3600000) / 60000);
			int seconds = (player.getDuration() % 3600000 % 60000 / 1000);
			buf.append(String.format("%02d", hours)).append(":").append(
					String.format("%02d", minutes)).append(":").append(
					String.format("%02d", seconds));
			tottalLength.setText(buf.toString());
			// Starts the refresh loop that repeats every UPDATE_FREQUENCY milliseconds.
			updatePosition();
		}
	};

	/**
	 * Update seek bar 
	 */
	private final Runnable updatePositionRunnable = new Runnable() {
		public void run() {
			updatePosition();
		}
	};

	private void showElapsedTime() {
		final long elapsedTime = SystemClock.elapsedRealtime() - ch.getBase();
	}

	/**
	 * On completion of playing - nothing to do.
	 */
	public void onCompletion(MediaPlayer mp) {
	}

	/**
	 * Update seek bar from current player information ..
	 */
	private void updatePosition() {
		// remove any future postings of this Runnable
		handler.removeCallbacks(updatePositionRunnable);

		// Both handlePlayClick and the runnable call this method. The removeCallbacks above keeps
		// at most one post pending, so repeated play clicks do not start parallel loops.
		seekbar.setProgress(player.getCurrentPosition());

		StringBuffer buf = new StringBuffer();
		// Uses the same hours:minutes:seconds split as the total length, applied to the current
		// position.
		int hours = (player.getCurrentPosition() / 3600000);
		int minutes = ((player.getCurrentPosition() % 3600000) / 60000);
		int seconds = (player.getCurrentPosition() % 3600000 % 60000 / 1000);
		buf.append(String.format("%02d", hours)).append(":").append(
				String.format("%02d", minutes)).append(":").append(
				String.format("%02d", seconds));
		currentLength.setText(buf.toString());

		// update again after UPDATE_FREQUENCY ..
		handler.postDelayed(updatePositionRunnable, UPDATE_FREQUENCY);
	}

	/**
	 * Prepares and starts the recorder
	 */

	private void startRecord() {
		Log.d(APP_TAG, "start recording..");
		try {
			// prepare must succeed before start, and recording becomes true only when both calls
			// return without throwing.
			recorder.prepare();
			// start ..
			recorder.start();

			recording = true;

		} catch (IllegalStateException e) {
			Log.w(APP_TAG,
					"Invalid recorder state .. reset/release should have been called");

		} catch (IOException e) {
			Log.w(APP_TAG, "Could not write to sd card");
		}
	}

	/**
	 * Stops the recorder if a recording is running
	 */

	private void stopRecord() {
		Log.d(APP_TAG, "stop recording..");

		if (recording) {
			fileSaved = true;
			recorder.stop();
			recorder.reset();
			recording = false;
		}
	}

	/**
	 * Stops the seek bar updates and releases the player, the recorder and the timer.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The pending post is removed first so that updatePosition does not run against a released
		// player.
		handler.removeCallbacks(updatePositionRunnable);
		if (player != null)
			player.release();
		if (recorder != null)
			recorder.release();
		timer.cancel();
	}

	@Override
	public void onBackPressed() {

		// Back stops and releases a running recorder and enables play and save. It then stops any
		// playback before finishing the activity.
		if (recording) {
			ch.stop();
			recorder.stop();
			recorder.reset();
			recorder.release();
			recording = false;
			btPlay.setEnabled(true);
			save.setEnabled(true);
			showElapsedTime();
			ch.setBase(SystemClock.elapsedRealtime());
			showElapsedTime();
		}

		if (playing) {
			playing = false;
			player.stop();
			player.reset();
		}

		finish();
	}

}
