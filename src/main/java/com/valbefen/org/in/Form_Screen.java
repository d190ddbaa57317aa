/*
 * Collects a citizen's idea together with name, email, mobile, age, gender, categories and
 * regions, validates it, and posts it as JSON to a web service in the background. Each text field
 * is re-checked by a TextWatcher after every edit, and the submit button runs a full check, then a
 * connectivity check, before sending. On success the form is cleared and a thank-you screen
 * replaces it. Buttons switch the screen between Hindi and the device default locale by updating
 * the resource configuration and restarting the activity, and the chosen locale travels through
 * saved instance state.
 */
package com.valbefen.org.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valbefen.org.util.ServiceHandler;
import com.valbefen.org.util.StatusCheckerUtility;
import com.valbefen.org.util.Validation;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class Form_Screen extends Activity {

	TextView txtSuccess;
	Button btnSubmit, btnsubmit;
	EditText edtName, edtEmail, edtMobile, edtIdea;
	/**
	 * Endpoint that submitForm passes to ServiceHandler.putDataToServer together with the form
	 * JSON.
	 */
	private static String url = "https://api.example/Manifesto.svc/InsertManifesto";
	Spinner spAge, spGender;
	MultipleSpinnerCheckBox multipleSelectionSpinnerPertain;
	MultipleSpinnerCheckBox multipleSelectionSpinnerRegion;
	List<Integer> listSize;
	/**
	 * Keys of the JSON object built in submitForm; their spelling and case are sent exactly as
	 * written.
	 */
	private static final String TAG_NAME = "Name";
	private static final String TAG_EMAIL = "email";
	private static final String TAG_Mobile = "mobile";
	private static final String TAG_IDEA = "Idea";
	private static final String TAG_AGE = "age";
	private static final String TAG_REGION = "Regions";
	private static final String TAG_GENDER = "gender";
	private static final String TAG_PERTAIN = "pertaint_to";

	/** reset Button */
	Button btnReset;

	/** Spinner selected by Drop down */
	String age, gender, pertain, region;

	/** Locale variable */
	String key;
	Locale myLocale;
	/**
	 * Locale the activity was built with; written in onSaveInstanceState and replaced in
	 * onRestoreInstanceState.
	 */
	Locale current;
	DisplayMetrics displayMetrics;
	Configuration configuration;
	Resources resources;
	Bundle bundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_screen);
		getActionBar().hide();

		// Captured before any view is set up so the restore step can compare it with the locale it
		// applies.
		current = getResources().getConfiguration().locale;

		/** Button to submit data */
		btnsubmit = (Button) findViewById(R.id.btnSubmit);

		/** Button to reset data */
		btnReset = (Button) findViewById(R.id.btnReset);

		/** Spinner on which age is selected */
		spAge = (Spinner) findViewById(R.id.spinnerAge);

		/** Spinner on which gender is selected */
		spGender = (Spinner) findViewById(R.id.spinnerGender);

		/** Pertaining Category SpinnerGroup */
		multipleSelectionSpinnerPertain = (MultipleSpinnerCheckBox) findViewById(R.id.spinnerPertain);
		// Entries come from a string array; the selected indices are read back in checkValidation
		// and the selected text in submitForm.
		multipleSelectionSpinnerPertain.setItems(getResources()
				.getStringArray(R.array.pertent));

		/** Region or State SpinnerGroup */
		multipleSelectionSpinnerRegion = (MultipleSpinnerCheckBox) findViewById(R.id.spinnerRegion);
		multipleSelectionSpinnerRegion.setItems(getResources()
				.getStringArray(R.array.region));

		// Must run before the listeners below fire, because the EditText fields they use are
		// assigned only inside registerViews.
		registerViews();

		/** Function call for age selection code */
		spAge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				/**
				 * Age Spinner selected value fetched in this method on item
				 * click
				 */
				age = parent.getItemAtPosition(position).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		/** Function call for gender selection code */
		spGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				/**
				 * Gender Spinner selected value fetched in this method on item
				 * click
				 */
				gender = parent.getItemAtPosition(position).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		btnsubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Validation comes first; only a valid form reaches the connectivity check, and
				// when offline a toast is shown and every field keeps its value.
				if (checkValidation()) {

					if (StatusCheckerUtility.isConnected(Form_Screen.this)) {
						submitForm();
					} else {
						Toast.makeText(Form_Screen.this,
								"Please Connect Your Internet To Submit Data",
								Toast.LENGTH_LONG).show();

					}
				}
			}
		});

		/** Performing onClick action on btnReset click listener */
		btnReset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clearFields();
			}
		});

	}

	/**
	 * Looks up each EditText and attaches a watcher that re-runs the matching Validation check
	 * after every change; the return values are ignored here and the same fields are checked again
	 * on submit.
	 */
	public void registerViews() {
		edtIdea = (EditText) findViewById(R.id.edSuggestion);
		edtIdea.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				Validation.hasText(edtIdea);
			}
		});

		edtName = (EditText) findViewById(R.id.edName);
		edtName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				Validation.isFirstName(edtName, true);
			}
		});

		edtMobile = (EditText) findViewById(R.id.edPhone);
		edtMobile.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				Validation.isPhoneNumber(edtMobile, true);
			}
		});

		edtEmail = (EditText) findViewById(R.id.edEmail);
		edtEmail.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				Validation.isEmailAddress(edtEmail, true);
			}
		});
	}

	/**
	 * Function for field validation
	 */
	public boolean checkValidation() {
		// Every check runs even after one fails, so the user sees a toast for each problem rather
		// than only the first.
		boolean ret = true;

		if (age.equals("Select Age")) {
			Toast.makeText(Form_Screen.this, "Please Select Your Age",
					Toast.LENGTH_SHORT).show();
			ret = false;
		}
		if (gender.equals("Select Gender")) {
			Toast.makeText(Form_Screen.this, "Please Select Your Gender",
					Toast.LENGTH_SHORT).show();
			ret = false;
		}

		// Between one and five categories are allowed; for example, six selected indices skip the
		// empty check and trigger the "Only 5" toast.
		listSize = multipleSelectionSpinnerPertain.getSelectedIndicies();

		if (listSize.size() == 0) {
			Toast.makeText(Form_Screen.this,
					"Please Select Your Category Group", Toast.LENGTH_SHORT)
					.show();
			ret = false;
		}

		if (listSize.size() > 5) {
			Toast.makeText(Form_Screen.this,
					"Please Select Only 5 Category Group", Toast.LENGTH_SHORT)
					.show();
			ret = false;
		}

		// Regions follow the same one-to-five rule as categories.
		List<Integer> listRegionSize = multipleSelectionSpinnerRegion
				.getSelectedIndicies();

		if (listRegionSize.size() == 0) {
			Toast.makeText(Form_Screen.this,
					"Please Select Region Or State", Toast.LENGTH_SHORT)
					.show();
			ret = false;
		}

		if (listRegionSize.size() > 5) {
			Toast.makeText(Form_Screen.this,
					"Please Select Only 5 Region Or State", Toast.LENGTH_SHORT)
					.show();
			ret = false;
		}

		if (!Validation.isValidFirstNameOnClick(edtName, true))
			ret = false;
		// The phone number passes in two stages: checkPhoneNo runs only when the on-click check
		// succeeds, and a failure at either stage rejects the form.
		if (Validation.isValidPhoneNoOnClick(edtMobile, true)) {
			if (!Validation.checkPhoneNo(edtMobile)) {
				ret = false;
			}
		} else {
			ret = false;
		}

		if (!Validation.isEmailAddressOnClick(edtEmail, true))
			ret = false;
		// The idea text must be present for the form to pass.
		if (!Validation.hasText(edtIdea))
			ret = false;

		return ret;
	}

	/**
	 * Function to clear fields if Reset button is pressed
	 */
	public void clearFields() {
		// Clearing each field's error as well as its text removes any marker left by the watchers,
		// which fire again on the text change.
		edtName.setText(null);
		edtName.setError(null);
		edtEmail.setText(null);
		edtEmail.setError(null);
		edtMobile.setText(null);
		edtMobile.setError(null);
		edtIdea.setText(null);
		edtIdea.setError(null);
		// Each spinner returns to its first entry; the idea field then takes focus.
		spAge.setSelection(0);
		spGender.setSelection(0);
		multipleSelectionSpinnerPertain.setSelection(0);
		multipleSelectionSpinnerRegion.setSelection(0);
		edtIdea.requestFocus();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the locale string under "selectedLocale", the key that onRestoreInstanceState
		// reads back.
		super.onSaveInstanceState(outState);

		if (current != null) {
			String currentLocale = current.toString();
			outState.putString("selectedLocale", currentLocale);
		}
	}

	/**
	 * Shared click handler for three buttons, chosen by view id. The English branch acts only when
	 * the current locale is "hi"; the Hindi branch always applies "hi" and restarts, even when
	 * Hindi is already shown.
	 */
	public void myHandler(View view) {
		switch (view.getId()) {
		case R.id.btnEng:
			/** Getting current Locale */
			Locale current = getResources().getConfiguration().locale;

			// For example, a locale of "en_US" returns at once and nothing changes, while "hi"
			// switches to the default locale.
			if (!current.toString().equals("hi")) {
				return;
			} else {
				Resources r = getResources();
				DisplayMetrics d = r.getDisplayMetrics();
				Configuration c = r.getConfiguration();
				c.locale = Locale.getDefault();
				r.updateConfiguration(c, d);
				/** Restarting the Activity */
				Intent refresh = new Intent(this, Form_Screen.class);
				startActivity(refresh);
				finish();
			}
			break;
		case R.id.btnHindi:

			myLocale = new Locale("hi");
			Resources r1 = getResources();
			DisplayMetrics d1 = r1.getDisplayMetrics();
			Configuration c1 = r1.getConfiguration();
			c1.locale = myLocale;

			r1.updateConfiguration(c1, d1);

			/** Restarting the Activity */
			Intent refresh = new Intent(this, Form_Screen.class);
			startActivity(refresh);
			finish();
			break;
		case R.id.btnback:
			onBackPressed();
			break;
		}

	}

	/** Overriding onRestoreInstance to maintain the locale of application **/
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		/** Getting current Locale **/
		if (savedInstanceState != null) {
			// Any restored state re-applies a locale, "hi" stays Hindi and anything else falls back
			// to the device default, and recreates the activity with its fields when it was built
			// in another language.
			Locale shown = current;
			// The saved string is turned back into a Locale; "hi" selects the Hindi branch below,
			// and any other value selects the default-locale branch.
			current = new Locale(savedInstanceState.getString("selectedLocale"));
			if (!current.toString().equals("hi")) {
				Resources res = getResources();
				// Change locale settings in the app.
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = Locale.getDefault();
				res.updateConfiguration(conf, dm);
				// Comparing against the locale this instance was built with ends the cycle: the
				// recreated activity captures the applied locale in onCreate, so its own restore
				// finds them equal and does not recreate again.
				if (!conf.locale.equals(shown)) {
					recreate();
				}
			} else if (current.toString().equals("hi")) {

				myLocale = new Locale("hi");
				Resources r = getResources();
				DisplayMetrics d = r.getDisplayMetrics();
				Configuration c = r.getConfiguration();
				c.locale = myLocale;

				r.updateConfiguration(c, d);
				if (!c.locale.equals(shown)) {
					recreate();
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/** Function to Sumbit Form To Server By Internet Connectivity */
	public void submitForm() {

		// onPreExecute and onPostExecute run on the UI thread around doInBackground, so the
		// progress dialog blocks further input until the request ends.
		new AsyncTask<Void, Void, Void>() {

			private ProgressDialog dialog = new ProgressDialog(
					Form_Screen.this);

			@Override
			protected void onPreExecute() {
				this.dialog
						.setMessage("Your Idea has been submitted, Please wait");
				// The dialog cannot be cancelled, so the user cannot leave the form while a
				// submission is in flight.
				this.dialog.setCancelable(false);
				this.dialog.show();
			}

			/** The server's answer, null when the submission failed. */
			String response;

			@Override
			protected Void doInBackground(Void... params) {

				// Categories and regions are sent as the strings built by buildSelectedItemString,
				// not as index lists.
				JSONObject returnedObject = new JSONObject();
				try {
					returnedObject.put(TAG_IDEA, edtIdea.getText().toString());
					returnedObject.put(TAG_NAME, edtName.getText().toString());
					returnedObject.put(TAG_EMAIL, edtEmail.getText().toString());
					returnedObject.put(TAG_Mobile, edtMobile.getText()
							.toString());
					returnedObject.put(TAG_AGE, age);
					returnedObject.put(TAG_GENDER, gender);
					returnedObject.put(TAG_PERTAIN,
							multipleSelectionSpinnerPertain
									.buildSelectedItemString());
					returnedObject.put(TAG_REGION,
							multipleSelectionSpinnerRegion
									.buildSelectedItemString());

					ServiceHandler sh = new ServiceHandler();
					// Sending the form data to the server
					response = sh.putDataToServer(url, returnedObject);
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Throwable e) {
					e.printStackTrace();
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// The dialog is dismissed first so it does not stay on screen after a toast or a
				// change of screen.
				dialog.dismiss();
				// A failed submission keeps the form, so the idea can be sent again.
				if (response == null) {
					Toast.makeText(Form_Screen.this,
							"Your Idea could not be submitted, Please try again",
							Toast.LENGTH_LONG).show();
					return;
				}
				/** Call function to clear All data after submission */
				clearFields();
				Intent thankyou = new Intent(Form_Screen.this,
						ThankYouActivity.class);
				startActivityForResult(thankyou, 200);

				finish();
			}
		}.execute();

	}
}
