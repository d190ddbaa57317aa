/*
 * Shows past events in a list, read from a local EventRepository in Hindi when the locale string
 * is exactly "hi" and in English otherwise. When a connection is available, the retained Events
 * task downloads events from the web service, stores each one in the repository and then calls
 * onTaskCompleted, which reads the stored past list and binds it. When offline, an anonymous
 * AsyncTask reads the stored past list directly. The Events task is handed across configuration
 * changes through onRetainNonConfigurationInstance and re-attached in onCreate. The task and the
 * activity share the fields listEvent, eventRepository and eventsModel.
 */
package com.valbefen.org.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valbefen.org.adapter.EventsAdapter;
import com.valbefen.org.model.EventsModel;
import com.valbefen.org.util.EventRepository;
import com.valbefen.org.util.ServiceHandler;
import com.valbefen.org.util.StatusCheckerUtility;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class PastEventActivity extends Activity {
	TextView txtNe;
	EventRepository eventRepository;
	EventsAdapter evenAdapter;
	ListView listEvents;
	/**
	 * Both load paths assign this list and both click listeners index into it by position, so it
	 * must stay the list the adapter was built from.
	 */
	List listEvent;
	/**
	 * Read once in onCreate and replaced from the saved bundle on restore; only the exact string
	 * "hi" selects Hindi, so a value such as "hi_IN" selects English.
	 */
	Locale current;
	Locale myLocale;
	ProgressDialog dialog;
	/**
	 * Holds the event currently being built in Events.doInBackground; getStatusDate reads its end
	 * date, so it must be set before that call.
	 */
	EventsModel eventsModel;

	private Events task = null;
	JSONArray GetEventResult = null;
	String jsonString = null;

	/**
	 * Nothing in this class clears it, so onTaskCompleted dismisses LOADING_DIALOG each time it
	 * gets that far.
	 */
	private boolean mShownDialog = true;

	/**
	 * Used when the repository is empty; urlId is used otherwise, with the repository's
	 * getUnique() value appended after "id=".
	 */
	private static String url = "http://events.example/Events.svc/Events";
	private static String urlId = "http://events.example/Events.svc/Events?id=";
	/**
	 * Key of the event array in the full-list response; TAG_LIST_ID is the key in the by-id
	 * response.
	 */
	private static final String TAG_LIST = "GetEngEventsResult";
	private static final String TAG_LIST_ID = "GetEventsByIdResult";
	private static final String TAG_ID = "AId";
	private static final String TAG_TITLE = "BEventTitle";
	private static final String TAG_HINDI_TITLE = "CHindiTitle";
	private static final String TAG_DESCRIPTION = "DEventDescription";
	private static final String TAG_HINDI_DESCRIPTION = "EEventHindiDescription";
	private static final String TAG_EVENT_VENUE = "FEventVenue";
	private static final String TAG_EVENT_HINDI_VENUE = "GEventHindiVenue";
	private static final String TAG_EVENT_S_DATE = "HEventStartDate";
	private static final String TAG_EVENT_E_DATE = "IEventEndDate";
	private static final String TAG_EVENT_TIME = "JEventTime";
	private static final String TAG_IMAGE = "KEventImageLink";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newspage);
		getActionBar().hide();
		txtNe = (TextView) findViewById(R.id.txtNe);
		current = getResources().getConfiguration().locale;
		txtNe.setText(getString(R.string.past).toUpperCase());
		listEvents = (ListView) findViewById(R.id.listNews);

		// The Events task handed over by the previous instance's onRetainNonConfigurationInstance,
		// or null on a fresh start or when that instance was offline.
		final Object retained = getLastNonConfigurationInstance();

		if (StatusCheckerUtility.isConnected(PastEventActivity.this)) {
			// Re-attaching avoids a second download; if the task already finished while detached,
			// attach calls onTaskCompleted at once.
			if (retained instanceof Events) {

				task = (Events) retained;
				task.attach(PastEventActivity.this);
			} else {
				task = new Events(PastEventActivity.this);
				task.execute();
			}

		} else {
			// Offline: show the past events already stored locally
			new AsyncTask<String, Void, List<EventsModel>>() {
				// This local dialog shadows the activity's dialog field and belongs only to the
				// offline load.
				private ProgressDialog dialog = new ProgressDialog(
						PastEventActivity.this);

				@Override
				protected void onPreExecute() {
					dialog.setMessage("Loading Events, Please wait..");
					dialog.show();

				}

				protected List doInBackground(String... query) {

					try {

						eventRepository = new EventRepository(
								PastEventActivity.this);

						// The same locale rule as onTaskCompleted, so online and offline loads
						// show the same language.
						if (current.toString().equals("hi")) {
							
							listEvent = eventRepository.getAllHindiPast();
						} else {
							
							listEvent = eventRepository.getAllEnglishPast();
						}

					} catch (SQLException e) {
						e.printStackTrace();
					}
					return listEvent;

				};

				@Override
				protected void onPostExecute(final List<EventsModel> result) {
					try {
						// An empty stored list shows a toast asking for a connection instead of an
						// empty list.
						if (result.size() != 0) {
							dialog.dismiss();
							evenAdapter = new EventsAdapter(
									PastEventActivity.this, listEvent);
							listEvents.setAdapter(evenAdapter);
							evenAdapter.notifyDataSetChanged();

							listEvents
									.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(
												AdapterView<?> adapter,
												View view, int position,
												long id) {
											Intent intentlist = new Intent(
													PastEventActivity.this,
													UpcomingEventsDetail.class);
											// The tapped event's id goes to UpcomingEventsDetail
											// under "events_ID"; the online path does the same
											// with request code 111.
											intentlist
													.putExtra(
															"events_ID",
															((EventsModel) listEvent
																	.get(position))
																	.getEventsId());
											startActivityForResult(intentlist,
													111);
										}

									});
						} else {
							Toast.makeText(PastEventActivity.this,
									"No data availabe, Please connect internet",
									Toast.LENGTH_LONG).show();
							dialog.dismiss();
						}

					} catch (Exception ex) {
						ex.printStackTrace();
						Toast.makeText(PastEventActivity.this,
								"No data availabe, Please connect internet",
								Toast.LENGTH_LONG).show();
						if (dialog != null) {
							dialog.dismiss();
						}
					}

				};
			}.execute();
		}
	}

	@Override
	@Deprecated
	public Object onRetainNonConfigurationInstance() {
		// Only a connected instance hands over the task; detach clears its activity so a finish
		// during the change only sets completed, and the next instance's attach delivers the
		// result.
		if (StatusCheckerUtility.isConnected(PastEventActivity.this)) {
			if (task != null) {
				task.detach();
			}
			return (task);
		}
		return null;
	}

	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Save UI state changes to the savedInstanceState.
		// This bundle will be passed to onCreate if the process is
		// killed and restarted.
		if (current != null) {
			// The locale string is read back in onRestoreInstanceState; the key is written only
			// when current is non-null.
			String selectedLocale = current.toString();
			savedInstanceState.putString("selectedLocale", selectedLocale);
			savedInstanceState.putInt("LOADER", 0);

		}

	}

	/**
	 * Dispatches on the clicked view's id: social links and sharing start other activities with
	 * codes 121 to 125, and the language buttons restart this activity.
	 */
	public void myHandler(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			onBackPressed();
			break;
		case R.id.btnFAcebook:
			Intent intentFacebook = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://www.facebook.com/ExampleParty"));
			startActivityForResult(intentFacebook, 121);
			break;
		case R.id.btnTwitter:
			Intent intentTwitter = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://twitter.com/ExampleParty"));
			startActivityForResult(intentTwitter, 122);
			break;
		case R.id.btnGoogle:
			Intent intentGoogle = new Intent(
					Intent.ACTION_VIEW,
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
		case R.id.btnEng:
			Locale current2 = getResources().getConfiguration().locale;
			// English is applied only when the current locale string is exactly "hi"; otherwise
			// the click does nothing.
			if (current2.toString().equals("hi")) {
				Resources res = getResources();
				// Change locale settings in the app.
				DisplayMetrics dm = res.getDisplayMetrics();
				android.content.res.Configuration conf = res.getConfiguration();
				conf.locale = Locale.getDefault();

				// Changing the shared Resources configuration and then starting a new instance and
				// finishing this one makes the new screen load its strings in the chosen locale.
				res.updateConfiguration(conf, dm);
				Intent refresh = new Intent(PastEventActivity.this,
						PastEventActivity.class);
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
			Intent refresh = new Intent(PastEventActivity.this,
					PastEventActivity.class);
			startActivity(refresh);
			finish();

			break;

		default:
			break;
		}
	}

	/************************* Restoring the locale on Rotation Change ***************************************************/
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// The saved locale string is applied again, and the activity is recreated in that
			// language when it was built in another, keeping the retained task.
			Locale shown = current;
			// A missing "selectedLocale" key would give a null string here; onSaveInstanceState
			// writes it only when current was non-null.
			current = new Locale(
					savedInstanceState.getString("selectedLocale"));

			// Any saved value other than "hi" restores the device default locale.
			if (!current.toString().equals("hi")) {

				
				Resources res = getResources();

				// Change locale settings in the app.
				DisplayMetrics dm = res.getDisplayMetrics();
				android.content.res.Configuration conf = res.getConfiguration();
				conf.locale = Locale.getDefault();

				res.updateConfiguration(conf, dm);
				// Recreating only when the applied locale differs from the one onCreate saw stops
				// an endless loop: for a saved "hi" over a shown "en_US", the activity recreates
				// once, and on the next restore the shown locale is already "hi", so it stops.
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

	/**
	 * Formats today as MM/dd/yyyy and parses it back, which drops the time of day. The result is
	 * "Past" only when today is strictly after the end date, so an event ending today is
	 * "Upcoming". An unparsable end date makes stringToCalendar return null, and
	 * Calendar.after(null) is false, so the result is "Upcoming".
	 */
	public String getStatusDate() {

		Calendar calEndDate = stringToCalendar(eventsModel.getEventEndDate());

		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		String currDate = dateFormat.format(new Date()).toString();

		Calendar calCurrentDate = stringToCalendar(currDate);
		String status;
		if (calCurrentDate.after(calEndDate)) {
			status = "Past";
		} else {
			status = "Upcoming";
		}

		return status;

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Returns null instead of throwing when strDate does not match MM/dd/yyyy; the initial new
	 * Date() is always replaced by the parse result or discarded.
	 */
	public static Calendar stringToCalendar(String strDate) {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		Date dt = new Date();

		try {
			dt = sdf.parse(strDate);
			cal.setTime(dt);
		} catch (ParseException pe) {
			cal = null;
		}

		return cal;
	}

	/**
	 * Id of the managed dialog shown by Events.onPreExecute and dismissed by onTaskCompleted
	 * through onCreateDialog.
	 */
	protected static final int LOADING_DIALOG = 0;

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case LOADING_DIALOG:
			ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage("Loading Events ...");
			dialog.setIndeterminate(true);
			// The dialog cannot be cancelled, so it stays up until onTaskCompleted dismisses it.
			dialog.setCancelable(false);
			return dialog;
		default:
			return super.onCreateDialog(id);
		}
	}

	/**
	 * Runs on the UI thread from Events.onPostExecute or attach. It reads the repository whether
	 * or not the download succeeded, so it shows whatever past events are stored.
	 */
	private void onTaskCompleted() {

		try {
			eventRepository = new EventRepository(PastEventActivity.this);

			if (current.toString().equals("hi")) {
				listEvent = eventRepository.getAllHindiPast();
			} else {
				listEvent = eventRepository.getAllEnglishPast();
			}

			evenAdapter = new EventsAdapter(PastEventActivity.this, listEvent);
			listEvents.setAdapter(evenAdapter);
			listEvents.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> adapter, View view,
						int position, long id) {

					Intent intentlist = new Intent(PastEventActivity.this,
							UpcomingEventsDetail.class);
					intentlist.putExtra("events_ID", ((EventsModel) listEvent.get(position))
							.getEventsId());
					startActivityForResult(intentlist, 111);
				}

			});

			if (mShownDialog) {
				dismissDialog(LOADING_DIALOG);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/************************************************************************************************/
	public class Events extends AsyncTask<Void, Void, Void> {
		/**
		 * Set in onPostExecute so that attach can deliver the result to an activity that
		 * re-attaches after the task finished.
		 */
		private boolean completed;
		/**
		 * Null while detached during a configuration change; the constructor sets it before
		 * execute, which onPreExecute relies on.
		 */
		PastEventActivity activity = null;

		Events(PastEventActivity activity) {
			attach(activity);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			activity.showDialog(LOADING_DIALOG);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				ServiceHandler sh = new ServiceHandler();

				// Making a request to url and getting response
				eventRepository = new EventRepository(PastEventActivity.this);
				int dataLength = eventRepository.getAll().size();
				// An empty repository fetches the full list from url; otherwise the by-id endpoint
				// is called with the repository's getUnique() value.
				if (dataLength == 0) {
					jsonString = sh.makeServiceCall(url, 1);
					if (jsonString != null) {
						JSONObject jsonObj = new JSONObject(jsonString);
						// Getting JSON Array node
						GetEventResult = jsonObj.getJSONArray(TAG_LIST);
					}
				} else {

					jsonString = sh.makeServiceCall(urlId
							+ eventRepository.getUnique(), 1);
					if (jsonString != null) {
						JSONObject jsonObj = new JSONObject(jsonString);
						// Getting JSON Array node
						GetEventResult = jsonObj.getJSONArray(TAG_LIST_ID);
					}

				}

				// If the response was null, GetEventResult keeps its earlier value, null on a
				// first run; length() then throws, the catch below takes it, and nothing new is
				// stored.
				listEvent = new ArrayList<EventsModel>();
				// looping through all events
				for (int i = 0; i < GetEventResult.length(); i++) {
					// A new model for each element, stored in the shared field because
					// getStatusDate reads it.
					eventsModel = new EventsModel();

					eventsModel.setEventsId(GetEventResult.getJSONObject(i)
							.getInt(TAG_ID));
					eventsModel.setEventsTitle(GetEventResult.getJSONObject(i)
							.getString(TAG_TITLE));
					eventsModel
							.setEventsHindiTitle(GetEventResult
									.getJSONObject(i)
									.getString(TAG_HINDI_TITLE));
					eventsModel.setEventsDescription(GetEventResult
							.getJSONObject(i).getString(TAG_DESCRIPTION));
					eventsModel.setEventsHindiDescription(GetEventResult
							.getJSONObject(i).getString(
									TAG_HINDI_DESCRIPTION));
					eventsModel.setEventVenue(GetEventResult.getJSONObject(i)
							.getString(TAG_EVENT_VENUE));
					eventsModel.setEventHindiVenue(GetEventResult
							.getJSONObject(i).getString(TAG_EVENT_HINDI_VENUE));
					eventsModel.setEventStartDate(GetEventResult
							.getJSONObject(i).getString(TAG_EVENT_S_DATE));
					eventsModel.setEventEndDate(GetEventResult.getJSONObject(i)
							.getString(TAG_EVENT_E_DATE));


					// Must come after the end date is set, since getStatusDate reads eventsModel's
					// end date.
					String status = getStatusDate();

					eventsModel.setEventTime(GetEventResult.getJSONObject(i)
							.getString(TAG_EVENT_TIME));
					eventsModel.setImage(GetEventResult.getJSONObject(i)
							.getString(TAG_IMAGE));
					eventsModel.setStatus(status);

					// Each event is stored as soon as it is parsed, so an error on a later element
					// keeps the earlier ones.
					eventRepository.create(eventsModel);
				}

			} catch (Exception e) {
				// Every failure is only printed, so onPostExecute still runs and the activity
				// shows what is stored.
				e.printStackTrace();
			}

			return (null);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Set before notifying, so a later attach delivers the result even if no activity was
			// attached now.
			completed = true;
			notifyActivityTaskCompleted();
		}

		void detach() {
			activity = null;
		}

		/**
		 * Also called from the constructor, where completed is still false, so nothing is
		 * delivered then.
		 */
		void attach(PastEventActivity activity) {
			this.activity = activity;
			if (completed) {
				notifyActivityTaskCompleted();

			}
		}

		/**
		 * Does nothing while detached; attach delivers the result later.
		 */
		private void notifyActivityTaskCompleted() {
			if (null != activity) {
				activity.onTaskCompleted();
			}

		}
	}
}
