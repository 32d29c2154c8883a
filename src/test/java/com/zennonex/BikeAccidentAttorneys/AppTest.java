package com.zennonex.BikeAccidentAttorneys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TabHost;

import com.lansato.DBDriod;
import com.lansato.TabBarExample;

import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Paths;

/**
 * What the tests share: the device's storage is the host folder /sdcard, and the app's screens
 * are driven as a user drives them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest
{
	@Before
	public void storage()
	{
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent)
	{
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts the screen that the given screen asked for last, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from, Class<T> screen)
	{
		Intent intent = shadowOf(from).getNextStartedActivity();
		Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
		return start(screen, intent);
	}

	static ActivityController<TabBarExample> newCase()
	{
		return Robolectric.buildActivity(TabBarExample.class, new Intent().putExtra("operation", "new")).setup();
	}

	/** Opens a saved case, as OldRecentRecord does. */
	static ActivityController<TabBarExample> reopen(String[] key)
	{
		return Robolectric.buildActivity(TabBarExample.class,
				new Intent().putExtra("operation", "oldRecords").putExtra("date", key[0]).putExtra("time", key[1])).setup();
	}

	/** Leaves the case through TabBarExample's back button, then lets the system close the screen. */
	static void leave(ActivityController<TabBarExample> tabs, int button)
	{
		click(tabs.get(), R.id.back);
		press(button);
		Assert.assertTrue(tabs.get().isFinishing());
		tabs.pause().stop().destroy();
	}

	static TabHost tabHost(Activity tabs)
	{
		return (TabHost) tabs.findViewById(android.R.id.tabhost);
	}

	/** Shows a tab, which pauses the one shown before, and gives its activity. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T tab(TabBarExample tabs, String tag)
	{
		tabHost(tabs).setCurrentTabByTag(tag);
		idle();
		return (T) tabs.getLocalActivityManager().getActivity(tag);
	}

	static void click(Activity screen, int id)
	{
		screen.findViewById(id).performClick();
		idle();
	}

	static void type(Activity screen, int id, String text)
	{
		((EditText) screen.findViewById(id)).setText(text);
	}

	static String text(Activity screen, int id)
	{
		return ((EditText) screen.findViewById(id)).getText().toString();
	}

	static AlertDialog dialog()
	{
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void press(int button)
	{
		dialog().getButton(button).performClick();
		idle();
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	static SharedPreferences prefs()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", 0);
	}

	static DBDriod db()
	{
		return new DBDriod(RuntimeEnvironment.getApplication());
	}

	/** The date and time that key the case being edited. */
	static String[] key()
	{
		return new String[] { prefs().getString("date", null), prefs().getString("time", null) };
	}
}
