/*
 * Menu screen that opens the news list, upcoming-event and past-event screens, plus external
 * profile links, a share chooser and language switching. Each button is routed through myHandler
 * by view id. The locale captured in onCreate is saved in onSaveInstanceState and reapplied in
 * onRestoreInstanceState, which then finishes and restarts the activity so that resources reload
 * in that locale.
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

public class NewsandEventActivity extends Activity {
	/**
	 * Request codes passed to startActivityForResult for the three child screens.
	 */
	private static final int REQUEST_NEW = 0;
	private static final int REQUEST_UPCOMING = 1;
	private static final int REQUEST_PAST = 2;
	private static final int REQUEST_BACK = 3;
	Button btnNews, btnUpcoming, btnPast, btnBack;
	Locale current, myLocale;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.news_events);

		getActionBar().hide();
		// Resource locale at creation; onSaveInstanceState stores its string form under
		// "selectedLocale".
		current = getResources().getConfiguration().locale;

		btnNews = (Button) findViewById(R.id.btnNews);
		btnUpcoming = (Button) findViewById(R.id.btnUpcoming);
		btnPast = (Button) findViewById(R.id.btnPast);
	}

	/** Saving state of the activity which includes local configurations etc */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Save the current configuration of the activity
		if (current != null) {
			String currentLocale = current.toString();

			outState.putString("selectedLocale", currentLocale);
		}
	}

	public void myHandler(View v) {
		Configuration configuration;
		Resources resources;
		DisplayMetrics dm;

		switch (v.getId()) {
		case R.id.btnBack:
			onBackPressed();
			break;
		case R.id.btnFAcebook:
			Intent intentFacebook = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://www.facebook.com/example.page"));
			startActivityForResult(intentFacebook, 121);
			break;
		case R.id.btnTwitter:
			Intent intentTwitter = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://twitter.com/example_account"));
			startActivityForResult(intentTwitter, 122);
			break;
		case R.id.btnGoogle:
			Intent intentGoogle = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://plus.google.com/000000000000000000000"));
			startActivityForResult(intentGoogle, 124);
			break;
		case R.id.btnYou:
			Intent intentYou = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.youtube.com/user/examplechannel"));
			startActivityForResult(intentYou, 123);
			break;
		case R.id.btnShare:
			Intent intentShare = new Intent(Intent.ACTION_SEND);
			intentShare.setType("text/plain");
			intentShare.putExtra(Intent.EXTRA_SUBJECT, "AICC");
			intentShare.putExtra(Intent.EXTRA_TEXT,
					"Share this app to everyone in your contact");
			startActivityForResult(Intent.createChooser(intentShare, "Share via"),
					125);
			break;
		case R.id.btnEng:
			// Shadows the field so that the live resource locale decides whether English needs
			// applying.
			Locale current = getResources().getConfiguration().locale;
			// Switching to English restarts only when Hindi is showing; in any other locale the
			// click does nothing.
			if (current.toString().equals("hi")) {
				resources = getResources();
				dm = resources.getDisplayMetrics();
				configuration = resources.getConfiguration();
				configuration.locale = Locale.getDefault();
				resources.updateConfiguration(configuration, dm);
				// Intent creation inside the if-loop to make sure
				// the activity is created only when the user selects any other
				// language other than the default one.
				Intent refresh = new Intent(this, NewsandEventActivity.class);
				startActivity(refresh);
				finish();
			}
			break;
		case R.id.btnHindi:
			myLocale = new Locale("hi");
			resources = getResources();
			dm = resources.getDisplayMetrics();
			configuration = resources.getConfiguration();
			configuration.locale = myLocale;
			resources.updateConfiguration(configuration, dm);
			// A fresh instance is started and this one finished, so the layout is inflated again
			// with Hindi resources.
			Intent refresh = new Intent(this, NewsandEventActivity.class);
			startActivity(refresh);
			finish();
			break;
		case R.id.btnNews:
			Intent newsIntent = new Intent(this, NewsListActivity.class);
			startActivityForResult(newsIntent, REQUEST_NEW);
			break;
		case R.id.btnUpcoming:
			Intent upcomingIntent = new Intent(this, UpcomingEvent.class);
			startActivityForResult(upcomingIntent, REQUEST_UPCOMING);
			break;
		case R.id.btnPast:
			Intent pastIntent = new Intent(this, PastEventActivity.class);
			startActivityForResult(pastIntent, REQUEST_PAST);
			break;
		}

	}

	/**
	 * Restoring the saved configurations for the current activity
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Resources resources;
		DisplayMetrics dm;
		Configuration configuration;
		// Recovering the current configuration if it was stored.
		if (savedInstanceState != null) {
			// The saved string is rebuilt into a Locale; exactly "hi" selects Hindi and any other
			// value selects the device default.
			current = new Locale(savedInstanceState.getString("selectedLocale"));

			// if the current configuration does not have hindi then load the
			// default settings otherwise load hindi with the corresponding
			// implementation of the activity
			if (!current.toString().equals("hi")) {
				resources = getResources();
				dm = resources.getDisplayMetrics();
				configuration = resources.getConfiguration();
				configuration.locale = Locale.getDefault();
				resources.updateConfiguration(configuration, dm);

				// restart the current activity to reload the current
				// implementation
				finish();
				Intent in = new Intent(this, NewsandEventActivity.class);
				// The new instance starts without saved state, so its onRestoreInstanceState is
				// not called and the restart does not repeat.
				startActivity(in);
			} else {
				myLocale = new Locale("hi");
				resources = getResources();
				dm = resources.getDisplayMetrics();
				configuration = resources.getConfiguration();
				configuration.locale = myLocale;
				resources.updateConfiguration(configuration, dm);

				// restart the current activity to reload the implementation
				finish();
				// Same restart as the default branch, here with the Hindi configuration applied.
				Intent in = new Intent(this, NewsandEventActivity.class);
				startActivity(in);
			}
		}
	}

	/*
	 * Calls onBackPressed of the super class.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
