/*
 * Home screen whose buttons all route through myHandler. Depending on the button, it opens an
 * in-app section, opens the party's social pages in whatever app handles the link, offers a share
 * chooser, or switches the language between Hindi and the default locale. A language switch
 * rewrites the locale in the app's shared Resources configuration, then relaunches this activity
 * and finishes the old one so the layout is inflated again. The locale in effect is read in
 * onCreate and onResume and saved in onSaveInstanceState. onRestoreInstanceState reapplies the
 * saved value and relaunches the activity the same way.
 */
package com.valbefen.org.in;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import java.util.Locale;

public class MainActivity extends Activity {

	/**
	 * Request codes handed to startActivityForResult, one distinct number from 0 to 13 per
	 * destination, so each launch is tagged separately.
	 */
	private static final int ABOUT_ACTIVITY = 0;
	private static final int ORGANISATION_ACTIVITY = 1;
	private static final int SCHEME_ACTIVITY = 2;
	private static final int NEWS_ACTIVITY = 3;
	private static final int MISSION_ACTIVITY= 4;
	private static final int GALLERY_ACTIVITY = 5;
	private static final int LEADER_ACTIVITY = 6;
	private static final int JOIN_ACTIVITY = 7;
	private static final int FEEDBACK_ACTIVITY = 8;
	private static final int FACEBOOK = 9;
	private static final int TWITTER = 10;
	private static final int YOU_TUBE = 11;
	private static final int GOOGLE = 12;
	private static final int SHARE = 13;
	
	Button btnabout, btnEng, btnHindi;
	/**
	 * Locale read from the configuration; this is the value onSaveInstanceState stores under
	 * "selectedLocale".
	 */
	Locale current;
	/**
	 * Holds the Hindi locale built when the Hindi button is pressed.
	 */
	Locale myLocale;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getActionBar().hide();
		
		// Read here so that a state save before any language switch still records the locale
		// actually in effect.
		current = getResources().getConfiguration().locale;
		
