/*
 * Robolectric tests that drive the Media tab of a new case through photos, videos, sound
 * recordings, notes and drawings. Each test opens a case, takes tab1 as Media, clicks its buttons,
 * and follows each started activity to check the database rows, the files under /sdcard and the
 * screens that list and show them. Camera results are faked: capture answers the choice dialog and
 * returns the request, and the test writes or registers the file before it delivers the result.
 * The key() pair is passed to getImage in the opposite order from getmusic, getNote and getdraw.
 */
package com.zennonex.BikeAccidentAttorneys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaRecorder;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.camera.GridActivity;
import com.camera.Image_Preview;
import com.camera.VideoPlay;
import com.fenletia.PlayRecorded;
import com.fenletia.RecorderActivity;
import com.lansato.CamRecListClass;
import com.lansato.Media;
import com.lansato.TabBarExample;
import com.notes.ListNotes;
import com.notes.NoteEdit;
import com.privivik.DrawList;
import com.privivik.DrawListGridView;
import com.privivik.FingerPaint;
import com.privivik.Preview;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;

/** Jobs 7 to 10: photos and videos, sound, notes and drawings of a case. */
public class MediaTest extends AppTest
{
	/** Chooses Camera or Video Recording in Media and gives the camera app's request. */
	static Intent capture(Media media, TabBarExample tabs, int choice)
	{
		// The click must come first so the choice dialog exists; choice is the item index, 0 for
		// the photo request and 1 for the video request as the tests use it.
		click(media, R.id.camera);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
		// Runs the posted work so the camera request is recorded before it is read.
		idle();
		// Takes the started intent off the queue, so a second call would not return it again.
		return shadowOf(tabs).getNextStartedActivity();
	}

	/** Takes a photo through Media's camera choice, as the camera app returns it. */
	static String takePhoto(TabBarExample tabs) throws Exception
	{
		Media media = tab(tabs, "tab1");
		Intent request = capture(media, tabs, 0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
		// Android hands the file output to the media store; the camera app writes that file.
		String path = MediaStoreProvider.files.get(MediaStoreProvider.files.size() - 1);
		// Writes a 4x4 JPEG at quality 90 into the path the capture reserved, so the file exists
		// and decodes when Image_Preview shows it.
		FileOutputStream out = new FileOutputStream(path);
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// The result carries no data, so Media must find the photo path itself.
		shadowOf(media).receiveResult(request, Activity.RESULT_OK, null);
		return path;
	}

	/**
	 * Clicks a row with no view and with the position as its id, then idles so the activity this
	 * click starts is recorded.
	 */
	static void clickItem(AdapterView<?> list, int position)
	{
		list.performItemClick(null, position, position);
		idle();
	}

	@Test
	public void photoIsStoredShownAndTrashed() throws Exception
	{
		TabBarExample tabs = newCase().get();
		String path = takePhoto(tabs);
		String[] k = key();
		assertEquals(path, db().getImage(k[1], k[0]).get(0));

		click(tab(tabs, "tab1"), R.id.viewcamera);
		GridActivity grid = next(tabs, GridActivity.class);
		// The grid has one cell, the photo just taken.
		AdapterView<?> cells = (AdapterView<?>) grid.findViewById(R.id.gridView);
		assertEquals(1, cells.getAdapter().getCount());
		clickItem(cells, 0);
		Image_Preview preview = next(grid, Image_Preview.class);
		assertNotNull(((ImageView) preview.findViewById(R.id.ImagePreV)).getDrawable());

		// Trash must finish the preview and remove both the database row and the file.
		click(preview, R.id.Trash);
		assertTrue(preview.isFinishing());
		assertTrue(db().getImage(k[1], k[0]).isEmpty());
		assertFalse(new File(path).exists());
	}

	@Test
	public void photoIsStoredWhenTheCaseWasRecreatedWhileTheCameraRan() throws Exception
	{
		ActivityController<TabBarExample> tabs = newCase();
		Intent request = capture(tab(tabs.get(), "tab1"), tabs.get(), 0);
		String path = MediaStoreProvider.files.get(MediaStoreProvider.files.size() - 1);
		// Recreates the case between the request and the result, so Media has to keep the pending
		// photo path through recreation.
		tabs.recreate();
		// The old Media instance is gone, so the new one is fetched from the tab's activity
		// manager.
		Media media = (Media) tabs.get().getLocalActivityManager().getActivity("tab1");
		shadowOf(media).receiveResult(request, Activity.RESULT_OK, null);
		String[] k = key();
		assertEquals(path, db().getImage(k[1], k[0]).get(0));
	}

	@Test
	public void videoIsListedAndPlayed() throws Exception
	{
		TabBarExample tabs = newCase().get();
		Media media = tab(tabs, "tab1");
		Intent request = capture(media, tabs, 1);
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, request.getAction());
		// The video file is made empty and registered with the provider, and its URI is returned
		// as the result data, which Media turns back into this path.
		File video = new File("/sdcard/VID_test.3gp");
		video.createNewFile();
		shadowOf(media).receiveResult(request, Activity.RESULT_OK, new Intent().setData(MediaStoreProvider.add(video.getPath())));

		click(media, R.id.viewcamera);
		GridActivity grid = next(tabs, GridActivity.class);
		clickItem((AdapterView<?>) grid.findViewById(R.id.gridView), 0);
		VideoPlay play = next(grid, VideoPlay.class);
		assertEquals(video.getPath(), shadowOf((VideoView) play.findViewById(R.id.surface_view)).getVideoPath());
		// Removes the video so later tests do not find it.
		video.delete();
	}

