/*
 * Wires the home screen's buttons. The first opens TabBarExample with the "new" operation for a
 * fresh case, and four others each open one screen through open. The third shows a list dialog of
 * accident kinds, and a tap on a kind starts the matching guide screen.
 */
package com.lanmero;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.Zalrito.Accident1;
import com.Zalrito.Dog;
import com.Zalrito.Slip;
import com.Zalrito.What;
import com.Zalrito.Workers;
import com.lansato.TabBarExample;
import com.pelrevan.AboutUs;
import com.zennonex.BikeAccidentAttorneys.R;

/**
 * The home screen: a new case, the saved cases, the guides, about us, the rider's details and the
 * general enquiry.
 */
public class HomeEdit extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home1);

		findViewById(R.id.button1).setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent = new Intent(HomeEdit.this, TabBarExample.class);
				intent.putExtra("operation", "new");
				startActivity(intent);
			}
		});
		open(R.id.button2, EditRecords.class);
		open(R.id.button4, AboutUs.class);
		open(R.id.button5, Personal.class);
		open(R.id.button6, General_Enquiry.class);

		// One guide for each kind of accident, in the order of the choices.
		final Class<?>[] guides = { Accident1.class, Workers.class, Slip.class, Dog.class, What.class };
		// Labels are in the same order as guides, because the dialog hands back only the index of
		// the tapped label. Tapping the third label, index 2, starts Slip.
		final CharSequence[] items = { getString(R.string.motor), getString(R.string.workers),
				getString(R.string.slip), getString(R.string.dog), getString(R.string.other) };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.Accidentinfoguidbutton));
		builder.setItems(items, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int item)
			{
				startActivity(new Intent(HomeEdit.this, guides[item]));
			}
		});
		// Built once in onCreate and reused, so each press of the button shows the same dialog.
		final AlertDialog dialog = builder.create();
		findViewById(R.id.button3).setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				dialog.show();
			}
		});
	}

	/**
	 * Ties a button to starting one screen with a plain intent and no extras; screen is final so
	 * the listener can use it.
	 */
	private void open(int button, final Class<?> screen)
	{
		findViewById(button).setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				startActivity(new Intent(HomeEdit.this, screen));
			}
		});
	}
}
