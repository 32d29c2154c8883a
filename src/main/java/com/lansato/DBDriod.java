/*
 * Wraps one SQLiteOpenHelper in static state, so instances made with the same application share
 * one database. Three form tables hold rows matched on the date and time pair that keys a case.
 * Four media tables hold any number of paths or file names per case. The private helpers count,
 * values, insert, update, rows, current and delete serve all three forms through column arrays, so
 * each public form method only names its table and passes its fields in column order.
 */
package com.lansato;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The app's SQLite store. Every row of a case is keyed by the case's date and time strings. The
 * forms hand over their text with each ' doubled for a SQL literal, so form values are turned back
 * before they are bound.
 */
public class DBDriod
{
	/**
	 * File name given to SQLiteOpenHelper, which creates the file on first use.
	 */
	private static final String DATABASE_NAME = "Motor.db";
	/**
	 * Column order here must match the argument order of createEditForm and updateEditFormContent,
	 * because values pairs columns[i] with form[i]. In each table the date and time columns come
	 * before these.
	 */
	private static final String[] EDITFORM = { "firstname", "lastname", "dlno", "phone", "email",
			"injured", "make", "model", "plate", "address" };
	private static final String[] LOCATION = { "datetime", "ltime", "ldate", "address", "city",
			"country", "state", "road", "light", "weather", "witness" };
	private static final String[] INSURANCE = { "driver", "driverphone", "plate", "company",
			"policy", "make", "model", "witness", "witnessphone", "witness2", "witnessphone2",
			"injured", "injuredphone", "police", "policephone", "report" };

	/** The rider, place and other-driver rows of the case being edited, as the last getEditForm, getLocationForm and getInsuranceForm read them. */
	public static String[] str = new String[0];
	public static String[] str1 = new String[0];
	public static String[] str2 = new String[0];

	/** One connection for the app, whichever screen opens it; a closed one opens again on its next use. */
	private static Context app;
	private static SQLiteOpenHelper helper;

	public DBDriod(Context context)
	{
		synchronized (DBDriod.class)
		{
			// Only a different application context replaces the helper; later screens of the same
			// app keep the existing helper and its open database.
			if (app != context.getApplicationContext())
			{
				app = context.getApplicationContext();
				// Version 1 with an empty onUpgrade, so the tables are made only by onCreate, when
				// the file does not yet exist.
				helper = new SQLiteOpenHelper(app, DATABASE_NAME, null, 1)
				{
					@Override
					public void onCreate(SQLiteDatabase db)
					{
						db.execSQL(table("editform", EDITFORM));
						db.execSQL(table("location", LOCATION));
						db.execSQL(table("insurance", INSURANCE));
						// The image table puts time before date, and createimage and getImage take
						// time first. add and media bind by column name, so this order does not
						// change which value lands in which column.
						db.execSQL("CREATE TABLE image (time TEXT, date TEXT, path TEXT)");
						db.execSQL("CREATE TABLE music (date TEXT, time TEXT, name TEXT)");
						db.execSQL("CREATE TABLE note (date TEXT, time TEXT, name TEXT)");
						db.execSQL("CREATE TABLE draw (date TEXT, time TEXT, name TEXT)");
					}

					@Override
					public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
					{
					}
				};
			}
		}
	}

	/**
	 * getWritableDatabase opens the file on first use, and again after closeConnection, so callers
	 * go through this method each time instead of keeping a database.
	 */
	private static SQLiteDatabase db()
	{
		return helper.getWritableDatabase();
	}

	private static String table(String name, String[] columns)
	{
		// For "location" this gives CREATE TABLE location (date TEXT, time TEXT, datetime TEXT,
		// ltime TEXT, ... witness TEXT). join puts the separator only between names, so the last
		// column gets its TEXT from the closing literal.
		return "CREATE TABLE " + name + " (date TEXT, time TEXT, " + TextUtils.join(" TEXT, ", columns) + " TEXT)";
	}

	public void closeConnection()
	{
		helper.close();
	}

	// ---------- rows of one case, shared by the three forms

	private int count(String table, String date, String time)
	{
		return (int) DatabaseUtils.queryNumEntries(db(), table, "date=? AND time=?", new String[] { date, time });
	}

