package com.valbefen.org.in;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.valbefen.org.model.NewsModel;
import com.valbefen.org.util.NewsRepository;

import java.util.Locale;

/**
 * Detail page of one stored news item, chosen by the "NEWS_ID" extra (the news id).
 */
public class NewsDetailActivity extends Activity {

	Locale current, myLocale;
	int newsId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newsdetail);
		getActionBar().hide();
		current = getResources().getConfiguration().locale;
		newsId = getIntent().getIntExtra("NEWS_ID", 0);
		try {
			NewsModel newsModel = new NewsRepository(this).getById(newsId);
			((TextView) findViewById(R.id.txtTitleComplete)).setText(newsModel.getNewsTitle());
			((TextView) findViewById(R.id.txtDateDetail)).setText(newsModel.getPublishDate());
			((TextView) findViewById(R.id.txtDescription)).setText(newsModel.getNewsDescription());
		} catch (Exception e) {
			e.printStackTrace();
		}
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
		Intent refresh = new Intent(this, NewsDetailActivity.class);
		refresh.putExtra("NEWS_ID", newsId);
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
