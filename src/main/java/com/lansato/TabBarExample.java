/*
 * Hosts a four-tab screen for one accident record, keyed by a date string and a time string, that
 * either starts a new record or reopens a stored one through DBDriod. onCreate resets flags in the
 * "myPrefs" file, builds the tab intents and, for a stored record, copies row 0 of each table into
 * those intents and into StoreAllClassData as a snapshot. The date, time and operation that
 * onCreate writes to "myPrefs" are what the back button's dialog later reads to decide what to
 * keep. Save & Exit keeps the record. Exit either deletes the media, form, insurance and location
 * rows of a new record, or writes the snapshot back over a reopened one and deletes the media
 * listed in StoreMediaInformation.
 */
package com.lansato;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TextView;

import com.zennonex.BikeAccidentAttorneys.R;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/* This tab activity holds different tabs that contains activities of different form*/
public class TabBarExample extends TabActivity 
{
	/**
	 * Filled from Calendar in onCreate only when the launching intent carries extras; day, month
	 * and year build a new record's date key, and hours comes from Calendar.HOUR, the 12-hour
	 * field.
	 */
	private int year ;
	private int month ;
	private int day ;
	private int hours ;
	private int min ;
	private int sec ;
	
	/**
	 * Record key read back from "myPrefs" when the back button is pressed; the defaults "time" and
	 * "date" apply if nothing was stored.
	 */
	String date1, time1; // current date time
	TabHost tabHost;
	String[] str1 = new String[15];
	DBDriod droid;
	/**
	 * Key of the record being reopened, taken from the "date" and "time" extras and passed to
	 * every DBDriod lookup in the oldRecords branch.
	 */
	String oldDate, oldTime; // specific date time
	AlertDialog.Builder alertbox;
	/**
	 * Set from the "operation" extra in onCreate ("new" or "oldRecords"), then overwritten in the
	 * back button handler by the prefs value, which is "new" or lowercase "oldrecords".
	 */
	String operation;
	String cur_status="";
	SharedPreferences myPrefs;
	/**
	 * Tab contents: intent opens FirstTab under tab4, intent1 opens SecondTab under tab2, and
	 * intent2 opens ThirdTab under tab3.
	 */
	Intent intent ;
	Intent intent1;
	Intent intent2;
	
	String[] Docs;
	int i;
	Button menu;
	Button mail;	
	int index;
	String[] str = new String[14] ;
	String tab2;
	String insurenc_name ;
	String insurec_phone ;
	String insurenc_email ;
	String insurenc_policy ;
	
	/**
	 * Captured when the activity object is constructed; its time of day, formatted by DateFormat,
	 * becomes a new record's time key.
	 */
	Date now = new Date();
	
	/**
	 * Shared editor, first obtained in onCreate and replaced by the Exit handler; each batch of
	 * puts ends with commit, which writes synchronously.
	 */
	SharedPreferences.Editor prefsEditor;

	/**
	 * Runs in a fixed order: window flags and layout, prefs reset, record loading by operation,
	 * then tabs, tab listener and buttons; the tab specs take the intents built in the operation
	 * branches, so those branches must run first.
	 */
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature after the content
		// is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int densityDpi = dm.densityDpi;
		float xdpi = dm.xdpi;
		float ydpi = dm.ydpi;
		convertPixelsToDp(306, TabBarExample.this);
		convertPixelsToDp(304, TabBarExample.this);	
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		alertbox = new AlertDialog.Builder(TabBarExample.this);
		Bundle b = getIntent().getExtras();
		
		// Clears per-session flags (record index 0, empty operation and HomeExit) so values left
		// by an earlier session do not carry over until the branches below write their own.
		myPrefs = getSharedPreferences("myPrefs",MODE_PRIVATE);
		prefsEditor = myPrefs.edit();
		
		prefsEditor.putInt("RecordIndexVal", 0);
		prefsEditor.putString("operation", "");
		prefsEditor.putString("HomeExit", "");
		prefsEditor.commit();
		
