/*
 * Shows a panel-selection screen with two working buttons: one simply closes the screen, the other
 * opens OldRecentRecord and then closes this screen. The intent's "operation" extra is chosen from
 * flag, which starts as "oldRecords"; under "personal" it also carries eleven entries of str as
 * separately named extras. Both handlers call finish, so backing out of OldRecentRecord does not
 * return here.
 */
package com.lanmero;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.zennonex.BikeAccidentAttorneys.R;
import com.oldrecord.OldRecentRecord;

/**
 * This class is used to select the panel to be edited
 */
public class EditRecords extends Activity
{
	Button btnmotor, btnworkers, btnslip, btndog, btnother, btnhome;
	private static final String TAG = "Open";
	String flag = "oldRecords";
	String flag1 = "new";
	boolean b1;
	/**
	 * Sized for fourteen entries, but only indices 0 to 10 are read, each copied into one named
	 * extra in the "personal" branch.
	 */
	String str[] = new String[14];
	String hai;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.editrecords);



		btnhome = (Button) findViewById(R.id.button3);
		btnhome.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});

		btnmotor = (Button) findViewById(R.id.button1);
		btnmotor.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// Only the first matching branch adds extras; any other flag value starts
				// OldRecentRecord with no "operation" extra at all.
				Intent intent = new Intent(EditRecords.this, OldRecentRecord.class);
				if (flag.equals("oldRecords"))
				{
					intent.putExtra("operation", "oldRecords");
				}

				else if (flag.equals("personal"))
				{
					intent.putExtra("operation", "personal");
					intent.putExtra("firstname1", str[0]);
					intent.putExtra("lastname1", str[1]);
					intent.putExtra("dlno1", str[4]);
					intent.putExtra("phno1", str[2]);
					intent.putExtra("email1", str[3]);
					intent.putExtra("state1", str[5]);
					intent.putExtra("LicensePlate1", str[6]);
					intent.putExtra("InsuranceCompany1", str[9]);
					intent.putExtra("PolicyNumber1", str[10]);
					intent.putExtra("VehicleMake1", str[7]);
					intent.putExtra("PassengerNews1", str[8]);
				}
				startActivity(intent);
				// Finishing right after the start removes this screen from the back stack.
				finish();
			}
		});
	}
}
