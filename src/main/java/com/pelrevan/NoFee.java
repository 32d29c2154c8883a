/*
 * Inflates a static layout and keeps a reference to one of its text views; nothing else is set up.
 */
package com.pelrevan;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zennonex.BikeAccidentAttorneys.R;

public class NoFee extends Activity {
	
	
	TextView contact;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nofee);
		contact=(TextView)findViewById(R.id.TextView01);
		
	}
}