		insurenc_name = myPrefs.getString("insurename", "");
		insurec_phone = myPrefs.getString("insurenphon", "");
		insurenc_email = myPrefs.getString("insurenemail", "");
		insurenc_policy = myPrefs.getString("insurpolicy", "");
	
		// assigning creation date time
		if (b != null) {		
			// The code below needs extras carrying an "operation" of "new" or "oldRecords"; the
			// date and time extras are only used for "oldRecords".
			operation = b.getString("operation");
			oldDate = b.getString("date");
			oldTime = b.getString("time");	
			// Calendar.MONTH is zero-based, hence the +1 when the date string is built below.
			Calendar cal = Calendar.getInstance();
			year = cal.get(Calendar.YEAR);
			month = cal.get(Calendar.MONTH);
			day = cal.get(Calendar.DAY_OF_MONTH);
			hours = cal.get(Calendar.HOUR);
		    min = cal.get(Calendar.MINUTE);
		    sec = cal.get(Calendar.SECOND);
		} 
		
		if (operation.equals("new")) 
		{
			intent = new Intent(this, FirstTab.class);
			intent.putExtra("lookatme", "look");
			intent1 = new Intent(this, SecondTab.class);
			intent2 = new Intent(this, ThirdTab.class);
			// Example: day 7 with month index 2 gives "7-3-" followed by the year, with no zero
			// padding; this string and the time string form the key that every DBDriod call uses
			// for the record.
			String date = day+"-"+(month+1)+ "-" + year;		
			// Uses the default locale's time style, so the exact key text depends on device
			// settings.
			String time = DateFormat.getTimeInstance().format(now);
			cur_status="new";
			System.out.println("new date: "+date+" : "+time);
			// Stores the new key and operation so the back button handler acts on this record.
			prefsEditor.putString("time", time);
			prefsEditor.putString("date", date);
			prefsEditor.putString("operation", "new");
			prefsEditor.commit();
		}
		// The extra must be "oldRecords" with a capital R, while the prefs flag this branch writes
		// is lowercase "oldrecords", which is what the back button compares against.
		if (operation.equals("oldRecords")) 
		{
			Bundle b1 = getIntent().getExtras();
			DBDriod droid = new DBDriod(this);
			ArrayList<String> secondTab =new ArrayList<String>();
			ArrayList<String> firstTab =new ArrayList<String>();
			ArrayList<String> thirdTab =new ArrayList<String>();
			
			intent = new Intent(this, FirstTab.class);			
			intent1 = new Intent(this, SecondTab.class);
			intent2 = new Intent(this, ThirdTab.class);
			System.out.println(" date: "+oldDate+" : "+oldTime);
			if(b1!=null){
				// Only row 0 of each result is used; i is also stored in prefs as RecordIndexVal.
				i=0;
				// The indexes read below require st1 rows to have at least ten columns and st2
				// rows at least eleven.
				String st1[][] = droid.getEditlist(oldDate, oldTime);
				String st2[][] = droid.getLocationlist(oldDate, oldTime);				
				System.out.println("My second tab data length" + st2.length);				
				System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");				
				ArrayList<String> list = droid.getSpecificInsurance(oldDate,oldTime);		
				cur_status="other";				
				//first tab data
				if(st1.length>0)
				{					
					// Each of the ten form columns goes both to FirstTab as an extra and, in the
					// same order, into firstTab, which StoreAllClassData keeps as the snapshot
					// that Exit writes back.
					intent.putExtra("firstname1", st1[i][0]);
					intent.putExtra("lastname1", st1[i][1]);
					intent.putExtra("dlno1", st1[i][2]);
					intent.putExtra("phno1", st1[i][3]);
					intent.putExtra("email1", st1[i][4]);
					intent.putExtra("injured", st1[i][5]);					
					intent.putExtra("vehiclemake", st1[i][6]);
					intent.putExtra("vehiclemodel", st1[i][7]);
					intent.putExtra("licenseplate", st1[i][8]);
					intent.putExtra("address", st1[i][9]);
					
					firstTab.add(st1[i][0]);
					firstTab.add(st1[i][1]);
					firstTab.add(st1[i][2]);
					firstTab.add(st1[i][3]);
					firstTab.add(st1[i][4]);
					firstTab.add(st1[i][5]);
					firstTab.add(st1[i][6]);
					firstTab.add(st1[i][7]);
					firstTab.add(st1[i][8]);
					firstTab.add(st1[i][9]);	
					StoreAllClassData.setFirst(firstTab);
				}
				else
				{
					// With no stored form row, ten empty strings keep the snapshot the same size,
					// since Exit reads indexes 0 through 9.
					intent.putExtra("firstname1", "");
					intent.putExtra("lastname1", "");
					intent.putExtra("dlno1", "");
					intent.putExtra("phno1", "");
					intent.putExtra("email1", "");
					intent.putExtra("injured", "");					
					intent.putExtra("vehiclemake", "");
					intent.putExtra("vehiclemodel", "");
					intent.putExtra("licenseplate", "");
					intent.putExtra("address", "");	
					
					firstTab.add("");
					firstTab.add("");
					firstTab.add("");
					firstTab.add("");
					firstTab.add("");
					firstTab.add("");
					firstTab.add("");
					firstTab.add("");
					firstTab.add("");
					firstTab.add("");	
					StoreAllClassData.setFirst(firstTab);
				}
							
				// second tab data 
				intent1.putExtra("time1", st2[i][0]);
				// Row 0 of st2 is read without a length check, so a reopened record needs a
				// location row; Save & Exit creates an empty one for a new record that has none.
				intent1.putExtra("date1", st2[i][1]);
				// The reopened key and lowercase "oldrecords" go to prefs, so the back button
				// handler acts on this record.
				prefsEditor.putString("time", oldTime);
				prefsEditor.putString("date", oldDate);
				prefsEditor.putInt("RecordIndexVal", i);
				prefsEditor.putString("operation","oldrecords");
				prefsEditor.commit();				
				// Column 2 is skipped, and columns 3 to 10 become snapshot indexes 0 to 7, so
				// secondTab.get(0) in the Exit handler is column 3.
				intent1.putExtra("address1", st2[i][3]);
				intent1.putExtra("city1", st2[i][4]);
				intent1.putExtra("country1", st2[i][5]);
				intent1.putExtra("state1", st2[i][6]);
				intent1.putExtra("road1", st2[i][7]);
				intent1.putExtra("light1", st2[i][8]);
				intent1.putExtra("weather1", st2[i][9]);
				intent1.putExtra("witness1", st2[i][10]);	
				
				secondTab.add(st2[i][3]);
				secondTab.add(st2[i][4]);
				secondTab.add(st2[i][5]);
				secondTab.add(st2[i][6]);
				secondTab.add(st2[i][7]);
				secondTab.add(st2[i][8]);
				secondTab.add(st2[i][9]);
				secondTab.add(st2[i][10]);
				
				StoreAllClassData.setSecond(secondTab);		
				
				// A non-empty insurance list must hold at least 16 entries; entry k goes to the
				// k-th extra and to thirdTab position k.
				if(list.size()>0)
				{
					intent2.putExtra("Driver1",list.get(0).toString());
					intent2.putExtra("DriverphoneNumber",list.get(1).toString());
					intent2.putExtra("LicensePlate1",list.get(2).toString());
					intent2.putExtra("InsuranceCompany1",list.get(3).toString());
					intent2.putExtra("PolicyNumber1",list.get(4).toString());
					intent2.putExtra("VehicleMake1",list.get(5).toString());
					intent2.putExtra("VehicleModel1",list.get(6).toString());
					intent2.putExtra("Witnessnmeedit1",list.get(7).toString());
					intent2.putExtra("WitnessPhNoedit1",list.get(8).toString());
					intent2.putExtra("Witnessnmeedit11",list.get(9).toString());
					intent2.putExtra("Witnessnmeedit111",list.get(10).toString());
					intent2.putExtra("Inturernmeedit1",list.get(11).toString());
					intent2.putExtra("InturerNoedit1",list.get(12).toString());
					intent2.putExtra("Policenmeedit1",list.get(13).toString());
					intent2.putExtra("PoliceNoedit1",list.get(14).toString());
					intent2.putExtra("ReportNoedit1",list.get(15).toString());
					
					thirdTab.add(list.get(0).toString());
					thirdTab.add(list.get(1).toString());
					thirdTab.add(list.get(2).toString());
					thirdTab.add(list.get(3).toString());
					thirdTab.add(list.get(4).toString());
					thirdTab.add(list.get(5).toString());
					thirdTab.add(list.get(6).toString());
					thirdTab.add(list.get(7).toString());
					thirdTab.add(list.get(8).toString());
					thirdTab.add(list.get(9).toString());
					thirdTab.add(list.get(10).toString());
					thirdTab.add(list.get(11).toString());
					thirdTab.add(list.get(12).toString());
					thirdTab.add(list.get(13).toString());
					thirdTab.add(list.get(14).toString());
					thirdTab.add(list.get(15).toString());
					StoreAllClassData.setThird(thirdTab);
				}
				else
				{
					// Sixteen blanks keep the snapshot sized for Exit's reads of indexes 0 through
					// 15.
					intent2.putExtra("Driver1","");
					intent2.putExtra("DriverphoneNumber","");
					intent2.putExtra("LicensePlate1","");
					intent2.putExtra("InsuranceCompany1","");
					intent2.putExtra("PolicyNumber1","");
					intent2.putExtra("VehicleMake1","");
					intent2.putExtra("VehicleModel1","");
					intent2.putExtra("Witnessnmeedit1","");
					intent2.putExtra("WitnessPhNoedit1","");
					intent2.putExtra("Witnessnmeedit11","");
					intent2.putExtra("Witnessnmeedit111","");
					intent2.putExtra("Inturernmeedit1","");
					intent2.putExtra("InturerNoedit1","");
					intent2.putExtra("Policenmeedit1","");
					intent2.putExtra("PoliceNoedit1","");
					intent2.putExtra("ReportNoedit1","");
					
					thirdTab.add("");
					thirdTab.add("");
					thirdTab.add("");
					thirdTab.add("");
					thirdTab.add("");
					thirdTab.add("");
					thirdTab.add("");
					thirdTab.add("");
					thirdTab.add("");
					thirdTab.add("");
					thirdTab.add("");					
					thirdTab.add("");
					thirdTab.add("");
					thirdTab.add("");
					thirdTab.add("");
					thirdTab.add("");
					StoreAllClassData.setThird(thirdTab);
				}		
			}
		}
		// creation of all tabs		
		TabHost.TabSpec firstSpec = tabHost.newTabSpec("tab1");
		// Tab IDs do not follow the labels: tab1 shows Media with string fourth, tab2 shows
		// SecondTab, tab3 shows ThirdTab with string first, and tab4 shows FirstTab with string
		// third.
		TabHost.TabSpec thirdSpec = tabHost.newTabSpec("tab3");
		TabHost.TabSpec secondSpec = tabHost.newTabSpec("tab2");
		TabHost.TabSpec fourthSpec = tabHost.newTabSpec("tab4");
		
