/*
 * Shows a form for the date, time, address, city, state, country, road, light and weather of a
 * record, plus a yes, no or unknown witness answer, all keyed by a date and time read from the
 * "myPrefs" shared preferences. onCreate fills the form from optional intent extras and those
 * preferences and wires the spinners, the radio buttons and a checkbox that fills the address
 * fields from a network location fix through MyLocationListener. onPause writes the form to
 * DBDriod, inserting or updating one row for that key. When onBackPressed's Exit button has set
 * exitFlag, or the preferences hold "Avoid", onPause then either deletes everything stored for a
 * new record or restores saved data for an older one.
 */
package com.lansato;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zennonex.BikeAccidentAttorneys.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The fields hold the view handles found in onCreate and the values onPause writes; the spinner
 * strings and witness start with the same defaults that onPause saves when nothing changes them.
 */
public class SecondTab extends Activity{
	
	private static final String CLASS_TAG = "Validate";
	static final int DATE_DIALOG_ID = 1;
	static final int TIME_DIALOG_ID = 2;
	TextView timetext;
    private int year;
    private int month;
    private int day;
    private int hours;
    private int min;
    private int sec;
    Button unknown,injuryNo;
    Button witnessYes;
    CheckBox curpos;
    EditText dateedit,timeedit,addrredit,cityedit,stateedit,countryedit;
    RadioButton Unknown,Yes,No;
    RadioGroup rg1,rg2,rg3;
    String DATE,TIME;
    
    Spinner roadedit,weatheredit,lightedit;
    /**
     * These four strings are what onPause stores; they change only through the spinner listeners,
     * the radio button listeners or the intent extras.
     */
    String roadString="Select",weatherString="Select",lightString="Select",witness="Unknown";
    ImageView done;
    Button Done,pinpointeditdit;
    ProgressDialog pbar;
    LocationListener locationListener;
    StringBuilder sb;
    String country,state1,address,city;
    LocationManager lm;
    /**
     * The shared preferences are both read and written here; onCreate and onPause flip the
     * "database1" flag through prefsEditor.
     */
    SharedPreferences myPrefs;
	SharedPreferences.Editor prefsEditor;
	SharedPreferences.Editor prefsEditor1;
	/**
	 * operation selects the onPause cleanup branch, and only "new" and "oldrecords" trigger one;
	 * tempDate and tempTime form the key for every DBDriod call in this class.
	 */
	String operation;
	String tempDate,tempTime;
	
