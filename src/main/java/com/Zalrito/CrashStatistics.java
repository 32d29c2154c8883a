/*
 * Inflates the xray layout as the content of the fifth tab in Accident1's tab host, with no
 * further behaviour.
 */
package com.Zalrito;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.zennonex.BikeAccidentAttorneys.R;

public class CrashStatistics  extends Activity {
	
	Button towing,physican,xray,attorney,what,insurance;



public void onCreate(Bundle savedInstanceState) {
	
	
	super.onCreate(savedInstanceState);
	setContentView(R.layout.xray);


	}
}
