/*
 * Hub screen for one record, keyed by a date and time string read from the "myPrefs" preferences,
 * from which the user adds or browses photos and videos, audio recordings, notes and drawings.
 * Capture buttons start other activities, and each view button first asks DBDriod for that kind of
 * media under the key, opening a list screen only when something is found. Photo and video results
 * come back through onActivityResult, which stores the file path in DBDriod and, when the
 * "operation" preference is "oldrecords", also hands it to StoreMediaInformation. Back opens a
 * dialog whose choices keep the record or discard what was added, depending on "operation".
 */
package com.lansato;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.camera.GridActivity;
import com.privivik.DrawListGridView;
import com.privivik.FingerPaint;
import com.zennonex.BikeAccidentAttorneys.R;
import com.notes.ListNotes;
import com.notes.NoteEdit;
import com.fenletia.RecorderActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * time and date are loaded once in onCreate and used by the lookups in the view buttons and by the
 * inserts in onActivityResult.
 */
public class Media extends Activity {
/**
 * Request codes passed to startActivityForResult; onActivityResult compares requestCode against
 * them to pick the photo or video branch.
 */
static int TAKE_PICTURE = 1;
static int TAKE_VIDEO = 2;
Uri outputFileUri;
DBDriod droid;
String myImagePath;
TextView camera,viewcamera,record,viewrecord,note,viewnote,draw,viewdraw;
SharedPreferences myPrefs;
String time,date;
/**
 * Appended to the photo file name built by the camera choice.
 */
String extention=".jpg";
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.newmedia);
	 camera=(TextView)findViewById(R.id.camera);
	 viewcamera=(TextView)findViewById(R.id.viewcamera);
	 record=(TextView)findViewById(R.id.record);
	 viewrecord=(TextView)findViewById(R.id.viewrecord);
	 
	 note=(TextView)findViewById(R.id.note);
	 viewnote=(TextView)findViewById(R.id.viewnote);
	 
	 draw=(TextView)findViewById(R.id.draw);
	 viewdraw=(TextView)findViewById(R.id.viewdraw);
	 
	 // Private preferences file; onBackPressed opens it again by the same name to read the key and
	 // operation.
	 myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE);
	 droid=new DBDriod(this);
	 // A screen made again while the camera ran gets back the path that the camera writes to.
	 myImagePath = myPrefs.getString("myImagePath", null);
	 
	// If no key was saved, the literal strings "time" and "date" are used, so lookups then run
	// against those values.
	time=myPrefs.getString("time","time");
	 date=myPrefs.getString("date","date");
	 
	 
		
		// Index 0 takes a photo and any other index records video, so the order of this array
		// fixes what the listener below does.
		final CharSequence[] items = {"Camera", "Video Recording"};
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
		this, android.R.layout.select_dialog_item, items);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Select a source");
		
		builder.setAdapter(adapter,
		new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int item) {
		if (item == 0) {
		Calendar cal = Calendar.getInstance();
		Date now = new Date();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int hours=cal.get(Calendar.HOUR_OF_DAY);
		int min=cal.get(Calendar.MINUTE);
		int sec=cal.get(Calendar.SECOND);
		// MONTH is zero-based, hence the +1. HOUR_OF_DAY is the 24-hour field and nothing is
		// zero-padded, so 14:07:09 gives "14-7-9". These locals only name the file; the record key
		// stays the fields read from prefs.
		String date=day+"-"+(month+1)+"-"+ year;
		String time=hours+"-"+min+"-"+sec;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File file = new File(Environment.getExternalStorageDirectory(),
				date+time+extention);
		Uri outputFileUri = Uri.fromFile(file);
		// Kept in a field, and in the prefs for a screen made again meanwhile, because the picture
		// branch of onActivityResult reads this path rather than the result intent.
		myImagePath=outputFileUri.toString();
		myPrefs.edit().putString("myImagePath", myImagePath).commit();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
		startActivityForResult(intent, TAKE_PICTURE);
		dialog.cancel();
		} 
		else {
		// No EXTRA_OUTPUT is given, so the result intent's data URI is what onActivityResult
		// resolves to a file path.
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		startActivityForResult(intent, TAKE_VIDEO);
		}
		}
		});
		// Built once and shown again on every tap of the camera view.
		final AlertDialog dialog = builder.create();
	 
	 camera.setOnClickListener(new OnClickListener() {
		
		public void onClick(View v) {
			dialog.show();
			
		}
	});
	 
	 // Each view button follows the same pattern: query DBDriod under the key, show the norecords
	 // alert on an empty list, otherwise open the matching list screen.
	 viewcamera.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// Photos and videos are both stored through createimage with time before date, and
				// this lookup passes them in that same order.
				ArrayList<String> image_files=droid.getImage(time,date);
				
				if(image_files.size()==0)
				{
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(Media.this);
					alertDialog.setTitle(getString(R.string.Attention));
			    	alertDialog.setMessage(getString(R.string.norecords));
			    	alertDialog.setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int which) {
								dialog.cancel();
							}
					});
					AlertDialog alert = alertDialog.create();
					alert.show();
				}
				else
				{
					
						// Only the mode extra is passed; the list screen is not given the key
						// here.
						Intent intent=new Intent(Media.this,GridActivity.class);
						intent.putExtra("mode","camera");
						startActivity(intent);
					
				
				}
				
				
			}
		});
	 
	 // The recording, note and drawing editors are started without a result, so nothing in this
	 // class stores what they create.
	 record.setOnClickListener(new OnClickListener() {
		
		public void onClick(View v) {
			
			Intent intent=new Intent(Media.this,RecorderActivity.class);
		
			startActivity(intent);
			
		}
	});
	 
	 viewrecord.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// Recordings, notes and drawings are looked up with date before time.
				ArrayList<String> image_files=droid.getmusic(date,time);
				
				if(image_files.size()==0)
				{
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(Media.this);
					alertDialog.setTitle(getString(R.string.Attention));
			    	alertDialog.setMessage(getString(R.string.norecords));
			    	alertDialog.setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int which) {
								dialog.cancel();
							}
					});
					AlertDialog alert = alertDialog.create();
					alert.show();
				}
				else
				{
					
						// Recordings open in CamRecListClass with mode "recorder" rather than in
						// the grid used for photos.
						Intent intent=new Intent(Media.this,CamRecListClass.class);
						intent.putExtra("mode","recorder");
						startActivity(intent);
						
					
				
				}
				
				
			}
		});
	 
	 
	 note.setOnClickListener(new OnClickListener() {
		
		public void onClick(View v) {
			
			Intent intent=new Intent(Media.this,NoteEdit.class);
		
			startActivity(intent);
			
		}
	});
	 
	 viewnote.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				ArrayList<String> image_files=droid.getNote(date,time);
				
				if(image_files.size()==0)
				{
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(Media.this);
					alertDialog.setTitle(getString(R.string.Attention));
			    	alertDialog.setMessage(getString(R.string.norecords));
			    	alertDialog.setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int which) {
								dialog.cancel();
							}
					});
					AlertDialog alert = alertDialog.create();
					alert.show();
				}
				else
				{
					
						Intent intent=new Intent(Media.this,ListNotes.class);
						
						startActivity(intent);
						
					
				
				}
				
				
			}
		});
	 
	 draw.setOnClickListener(new OnClickListener() {
		
		public void onClick(View v) {
			
			Intent intent=new Intent(Media.this,FingerPaint.class);
		
			startActivity(intent);
			
		}
	});
	 
	 viewdraw.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				ArrayList<String> image_files=droid.getdraw(date,time);
				
				if(image_files.size()==0)
				{
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(Media.this);
					alertDialog.setTitle(getString(R.string.Attention));
			    	alertDialog.setMessage(getString(R.string.norecords));
			    	alertDialog.setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int which) {
								dialog.cancel();
							}
					});
					AlertDialog alert = alertDialog.create();
					alert.show();
				}
				else
				{
					
						Intent intent=new Intent(Media.this,DrawListGridView.class);
						intent.putExtra("mode","Draw");
						startActivity(intent);
						
					
				
				}
				
				
			}
		});
	 
	
	 
	

}

