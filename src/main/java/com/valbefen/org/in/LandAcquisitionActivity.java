/*
 * Shows a fixed text page about land acquisition. It sets a title by locale and renders two string
 * resources as HTML into two text views. The button handler and the save and restore methods
 * follow the same pattern as the other activities: they open outside pages, share, or switch
 * between Hindi and the default locale by updating the resource configuration and restarting this
 * activity. No extras are passed on restart, because the page depends only on resources.
 */
package com.valbefen.org.in;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class LandAcquisitionActivity extends Activity{
	TextView txtMenu;
	TextView txtHeader;
	Locale current;
	Locale myLocale;
	TextView txtmanrega; 
	TextView txtmanrega1; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mnrega);
		getActionBar().hide();
		
		current = getResources().getConfiguration().locale;
		txtMenu = (TextView) findViewById(R.id.txtMenu);
		// The Hindi title comes from a resource, while the English title is a fixed literal that
		// does not depend on the resource locale.
		txtMenu.setText(current.toString().equals("hi") ? getString(R.string.land) : "Land Acquisition");
		
		txtHeader 					= 	(TextView) findViewById(R.id.txtHeader);
		
		txtmanrega 					= 	(TextView) findViewById(R.id.txtMnrega);
		txtmanrega1 				= 	(TextView) findViewById(R.id.subTxt);

		
		String naregaItems 		= 			getString(R.string.landacquisition);
		// fromHtml turns the markup in the resource into styled spans. The resource is resolved
		// under the current configuration, so the text follows a language switch after restart.
		Spanned sp 				= 			Html.fromHtml(naregaItems);
		txtmanrega.setText(sp);
		
		String naregaItems1 		= 			getString(R.string.landacquisition1);
		Spanned sp1 				= 			Html.fromHtml(naregaItems1);
		txtmanrega1.setText(sp1);
}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(current != null){
		String currentLocale = current.toString();
		// Only the locale is saved, and onRestoreInstanceState uses it to reapply the language.
		outState.putString("selectedLocale", currentLocale);
		}
	}
	public void myHandler(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			onBackPressed();
			break;
			
		case R.id.btnFAcebook:
			Intent intentFacebook = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://www.facebook.com/IndianNationalCongress"));
			startActivityForResult(intentFacebook, 121);
			break;

		case R.id.btnTwitter:
			Intent intentTwitter = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://twitter.com/INCIndia"));
			startActivityForResult(intentTwitter, 122);
			break;

		case R.id.btnGoogle:
			Intent intentGoogle = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://plus.google.com/100864090943507355812"));
			startActivityForResult(intentGoogle, 124);
			break;
			
		case R.id.btnYou:
			Intent intentYou = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.youtube.com/user/indiacongress"));
			startActivityForResult(intentYou, 123);
			break;
			
		case R.id.btnShare:
			Intent intentShare = new Intent(Intent.ACTION_SEND);
			intentShare.setType("text/plain");
			intentShare.putExtra(Intent.EXTRA_SUBJECT,
					"AICC");
			 intentShare
			  .putExtra(Intent.EXTRA_TEXT,
					  "Share this app to everyone in your contact");
			startActivityForResult(
					Intent.createChooser(intentShare, "Share via"), 125);
			break;
			
			
		case R.id.btnEng:
			 // Shadows the field and reads the live configuration. Nothing happens unless Hindi is
			 // active.
			 Locale current = getResources().getConfiguration().locale;
			 if(current.toString().equals("hi")){
				 Resources res = getResources();
				// Change locale settings in the app.
				 DisplayMetrics dm = res.getDisplayMetrics();
				 android.content.res.Configuration conf = res.getConfiguration();
				 conf.locale = Locale.getDefault();
				 res.updateConfiguration(conf, dm);
				 Intent refresh = new Intent(LandAcquisitionActivity.this,LandAcquisitionActivity.class);
				 startActivity(refresh);
				 finish();
			 }
			break;
			
		case R.id.btnHindi:

			// Always restarts with Hindi, even when Hindi is already in use.
			myLocale = new Locale("hi");
			Resources resources = getResources();
			DisplayMetrics displayMetrics = resources.getDisplayMetrics();
			android.content.res.Configuration config2 = resources
					.getConfiguration();
			// Load Hindi Language
			config2.locale = myLocale;
			resources.updateConfiguration(config2, displayMetrics);

			Intent refresh_Home = new Intent(this, LandAcquisitionActivity.class);
			startActivity(refresh_Home);

			finish();

			break;
		default:
			break;
		}
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if(savedInstanceState != null){
		 // Whichever language was saved is reapplied, and this instance is then replaced by a new
		 // one so the views load strings under that locale.
		 current =new Locale( savedInstanceState.getString("selectedLocale"));
		if(!current.toString().equals("hi")){
			 Resources res = getResources();
			// Change locale settings in the app.
			 DisplayMetrics dm = res.getDisplayMetrics();
			 android.content.res.Configuration conf = res.getConfiguration();
			 conf.locale = Locale.getDefault();
			 res.updateConfiguration(conf, dm);
			 finish();
			 Intent in = new Intent(this, LandAcquisitionActivity.class);
			 startActivity(in);
		 }else{

				myLocale = new Locale("hi");
				Resources resources = getResources();
				DisplayMetrics displayMetrics = resources.getDisplayMetrics();
				android.content.res.Configuration config2 = resources
						.getConfiguration();
				// Load Hindi Language
				config2.locale = myLocale;
				resources.updateConfiguration(config2, displayMetrics);
				finish();
				Intent in = new Intent(this, LandAcquisitionActivity.class);
				 startActivity(in);
		 }
	}
	
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
