/*
 * Builds a five-tab screen whose tabs each embed another activity of this package, and keeps the
 * tab strip styled so only the selected tab looks highlighted. onCreate inflates the layout, wires
 * the back button to close the screen, creates and adds the tabs in a fixed order, then paints the
 * first tab as selected by hand. A tab-change listener repaints all five tabs on every switch. It
 * matches on the tab tag strings and relies on the tab widget's child indices following the order
 * in which the tabs were added.
 */
package com.Zalrito;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TextView;

import com.zennonex.BikeAccidentAttorneys.R;

/**
 * TabActivity requires the inflated layout to hold a TabHost with the platform tabhost id, and it
 * runs each tab's activity inside that host.
 */
public class Accident1 extends TabActivity{
    /**
     * Kept as a field so the tab-change listener can still reach the host's tab widget after
     * onCreate has returned.
     */
    TabHost tabHost;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, because asking afterwards
		// makes the platform throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.accidentinfoguidnew);

        // These locals are read inside the anonymous listener below, so each must be assigned
        // exactly once and never reassigned, or the listener will not compile.
        TextView tv1,tv0,tv2,tv3,tv4;
        ImageView t1,t0,t2,t3,t4;
		// The layout must contain a Button with id back; otherwise the cast fails or the
		// setOnClickListener call hits a null.
		Button menu=(Button)findViewById(R.id.back);
		menu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Closes the whole tab screen and returns to whatever activity started it.
				finish();
			}
		});
		
	      
		tabHost=(TabHost) findViewById(android.R.id.tabhost);
	    // The tag strings given here are the tabId values compared in onTabChanged; renaming one
	    // without updating its branch leaves that tab unstyled when it is selected.
	    TabHost.TabSpec spec=tabHost.newTabSpec("tab1");
        TabHost.TabSpec spec1=tabHost.newTabSpec("tab2");
        TabHost.TabSpec spec2=tabHost.newTabSpec("tab3");
        TabHost.TabSpec spec3=tabHost.newTabSpec("tab4");
        TabHost.TabSpec spec4=tabHost.newTabSpec("tab5");
        
        
        
        // Only the first tab starts with its white icon, matching the highlighted state applied
        // below; each setContent intent launches that tab's activity inside the host.
        spec.setIndicator(getString(R.string.Whattodo),getResources().getDrawable(R.drawable.bikelawwhite)).setContent(new Intent(this,OhioLaws.class));
        
        spec1.setIndicator(getString(R.string.Physicianinfo),getResources().getDrawable(R.drawable.whattodoblack)).setContent(new Intent(this,AfterCrash.class));
        
        spec2.setIndicator(getString(R.string.Towinginfo),getResources().getDrawable(R.drawable.faqblack)).setContent(new Intent(this,FAQ.class));
        spec3.setIndicator(getString(R.string.Insuranceinfo),getResources().getDrawable(R.drawable.insuranceissueblack)).setContent(new Intent(this,InsuranceIssues.class));
        spec4.setIndicator(getString(R.string.Attorneyinfo),getResources().getDrawable(R.drawable.crashstatisticsblack)).setContent(new Intent(this,CrashStatistics.class));
        
        // The order of addTab sets each tab's child index in the tab widget, with tab1 at child 0
        // through tab5 at child 4, and every getChildAt call below depends on that mapping.
        tabHost.addTab(spec);
        tabHost.addTab(spec1);
        tabHost.addTab(spec2);
        tabHost.addTab(spec3); 
        tabHost.addTab(spec4);   
                
        
        // Title and icon views are looked up inside the indicator views built by
        // setIndicator(label, icon); a lookup returns null if an indicator lacks the platform
        // title or icon id, and later calls on that view would then throw.
        tv0 = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
         tv1 = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
         tv2 = (TextView) tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.title);
         tv3 = (TextView) tabHost.getTabWidget().getChildAt(3).findViewById(android.R.id.title);
         tv4 = (TextView) tabHost.getTabWidget().getChildAt(4).findViewById(android.R.id.title);
         
         
         // The listener does not fire for the tab that is already current when setup finishes, so
         // the selected look for tab1 is applied here by hand. Child 0 gets the email background,
         // a white title and a white icon, and the rest get the plain bar and black.
         tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.email);
         tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.uc_nav_bar);
         tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.uc_nav_bar);
         tabHost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.uc_nav_bar);
         tabHost.getTabWidget().getChildAt(4).setBackgroundResource(R.drawable.uc_nav_bar);
         
              tv0.setTextColor(Color.WHITE);
              tv1.setTextColor(Color.BLACK);
              tv2.setTextColor(Color.BLACK);
              tv3.setTextColor(Color.BLACK);
              tv4.setTextColor(Color.BLACK);
              
              t0 = (ImageView)tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.icon);
              t1 = (ImageView)tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.icon);
              t2 = (ImageView)tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.icon);
              t3 = (ImageView)tabHost.getTabWidget().getChildAt(3).findViewById(android.R.id.icon);
              t4 = (ImageView)tabHost.getTabWidget().getChildAt(4).findViewById(android.R.id.icon);
              
              tabHost.setBackgroundResource(R.drawable.uc_nav_bar);
              
        // Highlight the selected tab and switch its icon to the white variant
        tabHost.setOnTabChangedListener(new OnTabChangeListener() {
			
			// Each branch repaints all five tabs rather than only the old and new ones, so the
			// strip ends in a consistent state whichever tab was selected before. For example,
			// switching to tab3 gives child 2 the email background, a white title and the faqwhite
			// icon, and resets children 0, 1, 3 and 4 to the plain bar, black titles and black
			// icons.
			@Override
			public void onTabChanged(String tabId) {
				
			
		        // The tags are distinct, so at most one branch matches; a tabId matching none of
		        // them leaves the styling unchanged.
		        if(tabId.equals("tab1"))
		        {
		        	tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.email);
		        	tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.uc_nav_bar);
		            tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.uc_nav_bar);
		            tabHost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.uc_nav_bar);
		            tabHost.getTabWidget().getChildAt(4).setBackgroundResource(R.drawable.uc_nav_bar);
		            tv0.setTextColor(Color.WHITE);
		            tv1.setTextColor(Color.BLACK);
		            tv2.setTextColor(Color.BLACK);
		            tv3.setTextColor(Color.BLACK);
		            tv4.setTextColor(Color.BLACK);
		            t0.setImageResource(R.drawable.bikelawwhite);
		            t1.setImageResource(R.drawable.whattodoblack);
		            t2.setImageResource(R.drawable.faqblack);
		            t3.setImageResource(R.drawable.insuranceissueblack);
		            t4.setImageResource(R.drawable.crashstatisticsblack);
		        }
		        if(tabId.equals("tab2"))
		        {
		        	tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.uc_nav_bar);
		        	tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.email);
		            tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.uc_nav_bar);
		            tabHost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.uc_nav_bar);
		            tabHost.getTabWidget().getChildAt(4).setBackgroundResource(R.drawable.uc_nav_bar);
		            tv0.setTextColor(Color.BLACK);
		            tv1.setTextColor(Color.WHITE);
		            tv2.setTextColor(Color.BLACK);
		            tv3.setTextColor(Color.BLACK);
		            tv4.setTextColor(Color.BLACK);
		            t0.setImageResource(R.drawable.bikelawblack);
		            t1.setImageResource(R.drawable.whattodowhite);
		            t2.setImageResource(R.drawable.faqblack);
		            t3.setImageResource(R.drawable.insuranceissueblack);
		            t4.setImageResource(R.drawable.crashstatisticsblack);
		        }
		        if(tabId.equals("tab3"))
		        {
		        	tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.uc_nav_bar);
		        	tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.uc_nav_bar);
		            tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.email);
		            tabHost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.uc_nav_bar);
		            tabHost.getTabWidget().getChildAt(4).setBackgroundResource(R.drawable.uc_nav_bar);
		            tv0.setTextColor(Color.BLACK);
		            tv1.setTextColor(Color.BLACK);
		            tv2.setTextColor(Color.WHITE);
		            tv3.setTextColor(Color.BLACK);
		            tv4.setTextColor(Color.BLACK);
		            t0.setImageResource(R.drawable.bikelawblack);
		            t1.setImageResource(R.drawable.whattodoblack);
		            t2.setImageResource(R.drawable.faqwhite);
		            t3.setImageResource(R.drawable.insuranceissueblack);
		            t4.setImageResource(R.drawable.crashstatisticsblack);
		            
		        }
		        if(tabId.equals("tab4"))
		        {
		        	tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.uc_nav_bar);
		        	tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.uc_nav_bar);
		            tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.uc_nav_bar);
		            tabHost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.email);
		            tabHost.getTabWidget().getChildAt(4).setBackgroundResource(R.drawable.uc_nav_bar);
		            tv0.setTextColor(Color.BLACK);
		            tv1.setTextColor(Color.BLACK);
		            tv2.setTextColor(Color.BLACK);
		            tv3.setTextColor(Color.WHITE);
		            tv4.setTextColor(Color.BLACK);
		            t0.setImageResource(R.drawable.bikelawblack);
		            t1.setImageResource(R.drawable.whattodoblack);
		            t2.setImageResource(R.drawable.faqblack);
		            t3.setImageResource(R.drawable.insuranceissuewhite);
		            t4.setImageResource(R.drawable.crashstatisticsblack);
		        }
		        // Adding a sixth tab would need a new branch here plus a sixth background, text
		        // and icon reset in every existing branch.
		        if(tabId.equals("tab5"))
		        {
		        	tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.uc_nav_bar);
		        	tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.uc_nav_bar);
		            tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.uc_nav_bar);
		            tabHost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.uc_nav_bar);
		            tabHost.getTabWidget().getChildAt(4).setBackgroundResource(R.drawable.email);
		            tv0.setTextColor(Color.BLACK);
		            tv1.setTextColor(Color.BLACK);
		            tv2.setTextColor(Color.BLACK);
		            tv3.setTextColor(Color.BLACK);
		            tv4.setTextColor(Color.WHITE);
		          
		            t0.setImageResource(R.drawable.bikelawblack);
		            t1.setImageResource(R.drawable.whattodoblack);
		            t2.setImageResource(R.drawable.faqblack);
		            t3.setImageResource(R.drawable.insuranceissueblack);
		            t4.setImageResource(R.drawable.crashstatisticswhite);
		        }
		        
			}
        });
        
        
	}

}
