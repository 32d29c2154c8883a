/*
 * Shows the same whattodo12 layout that OhioLaws uses, but as a standalone screen without a title
 * bar that closes when its back button is tapped.
 */
package com.Zalrito;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.zennonex.BikeAccidentAttorneys.R;

public class What  extends Activity {
	
	Button towing,physican,xray,attorney,what,insurance;

	

	public void onCreate(Bundle savedInstanceState) {
			
			
			super.onCreate(savedInstanceState);
			// This is requested before setContentView, as the platform requires.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.whattodo12);
			Button menu=(Button)findViewById(R.id.back);
	    	menu.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					finish();
				}
			});

		
			}
	}
