/*
 * Only inflates a static layout without a title bar; no views are looked up and no handlers are
 * attached, and AboutUs shows it as its first tab.
 */
package com.pelrevan;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zennonex.BikeAccidentAttorneys.R;

public class Inro extends Activity {
	TextView calltext;
	Button callourlawfrim, locateoffice, websiteicon;

	@Override
		protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.inro);
	}

}
