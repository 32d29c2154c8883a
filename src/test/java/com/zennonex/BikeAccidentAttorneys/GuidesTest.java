/*
 * Tests the guide screens and about us: which tab is styled as chosen, back buttons that finish a
 * screen, and the intents started by links and contact buttons. show switches a TabActivity to a
 * tab by tag and returns the activity that tab hosts. opened clicks a view and returns the started
 * intent's action and data, joined by a space. CaseTest.assertChosen is reused with each screen's
 * own pair of drawables.
 */
package com.zennonex.BikeAccidentAttorneys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.widget.TabHost;

import com.Zalrito.Accident1;
import com.Zalrito.Dog;
import com.Zalrito.FAQ;
import com.Zalrito.Slip;
import com.Zalrito.What;
import com.Zalrito.Workers;
import com.pelrevan.AboutUs;
import com.pelrevan.Contact;

import org.junit.Test;

/** Jobs 14 and 15: the guides, and about us with its contacts. */
public class GuidesTest extends AppTest
{
	static Activity show(TabActivity tabs, String tag)
	{
		// idle() lets the tab change finish, so the newly shown tab's activity can be fetched by
		// its tag.
		tabHost(tabs).setCurrentTabByTag(tag);
		idle();
		return tabs.getLocalActivityManager().getActivity(tag);
	}

	static String opened(Activity from, int button)
	{
		click(from, button);
		// getNextStartedActivity removes the intent it returns, so each click is checked against
		// its own start.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent.getAction() + " " + intent.getDataString();
	}

	@Test
	public void accidentGuideStylesTheChosenOfItsFiveTabs()
	{
		Accident1 guide = start(Accident1.class, null);
		TabHost host = tabHost(guide);
		assertEquals(5, host.getTabWidget().getTabCount());
		// The accident guide marks tabs with the email and uc_nav_bar drawables instead of select
		// and unselect.
		CaseTest.assertChosen(host.getTabWidget(), 0, R.drawable.email, R.drawable.uc_nav_bar);
		assertTrue(show(guide, "tab3") instanceof FAQ);
		CaseTest.assertChosen(host.getTabWidget(), 2, R.drawable.email, R.drawable.uc_nav_bar);
		click(guide, R.id.back);
		assertTrue(guide.isFinishing());
	}

	@Test
	public void guidePagesGoBackAndOpenTheirWebPages()
	{
		// Every page's back button must finish it.
		for (Class<? extends Activity> page : new Class[] { Dog.class, Slip.class, Workers.class, What.class })
		{
			Activity screen = start(page, null);
			click(screen, R.id.back);
			assertTrue(screen.isFinishing());
		}
		// On these pages a text view acts as the link and opens a web page.
		assertEquals(Intent.ACTION_VIEW + " http://www.utah.gov/government/utahlaws.html", opened(start(Slip.class, null), R.id.textView3));
		assertEquals(Intent.ACTION_VIEW + " http://www.azleg.gov/ArizonaRevisedStatutes.asp?Title=28",
				opened(start(Workers.class, null), R.id.textView2));
	}

	@Test
	public void aboutUsContactDialsOpensTheSiteAndFourMapSearches()
	{
		AboutUs about = start(AboutUs.class, null);
		TabHost host = tabHost(about);
		assertEquals(3, host.getTabWidget().getTabCount());
		CaseTest.assertChosen(host.getTabWidget(), 0, R.drawable.select, R.drawable.unselect);
		Activity contact = show(about, "tab3");
		assertTrue(contact instanceof Contact);
		CaseTest.assertChosen(host.getTabWidget(), 2, R.drawable.select, R.drawable.unselect);

		click(contact, R.id.button6);
		// The intent is read from the hosting AboutUs, where the tab's starts are recorded.
		Intent dial = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:555-010-0100", dial.getAction() + " " + dial.getDataString());
		click(contact, R.id.button7);
		assertEquals("http://www.lawfirm.example/", shadowOf(about).getNextStartedActivity().getDataString());
		int[] offices = { R.id.button1, R.id.button2, R.id.button3, R.id.button4 };
		String[] places = { "100+Example+Rd.", "200+Sample+Ave.", "300+Placeholder+St.", "400+Demo+Dr." };
		for (int i = 0; i < offices.length; i++)
		{
			click(contact, offices[i]);
			Intent map = shadowOf(about).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, map.getAction());
			// Each office opens a map search whose query begins with its street, with + in place
			// of spaces; the rest of the query is not checked.
			assertTrue(map.getDataString(), map.getDataString().startsWith("geo:0,0?q=" + places[i]));
		}
		click(about, R.id.back);
		assertTrue(about.isFinishing());
	}
}
