/*
 * Shows contact options as buttons that each hand a fixed URI to another app through an intent:
 * one opens the dialer with a phone number, one opens the website, and four open office addresses
 * as map searches. Nothing is shared between handlers; each builds its own intent at click time.
 */
package com.pelrevan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.zennonex.BikeAccidentAttorneys.R;

public class Contact extends Activity {
	TextView txt0;
	Button callourlawfrim, locateoffice1, websiteicon, locateoffice2,
			locateoffice3, locateoffice4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact1);

		callourlawfrim = (Button) findViewById(R.id.button6);
		callourlawfrim.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent dial = new Intent();
				// ACTION_DIAL pre-fills the number; the user still places the call.
				dial.setAction(Intent.ACTION_DIAL);
				dial.setData(Uri.parse("tel:555-010-0100"));
				startActivity(dial);

			}

		});
		websiteicon = (Button) findViewById(R.id.button7);
		websiteicon.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent website = new Intent();
				// ACTION_VIEW on an http URI is handled by whichever browser the device resolves.
				website.setAction(Intent.ACTION_VIEW);
				website.setData(Uri.parse("http://www.lawfirm.example/"));
				startActivity(website);

			}

		});
		locateoffice1 = (Button) findViewById(R.id.button1);
		locateoffice1.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent locateoffice = new Intent();
				locateoffice.setAction(Intent.ACTION_VIEW);
				// A geo URI with 0,0 coordinates and a q parameter asks a maps app to search for
				// the address text, with plus signs standing for spaces; the other parameters are
				// left for the maps app to interpret.
				locateoffice.setData(Uri.parse("geo:0,0?q=100+Example+Rd.,+Suite+100+Springfield,+State+00001&hl=en&t=m&z=16"));
				startActivity(locateoffice);

			}

		});

		// The remaining office buttons repeat this pattern, differing only in the address inside
		// the query.
		locateoffice2 = (Button) findViewById(R.id.button2);
		locateoffice2.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent locateoffice = new Intent();
				locateoffice.setAction(Intent.ACTION_VIEW);
				locateoffice.setData(Uri.parse("geo:0,0?q=200+Sample+Ave.,+Suite+200+Riverton,+State+00002&hl=en&t=m&z=16"));
				startActivity(locateoffice);

			}

		});
		locateoffice3 = (Button) findViewById(R.id.button3);
		locateoffice3.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent locateoffice = new Intent();
				locateoffice.setAction(Intent.ACTION_VIEW);
				locateoffice.setData(Uri.parse("geo:0,0?q=300+Placeholder+St.,+Lakeview,+State+00003&hl=en&t=m&z=16"));
				startActivity(locateoffice);

			}

		});
		locateoffice4 = (Button) findViewById(R.id.button4);
		locateoffice4.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent locateoffice = new Intent();
				locateoffice.setAction(Intent.ACTION_VIEW);
				locateoffice.setData(Uri.parse("geo:0,0?q=400+Demo+Dr.,+Suite+400+Hillside,+State+00004&hl=en&t=m&z=16"));
				startActivity(locateoffice);

			}

		});

	}
}
