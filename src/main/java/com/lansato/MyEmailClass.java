/*
 * Gathers one stored accident record and hands it to a mail app. onCreate reads the record key
 * (date and time) and an operation mode from the "myPrefs" preferences, then pulls personal,
 * location and insurance values from DBDriod into the strings that build an HTML mail body. The
 * operation decides which source counts: "new" either blanks everything or copies DBDriod's static
 * arrays, while "oldrecords" reads the first row of the date/time lists. Image, audio, drawing and
 * note paths for the same key are collected into Docs, and doZip packs them into zipFile. The send
 * intent attaches that archive only when something was listed and the file is non-empty.
 */
package com.lansato;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.Window;

import com.zennonex.BikeAccidentAttorneys.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class MyEmailClass extends Activity {
	String dr = "";
	String drphoneNo = "";
	String licensePlate = "";

	String insurComp = "";
	String policyNo = "";
	String vehicleMake = "";
	String vehicleModel = "";

	String witnessName = "";
	String witnessPh = "";
	String witness_Name = "";
	String witness_Ph = "";
	String injuredName = "";
	String injuredPh = "";
	String policeName = "";
	String policePh = "";
	String reportNo = "";

	/**
	 * Every field starts as an empty string, so a value no source fills prints as a blank in the
	 * mail body rather than as null.
	 */
	String Firstname = "";
	String Lastname = "";
	String DLno = "";
	String PhoneNo = "";
	String Email = "";
	String LicensePlate = "";
	String Injured = "";
	String PersonalAddress = "";
	String Make = "";
	String Model = "";

	String Time = "";
	String Timedate = "";
	String City = "";
	String Address = "";
	String State = "";
	String Country = "";
	String Roadcond = "";
	String Lightcond = "";
	String Weather = "";

	String Driver = "";
	String License = "";
	String Insucomp = "";
	String Policyno = "";
	String DriverPhoneNo = "";
	String Passanger = "";
	String Vehiclemake = "";
	String Vehiclemodel = "";

	/**
	 * witnes is printed under the label about weather contributing to the crash.
	 */
	String witnes = "";
	String witnessname = "";
	String PhoneNumber = "";
	String injuredname = "";
	String injuredPhoneNUmber = "";
	String policename = "";
	String policeNumber = "";
	String reportnumber = "";

	/**
	 * date1 and time1 together identify the record; every DBDriod lookup in onCreate is keyed by
	 * them.
	 */
	String date1;
	String time1;

	DBDriod droid;
	String[] Docs;
	String oldDate, oldTime;
	String operation;
	String insurec_phone, insurenc_email, insurenc_name, insurenc_policy;
	String tab2;
	int i, index;
	/**
	 * Chunk size for copying each file into the zip, used both for the read buffer and for each
	 * read call.
	 */
	private static final int BUFFER = 2048;
	/**
	 * Resolved once per activity instance; doZip overwrites zipFile each time it runs.
	 */
	File sdcard = Environment.getExternalStorageDirectory();
	File zipFile = new File(sdcard, "zipfiles.ZIP");

	/**
	 * Does the whole job in one pass: load the fields, collect the attachment paths, zip them,
	 * then launch the chooser.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mymailclass);

		System.out
				.println("visible nfgnjdfgnjdfgnjdj  mmmmmmmmmmm");

		// When no key was saved, the defaults "time" and "date" are used, so the lookups then run
		// with those literal strings.
		SharedPreferences myPrefs = getSharedPreferences("myPrefs",
				android.content.Context.MODE_PRIVATE);

		time1 = myPrefs.getString("time", "time");
		date1 = myPrefs.getString("date", "date");
		index = myPrefs.getInt("RecordIndexVal", 0);
		// Only "new" and "oldrecords" select a branch below; any other value, including the empty
		// default, keeps whatever the first three reads loaded.
		operation = myPrefs.getString("operation", "");

		// The mail body reads these locals. They stay empty unless the insurance list fills them.
		String dr = "";
		String drphoneNo = "";
		String licensePlate = "";
		String insurComp = "";
		String policyNo = "";
		String vehicleMake = "";
		String vehicleModel = "";

		String witnessName = "";
		String witnessPh = "";
		String witness_Name = "";
		String witness_Ph = "";
		String injuredName = "";
		String injuredPh = "";
		String policeName = "";
		String policePh = "";
		String reportNo = "";

		droid = new DBDriod(MyEmailClass.this);
		String[] arrstr = droid.getEditForm();

		// Edit-form values are copied only when DBDriod counts a row for this date and time. The
		// loop body ignores s, so each pass assigns the same fixed indices, for example index 8 as
		// the plate and 9 as the address.
		int count2 = droid.getEditlistRecordCount(date1, time1);
		if (count2 != 0) {
			for (String s : arrstr) {
				Firstname = arrstr[0];
				Lastname = arrstr[1];
				DLno = arrstr[2];
				PhoneNo = arrstr[3];
				Email = arrstr[4];
				LicensePlate = arrstr[8];
				Injured = arrstr[5];
				// A stored "null" string is shown as a blank.
				if (Injured.equalsIgnoreCase("null")) {
					Injured = "";
				}
				Make = arrstr[6];
				Model = arrstr[7];
				PersonalAddress = arrstr[9];

			}
		}
		String[] arr = droid.getLocationForm();

		// Index order here: 1 time, 2 date, 3 address, 4 city, 5 country, 6 state, 7 to 9 road,
		// light and weather, 10 witnes.
		int count = droid.getLocationlistRecordCount(date1, time1);
		if (count != 0) {
			if (arr.length > 0) {
				for (String s : arr) {
					Time = arr[1];
					Timedate = arr[2];
					City = arr[4];
					Address = arr[3];
					State = arr[6];
					Country = arr[5];
					Roadcond = arr[7];
					// A stored "select" counts as no choice and is blanked, as are light and
					// weather below.
					if (Roadcond.equalsIgnoreCase("select")) {
						Roadcond = "";
					}
					Lightcond = arr[8];
					if (Lightcond.equalsIgnoreCase("select")) {
						Lightcond = "";
					}
					Weather = arr[9];
					if (Weather.equalsIgnoreCase("select")) {
						Weather = "";
					}
					witnes = arr[10];
					if (witnes.equalsIgnoreCase("null")) {
						witnes = "";
					}

				}
			}
		}

		// A non-empty list must hold at least 16 entries, since get(15) is read: 0 to 6 driver and
		// vehicle, 7 to 10 two witnesses, 11 and 12 injured, 13 and 14 police, 15 report number.
		ArrayList Insurancelist = droid.getSpecificInsurance(date1, time1);

		if (Insurancelist.size() > 0) {

			dr = Insurancelist.get(0).toString();
			drphoneNo = Insurancelist.get(1).toString();
			licensePlate = Insurancelist.get(2).toString();
			insurComp = Insurancelist.get(3).toString();
			policyNo = Insurancelist.get(4).toString();
			vehicleMake = Insurancelist.get(5).toString();
			vehicleModel = Insurancelist.get(6).toString();

			witnessName = Insurancelist.get(7).toString();
			witnessPh = Insurancelist.get(8).toString();
			witness_Name = Insurancelist.get(9).toString();
			witness_Ph = Insurancelist.get(10).toString();
			injuredName = Insurancelist.get(11).toString();
			injuredPh = Insurancelist.get(12).toString();
			policeName = Insurancelist.get(13).toString();
			policePh = Insurancelist.get(14).toString();
			reportNo = Insurancelist.get(15).toString();

		}
		if (operation.equals("new")) {
			boolean db = myPrefs.getBoolean("database", false);
			boolean db1 = myPrefs.getBoolean("database1", false);
			boolean db2 = myPrefs.getBoolean("database2", false);
			if (db == false && db1 == false && db2 == false) {
				// nothing saved yet for a new report: send it empty
				Firstname = "";
				Lastname = "";
				DLno = "";
				PhoneNo = "";
				Email = "";
				LicensePlate = "";
				Injured = "";
				Make = "";
				Model = "";
				Time = "";
				Timedate = "";
				City = "";
				Address = "";
				State = "";
				Country = "";
				Roadcond = "";
				Lightcond = "";
				Weather = "";
				witnes = "";
				dr = "";
				drphoneNo = "";
				licensePlate = "";
				insurComp = "";
				policyNo = "";
				vehicleMake = "";
				vehicleModel = "";
				witnessName = "";
				witnessPh = "";
				witness_Name = "";
				witness_Ph = "";
				injuredName = "";
				injuredPh = "";
				policeName = "";
				policePh = "";
				reportNo = "";

			} else {
				// The returned array is not kept. Values come from the static DBDriod.str instead,
				// and only if it has exactly 9 entries, so PersonalAddress is not set in this
				// branch.
				droid.getEditForm();

				if (DBDriod.str.length == 9) {

					Firstname = DBDriod.str[0];
					Lastname = DBDriod.str[1];
					DLno = DBDriod.str[2];
					PhoneNo = DBDriod.str[3];
					Email = DBDriod.str[4];
					LicensePlate = DBDriod.str[8];
					Injured = DBDriod.str[5];
					Make = DBDriod.str[6];
					Model = DBDriod.str[7];

				}

				// Same pattern with str1, which must have exactly 11 entries.
				droid.getLocationForm();
				if (DBDriod.str1.length == 11) {

					Time = DBDriod.str1[1];
					Timedate = DBDriod.str1[2];
					City = DBDriod.str1[4];
					Address = DBDriod.str1[3];
					State = DBDriod.str1[6];
					Country = DBDriod.str1[5];
					Roadcond = DBDriod.str1[7];
					Lightcond = DBDriod.str1[8];
					Weather = DBDriod.str1[9];
					witnes = DBDriod.str1[10];
				}

				droid.getInsuranceForm();
				// str2 needs exactly 14 entries, and its order differs: the phone is at 0 and the
				// driver at 4.
				if (DBDriod.str2.length == 14) {

					Driver = DBDriod.str2[4];
					License = DBDriod.str2[1];
					Insucomp = DBDriod.str2[2];
					Policyno = DBDriod.str2[3];
					Vehiclemake = DBDriod.str2[5];
					Vehiclemodel = DBDriod.str2[6];
					witnessname = DBDriod.str2[7];
					PhoneNumber = DBDriod.str2[8];
					injuredname = DBDriod.str2[9];
					injuredPhoneNUmber = DBDriod.str2[10];
					policename = DBDriod.str2[11];
					policeNumber = DBDriod.str2[12];
					reportnumber = DBDriod.str2[13];
					DriverPhoneNo = DBDriod.str2[0];
				}

			}

		}

		// Reads the first row of each date/time list. The conditional fields are reset first, so a
		// "null" or "select" value leaves them blank instead of keeping what the earlier reads
		// loaded.
		if (operation.equals("oldrecords")) {

			String[][] arr2 = droid.getEditlist(date1, time1);
			String[][] arr3 = droid.getLocationlist(date1, time1);
			ArrayList arr4 = null;

			Injured = "";
			arr4 = droid.getSpecificInsurance(date1, time1);
			Injured = "";
			Roadcond = "";
			Lightcond = "";
			Weather = "";
			witnes = "";

			if (arr2.length > 0) {
				Firstname = arr2[0][0];
				Lastname = arr2[0][1];
				DLno = arr2[0][2];
				PhoneNo = arr2[0][3];
				Email = arr2[0][4];
				LicensePlate = arr2[0][8];
				if (!arr2[0][5].equalsIgnoreCase("null")) {
					Injured = arr2[0][5];
				}
				Make = arr2[0][6];
				Model = arr2[0][7];
				PersonalAddress = arr2[0][9];

			}

			// Column order differs from getLocationForm: here column 0 is the date and 1 the time.
			// arr3 must have at least one row with 11 columns.
			Timedate = arr3[0][0];
			Time = arr3[0][1];
			Address = arr3[0][3];
			City = arr3[0][4];
			Country = arr3[0][5];
			State = arr3[0][6];

			if (!arr3[0][7].equalsIgnoreCase("select")) {
				Roadcond = arr3[0][7];
			}
			if (!arr3[0][8].equalsIgnoreCase("select")) {
				Lightcond = arr3[0][8];
			}
			if (!arr3[0][9].equalsIgnoreCase("select")) {
				Weather = arr3[0][9];
			}

			if (!arr3[0][10].equalsIgnoreCase("null")) {
				witnes = arr3[0][10];
			}

			if (arr4.size() > 0) {

				dr = arr4.get(0).toString();
				drphoneNo = arr4.get(1).toString();
				licensePlate = arr4.get(2).toString();
				insurComp = arr4.get(3).toString();
				policyNo = arr4.get(4).toString();
				vehicleMake = arr4.get(5).toString();
				vehicleModel = arr4.get(6).toString();

				witnessName = arr4.get(7).toString();
				witnessPh = arr4.get(8).toString();
				witness_Name = arr4.get(9).toString();
				witness_Ph = arr4.get(10).toString();
				injuredName = arr4.get(11).toString();
				injuredPh = arr4.get(12).toString();
				policeName = arr4.get(13).toString();
				policePh = arr4.get(14).toString();
				reportNo = arr4.get(15).toString();

			}

		}
		// The attachment lists come from a second DBDriod on the application context. getImage
		// takes time before date, while the other three take date first.
		DBDriod db1 = new DBDriod(getApplicationContext());

		ArrayList<String> images = db1.getImage(time1, date1);
		ArrayList<String> audioRecord = db1.getmusic(date1, time1);

		ArrayList<String> textNote = db1.getNote(date1, time1);
		ArrayList<String> drawing = db1.getdraw(date1, time1);

		int total = 0;
		int notes = 0;
		int drawings = 0;
		File sdcard = Environment.getExternalStorageDirectory();
		File file = new File(sdcard, "Notes/Notes.txt");

		File draw = new File(sdcard, "Drawings/myDrawing.png");
		boolean exists = file.exists();
		if (exists) {
			notes++;
		}
		boolean exists2 = draw.exists();
		try {
			if (exists2) {
				drawings++;
			}
			// total sizes Docs exactly. For example, 2 images, 1 audio, 0 drawings and 1 note give
			// total 4: slots 0 and 1 images, 2 audio, 3 the note.
			total = images.size() + audioRecord.size() + textNote.size()
					+ drawing.size();

			// collect the paths of all attachments for this record
			Docs = new String[total];
			int temp1 = 0;
			for (int a = 0; a < images.size(); a++) {
				// Image entries are used as stored, so they must already be openable paths. The
				// other kinds are bare names joined to a fixed /sdcard folder.
				Docs[temp1] = images.get(a);
				System.out.println("image: " + images.get(a));
				temp1++;
			}
			for (int b = 0; b < audioRecord.size(); b++) {
				Docs[temp1] = "/sdcard/com.hascode.recorder/"
						+ audioRecord.get(b);
				System.out.println("audio: " + audioRecord.get(b));
				temp1++;
			}
			for (int c = 0; c < drawing.size(); c++) {
				Docs[temp1] = "/sdcard/Drawings/" + drawing.get(c);
				System.out.println("drawing " + drawing.get(c));
				temp1++;

			}

			for (int e = 0; e < textNote.size(); e++) {
				Docs[temp1] = "/sdcard/Notes/" + textNote.get(e);
				System.out.println("Notes " + textNote.get(e));
				temp1++;

			}
		
			System.out.println(Docs[i]);
		} catch (Exception e) {
			e.printStackTrace();

		}

		// doZip runs only when at least one attachment was listed.
		if (total > 0) {
			doZip();

		}

		// file1 names the archive by a fixed /sdcard path, while zipFile is built from
		// getExternalStorageDirectory.
		File file1 = new File("/sdcard/zipfiles.ZIP");
		Intent i = new Intent(Intent.ACTION_SEND);

		i.setType("application/zip");

		i.putExtra(Intent.EXTRA_EMAIL,
				new String[] { "reports@lawfirm.example" });
		i.putExtra(Intent.EXTRA_SUBJECT, "Accident Report");
		// Html.fromHtml turns the <b> and <br> markup into styled text, in the order personal,
		// location, then driver sections. Date and time come from the preferences values, not from
		// the record fields.
		i.putExtra(Intent.EXTRA_TEXT,
				Html.fromHtml("<b>Personal information</b>" + "<br>" + "First name:" + Firstname
						+ "<br>" + " Last name:" + Lastname + "<br>"
						+ " License no:" + DLno + "<br>" + " Phone no:"
						+ PhoneNo + "<br>" + " Email:\t" + Email + "<br>"
						+ " License plate: \t" + LicensePlate
						+ "<br> Injured : \t" + Injured + "<br> Make: \t"
						+ Make + "<br> Model: \t" + Model + "<br> Address : \t"
						+ PersonalAddress +

						"<br><br>" + "<b>Location information</b>" + "<br>"
						+ " Date:\t" + date1 + "<br> Time:\t" + time1
						+ "<br> Address:\t" + Address + "<br> City: \t" + City
						+ "<br> State: \t" + State + "<br> Country: \t"
						+ Country + "<br> Road surface condition:\t" + Roadcond
						+ "<br> Light condition:\t" + Lightcond
						+ "<br> Weather condition:\t" + Weather
						+ "<br> Weather contributed to crash: \t" + witnes +

						"<br><br>" + "<b>Driver information</b>" + "<br>"
						+ " Driver:\t" + dr + "<br> Driver phone no:\t"
						+ drphoneNo + "<br> License plate:\t" + licensePlate
						+ "<br> Insurance company:\t" + insurComp
						+ "<br> Policy number:\t" + policyNo
						+ "<br> Vehicle make:\t" + vehicleMake
						+ "<br> Vehicle model:\t" + vehicleModel
						+ "<br> Witness name:\t" + witnessName
						+ "<br> Witness phone number:\t" + witnessPh
						+ "<br> Witness name2:\t" + witness_Name
						+ "<br> Witness phone number2:\t" + witness_Ph
						+ "<br> Injured name:\t" + injuredName
						+ "<br> Injured phone number:\t" + injuredPh
						+ "<br> Police name:\t" + policeName
						+ "<br> Police phone pumber:\t" + policePh
						+ "<br> Report number:\t" + reportNo

				));

				 // File.length() is 0 when the file does not exist, so an archive that doZip
				 // deleted after an error is not attached. With total 0, an archive left from an
				 // earlier run is not attached either.
				 if (total > 0 && file1.length() > 0) {					
						i.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File("/sdcard/zipfiles.ZIP"))); 
					}
		 		
		// The chooser lets the user pick which app sends the mail.
		startActivity(Intent.createChooser(i, "Send mail...."));

	
	}

	// Packs all files listed in Docs into the zip archive zipFile
	private void doZip() {

		try {
			BufferedInputStream origin = null;
			// Opening the stream truncates any earlier archive at that path.
			FileOutputStream dest = new FileOutputStream(zipFile);

			ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
					dest));
			byte data[] = new byte[BUFFER];

			for (int i = 0; i < Docs.length; i++) {
				System.out.println("Adding: " + Docs[i]);
				FileInputStream fi = new FileInputStream(Docs[i]);
				origin = new BufferedInputStream(fi, BUFFER);

				// Each entry is named by its full path string. Two equal paths in Docs make
				// putNextEntry throw a duplicate-entry ZipException.
				ZipEntry entry = new ZipEntry(Docs[i]);
				out.putNextEntry(entry);
				int count;

				// read returns up to BUFFER bytes. A 5000-byte file gives writes of 2048, 2048 and
				// 904, then -1 ends the loop.
				while ((count = origin.read(data, 0, BUFFER)) != -1) {
					out.write(data, 0, count);
				}

				origin.close();
			}
			// Closing finishes the last entry and writes the central directory; without it the
			// archive cannot be read.
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
			// One unreadable path in Docs also lands here and stops the whole archive, not just
			// that file.
			Log.e("ZipCreation", "Error writing zip", e);
			// A zip cut short is no archive, so the mail goes without one.
			zipFile.delete();
		}

	}

}
