/*
 * Shows a cover-flow gallery of eleven leader images and opens Leaders_Detail for the image that
 * is tapped. onCreate picks the gallery's rotation, zoom and adapter sizes from the screen size
 * and orientation. One myHandler switch serves the back, social-link, share and language buttons.
 * The language buttons rewrite the shared Resources configuration and then restart the activity,
 * so its layout is inflated again with the new strings. The locale kept in current is written to
 * saved state, and onRestoreInstanceState reapplies it and restarts the screen.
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
import android.widget.AdapterView;

import com.valbefen.org.adapter.FlowImageAdapter;

import java.util.Locale;

public class LeadersActivity extends Activity{
	Locale current;
	Locale myLocale;
	CoverFlow galleryFlow ;
	FlowImageAdapter flowImageAdapter;
	int positionImages;
	/**
	 * Array order is the position contract with Leaders_Detail: indexes 0 to 10 here must match
	 * cases 0 to 10 of its switch, so adding or reordering an image means changing both.
	 */
	Integer[] images = { R.drawable.rahul_gandhi,
 			 R.drawable.sonia_gandhi, R.drawable.manmohan_singh,
 			R.drawable.ajay_maken,R.drawable.motilal_vora,
 			R.drawable.ahmed_patel,R.drawable.shobha_oza,R.drawable.sanjeeva_reddy,
 			R.drawable.mahendra_joshi,R.drawable.rajeev_satav,
 			R.drawable.rohit_chaudhary};
  	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leaders);
		galleryFlow = (CoverFlow) findViewById(R.id.coverflow);
		getActionBar().hide();
		current = getResources().getConfiguration().locale;
		// Masking with ORIENTATION_LANDSCAPE (2) turns portrait (1) into 0 and keeps landscape (2)
		// as 2, so the later switch has only a landscape case to match.
		int orientation = (getResources().getConfiguration().orientation & Configuration.ORIENTATION_LANDSCAPE);
		System.out.println(orientation);
		// SCREENLAYOUT_SIZE_MASK strips the other screenLayout bits, leaving one of the
		// SCREENLAYOUT_SIZE_ constants to switch on.
		int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		
		// Cover flow geometry depends on screen size, overridden below for landscape; extra-large
		// screens take the large geometry
		switch(screenSize){
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			galleryFlow.setMaxRotationAngle(60);
			galleryFlow.setMaxZoom(-90);
			flowImageAdapter = new FlowImageAdapter(this, images, 104, 148);
		    break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			galleryFlow.setMaxRotationAngle(60);
			galleryFlow.setMaxZoom(-180);
			flowImageAdapter = new FlowImageAdapter(this, images, 184, 228);
	        break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
		case 
	    	Configuration.SCREENLAYOUT_SIZE_LARGE:{
		    	galleryFlow.setMaxRotationAngle(10);
		    	galleryFlow.setMaxZoom(-250);
		    	flowImageAdapter = new FlowImageAdapter(this, images,273,356);
		    }
		}
		// This runs after the size switch, so in landscape the geometry and adapter built above
		// are replaced, not merged.
		switch(orientation){
		case Configuration.ORIENTATION_LANDSCAPE:
			switch(screenSize){
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				galleryFlow.setMaxRotationAngle(30);
				galleryFlow.setMaxZoom(-270);
				flowImageAdapter = new FlowImageAdapter(this, images,130, 100);
			    break;
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				galleryFlow.setMaxRotationAngle(30);
				galleryFlow.setMaxZoom(-250);
		    	flowImageAdapter = new FlowImageAdapter(this, images,134, 168);
		        break;
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			case 
		    	Configuration.SCREENLAYOUT_SIZE_LARGE:
		    	galleryFlow.setMaxRotationAngle(30);
				galleryFlow.setMaxZoom(-250);
		    	flowImageAdapter = new FlowImageAdapter(this, images,273,256);
			}
		}
		galleryFlow.setAdapter(flowImageAdapter);
		// The gallery opens with index 1, the second image, selected rather than the first.
		galleryFlow.setSelection(1);
		galleryFlow.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// The tapped position travels as the LeaderId extra and selects the matching case
				// in Leaders_Detail.onCreate.
				Intent intentDetail = new Intent(LeadersActivity.this,Leaders_Detail.class);
				intentDetail.putExtra("LeaderId", position);
				startActivityForResult(intentDetail, 111);
			}
		});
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
 		// When current is null, no selectedLocale key is written.
 		if(current != null){
 			String currentLocale = current.toString();
 			outState.putString("selectedLocale", currentLocale);
 		}
 	}
 	/**
 	 * Dispatches on the clicked view's id. The social buttons open a web address with ACTION_VIEW,
 	 * and share shows a chooser for a plain-text message, each with its own request code.
 	 */
 	public void myHandler(View v){
 		switch(v.getId()){
 			case R.id.btnBack:
 				onBackPressed();
 				break;
 			case R.id.btnFAcebook:{
				Intent intentFacebook = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/ExampleParty"));
				startActivityForResult(intentFacebook, 121);
			}
			break;
			
			case R.id.btnTwitter:{
				Intent intentTwitter = new Intent(Intent.ACTION_VIEW,Uri.parse("https://twitter.com/ExampleParty"));
				startActivityForResult(intentTwitter, 122);
			}
			break;
			
			case R.id.btnGoogle:{
				Intent intentGoogle = new Intent(Intent.ACTION_VIEW,Uri.parse("https://plus.google.com/123456789012345678901"));
				startActivityForResult(intentGoogle, 124);
			}
			break;
			
			case R.id.btnYou:{
				Intent intentYou = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.youtube.com/user/exampleparty"));
				startActivityForResult(intentYou, 123);
			}
			break;
			case R.id.btnShare:{
				Intent intentShare = new Intent(Intent.ACTION_SEND);
				intentShare.setType("text/plain");
				intentShare.putExtra(Intent.EXTRA_SUBJECT,"Example Party");
				intentShare.putExtra(Intent.EXTRA_TEXT, "Share this app to everyone in your contact");
				startActivityForResult(Intent.createChooser(intentShare,"Share via"), 125);
			}
				break;
			case R.id.btnEng:
				
				{
					// This local shadows the field and reads the live configuration. new
					// Locale("hi").toString() is "hi", so the check matches the locale set by
					// btnHindi; a tag such as "hi_IN" would not match, and the button would do
					// nothing.
					Locale current = getResources().getConfiguration().locale;
					if(current.toString().equals("hi")){
						Resources res = getResources();
						DisplayMetrics dm = res.getDisplayMetrics();
						Configuration conf = res.getConfiguration();
						// updateConfiguration applies the JVM default locale to the app's
						// Resources, so screens started afterwards use it as well.
						conf.locale = Locale.getDefault();
						res.updateConfiguration(conf, dm);
						Intent refresh = new Intent(this, LeadersActivity.class);
						// Starting a new instance and finishing this one forces the layout and
						// strings to load again under the new locale.
						startActivity(refresh);
						finish();
					}
				}
				break;
			case R.id.btnHindi:
				// Unlike btnEng there is no check here, so tapping it while already on "hi" still
				// restarts the screen.
				myLocale = new Locale("hi");
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = myLocale;
				res.updateConfiguration(conf, dm);
				Intent refresh = new Intent(this, LeadersActivity.class);
				startActivity(refresh);
				finish();
				break;
 		}
 	}
 	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if(savedInstanceState != null){
			// The saved string is rebuilt into a Locale. A value of "hi" takes the else branch;
			// anything else resets to the default locale.
			current = new Locale(savedInstanceState.getString("selectedLocale"));
			if(!current.toString().equals("hi")){
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = Locale.getDefault();
				res.updateConfiguration(conf, dm);
				// The new instance comes from startActivity rather than from saved state, so it
				// gets no bundle and this callback does not run again for it.
				finish();
				Intent in = new Intent(this, LeadersActivity.class);
				startActivity(in);
			}else{
				myLocale = new Locale("hi");
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = myLocale;
				res.updateConfiguration(conf, dm);
				finish();
				Intent in = new Intent(this, LeadersActivity.class);
				startActivity(in);
			}
		}
	}
	@Override
	public void onBackPressed() {
		// Delegates to the default back handling, which closes this screen; the btnBack case
		// routes here.
		super.onBackPressed();
	}
}
