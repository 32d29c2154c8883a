/*
 * Tests the launch path: the splash screen picks the next screen from the stored "personal" file,
 * ProceedToApp dials or proceeds, Personal stores the rider's details in preferences, and the home
 * screen's buttons and guide list open each screen. afterSplash drives one splash run and returns
 * the intent it started, and the launch test rewrites the file between runs to take each path. A
 * new case's driver-self box then copies the stored details into the rider tab.
 */
package com.zennonex.BikeAccidentAttorneys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.CheckBox;

import com.Zalrito.Accident1;
import com.Zalrito.Dog;
import com.Zalrito.Slip;
import com.Zalrito.What;
import com.Zalrito.Workers;
import com.lanmero.EditRecords;
import com.lanmero.General_Enquiry;
import com.lanmero.HomeEdit;
import com.lanmero.Personal;
import com.lanmero.ProceedToApp;
import com.lanmero.SplashScreen;
import com.lansato.FirstTab;
import com.lansato.TabBarExample;
import com.pelrevan.AboutUs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;

/** Jobs 1 to 4: the splash screen, ProceedToApp, the rider's details and the home screen. */
public class LaunchTest extends AppTest
{
	/** Touches the splash screen and waits for the screen its thread starts. */
	static Intent afterSplash() throws InterruptedException
	{
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertNull("the splash stays up until touched", shadowOf(splash).getNextStartedActivity());
		// A touch ends the splash. Its next screen is started from another thread, so the loop
		// below polls for it.
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Intent next = null;
		// Polls up to 50 times every 20 ms, about a second in all, and returns null if nothing was
		// started.
		for (int i = 0; i < 50 && next == null; i++)
		{
			Thread.sleep(20);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertTrue(splash.isFinishing());
		return next;
	}

	@Test
	public void firstLaunchOpensPersonalAndLaterOnesProceedToApp() throws Exception
	{
		Intent first = afterSplash();
		// The first-run intent has no component, so it is resolved through the package manager,
		// which must map it to Personal.
		assertEquals(Personal.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(first, 0).activityInfo.name);

		// A file that still says "false" keeps the first-run path.
		assertNull(afterSplash().getComponent());

		// Mode 0 replaces the file, so it now holds only "true".
		FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("personal", 0);
		out.write("true".getBytes());
		out.close();
		assertEquals(ProceedToApp.class.getName(), afterSplash().getComponent().getClassName());

		// An empty file is a first launch too.
		RuntimeEnvironment.getApplication().openFileOutput("personal", 0).close();
		// The first-run intent is the implicit one with this action, the same intent that resolved
		// to Personal above.
		assertEquals("com.droidnova.android.splashscreen.main", afterSplash().getAction());
	}

	@Test
	public void proceedOpensPersonalUntilItIsDoneThenHome()
	{
		ProceedToApp proceed = start(ProceedToApp.class, null);
		click(proceed, R.id.call1);
		Intent dial = shadowOf(proceed).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:555-010-0100", dial.getDataString());

		click(proceed, R.id.proceed);
		Personal personal = next(proceed, Personal.class);
		// fields and values line up by index, nine of each.
		int[] fields = { R.id.fusrnameedit, R.id.usrlnameedit, R.id.usrContatctedit, R.id.usrEmaledit, R.id.usrDrvedit,
				R.id.usrstateedit, R.id.VhcleLiceedit, R.id.Vhclemakeedit, R.id.VhcleMdledit };
		String[] values = { "Ann", "O'Neil", "555-0101", "ann@example.com", "D123", "Ohio", "BIKE1", "Trek", "FX3" };
		for (int i = 0; i < fields.length; i++)
			type(personal, fields[i], values[i]);
		click(personal, R.id.Donebtn);
		assertTrue(personal.isFinishing());
		assertEquals(HomeEdit.class.getName(), shadowOf(personal).getNextStartedActivity().getComponent().getClassName());
		// Done sets forDialog to 1, which is what sends the next proceed to HomeEdit instead of
		// Personal.
		assertEquals(1, prefs().getInt("forDialog", 0));

		click(proceed, R.id.proceed);
		next(proceed, HomeEdit.class);

		// Personal shows what it stored, and the driver-self box of a new case copies it.
		Personal again = start(Personal.class, null);
		assertEquals("O'Neil", text(again, R.id.usrlnameedit));
		FirstTab rider = tab(newCase().get(), "tab4");
		((CheckBox) rider.findViewById(R.id.driverself)).setChecked(true);
		// In the same order as values, so index i compares the same detail; the stored state ends
		// up in the Address field.
		int[] riderFields = { R.id.feditname, R.id.leditname, R.id.PHnumber, R.id.Email, R.id.DLnumber, R.id.Address,
				R.id.licensePlatedit, R.id.makeedit, R.id.modeledit };
		for (int i = 0; i < riderFields.length; i++)
			assertEquals(values[i], text(rider, riderFields[i]));
		((CheckBox) rider.findViewById(R.id.driverself)).setChecked(false);
		assertEquals("", text(rider, R.id.feditname));
		assertEquals("", text(rider, R.id.modeledit));
	}

	@Test
	public void personalCancelStoresNothing()
	{
		Personal personal = start(Personal.class, null);
		type(personal, R.id.fusrnameedit, "Ann");
		click(personal, R.id.Buttoncancel);
		assertTrue(personal.isFinishing());
		// Cancel must leave no firstname key and forDialog at its default of 0.
		assertFalse(prefs().contains("firstname"));
		assertEquals(0, prefs().getInt("forDialog", 0));
	}

	@Test
	public void homeOpensEveryScreen()
	{
		HomeEdit home = start(HomeEdit.class, null);
		click(home, R.id.button1);
		Intent newCase = shadowOf(home).getNextStartedActivity();
		assertEquals(TabBarExample.class.getName(), newCase.getComponent().getClassName());
		// The "new" operation marks a fresh case; a case reopened from the records list gets
		// "oldRecords" instead.
		assertEquals("new", newCase.getStringExtra("operation"));

		// buttons and screens line up by index.
		int[] buttons = { R.id.button2, R.id.button4, R.id.button5, R.id.button6 };
		Class<?>[] screens = { EditRecords.class, AboutUs.class, Personal.class, General_Enquiry.class };
		for (int i = 0; i < buttons.length; i++)
		{
			click(home, buttons[i]);
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}

		// The order of the guide list's items; clickOnItem(i) picks the item at index i, and
		// idle() lets its click run.
		Class<?>[] guides = { Accident1.class, Workers.class, Slip.class, Dog.class, What.class };
		for (int i = 0; i < guides.length; i++)
		{
			click(home, R.id.button3);
			shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
			idle();
			assertEquals(guides[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
