/*
 * Shows two HTML-formatted text blocks from string resources, plus a menu title chosen by locale.
 * onCreate fills the views once. The shared myHandler switch handles back, social, share and the
 * two language buttons, which rewrite the Resources locale and restart this screen. The locale in
 * current is saved and, on restore, reapplied before the screen restarts itself.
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

public class MNregaActivity extends Activity{
	Locale current;
	Locale myLocale;
	TextView txtHeader ;
	TextView txtMenu;
	TextView txtmanrega;
	TextView txtmanrega1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mnrega);
		getActionBar().hide();
		current = getResources().getConfiguration().locale;
		txtMenu = (TextView) findViewById(R.id.txtMenu);
		txtHeader = (TextView) findViewById(R.id.txtHeader);
		txtmanrega = (TextView) findViewById(R.id.txtMnrega);
		txtmanrega1 = (TextView) findViewById(R.id.subTxt);
		// Only a locale whose string is exactly "hi" gets the string resource. Any other locale
		// shows the fixed literal, which does not follow translations.
		String txtMen = (current.toString().equals("hi")) ? getString(R.string.mNREGA) : "MNrega";
		txtMenu.setText(txtMen);
		String naregaItems = getString(R.string.narega);
		// Html.fromHtml parses the resource's markup, so its tags render as styling rather than
		// text.
		Spanned sp = Html.fromHtml(naregaItems);
		txtmanrega.setText(sp);
		String naregaItems1 = getString(R.string.narega1);
		Spanned sp1 = Html.fromHtml(naregaItems1);
		txtmanrega1.setText(sp1);
	}	
 	@Override
 	protected void onSaveInstanceState(Bundle outState) {
 		super.onSaveInstanceState(outState);
 		// With a null current, nothing is saved under selectedLocale.
 		if(current != null){
 			String currentLocale = current.toString();
 			outState.putString("selectedLocale", currentLocale);
 		}
 	}
 	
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
					Locale current = getResources().getConfiguration().locale;
					// Same exact "hi" test as the other screens; for any other locale the button
					// does nothing.
					if(current.toString().equals("hi")){
						Resources res = getResources();
						DisplayMetrics dm = res.getDisplayMetrics();
						Configuration conf = res.getConfiguration();
						conf.locale = Locale.getDefault();
						res.updateConfiguration(conf, dm);
						// The restart needs no extras here, because the content depends only on
						// the locale.
						Intent refresh = new Intent(this, MNregaActivity.class);
						startActivity(refresh);
						finish();
					}
				}
				break;
			case R.id.btnHindi:
				// There is no check for the current locale, so the screen restarts even when "hi"
				// is already set.
				myLocale = new Locale("hi");
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = myLocale;
				res.updateConfiguration(conf, dm);
				Intent refresh = new Intent(this, MNregaActivity.class);
				startActivity(refresh);
				finish();
				break;
 		}
	}
 	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if(savedInstanceState != null){
			// Any saved value other than "hi" resets to Locale.getDefault(). The restarted
			// instance gets no saved bundle, so this does not loop.
			current = new Locale(savedInstanceState.getString("selectedLocale"));
			if(!current.toString().equals("hi")){
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = Locale.getDefault();
				res.updateConfiguration(conf, dm);
				finish();
				Intent in = new Intent(this, MNregaActivity.class);
				startActivity(in);
			}else{
				myLocale = new Locale("hi");
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = myLocale;
				res.updateConfiguration(conf, dm);
				finish();
				Intent in = new Intent(this, MNregaActivity.class);
				startActivity(in);
			}
		}
	}
	@Override
	public void onBackPressed() {
		// Delegates to the default back handling, which closes this screen.
		super.onBackPressed();
	}
}
