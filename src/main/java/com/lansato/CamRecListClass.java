/*
 * Lists the media saved for the current report, either camera images and videos or audio
 * recordings, and opens the chosen entry in a viewer or player. The report is identified by the
 * "date" and "time" values in the "myPrefs" preferences, and the "mode" intent extra picks which
 * DBDriod query fills the shared image_files list. That list is reversed, then read by position
 * both by the Base adapter to draw rows and by the click listener to pick the target screen.
 * onResume reloads the list and installs a new adapter, so entries changed by the opened screens
 * show up on return.
 */
package com.lansato;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.camera.Image_Preview;
import com.camera.VideoPlay;
import com.zennonex.BikeAccidentAttorneys.R;
import com.fenletia.PlayRecorded;

import java.util.ArrayList;
import java.util.Collections;

public class CamRecListClass extends Activity
{
	/**
	 * Report key; each falls back to the literal string "time" or "date" when the preference is
	 * absent.
	 */
	String date,time;
	ListView view;
	/**
	 * Replaced as a whole on every load; row position in the ListView equals the index here after
	 * reversal.
	 */
	ArrayList<String> image_files=new ArrayList<String>();
	DBDriod droid;
	/**
	 * "camera" selects the image/video query; any other value selects audio recordings.
	 */
	String operation;	
	int record_image=R.drawable.mic2;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.camreclist);
		Button back=(Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				finish();
			}
		});
		droid = new DBDriod(this);
		SharedPreferences myPrefs = getSharedPreferences("myPrefs",Context.MODE_PRIVATE);
		myPrefs.edit();
		time = myPrefs.getString("time", "time");
		date = myPrefs.getString("date", "date");
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null)
		{
			operation = bundle.getString("mode");
		}		
		view=(ListView) findViewById(R.id.ListView01);		
		if(operation.equals("camera"))
		{
			image_files=droid.getImage(time,date);
		}
		else
		{
			image_files=droid.getmusic(date, time);
		}
		// Reversed from the order DBDriod returns, so row 0 shows the last entry of the query
		// result.
		Collections.reverse(image_files);
		view.setDividerHeight(1);
		view.setAdapter(new Base(this));
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {			
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				if(operation.equals("camera"))
				{
					String mPath=image_files.get(position).toString();
		    		 String extension = "";
					 MimeTypeMap mime = MimeTypeMap.getSingleton();
					 // For "/x/a.b.jpg" the last dot gives extension "jpg"; with no dot, or a dot
					 // only at index 0, extension stays empty.
					 int dot = mPath.lastIndexOf('.');
					 if (dot > 0) 
					 {
			              extension = mPath.substring(dot + 1);
			         }
					 String type = mime.getMimeTypeFromExtension(extension);
					 int s=0;
					 // For "image/jpeg" s is 5 and extension becomes "image"; this overwrites the
					 // file extension with the MIME top-level type.
					 s=type.indexOf("/");
					 if(s>0)
					 {
						// keep only the MIME top-level type, e.g. "image" or "video"
						extension=type.substring(0,s);
					 }
					 
					 // Every other top-level type, such as "video", goes to VideoPlay.
					 if(extension.equals("image"))
					 {
						 Intent intent=new Intent(CamRecListClass.this,Image_Preview.class);
							intent.putExtra("image", image_files.get(position));
							startActivity(intent);
					 }
					 else
					 {
						 Intent intent=new Intent(CamRecListClass.this,VideoPlay.class);
			   			 intent.putExtra("video", image_files.get(position));
			   				startActivity(intent);
					 }
					 
				}
				else
				{
					
					Intent intent=new Intent(CamRecListClass.this,PlayRecorded.class);
					// Audio entries are bare file names, so the full path is built from the fixed
					// recorder folder; the bare name is also passed as "record".
					intent.putExtra("path", "/sdcard/com.hascode.recorder/"+image_files.get(position));
					System.out.println("image file: "+image_files.get(position));
					intent.putExtra("record", image_files.get(position));
   					startActivity(intent);
				}				
			}
		});
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs after onCreate on first start as well, so the list is loaded twice at launch.
		if(operation.equals("camera"))
		{
			image_files=droid.getImage(time,date);
		}
		else
		{
			image_files=droid.getmusic(date, time);
		}
		Collections.reverse(image_files);
		view.setAdapter(new Base(this));
	}	
	/**
	 * Adapter over the outer activity's image_files; getItem and getItemId both return the
	 * position itself, not the path.
	 */
	class Base extends BaseAdapter
	{
		LayoutInflater inflater;
		Activity con;
		public Base(Activity context)
		{
			con=context;
			inflater=LayoutInflater.from(con);				
		}		
		public int getCount() {
			return image_files.size();
		}
		public Object getItem(int position) {
			return position;
		}
		public long getItemId(int position)
		{
			return position;
		}	
		public View getView(int position,View convertView,ViewGroup parent)
		{			
			// Rows are inflated only when no recycled view is given; the icon and label are set on
			// every call.
			if(convertView == null)
			{
				inflater = con.getLayoutInflater();
				convertView = inflater.inflate(R.layout.listtextcamlist, null);
			}
			ImageView ivimagephotodummy = (ImageView) convertView.findViewById(R.id.imagecam2);							
			TextView tvphotonums = (TextView) convertView.findViewById(R.id.TextViewphotonum);

			if(operation.equals("camera"))
			{
				String mPath=image_files.get(position).toString();
	    		 String extension = "";
				 MimeTypeMap mime = MimeTypeMap.getSingleton();
				 int dot = mPath.lastIndexOf('.');
				 if (dot > 0) 
				 {
		              extension = mPath.substring(dot + 1);
		         }
				 String type = mime.getMimeTypeFromExtension(extension);
				 int s=0;
				 s=type.indexOf("/");
				 if(s>0)
				 {
					// keep only the MIME top-level type, e.g. "image" or "video"
					extension=type.substring(0,s);
				 }
				 
				 if(extension.equals("image"))
				 {
					 ivimagephotodummy.setBackgroundResource(R.drawable.uc_camera);									
					// The number shown is the list position, starting at 0 and following the
					// reversed order; images and videos share the same icon and differ only in
					// label.
					tvphotonums.setText(getString(R.string.Camera)+"-"+position);
				 }
				 else
				 {
					 ivimagephotodummy.setBackgroundResource(R.drawable.uc_camera);									
					 tvphotonums.setText(getString(R.string.Video)+"-"+position);
				 }
			}
			else
			{
				ivimagephotodummy.setBackgroundResource(R.drawable.uc_mic);									
				tvphotonums.setText(getString(R.string.Recordedaudio)+"-"+position);
			}			
			return convertView;
		}		
	}
}