/**
 * Only the two request codes sent by the source dialog are handled; a result code other than
 * RESULT_OK, such as a cancelled capture, stores nothing.
 */
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
if (requestCode == TAKE_VIDEO) {
if (resultCode == RESULT_OK) {
// The returned URI is turned into a file path through the media store before it is saved under the
// key.
String u=data.getData().toString();
String mPath=getRealPathFromURI(u);
droid.createimage(time, date, mPath);
// Only while editing an existing record is the new path also registered with
// StoreMediaInformation.
String operation=myPrefs.getString("operation","");
if(operation.equals("oldrecords"))
	StoreMediaInformation.setCamera(mPath);
}
}
if (requestCode == TAKE_PICTURE) {
if (resultCode == RESULT_OK) {
	// turn the file URI into a plain path
	myImagePath=myImagePath.replace("file:///","/");
	droid.createimage(time, date, myImagePath);
	String operation=myPrefs.getString("operation","");
	if(operation.equals("oldrecords"))
		StoreMediaInformation.setCamera(myImagePath);
}
}

}
/**
 * Queries the content resolver for the DATA column of the given URI and returns the first row's
 * value, or null when the query returns no cursor.
 */
public String getRealPathFromURI(String contentUri) {
	String result = null;
   String[] proj = { MediaStore.Images.Media.DATA };
   android.database.Cursor cursor = getContentResolver().query(Uri.parse(contentUri), proj, null, null, null);
   if(cursor!=null){
       int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
       cursor.moveToFirst();
       result = cursor.getString(column_index);
       cursor.close();
	}
   return result;
}