	private static ContentValues values(String[] columns, String date, String time, String... form)
	{
		ContentValues values = new ContentValues();
		values.put("date", date);
		values.put("time", time);
		for (int i = 0; i < form.length; i++)
			values.put(columns[i], form[i].replace("''", "'"));
		return values;
	}

	private void insert(String table, String[] columns, String date, String time, String... form)
	{
		db().insert(table, null, values(columns, date, time, form));
	}

	private void update(String table, String[] columns, String oldDate, String oldTime, String newDate, String newTime, String... form)
	{
		// Rewrites the row found by the old key and also moves it to the new key, so a case whose
		// date or time changed keeps its row.
		db().update(table, values(columns, newDate, newTime, form), "date=? AND time=?", new String[] { oldDate, oldTime });
	}

	private String[][] rows(String table, String[] columns, String date, String time)
	{
		// Ordered by rowid so rows come back in insert order; the first row is the oldest for that
		// key.
		Cursor c = db().query(table, columns, "date=? AND time=?", new String[] { date, time }, null, null, "rowid");
		String[][] rows = new String[c.getCount()][];
		for (int i = 0; c.moveToNext(); i++)
			rows[i] = row(c, columns.length);
		c.close();
		return rows;
	}

	/** The row of the case being edited, whose date and time "myPrefs" holds; empty when it has none. */
	private String[] current(String table, String[] columns)
	{
		SharedPreferences prefs = app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
		// With no saved key, the literal strings "date" and "time" are the key and select only
		// rows stored under those same literals. An empty array comes back when nothing matches.
		String[][] rows = rows(table, columns, prefs.getString("date", "date"), prefs.getString("time", "time"));
		return rows.length > 0 ? rows[0] : new String[0];
	}

	private static String[] row(Cursor c, int length)
	{
		// Takes the first length columns in query order, so the result's indexes follow the column
		// array given to query.
		String[] row = new String[length];
		for (int i = 0; i < length; i++)
			row[i] = c.getString(i);
		return row;
	}

	private void delete(String table, String date, String time)
	{
		db().delete(table, "date=? AND time=?", new String[] { date, time });
	}

	// ---------- rider (FirstTab)

	public int getEditlistRecordCount(String date, String time)
	{
		return count("editform", date, time);
	}

	public void createEditForm(String date, String time, String firstname, String lastname, String dlno, String phone,
			String email, String injured, String make, String model, String plate, String address)
	{
		insert("editform", EDITFORM, date, time, firstname, lastname, dlno, phone, email, injured, make, model, plate, address);
	}

	public void updateEditFormContent(String oldDate, String oldTime, String newDate, String newTime, String firstname,
			String lastname, String dlno, String phone, String email, String injured, String make, String model,
			String plate, String address)
	{
		update("editform", EDITFORM, oldDate, oldTime, newDate, newTime, firstname, lastname, dlno, phone, email, injured,
				make, model, plate, address);
	}

	public String[][] getEditlist(String date, String time)
	{
		return rows("editform", EDITFORM, date, time);
	}

	public String[] getEditForm()
	{
		str = current("editform", EDITFORM);
		return str;
	}

	public void deleteEditForm(String date, String time)
	{
		delete("editform", date, time);
	}

	// ---------- place (SecondTab)

	public int getLocationlistRecordCount(String date, String time)
	{
		return count("location", date, time);
	}

	public void createLocation(String date, String time, String datetime, String ltime, String ldate, String address,
			String city, String country, String state, String road, String light, String weather, String witness)
	{
		insert("location", LOCATION, date, time, datetime, ltime, ldate, address, city, country, state, road, light, weather, witness);
	}

	public void updateLocation(String oldDate, String oldTime, String newDate, String newTime, String datetime,
			String ltime, String ldate, String address, String city, String country, String state, String road,
			String light, String weather, String witness)
	{
		update("location", LOCATION, oldDate, oldTime, newDate, newTime, datetime, ltime, ldate, address, city, country,
				state, road, light, weather, witness);
	}

	public String[][] getLocationlist(String date, String time)
	{
		return rows("location", LOCATION, date, time);
	}

	public String[] getLocationForm()
	{
		str1 = current("location", LOCATION);
		return str1;
	}

	public void deleteLocation(String date, String time)
	{
		delete("location", date, time);
	}