		thirdSpec.setIndicator(getString(R.string.first),getResources().getDrawable(R.drawable.driver))
		.setContent(intent2);		
		secondSpec.setIndicator(getString(R.string.second),getResources().getDrawable(R.drawable.locationinfo))
		.setContent(this.intent1);	
		fourthSpec.setIndicator(getString(R.string.third),getResources().getDrawable(R.drawable.yourinfodrinfo))
		.setContent(intent);
		firstSpec.setIndicator(getString(R.string.fourth),getResources().getDrawable(R.drawable.mediatabwhite))
		.setContent(new Intent(this, Media.class));
		
		// Adding the tabs in tab1-to-tab4 order makes widget children 0 to 3 match tab1 to tab4,
		// and the styling code and the listener depend on that.
		tabHost.addTab(firstSpec);
		tabHost.addTab(secondSpec);
		tabHost.addTab(thirdSpec);
		tabHost.addTab(fourthSpec);
		
		// The first added tab is current at start, so child 0 gets the selected background and a
		// white title to match.
		tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.select);
		tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.unselect);
		tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.unselect);
		tabHost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.unselect);	
		
		// Title and icon views are captured once as finals so the listener can restyle them; they
		// come from the default indicator's android.R.id.title and icon.
		final TextView tv0 = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
		final TextView tv1 = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
		final TextView tv2 = (TextView) tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.title);
		final TextView tv3 = (TextView) tabHost.getTabWidget().getChildAt(3).findViewById(android.R.id.title);
		final ImageView t0 = (ImageView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.icon);
		final ImageView t1 = (ImageView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.icon);
		final ImageView t2 = (ImageView) tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.icon);
		final ImageView t3 = (ImageView) tabHost.getTabWidget().getChildAt(3).findViewById(android.R.id.icon);

		tv2.setTextColor(Color.BLACK);
		tv1.setTextColor(Color.BLACK);
		tv3.setTextColor(Color.BLACK);
		tv0.setTextColor(Color.WHITE);		
		
		// Each branch restyles all four tabs: the chosen child gets the select background, a white
		// title and the white icon variant, and the others get unselect, black text and the normal
		// icon.
		tabHost.setOnTabChangedListener(new OnTabChangeListener() {			
			@Override
			public void onTabChanged(String tabId) {
				if (tabId.equals("tab1")) {
					tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.select);
					tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.unselect);
					tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.unselect);
					tabHost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.unselect);

					tv2.setTextColor(Color.BLACK);
					tv1.setTextColor(Color.BLACK);
					tv3.setTextColor(Color.BLACK);
					tv0.setTextColor(Color.WHITE);
					t2.setImageResource(R.drawable.driver);
					t1.setImageResource(R.drawable.locationinfo);
					t3.setImageResource(R.drawable.yourinfodrinfo);
					t0.setImageResource(R.drawable.mediatabwhite);
					
					//close the keypad after switching to next tab
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(tabHost.getApplicationWindowToken(), 0);
				}
				// This check is separate from the tab1 check, but the IDs differ, so at most one
				// branch runs.
				if (tabId.equals("tab2")) {
					tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.unselect);
					tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.select);
					tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.unselect);
					tabHost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.unselect);
					tv2.setTextColor(Color.BLACK);
					tv1.setTextColor(Color.WHITE);
					tv3.setTextColor(Color.BLACK);	
					tv0.setTextColor(Color.BLACK);
					t2.setImageResource(R.drawable.driver);
					t1.setImageResource(R.drawable.locationinfowhite);
					t3.setImageResource(R.drawable.yourinfodrinfo);
					t0.setImageResource(R.drawable.mediatab);
				} else if (tabId.equals("tab3")) {
					tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.unselect);
					tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.unselect);
					tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.select);
					tabHost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.unselect);
					tv2.setTextColor(Color.WHITE);
					tv1.setTextColor(Color.BLACK);
					tv3.setTextColor(Color.BLACK);
					tv0.setTextColor(Color.BLACK);
					t2.setImageResource(R.drawable.driverwhite);
					t1.setImageResource(R.drawable.locationinfo);
					t3.setImageResource(R.drawable.yourinfodrinfo);
					t0.setImageResource(R.drawable.mediatab);
				} else if (tabId.equals("tab4")) {
					tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.unselect);
					tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.unselect);
					tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.unselect);
					tabHost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.select);
					tv2.setTextColor(Color.BLACK);
					tv1.setTextColor(Color.BLACK);
					tv3.setTextColor(Color.WHITE);
					tv0.setTextColor(Color.BLACK);
					
					t2.setImageResource(R.drawable.driver);
					t1.setImageResource(R.drawable.locationinfo);
					t3.setImageResource(R.drawable.yourinfodrinfowhite);
					t0.setImageResource(R.drawable.mediatab);
				}
			}
		});
	
		// The key and operation are read from prefs at click time rather than from the fields set
		// in onCreate, and then a three-button dialog asks how to leave.
		menu = (Button) findViewById(R.id.back);		
		menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				
				droid = new DBDriod(TabBarExample.this);
				// This local shadows the myPrefs field; both open the same "myPrefs" file.
				final SharedPreferences myPrefs = TabBarExample.this.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
				time1 = myPrefs.getString("time", "time");
				date1 = myPrefs.getString("date", "date");
				operation = myPrefs.getString("operation", "");
				
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(TabBarExample.this);
				alertDialog.setTitle("Attention!");
				alertDialog.setPositiveButton("Save & Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						// For a new record, an empty location row is created under the key if none
						// exists, so a later reopen finds row 0 of the location list.
						if (operation.equals("new")) {
							int count = droid.getLocationlistRecordCount(date1, time1);						
							if(count==0)
					    		droid.createLocation(date1, time1, "", "", "", "", "", "", "", "", "", "", "");

						}
											
						StoreMediaInformation.setAllMediaList();
						finish();
					}
				});

				alertDialog.setNegativeButton("Exit", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which) 					
					{
						
						// HomeExit is set to "Avoid" before anything else, whatever the operation.
						prefsEditor = myPrefs.edit();
						prefsEditor.putString("HomeExit", "Avoid");
						prefsEditor.commit();
						
						// Exit discards a new record: each media entry is deleted from the
						// database and from disk, followed by the form, insurance and location
						// rows under the key and the zip file.
						if (operation.equals("new")) 
						{
							ArrayList<String> note = droid.getNote(date1, time1);
							ArrayList<String> image = droid.getImage(time1, date1);
							ArrayList<String> recoder = droid.getmusic(date1, time1);
							ArrayList<String> drawing = droid.getdraw(date1, time1);
							int i;							
							for(i=0;i<image.size();++i)
							{
								// Image entries hold full paths, while recording, note and drawing
								// entries hold names resolved under fixed /sdcard folders.
								File f=new File(image.get(i));
								droid.deleteImage(image.get(i));
								// File.delete returns false rather than throwing when the file is
								// absent, and the result is ignored.
								f.delete();
							}
							for(i=0;i<recoder.size();++i)
							{
								File f=new File("/sdcard/com.hascode.recorder/"+recoder.get(i));
								droid.deleteAudio(recoder.get(i));
								f.delete();
							}
							for(i=0;i<note.size();++i)
							{
								File f=new File("/sdcard/Notes/"+note.get(i));
								droid.deleteNotepad(note.get(i));
								f.delete();
							}
							
							for(i=0;i<drawing.size();++i)
							{
								File f=new File("/sdcard/Drawings/"+drawing.get(i));
								droid.deleteDrawing(drawing.get(i));
								f.delete();
							}
							
							droid.deleteEditForm(date1, time1);
							droid.deleteInsurance(date1, time1);
							droid.deleteLocation(date1, time1);
							File z=new File("/sdcard/zipfiles.ZIP");
							if(z.exists())
								z.delete();
						} 
						else if (operation.equals("oldrecords"))
						{
							// Exit on a reopened record writes the onCreate snapshot back under
							// the same key, passing date1 and time1 as both the old and the new
							// key.
							ArrayList<String> firstTab =new ArrayList<String>();
							ArrayList<String> secondTab =new ArrayList<String>();
							ArrayList<String> thirdTab =new ArrayList<String>();
							int i;
							firstTab = StoreAllClassData.getFirst();
							secondTab = StoreAllClassData.getSecond();
							thirdTab = StoreAllClassData.getThird();
							
							droid.updateEditFormContent(date1,time1, date1,time1,firstTab.get(0).toString(),
							firstTab.get(1).toString(),firstTab.get(2).toString(),firstTab.get(3).toString(),
							firstTab.get(4).toString(),firstTab.get(5).toString(),firstTab.get(6).toString(),
							firstTab.get(7).toString(),firstTab.get(8).toString(),firstTab.get(9).toString());
									
							// A blank, the time and the date precede the eight snapshot values.
							droid.updateLocation(date1,time1, date1,time1,"",time1,date1, secondTab.get(0).toString(),secondTab.get(1).toString(),
							secondTab.get(2).toString(),secondTab.get(3).toString(),secondTab.get(4).toString(),secondTab.get(5).toString(),
							secondTab.get(6).toString(),secondTab.get(7).toString());
									
							droid.updateInsurance(date1,time1,date1,time1,thirdTab.get(0).toString(),
							thirdTab.get(1).toString(),thirdTab.get(2).toString(),thirdTab.get(3).toString(),
							thirdTab.get(4).toString(),thirdTab.get(5).toString(),thirdTab.get(6).toString(),
							thirdTab.get(7).toString(),thirdTab.get(8).toString(),thirdTab.get(9).toString(),
							thirdTab.get(10).toString(),thirdTab.get(11).toString(),thirdTab.get(12).toString(),
							thirdTab.get(13).toString(),thirdTab.get(14).toString(),thirdTab.get(15).toString());
					
							ArrayList<String> drawing;
							ArrayList<String> note;
							ArrayList<String> image;
							ArrayList<String> recoder;
							
							// These lists come from StoreMediaInformation, not from a query by
							// key; each listed image, recording, note and drawing is deleted from
							// the database and from disk.
							image = StoreMediaInformation.getCameraRecordList();
							recoder = StoreMediaInformation.getRecordingRecordList();
							note = StoreMediaInformation.getNoteRecordList();
							drawing = StoreMediaInformation.getDrawingRecordList();
							
							// This local DBDriod shadows the one created on click; both are built
							// from this activity.
							DBDriod droid = new DBDriod(TabBarExample.this);
							
							for(i=0;i<image.size();++i)
							{
								File f=new File(image.get(i));
								droid.deleteImage(image.get(i));
								f.delete();
							}
							
							for(i=0;i<recoder.size();++i)
							{
								File f=new File("/sdcard/com.hascode.recorder/"+recoder.get(i));
								droid.deleteAudio(recoder.get(i));
								f.delete();
							}
							
							for(i=0;i<note.size();++i)
							{
								File f=new File("/sdcard/Notes/"+note.get(i));
								droid.deleteNotepad(note.get(i));
								f.delete();
							}
							
							for(i=0;i<drawing.size();++i)
							{
								File f=new File("/sdcard/Drawings/"+drawing.get(i));
								droid.deleteDrawing(drawing.get(i));
								f.delete();
							}
							
							StoreMediaInformation.setAllMediaList();
						}
						// Runs for every operation value; when prefs hold neither "new" nor
						// "oldrecords", Exit only sets HomeExit and closes.
						finish();
					}
				});

				// Cancel has an empty handler, so the dialog closes and the screen stays.
				alertDialog.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				final AlertDialog alert = alertDialog.create();
				alert.show();
			
			}
		});
		
		// Opens MyEmailClass with no record data attached to the intent.
		mail = (Button) findViewById(R.id.mail1);
		mail.setOnClickListener(new View.OnClickListener() 
		{
	  		public void onClick(View v) 
	  		{
	  			Intent intent = new Intent(TabBarExample.this, MyEmailClass.class);
				startActivity(intent);
	  		}
		});
		
	}

	/**
	 * Divides by densityDpi over 160, the baseline density: 306 px at 320 dpi gives 306 / 2 = 153
	 * dp, and at 240 dpi gives 306 / 1.5 = 204 dp.
	 */
	public static float convertPixelsToDp(float px, Context context){
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float dp = px / (metrics.densityDpi / 160f);
		return dp;
	}
}
