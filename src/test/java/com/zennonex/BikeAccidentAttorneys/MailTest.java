/*
 * Tests the mails the app builds: the case report sent from a case's Mail button through
 * MyEmailClass, and the general enquiry. Each send starts a chooser, and mail takes out the mail
 * intent carried in its EXTRA_INTENT. fill types a fixed set of values across three tabs, and
 * assertHoldsTheCase looks for them in the report text. The cases covered are a filled case whose
 * photo goes along as a zip, an empty case, a case saved only by switching tabs, a new case after
 * a saved one, and a reopened case.
 */
package com.zennonex.BikeAccidentAttorneys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.lanmero.General_Enquiry;
import com.lansato.MyEmailClass;
import com.lansato.TabBarExample;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.FileInputStream;
import java.util.zip.ZipInputStream;

/** Jobs 11 and 13: mailing the case, and the general enquiry. */
public class MailTest extends AppTest
{
	/** The mail that the chooser the screen opened would send. */
	static Intent mail(Activity screen)
	{
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual send intent in EXTRA_INTENT.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/** Fills the three forms of the case through its tabs. */
	static void fill(TabBarExample tabs)
	{
		// Each call selects its tab first, so moving to another tab saves the one before it.
		type(tab(tabs, "tab4"), R.id.feditname, "Ann");
		type(tab(tabs, "tab4"), R.id.leditname, "O'Neil");
		type(tab(tabs, "tab2"), R.id.cityedit, "Springfield");
		type(tab(tabs, "tab3"), R.id.Drivernmeedit, "Bob");
		type(tab(tabs, "tab3"), R.id.ReportNoedit, "R-9");
	}

	/** Mails the case from TabBarExample's Mail button; the system pauses the case's screen first. */
	static Intent mailCase(ActivityController<TabBarExample> tabs)
	{
		click(tabs.get(), R.id.mail1);
		// The pause lets the tab shown last save its fields, since fill ends on tab3 without
		// leaving it.
		tabs.pause();
		return mail(next(tabs.get(), MyEmailClass.class));
	}

	static void assertHoldsTheCase(String text)
	{
		// The labels, tabs and spaces must match how the report writes each field.
		assertTrue(text, text.contains("First name:Ann"));
		assertTrue(text, text.contains("Last name:O'Neil"));
		assertTrue(text, text.contains("City: \tSpringfield"));
		assertTrue(text, text.contains("Driver:\tBob"));
		assertTrue(text, text.contains("Report number:\tR-9"));
	}

	@Test
	public void mailHoldsTheCaseAndAZipOfItsMedia() throws Exception
	{
		ActivityController<TabBarExample> tabs = newCase();
		String photo = MediaTest.takePhoto(tabs.get());
		fill(tabs.get());
		Intent mail = mailCase(tabs);
		assertArrayEquals(new String[] { "reports@lawfirm.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertHoldsTheCase(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
		// The date line holds the first part of the case key.
		assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Date:\t" + key()[0]));

		Uri zip = mail.getParcelableExtra(Intent.EXTRA_STREAM);
		// The zip is always written to this one sdcard path.
		assertEquals("/sdcard/zipfiles.ZIP", zip.getPath());
		ZipInputStream entries = new ZipInputStream(new FileInputStream(zip.getPath()));
		// The zip's only entry is named by the photo's path as it was given.
		assertEquals(photo, entries.getNextEntry().getName());
		assertNull(entries.getNextEntry());
		entries.close();
	}

	@Test
	public void mailOfAnEmptyCaseHasBlankFieldsAndNoAttachment()
	{
		Intent mail = mailCase(newCase());
		String text = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		// An empty field leaves its label followed straight by a newline.
		assertTrue(text, text.contains("First name:\n"));
		assertTrue(text, text.contains("Driver:\t\n"));
		// With no media, no attachment is set.
		assertNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void mailOfANewCaseHoldsWhatItsTabsSaved()
	{
		ActivityController<TabBarExample> tabs = newCase();
		type(tab(tabs.get(), "tab4"), R.id.feditname, "Ann");
		type(tab(tabs.get(), "tab3"), R.id.Drivernmeedit, "Bob");
		tab(tabs.get(), "tab1");
		String text = mailCase(tabs).getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		assertTrue(text, text.contains("First name:Ann"));
		assertTrue(text, text.contains("Driver:\tBob"));
	}

	@Test
	public void mailOfANewCaseHoldsNoPlaceOfAnEarlierCase() throws Exception
	{
		ActivityController<TabBarExample> tabs = newCase();
		fill(tabs.get());
		leave(tabs, AlertDialog.BUTTON_POSITIVE);
		// Cases are keyed to the second.
		Thread.sleep(1100);
		String text = mailCase(newCase()).getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		// A fresh case shows an empty city, so the place saved for the earlier case does not carry
		// over.
		assertTrue(text, text.contains("City: \t\n"));

		Thread.sleep(1100);
		tabs = newCase();
		type(tab(tabs.get(), "tab4"), R.id.feditname, "Cy");
		tab(tabs.get(), "tab1");
		text = mailCase(tabs).getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		assertTrue(text, text.contains("First name:Cy"));
		// Even after a name is typed and saved in a third case, its city stays empty.
		assertTrue(text, text.contains("City: \t\n"));
	}

	@Test
	public void mailOfAReopenedCaseHoldsItsSavedValues()
	{
		ActivityController<TabBarExample> tabs = newCase();
		fill(tabs.get());
		leave(tabs, AlertDialog.BUTTON_POSITIVE);
		// The reopened case's report must hold every value the first case saved.
		tabs = reopen(key());
		assertHoldsTheCase(mailCase(tabs).getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
	}

	@Test
	public void generalEnquiryMailsTheTypedFields()
	{
		General_Enquiry enquiry = start(General_Enquiry.class, null);
		type(enquiry, R.id.editText1, "Ann");
		type(enquiry, R.id.editText2, "O'Neil");
		type(enquiry, R.id.editText3, "555-0101");
		type(enquiry, R.id.editText4, "ann@example.com");
		type(enquiry, R.id.editText5, "A car turned into my lane");
		click(enquiry, R.id.button2);
		Intent mail = mail(enquiry);
		assertArrayEquals(new String[] { "inquiries@lawfirm.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// The enquiry text is checked in full, with its leading spaces and tabs.
		assertEquals(" First name:Ann\n Last name:O'Neil\n Phone:555-0101\n Email:\tann@example.com\n What happened?  \tA car turned into my lane",
				mail.getStringExtra(Intent.EXTRA_TEXT));
		// button1 finishes the screen.
		click(enquiry, R.id.button1);
		assertTrue(enquiry.isFinishing());
	}
}
