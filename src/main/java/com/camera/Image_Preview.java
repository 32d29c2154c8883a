package com.camera;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lansato.DBDriod;
import com.zennonex.BikeAccidentAttorneys.R;

import java.io.File;

/**
 * Shows one photo of the case, given by its full path in the "image" extra. Trash removes its row
 * and its file.
 */
public class Image_Preview extends Activity
{
	String path;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.imageprev);
		path = getIntent().getStringExtra("image");
		ImageView image = (ImageView) findViewById(R.id.ImagePreV);
		image.setImageBitmap(BitmapFactory.decodeFile(path));

		findViewById(R.id.Trash).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				new DBDriod(Image_Preview.this).deleteImage(path);
				new File(path).delete();
				finish();
			}
		});
	}
}
