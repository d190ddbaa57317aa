/*
 * Shows the details of one stored event, looked up by the events_ID extra, with title, description
 * and venue in Hindi when the locale string is "hi" and in English otherwise. Language buttons
 * change the app configuration and restart the page with the same id, and the saved locale is
 * reapplied on restore, recreating the page only when it differs from the one it was built with.
 */
package com.valbefen.org.in;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.valbefen.org.model.EventsModel;
import com.valbefen.org.util.EventRepository;

import java.sql.SQLException;
import java.util.Locale;

public class UpcomingEventsDetail extends Activity {

	/**
	 * These are filled once in onCreate; a language change rebuilds the page instead of updating
	 * them.
	 */
	TextView txtTitleComplete, txtDescription, txtDateDetail,txtTimeDetail,txtEndDateDetail,txtVenueTitle;
	Locale current,myLocale;
	/**
	 * Intent extras, kept so the restart and save paths can pass the same events_ID on.
	 */
	Bundle bundle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.events);
		
		current = getResources().getConfiguration().locale; 
		EventsModel eventsModel = null;
		EventRepository eventRepository = null;
		txtTitleComplete = (TextView)findViewById(R.id.txtTitleComplete);
		txtVenueTitle = (TextView)findViewById(R.id.txtVenueTitle);
		txtDescription = (TextView)findViewById(R.id.txtDescription);
		txtDateDetail = (TextView)findViewById(R.id.txtDateDetail);
		txtEndDateDetail = (TextView)findViewById(R.id.txtEndDateDetail);
		txtTimeDetail = (TextView)findViewById(R.id.txtTimeDetail);
		
		// Without extras, eventsModel stays null when the fields are filled below.
		bundle = getIntent().getExtras();
		if(bundle != null) {
			try {
				// The inner catch covers java.sql.SQLException from the constructor and the outer
				// one android.database.SQLException from getById; both leave eventsModel null.
				try {
					eventRepository = new EventRepository(this);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				eventsModel = eventRepository.getById(bundle.getInt("events_ID"));
			} catch (android.database.SQLException e) { 
				e.printStackTrace();
			}
		}
		if (current.toString().equals("hi")) {
			txtTitleComplete.setText(eventsModel.getEventsHindiTitle());
			txtDescription.setText(eventsModel.getEventsHindiDescription());
			txtVenueTitle.setText(eventsModel.getEventHindiVenue());
		} else {
			txtTitleComplete.setText(eventsModel.getEventsTitle());
			txtDescription.setText(eventsModel.getEventsDescription());
			txtVenueTitle.setText(eventsModel.getEventVenue());
		}
		
		// Dates and time are shown as stored, the same in both languages.
		txtDateDetail.setText(eventsModel.getEventStartDate());
		txtEndDateDetail.setText(eventsModel.getEventEndDate());
		txtTimeDetail.setText(eventsModel.getEventTime());
		
	}

	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		if (current != null) {
			String currentLocale = current.toString();
			savedInstanceState.putString("selectedLocale", currentLocale);
			// Keeps the event id in the saved state next to the locale string.
			savedInstanceState.putInt("events_ID", bundle.getInt("events_ID"));
		}
	}
	
	public void myHandler(View view){
		switch (view.getId()) {
		case R.id.btnBack:
			onBackPressed();
			break;
		case R.id.btnEng:
			Locale current = getResources().getConfiguration().locale; 
			// Acts only while Hindi is active; the restart carries events_ID so the same event is
			// shown in the new language.
			if(current.toString().equals("hi")){
				Resources res = getResources();
		        DisplayMetrics dm = res.getDisplayMetrics();
		        android.content.res.Configuration conf = res.getConfiguration();
		        conf.locale = Locale.getDefault();
		        
		        res.updateConfiguration(conf, dm);
				Intent refresh = new Intent(this, UpcomingEventsDetail.class);
				refresh.putExtra("events_ID", bundle.getInt("events_ID"));
			    startActivity(refresh);
			    finish();
			}
			break;
		// Restarts in Hindi even when Hindi is already active, then falls through to default.
		case R.id.btnHindi:
			myLocale = new Locale("hi");
		    Resources res = getResources();
	        // Change locale settings in the app.
	        DisplayMetrics dm = res.getDisplayMetrics();
	        android.content.res.Configuration conf = res.getConfiguration();
	        conf.locale = myLocale;
	        res.updateConfiguration(conf, dm);
	        Intent refresh = new Intent(this, UpcomingEventsDetail.class);
	        refresh.putExtra("events_ID", bundle.getInt("events_ID"));
		    startActivity(refresh);
		    finish();
			
		default:
			break;
		}}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);
		// Reapplies the saved locale and, when it differs from the one this page was built in,
		// recreates the page with the same event.
		if (savedInstanceState != null) {
			Locale shown = current;
			// Relies on selectedLocale having been saved, which onSaveInstanceState does only when
			// current was non-null; the Locale constructor throws on a null language.
			current = new Locale(savedInstanceState.getString("selectedLocale"));
			
			if(!current.toString().equals("hi")){
				Resources res = getResources();
		        // Change locale settings in the app.
		        DisplayMetrics dm = res.getDisplayMetrics();
		        android.content.res.Configuration conf = res.getConfiguration();
		        conf.locale = Locale.getDefault();
		        res.updateConfiguration(conf, dm);
				if (!conf.locale.equals(shown)) {
					recreate();
				}
			} else {
				myLocale = new Locale("hi");
			    Resources res = getResources();
		        // Change locale settings in the app.
		        DisplayMetrics dm = res.getDisplayMetrics();
		        android.content.res.Configuration conf = res.getConfiguration();
		        conf.locale = myLocale;
		        res.updateConfiguration(conf, dm);
		        if (!conf.locale.equals(shown)) {
		        	recreate();
		        }
			}
		}

	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
	}

}
