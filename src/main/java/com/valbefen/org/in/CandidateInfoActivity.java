/*
 * Shows one candidate's contact details for the state and constituency passed in as intent extras,
 * in English or Hindi. onCreate reads the extras. When online it runs LoadCandidate, which fills
 * the local CandidateRepository from the web service before callAdapter reads the record back by
 * state and constituency id and fills the text views; offline it calls callAdapter directly. The
 * running task outlives a configuration change through onRetainNonConfigurationInstance and
 * attach/detach. The language buttons rewrite the resources' locale and restart the screen with
 * the same extras, while the saved-state methods carry that locale across recreation.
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.valbefen.org.model.CandidateModel;
import com.valbefen.org.util.CandidateRepository;
import com.valbefen.org.util.ServiceHandler;
import com.valbefen.org.util.StatusCheckerUtility;

import java.sql.SQLException;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CandidateInfoActivity extends Activity {
	/**
	 * state and constituency are shown as received; the two ids are the key for
	 * CandidateRepository.getById; jsonString holds the last service response.
	 */
	String state, constituency, jsonString;
	int stateId, constId;
	Bundle bundle = null;
	/**
	 * Returns the full candidate list under TAG_LIST; the single-candidate request in
	 * doInBackground adds the state and constituency ids as quoted query values.
	 */
	private static String url = "http://candidates.example/AICC_CandidateInfo.svc/CandidateInfo";
	TextView txtConstitution, txtState, txtPhone, txtEmail, txtAddress,
			txtUsername;
	/**
	 * Filled by whichever request doInBackground made; stays null when it made none.
	 */
	JSONArray GetCandidateResult = null;
	/**
	 * Keys read from the service JSON: TAG_LIST and TAG_LIST_BY_ID name the array in the list and
	 * by-id responses, and the rest are fields of each candidate object.
	 */
	private static final String TAG_LIST = "GetAllCandidateResult";
	private static final String TAG_ID = "ACandidateId";
	private static final String TAG_STATE_ID = "BStateId";
	private static final String TAG_CONSTI_ID = "CConstitutionId";
	private static final String TAG_E_CANDIDATE_NAME = "DECandidateName";
	private static final String TAG_H_CANDIDATE_NAME = "EHCandidateName";
	private static final String TAG_PRIMARY_CON = "HPrimaryContact";
	private static final String TAG_SECONDARY_CON = "ISecondaryContact";
	private static final String TAG_E_ADDRESS = "JEAddress";
	private static final String TAG_H_ADDRESS = "KHAddress";
	private static final String TAG_EMAIL = "LEmail";
	private static final String TAG_FACEBOOK = "MFacebookLink";
	private static final String TAG_TWITTER = "NTwitterLink";
	private static final String TAG_CAN_IMAGE = "OCandidateImage";
	private static final String TAG_LIST_BY_ID = "getCandidateInfoResult";
	CandidateModel candidateModel;
	Locale myLocale;
	CandidateRepository candidateRepository;
	Button back;
	/**
	 * Locale captured in onCreate; callAdapter uses it to pick the Hindi or English fields, and
	 * onSaveInstanceState stores it.
	 */
	Locale current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.candidate_detail);
		getActionBar().hide();
		current = getResources().getConfiguration().locale;
		txtState = (TextView) findViewById(R.id.txtDiv);
		txtConstitution = (TextView) findViewById(R.id.txtAssem);
		txtPhone = (TextView) findViewById(R.id.txtCall);
		txtEmail = (TextView) findViewById(R.id.txtMessage);
		txtAddress = (TextView) findViewById(R.id.txtAddress);
		txtUsername = (TextView) findViewById(R.id.txtUser);

		// Without extras the ids stay 0 and the strings null.
		bundle = this.getIntent().getExtras();
		if (bundle != null) {
			state = bundle.getString("STATE");
			constituency = bundle.getString("CONSTITUTION");
			stateId = bundle.getInt("STATE_ID");
			constId = bundle.getInt("CONST_ID");
		}
		// The task handed over by the previous instance's onRetainNonConfigurationInstance, or
		// null on a first start.
		Object retained = getLastNonConfigurationInstance();

		if (StatusCheckerUtility.isConnected(CandidateInfoActivity.this)) {
			// Reattaching avoids a second download, and attach calls onTaskCompleted at once if
			// the task had already finished.
			if (retained instanceof LoadCandidate) {
				task = (LoadCandidate) retained;
				task.attach(this);
			} else {
				task = new LoadCandidate(this);
				task.execute();
			}
		} else {
			// Offline, the screen shows only what the repository already holds.
			callAdapter();
		}

	}

	LoadCandidate task;

	/**
	 * Detaches the task so it holds no reference to the instance being destroyed; the next
	 * instance picks it up in onCreate. A task exists only when onCreate found a connection, so
	 * none is handed over when the screen was opened offline.
	 */
	@Override
	@Deprecated
	public Object onRetainNonConfigurationInstance() {
		if (StatusCheckerUtility.isConnected(CandidateInfoActivity.this) && task != null) {
			task.detach();
			return task;
		} else {
			return null;
		}
	}

	/**
	 * onRestoreInstanceState reads the locale written here back.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Nothing is written when current is null, so onRestoreInstanceState then finds no saved
		// locale.
		if (current != null) {
			String currentLocale = current.toString();
			outState.putString("selectedLocale", currentLocale);
			outState.putString("STATE", bundle.getString("STATE"));
			outState.putString("CONSTITUTION", bundle.getString("CONSTITUTION"));
			outState.putInt("STATE_ID", bundle.getInt("STATE_ID"));
			outState.putInt("CONST_ID", bundle.getInt("CONST_ID"));
			outState.putInt("LOADER", mShownDialog ? LOADING_DIALOG : 0);
		}
	}

	/**
	 * Dispatches clicks by view id; an id not listed falls to default and does nothing.
	 */
	public void myHandler(View view) {
		switch (view.getId()) {
		case R.id.btnBack:
			onBackPressed();
			break;
		case R.id.btnFAcebook:
			Intent intentFacebook = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://www.facebook.com/ExampleParty"));

			startActivityForResult(intentFacebook, 121);
			break;
		case R.id.btnTwitter:
			Intent intentTwitter = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://twitter.com/ExampleParty"));

			startActivityForResult(intentTwitter, 122);
			break;
		case R.id.btnGoogle:
			Intent intentGoogle = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://plus.google.com/000000000000000000000"));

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
			intentShare.putExtra(Intent.EXTRA_SUBJECT, "AICC");
			intentShare.putExtra(Intent.EXTRA_TEXT,
					"Share this app to everyone in your contact");
			startActivity(Intent.createChooser(intentShare, "Share via"));
			break;
		case R.id.btnEng:
			// This local reads the live configuration, not the field, and the branch acts only
			// when it is exactly "hi", so tapping English while already in English does nothing.
			Locale current = getResources().getConfiguration().locale;
			if (current.toString().equals("hi")) {
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = Locale.getDefault();
				res.updateConfiguration(conf, dm);
				// Restarting the activity reinflates its views with the resources of the new
				// locale.
				Intent refresh = new Intent(this, CandidateInfoActivity.class);
				// Keep the selected candidate when reloading in the new language
				if (bundle != null) {
					refresh.putExtras(bundle);
				}
				startActivity(refresh);
				finish();
			}
			break;

		case R.id.btnHindi:
			// Unlike the English branch, this restarts even when Hindi is already shown.
			myLocale = new Locale("hi");
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);
			Intent refresh = new Intent(this, CandidateInfoActivity.class);
			// Keep the selected candidate when reloading in the new language
			if (bundle != null) {
				refresh.putExtras(bundle);
			}
			startActivity(refresh);
			finish();
			break;
		// Needs candidateModel loaded by callAdapter; without it there is no one to call or mail.
		// ACTION_CALL dials without asking the user and needs the CALL_PHONE permission.
		case R.id.btnCall:
			if (candidateModel == null) {
				break;
			}
			System.out.println("tel" + candidateModel.getPrimaryContact());
			Intent intentcall = new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:" + candidateModel.getPrimaryContact()));
			startActivityForResult(intentcall, 111);
			break;
		case R.id.btnMessage:
			if (candidateModel == null) {
				break;
			}
			final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
			                      new String[] { candidateModel.getEmail()});
			startActivityForResult(Intent.createChooser(emailIntent, "Send Mail"), 3);
			break;

		default:
			break;
		}
	}

	/**
	 * Builds the non-cancelable spinner that LoadCandidate.onPreExecute shows; other ids go to the
	 * platform default.
	 */
	protected Dialog onCreateDialog(int id) {
		final Dialog dialog;

		switch (id) {

		case LOADING_DIALOG:
			ProgressDialog progressDialog = new ProgressDialog(this);
			dialog = progressDialog;
			progressDialog.setMessage("Loading candidate data ...");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			break;

		default:
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;
	}

	/**
	 * Starts true and nothing here changes it, so onTaskCompleted dismisses the loader after each
	 * load.
	 */
	private boolean mShownDialog = true;
	protected static final int LOADING_DIALOG = 0;

	/**
	 * Reapplies the saved locale, where only "hi" selects Hindi and anything else the device
	 * default. Then recreates this instance, keeping its extras and retained task, when it was
	 * built in another language.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		if (savedInstanceState != null) {
			// shown is the locale the views were built with. Example: saved "hi" on an English
			// device gives shown en and conf hi, so recreate runs; the rebuilt instance captures
			// hi in onCreate, the two match, and no further recreate follows.
			Locale shown = current;
			current = new Locale(savedInstanceState.getString("selectedLocale"));

			if (current.toString().equals("hi")) {
				myLocale = new Locale("hi");
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = myLocale;
				res.updateConfiguration(conf, dm);
				if (!conf.locale.equals(shown)) {
					recreate();
				}
			} else {
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = Locale.getDefault();
				res.updateConfiguration(conf, dm);
				if (!conf.locale.equals(shown)) {
					recreate();
				}
			}
		}
	}

	// Async Task Class to fetch data from server
	private class LoadCandidate extends AsyncTask<Void, Void, Void> {
		/**
		 * The instance to notify; null between detach and the next attach.
		 */
		CandidateInfoActivity activity;
		/**
		 * Set in onPostExecute so an instance that attaches after completion is still notified.
		 */
		boolean completed;

		public LoadCandidate(CandidateInfoActivity activity) {
			// attach here only stores the activity, because completed is still false.
			attach(activity);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog belongs to the instance current when the task starts.
			activity.showDialog(LOADING_DIALOG);
		}

		@Override
		protected Void doInBackground(final Void... args) {
			try {

				ServiceHandler sh = new ServiceHandler();
				candidateRepository = new CandidateRepository(
						CandidateInfoActivity.this);
				// An empty store triggers the full-list request; otherwise the stored record is
				// looked up and requested alone only when its English name is blank.
				if (candidateRepository.getAll().size() == 0) {
					jsonString = sh.makeServiceCall(url, 1);
					if (jsonString != null) {
						JSONObject jsonObj = new JSONObject(jsonString);
						GetCandidateResult = jsonObj.getJSONArray(TAG_LIST);
					}
					Log.d("Response: ", "> " + jsonString);
				} else {
					//Load by id from server if blank
					CandidateRepository rep = new CandidateRepository(CandidateInfoActivity.this);
					candidateModel = rep.getById(stateId, constId);
					if(candidateModel.geteCandidateName().equals("")){
						jsonString = sh.makeServiceCall("http://candidates.example/AICC_CandidateInfo.svc/CandidateInfo?sid='"+stateId +"'&cid='"+constId+"'",
								1);
						if (jsonString != null) {
							JSONObject jsonObj = new JSONObject(jsonString);
							GetCandidateResult = jsonObj.getJSONArray(TAG_LIST_BY_ID);
						}
						Log.d("Response: ", "> " + jsonString);
					}
				}
				// Each array element becomes a new model saved with create; candidateModel ends as
				// the last one, and callAdapter later replaces it with a fresh getById.
				for (int i = 0; i < GetCandidateResult.length(); i++) {
					candidateModel = new CandidateModel();
					candidateModel.setId(GetCandidateResult.getJSONObject(i).getInt(
							TAG_ID));
					candidateModel.setStateID(GetCandidateResult.getJSONObject(i)
							.getInt(TAG_STATE_ID));
					candidateModel.setConstitutionID(GetCandidateResult
							.getJSONObject(i).getInt(TAG_CONSTI_ID));
					candidateModel.seteCandidateName(GetCandidateResult
							.getJSONObject(i).getString(TAG_E_CANDIDATE_NAME));
					candidateModel.sethCandidateName(GetCandidateResult
							.getJSONObject(i).getString(TAG_H_CANDIDATE_NAME));
					candidateModel.setPrimaryContact(GetCandidateResult
							.getJSONObject(i).getString(TAG_PRIMARY_CON));
					candidateModel.setSecondaryContact(GetCandidateResult
							.getJSONObject(i).getString(TAG_SECONDARY_CON));
					candidateModel.seteAddress(GetCandidateResult
							.getJSONObject(i).getString(TAG_E_ADDRESS));
					candidateModel.sethAddress(GetCandidateResult
							.getJSONObject(i).getString(TAG_H_ADDRESS));
					candidateModel.setEmail(GetCandidateResult
							.getJSONObject(i).getString(TAG_EMAIL));
					candidateModel.setFacebookLink(GetCandidateResult
							.getJSONObject(i).getString(TAG_FACEBOOK));
					candidateModel.setTwitterLink(GetCandidateResult
							.getJSONObject(i).getString(TAG_TWITTER));
					candidateModel.setCandidateImageLink(GetCandidateResult
							.getJSONObject(i).getString(TAG_CAN_IMAGE));

					candidateRepository.create(candidateModel);
				}
			} catch (final Exception ex) {
				ex.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(final Void result) {
			super.onPostExecute(result);
			// Setting completed before notifying lets a later attach repeat the notification if no
			// activity is attached now.
			completed = true;
			notifyActivityTaskCompleted();
		}

		void detach() {
			activity = null;
		}

		void attach(CandidateInfoActivity activity) {
			this.activity = activity;
			if (completed) {
				notifyActivityTaskCompleted();
			}
		}

		/**
		 * Runs on the main thread, from onPostExecute or from attach.
		 */
		private void notifyActivityTaskCompleted() {
			if (null != activity) {
				activity.onTaskCompleted();
			}
		}
	}

	// Only Called when Task completes
	private void onTaskCompleted() {
		try {
			callAdapter();
			if (mShownDialog)
				dismissDialog(LOADING_DIALOG);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	// Adapter Call Method
	public boolean callAdapter() {
		try {

			// If bundle or the stored record is null, the exception reaches the second catch and
			// the "No Candidate data Available" toast is shown.
			state = bundle.getString("STATE");
			constituency = bundle.getString("CONSTITUTION");
			stateId = bundle.getInt("STATE_ID");
			constId = bundle.getInt("CONST_ID");
			CandidateRepository rep = new CandidateRepository(this);
			candidateModel = rep.getById(stateId, constId);
			// Hindi is chosen only when the locale string is exactly "hi"; a locale such as
			// "hi_IN" shows the English name.
			txtUsername.setText(current.toString().equals("hi") ? candidateModel
					.gethCandidateName() : candidateModel.geteCandidateName());
			txtState.setText(state);
			txtConstitution.setText(constituency);
			// A blank contact is shown as "Not Available", while btnCall still dials the stored
			// value.
			txtPhone.setText(candidateModel.getPrimaryContact().equals("") ? "Not Available"
					: candidateModel.getPrimaryContact());
			txtEmail.setText(candidateModel.getEmail().equals("") ? "Not Available"
					: candidateModel.getEmail());
			// The locale picks the address language first; the blank check then applies to that
			// language's address.
			txtAddress
					.setText(current.toString().equals("hi") ? candidateModel
							.gethAddress().equals("") ? "Not Available"
							: candidateModel.gethAddress()
							: candidateModel.geteAddress().equals("") ? "Not Available"
									: candidateModel.geteAddress());

		} catch (final SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(CandidateInfoActivity.this,
					"No Candidate data Available", Toast.LENGTH_SHORT).show();
		}
		// Returns true on every path, including the failures caught above.
		return true;
	}
}
