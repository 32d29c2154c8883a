/*
 * Tests a new case from start to finish: each tab saves its form, leaving a case keeps or deletes
 * it, a saved case can be reopened from the records list, the current position can fill the
 * address, and the DBDriod store handles each case key on its own. Each test opens a case, types
 * into its tab screens and reads rows back through db() with the two-part key from key(). The
 * first part of the key is the date and the second is the time, as the store test and the mailed
 * "Date:" line show. GuidesTest reuses assertChosen, and the exit tests use file to put media on
 * the sdcard paths that leaving must clear. The two position tests share ShadowGeocodingService's
 * static address and set it before each lookup.
 */
package com.zennonex.BikeAccidentAttorneys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabWidget;
import android.widget.TextView;

import com.lanmero.EditRecords;
import com.lansato.DBDriod;
import com.lansato.FirstTab;
import com.lansato.SecondTab;
import com.lansato.TabBarExample;
import com.lansato.ThirdTab;
import com.oldrecord.OldRecentRecord;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Jobs 5, 6 and 12: a new case, leaving it, reopening it; and the store they rest on. */
public class CaseTest extends AppTest
{
	/** The chosen tab has the dark background and a white title, the others the light one and black. */
	static void assertChosen(TabWidget widget, int chosen, int select, int unselect)
	{
		// Checks every tab. The chosen one must use select and the rest unselect, so with four
		// tabs and chosen 3, index 3 alone expects the select drawable.
		for (int i = 0; i < widget.getTabCount(); i++)
		{
			// getCreatedFromResId gives the resource the background drawable was inflated from, so
			// the check compares drawable ids and not pixels.
			assertEquals(i == chosen ? select : unselect, shadowOf(widget.getChildAt(i).getBackground()).getCreatedFromResId());
			TextView title = (TextView) widget.getChildAt(i).findViewById(android.R.id.title);
			assertEquals(i == chosen ? Color.WHITE : Color.BLACK, title.getCurrentTextColor());
		}
	}

	/**
	 * Creates an empty file, making its parent folders first, so a test can later check that
	 * leaving the case removed it. An existing file is left as it is, because createNewFile then
	 * returns false. The path must have a parent folder.
	 */
	static File file(String path) throws Exception
	{
		File file = new File(path);
		file.getParentFile().mkdirs();
		file.createNewFile();
		return file;
	}

	/** Leaves the case through a tab's back key. */
	static void backKey(ActivityController<TabBarExample> tabs, String tag, int button)
	{
		// tab() selects the tab with this tag and returns its activity, so the back key goes to
		// that tab's own screen.
		Activity screen = tab(tabs.get(), tag);
		screen.onBackPressed();
		// Answers the exit dialog that the back key opened: positive saves, negative exits.
		press(button);
		// On a device the tab's finish closes the whole TabActivity, which pauses the tab.
		assertTrue(tag, screen.isFinishing());
		// Runs the pause, stop and destroy of the host here, so that whatever the case does then
		// has finished before the test reads the store.
		tabs.pause().stop().destroy();
	}

	@Test
	public void newCaseStylesTheChosenTabAndEachFormSavesOnEveryPause()
	{
		TabBarExample tabs = newCase().get();
		TabWidget widget = tabHost(tabs).getTabWidget();
		assertEquals(4, widget.getTabCount());
		// A new case opens on index 0, the first of its four tabs.
		assertChosen(widget, 0, R.drawable.select, R.drawable.unselect);
		String[] k = key();

		// Tag "tab4" is index 3 and holds the rider form, "tab2" is index 1 with the place, and
		// "tab3" holds the other driver.
		FirstTab rider = tab(tabs, "tab4");
		assertChosen(widget, 3, R.drawable.select, R.drawable.unselect);
		type(rider, R.id.feditname, "Ann");
		SecondTab place = tab(tabs, "tab2");
		assertChosen(widget, 1, R.drawable.select, R.drawable.unselect);
		// The switch to tab2 paused the rider tab, and that pause is what saved the name. Column 0
		// of the first edit row is the first name.
		assertEquals("Ann", db().getEditlist(k[0], k[1])[0][0]);
		type(place, R.id.addrredit, "1 Main St");
		ThirdTab other = tab(tabs, "tab3");
		// Column 3 of the location row is the street address.
		assertEquals("1 Main St", db().getLocationlist(k[0], k[1])[0][3]);
		type(other, R.id.Drivernmeedit, "Bob");
		rider = tab(tabs, "tab4");
		// Element 0 of the insurance list is the other driver's name.
		assertEquals("Bob", db().getSpecificInsurance(k[0], k[1]).get(0));

		type(rider, R.id.feditname, "Anna");
		tab(tabs, "tab1");
		// A second save of the same case updates its one edit row and never adds another, so the
		// count stays 1 while the name becomes the new value.
		assertEquals(1, db().getEditlistRecordCount(k[0], k[1]));
		assertEquals("Anna", db().getEditlist(k[0], k[1])[0][0]);
	}

