/*
 * Shows saved drawings as a grid of thumbnails. The file names come from DBDriod.getdraw for the
 * stored date and time, and the list is reversed. Each cell decodes /sdcard/Drawings/<name> and
 * crops it to 100 by 100. A tap opens Preview with the full path and the bare name. The inner
 * ImageAdapter reads the outer image_files field. onResume reloads that field and calls setAdapter
 * again so the grid redraws. onPause asks the VM to collect garbage.
 */
package com.privivik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennonex.BikeAccidentAttorneys.R;
import com.lansato.DBDriod;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;

public class DrawListGridView extends Activity
{
	GridView			grid = null;
	ImageAdapter		adapter = null;
	ArrayList<String> image_files = new ArrayList<String>();
	 Bitmap				bMap;
	DBDriod				droid;
	String				time, date;
	String				operation;

	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.grid);
		SharedPreferences myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE);
		myPrefs.edit();
		// Missing keys fall back to the literal strings "time" and "date", which are passed on as
		// the query keys.
		time = myPrefs.getString("time", "time");
		date = myPrefs.getString("date", "date");

		adapter = new ImageAdapter(this, "grid");
		droid = new DBDriod(this);
		grid = (GridView) findViewById(R.id.gridView);
		Button back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		Bundle b = getIntent().getExtras();
		if (b != null)
		{
			
			// Only runs when the intent has extras, but onResume always runs afterward and reloads
			// the list anyway.
			image_files = droid.getdraw(date, time);
		}

		// Reverses the query order, so grid position 0 holds the last name returned.
		Collections.reverse(image_files);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id)
			{

				Intent in = new Intent(DrawListGridView.this, Preview.class);
				in.putExtra("uri", "/sdcard/Drawings/" + image_files.get(pos));
				in.putExtra("image", image_files.get(pos));
				startActivity(in);

			}
		});

		grid.setAdapter(adapter);

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Refreshes the names on every return to this screen, so a drawing saved elsewhere shows
		// up.
		image_files = droid.getdraw(date, time);
		Collections.reverse(image_files);
		grid.setAdapter(adapter);

	}

	public void onPause()
	{
		super.onPause();

		// Requests a collection so decoded thumbnails no longer on screen can be reclaimed sooner.
		Runtime.getRuntime().gc();
	}

	public class ImageAdapter extends BaseAdapter
	{
		private LayoutInflater	inflater	= null;
		private String			mode		= "";
		FileInputStream			in;
		private Activity		activity;
		BufferedInputStream		buf;

		public ImageAdapter(Activity act, String mode)
		{
			inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.activity = act;
			this.mode = mode;
		}

		public int getCount()
		{
			return image_files.size();
		}

		public Object getItem(int position)
		{
			return image_files.get(position);
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(int position, View view, ViewGroup parent)
		{

			View vi = view;
			if (view == null)
				vi = inflater.inflate(R.layout.each_drawing, null);

			ImageView iv = (ImageView) vi.findViewById(R.id.imageView);
			TextView txtview = (TextView) vi.findViewById(R.id.textView1);
			txtview.setVisibility(View.GONE);

				// Stored entries are bare file names. For example, "sketch.png" is read from
				// "/sdcard/Drawings/sketch.png".
				String mPath = "/sdcard/Drawings/" + image_files.get(position).toString();

				try
				{
					in = new FileInputStream(mPath);
					buf = new BufferedInputStream(in);
					// The array is sized from the stream's available byte count, and a single read
					// fills it before decoding.
					byte[] bMapArray = new byte[buf.available()];
					buf.read(bMapArray);
					buf.close();
					Options opts = new Options();
					opts.inDither = false;
					opts.inPurgeable = true;
					opts.inInputShareable = true;

					bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length,opts);

					// Drawings are center-cropped to 100 by 100, which is half the size used for
					// the camera grid.
					bMap = ThumbnailUtils.extractThumbnail(bMap, 100, 100);
					iv.setImageBitmap(bMap);
				}
				catch (Exception e)
				{
					Log.e("Error reading file", e.toString());
					// On any read or decode failure the cell is cleared, so a reused view does not
					// show another drawing.
					iv.setImageBitmap(null);
				}
			 
			
			return vi;
		}

	}

}
