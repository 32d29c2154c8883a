/*
 * Shows and saves the driver, vehicle, insurance, witness and police details of one record, which
 * is keyed by a date and time read from the "myPrefs" shared preferences. onCreate reads that key
 * and the "operation" value and fills the fields from any intent extras. Every onPause writes the
 * sixteen field values through DBDriod, inserting or updating. When the screen is left with Exit,
 * or "HomeExit" is "Avoid", onPause also undoes the session's work. For a "new" record it deletes
 * all rows and files under the key; for "oldrecords" it writes back the snapshots in
 * StoreAllClassData and deletes the media listed in StoreMediaInformation. onBackPressed chooses
 * between those paths through a three-button dialog.
 */
package com.lansato;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.zennonex.BikeAccidentAttorneys.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Each visit saves on pause, so the database row follows the fields whenever the activity goes to
 * the background or finishes.
 */
public class ThirdTab extends Activity {
	/**
	 * The order in which onPause passes these fields to the database runs from driver name through
	 * report number and must match the DBDriod parameter order.
	 */
	EditText LicencePlateedit, Insurancecompanyedit, PolicyNoedit,
			DriverPhNoedit, vehicleMakeedit, Drivernmeedit, VehicleModel,
			Witnessnmeedit, Witnessnmeedit2, WitnessPhNoedit, WitnessPhNoedit2,
			Inturernmeedit, InturerNoedit, Policenmeedit, PoliceNoedit,
			ReportNoedit, DLNOedit;
	Button done;
	private String[] array_spinner;
	String[] str = new String[5];
	SQLiteDatabase db;
	SharedPreferences myPrefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Date and time identifying the current record
	 */
	String time1, date1;
	ArrayList<String> list = new ArrayList<String>();
	public static final String DATABASE_NAME = "CarInsurance.dbneww";
	public static final String USER_TABLE_NAME = "EditFormLatest";
	String passengerNo, driver;
	String operation;
	/**
	 * Created in onCreate and used by onPause and by the Save & Exit button.
	 */
	DBDriod droid;
	/**
	 * Stays empty unless the Exit button sets it to "Exit"; onPause checks it with endsWith, so
	 * any value ending in "Exit" triggers the cleanup.
	 */
	String exitFlag = "";
	ArrayList<String> records = new ArrayList<String>();
	Button delete;

	String warning = "";
	String s1 = "";

