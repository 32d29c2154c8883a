package com.zennonex.BikeAccidentAttorneys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost;

import com.lansato.FirstTab;
import com.lansato.TabBarExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest
{
	@Test
	public void newCase()
	{
		Intent i = new Intent().putExtra("operation", "new");
		TabBarExample tabs = Robolectric.buildActivity(TabBarExample.class, i).setup().get();
		TabHost host = (TabHost) tabs.findViewById(android.R.id.tabhost);
		assertEquals(4, host.getTabWidget().getChildCount());
		host.setCurrentTabByTag("tab4");
		FirstTab first = (FirstTab) tabs.getLocalActivityManager().getActivity("tab4");
		assertNotNull(first);
	}
}
