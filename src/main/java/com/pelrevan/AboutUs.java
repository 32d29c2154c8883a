/*
 * Builds a three-tab screen whose tabs embed the Inro, NoFee and Contact activities, each with a
 * text label and an icon. After the tabs are added it keeps the title TextView and icon ImageView
 * of each indicator, so the tab-change listener can restyle all three at once: the selected tab
 * gets the select background, white text and a white icon variant, the other two get unselect,
 * black text and plain icons. The initial styling matches tab1 because the first tab added is the
 * current one. A back button closes the screen.
 */
package com.pelrevan;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TextView;

import com.zennonex.BikeAccidentAttorneys.R;

public class AboutUs extends TabActivity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aboutus);
		final TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// Tab for AboutUs

		// ----------Spec for tab1

		TabHost.TabSpec spec = tabHost.newTabSpec("tab1");

		// ----------Spec for tab2

		TabHost.TabSpec spec1 = tabHost.newTabSpec("tab2");

		// ----------Spec for tab3

		TabHost.TabSpec spec2 = tabHost.newTabSpec("tab3");
		// The tab1 indicator starts with the white icon variant, matching the selected styling
		// applied below; tab2 and tab3 start with plain icons.
		spec.setIndicator(getString(R.string.aboutustab), getResources()
				.getDrawable(R.drawable.aboutuswhite))
				.setContent(new Intent(this, Inro.class));

		spec1.setIndicator(getString(R.string.why), getResources()
				.getDrawable(R.drawable.whyus))
				.setContent(new Intent(this, NoFee.class));

		spec2.setIndicator(getString(R.string.contacttab), getResources()
				.getDrawable(R.drawable.contactus))
				.setContent(new Intent(this, Contact.class));

		// Tabs are added in this order, so widget children 0, 1 and 2 are tab1, tab2 and tab3;
		// every getChildAt index below relies on that mapping.
		tabHost.addTab(spec);

		tabHost.addTab(spec1);

		tabHost.addTab(spec2);
		// TextView for TabWidget
		final TextView tv0;
		// The title and icon views exist only once the tabs are added, so these lookups must
		// follow the addTab calls.
		tv0 = (TextView) tabHost.getTabWidget().getChildAt(0)
				.findViewById(android.R.id.title);
		final TextView tv1;
		tv1 = (TextView) tabHost.getTabWidget().getChildAt(1)
				.findViewById(android.R.id.title);
		final TextView tv2;
		tv2 = (TextView) tabHost.getTabWidget().getChildAt(2)
				.findViewById(android.R.id.title);
		// ImageView for TabWidget
		final ImageView t0;
		t0 = (ImageView) tabHost.getTabWidget().getChildAt(0)
				.findViewById(android.R.id.icon);
		final ImageView t1;
		t1 = (ImageView) tabHost.getTabWidget().getChildAt(1)
				.findViewById(android.R.id.icon);
		final ImageView t2;
		t2 = (ImageView) tabHost.getTabWidget().getChildAt(2)
				.findViewById(android.R.id.icon);
		// TabWidget...............................................................

		tabHost.getTabWidget().getChildAt(0)
				.setBackgroundResource(R.drawable.select);
		// With the line above, this gives the tab1-selected look on first display, since the
		// change listener is registered later and does not fire for the initial tab.
		tabHost.getTabWidget().getChildAt(1)
				.setBackgroundResource(R.drawable.unselect);
		tabHost.getTabWidget().getChildAt(2)
				.setBackgroundResource(R.drawable.unselect);

		tv0.setTextColor(Color.WHITE);
		tv1.setTextColor(Color.BLACK);
		tv2.setTextColor(Color.BLACK);

		// Called with the tag of the newly selected tab; each branch sets all three backgrounds,
		// icons and colors, so the result never depends on the previous tab. Choosing tab3, for
		// example, gives children 0 and 1 unselect, black text and plain icons, and child 2
		// select, white text and the contactuswhite icon.
		tabHost.setOnTabChangedListener(new OnTabChangeListener() {
			public void onTabChanged(String tabId) {
				if (tabId.equals("tab1")) {
					tabHost.getTabWidget().getChildAt(0)
							.setBackgroundResource(R.drawable.select);
					tabHost.getTabWidget().getChildAt(1)
							.setBackgroundResource(R.drawable.unselect);

					tabHost.getTabWidget().getChildAt(2)
							.setBackgroundResource(R.drawable.unselect);

					t0.setImageResource(R.drawable.aboutuswhite);

					t1.setImageResource(R.drawable.whyus);

					t2.setImageResource(R.drawable.contactus);

					tv0.setTextColor(Color.WHITE);
					tv1.setTextColor(Color.BLACK);
					tv2.setTextColor(Color.BLACK);

				}
				if (tabId.equals("tab2")) {
					tabHost.getTabWidget().getChildAt(0)
							.setBackgroundResource(R.drawable.unselect);
					tabHost.getTabWidget().getChildAt(1)
							.setBackgroundResource(R.drawable.select);

					tabHost.getTabWidget().getChildAt(2)
							.setBackgroundResource(R.drawable.unselect);

					// The plain aboutus icon replaces aboutuswhite, undoing the tab1-selected
					// variant.
					t0.setImageResource(R.drawable.aboutus);

					t1.setImageResource(R.drawable.whyuswhite);

					t2.setImageResource(R.drawable.contactus);

					tv0.setTextColor(Color.BLACK);
					tv1.setTextColor(Color.WHITE);
					tv2.setTextColor(Color.BLACK);

				}

				else if (tabId.equals("tab3")) {
					tabHost.getTabWidget().getChildAt(0)
							.setBackgroundResource(R.drawable.unselect);
					tabHost.getTabWidget().getChildAt(1)
							.setBackgroundResource(R.drawable.unselect);

					tabHost.getTabWidget().getChildAt(2)
							.setBackgroundResource(R.drawable.select);

					t0.setImageResource(R.drawable.aboutus);

					t1.setImageResource(R.drawable.whyus);

					t2.setImageResource(R.drawable.contactuswhite);

					tv0.setTextColor(Color.BLACK);
					tv1.setTextColor(Color.BLACK);
					tv2.setTextColor(Color.WHITE);

				}
			}
		});
		// The view with id back is held as menu; pressing it finishes this tab screen.
		Button menu = (Button) findViewById(R.id.back);
		menu.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
	}

}
