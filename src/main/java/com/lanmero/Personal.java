package com.lanmero;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.zennonex.BikeAccidentAttorneys.R;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The rider's own details. They are kept in "myPrefs" under the keys FirstTab's "driver self" box
 * reads, and once stored the splash screen no longer opens this screen first.
 */
public class Personal extends Activity
{
	static final String[] KEYS = { "firstname", "lastname", "contactNumber", "email", "driverLicense", "state",
			"licensePlate", "make", "model" };
	static final int[] FIELDS = { R.id.fusrnameedit, R.id.usrlnameedit, R.id.usrContatctedit, R.id.usrEmaledit,
			R.id.usrDrvedit, R.id.usrstateedit, R.id.VhcleLiceedit, R.id.Vhclemakeedit, R.id.VhcleMdledit };
	Button done, cancel;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newpersonal);
		final SharedPreferences myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
		for (int i = 0; i < KEYS.length; i++)
			((EditText) findViewById(FIELDS[i])).setText(myPrefs.getString(KEYS[i], ""));

		done = (Button) findViewById(R.id.Donebtn);
		done.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				SharedPreferences.Editor prefsEditor = myPrefs.edit();
				for (int i = 0; i < KEYS.length; i++)
					prefsEditor.putString(KEYS[i], ((EditText) findViewById(FIELDS[i])).getText().toString());
				// From now on ProceedToApp goes home instead of here.
				prefsEditor.putInt("forDialog", 1);
				prefsEditor.commit();
				// SplashScreen reads this file; "true" ends the first-run path.
				try
				{
					FileOutputStream out = openFileOutput("personal", 0);
					out.write("true".getBytes());
					out.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				startActivity(new Intent(Personal.this, HomeEdit.class));
				finish();
			}
		});
		cancel = (Button) findViewById(R.id.Buttoncancel);
		cancel.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});
	}
}
