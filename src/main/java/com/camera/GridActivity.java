/*
 * Shows a grid of photo and video thumbnails for the file paths that DBDriod.getImage returns for
 * the time and date saved in the "myPrefs" preferences. The list is reversed before display. The
 * inner ImageAdapter reads the outer image_files field directly, so replacing that field and
 * calling setAdapter again makes the grid redraw from the new list. onCreate loads the list only
 * when the intent's "mode" extra is "camera". onResume always reloads it, and Android calls
 * onResume after onCreate. A tap opens Image_Preview or VideoPlay depending on whether the file
 * extension maps to an "image" MIME type.
 */
package com.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore.Video.Thumbnails;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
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

public class GridActivity extends Activity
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
		// If a key is missing, the literal strings "time" and "date" are used as the defaults, and
		// these two values pick the records the database returns.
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
			operation = b.getString("mode");
		}

		if (operation.equals("camera"))
		{
			image_files = droid.getImage(time, date);
		}
		// Flips the query order, so a result of [a, b, c] is shown as [c, b, a]. The grid position
		// then indexes this reversed list.
		Collections.reverse(image_files);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id)
			{
				if (operation.equals("camera"))
				{
					String mPath = image_files.get(pos).toString();
					String extension = "";
					MimeTypeMap mime = MimeTypeMap.getSingleton();
					// Takes the text after the last dot as the extension. A path with no dot, or
					// with its only dot at index 0, keeps the empty extension.
					int i = mPath.lastIndexOf('.');
					if (i > 0)
					{
						extension = mPath.substring(i + 1);
					}
					String mime_type = mime.getMimeTypeFromExtension(extension);

					// Reduces the MIME type to its top-level type. For "clip.mp4" the type is
					// "video/mp4", j is 5, and extension becomes "video", so the else branch opens
					// VideoPlay. For "a.jpg" the type is "image/jpeg", which gives "image".
					int j = mime_type.indexOf("/");
					if (j > 0)
					{
						extension = mime_type.substring(0, j);
					}

					if (extension.equals("image"))
					{
						Intent n = new Intent(GridActivity.this, Image_Preview.class);
						n.putExtra("image", image_files.get(pos));
						startActivity(n);
					}
					else
					{
						Intent n = new Intent(GridActivity.this, VideoPlay.class);
						n.putExtra("video", image_files.get(pos));
						startActivity(n);
					}
				}
			}
		});

		grid.setAdapter(adapter);

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Rereads the rows on every resume, so items added while another screen was open appear
		// here.
		image_files = droid.getImage(time, date);
		Collections.reverse(image_files);
		// Setting the same adapter again forces the grid to requery getCount and getView against
		// the newly assigned list.
		grid.setAdapter(adapter);

	}

	public void onPause()
	{
		super.onPause();

		// Hints to the VM that it should collect garbage, such as thumbnail bitmaps that are no
		// longer referenced once the grid is hidden.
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

		/**
		 * Reuses the recycled cell when one is given. It classifies the path with the same
		 * extension-to-MIME steps as the click handler. The caption stays hidden for images and is
		 * shown for videos.
		 */
		public View getView(int position, View view, ViewGroup parent)
		{

			View vi = view;
			if (view == null)
				vi = inflater.inflate(R.layout.each_image, null);

			ImageView iv = (ImageView) vi.findViewById(R.id.imageView);
			TextView txtview = (TextView) vi.findViewById(R.id.textView1);
			txtview.setVisibility(View.GONE);
			String mPath = image_files.get(position).toString();
			String extension = "";
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			int i = mPath.lastIndexOf('.');
			if (i > 0)
			{
				extension = mPath.substring(i + 1);
			}
			String mime_type = mime.getMimeTypeFromExtension(extension);

			int j = mime_type.indexOf("/");
			if (j > 0)
			{
				extension = mime_type.substring(0, j);
			}

			if (extension.equals("image"))
			{
				try
				{
					in = new FileInputStream(mPath);
					buf = new BufferedInputStream(in);
					// Sizes the buffer to the byte count the stream reports as available, then
					// fills it with one read. The whole file is decoded before it is scaled down.
					byte[] bMapArray = new byte[buf.available()];
					buf.read(bMapArray);
					buf.close();
					Options opts = new Options();
					opts.inDither = false;
					// These flags let older Android versions discard and re-decode the pixel data
					// under memory pressure. Newer versions ignore them.
					opts.inPurgeable = true;
					opts.inInputShareable = true;

					bMap = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length,opts);

					// Center-crops and scales the decoded image to a 200 by 200 thumbnail.
					bMap = ThumbnailUtils.extractThumbnail(bMap, 200, 200);

					iv.setImageBitmap(bMap);
				}
				catch (Exception e)
				{
					Log.e("Error reading file", e.toString());
					// Clears the image so a recycled cell does not keep showing the thumbnail of
					// an earlier position.
					iv.setImageBitmap(null);
				}
			}
			else
			{
				// Video cells show the caption view that image cells hide.
				txtview.setVisibility(View.VISIBLE);
				try
				{
					
					Options opts = new Options();
					opts.inSampleSize = 1;
					opts.inDither = false;
					opts.inPurgeable = true;
					opts.inInputShareable = true;
				}
				catch (Exception e)
				{
					
					Log.e("Error reading file", e.toString());
				}
				// Grabs a frame from the video at full-screen size, which is then cropped to the
				// same 200 by 200 size as the photos.
				bMap = ThumbnailUtils.createVideoThumbnail(image_files.get(position).toString(), Thumbnails.FULL_SCREEN_KIND);
				
				bMap = ThumbnailUtils.extractThumbnail(bMap, 200, 200);
				iv.setImageBitmap(bMap);
			}
			return vi;
		}

	}

}
