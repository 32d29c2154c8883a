/*
 * Lists saved drawings as rows in a ListActivity. Each row shows a fixed paint icon and a
 * "Drawing-N" label. The drawing file names come from DBDriod.getdraw for the stored date and
 * time, and the list is reversed. A tap opens Preview with both the full path under
 * /sdcard/Drawings/ and the bare name. onResume reloads the names and installs a fresh Base1
 * adapter over them. openReadFile checks one fixed file. If the file is not empty,
 * displayResultList swaps the list to a one-row adapter over draws. If it is empty, an alert is
 * shown that closes the activity.
 */
package com.privivik;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennonex.BikeAccidentAttorneys.R;
import com.lansato.DBDriod;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;

public class DrawList extends ListActivity
{
	ArrayList<String>	image_files	= new ArrayList<String>();
	Button				back;
	String				time, date;
	DBDriod				droid;
	ListView			view, tView;
	String				operation;

	private static final int SELECT_PICTURE = 1;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.listnotes);
		back = (Button) findViewById(R.id.back);
		droid = new DBDriod(this);

		SharedPreferences myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE);
		myPrefs.edit();
		time = myPrefs.getString("time", "time");
		date = myPrefs.getString("date", "date");
		
		view = this.getListView();

		
		Bundle b = getIntent().getExtras();
		
		if (b != null)
		{
			// The names are loaded here only when the intent carries extras. Without extras the
			// list stays empty until onResume reloads it.
			image_files = droid.getdraw(date, time);
		}

		

		Collections.reverse(image_files);
		

		view.setDividerHeight(1);
		view.setAdapter(new Base1(this));

		view.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent in = new Intent(DrawList.this, Preview.class);
				// For a stored name "a.png", "uri" becomes "/sdcard/Drawings/a.png" and "image" is
				// "a.png".
				in.putExtra("uri", "/sdcard/Drawings/" + image_files.get(position));
				in.putExtra("image", image_files.get(position));
				startActivity(in);
				Log.e(TAG, "could not call the class");
				
			}
		});
		back.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		image_files = droid.getdraw(date, time);
		Collections.reverse(image_files);
		// A new Base1 is needed because getCount reads the outer image_files, which was just
		// replaced.
		view.setAdapter(new Base1(this));
	}

	/**
	 * Draws every row the same way, with a fixed icon and a position-based label. getItem returns
	 * the position and not the file name.
	 */
	class Base1 extends BaseAdapter
	{
		Activity		con;
		LayoutInflater	inflater;

		public Base1(Activity context)
		{
			con = context;
			inflater = LayoutInflater.from(con);
		}

		public int getCount()
		{
			return image_files.size();
		}

		public Object getItem(int position)
		{
			return position;
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent)
		{
			if (convertView == null)
			{
				inflater = con.getLayoutInflater();
				convertView = inflater.inflate(R.layout.listelements, null);
			}

			ImageView ivimagephotodummy = (ImageView) convertView.findViewById(R.id.imagecam2);
			TextView tvphotonums = (TextView) convertView.findViewById(R.id.TextViewphotonum);
			tvphotonums.setPadding(0, 0, 100, 0);
		
			ivimagephotodummy.setBackgroundResource(R.drawable.uc_paint);
			// Labels follow the reversed order, so "Drawing-0" is the last name the query
			// returned.
			tvphotonums.setText("Drawing-" + position);
			return convertView;
		}
	}

	/**
	 * Reads all bytes of the fixed file "myDrawing.png" into memory. The byte count decides which
	 * of the two branches runs. Any exception, such as a missing file, is only logged.
	 */
	public void openReadFile()
	{
		try
		{
			FileInputStream in = new FileInputStream("/sdcard/Drawings/myDrawing.png");
			BufferedInputStream buf = new BufferedInputStream(in, 1070);
			System.out.println("1.................." + buf);
			byte[] bMapArray = new byte[buf.available()];
			buf.read(bMapArray);
			BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
			// A file with at least one byte switches the list to the static one-entry adapter.
			if (bMapArray.length > 0)
			{
				System.out.println(bMapArray);
				displayResultList();
			}
			else
			{
				if (bMapArray.length < 0)
				{
					Toast.makeText(this, "No Drawings", Toast.LENGTH_SHORT).show();
				}
				// With zero bytes, an alert reports that there are no records, and its OK button
				// both dismisses the dialog and finishes the activity.
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				alertDialog.setTitle("Attention");
				alertDialog.setMessage("No records available.");
				alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.cancel();

						finish();
					}
				});
				// Showing Alert Message
				AlertDialog alert = alertDialog.create();
				alert.show();
			}
			if (in != null)
			{
				in.close();
			}
			if (buf != null)
			{
				buf.close();
			}
		}
		catch (Exception e)
		{
			Log.e("Error reading file", e.toString());
		}
	}

	private static final String TAG = "call";

	String[]					draws	= { "myDrawing.png" };

	private ArrayList<String>	results	= new ArrayList<String>();

	/**
	 * Adds an empty ListView as a header, then replaces the list adapter with one that shows the
	 * single entry of draws. Text filtering lets typed characters narrow the rows.
	 */
	private void displayResultList()
	{

		ListView tView = new ListView(this);

		getListView().addHeaderView(tView);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, draws));
		getListView().setTextFilterEnabled(true);

	}

}
