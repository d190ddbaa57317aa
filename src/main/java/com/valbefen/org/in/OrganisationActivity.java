/*
 * Menu screen whose buttons start DesignationActivity with an integer extra "AICC" from 0 to 8,
 * open fixed web pages or a share chooser, or switch the display language. A language switch
 * writes a locale into the resources' configuration and relaunches this activity, so the layout is
 * inflated again in the new language. The current locale is saved as a string with instance state.
 * On restore it is reapplied before the activity finishes and starts itself again.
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

import java.util.Locale;

public class OrganisationActivity extends Activity {

	/**
	 * Some of these serve as request codes when starting DesignationActivity; the extra sent is a
	 * separate number, e.g. the youth button sends 5 with request code 2.
	 */
	public final static int DESIGNATION_WOMEN = 1;
	public final static int DESIGNATION_YOUTH = 2;
	public final static int DESIGNATION_NSUI = 3;
	public final static int DESIGNATION_SEVA = 4;
	public final static int DESIGNATION_DEPARTMENT = 5;
	public final static int DESIGNATION_AICC = 20;
	Locale myLocale;

	/**
	 * Locale read in onCreate or rebuilt on restore; onSaveInstanceState stores its string form.
	 */
	Locale current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.organization);
		getActionBar().hide();

		current = getResources().getConfiguration().locale;

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under "selectedLocale", the key read back in onRestoreInstanceState.
		if (current != null) {
			String currentLocale = current.toString();
			outState.putString("selectedLocale", currentLocale);
		}
	}

	public void myHandler(View view) {

		// Shared by the cases that start DesignationActivity; the other cases build their own
		// intents.
		Intent intent = null;

		switch (view.getId()) {
		case R.id.btnBack:
			onBackPressed();
			break;

		case R.id.btnFAcebook:

			Intent intentFacebook = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://www.facebook.com/ExamplePage"));
			startActivityForResult(intentFacebook, 121);
			break;

		case R.id.btnTwitter:

			Intent intentTwitter = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://twitter.com/ExampleAccount"));
			startActivityForResult(intentTwitter, 122);
			break;

		case R.id.btnGoogle:

			Intent intentGoogle = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://plus.google.com/000000000000000000000"));
			startActivityForResult(intentGoogle, 124);
			break;

		case R.id.btnYou:

			Intent intentYou = new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://www.youtube.com/user/examplechannel"));
			startActivityForResult(intentYou, 123);
			break;
	
		case R.id.btnShare:
			Intent intentShare = new Intent(Intent.ACTION_SEND);
			intentShare.setType("text/plain");
			intentShare.putExtra(Intent.EXTRA_SUBJECT, "AICC");
			intentShare.putExtra(Intent.EXTRA_TEXT, "Share this app to everyone in your contact");
			intentShare = Intent.createChooser(intentShare, "Share via");
			// Unlike the links, the share chooser is started without a request code.
			startActivity(intentShare);
			break;

		case R.id.btnEng:

			// Checks the live configuration rather than the field; only a Hindi screen is switched
			// back, and otherwise the button does nothing.
			if (getResources().getConfiguration().locale.toString().equals("hi")) {
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = Locale.getDefault();
				res.updateConfiguration(conf, dm);

				// This relaunch carries no extras because onCreate reads none.
				Intent refresh = new Intent(this, OrganisationActivity.class);
				startActivity(refresh);
				finish();

			}
			break;

		case R.id.btnHindi:
			// The resources' own configuration is changed.
			myLocale = new Locale("hi");
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration config = res.getConfiguration();
			config.locale = myLocale;
			res.updateConfiguration(config, dm);

			Intent refresh = new Intent(this, OrganisationActivity.class);
			startActivity(refresh);
			finish();
			break;

		// The extra tells DesignationActivity which button was pressed; the values run 0 to 8 down
		// this switch.
		case R.id.btnAICC:
			intent = new Intent(this, DesignationActivity.class);
			intent.putExtra("AICC", 0);
			startActivityForResult(intent, DESIGNATION_AICC);
			break;

		case R.id.btnCWC:
			intent = new Intent(this, DesignationActivity.class);
			intent.putExtra("AICC", 1);
			startActivityForResult(intent, 123);
			break;

		case R.id.btnElectionCom:
			intent = new Intent(this, DesignationActivity.class);
			intent.putExtra("AICC", 2);
			startActivityForResult(intent, 124);
			break;

		case R.id.btnAiccDep:
			intent = new Intent(this, DesignationActivity.class);
			intent.putExtra("AICC", 3);
			startActivityForResult(intent, 126);
			break;

		case R.id.btnSeva:
			intent = new Intent(this, DesignationActivity.class);
			intent.putExtra("AICC", 4);
			startActivityForResult(intent, DESIGNATION_SEVA);
			break;

		case R.id.btnYouth:
			intent = new Intent(this, DesignationActivity.class);
			intent.putExtra("AICC", 5);
			startActivityForResult(intent, DESIGNATION_YOUTH);
			break;

		case R.id.btnWom:
			intent = new Intent(this, DesignationActivity.class);
			intent.putExtra("AICC", 6);
			startActivityForResult(intent, DESIGNATION_WOMEN);
			break;

		case R.id.btnINTUC:
			intent = new Intent(this, DesignationActivity.class);
			intent.putExtra("AICC", 7);
			startActivityForResult(intent, 125);
			break;

		case R.id.btnNsui:
			intent = new Intent(this, DesignationActivity.class);
			intent.putExtra("AICC", 8);
			startActivityForResult(intent, DESIGNATION_NSUI);
			break;

		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Rebuilds the locale from the saved string. A saved "hi" restores Hindi, and any other
		// value resets the resources to Locale.getDefault().
		if (savedInstanceState != null) {
			current = new Locale(savedInstanceState.getString("selectedLocale"));
			if (!current.toString().equals("hi")) {
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = Locale.getDefault();
				res.updateConfiguration(conf, dm);

				// finish() comes before startActivity here; either order ends this instance and
				// leaves one fresh copy built under the updated configuration.
				finish();
				Intent in = new Intent(OrganisationActivity.this,
						OrganisationActivity.class);
				startActivity(in);
			} else {
				myLocale = new Locale("hi");
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration config = res.getConfiguration();
				config.locale = myLocale;
				res.updateConfiguration(config, dm);
				finish();
				Intent in = new Intent(OrganisationActivity.this,
						OrganisationActivity.class);
				startActivity(in);
			}

		}
	}

}
