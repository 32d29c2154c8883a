/*
 * Loads the note file names saved for the current case from DBDriod, in the order saved, and
 * reverses them before listing. The same list backs the adapter and the tap handler, so a position
 * maps straight to its file name. That name goes to NoteEdit in the "note" extra.
 */
package com.notes;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lansato.DBDriod;
import com.zennonex.BikeAccidentAttorneys.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The notes of the case whose date and time are in "myPrefs", newest first; a tap opens one in
 * NoteEdit.
 */
public class ListNotes extends ListActivity
{
	ArrayList<String> notes;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.listnotes);
		SharedPreferences myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
		// With no key in myPrefs, the literals "date" and "time" become the key; NoteEdit saves
		// under the same defaults.
		notes = new DBDriod(this).getNote(myPrefs.getString("date", "date"), myPrefs.getString("time", "time"));
		Collections.reverse(notes);
		setListAdapter(new ArrayAdapter<String>(this, R.layout.listelements, R.id.TextViewphotonum, notes));
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		Intent intent = new Intent(this, NoteEdit.class);
		intent.putExtra("note", notes.get(position));
		startActivity(intent);
	}
}
