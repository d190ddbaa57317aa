/*
 * Shows a list of events, refreshing a local event store from a web service when connected and
 * reading only from that store when offline. On creation, stored upcoming events whose end date
 * has passed are handed to updateTheStatus. Then either the Events task downloads and stores
 * events and calls back onTaskCompleted, or an inline AsyncTask loads the stored list directly.
 * Both paths fill the ListView in Hindi or English depending on whether the locale string is "hi",
 * and a tap opens UpcomingEventsDetail with the event id. The Events task survives configuration
 * changes by being detached in onRetainNonConfigurationInstance and reattached in onCreate.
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpcomingEvent extends Activity {

	/**
	 * Running download task; it may be one handed over from the previous instance after a
	 * configuration change.
	 */
	private Events task = null;
	/**
	 * Array parsed from the last service response; it stays null when the call returned nothing.
	 */
	JSONArray GetEventResult = null;
	String jsonString = null;

	/**
	 * The full list comes under TAG_LIST and the by-id response under TAG_LIST_ID, and the
	 * remaining tags are read from each array element.
	 */
	private static final String TAG_LIST = "GetEngEventsResult";
	private static final String TAG_LIST_ID = "GetEventsByIdResult";
	private static final String TAG_ID = "AId";
	private static final String TAG_TITLE = "BEventTitle";
	private static final String TAG_HINDI_TITLE = "CHindiTitle";
	private static final String TAG_DESCRIPTION= "DEventDescription";
	private static final String TAG_HINDI_DESCRIPTION = "EEventHindiDescription";
	private static final String TAG_EVENT_VENUE = "FEventVenue";
	private static final String TAG_EVENT_HINDI_VENUE = "GEventHindiVenue";
	private static final String TAG_EVENT_S_DATE = "HEventStartDate";
	private static final String TAG_EVENT_E_DATE = "IEventEndDate";
	private static final String TAG_EVENT_TIME= "JEventTime";
	private static final String TAG_IMAGE= "KEventImageLink";

	/**
	 * urlId gets the value of EventRepository.getUnique appended to form the query used when the
	 * store already holds events.
	 */
	private static String url = "http://events.example/Events.svc/Events";
	private static String urlId = "http://events.example/Events.svc/Events?id=";

	ListView listEvents;
	/**
	 * Events currently backing the adapter; click listeners index into it by position, so it must
	 * match what the adapter shows.
	 */
	List listEvent;
	EventsAdapter evenAdapter;
	EventsModel eventsModel;
	TextView txtNe;
	Locale current, myLocale;
	EventRepository eventRepository;
	
	ProgressDialog dialog;

	/**
	 * Id passed to showDialog and dismissDialog and matched in onCreateDialog.
	 */
	protected static final int LOADING_DIALOG = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newspage);
		getActionBar().hide();

		txtNe = (TextView) findViewById(R.id.txtNe);
		current = getResources().getConfiguration().locale;
		txtNe.setText(getString(R.string.upcomig).toUpperCase());
		listEvents = (ListView) findViewById(R.id.listNews);
		// Non-null only when the previous instance returned a task from
		// onRetainNonConfigurationInstance.
		task = (Events) getLastNonConfigurationInstance(); // task retained across a configuration change
		try {
			eventRepository = new EventRepository(UpcomingEvent.this);
			// The sweep runs before any download, so it works on stored data; an SQLException
			// skips the sweep but loading still continues.
			listEvent = eventRepository.getAllUpcomingStatusDate();
			System.out.println("UUUU " +  listEvent.size());
			
			Iterator iterator = listEvent.iterator();
		    
		    while (iterator.hasNext()) {
		    	EventsModel type = (EventsModel) iterator.next();
		      int idToBeUpdated = type.getEventsId();
		      String date = type.getEventEndDate();
		      
		      updateTheStatus(idToBeUpdated, date);
		    }
			
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		// The online path needs the task; the offline path below only reads what an earlier
		// download stored.
		if (StatusCheckerUtility.isConnected(this)) {
			// A fresh start creates and runs the task; a retained one is reattached, and if it
			// already finished, attach calls onTaskCompleted at once.
			if (task == null) // if the task has not been started yet
			{
				task = new Events(this);
				task.execute();
			} else {
				task.attach(this); // attach to the new running instance
			}
		} else {

			// Offline loader that reads stored events off the main thread and binds them, showing
			// a toast when nothing is stored.
			AsyncTask<String, Void, List<EventsModel>> asyncLoad = new AsyncTask<String, Void, List<EventsModel>>() {
 
				private ProgressDialog dialog = new ProgressDialog(
						UpcomingEvent.this);
				
				@Override
				protected void onPreExecute() {
					dialog.setMessage("Loading Events, Please wait..");
					dialog.show();
				}


				@Override
				protected List doInBackground(String... args) {
						try {
							eventRepository = new EventRepository(UpcomingEvent.this);
							// The locale is compared as a whole string, so only a bare "hi" picks
							// Hindi; a locale such as "hi_IN" falls to English.
							if (current.toString().equals("hi")) {
							listEvent = eventRepository.getAllHindi();
							} else {
							listEvent = eventRepository.getAllEnglish();
							}
					
							
						} catch (SQLException e) {
							e.printStackTrace();
						}
					
					// Returns the shared listEvent field, which still holds the upcoming-status
					// list from onCreate if the query threw.
					return listEvent;
				}

				@Override
				protected void onPostExecute(List<EventsModel> evnt) {

					try {
						// An empty list means nothing was stored; a null list throws here and
						// reaches the catch, which shows the same toast.
						if (evnt.size() != 0) {
						dialog.dismiss();
						evenAdapter = new EventsAdapter(UpcomingEvent.this,
								listEvent);
						listEvents.setAdapter(evenAdapter);
						evenAdapter.notifyDataSetChanged();
						listEvents
								.setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(
											AdapterView<?> parent, View view,
											int position, long id) {
										Intent intentlist = new Intent(
												UpcomingEvent.this,
												UpcomingEventsDetail.class);
										// The id comes from the element at the clicked position of
										// listEvent, the same list the adapter was built from.
										intentlist
												.putExtra(
														"events_ID",
														((EventsModel) listEvent
																.get(position))
																.getEventsId());
										startActivityForResult(intentlist, 111);

										
									}
								});
						} else {
							Toast.makeText(UpcomingEvent.this,
									"No data availabe, Please connect internet",
									Toast.LENGTH_LONG).show();
							dialog.dismiss();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Toast.makeText(UpcomingEvent.this,
								"No data availabe, Please connect internet",
								Toast.LENGTH_LONG).show();
						if (dialog != null)
							dialog.dismiss();
					}
				}

			};
			asyncLoad.execute();
		}

			
		}
	
	/**
	 * Calls updateColumn for the given id once today is later than the event's end date; other
	 * events are left unchanged.
	 */
	public void updateTheStatus(int id, String date) {
		Calendar calEndDate;
		calEndDate = stringToCalendar(date);
		// Formatting and reparsing today drops the time of day, so both calendars sit at midnight
		// and the comparison is by whole days.
		String currDate = new SimpleDateFormat("MM/dd/yyyy").format(new Date())
				.toString();
		Calendar calCurrentDate = stringToCalendar(currDate);
     
		// An event ending today gives equal calendars, so after is false and nothing changes; from
		// the next day after is true.
		if(calCurrentDate.after(calEndDate)) {
			
			try {
				eventRepository = new EventRepository(UpcomingEvent.this);
				eventRepository.updateColumn(id);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Hands the task to the next instance only when connected and one was started. Detaching stops
	 * the task from calling back into this finishing instance.
	 */
	@Deprecated
	@Override
	public Object onRetainNonConfigurationInstance() {
		if (StatusCheckerUtility.isConnected(this) && task != null) {
			task.detach(); // preserve your AsyncTask
			return task;
		}
		return null;
	}

	/**
	 * When false, onTaskCompleted leaves the loading dialog on screen.
	 */
	private boolean mShownDialog = true;

	/**
	 * Saves the locale string that onRestoreInstanceState reads back to reapply the language.
	 */
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		if (current != null) {
			String currentLocale = current.toString();
			savedInstanceState.putString("selectedLocale", currentLocale);
			savedInstanceState.putInt("LOADER", LOADING_DIALOG);
		}

	}

	/**
	 * Click handler shared by the page's buttons; the social buttons open a fixed URL in a viewer,
	 * and share opens a chooser with fixed text.
	 */
	public void myHandler(View view) {
		switch (view.getId()) {
		case R.id.btnBack:
			onBackPressed();
			break;
		case R.id.btnFAcebook:
			Intent intentFacebook = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage"));
			startActivityForResult(intentFacebook, 121);
			break;
		case R.id.btnTwitter:
			Intent intentTwitter = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/examplehandle"));
			startActivityForResult(intentTwitter, 122);
			break;
		case R.id.btnYou:
			Intent intentYou = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/user/examplechannel"));
			startActivityForResult(intentYou, 123);
			break;
		case R.id.btnGoogle:
			Intent intentGoogle = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/000000000000000000000"));
			startActivityForResult(intentGoogle, 124);
			break;
		case R.id.btnShare:
			Intent intentShare = new Intent(Intent.ACTION_SEND);
			intentShare.setType("text/plain");
			intentShare.putExtra(Intent.EXTRA_SUBJECT, "ExampleApp");
			intentShare.putExtra(Intent.EXTRA_TEXT, "Share this app to everyone in your contact");
			startActivityForResult(Intent.createChooser(intentShare, "Share via"), 125);
			break;
		// Switches back only while Hindi is active, then starts a new instance and finishes this
		// one so all strings reload in the new language.
		case R.id.btnEng:
			Locale current = getResources().getConfiguration().locale;
			if (current.toString().equals("hi")) {
				Resources res = getResources();
				// Change locale settings in the app.
				DisplayMetrics dm = res.getDisplayMetrics();
				android.content.res.Configuration conf = res
						.getConfiguration();
				conf.locale = Locale.getDefault();

				res.updateConfiguration(conf, dm);
				Intent refresh = new Intent(this, UpcomingEvent.class);
				startActivity(refresh);
				finish();
			}
			break;
		// Applies Hindi and restarts even when Hindi is already active; the case then falls
		// through to default, which only breaks.
		case R.id.btnHindi:
			myLocale = new Locale("hi");
			Resources res = getResources();
			// Change locale settings in the app.
			DisplayMetrics dm = res.getDisplayMetrics();
			android.content.res.Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);
			Intent refresh = new Intent(this, UpcomingEvent.class);
			startActivity(refresh);
			finish();

		default:
			break;
		}

	}

	/**
	 * Reapplies the saved locale, then recreates this instance, keeping the retained task, when it
	 * was built in another language.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			Locale shown = current;
			current = new Locale(savedInstanceState.getString("selectedLocale"));

			if (!current.toString().equals("hi")) {
				Resources res = getResources();
				// Change locale settings in the app.
				DisplayMetrics dm = res.getDisplayMetrics();
				android.content.res.Configuration conf = res
						.getConfiguration();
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
				android.content.res.Configuration conf = res
						.getConfiguration();
				conf.locale = myLocale;
				res.updateConfiguration(conf, dm);
				if (!conf.locale.equals(shown)) {
					recreate();
				}
			}
		}

	}

	/**
	 * Works on the eventsModel field, so the caller must set its end date first; an event ending
	 * today yields "Upcoming", and "Past" comes only from the next day.
	 */
	public String getStatusDate() {
		Calendar calEndDate;
		calEndDate = stringToCalendar(eventsModel.getEventEndDate());
		String currDate = new SimpleDateFormat("MM/dd/yyyy").format(new Date())
				.toString();
		Calendar calCurrentDate = stringToCalendar(currDate);
		if (calCurrentDate.after(calEndDate)) {
			return "Past";
		} else {
			return "Upcoming";
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * SimpleDateFormat parses leniently, so an out-of-range month rolls forward instead of
	 * failing; text that does not start with a date raises ParseException, and null is returned
	 * instead of a calendar.
	 */
	public static Calendar stringToCalendar(String dateString) {
		Calendar cal = Calendar.getInstance();
		Date date;
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
		date = new Date();
		try {
			date = formatter.parse(dateString);
			cal.setTime(date);
		} catch (ParseException e) {
			cal = null;
		}
		return cal;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		
		if(id == LOADING_DIALOG) {
			dialog = new ProgressDialog(UpcomingEvent.this);
			((ProgressDialog)dialog).setMessage("Loading Events ...");
			((ProgressDialog)dialog).setIndeterminate(true);
			((ProgressDialog)dialog).setCancelable(false);
		} else {
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	/**
	 * Downloads events in the background and stores them; attach and detach let a new activity
	 * instance receive completion after a configuration change.
	 */
	public class Events extends AsyncTask<Void, Void, Void> {

		/**
		 * Remembers completion so that a later attach can still deliver the callback.
		 */
		private boolean completed;

		/**
		 * Instance to notify; it is null while detached between instances.
		 */
		UpcomingEvent activity = null;
		Events(UpcomingEvent activity) {
			attach(activity);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shows the managed dialog through the attached instance; onTaskCompleted later
			// dismisses it.
			activity.showDialog(LOADING_DIALOG);
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Fields written here, such as eventRepository, listEvent and eventsModel, belong to
			// the enclosing instance that created the task, which need not be activity.
			try {
				// Creating service handler class instance
				ServiceHandler sh = new ServiceHandler();
				eventRepository = new EventRepository(UpcomingEvent.this);
				List<EventsModel> evnt = eventRepository.getAll();
				// An empty store fetches the full list; otherwise only the query built from
				// getUnique is fetched and read under the by-id key.
				if (evnt.size() == 0) {
					jsonString = sh.makeServiceCall(url,
							1);
					if (jsonString != null) {
						JSONObject jsonObj = new JSONObject(jsonString);
						GetEventResult = jsonObj.getJSONArray(TAG_LIST);
					}
				} else {
					jsonString = sh.makeServiceCall(urlId
							+ eventRepository.getUnique(),
							1);
					if (jsonString != null) {
						JSONObject jsonObj = new JSONObject(jsonString);
						GetEventResult = jsonObj
								.getJSONArray(TAG_LIST_ID);
					}
				}

				// Any exception, including from a null GetEventResult when no response came, ends
				// the loop; events already created stay stored.
				listEvent = new ArrayList<EventsModel>();
				for (int i = 0; i < GetEventResult.length(); i++) {

					eventsModel = new EventsModel();
					eventsModel.setEventsId(GetEventResult.getJSONObject(i)
							.getInt(TAG_ID));
					eventsModel.setEventsTitle(GetEventResult.getJSONObject(i)
							.getString(TAG_TITLE));
					eventsModel.setEventsHindiTitle(GetEventResult.getJSONObject(i)
							.getString(TAG_HINDI_TITLE));
					eventsModel
							.setEventsDescription(GetEventResult
									.getJSONObject(i).getString(
											TAG_DESCRIPTION));
					eventsModel
							.setEventsHindiDescription(GetEventResult
									.getJSONObject(i).getString(
											TAG_HINDI_DESCRIPTION));
					eventsModel.setEventVenue(GetEventResult.getJSONObject(i).getString(TAG_EVENT_VENUE));
					eventsModel.setEventHindiVenue(GetEventResult.getJSONObject(i).getString(TAG_EVENT_HINDI_VENUE));
					eventsModel.setEventStartDate(GetEventResult.getJSONObject(i).getString(TAG_EVENT_S_DATE));
					eventsModel.setEventEndDate(GetEventResult.getJSONObject(i).getString(TAG_EVENT_E_DATE));
					// getStatusDate reads the eventsModel field, so it sees the end date set just
					// above and must stay after setEventEndDate.
					String status = getStatusDate();
					eventsModel.setEventTime(GetEventResult.getJSONObject(i).getString(TAG_EVENT_TIME));
					eventsModel.setImage(GetEventResult.getJSONObject(i).getString(TAG_IMAGE));
					eventsModel.setStatus(status);
					// Each parsed event goes into the store; onTaskCompleted reads the list back
					// from there rather than using listEvent.
					eventRepository.create(eventsModel);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the main thread; if the task is detached, the flag lets the next attach
			// deliver the callback.
			completed = true;
			notifyActivityTaskCompleted();
		}

		void detach() {
			activity = null;
		}

		/**
		 * Attaching after completion fires the callback immediately, covering a task that finished
		 * during the configuration change.
		 */
		void attach(UpcomingEvent activity) {
			this.activity = activity;
			if (completed) {
				notifyActivityTaskCompleted();
			}
		}

		private void notifyActivityTaskCompleted() {
			if (null != activity) {
				activity.onTaskCompleted();
			}
		}
	}

	/**
	 * Shows the stored events and removes the progress dialog.
	 */

	private void onTaskCompleted() {
		// Reads back from the store, so the list shows new and earlier events in the language
		// chosen by the locale string.
		try {
			
			eventRepository = new EventRepository(UpcomingEvent.this);
			if (current.toString().equals("hi")) {
			listEvent = eventRepository.getAllHindi();
			} else {
			listEvent = eventRepository.getAllEnglish();
			}
			evenAdapter = new EventsAdapter(UpcomingEvent.this, listEvent);
			listEvents.setAdapter(evenAdapter);
			listEvents.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

						Intent intentlist = new Intent(UpcomingEvent.this,
								UpcomingEventsDetail.class);
						intentlist.putExtra("events_ID",
								((EventsModel) listEvent.get(position))
										.getEventsId());
						startActivityForResult(intentlist, 111);

			
				}
			});
			// Any failure in this method, including from dismissDialog, is only printed.
			if (mShownDialog)
				dismissDialog(LOADING_DIALOG);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