	/** The saved cases, newest first, each as its date and time. */
	public String[][] getRecordlist()
	{
		// Reads keys from the location table only, so a case is listed once for each place row
		// saved under its key. rowid DESC puts the last inserted case first.
		Cursor c = db().rawQuery("SELECT date, time FROM location ORDER BY rowid DESC", null);
		String[][] rows = new String[c.getCount()][];
		for (int i = 0; c.moveToNext(); i++)
			rows[i] = row(c, 2);
		c.close();
		return rows;
	}

	// ---------- other driver (ThirdTab)

	public int getSpecificInsuranceRecordCount(String date, String time)
	{
		return count("insurance", date, time);
	}

	public void createInsurance(String date, String time, String driver, String driverphone, String plate,
			String company, String policy, String make, String model, String witness, String witnessphone,
			String witness2, String witnessphone2, String injured, String injuredphone, String police,
			String policephone, String report)
	{
		insert("insurance", INSURANCE, date, time, driver, driverphone, plate, company, policy, make, model, witness, witnessphone,
				witness2, witnessphone2, injured, injuredphone, police, policephone, report);
	}

	public void updateInsurance(String oldDate, String oldTime, String newDate, String newTime, String driver,
			String driverphone, String plate, String company, String policy, String make, String model,
			String witness, String witnessphone, String witness2, String witnessphone2, String injured,
			String injuredphone, String police, String policephone, String report)
	{
		update("insurance", INSURANCE, oldDate, oldTime, newDate, newTime, driver, driverphone, plate, company, policy,
				make, model, witness, witnessphone, witness2, witnessphone2, injured, injuredphone, police,
				policephone, report);
	}

	public ArrayList<String> getSpecificInsurance(String date, String time)
	{
		ArrayList<String> list = new ArrayList<String>();
		String[][] rows = rows("insurance", INSURANCE, date, time);
		// Returns an empty list, not null, when the case has no insurance row; otherwise the first
		// row's sixteen values in INSURANCE order.
		if (rows.length > 0)
			Collections.addAll(list, rows[0]);
		return list;
	}

	public String[] getInsuranceForm()
	{
		str2 = current("insurance", INSURANCE);
		return str2;
	}

	public void deleteInsurance(String date, String time)
	{
		delete("insurance", date, time);
	}

	// ---------- media, each a list of paths or file names in the order saved

	private void add(String table, String column, String date, String time, String value)
	{
		// Media values are stored as given, without the quote undoubling that values applies to
		// form text.
		ContentValues values = new ContentValues();
		values.put("date", date);
		values.put("time", time);
		values.put(column, value);
		db().insert(table, null, values);
	}

	private ArrayList<String> media(String table, String column, String date, String time)
	{
		ArrayList<String> list = new ArrayList<String>();
		// Sorted by rowid so the list keeps the order saved; ListNotes reverses it to show the
		// newest note first.
		Cursor c = db().query(table, new String[] { column }, "date=? AND time=?", new String[] { date, time }, null, null, "rowid");
		while (c.moveToNext())
			list.add(c.getString(0));
		c.close();
		return list;
	}

	public void createimage(String time, String date, String path)
	{
		add("image", "path", date, time, path);
	}

	public ArrayList<String> getImage(String time, String date)
	{
		return media("image", "path", date, time);
	}

	public void deleteImage(String path)
	{
		// Deletes by path alone, so every image row with that path goes, whatever its date and
		// time.
		db().delete("image", "path=?", new String[] { path });
	}

	public void createmusic(String date, String time, String name)
	{
		add("music", "name", date, time, name);
	}

	public ArrayList<String> getmusic(String date, String time)
	{
		return media("music", "name", date, time);
	}

	public void deleteAudio(String name)
	{
		db().delete("music", "name=?", new String[] { name });
	}

	public void createnote(String date, String time, String name)
	{
		add("note", "name", date, time, name);
	}

	public ArrayList<String> getNote(String date, String time)
	{
		return media("note", "name", date, time);
	}

	public void deleteNotepad(String name)
	{
		db().delete("note", "name=?", new String[] { name });
	}

	public void createdraw(String date, String time, String name)
	{
		add("draw", "name", date, time, name);
	}

	public ArrayList<String> getdraw(String date, String time)
	{
		return media("draw", "name", date, time);
	}

	public void deleteDrawing(String name)
	{
		db().delete("draw", "name=?", new String[] { name });
	}
}