	private static final String CLASS_TAG = "Validate";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newdriver);
		System.out.println("visible driverrrrrrrrrrrrrrrrrrrrrrrrr");
		/**
		 * Object creation of sharedPreference used to open a sharedpreference
		 * with the name myPrefs
		 */
		myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE);
		prefsEditor = myPrefs.edit();
		// If the keys are missing, the literal defaults "time" and "date" become the record key.
		time1 = myPrefs.getString("time", "time");
		date1 = myPrefs.getString("date", "date");
		// An empty operation matches neither cleanup branch in onPause, so only the save runs.
		operation = myPrefs.getString("operation", "");
		// Reset on each open. onPause sets it true after each save.
		prefsEditor.putBoolean("database2", false);
		prefsEditor.commit();
		droid = new DBDriod(this);

		LicencePlateedit = (EditText) findViewById(R.id.LicencePlateedit);
		Insurancecompanyedit = (EditText) findViewById(R.id.Insurancecompanyedit);
		PolicyNoedit = (EditText) findViewById(R.id.PolicyNoedit);
		DriverPhNoedit = (EditText) findViewById(R.id.DriverPhNoedit);
		vehicleMakeedit = (EditText) findViewById(R.id.vehicleMakeedit);
		Drivernmeedit = (EditText) findViewById(R.id.Drivernmeedit);
		VehicleModel = (EditText) findViewById(R.id.Passangeredit12);
		Witnessnmeedit = (EditText) findViewById(R.id.Witnessnmeedit);
		WitnessPhNoedit = (EditText) findViewById(R.id.WitnessPhNoedit);
		Witnessnmeedit2 = (EditText) findViewById(R.id.Witnessnmeedit1);
		WitnessPhNoedit2 = (EditText) findViewById(R.id.WitnessPhNoedit1);
		Inturernmeedit = (EditText) findViewById(R.id.Inturernmeedit);
		InturerNoedit = (EditText) findViewById(R.id.InturerNoedit);
		Policenmeedit = (EditText) findViewById(R.id.Policenmeedit);
		PoliceNoedit = (EditText) findViewById(R.id.PoliceNoedit);
		ReportNoedit = (EditText) findViewById(R.id.ReportNoedit);

		// Without extras the fields keep their layout contents; passengerNo is read here but no
		// field shows it.
		Bundle b = getIntent().getExtras();
		if (b != null) {

			Drivernmeedit.setText(b.getString("Driver1"));
			DriverPhNoedit.setText(b.getString("DriverphoneNumber"));
			LicencePlateedit.setText(b.getString("LicensePlate1"));
			Insurancecompanyedit.setText(b.getString("InsuranceCompany1"));
			PolicyNoedit.setText(b.getString("PolicyNumber1"));
			passengerNo = b.getString("PassengerNumber1");
			vehicleMakeedit.setText(b.getString("VehicleMake1"));
			VehicleModel.setText(b.getString("VehicleModel1"));
			Witnessnmeedit.setText(b.getString("Witnessnmeedit1"));
			WitnessPhNoedit.setText(b.getString("WitnessPhNoedit1"));
			Witnessnmeedit2.setText(b.getString("Witnessnmeedit11"));
			WitnessPhNoedit2.setText(b.getString("Witnessnmeedit111"));
			Inturernmeedit.setText(b.getString("Inturernmeedit1"));
			InturerNoedit.setText(b.getString("InturerNoedit1"));
			Policenmeedit.setText(b.getString("Policenmeedit1"));
			PoliceNoedit.setText(b.getString("PoliceNoedit1"));
			ReportNoedit.setText(b.getString("ReportNoedit1"));

		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Chooses insert or update by the number of insurance rows under this date and time. For
		// example, the first pause finds 0 and creates the row, and each later pause finds at
		// least 1 and updates it.
		int count = droid.getSpecificInsuranceRecordCount(date1, time1);
		if (count == 0) {

			// Every value has each single quote doubled, so O'Neil is passed as O''Neil, the SQL
			// way of writing a quote inside a string literal.
			droid.createInsurance(date1, time1, Drivernmeedit.getText().toString()

			.replace("'", "''"),

			DriverPhNoedit.getText().toString().replace("'", "''"),

			LicencePlateedit.getText().toString().replace("'", "''"),

			Insurancecompanyedit.getText().toString().replace("'", "''"),

			PolicyNoedit.getText().toString().replace("'", "''"),

			vehicleMakeedit.getText().toString().replace("'", "''"),

			VehicleModel.getText().toString().replace("'", "''"),

			Witnessnmeedit.getText().toString().replace("'", "''"),

			WitnessPhNoedit.getText().toString().replace("'", "''"),

			Witnessnmeedit2.getText().toString().replace("'", "''"),

			WitnessPhNoedit2.getText().toString().replace("'", "''"),

			Inturernmeedit.getText().toString().replace("'", "''"),

			InturerNoedit.getText().toString().replace("'", "''"),

			Policenmeedit.getText().toString().replace("'", "''"),

			PoliceNoedit.getText().toString().replace("'", "''"),

			ReportNoedit.getText().toString().replace("'", "''"));

			System.out.println("1");
		} else {
			// The same date and time are passed in both key pairs, followed by the same sixteen
			// values in the same order as the insert.
			droid.updateInsurance(date1, time1, date1, time1,
					Drivernmeedit.getText().toString()

					.replace("'", "''"),

					DriverPhNoedit.getText().toString().replace("'", "''"),

					LicencePlateedit.getText().toString().replace("'", "''"),

					Insurancecompanyedit.getText().toString()
							.replace("'", "''"),

					PolicyNoedit.getText().toString().replace("'", "''"),

					vehicleMakeedit.getText().toString().replace("'", "''"),

					VehicleModel.getText().toString().replace("'", "''"),

					Witnessnmeedit.getText().toString().replace("'", "''"),

					WitnessPhNoedit.getText().toString().replace("'", "''"),

					Witnessnmeedit2.getText().toString().replace("'", "''"),

					WitnessPhNoedit2.getText().toString().replace("'", "''"),

					Inturernmeedit.getText().toString().replace("'", "''"),

					InturerNoedit.getText().toString().replace("'", "''"),

					Policenmeedit.getText().toString().replace("'", "''"),

					PoliceNoedit.getText().toString().replace("'", "''"),

					ReportNoedit.getText().toString().replace("'", "''"));

			System.out.println("2");
		}
		// Set only after the write, which reverses the false that onCreate stored.
		prefsEditor.putBoolean("database2", true);
		prefsEditor.commit();
		// Cleanup runs if the Exit button was used or another screen stored "Avoid" under
		// "HomeExit". Save & Exit leaves exitFlag empty, so it reaches this point only in the
		// second case.
		String checkHomeExit = myPrefs.getString("HomeExit", "");
		if (exitFlag.endsWith("Exit") || checkHomeExit.equals("Avoid")) {

			/**
			 * Removing all media information properties those are created for
			 * the session and not saved at home screen
			 */
			if (operation.equals("new")) {
				// Collects every media entry stored under this key so the rows and the files can
				// be removed together.
				ArrayList note = droid.getNote(date1, time1);
				ArrayList image = droid.getImage(time1, date1);
				ArrayList recoder = droid.getmusic(date1, time1);
				ArrayList drawing = droid.getdraw(date1, time1);
				// Image entries are used as full paths, while audio, note and drawing entries are
				// file names joined to a fixed directory.
				for (int i = 0; i < image.size(); i++) {
					File f = new File((String) image.get(i));
					droid.deleteImage((String) image.get(i));
					f.delete();
				}
				for (int i = 0; i < recoder.size(); i++) {
					File f = new File("/sdcard/com.hascode.recorder/"
							+ (String) recoder.get(i));
					droid.deleteAudio((String) recoder.get(i));
					f.delete();
				}
				for (int i = 0; i < note.size(); i++) {
					File f = new File("/sdcard/Notes/" + (String) note.get(i));
					droid.deleteNotepad((String) note.get(i));
					f.delete();
				}
				for (int i = 0; i < drawing.size(); i++) {
					File f = new File("/sdcard/Drawings/" + (String) drawing.get(i));
					droid.deleteDrawing((String) drawing.get(i));
					f.delete();
				}
				// After the media, the form, insurance and location rows for the key are deleted,
				// so nothing of the new record remains.
				droid.deleteEditForm(date1, time1);
				droid.deleteInsurance(date1, time1);
				droid.deleteLocation(date1, time1);
				File z = new File("/sdcard/zipfiles.ZIP");

				// Deleted only if present; a missing zip is not an error here.
				if (z.exists())
					z.delete();

			} else if (operation.equals("oldrecords")) {
				// These snapshots must have been set, with at least 10, 8 and 16 entries;
				// otherwise the get calls throw.
				ArrayList first = StoreAllClassData.getFirst();
				ArrayList second = StoreAllClassData.getSecond();
				ArrayList three = StoreAllClassData.getThird();
				// Writes the first snapshot's ten values back over the form row under the same
				// key.
				droid.updateEditFormContent(date1, time1, date1, time1, first
						.get(0).toString(), first.get(1).toString(), first
						.get(2).toString(), first.get(3).toString(),
						first.get(4).toString(), first.get(5).toString(), first
								.get(6).toString(), first.get(7).toString(),
						first.get(8).toString(), first.get(9).toString());
				droid.updateLocation(date1, time1, date1, time1, "", time1,
						date1, second.get(0).toString(), second.get(1)
								.toString(), second.get(2).toString(), second
								.get(3).toString(), second.get(4).toString(),
						second.get(5).toString(), second.get(6).toString(),
						second.get(7).toString());

				// Indexes 0 to 15 fill the same argument positions as the sixteen field values in
				// the save above. This overwrites what onPause has just written with the snapshot
				// values.
				droid.updateInsurance(date1, time1, date1, time1,
						three.get(0).toString(), three.get(1).toString(),
						three.get(2).toString(), three.get(3).toString(),
						three.get(4).toString(), three.get(5).toString(),
						three.get(6).toString(), three.get(7).toString(),
						three.get(8).toString(), three.get(9).toString(),
						three.get(10).toString(), three.get(11).toString(),
						three.get(12).toString(), three.get(13).toString(),
						three.get(14).toString(), three.get(15).toString());

				// Each list holds the media added during this session, so deleting them leaves
				// only the media that existed before.
				ArrayList cameraRecords = StoreMediaInformation
						.getCameraRecordList();
				ArrayList recordingRecord = StoreMediaInformation
						.getRecordingRecordList();
				ArrayList noteRecords = StoreMediaInformation
						.getNoteRecordList();
				ArrayList drawingRecord = StoreMediaInformation
						.getDrawingRecordList();

				// A new helper shadows the field for the loops below; the calls are the same as in
				// the "new" branch.
				DBDriod droid = new DBDriod(this);
				for (int i = 0; i < cameraRecords.size(); i++) {
					File f = new File((String) cameraRecords.get(i));
					droid.deleteImage((String) cameraRecords.get(i));
					f.delete();
				}

				for (int i = 0; i < recordingRecord.size(); i++) {
					File f = new File("/sdcard/com.hascode.recorder/"
							+ (String) recordingRecord.get(i));
					droid.deleteAudio((String) recordingRecord.get(i));
					f.delete();
				}

				for (int i = 0; i < noteRecords.size(); i++) {
					File f = new File("/sdcard/Notes/"
							+ (String) noteRecords.get(i));
					droid.deleteNotepad((String) noteRecords.get(i));
					f.delete();
				}

				for (int i = 0; i < drawingRecord.size(); i++) {
					File f = new File("/sdcard/Drawings/"
							+ (String) drawingRecord.get(i));
					droid.deleteDrawing((String) drawingRecord.get(i));
					f.delete();
				}
				/**
				 * Clearing the stored media references
				 */
				StoreMediaInformation.setAllMediaList();
			}

		}

	}

	/**
	 * Asks whether to save before leaving the screen
	 */
	@Override
	public void onBackPressed() {

		// Refreshes the record key from the preferences before the dialog is built, so the buttons
		// act on the current key.
		SharedPreferences myPrefs = this.getSharedPreferences("myPrefs",
				MODE_PRIVATE);
		time1 = myPrefs.getString("time", "time");
		date1 = myPrefs.getString("date", "date");
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(ThirdTab.this);
		alertDialog.setTitle("Attention!");
		alertDialog.setPositiveButton("Save & Exit",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// For a new record, this creates a location row with eleven empty values
						// if none exists yet under the key.
						if (operation.equals("new")) {
							int count = droid.getLocationlistRecordCount(date1,
									time1);
							if (count == 0) {
								droid.createLocation(date1, time1, "", "", "",
										"", "", "", "", "", "", "", "");
							}
						}
						// Clearing the session media lists here stops a later oldrecords cleanup
						// from deleting the media kept by this save.
						StoreMediaInformation.setAllMediaList();
						finish();

					}
				});

		alertDialog.setNegativeButton("Exit",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// Set before finish, because finishing leads to onPause, which reads the
						// flag and runs the cleanup.
						exitFlag = "Exit";
						finish();

					}
				});
		// Closes the dialog and leaves the activity and its fields unchanged.
		alertDialog.setNeutralButton("Cancel",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
					}
				});
		AlertDialog alert = alertDialog.create();
		alert.show();
	}
}
