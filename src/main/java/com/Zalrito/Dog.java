/*
 * Shows the dog layout without a title bar and closes itself when the back button in that layout
 * is tapped.
 */
package com.Zalrito;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.zennonex.BikeAccidentAttorneys.R;

public class Dog  extends Activity{

	Button towing,physican,xray,attorney,what,insurance;

    

    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
    	
    	
    	super.onCreate(savedInstanceState);
    	// This must come before setContentView, which the platform enforces by throwing.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.dog);
    	Button menu=(Button)findViewById(R.id.back);
    	menu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Returns to the activity that opened this screen.
				finish();
			}
		});

		
		
		
    }
}
