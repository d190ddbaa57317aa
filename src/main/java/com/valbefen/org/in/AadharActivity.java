/*
 * Shows an information screen whose two body texts come from string resources rendered as HTML,
 * and lets the user switch between Hindi and the device default language. A language switch
 * changes the app's Resources configuration, then starts a fresh instance of this activity and
 * finishes the current one, so every string reloads. onSaveInstanceState saves the locale read in
 * onCreate, and onRestoreInstanceState reapplies it and restarts the activity the same way.
 * myHandler serves the screen's button clicks, choosing its action by view id.
 */
package com.valbefen.org.in;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class AadharActivity extends Activity {
	TextView txtHeader;
	TextView txtMenu;
	TextView txtmanrega;
	TextView txtmanrega1;
	/**
	 * current is the locale seen at creation and saved with the instance state. myLocale holds the
	 * Hindi locale whenever one is applied.
	 */
	Locale myLocale, current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mnrega);
		getActionBar().hide();
		
		current = getResources().getConfiguration().locale;
		
		txtMenu = (TextView) findViewById(R.id.txtMenu);
		// Only a locale string exactly equal to "hi" counts as Hindi. For example, "hi_IN" takes
		// the else branch and shows the literal "Aadhar".
		if(current.toString().equals("hi")){
			txtMenu.setText(getString(R.string.aadhar));
		}else{
			txtMenu.setText("Aadhar");
		}
	
		txtHeader = (TextView) findViewById(R.id.txtHeader);
		txtmanrega = (TextView) findViewById(R.id.txtMnrega);
		txtmanrega1 = (TextView) findViewById(R.id.subTxt);

		String naregaItems = getString(R.string.uid);
		// Html.fromHtml turns the markup in these strings into styled text for the TextViews.
		Spanned sp = Html.fromHtml(naregaItems);
		txtmanrega.setText(sp);

		String naregaItems1 = getString(R.string.uid1);
		Spanned sp1 = Html.fromHtml(naregaItems1);
		txtmanrega1.setText(sp1);

		
	}

	@Override 
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
        //Save current locale to bundle.
		if(current != null){
			String currentLocale = current.toString();
			// onRestoreInstanceState reads this value back under the same key.
			outState.putString("selectedLocale", currentLocale);
		}
		
	}
	
	/**
	 * The social buttons open their pages with request codes 121 to 124 and the share chooser uses
	 * 125. No result is read in this class.
	 */
	public void myHandler(View v) {
	

		switch (v.getId()) {
		case R.id.btnBack:
			onBackPressed();
			break;
		case R.id.btnFAcebook:
			Intent intentFacebook = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleOrganization"));
			startActivityForResult(intentFacebook, 121);
			break;
		case R.id.btnTwitter:
			Intent intentTwitter = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleOrganization"));
			startActivityForResult(intentTwitter, 122);  
			break;
		case R.id.btnYou:
			Intent intentYou = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/user/exampleorganization"));
			startActivityForResult(intentYou, 123);
			break;
		case R.id.btnGoogle:
			Intent intentGoogle = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/000000000000000000000"));
			startActivityForResult(intentGoogle, 124);
			break;
		case R.id.btnShare:
			Intent intentShare = new Intent(Intent.ACTION_SEND);
			intentShare.setType("text/plain");
			intentShare.putExtra(android.content.Intent.EXTRA_SUBJECT, "AICC");
			intentShare.putExtra(android.content.Intent.EXTRA_TEXT, "Share this app to everyone in your contact");
			startActivityForResult(Intent.createChooser(intentShare, "Share via"), 125); 
			break;		
			
		case R.id.btnEng:
			//Set locale to English and restart activity
        
			Locale current = getResources().getConfiguration().locale;
			// This local current shadows the field. The switch to English acts only when Hindi is
			// active, and applies the device default locale, which is English only if the device
			// is set to English.
			if(current.toString().equals("hi")){
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = Locale.getDefault();
			res.updateConfiguration(conf, dm);
			
			// Starting a new instance and finishing this one redraws every view with the updated
			// configuration.
			Intent refresh = new Intent(this, AadharActivity.class);
			startActivity(refresh);
			finish();
			}
			break;
		case R.id.btnHindi:
			//Set locale to Hindi and restart activity
			// Hindi is applied and the activity restarted even when Hindi is already active.
			myLocale = new Locale("hi");
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);
			
			Intent refresh = new Intent(this, AadharActivity.class);
			startActivity(refresh);
			finish();
			break;
		}

	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Configuration conf;
		Resources res;
		DisplayMetrics dm;
		if(savedInstanceState != null){
			// Every restore reapplies the saved locale and restarts the activity. The new instance
			// is launched by intent with no saved bundle, so this method does not run again for
			// it.
			current = new Locale(savedInstanceState.getString("selectedLocale"));
				if(current.toString().equals("hi")){
	            //Set locale to Hindi and restart activity
				myLocale = new Locale("hi");
				res = getResources();
				dm = res.getDisplayMetrics();
				conf = res.getConfiguration();
				conf.locale = myLocale;
				res.updateConfiguration(conf, dm);
				finish();
				Intent in = new Intent(this, AadharActivity.class);
				startActivity(in);
			}else{
	            //Set locale to English and restart activity
				res = getResources();
				dm = res.getDisplayMetrics();
				conf = res.getConfiguration();
				// The device default locale is applied here, as in the btnEng case.
				conf.locale = Locale.getDefault();
				res.updateConfiguration(conf, dm);
	    	    finish();

				Intent in = new Intent(this, AadharActivity.class);
		        startActivity(in);


			}
		}

	}

	
	@Override
	public void onBackPressed() {
		// Defers to the default behaviour, which finishes the activity; the btnBack case in
		// myHandler routes here.
		super.onBackPressed();
	}
	
	
}
