/*
 * Shows a splash layout for up to two seconds, then routes by the contents of the private file
 * "personal". onCreate reads the file's last line into temp, or creates the file holding "false"
 * when it is absent; a background thread then waits and starts the next screen. A touch-down
 * clears _active, which ends the wait early. A null or "false" temp starts the activity named by
 * the action string; any other text starts ProceedToApp.
 */
package com.lanmero;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

import com.zennonex.BikeAccidentAttorneys.R;

import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SplashScreen extends Activity {
	
	    /**
	     * Read by the splash thread and cleared by onTouchEvent on the UI thread.
	     */
	    protected boolean _active = true;
	    protected int _splashTime = 2000; // time to display the splash screen in ms
	    String temp;
    	String filename = "personal";
	
		@Override
	    public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.splash);
	        
	        try
			{
				InputStream is = openFileInput(filename);
				DataInputStream stream = new DataInputStream(is);
				// Reads until the stream reports no more bytes and keeps only the last line. An
				// empty file leaves temp null, which counts as a first launch.
				while ((stream.available() != 0))
					temp = stream.readLine();
				stream.close();
			} 
			catch (FileNotFoundException e) 
			{
				
				// A missing file is treated as a first run; writing "false" makes later launches
				// find the file and take the same route until its content changes.
				temp ="false";
				try
				{
					// Mode 0 is MODE_PRIVATE, which also replaces any existing content.
					FileOutputStream out = openFileOutput(filename,0);
					out.write(temp.getBytes());
					out.flush();
					out.close();
				}
				catch (IOException e1)
				{ 
					e1.printStackTrace();
				}
				
			} 
			catch (IOException e)
			{ 
				e.printStackTrace();
			}
	        
	        Thread splashTread = new Thread() {
	            @Override
	            public void run() {
	                try 
	                {
	                    int waited = 0;
	                    // Sleeps in 100 ms steps, so the wait ends within about 100 ms of a touch;
	                    // without one it runs 20 steps (2000 / 100).
	                    while(_active && (waited < _splashTime)) 
	                    {
	                        sleep(100);
	                        if(_active) 
	                        {
	                            waited += 100;
	                        }
	                    }
	                } 
	                catch(InterruptedException e)
	                {
	                    // Returning still runs the finally block, so an interrupt also finishes
	                    // this screen and starts the next one.
	                    return;
	                } 
	                finally 
	                {
	                    // Runs on the splash thread, not the UI thread, whether the wait ended by
	                    // timeout, touch or interrupt.
	                    finish();
	                    
	                    // temp is "false" when the file was just created or still holds that text, and
	                    // null when the file is empty.
	                    if(temp == null || temp.equals("false"))
	                    {
	                    Intent i = new Intent("com.droidnova.android.splashscreen.main");
	                    startActivity(i);
	                    }
	                    else
	                    {
	                    	Intent intent = new Intent(SplashScreen.this , ProceedToApp.class);
							startActivity(intent);
	                    }
	                    // Interrupting its own thread only sets the interrupt flag; run returns
	                    // right after.
	                    interrupt();
	                }
	            }
	        };
	        splashTread.start();
		}
		
	    @Override
	    public boolean onTouchEvent(MotionEvent evt) 
	    {
	        // Only the initial press ends the wait; moves and releases are consumed without effect
	        // because true is always returned.
	        if(evt.getAction() == MotionEvent.ACTION_DOWN) 
	        {
	            _active = false;
	        }
	        return true;
	    }
}
