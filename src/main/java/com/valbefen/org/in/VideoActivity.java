/*
 * Shows a list of videos kept in a local repository and opens the chosen one in a video viewer.
 * When the device is online, onCreate starts the inner Video task. On its first run the task
 * writes a built-in set of entries into the repository; on later runs it fetches more entries from
 * a web service and stores them. The task then calls onTaskCompleted to fill the list and close
 * the loading dialog. Offline, onCreate reads the repository directly on the main thread. The task
 * survives configuration changes through detach, onRetainNonConfigurationInstance and attach. The
 * language buttons switch the resource locale and restart the activity.
 */
package com.valbefen.org.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;

import com.valbefen.org.adapter.VideoAdapter;
import com.valbefen.org.model.VideoModel;
import com.valbefen.org.util.ServiceHandler;
import com.valbefen.org.util.StatusCheckerUtility;
import com.valbefen.org.util.VideoRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoActivity extends Activity {

	ListView listView;
	JSONArray GetVideoResult;
	VideoModel videoModel;
	List<VideoModel> videoList;
	// url to make request
	private final static String URL = "http://media-service.example/AICC_VedioGallery.svc/Vedio?id=";
	int id = 0;
	String jsonString;
	// JSON Node names
	private static final String TAG_LIST = "GetVideoGalleryResult";
	private static final String TAG_ID = "AID";
	private static final String TAG_LINK = "BVedioLink";
	private static final String TAG_TITLE = "EVedioTitle";
	private static final String TAG_DESCRIPTION = "FVedioDescription";
	VideoAdapter videoAdapter;
	VideoRepository videoRepository;
	Button btnVideo;
	TabHost tabHost;
	Locale current,myLocale;

	/**
	 * Only the online branch of onCreate creates this, so it stays null for an activity started
	 * offline.
	 */
	private Video task = null; // task executing asynchronous for loading json
	protected static final int LOADING_DIALOG = 0;// Loading Dialog different Id
	/**
	 * onTaskCompleted dismisses the loading dialog only while this is true.
	 */
	private boolean mShownDialog = true;//status for loading

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videogallery);

		listView = (ListView) findViewById(R.id.gridVideo);
		current = getResources().getConfiguration().locale;
		// Non-null only when the previous instance handed over its task from
		// onRetainNonConfigurationInstance.
		final Object data = getLastNonConfigurationInstance();

		// it will checks network availability
		if (StatusCheckerUtility.isConnected(this)) {

			if (data instanceof Video) {
				task = (Video) data;
				// Reattaching keeps one download and one dialog across a rotation; if the task
				// finished while detached, attach delivers the result at once.
				task.attach(this);
			} else {
				task = new Video(this);
				task.execute();
			}
		} else {
			// Any exception here is only logged, leaving the list without an adapter.
			try {
				// getting data from local database
				videoRepository = new VideoRepository(this);

				// An empty repository means a first run, so the built-in entries are written
				// before anything is shown.
				if (videoRepository.getAll().size() == 0)
					saveStaticData();// save static data in to db.

				callAdapter();// to show data in listview
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	@Deprecated
	public Object onRetainNonConfigurationInstance() {
		// Returning null when offline makes the next onCreate start fresh rather than reattach.
		Video result = null;

		if (task != null && StatusCheckerUtility.isConnected(this)) {
			// Clearing the task's activity reference means a completion that arrives in the
			// meantime only sets completed and calls no destroyed activity.
			task.detach();
			result = task;
		}

		return result;
	}

	/**
	 * to save data in databse
	 */

	public void saveStaticData() {
		try {
			// Each create call writes one entry. If an exception stops the sequence, the entries
			// already created stay in the repository.
			videoRepository = new VideoRepository(this);
			videoList = new ArrayList<VideoModel>();
			videoModel = new VideoModel();
			videoModel.setId(0);
			videoModel
					.setVideoTitle("Rahul Gandhi at Manifesto Consultation with Farmers in Sonipat, on February 24, 2014");
			videoModel.setVideoLink("qM8LnTlPO3s");
			videoRepository.create(videoModel);
			videoModel = new VideoModel();
			videoModel.setId(0);
			videoModel.setVideoTitle("A Billion & One Voices");
			videoModel.setVideoLink("kZbGCHBt2DE");
		
			videoRepository.create(videoModel);
			videoModel = new VideoModel();
			videoModel.setId(0);
			videoModel
					.setVideoTitle("Rahul Gandhi interacted with Ex-Servicemen in Dehradun, Uttarakhand on February 23, 2014.");
			videoModel.setVideoLink("2HIohZC8b_8");
			videoRepository.create(videoModel);
			videoModel.setId(0);
			videoModel
					.setVideoTitle("Rahul Gandhi addressing a public rally in dehradun on February 23,2014");
			videoModel
					.setVideoDescription("He praised the people of Uttarakhand for standing together in the aftermath of last year's massive natural disaster and said they had to remain united if they wanted to defeat the divisive forces and bring about changes in the country.");
			videoModel.setVideoLink("j6bmVEdF9LQ");
			videoRepository.create(videoModel);
			videoModel = new VideoModel();
			videoModel.setId(0);
			videoModel
					.setVideoTitle("Rajiv Gandhi's Dreams for India");
			videoModel
					.setVideoDescription("A video related to the Dreams which is seen by Late Prime Minister Mr. Rajiv Gandhi");
			videoModel.setVideoLink("DjmR1a5Vzxc");
			videoRepository.create(videoModel);
			videoModel = new VideoModel();
			videoModel.setId(0);
			videoModel
					.setVideoTitle("Rahul Gandhi's interaction with Tribal Groups in Diphu, Assam");
			videoModel
					.setVideoDescription("");
			videoModel.setVideoLink("4CrteA5xxrA");
			videoRepository.create(videoModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * call server api to fetch video data
	 */

	public void callWebService(int id) {
		try {
			ServiceHandler serviceHandler = new ServiceHandler();
			jsonString = serviceHandler.makeServiceCall(URL + id,
					1);
			Log.d("Response: ", "> " + jsonString);
			// GetVideoResult is replaced only when a response arrives. Any exception in the loop
			// below is caught, and entries created before it remain stored.
			if (jsonString != null) {
				JSONObject jsonObject = new JSONObject(jsonString);
				GetVideoResult = jsonObject.getJSONArray(TAG_LIST);

			}
			for (int i = 0; i < GetVideoResult.length(); i++) {
				videoModel = new VideoModel();
				videoModel.setId(GetVideoResult.getJSONObject(i).getInt(TAG_ID));
				// A link such as watch?v=abc splits into two parts, and abc is stored as the link.
				// Text after the id, such as &t=5, stays in it. Links without v= give one part and
				// are skipped.
				String temp[] = GetVideoResult.getJSONObject(i).getString(TAG_LINK).split("v=");
				if (temp.length < 2) {
					continue;
				}
				videoModel.setVideoLink(temp[1]);
				videoModel.setVideoTitle(
						GetVideoResult.getJSONObject(i).getString(TAG_TITLE));
				videoModel
						.setVideoDescription(
								GetVideoResult.getJSONObject(i).getString (TAG_DESCRIPTION));
				// Uses the repository that doInBackground assigned just before calling this
				// method.
				videoRepository.create(videoModel);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * to show data in list view
	 */

	public void callAdapter() {
		// The adapter receives one getAll snapshot taken at this moment.
		videoAdapter = new VideoAdapter(VideoActivity.this,
				videoRepository.getAll());
		listView.setAdapter(videoAdapter);
		videoAdapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				// getAll is called again on every click, so position maps to the right entry only
				// while the repository order matches the adapter's snapshot.
				final Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("vnd.youtube:"
								+ videoRepository.getAll().get(position)
										.getVideoLink()));
				myIntent.putExtra("VIDEO_ID", videoRepository.getAll()
						.get(position).getVideoLink());
				// Request code 101 tags the result of the viewer activity.
				startActivityForResult(myIntent, 101);
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		// current is read in onCreate; its string form, for example hi, is what
		// onRestoreInstanceState turns back into a Locale.
		if (current != null) {
			String selectedLocale = current.toString();
			outState.putString("selectedLocale", selectedLocale);
		}
	}

	public void myHandler(View view) {
		switch (view.getId()) {

		case R.id.btnHindi:
			String languageCode = "hi";
			// Changing the shared configuration and then restarting this activity reloads its
			// strings in Hindi; finish keeps the old instance off the back stack.
			myLocale = new Locale(languageCode);
			Resources resources = getResources();
			DisplayMetrics displayMetrics = resources.getDisplayMetrics();
			Configuration configuration = resources.getConfiguration();
			configuration.locale = myLocale;
			resources.updateConfiguration(configuration, displayMetrics);

			Intent refresh = new Intent(this, VideoActivity.class);
			startActivity(refresh);
			finish();
			break;

		case R.id.btnEng:
			Locale locale = getResources().getConfiguration().locale;
			// Acts only when the locale string is exactly hi; any other locale leaves the English
			// button doing nothing.
			if (locale.toString().equals("hi")) {
				Resources resources1 = getResources();
				DisplayMetrics displayMetrics1 = resources1.getDisplayMetrics();

				Configuration configuration1 = resources1.getConfiguration();
				configuration1.locale = Locale.getDefault();
				resources1.updateConfiguration(configuration1, displayMetrics1);
				Intent refresh1 = new Intent(this, VideoActivity.class);
				startActivity(refresh1);
				finish();
				break;
			}
		break;
		}

	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// shown is the locale this instance was created with. recreate runs only when the
			// restored locale differs, so the recreated instance, whose locale now matches, does
			// not recreate again.
			Locale shown = current;
			current = new Locale(
					savedInstanceState.getString("selectedLocale"));
			if (current.toString().equals("hi")) {
				String languageCode = "hi";
				myLocale = new Locale(languageCode);
				Resources resources = getResources();
				DisplayMetrics displayMetrics = resources.getDisplayMetrics();
				Configuration configuration = resources.getConfiguration();
				configuration.locale = myLocale;
				resources.updateConfiguration(configuration, displayMetrics);
				if (!configuration.locale.equals(shown)) {
					recreate();
				}
			} else {
				Resources resources1 = getResources();
				DisplayMetrics displayMetrics1 = resources1.getDisplayMetrics();

				Configuration configuration1 = resources1.getConfiguration();
				configuration1.locale = Locale.getDefault();
				resources1.updateConfiguration(configuration1, displayMetrics1);
				if (!configuration1.locale.equals(shown)) {
					recreate();
				}
			}
		}

	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * dialog will show at the time of loading files
	 * for task execution
	 * asynchronous task for async loading of json
	 */
	
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {

		case LOADING_DIALOG:
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Loading videos ...");
			progressDialog.setIndeterminate(true);
			// Not cancelable, so the user cannot close it before onTaskCompleted dismisses it.
			progressDialog.setCancelable(false);
			return progressDialog;

		default:
			return super.onCreateDialog(id);
		}
	}	

	/**
	 * Being an inner class, doInBackground writes the fields of the activity that created the
	 * task, not of the one currently attached.
	 */
	private class Video extends AsyncTask<Void, Void, Void> {
		VideoActivity activity = null;//activity creates object of this class
		/**
		 * Lets attach replay the completion for an activity attached after onPostExecute has run.
		 */
		boolean completed;//when async completes for all 
		
		Video(VideoActivity activity) {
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
				videoRepository = new VideoRepository(VideoActivity.this);
				// A first online run only seeds the built-in entries; fetching from the service
				// starts on the next online launch.
				if (videoRepository.getAll().size() == 0)
					saveStaticData();// for static data setting
				else {
					id = videoRepository.getUnique();
					callWebService(id);//service called
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void s) {
			super.onPostExecute(s);
			// Set before notifying, so a detached task still records that it finished.
			completed = true;
			notifyActivityTaskCompleted();
		}
		void detach() {			
			activity = null;			
		}
		void attach(VideoActivity activity) {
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
	 * Runs on the main thread from onPostExecute or attach; exceptions from building the adapter
	 * or dismissing the dialog are logged.
	 */
	private void onTaskCompleted() {				
		try {	 
			callAdapter();			 
			if(mShownDialog){
				dismissDialog(LOADING_DIALOG);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
