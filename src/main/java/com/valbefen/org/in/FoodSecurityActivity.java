/*
 * Shows a static food-security text screen whose two body texts are HTML string resources rendered
 * through Html.fromHtml. The header uses a localized string under the "hi" locale and a fixed
 * English title otherwise. myHandler opens external pages or a share chooser and switches the
 * resource locale between Hindi and the default, restarting the activity so its strings reload.
 * onSaveInstanceState and onRestoreInstanceState keep the chosen locale across recreation by
 * reapplying it and relaunching.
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

public class FoodSecurityActivity extends Activity {

	Locale myLocale, current;
	TextView txtHeader, txtMenu, txtmanrega, txtmanrega1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mnrega);
		getActionBar().hide();
		// Captured once here; both the header choice and the saved state depend on it.
		current = getResources().getConfiguration().locale;
		txtMenu = (TextView) findViewById(R.id.txtMenu);
		txtMenu.setText(current.toString().equals("hi") ? getString(R.string.food) : "Food Security");
		txtHeader = (TextView) findViewById(R.id.txtHeader);
		txtmanrega = (TextView) findViewById(R.id.txtMnrega);
		txtmanrega1 = (TextView) findViewById(R.id.subTxt);
		String naregaItems = getString(R.string.foodsecurity);
		// fromHtml turns the markup inside the resource into styled spans, so tags show as
		// formatting rather than literal text.
		Spanned sp = Html.fromHtml(naregaItems);
		txtmanrega.setText(sp);
		String naregaItems1 = getString(R.string.foodsecurity1);
		Spanned sp1 = Html.fromHtml(naregaItems1);
		txtmanrega1.setText(sp1);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the locale is saved; this screen holds no other state to restore.
		if (current != null) {

			String currentLocale = current.toString();
			outState.putString("selectedLocale", currentLocale);
		}
	}

	/**
	 * Request codes 121 to 125 tell the launched external views apart, one per button.
	 */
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

			Intent intentGoogle = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://plus.google.com/100864090943507355812"));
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
			intentShare.putExtra(Intent.EXTRA_SUBJECT, "AICC");
			intentShare.putExtra(Intent.EXTRA_TEXT,
					"Share this app to everyone in your contact");
			startActivityForResult(Intent.createChooser(intentShare, "Share via"), 125);
			break;
		case R.id.btnEng:
			Locale current = getResources().getConfiguration().locale;
			// Switching to the default locale happens only while Hindi is active; any other locale
			// leaves the screen unchanged.
			if (current.toString().equals("hi")) {
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				android.content.res.Configuration conf = res.getConfiguration();
				conf.locale = Locale.getDefault();
				res.updateConfiguration(conf, dm);
				Intent refresh = new Intent(this, FoodSecurityActivity.class);
				startActivity(refresh);
				finish();
			}
			break;
		case R.id.btnHindi:
			// Hindi is applied and the screen relaunched on every tap, even when already in Hindi.
			myLocale = new Locale("hi");
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			android.content.res.Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);
			Intent refresh = new Intent(this, FoodSecurityActivity.class);
			startActivity(refresh);
			finish();

			break;
		}
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// Anything saved other than "hi", including a locale such as hi_IN, restores the
			// default locale; either branch finishes this instance and starts a fresh one that
			// picks up the updated configuration.
			current = new Locale(
					savedInstanceState.getString("selectedLocale"));
			if (!current.toString().equals("hi")) {
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				android.content.res.Configuration conf = res.getConfiguration();
				conf.locale = Locale.getDefault();
				res.updateConfiguration(conf, dm);
				finish();
				Intent in = new Intent(this, FoodSecurityActivity.class);
				startActivity(in);
			} else {
				myLocale = new Locale("hi");
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				android.content.res.Configuration conf = res.getConfiguration();
				conf.locale = myLocale;
				res.updateConfiguration(conf, dm);
				finish();
				Intent in = new Intent(this, FoodSecurityActivity.class);
				startActivity(in);
			}

		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
