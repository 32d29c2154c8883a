/*
 * Shows the workers layout without a title bar; its back button closes the screen, and tapping one
 * text view opens a fixed web page in whichever app handles viewing links.
 */
package com.Zalrito;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zennonex.BikeAccidentAttorneys.R;

public class Workers extends Activity {
	
	
	Button towing,physican,xray,attorney,what,insurance;
	TextView txt;
	/** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
    	
    	
    	super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.workers);
	
		Button menu=(Button)findViewById(R.id.back);
    	menu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
    	
    	// The layout must hold textView2, because a missing view leaves txt null and the
    	// setOnClickListener call throws.
    	txt=(TextView)findViewById(R.id.textView2);
    	txt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An implicit ACTION_VIEW intent carrying an http address lets the system choose a
				// browser; startActivity throws if no installed app can handle it.
				Intent website = new Intent();
			      website.setAction(Intent.ACTION_VIEW);
			      website.setData(Uri.parse("http://www.azleg.gov/ArizonaRevisedStatutes.asp?Title=28"));
			      startActivity(website);
				
			}
		});
    	
    }
}
