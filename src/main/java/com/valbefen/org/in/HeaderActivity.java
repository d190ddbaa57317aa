/*
 * Serves as the base for the screens that call setUp: it shows the layout, hides the action bar
 * and records the locale. It routes header taps through myHandler to the social links, a share
 * chooser, back and the two language buttons. A language change writes the locale into the app
 * Resources and restarts the screen with its extras. Subclasses handle their own buttons in
 * myHandler and pass the rest here.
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

/**
 * What the About, Mission, Gallery, Designation, Feedback and News detail screens share: the
 * header buttons through myHandler, and the same language switch as the other screens.
 */
public abstract class HeaderActivity extends Activity {

	/**
	 * current is the locale seen at setUp or restored from saved state; myLocale is the last
	 * locale switchLocale applied.
	 */
	Locale current, myLocale;

	/** Shows the layout without the action bar and notes the locale it was made in. */
	void setUp(int layout) {
		setContentView(layout);
		getActionBar().hide();
		current = getResources().getConfiguration().locale;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (current != null) {
			outState.putString("selectedLocale", current.toString());
		}
	}

	public void myHandler(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			onBackPressed();
			break;
		case R.id.btnFAcebook:
			// Each link is handed to whatever app handles ACTION_VIEW for it.
			startActivityForResult(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://www.facebook.com/ExampleParty")), 121);
			break;
		case R.id.btnTwitter:
			startActivityForResult(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://twitter.com/ExampleParty")), 122);
			break;
		case R.id.btnGoogle:
			startActivityForResult(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://plus.google.com/+ExampleParty")), 124);
			break;
		case R.id.btnYou:
			startActivityForResult(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.youtube.com/user/exampleparty")), 123);
			break;
		case R.id.btnShare:
			Intent intentShare = new Intent(Intent.ACTION_SEND);
			intentShare.setType("text/plain");
			intentShare.putExtra(Intent.EXTRA_SUBJECT, "Party App");
			intentShare.putExtra(Intent.EXTRA_TEXT, "Share this app to everyone in your contact");
			startActivityForResult(Intent.createChooser(intentShare, "Share via"), 125);
			break;
		case R.id.btnEng:
			// Does nothing unless the current locale string is exactly "hi".
			if (getResources().getConfiguration().locale.toString().equals("hi")) {
				// Locale.getDefault() is the process default, which this class never changes, so
				// this goes back to that default.
				switchLocale(Locale.getDefault());
			}
			break;
		case R.id.btnHindi:
			switchLocale(new Locale("hi"));
			break;
		}
	}

	/**
	 * Writes the locale into the app-wide Resources and relaunches this screen with the extras it
	 * was started with, so its layout is inflated again in that language.
	 */
	private void switchLocale(Locale locale) {
		myLocale = locale;
		Resources resources = getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		Configuration configuration = resources.getConfiguration();
		configuration.locale = locale;
		// Strings and layouts loaded after updateConfiguration come in the new locale, which is
		// why the screen is started again rather than redrawn.
		resources.updateConfiguration(configuration, dm);
		Intent refresh = new Intent(this, getClass());
		// The extras are carried over so screens that read them, such as the designation list,
		// rebuild the same content.
		refresh.putExtras(getIntent());
		startActivity(refresh);
		finish();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			current = new Locale(savedInstanceState.getString("selectedLocale"));
			// Only "hi" is kept; any other saved locale falls back to the default. Either way the
			// screen is relaunched.
			switchLocale(current.toString().equals("hi") ? current : Locale.getDefault());
		}
	}
}
