package com.notes;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.lansato.DBDriod;
import com.lansato.StoreMediaInformation;
import com.zennonex.BikeAccidentAttorneys.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a note of the case as a text file under /sdcard/Notes/. Without a "note" extra Save
 * makes a new file and keeps its name for the case in "myPrefs"; with one it opens that note and
 * Save writes it back.
 */
public class NoteEdit extends Activity
{
	static final String NOTES = "/sdcard/Notes/";
	EditText text;
	String name;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.note_edit);
		text = (EditText) findViewById(R.id.edit_note);
		name = getIntent().getStringExtra("note");
		if (name != null)
		{
			try
			{
				FileInputStream in = new FileInputStream(NOTES + name);
				byte[] bytes = new byte[in.available()];
				in.read(bytes);
				in.close();
				text.setText(new String(bytes));
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		findViewById(R.id.button1).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				boolean isNew = name == null;
				if (isNew)
					name = "Note" + System.currentTimeMillis() + ".txt";
				new File(NOTES).mkdirs();
				try
				{
					FileOutputStream out = new FileOutputStream(NOTES + name);
					out.write(text.getText().toString().getBytes());
					out.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
					return;
				}
				if (isNew)
				{
					SharedPreferences myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
					new DBDriod(NoteEdit.this).createnote(myPrefs.getString("date", "date"), myPrefs.getString("time", "time"), name);
					if (myPrefs.getString("operation", "").equals("oldrecords"))
						StoreMediaInformation.setNote(name);
				}
				finish();
			}
		});
	}
}