	@Test
	public void saveAndExitKeepsTheCaseAndCancelStays()
	{
		ActivityController<TabBarExample> tabs = newCase();
		type(tab(tabs.get(), "tab4"), R.id.feditname, "Ann");
		tab(tabs.get(), "tab1");
		String[] k = key();

		click(tabs.get(), R.id.back);
		// The neutral button cancels the exit dialog, and the case stays open.
		press(AlertDialog.BUTTON_NEUTRAL);
		assertFalse(tabs.get().isFinishing());

		leave(tabs, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Ann", db().getEditlist(k[0], k[1])[0][0]);
		// Saving writes a location row even though the place tab was never shown, and its address
		// is empty.
		assertEquals(1, db().getLocationlistRecordCount(k[0], k[1]));
		assertEquals("", db().getLocationlist(k[0], k[1])[0][3]);
	}

	@Test
	public void exitOfANewCaseDeletesItsRowsAndMedia() throws Exception
	{
		ActivityController<TabBarExample> tabs = newCase();
		String photo = MediaTest.takePhoto(tabs.get());
		type(tab(tabs.get(), "tab4"), R.id.feditname, "Ann");
		tab(tabs.get(), "tab3");
		String[] k = key();
		DBDriod db = db();
		// The photo, a recording, a note, a drawing and the zip file. Exiting a new case must
		// delete each one from disk.
		File[] media = { new File(photo), file("/sdcard/com.hascode.recorder/exit.mp3"), file("/sdcard/Notes/exit.txt"),
				file("/sdcard/Drawings/exit.png"), file("/sdcard/zipfiles.ZIP") };
		// Store rows for the recording, note and drawing under this case's key, so the exit has
		// rows to clear.
		db.createmusic(k[0], k[1], "exit.mp3");
		db.createnote(k[0], k[1], "exit.txt");
		db.createdraw(k[0], k[1], "exit.png");

		leave(tabs, AlertDialog.BUTTON_NEGATIVE);
		for (File f : media)
			assertFalse(f.getPath(), f.exists());
		// getImage takes the time first and the date second, the reverse of the other getters.
		assertTrue(db.getImage(k[1], k[0]).isEmpty());
		assertTrue(db.getmusic(k[0], k[1]).isEmpty());
		assertTrue(db.getNote(k[0], k[1]).isEmpty());
		assertTrue(db.getdraw(k[0], k[1]).isEmpty());
		assertEquals(0, db.getEditlistRecordCount(k[0], k[1]));
		assertEquals(0, db.getSpecificInsuranceRecordCount(k[0], k[1]));
		assertEquals(0, db.getLocationlistRecordCount(k[0], k[1]));
	}

	@Test
	public void exitFromEachTabsBackKeyDeletesANewCase() throws Exception
	{
		// Every tab's own back key must lead to the same exit.
		for (String tag : new String[] { "tab1", "tab2", "tab3", "tab4" })
		{
			ActivityController<TabBarExample> tabs = newCase();
			String photo = MediaTest.takePhoto(tabs.get());
			backKey(tabs, tag, AlertDialog.BUTTON_NEGATIVE);
			String[] k = key();
			assertFalse(tag, new File(photo).exists());
			assertTrue(tag, db().getImage(k[1], k[0]).isEmpty());
			// Edit, location and insurance rows must all be gone, so their sum is 0.
			assertEquals(tag, 0, db().getEditlistRecordCount(k[0], k[1]) + db().getLocationlistRecordCount(k[0], k[1])
					+ db().getSpecificInsuranceRecordCount(k[0], k[1]));
		}
	}

	@Test
	public void saveAndExitFromEachTabsBackKeyKeepsANewCase()
	{
		for (String tag : new String[] { "tab1", "tab2", "tab3", "tab4" })
		{
			ActivityController<TabBarExample> tabs = newCase();
			type(tab(tabs.get(), "tab4"), R.id.feditname, "Ann");
			backKey(tabs, tag, AlertDialog.BUTTON_POSITIVE);
			String[] k = key();
			assertEquals(tag, "Ann", db().getEditlist(k[0], k[1])[0][0]);
			assertEquals(tag, 1, db().getLocationlistRecordCount(k[0], k[1]));
			// Loops can start within the same second, and cases are keyed to the second, so the
			// rows are removed to keep the next round from finding this one's name.
			db().deleteEditForm(k[0], k[1]);
			db().deleteLocation(k[0], k[1]);
		}
	}

	@Test
	public void exitOfAReopenedCaseRestoresItAndDropsTheMediaAddedMeanwhile() throws Exception
	{
		ActivityController<TabBarExample> tabs = newCase();
		String kept = MediaTest.takePhoto(tabs.get());
		type(tab(tabs.get(), "tab4"), R.id.feditname, "Ann");
		tab(tabs.get(), "tab1");
		// Saves the case first, so that it counts as reopened rather than new.
		leave(tabs, AlertDialog.BUTTON_POSITIVE);
		String[] k = key();

		tabs = reopen(k);
		type(tab(tabs.get(), "tab4"), R.id.feditname, "Zed");
		// Photos are named to the second.
		Thread.sleep(1100);
		String added = MediaTest.takePhoto(tabs.get());
		// Even while the case is open, the store already holds the changed name.
		assertEquals("Zed", db().getEditlist(k[0], k[1])[0][0]);

		// Exiting a reopened case restores the saved values and drops only the photo taken since
		// it was reopened.
		leave(tabs, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Ann", db().getEditlist(k[0], k[1])[0][0]);
		assertEquals(Arrays.asList(kept), db().getImage(k[1], k[0]));
		assertFalse(new File(added).exists());
		// The kept photo must still be on disk; the test then deletes it itself.
		assertTrue(new File(kept).delete());
	}

	@Test
	public void savedCaseIsListedAndReopenedWithItsValues()
	{
		ActivityController<TabBarExample> tabs = newCase();
		FirstTab rider = tab(tabs.get(), "tab4");
		type(rider, R.id.feditname, "Ann");
		type(rider, R.id.leditname, "O'Neil");
		type(rider, R.id.makeedit, "Trek");
		SecondTab place = tab(tabs.get(), "tab2");
		type(place, R.id.addrredit, "1 Main St");
		type(place, R.id.cityedit, "Springfield");
		((Spinner) place.findViewById(R.id.roadedit)).setSelection(2);
		// Lets the spinner's selection reach its listener before the tab is left.
		idle();
		ThirdTab other = tab(tabs.get(), "tab3");
		type(other, R.id.Drivernmeedit, "Bob");
		type(other, R.id.ReportNoedit, "R-9");
		tab(tabs.get(), "tab1");
		leave(tabs, AlertDialog.BUTTON_POSITIVE);
		String[] k = key();

		EditRecords edit = start(EditRecords.class, null);
		// button1 lists the saved cases. The intent's "operation" extra is what tells
		// OldRecentRecord to show them.
		click(edit, R.id.button1);
		OldRecentRecord records = next(edit, OldRecentRecord.class);
		assertEquals("oldRecords", records.getIntent().getStringExtra("operation"));
		ListView list = (ListView) records.findViewById(R.id.ListView01);
		// Each list item is the date, two spaces, then the time.
		assertEquals(k[0] + "  " + k[1], list.getAdapter().getItem(0));
		MediaTest.clickItem(list, 0);

		// Tapping the item opens the case again in a new TabBarExample, whose tabs must show every
		// stored value.
		TabBarExample reopened = next(records, TabBarExample.class);
		rider = tab(reopened, "tab4");
		assertEquals("Ann", text(rider, R.id.feditname));
		assertEquals("O'Neil", text(rider, R.id.leditname));
		assertEquals("Trek", text(rider, R.id.makeedit));
		place = tab(reopened, "tab2");
		assertEquals("1 Main St", text(place, R.id.addrredit));
		assertEquals("Springfield", text(place, R.id.cityedit));
		assertEquals(2, ((Spinner) place.findViewById(R.id.roadedit)).getSelectedItemPosition());
		other = tab(reopened, "tab3");
		assertEquals("Bob", text(other, R.id.Drivernmeedit));
		assertEquals("R-9", text(other, R.id.ReportNoedit));
	}

	/** Stands in for the device's geocoding service: every lookup finds the address a test gave. */
	@Implements(Geocoder.class)
	public static class ShadowGeocodingService
	{
		/**
		 * Static, so the shadow instance created for each Geocoder reads the address the test set.
		 * It keeps its value from one test to the next.
		 */
		static Address found;

		/** With no address given, the service cannot answer. */
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException
		{
			// Without an address the shadow throws IOException; the second position test relies on
			// this to end the lookup.
			if (found == null)
				throw new IOException("Service not available");
			// Always returns a one-element list, whatever the coordinates or maxResults.
			return Arrays.asList(found);
		}
	}

	@Test
	@Config(shadows = ShadowGeocodingService.class)
	public void currentPositionFillsThePlaceAfterTheWifiPrompt()
	{
		Address address = new Address(Locale.US);
		address.setAddressLine(0, "1 Main St");
		address.setLocality("Springfield");
		address.setAdminArea("Ohio");
		address.setCountryName("United States");
		ShadowGeocodingService.found = address;

		SecondTab place = tab(newCase().get(), "tab2");
		LocationManager lm = (LocationManager) place.getSystemService(Context.LOCATION_SERVICE);
		// With the network provider on, a fix can arrive once the listener is registered.
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		((CheckBox) place.findViewById(R.id.curpos)).setChecked(true);
		assertEquals("Please enable the wireless networks", shadowOf(dialog()).getMessage().toString());
		// Here the negative button of the prompt turns the wifi on, as the next assertion checks.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(((WifiManager) place.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());

		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(39.9);
		location.setLongitude(-83.8);
		// Sends the fix to the tab's listener; idle() then lets the geocoded result reach the
		// fields.
		shadowOf(lm).simulateLocation(location);
		idle();
		// The address field joins the address line, locality and country with newlines and ends
		// with a full stop. The admin area goes only to the state field.
		assertEquals("1 Main St\nSpringfield\nUnited States.", text(place, R.id.addrredit));
		assertEquals("Springfield", text(place, R.id.cityedit));
		assertEquals("Ohio", text(place, R.id.stateedit));
		assertEquals("United States", text(place, R.id.countryedit));
	}

	@Test
	@Config(shadows = ShadowGeocodingService.class)
	public void currentPositionEndsWhenNoAddressCanCome()
	{
		TabBarExample tabs = newCase().get();
		SecondTab place = tab(tabs, "tab2");
		CheckBox box = (CheckBox) place.findViewById(R.id.curpos);
		LocationManager lm = (LocationManager) place.getSystemService(Context.LOCATION_SERVICE);

		// With the network provider off no fix comes, so OK opens the location settings.
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		box.setChecked(true);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(tabs).getNextStartedActivity().getAction());
		// The prompt is dismissed once the settings screen is opened.
		assertFalse(dialog().isShowing());

		// A geocoding service that cannot answer ends the lookup and unticks the box.
		box.setChecked(false);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		ShadowGeocodingService.found = null;
		box.setChecked(true);
		press(AlertDialog.BUTTON_NEGATIVE);
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		// A fix with no coordinates set is enough, since the shadow ignores them.
		shadowOf(lm).simulateLocation(location);
		idle();
		assertFalse(dialog().isShowing());
		assertFalse(box.isChecked());
		// When the lookup ends, its location listener is removed, so no further fixes arrive.
		assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
		assertEquals("", text(place, R.id.addrredit));
	}

	@Test
	public void storeGivesEmptyResultsWithoutRowsAndDeletesOnlyItsOwnCase()
	{
		DBDriod db = db();
		// With no rows, an empty store returns empty arrays and lists, not null.
		assertEquals(0, db.getEditlist("1-1-2026", "9:00").length);
		assertEquals(0, db.getLocationlist("1-1-2026", "9:00").length);
		assertTrue(db.getSpecificInsurance("1-1-2026", "9:00").isEmpty());
		assertEquals(0, db.getEditForm().length);
		assertEquals(0, db.getLocationForm().length);
		assertEquals(0, db.getInsuranceForm().length);

		String[] blank = new String[16];
		Arrays.fill(blank, "");
		// Two cases on the same date, told apart only by the time.
		for (String time : new String[] { "9:00", "10:00" })
		{
			// The time is also put in the first field of each form, so a row shows which case it
			// belongs to.
			db.createEditForm("1-1-2026", time, time, "", "", "", "", "yes", "", "", "", "");
			db.createLocation("1-1-2026", time, "", "", "", time, "", "", "", "", "", "", "");
			db.createInsurance("1-1-2026", time, time, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
			// createimage takes the time, then the date, then the path.
			db.createimage(time, "1-1-2026", "/sdcard/" + time + ".jpg");
			db.createnote("1-1-2026", time, time + ".txt");
		}
		db.deleteEditForm("1-1-2026", "9:00");
		db.deleteLocation("1-1-2026", "9:00");
		db.deleteInsurance("1-1-2026", "9:00");
		// Images and notes are deleted by path or file name, not by the case key.
		db.deleteImage("/sdcard/9:00.jpg");
		db.deleteNotepad("9:00.txt");
		assertEquals(0, db.getEditlistRecordCount("1-1-2026", "9:00"));
		// Every row of the 10:00 case outlasts the deletes made for 9:00.
		assertEquals("10:00", db.getEditlist("1-1-2026", "10:00")[0][0]);
		assertEquals("10:00", db.getLocationlist("1-1-2026", "10:00")[0][3]);
		assertEquals("10:00", db.getSpecificInsurance("1-1-2026", "10:00").get(0));
		assertTrue(db.getImage("9:00", "1-1-2026").isEmpty());
		assertEquals(1, db.getImage("10:00", "1-1-2026").size());
		assertEquals(1, db.getNote("1-1-2026", "10:00").size());
	}
}
