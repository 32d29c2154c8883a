/*
 * Reads every saved case key from DBDriod once, in onCreate, and turns each date and time pair
 * into a label. A tap starts TabBarExample with the "oldRecords" operation and that case's date
 * and time as extras.
 */
package com.oldrecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lansato.DBDriod;
import com.lansato.TabBarExample;
import com.zennonex.BikeAccidentAttorneys.R;

/**
 * Lists the saved cases by their date and time; a tap reopens one in TabBarExample.
 */
public class OldRecentRecord extends Activity
{
	String[][] records;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.recordlistview);
		DBDriod droid = new DBDriod(this);
		records = droid.getRecordlist();
		// Each label is the date, two spaces, then the time, and is shown only. A tap reads the
		// key back from records at the same position, since both arrays share one order.
		String[] labels = new String[records.length];
		for (int i = 0; i < records.length; i++)
			labels[i] = records[i][0] + "  " + records[i][1];

		ListView view = (ListView) findViewById(R.id.ListView01);
		view.setAdapter(new ArrayAdapter<String>(this, R.layout.recordlisttext, R.id.textView99, labels));
		view.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent intent = new Intent(OldRecentRecord.this, TabBarExample.class);
				intent.putExtra("operation", "oldRecords");
				intent.putExtra("date", records[position][0]);
				intent.putExtra("time", records[position][1]);
				startActivity(intent);
			}
		});
	}
}
