/*
 * Offers two choices: dial a fixed number, or continue into the app. Continuing reads the integer
 * "forDialog" from the private "myPrefs" preferences on each press, opening Personal when it is 0
 * or missing and HomeEdit otherwise. This screen stays on the back stack in both cases.
 */
package com.lanmero;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.zennonex.BikeAccidentAttorneys.R;

public class ProceedToApp extends Activity
{
	Button call, proceed;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.proceedtoapp);

		// Initialize MyPref
		final SharedPreferences myPrefs = getSharedPreferences("myPrefs",MODE_PRIVATE);

		call = (Button) findViewById(R.id.call1);
		proceed = (Button) findViewById(R.id.proceed);
		
		
		
		call.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent = new Intent();
				// ACTION_DIAL only fills in the dialer, so the user still confirms the call and no
				// call permission is needed.
				intent.setAction(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:555-010-0100"));
				startActivity(intent);
			}
		});
	
		proceed.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{

				// The default of 0 makes a missing key behave like a stored 0; a stored 1, for
				// example, sends the user to HomeEdit.
				int dialogCheck = myPrefs.getInt("forDialog", 0);
				if (dialogCheck == 0)
				{
					Intent intent = new Intent(ProceedToApp.this, Personal.class);
					startActivity(intent);
				}
				else
				{
					Intent intent = new Intent(ProceedToApp.this, HomeEdit.class);
					startActivity(intent);
				}
			}
		});
	}
}