	@Test
	public void recordingIsSavedListedPlayedAndDeleted() throws Exception
	{
		TabBarExample tabs = newCase().get();
		Media media = tab(tabs, "tab1");
		click(media, R.id.record);
		RecorderActivity recorder = next(tabs, RecorderActivity.class);
		click(recorder, R.id.btRecord);
		click(recorder, R.id.stop);
		click(recorder, R.id.back);
		assertTrue(recorder.isFinishing());
		String[] k = key();
		String name = db().getmusic(k[0], k[1]).get(0);
		// The stored name is relative to the recorder's folder.
		File file = new File("/sdcard/com.hascode.recorder/" + name);
		assertTrue(file.exists());

		click(media, R.id.viewrecord);
		CamRecListClass list = next(tabs, CamRecListClass.class);
		AdapterView<?> rows = (AdapterView<?>) list.findViewById(R.id.ListView01);
		assertEquals(1, rows.getAdapter().getCount());
		clickItem(rows, 0);
		// Registered before PlayRecorded is created, so its player gets a 5000 ms duration, which
		// the seek bar must take as its maximum.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
		PlayRecorded play = next(list, PlayRecorded.class);
		assertEquals(name, play.getIntent().getStringExtra("record"));

		click(play, R.id.PlayBack);
		SeekBar seek = (SeekBar) play.findViewById(R.id.seekBar1);
		assertEquals(5000, seek.getMax());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// After 1000 ms of playback the progress must have moved at least 500, a lower bound that
		// leaves room for the update interval.
		assertTrue(seek.getProgress() >= 500);
		click(play, R.id.Pause);
		int paused = seek.getProgress();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// While paused, another second must leave the progress unchanged.
		assertEquals(paused, seek.getProgress());

		click(play, R.id.PlayTrash);
		assertTrue(play.isFinishing());
		assertTrue(db().getmusic(k[0], k[1]).isEmpty());
		assertFalse(file.exists());
	}

	/**
	 * Stands in for the device's recorder, which cannot prepare before its source and format are
	 * set.
	 */
	@Implements(MediaRecorder.class)
	public static class ShadowDeviceRecorder extends ShadowMediaRecorder
	{
		@Implementation
		protected void prepare()
		{
			// Adds a state check before the base prepare, so prepare fails unless source and
			// format were set first.
			if (getState() != STATE_DATA_SOURCE_CONFIGURED)
				throw new IllegalStateException("prepare called in an invalid state");
			super.prepare();
		}
	}

	@Test
	@Config(shadows = ShadowDeviceRecorder.class)
	public void recordingNeedsStorageThatTakesItsFile() throws Exception
	{
		TabBarExample tabs = newCase().get();
		click(tab(tabs, "tab1"), R.id.record);
		RecorderActivity recorder = next(tabs, RecorderActivity.class);
		// Storage that is a plain file takes no recording: nothing can be played or saved.
		File full = new File("/sdcard/full");
		full.createNewFile();
		// External storage that is a plain file leaves nowhere to make the recording folder.
		ShadowEnvironment.setExternalStorageDirectory(full.toPath());
		click(recorder, R.id.btRecord);
		// Play and back stay disabled after the failed recording.
		assertFalse(recorder.findViewById(R.id.btPlay).isEnabled());
		assertFalse(recorder.findViewById(R.id.back).isEnabled());
		full.delete();
	}