		btnEng = (Button)findViewById(R.id.btnEng);
		btnHindi = (Button)findViewById(R.id.btnHindi);
	}
	
	// The language may have been switched on a screen opened from here; that one is saved now.
	@Override
	protected void onResume() {
		super.onResume();
		current = getResources().getConfiguration().locale;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// current is null only if onCreate has not yet assigned it, in which case nothing is
		// saved. The key written here is the one onRestoreInstanceState reads back.
		if(current!=null){
			String currentLocale = current.toString();
			outState.putString("selectedLocale", currentLocale);
		}
	}
	
	/**
	 * One click handler shared by every button, dispatching on the view id. An id not listed
	 * matches no case and does nothing.
	 */
	public void myHandler(View v)
	{
		switch (v.getId()) {
			case R.id.btnFAcebook:
				Intent intentFacebook = new Intent(Intent.ACTION_VIEW , 
			    		  Uri.parse("https://www.facebook.com/ExampleParty"));
				// ACTION_VIEW on an https URI lets whichever installed app handles the link open
				// it; the request code only tags the launch.
				startActivityForResult(intentFacebook, FACEBOOK);
				break;
				
			case R.id.btnTwitter:
				Intent intentTwitter = new Intent(Intent.ACTION_VIEW , 
			    		  Uri.parse("https://twitter.com/ExampleParty"));
				startActivityForResult(intentTwitter, TWITTER);
				break;
				
			case R.id.btnGoogle:
				Intent intentGoogle = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://plus.google.com/+ExampleParty"));
				startActivityForResult(intentGoogle,GOOGLE);
				break;
				
			case R.id.btnYou:
				Intent intentYou = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://www.youtube.com/user/exampleparty"));
				startActivityForResult(intentYou, YOU_TUBE);
				break;
				
			case R.id.btnShare:
				
				// The share intent goes through a chooser started with plain startActivity, so no
				// request code is used for it.
				Intent intentShare = new Intent(Intent.ACTION_SEND);		
			      intentShare.setType("text/plain");
			      intentShare.putExtra(android.content.Intent.EXTRA_SUBJECT, "Party App");
			      intentShare.putExtra(android.content.Intent.EXTRA_TEXT, "Share this app to everyone in your contact");
			      startActivity(Intent.createChooser(intentShare, "Share via"));
				break;
				
			case R.id.btnEng:
				// Acts only when the locale string is exactly "hi". A locale such as hi_IN prints
				// as "hi_IN", fails this test and the press does nothing. Otherwise the
				// configuration is set to Locale.getDefault().
				if(getResources().getConfiguration().locale.toString().equals("hi"))
				{
					 Resources res = getResources();
					 DisplayMetrics dm = res.getDisplayMetrics();
					 Configuration conf = res.getConfiguration();
					 conf.locale = Locale.getDefault();
					 // updateConfiguration changes the app-wide Resources in place. Starting a
					 // fresh MainActivity and finishing this one makes the screen reload its
					 // strings in the new language.
					 res.updateConfiguration(conf, dm);
					 Intent refresh = new Intent(this, MainActivity.class);
					 startActivity(refresh);
					 finish();
				}
					break;
				
			case R.id.btnHindi:
				
				// Unlike the English button there is no check here, so pressing Hindi restarts the
				// screen even when Hindi is already active.
				myLocale = new Locale("hi"); 
				Resources resources = getResources();
				DisplayMetrics displayMetrics = resources.getDisplayMetrics();
				 Configuration configuration = resources.getConfiguration();
				    configuration.locale = myLocale;
				    resources.updateConfiguration(configuration, displayMetrics);
				    Intent refresh = new Intent(this, MainActivity.class);
				    startActivity(refresh);
				    finish();
				break;
				
			case R.id.btnAbt:
				  	// In-app sections each open their own activity with a distinct request code.
				  	Intent intentAbout = new Intent(this, AboutActivity.class);
				    startActivityForResult(intentAbout, ABOUT_ACTIVITY);
				   break;
				   
			case R.id.btnOrg:
				 	Intent intentOrg = new Intent(this, OrganisationActivity.class);
				 	startActivityForResult(intentOrg, ORGANISATION_ACTIVITY);
				 	break;
				 	
			case R.id.btnSch:
				  	Intent intentSch = new Intent(this, SchemesActivity.class);
				  	startActivityForResult(intentSch, SCHEME_ACTIVITY);
				  	break;
				  	
			case R.id.btnNews:
				  	Intent intentNews = new Intent(this, NewsandEventActivity.class);
				  	startActivityForResult(intentNews, NEWS_ACTIVITY);
				  	break;
				  	
			case R.id.btnMission:
			        Intent intentMission = new Intent(this, MissionActivity.class);
			        startActivityForResult(intentMission,MISSION_ACTIVITY);
			        break;
			        
			case R.id.btnGallery:
			        Intent intentGallery = new Intent(this, MediaGalleryActivity.class);
			        startActivityForResult(intentGallery, GALLERY_ACTIVITY);
			        break;
			                
			case R.id.btnLeaders:
			        Intent intentLeader = new Intent(this,  LeadersActivity.class);
			        startActivityForResult(intentLeader, LEADER_ACTIVITY);
			        break;
			        
			case R.id.btnJoin:
				     Intent intentJoin = new Intent(this,  JoinUsActivity.class);
				     startActivityForResult(intentJoin, JOIN_ACTIVITY);
				     break;
				     
			case R.id.btnFeedback:
				      Intent intentFeed = new Intent(this, FeedbackActivity.class);
				      startActivityForResult(intentFeed, FEEDBACK_ACTIVITY);
				      break;
			  	
		}
		
	}
	
	@Override
	 protected void onRestoreInstanceState(Bundle savedInstanceState) {
	  super.onRestoreInstanceState(savedInstanceState);
	  
	  if(savedInstanceState!=null){
	   // The saved string decides the branch. Any value other than exactly "hi" resets the
	   // configuration to Locale.getDefault(), while "hi" reapplies Hindi. Both branches then
	   // finish this instance and start a new one.
	   current = new Locale(savedInstanceState.getString("selectedLocale"));
	   
       if(!current.toString().equals("hi"))
       {
    	   Resources res = getResources();
           DisplayMetrics dm = res.getDisplayMetrics();
           Configuration conf = res.getConfiguration();
           conf.locale = Locale.getDefault();
           res.updateConfiguration(conf, dm);
           finish();
           Intent in = new Intent(this, MainActivity.class);
           startActivity(in);
       }
       else
       {
   		myLocale = new Locale("hi");
		Resources resources = getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    	Configuration conf = resources.getConfiguration();
        conf.locale = myLocale;
        resources.updateConfiguration(conf, displayMetrics);
        finish();
        Intent in1 = new Intent(this, MainActivity.class);
        startActivity(in1);
       }
	}
	}
}
