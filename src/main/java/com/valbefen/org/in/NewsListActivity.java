/*
 * Shows a list of news items, filled from a local NewsRepository that a background News task first
 * updates from a web service when the device is online. onCreate either starts a new task or
 * reattaches one kept across a configuration change through onRetainNonConfigurationInstance; when
 * offline it reads the repository directly. The task shows the loading dialog, turns the JSON
 * reply into NewsModel rows stored in the repository, and on completion calls onTaskCompleted,
 * which reloads the list for the current locale and binds it to the ListView. The language buttons
 * rewrite the resource configuration and restart the activity.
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
import android.widget.ListView;
import android.widget.Toast;

import com.valbefen.org.adapter.NewsAdapter;
import com.valbefen.org.model.NewsModel;
import com.valbefen.org.util.NewsRepository;
import com.valbefen.org.util.ServiceHandler;
import com.valbefen.org.util.StatusCheckerUtility;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsListActivity extends Activity {
	/**
	 * Endpoint for the full list, used only when the repository holds no news yet.
	 */
	private static String url = "http://news.example/AICC_News.svc/News";
	/**
	 * Endpoint for the incremental query; the value from newsRepository.getUnique() is appended
	 * after "id=".
	 */
	private static String url_Id = "http://news.example/AICC_News.svc/News?id=";
	ListView listNews;
	NewsModel newsModel;
	NewsRepository newsRepository;
	String jsonString;
	Locale current, myLocale;
	/**
	 * Id shared by showDialog, onCreateDialog and dismissDialog to identify the loading dialog.
	 */
	protected static final int LOADING_DIALOG = 0;

	List listNew;
	ProgressDialog dialog;
	NewsAdapter newsAdapter;
	/**
	 * Background task; a finished or running task is handed to the next instance after a
	 * configuration change.
	 */
	private News task = null;
	/**
	 * Array key in the full-list reply; TAG_LIST_ID is the key in the reply to the id query.
	 */
	private static final String TAG_LIST = "GetNewsResult";
	private static final String TAG_LIST_ID = "GetNewsByIdResult";
	private static final String TAG_DESCRIPTION = "CDescription";
	private static final String TAG_ID = "AId";
	private static final String TAG_TITLE = "BTitle";
	private static final String TAG_PUBLISH_DATE = "EPublishDate";
	private static final String TAG_NEWS_TYPE = "GNewsType";

	// News JSONArray
	JSONArray GetNewsResult = null;
	/**
	 * Starts true and is not reassigned in this class, so onTaskCompleted dismisses the loading
	 * dialog each time it gets that far.
	 */
	private boolean mShownDialog = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.newspage);

		getActionBar().hide();
		// Locale at creation time; it picks the Hindi or default list and is what
		// onSaveInstanceState stores.
		current = getResources().getConfiguration().locale;

		listNews = (ListView) findViewById(R.id.listNews);
		// Non-null only when the previous instance returned its task from
		// onRetainNonConfigurationInstance.
		Object retained = getLastNonConfigurationInstance();
		if (StatusCheckerUtility.isConnected(NewsListActivity.this) == true) {
			if (retained instanceof News) {
				task = (News) retained;
				// attach calls onTaskCompleted at once if the task already finished while no
				// activity was attached.
				task.attach(this);
			} else {
				task = new News(this);
				task.execute();
			}
		} else {

			// Offline path: show whatever the repository already holds, without a network call.
			try {
				newsRepository = new NewsRepository(this);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// Exact match on "hi", so a locale such as "hi_IN" falls through to the default list.
			if (current.toString().equals("hi")) {
				listNew = newsRepository.getAllHindi();
			} else {
				listNew = newsRepository.getAll();
			}

			// An empty repository while offline leaves the list unbound and only shows the toast.
			if (listNew.size() != 0) {
				newsAdapter = new NewsAdapter(NewsListActivity.this, listNew);
				listNews.setAdapter(newsAdapter);
				newsAdapter.notifyDataSetChanged();

				listNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intentList = new Intent(NewsListActivity.this,
								NewsDetailActivity.class);
						// position indexes listNew, the same list given to the adapter, so the
						// clicked row and the sent id match.
						intentList.putExtra("NEWS_ID", ((NewsModel) listNew.get(position))
								.getNewsId());
						startActivityForResult(intentList, 111);
					}
				});
			} else {
				Toast.makeText(NewsListActivity.this,
						"No data availabe, Please connect internet",
						Toast.LENGTH_LONG).show();
			}
		}

	}

	@Deprecated
	@Override
	public Object onRetainNonConfigurationInstance() {
		// Retained only when online and a task exists; detaching first keeps the task from calling
		// back into this instance, which is being destroyed.
		if (StatusCheckerUtility.isConnected(NewsListActivity.this) == true
				&& task != null) {
			task.detach();
			return (task);
		} else
			return null;
	}

	/** Saving state of the activity which includes local configurations etc */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Save the current configuration of the activity
		if (current != null) {
			String currentLocale = current.toString();

			outState.putString("selectedLocale", currentLocale);
			outState.putInt("LOADER", LOADING_DIALOG);
		}
	}

	/**
	 * Click handler shared by the screen's buttons, dispatched on view id; the external links use
	 * request codes 121 to 125.
	 */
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
			// This local shadows the field, so the check reads the live resource locale rather
			// than the one captured in onCreate.
			Locale current = getResources().getConfiguration().locale;
			// Only when Hindi is showing does this reset to the default locale and restart;
			// otherwise the click does nothing.
			if (current.toString().equals("hi")) {
				resources = getResources();
				dm = resources.getDisplayMetrics();
				configuration = resources.getConfiguration();
				configuration.locale = Locale.getDefault();
				resources.updateConfiguration(configuration, dm);
				// Intent creation inside the if-loop to make sure
				// the activity is created only when the user selects any other
				// language other than the default one.
				Intent refresh = new Intent(this, NewsListActivity.class);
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
			Intent refresh = new Intent(this, NewsListActivity.class);
			refresh.putExtra(url, "GetNewsResult");
			startActivity(refresh);
			finish();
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
			// Keeps the locale this instance was built with, before it is overwritten by the saved
			// one.
			Locale shown = current;
			// Example: saved "hi" with shown "en_US" applies Hindi and recreates; saved "hi" with
			// shown "hi" applies it again but does not recreate, which stops a recreate loop.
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

				// recreate the current activity, keeping the retained task, when it
				// was built in another language
				if (!configuration.locale.equals(shown)) {
					// recreate goes through onRetainNonConfigurationInstance, so a running task
					// survives the restart.
					recreate();
				}
			} else {
				myLocale = new Locale("hi");
				resources = getResources();
				dm = resources.getDisplayMetrics();
				configuration = resources.getConfiguration();
				configuration.locale = myLocale;
				resources.updateConfiguration(configuration, dm);

				// recreate the current activity when it was built in another language
				if (!configuration.locale.equals(shown)) {
					recreate();
				}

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

	/** Creating a loading dialog */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;

		if (id == LOADING_DIALOG) {
			// Indeterminate and not cancelable, so it stays until onTaskCompleted dismisses it.
			ProgressDialog progress = new ProgressDialog(this);
			dialog = progress;
			progress.setMessage("Loading news ...");
			progress.setIndeterminate(true);
			progress.setCancelable(false);
		} else {
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	/**
	 * Runs on the UI thread from onPostExecute or from attach; it reloads from the repository
	 * instead of using the task's results, so the list always reflects what was stored.
	 */
	private void onTaskCompleted() {
		try {
			newsRepository = new NewsRepository(this);
			if (current.toString().equals("hi")) {
				listNew = newsRepository.getAllHindi();
			} else {
				listNew = newsRepository.getAll();
			}
			newsAdapter = new NewsAdapter(NewsListActivity.this, listNew);
			listNews.setAdapter(newsAdapter);
			newsAdapter.notifyDataSetChanged();
			listNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intentList = new Intent(NewsListActivity.this,
							NewsDetailActivity.class);
					intentList.putExtra("NEWS_ID", ((NewsModel) listNew.get(position))
							.getNewsId());
					startActivityForResult(intentList, 111);
				}
			});
			if (mShownDialog) {
				dismissDialog(LOADING_DIALOG);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Inner AsyncTask that writes the outer activity's fields (newsRepository, jsonString,
	 * GetNewsResult, listNew), while activity tracks the instance currently attached to receive
	 * the result.
	 */
	private class News extends AsyncTask<Void, Void, Void> {

		NewsListActivity activity = null;
		private boolean completed;

		News(NewsListActivity activity) {
			attach(activity);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			activity.showDialog(LOADING_DIALOG);

		}

		@Override
		protected Void doInBackground(Void... urls) {
			try {
				ServiceHandler sh = new ServiceHandler();
				newsRepository = new NewsRepository(NewsListActivity.this);
				// An empty repository triggers the full download; otherwise only the id query is
				// sent.
				if (newsRepository.getAll().size() == 0) {
					jsonString = sh.makeServiceCall(url, 1);
					Log.d("Response: ", "> " + jsonString);
					if (jsonString != null) {
						JSONObject jsonObject = new JSONObject(jsonString);
						// A null reply leaves GetNewsResult unchanged; if it is still null the
						// loop below throws and the catch ends the work.
						GetNewsResult = jsonObject.getJSONArray(TAG_LIST);
					}
				} else {
					jsonString = sh.makeServiceCall(url_Id
							+ newsRepository.getUnique(), 1);
					Log.d("Response: ", "> " + jsonString);
					if (jsonString != null) {
						JSONObject jsonObject = new JSONObject(jsonString);
						GetNewsResult = jsonObject.getJSONArray(TAG_LIST_ID);
					}
				}
				// looping through all news items
				listNew = new ArrayList();
				// Each array element becomes one NewsModel with id, title, description, publish
				// date and type, stored through create.
				for (int i = 0; i < GetNewsResult.length(); i++) {
					newsModel = new NewsModel();

					// Storing each json item in variable
					newsModel.setNewsId(GetNewsResult.getJSONObject(i).getInt(
							TAG_ID));
					newsModel.setNewsTitle(GetNewsResult.getJSONObject(i)
							.getString(TAG_TITLE));
					newsModel.setNewsDescription(GetNewsResult.getJSONObject(i)
							.getString(TAG_DESCRIPTION));
					newsModel.setPublishDate(GetNewsResult.getJSONObject(i)
							.getString(TAG_PUBLISH_DATE));
					newsModel.setNewsType(GetNewsResult.getJSONObject(i)
							.getString(TAG_NEWS_TYPE));

					newsRepository.create(newsModel);
				}
			} catch (Exception e) {
				// Any network, JSON or repository error stops the loop, and items already created
				// stay stored.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);
			// The flag lets attach deliver the result later when no activity was attached at
			// finish time.
			completed = true;
			notifyActivityTaskCompleted();
		}

		void detach() {
			activity = null;
		}

		void attach(NewsListActivity a) {
			activity = a;

			if (completed) {
				notifyActivityTaskCompleted();
			}
		}

		private void notifyActivityTaskCompleted() {

			// activity is null while detached during a configuration change; the result then waits
			// for the next attach.
			if (null != activity) {
				activity.onTaskCompleted();
			}
		}

	}
}
