/*
 * Hosts MyView, which draws finger strokes into an off-screen bitmap. Save picks a file name from
 * the current time and writes that bitmap as PNG. It then records the name under the case's date
 * and time through DBDriod, and also hands it to StoreMediaInformation when the operation in
 * myPrefs is "oldrecords". A failed write returns before any row is added.
 */
package com.privivik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lansato.DBDriod;
import com.lansato.StoreMediaInformation;
import com.zennonex.BikeAccidentAttorneys.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A canvas to draw on with a finger. Save writes the drawing as a PNG file under
 * /sdcard/Drawings/, keeps its name for the case in "myPrefs" and opens DrawList.
 */
public class FingerPaint extends Activity
{
	MyView canvas;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.draw);
		canvas = new MyView(this);
		((ViewGroup) findViewById(R.id.linearLayout2)).addView(canvas,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		findViewById(R.id.BackButton).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});
		findViewById(R.id.button1).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				SharedPreferences myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
				// The current time in milliseconds gives each save its own file name instead of
				// overwriting an earlier drawing.
				String name = "drawing" + System.currentTimeMillis() + ".png";
				File dir = new File("/sdcard/Drawings/");
				dir.mkdirs();
				try
				{
					FileOutputStream out = new FileOutputStream(new File(dir, name));
					// PNG is lossless, so the quality of 100 has no effect. The saved image is the
					// whole bitmap made in onSizeChanged, white background included.
					canvas.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
					return;
				}
				new DBDriod(FingerPaint.this).createdraw(myPrefs.getString("date", "date"), myPrefs.getString("time", "time"), name);
				if (myPrefs.getString("operation", "").equals("oldrecords"))
					StoreMediaInformation.setDrawing(name);
				startActivity(new Intent(FingerPaint.this, DrawList.class));
				finish();
			}
		});
	}

	/**
	 * Keeps the strokes in a bitmap the size of the view; the stroke being drawn is shown on top
	 * until the finger lifts.
	 */
	static class MyView extends View
	{
		Bitmap bitmap;
		Canvas drawn;
		final Path path = new Path();
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		MyView(Context context)
		{
			super(context);
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(8);
			paint.setStrokeCap(Paint.Cap.ROUND);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh)
		{
			super.onSizeChanged(w, h, oldw, oldh);
			// Each size change makes a new white bitmap and canvas, so strokes drawn before a
			// resize are not kept.
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(Color.WHITE);
			drawn = new Canvas(bitmap);
		}

		@Override
		protected void onDraw(Canvas canvas)
		{
			// Finished strokes come from the bitmap and the open stroke from path, so the line in
			// progress shows before it is written into the bitmap.
			canvas.drawBitmap(bitmap, 0, 0, null);
			canvas.drawPath(path, paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				path.moveTo(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_MOVE:
				path.lineTo(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_UP:
				path.lineTo(event.getX(), event.getY());
				// Finishing the stroke copies it into the bitmap and empties path, so from then on
				// onDraw shows it from the bitmap and Save includes it.
				drawn.drawPath(path, paint);
				path.reset();
				break;
			}
			invalidate();
			// Returning true for DOWN keeps the MOVE and UP events of the same gesture coming to
			// this view.
			return true;
		}
	}
}