/**
 * super is not called, so back never closes the screen directly; only the dialog's Save & Exit or
 * Exit finishes it, and Cancel leaves it open.
 */
@Override
public void onBackPressed() {

	DBDriod droid=new DBDriod(Media.this);
	SharedPreferences	myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE);

	// Read fresh from preferences into finals so the dialog listeners see the key and operation as
	// they were when back was pressed.
	final String	time=myPrefs.getString("time","time");
	final String	date=myPrefs.getString("date","date");
	final String operation=myPrefs.getString("operation","");

	final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	alertDialog.setTitle("Attention!");
	
	
	alertDialog.setPositiveButton("Save & Exit", new DialogInterface.OnClickListener() {
		public void onClick(final DialogInterface dialog, final int which) {
			
			// For a new record, Save & Exit adds a location row of eleven empty fields when none
			// exists under the key, and leaves an existing one alone.
			if(operation.equals("new"))
			{
				int locationlist=droid.getLocationlistRecordCount(date,time);
				if(locationlist==0)
					droid.createLocation(date, time, "","", "","", "", "", "", "", "", "", "");
			}
		
			// Runs whatever the operation, before the screen closes.
			StoreMediaInformation.setAllMediaList();
			finish();
		
	
		}
});
	alertDialog.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
		public void onClick(final DialogInterface dialog, final int which) {
			// Exit on a new record discards it: each media row under the key with its file, then
			// the edit form, insurance and location rows, and the zip file if present.
			if(operation.equals("new"))
			{
				String img;String formname;
				ArrayList<String> img_path=new ArrayList<String>();
				ArrayList<String> recorder_audio=new ArrayList<String>();
				ArrayList<String> draw=new ArrayList<String>();
				ArrayList<String> note=new ArrayList<String>();
			    String recording;
			    String drawing;
				 note=droid.getNote(date,time);
				 img_path=	droid.getImage(time,date);
				 recorder_audio = droid.getmusic(date, time);
				 draw=droid.getdraw(date, time);
				 
				 // Image entries are used as full paths, as onActivityResult stored them; audio,
				 // note and drawing entries are names joined to fixed folders under /sdcard.
				 for(int i=0;i<img_path.size();i++){
						img=img_path.get(i);
						File f = new File(img);
						// The database row is removed before its file in each of these loops.
						droid.deleteImage(img_path.get(i));
						f.delete();
					}
				for(int i=0;i<recorder_audio.size();i++){
					recording="/sdcard/com.hascode.recorder/"+recorder_audio.get(i);
					
					File f2 = new File(recording);
					droid.deleteAudio(recorder_audio.get(i));
					f2.delete();
					}
				for(int i=0;i<note.size();i++){
					formname="/sdcard/Notes/"+note.get(i);				
					File f3 = new File(formname);
					droid.deleteNotepad(note.get(i));
					f3.delete();
					}
				for(int i=0;i<draw.size();i++){
					drawing="/sdcard/Drawings/"+draw.get(i);					
					File f4 = new File(drawing);
					droid.deleteDrawing(draw.get(i));
					f4.delete();
					}
				
				droid.deleteEditForm(date,time);
		        droid.deleteInsurance(date,time);
				droid.deleteLocation(date,time);
				
				File z = new File("/sdcard/zipfiles.ZIP");
				if(z.exists())
				{
					z.delete();
				}
			}
			else if(operation.equals("oldrecords"))
			{
			// Exit on an existing record writes back the values held in StoreAllClassData, then
			// deletes the media listed by StoreMediaInformation.
			ArrayList<String> EditFormContent;
			ArrayList<String> LocationList;
			ArrayList<String> Insurance;
			EditFormContent=StoreAllClassData.getFirst();
			LocationList=StoreAllClassData.getSecond();
			Insurance=StoreAllClassData.getThird();
			// The three lists must hold at least 10, 8 and 16 entries, since indexes up to 9, 7
			// and 15 are read with no size check; a shorter list throws IndexOutOfBoundsException.
			droid.updateEditFormContent(date, time, date, time,
					EditFormContent.get(0).toString(),EditFormContent.get(1).toString(),
					EditFormContent.get(2).toString(),EditFormContent.get(3).toString(),
					EditFormContent.get(4).toString(),EditFormContent.get(5).toString(),
					EditFormContent.get(6).toString(),EditFormContent.get(7).toString(),
					EditFormContent.get(8).toString(),EditFormContent.get(9).toString());
			droid.updateLocation(date, time,date, time, "",
					time,date,LocationList.get(0).toString(),LocationList.get(1).toString(),
					LocationList.get(2).toString(),LocationList.get(3).toString(),
					LocationList.get(4).toString(),LocationList.get(5).toString(),
					LocationList.get(6).toString(),LocationList.get(7).toString());
			droid.updateInsurance(date, time, date, time,
					Insurance.get(0).toString(),Insurance.get(1).toString(), 
					Insurance.get(2).toString(),Insurance.get(3).toString(),
					Insurance.get(4).toString(),Insurance.get(5).toString(),
					Insurance.get(6).toString(),Insurance.get(7).toString(),
					Insurance.get(8).toString(),Insurance.get(9).toString(),
					Insurance.get(10).toString(),Insurance.get(11).toString(),
					Insurance.get(12).toString(),Insurance.get(13).toString(),Insurance.get(14).toString(),Insurance.get(15).toString());
			
			
			ArrayList<String> DeleteCameralist;
			ArrayList<String> DeleteRecordingList;
			ArrayList<String> DeleteNotelist;
			ArrayList<String> DeleteDrawingList;
			// Camera entries are used as full paths, the others are joined to the same folders as
			// in the new-record branch.
			DeleteCameralist=StoreMediaInformation.getCameraRecordList();
			DeleteRecordingList=StoreMediaInformation.getRecordingRecordList();
			DeleteNotelist=StoreMediaInformation.getNoteRecordList();
			DeleteDrawingList=StoreMediaInformation.getDrawingRecordList();
			
			// A second DBDriod instance performs these deletes; the outer droid is still used for
			// the updates above.
			DBDriod droid_delete=new DBDriod(Media.this);
			String img;String formname;
			String recording;
		    String drawing;
		    
			 
			 for(int i=0;i<DeleteCameralist.size();i++){
					img=DeleteCameralist.get(i);
					File f = new File(img);
					droid_delete.deleteImage(DeleteCameralist.get(i));
					f.delete();
				}
			for(int i=0;i<DeleteRecordingList.size();i++){
				recording="/sdcard/com.hascode.recorder/"+DeleteRecordingList.get(i);
				
				File f2 = new File(recording);
				droid_delete.deleteAudio(DeleteRecordingList.get(i));
				f2.delete();
				}
			for(int i=0;i<DeleteNotelist.size();i++){
				formname="/sdcard/Notes/"+DeleteNotelist.get(i);				
				File f3 = new File(formname);
				droid_delete.deleteNotepad(DeleteNotelist.get(i));
				f3.delete();
				}
			for(int i=0;i<DeleteDrawingList.size();i++){
				drawing="/sdcard/Drawings/"+DeleteDrawingList.get(i);					
				File f4 = new File(drawing);
				droid_delete.deleteDrawing(DeleteDrawingList.get(i));
				f4.delete();
				} 
			 
			
			 StoreMediaInformation.setAllMediaList();
			}
			

			// Reached for every operation value; one other than "new" or "oldrecords" just closes
			// the screen.
			finish();
			
		}
});
	// The listener is empty, so the dialog closes and the screen stays.
	alertDialog.setNeutralButton("Cancel",new DialogInterface.OnClickListener() {
		public void onClick(final DialogInterface dialog, final int which) {
			}
});
	
	
	AlertDialog alert = alertDialog.create();
	alert.show();
	


}







}
