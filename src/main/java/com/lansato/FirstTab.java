/*
 * Edits the first tab of an accident report: driver name, license, phone, email, vehicle make,
 * model, plate, address and an injured yes/no flag. Fields come from intent extras, or from stored
 * profile preferences when the "driverself" box is checked. onPause saves the form to DBDriod
 * under the date/time key from "myPrefs", inserting or updating, and sets the "database"
 * preference. When the back dialog's Exit button was used or the "HomeExit" preference is "Avoid",
 * onPause then undoes the session. For a "new" report it deletes every record and media file for
 * the key, and for "oldrecords" it writes back snapshots from StoreAllClassData and deletes the
 * media listed in StoreMediaInformation.
 */
package com.lansato;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.zennonex.BikeAccidentAttorneys.R;

import java.io.File;
import java.util.ArrayList;

public class FirstTab extends Activity
{
	RadioGroup rg1,rg2,rg3;
	RadioButton Yes,No;
	CheckBox driverself;
	EditText feditname,leditname,DLnumber,PHnumber,Email,licensePlate,vehicleMake,vehiclemodel;
	RelativeLayout ab;
	EditText address;
	Button clear,Done,add,delete;			
	/**
	 * Defaults to "yes"; changed by the radio buttons or restored from the "injured" extra, and
	 * stored unescaped.
	 */
	String injured="yes";
	ImageView Driver,Injury,Witness;	
	private static final String CLASS_TAG = "Validate";				
	public static final String DATABASE_NAME = "Motor.db";							
	public static final int INVALID_TEXT_COLOR = Color.RED;	// Color of text when data is invalid							
	public static final int VALID_TEXT_COLOR = Color.BLACK; // Color of text when data is valid												
	public static boolean dbstatus = false;		
	public static final String USER_TABLE_NAME = "motor_personal";
	public Context context;
	String[] str = new String[10];
	ArrayList<String> firstnameArray=new ArrayList<String>();
	SQLiteDatabase db;
	String operation,time1,date1;
	SharedPreferences myPrefs;
	SharedPreferences.Editor prefsEditor;
	DBDriod droid;
	String firstname;
	/**
	 * Set to "Exit" only by the dialog's Exit button just before finish(), so the onPause that
	 * follows takes the discard path.
	 */
	String exitFlag ="";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newmain);  
		myPrefs = getSharedPreferences("myPrefs",Context.MODE_PRIVATE);
		prefsEditor = myPrefs.edit();		
		// The "database" flag is reset on every create. onPause sets it back to true after each
		// save.
		prefsEditor.putBoolean("database", false);
		prefsEditor.commit();
		// "new" and "oldrecords" select the rollback branch in onPause; the default "" matches
		// neither, so nothing is rolled back.
		operation = myPrefs.getString("operation", "");
		time1 = myPrefs.getString("time","time");
		date1 = myPrefs.getString("date", "date");
		Yes=(RadioButton) findViewById(R.id.radio0);
		No=(RadioButton) findViewById(R.id.radio1);
		rg1=(RadioGroup) findViewById(R.id.radioGroup1);
		droid = new DBDriod(this);
		feditname=(EditText) findViewById(R.id.feditname);
		leditname=(EditText) findViewById(R.id.leditname);
		DLnumber=(EditText) findViewById(R.id.DLnumber);
		PHnumber=(EditText) findViewById(R.id.PHnumber);
		Email=(EditText) findViewById(R.id.Email);
		vehiclemodel=(EditText) findViewById(R.id.modeledit);
		vehicleMake=(EditText) findViewById(R.id.makeedit);		
		licensePlate=(EditText) findViewById(R.id.licensePlatedit);
		driverself = (CheckBox)findViewById(R.id.driverself);
		address=(EditText) findViewById(R.id.Address);		
		Bundle bundle = this.getIntent().getExtras();
		// Checking copies nine profile values into the fields, with the "state" preference going
		// into the address field; unchecking clears all nine, including text loaded from extras.
		driverself.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {					
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
			{
				if(isChecked)
				{
					String firsname = myPrefs.getString("firstname", "");
					String lastname = myPrefs.getString("lastname", "");
					String drivernumber = myPrefs.getString("driverLicense","");
					String phonenumber = myPrefs.getString("contactNumber","");
					String emailid = myPrefs.getString("email","");
					String licenseplate = myPrefs.getString("licensePlate","");
					String make = myPrefs.getString("make","");
					String model = myPrefs.getString("model","");
					String addresses = myPrefs.getString("state","");
					feditname.setText(firsname);
					leditname.setText(lastname);
					DLnumber.setText(drivernumber);
					PHnumber.setText(phonenumber);
					Email.setText(emailid);
					vehiclemodel.setText(model);
					vehicleMake.setText(make);
					licensePlate.setText(licenseplate);
					address.setText(addresses);
					prefsEditor.commit();
				}
				else
				{
					feditname.setText("");
					leditname.setText("");
					DLnumber.setText("");
					PHnumber.setText("");
					Email.setText("");
					vehiclemodel.setText("");
					vehicleMake.setText("");
					licensePlate.setText("");
					address.setText("");
				}					
			}
		});
		 			     		 
		if(bundle != null)
		{
			feditname.setText(bundle.getString("firstname1"));
			leditname.setText(bundle.getString("lastname1"));
			DLnumber.setText(bundle.getString("dlno1"));
			PHnumber.setText(bundle.getString("phno1"));
			Email.setText(bundle.getString("email1"));
			vehiclemodel.setText(bundle.getString("vehiclemodel"));
			vehicleMake.setText(bundle.getString("vehiclemake"));
			licensePlate.setText(bundle.getString("licenseplate"));
			address.setText(bundle.getString("address"));
			System.out.println("MY CHECK"+operation);
			// The radio group is restored only for old records; an "injured" value other than yes
			// or no, ignoring case, leaves the default "yes".
			if(operation.equals("oldrecords"))
			{
				if(bundle.getString("injured").equalsIgnoreCase("yes"))
				{
					rg1.check(R.id.radio0);
					injured="yes";
				}				
				if(bundle.getString("injured").equalsIgnoreCase("no"))
				{
					rg1.check(R.id.radio1);
					injured="no";
				}				
			}
		}				
		// Only these clicks keep injured in step with the radio group; rg1 is never read back.
		Yes.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				injured="yes";
			}
		});		
		No.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				injured="no";			
			}
		});
	}
	@Override
    protected void onPause() 
	{		
		super.onPause();
		// The count picks insert or update, keeping one form row per date/time key. Each text
		// value has single quotes doubled, so "O'Neil" is saved as "O''Neil".
		int count = droid.getEditlistRecordCount(date1, time1);
			if(count==0)
			{
				droid.createEditForm(date1, time1, feditname.getText().toString().replace("'","''"), leditname.getText().toString().replace("'","''"),DLnumber.getText().toString().replace("'","''"), PHnumber.getText().toString().replace("'","''"),Email.getText().toString().replace("'","''") , injured,vehicleMake.getText().toString().replace("'","''"),vehiclemodel.getText().toString().replace("'","''"),licensePlate.getText().toString().replace("'","''"),address.getText().toString().replace("'","''"));
			}				
			else
			{
				droid.updateEditFormContent(date1, time1, date1, time1, feditname.getText().toString().replace("'","''"), leditname.getText().toString().replace("'","''"),DLnumber.getText().toString().replace("'","''"), PHnumber.getText().toString().replace("'","''"), Email.getText().toString().replace("'","''"), injured,vehicleMake.getText().toString().replace("'","''"),vehiclemodel.getText().toString().replace("'","''"),licensePlate.getText().toString().replace("'","''"),address.getText().toString().replace("'","''"));
			}
			// onCreate resets this flag to false, so it is true only once a save has run.
			prefsEditor.putBoolean("database", true);
			prefsEditor.commit();

		String checkHomeExit = myPrefs.getString("HomeExit","");
		// endsWith("Exit") matches the "Exit" set by the dialog; either condition alone triggers
		// the rollback.
		if(exitFlag.endsWith("Exit") || checkHomeExit.equals("Avoid"))
		{
			if(operation.equals("new"))
			{
				// discard everything recorded for this unsaved report
				File file = null,file2 =null,file3 = null,file4 = null;
			    ArrayList<String> note1 = new ArrayList<String>();
				ArrayList<String> image1 = new ArrayList<String>();
				ArrayList<String> recoder1 = new ArrayList<String>();
				ArrayList<String> drawing1 = new ArrayList<String>();
				note1=droid.getNote(date1, time1);
				image1=droid.getImage(time1, date1);
				recoder1 = droid.getmusic(date1, time1);
				drawing1=droid.getdraw(date1, time1);
				// Image entries are full paths, while audio, note and drawing entries are bare
				// names joined to fixed folders; in each loop the database row is deleted before
				// the file.
				for(int i=0;i<image1.size();i++)
				{
				   file = new File(image1.get(i));
				   droid.deleteImage(image1.get(i));
				   file.delete();
				}
				for(int j=0;j<recoder1.size();j++)
				{
				  file2 = new File("/sdcard/com.hascode.recorder/"+ recoder1.get(j));				
				  droid.deleteAudio(recoder1.get(j));
				  file2.delete();
				}
				for(int k=0;k<note1.size();k++)
				{
				  file3 = new File("/sdcard/Notes/"+ note1.get(k));				
				  droid.deleteNotepad(note1.get(k));
				  file3.delete();
				}
				for(int n =0;n<drawing1.size();n++)
				{
				  file4 = new File("/sdcard/Drawings/"+ drawing1.get(n));				
				  droid.deleteDrawing(drawing1.get(n));
				  file4.delete();
				}
				// With the media gone, the form, insurance and location rows for the key are
				// removed, along with the zip file at the fixed path if present.
				droid.deleteEditForm(date1, time1);
				droid.deleteInsurance(date1, time1);
				droid.deleteLocation(date1, time1);
				File file5 = new File("/sdcard/zipfiles.ZIP");
				if(file5.exists())
					file5.delete();			
			}
			else if(operation.equals("oldrecords"))
			{
				// restore the stored tab contents and drop media added during this edit
				ArrayList<String> first = new ArrayList<String>();
				ArrayList<String> second = new ArrayList<String>();
				ArrayList<String> third = new ArrayList<String>();
				first = StoreAllClassData.getFirst();
				second = StoreAllClassData.getSecond();
				third =StoreAllClassData.getThird();
				// Snapshots are read by fixed index: first needs 10 entries, second 8 and third
				// 16, otherwise get throws IndexOutOfBoundsException.
				droid.updateEditFormContent(date1, time1, date1, time1, first.get(0).toString(),first.get(1).toString(),first.get(2).toString(), first.get(3).toString(),first.get(4).toString(),first.get(5).toString(), first.get(6).toString(),first.get(7).toString(),first.get(8).toString(),first.get(9).toString());
				// Besides the snapshot values, the location update gets an empty string and the
				// current time and date in fixed argument slots.
				droid.updateLocation(date1, time1, date1, time1, "", time1, date1, second.get(0).toString(),second.get(1).toString(), second.get(2).toString(),second.get(3).toString(),second.get(4).toString(),second.get(5).toString(), second.get(6).toString(),second.get(7).toString());
				droid.updateInsurance(date1, time1, date1, time1,third.get(0).toString(), third.get(1).toString(),third.get(2).toString(),third.get(3).toString(), third.get(4).toString(),third.get(5).toString(), third.get(6).toString(),third.get(7).toString(),third.get(8).toString(), third.get(9).toString(),third.get(10).toString(),third.get(11).toString(), third.get(12).toString(),third.get(13).toString(), third.get(14).toString(),third.get(15).toString());
							
				ArrayList<String> deleteCamera = StoreMediaInformation.getCameraRecordList();
				ArrayList<String> deleteRecordings = StoreMediaInformation.getRecordingRecordList();
				ArrayList<String> deleteNotes = StoreMediaInformation.getNoteRecordList();
				ArrayList<String> deleteDrawings = StoreMediaInformation.getDrawingRecordList();
				File file = null,file2 = null,file3 = null,file4 = null;
				// This local DBDriod shadows the field for the deletion loops below.
				DBDriod droid = new DBDriod(this);
				for(int k=0;k<deleteCamera.size();k++)
				{
				   file = new File(deleteCamera.get(k));
				   droid.deleteImage(deleteCamera.get(k));
				   file.delete();
				}
				for(int j=0;j<deleteRecordings.size();j++)
				{
				  file2 = new File("/sdcard/com.hascode.recorder/"+ deleteRecordings.get(j));				
				  droid.deleteAudio(deleteRecordings.get(j));
				  file2.delete();
				}
				for(int m=0;m<deleteNotes.size();m++)
				{
				  file3 = new File("/sdcard/Notes/"+ deleteNotes.get(m));				
				  droid.deleteNotepad(deleteNotes.get(m));
				  file3.delete();
				}
				for(int n =0;n<deleteDrawings.size();n++)
				{
				  file4 = new File("/sdcard/Drawings/"+ deleteDrawings.get(n));				
				  droid.deleteDrawing(deleteDrawings.get(n));
				  file4.delete();
				}

				// Called after the deletion loops here and before finish() in Save & Exit.
				StoreMediaInformation.setAllMediaList();
			}
		}		
	}	
	@Override
	public void onBackPressed() {
		// Refreshes the key from preferences so both the dialog actions and the onPause that
		// follows finish() use the current report.
		SharedPreferences myPrefs = getSharedPreferences("myPrefs",Context.MODE_PRIVATE);
		time1 = myPrefs.getString("time","time");
		date1 = myPrefs.getString("date", "date");
		AlertDialog.Builder  alertDialog = new AlertDialog.Builder(FirstTab.this);
        alertDialog.setTitle("Attention!");
        alertDialog.setPositiveButton("Save & Exit", new DialogInterface.OnClickListener() {            
            public void onClick(DialogInterface dialog, int which) {
            	// For a new report, creates an empty location row only if none exists for the key;
            	// exitFlag stays unchanged, so onPause keeps the data unless "HomeExit" is
            	// "Avoid".
            	if(operation.equals("new"))
            	{
            		int count = droid.getLocationlistRecordCount(date1, time1);
    				if(count==0)
    				{
    					droid.createLocation(date1, time1, "", "", "","", "", "", "", "", "", "", "");
    				}
            	}
            	StoreMediaInformation.setAllMediaList();
            	finish();
            }
        });        
        // Does nothing, so the dialog closes and the form stays open.
        alertDialog.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {            
            public void onClick(DialogInterface dialog, int which) { 
            }
        });
        alertDialog.setNegativeButton("Exit", new DialogInterface.OnClickListener() {            
            public void onClick(DialogInterface dialog, int which) {
            	exitFlag = "Exit";
            	finish();
            }
        });        
        AlertDialog alert = alertDialog.create();
        alert.show();
	}	
}
