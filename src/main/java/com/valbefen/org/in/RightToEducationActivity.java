/*
 * Shows two blocks of HTML-formatted text from string resources under a header that reads "RTE"
 * unless the locale string is exactly "hi". The locale is saved in onSaveInstanceState and applied
 * again in onRestoreInstanceState, which then replaces the activity with a new instance. myHandler
 * routes button clicks to social links, sharing, or switching between the default locale and
 * Hindi.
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

public class RightToEducationActivity extends Activity {

	TextView txtmanrega;
	TextView txtmanrega1;
	TextView txtHeader;
	TextView txtMenu;
	Locale current;
	Locale myLocale;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mnrega);
		getActionBar().hide();
		current = getResources().getConfiguration().locale;
		txtMenu = (TextView) findViewById(R.id.txtMenu);
		// Only the exact string "hi" uses the rte resource; any other locale shows the fixed text
		// "RTE".
		if(current.toString().equals("hi"))
		{
			txtMenu.setText(getString(R.string.rte));
		}
		else{
		txtMenu.setText("RTE");
		}
		txtHeader = (TextView) findViewById(R.id.txtHeader);
		txtmanrega = (TextView) findViewById(R.id.txtMnrega);
		txtmanrega1 = (TextView) findViewById(R.id.subTxt);
		
		String naregaItems = getString(R.string.right_to_education);
		// Html.fromHtml turns the markup stored in the resource into styled text before it is set
		// on the view.
		Spanned sp = Html.fromHtml(naregaItems);
		txtmanrega.setText(sp);
		String naregaItems1 = getString(R.string.right_to_education_1);
		Spanned sp1 = Html.fromHtml(naregaItems1);
		txtmanrega1.setText(sp1);
		
	}

	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Save UI state changes to the savedInstanceState.
		// This bundle will be passed to onCreate if the process is
		// killed and restarted.
		if (current != null) {
			// This value is read back in onRestoreInstanceState; the key is written only when
			// current is non-null.
			String selectedLocale = current.toString();
			savedInstanceState.putString("selectedLocale", selectedLocale);

		}

	}
	public void myHandler(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			onBackPressed();
			break;
		case R.id.btnFAcebook:
			Intent intentFacebook = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://www.facebook.com/ExampleParty"));
			startActivityForResult(intentFacebook, 121);

			break;

		case R.id.btnTwitter:

			Intent intentTwitter = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://twitter.com/ExampleParty"));
			startActivityForResult(intentTwitter, 122);
			break;

		case R.id.btnGoogle:

			Intent intentGoogle = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://plus.google.com/+ExampleParty"));
			startActivityForResult(intentGoogle, 124);
			break;

		case R.id.btnYou:

			Intent intentYou = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.youtube.com/user/exampleparty"));
			startActivityForResult(intentYou, 123);
			break;
		case R.id.btnShare:

			Intent intentShare = new Intent(Intent.ACTION_SEND);
			intentShare.setType("text/plain");
			intentShare.putExtra(Intent.EXTRA_SUBJECT, "Example Party");
			intentShare.putExtra(Intent.EXTRA_TEXT,
					"Share this app to everyone in your contact");
			startActivityForResult(
					Intent.createChooser(intentShare, "Share via"), 125);

			break;
			// English is applied only when the current locale string is exactly "hi"; otherwise
			// the click does nothing.
			case R.id.btnEng:
			Locale current2 = getResources().getConfiguration().locale;
			if (current2.toString().equals("hi")) {
				Resources res = getResources();
				// Change locale settings in the app.
				DisplayMetrics dm = res.getDisplayMetrics();
				android.content.res.Configuration conf = res.getConfiguration();
				conf.locale = Locale.getDefault();
				
				// The shared Resources configuration is changed before the restart, so the new
				// instance loads its strings in the chosen locale.
				res.updateConfiguration(conf, dm);
				Intent refresh = new Intent(RightToEducationActivity.this, RightToEducationActivity.class);
				startActivity(refresh);
				finish();
			}
			break;
		case R.id.btnHindi:
			// Hindi is applied and the activity restarted even when Hindi is already active.
			myLocale = new Locale("hi");
			Resources res = getResources();
			// Change locale settings in the app.
			DisplayMetrics dm = res.getDisplayMetrics();
			android.content.res.Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);
			Intent refresh = new Intent(RightToEducationActivity.this, RightToEducationActivity.class);
			startActivity(refresh);
			finish();
		
			break;

		default:
			break;
		}
	}
	/************************* Restoring the locale on Rotation Change ***************************************************/
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// A missing key would give a null string here; onSaveInstanceState writes it only when
			// current was non-null.
			current = new Locale(
					savedInstanceState.getString("selectedLocale"));
			
			// Any saved value other than "hi" restores the device default locale.
			if(!current.toString().equals("hi")){
				
				
				Resources res = getResources();

				// Change locale settings in the app.
				DisplayMetrics dm = res.getDisplayMetrics();
				android.content.res.Configuration conf = res.getConfiguration();
				conf.locale = Locale.getDefault();
				
				res.updateConfiguration(conf, dm);
				// Every restore with saved state finishes this instance and starts a fresh one,
				// whichever locale was applied. The new instance gets no saved bundle, so the
				// restart happens only once.
				finish();
				Intent in = new Intent(this, RightToEducationActivity.class);
				startActivity(in);
			} else{
				
				myLocale = new Locale("hi");
				Resources res = getResources();

				// Change locale settings in the app.
				DisplayMetrics dm = res.getDisplayMetrics();
				android.content.res.Configuration conf = res.getConfiguration();
				conf.locale = myLocale;
				res.updateConfiguration(conf, dm);
				finish();
				Intent in = new Intent(this, RightToEducationActivity.class);
				startActivity(in);
				
			}
			
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
}