	@Test
	public void playbackStopsWhenTheRecorderIsLeft() throws Exception
	{
		// Builds the recorder alone, outside a case.
		ActivityController<RecorderActivity> screen = Robolectric.buildActivity(RecorderActivity.class).setup();
		RecorderActivity recorder = screen.get();
		click(recorder, R.id.btRecord);
		click(recorder, R.id.stop);
		File[] files = new File("/sdcard/com.hascode.recorder").listFiles();
		// Sorted by modification time so the last entry is the file just recorded, even if older
		// recordings are still in the folder.
		Arrays.sort(files, Comparator.comparing(File::lastModified));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(files[files.length - 1].getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
		click(recorder, R.id.btPlay);
		click(recorder, R.id.back1);
		screen.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// After two idle seconds Duration.ZERO means no task is left on the main looper, so no
		// playback update keeps running after the screen is gone.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void viewingEmptyMediaShowsTheAttentionDialog()
	{
		TabBarExample tabs = newCase().get();
		Media media = tab(tabs, "tab1");
		// None of the four view buttons has records in a new case.
		for (int view : new int[] { R.id.viewcamera, R.id.viewrecord, R.id.viewnote, R.id.viewdraw })
		{
			click(media, view);
			AlertDialog alert = dialog();
			assertTrue(alert.isShowing());
			assertEquals("No records available.", shadowOf(alert).getMessage().toString());
			alert.dismiss();
			// The dialog replaces the list screen, so no activity is started.
			assertNull(shadowOf(tabs).getNextStartedActivity());
		}
	}

	@Test
	public void noteIsWrittenListedAndOpenedAgain() throws Exception
	{
		TabBarExample tabs = newCase().get();
		Media media = tab(tabs, "tab1");
		click(media, R.id.note);
		NoteEdit note = next(tabs, NoteEdit.class);
		type(note, R.id.edit_note, "Hit at the corner");
		click(note, R.id.button1);
		assertTrue(note.isFinishing());
		String[] k = key();
		String name = db().getNote(k[0], k[1]).get(0);
		// The note text is saved as the whole content of the file named in the database.
		assertEquals("Hit at the corner", new String(Files.readAllBytes(new File("/sdcard/Notes/" + name).toPath())));

		click(media, R.id.viewnote);
		ListNotes list = next(tabs, ListNotes.class);
		assertEquals(1, list.getListAdapter().getCount());
		clickItem(list.getListView(), 0);
		NoteEdit again = next(list, NoteEdit.class);
		assertEquals("Hit at the corner", text(again, R.id.edit_note));
		type(again, R.id.edit_note, "Hit at the corner, at 5 pm");
		click(again, R.id.button1);
		// Saving the reopened note keeps one row and overwrites the same file.
		assertEquals(1, db().getNote(k[0], k[1]).size());
		assertEquals("Hit at the corner, at 5 pm", new String(Files.readAllBytes(new File("/sdcard/Notes/" + name).toPath())));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void drawingIsSavedListedAndShown()
	{
		TabBarExample tabs = newCase().get();
		Media media = tab(tabs, "tab1");
		click(media, R.id.draw);
		FingerPaint paint = next(tabs, FingerPaint.class);
		// The drawing view is the first child of linearLayout2.
		View canvas = ((ViewGroup) paint.findViewById(R.id.linearLayout2)).getChildAt(0);
		// The stroke runs from (10,10) through (60,60) to (110,110) at 0, 10 and 20 ms, so (60,60)
		// lies on the line and (100,10) does not.
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 60, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 110, 110, 0));
		click(paint, R.id.button1);
		assertTrue(paint.isFinishing());
		String[] k = key();
		String name = db().getdraw(k[0], k[1]).get(0);
		Bitmap saved = BitmapFactory.decodeFile("/sdcard/Drawings/" + name);
		assertEquals(canvas.getWidth(), saved.getWidth());
		assertEquals(Color.BLACK, saved.getPixel(60, 60));
		assertEquals(Color.WHITE, saved.getPixel(100, 10));

		// Saving the drawing goes on to DrawList.
		DrawList list = next(paint, DrawList.class);
		// The first drawing is listed as "Drawing-0".
		assertEquals("Drawing-0", ((TextView) list.getListView().getAdapter().getView(0, null, list.getListView())
				.findViewById(R.id.TextViewphotonum)).getText().toString());
		clickItem(list.getListView(), 0);
		Preview preview = next(list, Preview.class);
		Bitmap shown = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.imageView)).getDrawable()).getBitmap();
		assertEquals(Color.BLACK, shown.getPixel(60, 60));

		click(media, R.id.viewdraw);
		DrawListGridView grid = next(tabs, DrawListGridView.class);
		AdapterView<?> cells = (AdapterView<?>) grid.findViewById(R.id.gridView);
		assertEquals(1, cells.getAdapter().getCount());
		clickItem(cells, 0);
		// The grid passes the drawing's full path to Preview as "uri".
		assertEquals("/sdcard/Drawings/" + name, next(grid, Preview.class).getIntent().getStringExtra("uri"));
	}
}