	String address1;
		/**
		 * Opened in onCreate and closed in onDestroy, so onPause may use it at any time while the
		 * activity lives.
		 */
		DBDriod droid;
		
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.newlocation);
	    myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
		prefsEditor=myPrefs.edit();
		
		// "database1" stays false while this screen is open and is set to true in onPause once the
		// form has been written.
		prefsEditor.putBoolean("database1", false);
		prefsEditor.commit();
	    
		// The defaults only apply when a key is missing; an operation of "operation" matches
		// neither branch in onPause, so no cleanup runs.
		operation = myPrefs.getString("operation", "operation");
		tempTime = myPrefs.getString("time", "time");
	    tempDate = myPrefs.getString("date", "date");
	    
		
	    lightedit=(Spinner)findViewById(R.id.lightedit);
	    weatheredit=(Spinner)findViewById(R.id.weatheredit);
	    roadedit=(Spinner)findViewById(R.id.roadedit);
		Unknown=(RadioButton) findViewById(R.id.radio0);
		Yes=(RadioButton) findViewById(R.id.radio1);
		No=(RadioButton) findViewById(R.id.radio2);
		rg1 = (RadioGroup)findViewById(R.id.radioGroup1);
		
		droid=new DBDriod(SecondTab.this);
		
		dateedit=(EditText)findViewById(R.id.dateedit);
		timeedit=(EditText)findViewById(R.id.timeedit);
		curpos=(CheckBox)findViewById(R.id.curpos);
		addrredit=(EditText)findViewById(R.id.addrredit);
		cityedit=(EditText)findViewById(R.id.cityedit);
		stateedit=(EditText)findViewById(R.id.stateedit);
		countryedit=(EditText)findViewById(R.id.countryedit);
		// Starting with a real dialog keeps pbar non-null, so the dismiss calls in
		// MyLocationListener never see null; each lookup replaces it with a dialog that is on
		// screen.
		pbar = new ProgressDialog(SecondTab.this);
		
	    
		// Ticking the box starts a one-off address lookup through the network provider. If Wi-Fi
		// is off, it is switched on and the user is asked first, and Cancel unticks the box. If
		// the network provider is disabled, the user is sent to the location settings instead,
		// after that prompt when Wi-Fi is off.
		curpos.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
		if (isChecked) {
			
			ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// Wi-Fi is switched on at once if it is not connected, even before the user answers
			// the prompt below.
			if (!wifi.isConnected()) {
				 WifiManager wifiManager = (WifiManager) SecondTab.this.getSystemService(Context.WIFI_SERVICE);  
		         	wifiManager.setWifiEnabled(true); 
			}
			
			// The lm field is kept because MyLocationListener and onDestroy use it to stop
			// updates.
			lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
			
			boolean enabled = lm
			   .isProviderEnabled(LocationManager.GPS_PROVIDER);
			
			boolean networkEnabled = lm
			.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			
			// This test uses the NetworkInfo obtained above, not a fresh one, so enabling Wi-Fi
			// just before does not change which branch runs.
			if(!wifi.isConnected()){
						
				  AlertDialog.Builder alertDialog = new AlertDialog.Builder(SecondTab.this);
		    			
		    			alertDialog.setTitle(getString(R.string.Attention));
		    			alertDialog.setMessage("Please enable the wireless networks");
		    			
		    			// The OK button is attached as the negative button and Cancel as the
		    			// positive one, so the labels, not the button roles, describe what each
		    			// does.
		    			alertDialog.setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
		    				
		    				public void onClick(DialogInterface dialog, int which) {
		    					dialog.cancel();
		    					
		    					  WifiManager wifiManager = (WifiManager) SecondTab.this.getSystemService(Context.WIFI_SERVICE);  
		      		              wifiManager.setWifiEnabled(true); 
			 		// With the network provider off no fix would come, so the location settings
			 		// open instead, as in the branch below.
			 		if (!networkEnabled) {
			 			startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			 			return;
			 		}
			 		
			 		// This progress dialog is dismissed in onLocationChanged once a lookup finds
			 		// an address or the geocoder fails.
			 		pbar = ProgressDialog.show(SecondTab.this,"", " Loading. Please wait ... ", true); 
					locationListener = new MyLocationListener();
							
				// Updates are requested every 1000 ms with no minimum distance and keep coming
				// until MyLocationListener removes them.
				lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
						
		    				}
    					});
    		    		// Unticking the box calls the checkbox listener again with false, and that
    		    		// call does nothing, so no second prompt appears.
    		    		alertDialog.setPositiveButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
    		    			
    		    			public void onClick(DialogInterface dialog, int which) {
    		                  curpos.setChecked(false);                  
    		                  
    		    			}
    		    		});
    		    		AlertDialog alert = alertDialog.create();
    		    		alert.show();
    		    		
		     }
			else
		   			if(networkEnabled && wifi.isConnected()){
		   				pbar = ProgressDialog.show(SecondTab.this,"", " Loading. Please wait ... ", true); 
		   				locationListener = new MyLocationListener();
						
						lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
		   			 } 
		   			else
		   			 if(!networkEnabled){
		   			 
	    			AlertDialog.Builder alertDialog = new AlertDialog.Builder(SecondTab.this);
	    			
	    			alertDialog.setTitle(getString(R.string.Attention));
	    			alertDialog.setMessage("Please enable the wireless networks");
	    			alertDialog.setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
	    			public void onClick(DialogInterface dialog, int which) {
	    				dialog.cancel();
			
	    				Intent in=new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    					startActivity(in);
	    				
					}
					});
				
	    			AlertDialog alert = alertDialog.create();
		    		alert.show();
				
		   			 }			
		}
		}
				
		});
		
		// The three radio buttons keep the witness string in step with the group, so onPause
		// always saves the last checked choice.
		Unknown.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                if (isChecked) {
                	witness="Unknown";
                }
            }
        });
		
    	Yes.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                if (isChecked) {      
                	
                	witness="Yes"; 
                }
            }
        });
    	
    	No.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                if (isChecked) {
                	witness="No";
                                 
                }
            }
        });

		// Each spinner reads its entries from an array resource, and the order of those entries
		// must match the index numbers in the setSelection chains below.
		ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(
	            this, R.array.LightReport, android.R.layout.simple_spinner_item);
		adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		lightedit.setAdapter(adapter3);
		
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
	            this, R.array.Roadedit, android.R.layout.simple_spinner_item);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		roadedit.setAdapter(adapter2);
		
		
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
	            this, R.array.Weatheredit, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		weatheredit.setAdapter(adapter);
		
		
		// Extras are present when the screen is opened with values from before; without them the
		// fields keep their defaults until the preference values are set at the end of onCreate.
		Bundle bundle=getIntent().getExtras();
		if(bundle!=null){
		  // date and time are fields declared further down, next to datetime.
		  date=bundle.getString("date1");
		  time=bundle.getString("time1");
		  address1=bundle.getString("address1");
		  city=bundle.getString("city1");
		  country=bundle.getString("country1");
		  state1=bundle.getString("state1");
		  dateedit.setText(date);
		  timeedit.setText(time);
		  addrredit.setText(address1);
		  cityedit.setText(city);
		  countryedit.setText(country);
		  stateedit.setText(state1);
		  lightString=bundle.getString("light1");
		  roadString=bundle.getString("road1");
		  weatherString=bundle.getString("weather1");
		  
			 // The saved light text is turned back into a spinner index by comparing it without
			 // regard to case, so "dusk" selects index 2; text matching none of these leaves the
			 // spinner where it was.
			 if(lightString.equalsIgnoreCase("Select")){ 
			lightedit.setSelection(0);
			 }
		  		else
				  if(lightString.equalsIgnoreCase("Daylight")){ 
					 lightedit.setSelection(1);
		   
				  }
				  else
					  if(lightString.equalsIgnoreCase("Dusk")){ 
						 lightedit.setSelection(2);
			   
					  }
					  else
						  if(lightString.equalsIgnoreCase("Dawn")){ 
							 lightedit.setSelection(3);
				   
						  }
						  else
							  if(lightString.equalsIgnoreCase("Darkness(Light roadway)")){ 
								 lightedit.setSelection(4);
				   
							  }
							  else
								  if(lightString.equalsIgnoreCase("Darkness(Roadway non lighted)")){ 
									 lightedit.setSelection(5);
						   
								  }
								  else
									  if(lightString.equalsIgnoreCase("Darkness(Unknown lighted)")){ 
										 lightedit.setSelection(6);
			  
									  }
									  else
										  if(lightString.equalsIgnoreCase("Unknown")){ 
											 lightedit.setSelection(7);
							   
										  } 
		  
			  
		  // Same mapping for road surface, from "Select" at 0 to "Unknown" at 9; "Wet", for
		  // example, selects index 2.
		  if(roadString.equalsIgnoreCase("Select")){ 
				roadedit.setSelection(0);
				  }
			  
			  else
			  if(roadString.equalsIgnoreCase("Dry")){ 
					roadedit.setSelection(1);
					  }
			  else
				  if(roadString.equalsIgnoreCase("Wet")){
					  roadedit.setSelection(2);
				  }
				  else
					  if(roadString.equalsIgnoreCase("Water(Standing,worthy)")){
						  roadedit.setSelection(3);
					  }
					  else
						  if(roadString.equalsIgnoreCase("Ice")){
							  roadedit.setSelection(4);
						  }
						  else
							  if(roadString.equalsIgnoreCase("Snow")){
								  roadedit.setSelection(5);
							  }
							  else
								  if(roadString.equalsIgnoreCase("Slush")){
									  roadedit.setSelection(6);
								  }
								  else
									  if(roadString.equalsIgnoreCase("Sand,Mud,Dirt,Gravel")){
										  roadedit.setSelection(7);
									  } 
									  else
										  if(roadString.equalsIgnoreCase("Fuel,Oil")){
											  roadedit.setSelection(8);
										  }
										  else
											  if(roadString.equalsIgnoreCase("Unknown")){
												  roadedit.setSelection(9);
											  }
		  	
		  
		   // Weather uses the same mapping; each string must match its resource entry exactly
		   // apart from case, or the spinner keeps index 0.
		   if(weatherString.equalsIgnoreCase("Select")){ 
				    weatheredit.setSelection(0);
				   }
				  else
					  if(weatherString.equalsIgnoreCase("Cloudy")){ 
						   weatheredit.setSelection(1);
						  }
				  else
					  if(weatherString.equalsIgnoreCase("Clean")){
						   weatheredit.setSelection(2);
					  }
					  else
						  if(weatherString.equalsIgnoreCase("Rainy")){
							   weatheredit.setSelection(3);
						  }
						  else
							  if(weatherString.equalsIgnoreCase("Snowy")){
								   weatheredit.setSelection(4);
							  }
							  else
								  if(weatherString.equalsIgnoreCase("Fog,Smog,Smoke")){
									   weatheredit.setSelection(5);
								  }
								  else
									  if(weatherString.equalsIgnoreCase("Sleet,Hail,Freezing,Rain")){
										   weatheredit.setSelection(6);
									  }
									  else
										  if(weatherString.equalsIgnoreCase("Severe cross winds")){
											   weatheredit.setSelection(7);
										  }
										  else
											  if(weatherString.equalsIgnoreCase("Blowing sand,Dirty sand<")){
												   weatheredit.setSelection(8);
											  }
											  else
												  if(weatherString.equalsIgnoreCase("Unknown")){
													   weatheredit.setSelection(9);
												  }
				  
		
				   // The radio group and the witness string are set together, because checking
				   // through rg1 is the only way the radio listeners above update witness.
				   if(bundle.getString("witness1").equalsIgnoreCase("Yes")){ 
					   rg1.check(R.id.radio1);
						witness="Yes";
				   
					  }
				  else
					  if(bundle.getString("witness1").equalsIgnoreCase("Unknown")){
							rg1.check(R.id.radio0);
							witness="Unknown";
						  }
						 
						  else
							  if(bundle.getString("witness1").equalsIgnoreCase("No")){
									rg1.check(R.id.radio2);
									witness="No";
								  }
							  
		  
		}
		
		// Listeners are attached after the saved selection is restored, and each one copies the
		// text of the chosen item into the string that onPause saves.
		lightedit
		.setOnItemSelectedListener(new OnItemSelectedListener() {
									public void onItemSelected(
											AdapterView<?> arg0, View arg1,
											int arg2, long arg3) {
										lightString = lightedit
												.getItemAtPosition(
														arg2)
												.toString();
									}

									public void onNothingSelected(
											AdapterView<?> arg0) {
									}
								});

		 
		roadedit
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {
						roadString = roadedit.getItemAtPosition(arg2)
								.toString();
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		weatheredit
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {
						weatherString = weatheredit
								.getItemAtPosition(arg2).toString();
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
		
		 // datetime is the moment the form opened, formatted as abbreviated month, day, four-digit
		 // year and 12-hour time with an AM/PM marker; onPause stores it with the record.
		 SimpleDateFormat simple = new SimpleDateFormat(
			"MMM d,yyyy hh:mm aaa");
			 datetime=simple.format(Calendar.getInstance().getTime());
			System.out.println(datetime);
			// The preference values overwrite any date and time set from the extras, so the fields
			// always start with the key values tempDate and tempTime.
			dateedit.setText(tempDate);
			timeedit.setText(tempTime);

	 
}
	String datetime,date,time;
	/**
	 * Runs whenever the screen leaves the foreground, including after finish(), so every exit path
	 * passes through this save.
	 */
	protected void onPause() {
		super.onPause();
		// A row count of zero for this key means no location row exists yet, so one is created;
		// otherwise the existing row is updated.
		int b = droid.getLocationlistRecordCount(tempDate, tempTime);
		if (b == 0) {
			
			// Each free-text field has its single quotes doubled, as SQL string literals require,
			// so it's is passed as it''s; the spinner strings and witness are passed unchanged.
			droid.createLocation(tempDate, tempTime, datetime, timeedit.getText()
				.toString().replace("'", "''"),dateedit.getText()
			.toString().replace("'", "''"), addrredit
			.getText().toString().replace("'", "''"), cityedit.getText().toString().replace("'", "''"), countryedit
					.getText().toString().replace("'", "''"), stateedit.getText().toString().replace("'","''"), roadString, lightString, weatherString,
					witness);
		}
		else {
			// The key is passed as both the old and the new date and time, so the row stays under
			// the same key.
			droid.updateLocation(tempDate, tempTime, tempDate, tempTime, datetime, timeedit.getText().toString().replace("'","''"), dateedit.getText().toString().replace("'","''"), addrredit.getText().toString().replace("'", "''"),
					cityedit.getText().toString().replace("'", "''"),
					countryedit.getText().toString().replace("'","''"), stateedit.getText().toString().replace("'","''"), roadString, lightString, weatherString, witness);
		}
		
		prefsEditor.putBoolean("database1", true);
		prefsEditor.commit();
		// A missing "HomeExit" value reads as "HomeExit", which does not equal "Avoid" and so does
		// not trigger the cleanup by itself.
		String checkHomeExit = myPrefs.getString("HomeExit", "HomeExit");
		// exitFlag only ends with "Exit" after the Exit button in onBackPressed; Save & Exit
		// leaves it empty.
		if (exitFlag.endsWith("Exit") || checkHomeExit.equals("Avoid")) {

			// Leaving without saving a new record: drop its media and rows
			if (operation.equals("new")) {
				System.out.println("my home exit button click");
				ArrayList<String> NoteRecord = new ArrayList<String>();
				ArrayList<String> CameraRecord = new ArrayList<String>();
				ArrayList<String> DrawingRecord = new ArrayList<String>();
				ArrayList<String> RecordingRecord = new ArrayList<String>();

				// Four lists of media stored under this key are loaded, and each loop below
				// deletes the database entry first and then the file.
				NoteRecord = droid.getNote(tempDate, tempTime);
				CameraRecord = droid.getImage(tempTime, tempDate);
				RecordingRecord = droid.getmusic(tempDate, tempTime);
				DrawingRecord = droid.getdraw(tempDate, tempTime);

				// Camera entries are used as full paths, while audio, note and drawing entries are
				// file names joined to a fixed folder on external storage.
				for (int i = 0; i < CameraRecord.size(); i++) {
					File file = new File(CameraRecord.get(i));
					droid.deleteImage(CameraRecord.get(i));
					file.delete();
				}

				for (int i = 0; i < RecordingRecord.size(); i++) {
					File file = new File(
							"/sdcard/com.hascode.recorder/"
									+ RecordingRecord.get(i));
					droid.deleteAudio(RecordingRecord.get(i));
					file.delete();
				}

				for (int i = 0; i < NoteRecord.size(); i++) {
					File file = new File("/sdcard/Notes/"
							+ NoteRecord.get(i));
					droid.deleteNotepad(NoteRecord.get(i));
					file.delete();
				}

				for (int i = 0; i < DrawingRecord.size(); i++) {
					File file = new File("/sdcard/Drawings/"
							+ DrawingRecord.get(i));
					droid.deleteDrawing(DrawingRecord.get(i));
					file.delete();
				}

				// After the media, the form, insurance and location rows under this key are
				// removed, including the row written earlier in this same onPause.
				droid.deleteEditForm(tempDate, tempTime);
				droid.deleteInsurance(tempDate, tempTime);
				droid.deleteLocation(tempDate, tempTime);

				System.out.println("All Itean are deleted");
				// A leftover archive file at this fixed path is removed only when it exists.
				File file = new File("/sdcard/zipfiles.ZIP");
				if (file.exists())
					file.delete();
			}

			// Existing record: restore the stored tab data and drop media added since
			else if (operation.equals("oldrecords")) {

				// The saved lists must hold at least 10, 8 and 16 entries, since every index up to
				// those counts is read.
				ArrayList<String> Editlist = StoreAllClassData.getFirst();
				ArrayList<String> Locationslist = StoreAllClassData.getSecond();
				ArrayList<String> InsuranceList = StoreAllClassData.getThird();

				droid.updateEditFormContent(tempDate, tempTime, tempDate,
						tempTime, Editlist.get(0).toString(), Editlist.get(1)
								.toString(), Editlist.get(2).toString(), Editlist
								.get(3).toString(), Editlist.get(4).toString(),
						Editlist.get(5).toString(), Editlist.get(6).toString(),
						Editlist.get(7).toString(), Editlist.get(8).toString(),
						Editlist.get(9).toString());

				// The location row is restored from the saved list with an empty timestamp, and
				// with its time and date fields set to the key values.
				droid.updateLocation(tempDate, tempTime, tempDate, tempTime,
						"", tempTime, tempDate, Locationslist.get(0).toString(),
						Locationslist.get(1).toString(), Locationslist.get(2)
								.toString(), Locationslist.get(3).toString(),
						Locationslist.get(4).toString(), Locationslist.get(5)
								.toString(), Locationslist.get(6).toString(),
						Locationslist.get(7).toString());

				droid.updateInsurance(tempDate, tempTime, tempDate, tempTime,
						InsuranceList.get(0).toString(),
						InsuranceList.get(1).toString(),
						InsuranceList.get(2).toString(),
						InsuranceList.get(3).toString(),
						InsuranceList.get(4).toString(),
						InsuranceList.get(5).toString(),
						InsuranceList.get(6).toString(),
						InsuranceList.get(7).toString(),
						InsuranceList.get(8).toString(),
						InsuranceList.get(9).toString(),
						InsuranceList.get(10).toString(),
						InsuranceList.get(11).toString(),
						InsuranceList.get(12).toString(),
						InsuranceList.get(13).toString(),
						InsuranceList.get(14).toString(),
						InsuranceList.get(15).toString());

				// These lists name media to delete after the data is restored; each is handled by
				// the same delete-row-then-file loop as in the new-record branch.
				ArrayList<String> CameraRecord = StoreMediaInformation
						.getCameraRecordList();
				ArrayList<String> RecordingRecord = StoreMediaInformation
						.getRecordingRecordList();
				ArrayList<String> NoteRecord = StoreMediaInformation
						.getNoteRecordList();
				ArrayList<String> DrawingRecord = StoreMediaInformation
						.getDrawingRecordList();

				// A second DBDriod is opened here and used only for the media deletes below.
				DBDriod droid = new DBDriod(SecondTab.this);

				for (int i = 0; i < CameraRecord.size(); i++) {
					File file = new File(CameraRecord.get(i));
					droid.deleteImage(CameraRecord.get(i));
					file.delete();
				}

				for (int i = 0; i < RecordingRecord.size(); i++) {
					File file = new File(
							"/sdcard/com.hascode.recorder/"
									+ RecordingRecord.get(i));
					droid.deleteAudio(RecordingRecord.get(i));
					file.delete();
				}

				for (int i = 0; i < NoteRecord.size(); i++) {
					File file = new File("/sdcard/Notes/"
							+ NoteRecord.get(i));
					droid.deleteNotepad(NoteRecord.get(i));
					file.delete();
				}

				for (int i = 0; i < DrawingRecord.size(); i++) {
					File file = new File("/sdcard/Drawings/"
							+ DrawingRecord.get(i));
					droid.deleteDrawing(DrawingRecord.get(i));
					file.delete();
				}

				// Once the files are gone, the media lists are reset through StoreMediaInformation
				// so later screens start from there.
				StoreMediaInformation.setAllMediaList();

			}

		}
		
		
	}
	/**
	 * Closes the connection of the DBDriod opened in onCreate and ends a lookup still running.
	 */
	protected void onDestroy() {
		super.onDestroy();
		droid.closeConnection();
		// A listener exists only when a lookup was started, and removing it ends any fix still
		// pending.
		if (locationListener != null)
			lm.removeUpdates(locationListener);
	}
	/**
	 * Set only by the Exit button and read in onPause, which runs after finish().
	 */
	String exitFlag = "";
	/**
	 * Back opens a three-way dialog instead of closing the screen at once.
	 */
	public void onBackPressed() {
		getSharedPreferences("myPrefs", MODE_PRIVATE);
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		alertDialog.setTitle("Attention!");
		alertDialog.setPositiveButton("Save & Exit",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						// For a new record an empty location row is created if none exists;
						// onPause then finds a count of one and updates that row with the form
						// values.
						if (operation.equals("new")) {

							int b = droid.getLocationlistRecordCount(tempDate,
									tempTime);
							if (b == 0) {
								droid.createLocation(tempDate, tempTime,"", "", "", "",
										"","", "", "", "", "", "");
							}

						} 

						// The media lists are reset before finishing, and with exitFlag still
						// empty onPause skips the cleanup unless the preferences hold "Avoid".
						StoreMediaInformation.setAllMediaList();
						finish();
					}
				});

		alertDialog.setNegativeButton("Exit",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// The flag must be set before finish() so that onPause, which runs
						// afterwards, sees it and runs the cleanup.
						exitFlag = "Exit";
						finish();
					}
				});
		// Cancel only closes the dialog and leaves the form open.
		alertDialog.setNeutralButton("Cancel",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

					}
				});

		AlertDialog alert = alertDialog.create();
		alert.show();
	}
	
	/**
	 * Filled by MyLocationListener with locality, country name and admin area, in that order, then
	 * copied into the city, country and state fields.
	 */
	String[] addressParts = new String[3];
	
	@SuppressWarnings("deprecation")
	private class MyLocationListener implements LocationListener {

		/**
		 * Reverse geocodes each fix and fills the form on the first fix that yields an address,
		 * then stops updates.
		 */
		public void onLocationChanged(Location loc) {
			
			if (loc != null) {
			      Geocoder gc = new Geocoder(getBaseContext(), Locale.getDefault());
			      try {
			             // At most one address is requested. On an empty result the dialog stays up
			             // and the next fix tries again; an IOException ends the lookup.
			             List<Address> addresses = gc.getFromLocation(loc.getLatitude(), loc.getLongitude(),1);
			             sb = new StringBuilder();
			             if (addresses.size() > 0) {	 
			            	 Address address = addresses.get(0);
			            	 // The loop bound is inclusive; if the address has no lines the index
			            	 // is -1 and no line is appended.
			            	 for(int i=0; i<=address.getMaxAddressLineIndex(); i++)
			            		 sb.append(address.getAddressLine(i)+"\n");
			            	 // A null locality or country name is appended as the text "null",
			            	 // because StringBuilder writes nulls that way.
			            	 sb.append(address.getLocality()+"\n");
			            	 sb.append(address.getCountryName()+".");
			            	 addressParts[0] = address.getLocality();
			            	 addressParts[1] = address.getCountryName();
			            	 addressParts[2] = address.getAdminArea();
			             
			             // The form fields are set before the dialog closes, so the user sees the
			             // result as the spinner goes away.
			             addrredit.setText(sb.toString());
						 cityedit.setText(addressParts[0]);
			             countryedit.setText(addressParts[1]);
			             stateedit.setText(addressParts[2]);
						 
			             	pbar.dismiss();
			             	// Removing the listener stops further fixes, so a later fix cannot
			             	// overwrite fields the user has edited.
			             	lm.removeUpdates(locationListener);
			             	return;
			             }
			          } catch (IOException e) {

			         e.printStackTrace();
			         pbar.dismiss();
			         lm.removeUpdates(locationListener);
			         // Unticking the box fires its listener with false, which does nothing, so the
			         // user can tick it again to retry.
			         curpos.setChecked(false);
			         Toast.makeText(SecondTab.this, "Address not found", Toast.LENGTH_SHORT).show();

			    }
			}
			
		}
		

		/**
		 * Provider and status changes are ignored; only onLocationChanged ends a lookup.
		 */
		public void onProviderDisabled(String provider) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}
}
