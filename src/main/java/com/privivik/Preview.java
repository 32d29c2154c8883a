/*
 * Decodes the file at the path in the "uri" extra with BitmapFactory and shows the bitmap in the
 * layout's ImageView. The title bar is removed before the layout is set.
 */
package com.privivik;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.zennonex.BikeAccidentAttorneys.R;

/**
 * Shows one drawing: "uri" is its full path, "image" its file name.
 */
public class Preview extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.preview);
		ImageView image = (ImageView) findViewById(R.id.imageView);
		image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("uri")));
	}
}
