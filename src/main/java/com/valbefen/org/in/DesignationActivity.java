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
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Locale;

/**
 * Lists the designations of one body of the organisation; a tap opens that body's screen with the
 * office bearers of the designation.
 */
public class DesignationActivity extends Activity {

	Locale current, myLocale;

	/** Indexed by the "AICC" extra that OrganisationActivity sends, 0 to 8. */
	static final int[] DESIGNATIONS = { R.array.designations, R.array.CongressWc,
			R.array.ElectionCom, R.array.Aicc_dep_cel, R.array.sevadaldesig,
			R.array.ycdesignations, R.array.wcdesignations, R.array.intuc,
			R.array.nsuidesignation };
	static final Class<?>[] SCREENS = { AiccActivity.class, CongressWorkingActivity.class,
			ElectionActivity.class, DepartmentActivity.class, SevaDalActivity.class,
			YouthActivity.class, WomenCongress.class, IntucActivity.class, NsuiActivity.class };
	int body;
	ListView listDesignation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.designationpage);
		getActionBar().hide();
		current = getResources().getConfiguration().locale;
		body = getIntent().getIntExtra("AICC", 0);
		listDesignation = (ListView) findViewById(R.id.listDesignation);
		listDesignation.setAdapter(new ArrayAdapter<String>(this, R.layout.designationlist,
				R.id.textDesignation, getResources().getStringArray(DESIGNATIONS[body])));
		// The position in the body's array is the DESIGNATION_ID its screen switches on.
		listDesignation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(DesignationActivity.this, SCREENS[body]);
				intent.putExtra("DESIGNATION_ID", position);
				startActivityForResult(intent, position);
			}
		});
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
				switchLocale(Locale.getDefault());
			}
			break;
		case R.id.btnHindi:
			switchLocale(new Locale("hi"));
			break;
		}
	}

	/**
	 * Writes the locale into the app-wide Resources and relaunches this screen, so its layout is
	 * inflated again in that language.
	 */
	private void switchLocale(Locale locale) {
		myLocale = locale;
		Resources resources = getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		Configuration configuration = resources.getConfiguration();
		configuration.locale = locale;
		resources.updateConfiguration(configuration, dm);
		Intent refresh = new Intent(this, DesignationActivity.class);
		refresh.putExtra("AICC", body);
		startActivity(refresh);
		finish();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			current = new Locale(savedInstanceState.getString("selectedLocale"));
			switchLocale(current.toString().equals("hi") ? current : Locale.getDefault());
		}
	}
}
