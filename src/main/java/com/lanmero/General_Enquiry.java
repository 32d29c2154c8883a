/*
 * Collects an enquiry through five text fields and hands it to whichever mail app the user picks.
 * The send button reads every field at click time, builds a labelled plain-text body with one line
 * per field, and fixes the recipient and subject; the back button just closes the screen. Nothing
 * is checked or stored, so empty fields are sent as bare labels.
 */
package com.lanmero;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.zennonex.BikeAccidentAttorneys.R;

public class General_Enquiry extends Activity
{
	EditText fname,lname,phone,email_id,whathpnd;
	Button back,email;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.generalenquiry);
		fname = (EditText) findViewById(R.id.editText1);
		lname = (EditText) findViewById(R.id.editText2);
		phone = (EditText) findViewById(R.id.editText3);
		email_id = (EditText) findViewById(R.id.editText4);
		whathpnd = (EditText) findViewById(R.id.editText5);
		back = (Button) findViewById(R.id.button1);
		back.setOnClickListener(new OnClickListener(){

			public void onClick(View v)
			{
				finish();
			}});
		email = (Button)findViewById(R.id.button2);
		email.setOnClickListener(new OnClickListener(){

			public void onClick(View v)
			{
				Intent email = new Intent(Intent.ACTION_SEND);
				email.setType("text/plain");
				// EXTRA_EMAIL takes an array of addresses, hence the one-element array.
				email.putExtra(Intent.EXTRA_EMAIL, new String[] {"inquiries@lawfirm.example"});
				email.putExtra(Intent.EXTRA_SUBJECT, "General inquiry");
				// Fields are read when the button is pressed, so edits made up to that moment are
				// included; each label begins on its own line.
				email.putExtra(Intent.EXTRA_TEXT, " First name:"+fname.getText().toString()+"\n Last name:"+lname.getText().toString()+"\n Phone:"+phone.getText().toString()+
						"\n Email:\t"+email_id.getText().toString()+"\n What happened?  \t"+whathpnd.getText().toString());
				// The chooser asks the user to pick a mail app each time instead of using a
				// default handler.
				startActivity(Intent.createChooser(email, "Send mail...."));
			}});

	
	}
}
