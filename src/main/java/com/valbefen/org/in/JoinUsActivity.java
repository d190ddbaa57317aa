/*
 * Collects a join request (name, father's name, mobile number, address, business, pincode, state,
 * constituency, gender and a photo) and posts it as a hand-built multipart/form-data request on a
 * background task. Choosing a state swaps the constituency spinner's list, and text watchers run
 * field checks as the person types. Submit runs checkValidation, then a connectivity check, then
 * submitForm. Its AsyncTask builds an HttpFileUpload, which copies the values into the activity's
 * own fields; Sending then streams them with the photo whose path onActivityResult stored.
 * Language buttons switch the resource locale between Hindi and the default and restart the
 * activity, and the locale is saved and re-applied through instance state.
 */
package com.valbefen.org.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valbefen.org.util.StatusCheckerUtility;
import com.valbefen.org.util.Validation;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Its fields are shared by the UI listeners, the background task and the inner upload class, which
 * all act on this one instance.
 */
public class JoinUsActivity extends Activity {

	/**
	 * Form values that Sending writes; HttpFileUpload's constructor fills all of them just before
	 * the upload, and state is also set whenever the state spinner reports a selection.
	 */
	String address, pincode, business, name, fatherName, contactNo, state;
	RadioButton rd;
	RadioGroup rg;
	EditText edtName, edtFatherName, edtMobile, edtAddress, edtPincode,
			edtBusiness;
	/**
	 * Constituency label sent to the server; written by the constituency spinner's listener and by
	 * the value getConstittutionFromParticularState returns.
	 */
	String constituency;
	Spinner spinState, spinAssembly;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; the share
	 * chooser uses 125, which matches neither.
	 */
	public static final int REQUEST_CAPTURE_IMAGE = 1;
	public static final int REQUEST_SELECT_IMAGE = 2;
	Button btnSubmit, btnReset, btnCapture, btnUpload;
	String responseString, gender;
	URL connectURL;
	/**
	 * Carries the photo stream from Send_Now, which stores it, to Sending, which reads it and
	 * closes it once the copy ends.
	 */
	FileInputStream fileInputStream = null;
	byte[] dataToServer;
	String picturePath;
	String getLastImageId;
	String selectConstitution, selectedState;
	ImageView imgProfile;
	TextView txtgender;
	/**
	 * Absolute path of the chosen photo, set in onActivityResult and opened in doInBackground; it
	 * stays null until a photo is picked or captured.
	 */
	String uploadFilePath = null;
	/**
	 * The part of the path from the last slash on; it is sent both as a plain value and as the
	 * filename of the file part.
	 */
	String uploadFileName = null;
	int index = 0;
	ArrayAdapter<String> dataAdapter;

	/**
	 * current is the locale read in onCreate and written to the saved state; myLocale holds the
	 * Hindi locale when that one is applied.
	 */
	Locale myLocale, current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.join_us);
		getActionBar().hide();
		// Read before any switch in this instance, so after a language button restarts the
		// activity, the new instance reads the locale just applied.
		current = getResources().getConfiguration().locale;
		imgProfile = (ImageView) findViewById(R.id.imvUpload);
		btnCapture = (Button) findViewById(R.id.btnCapture);
		btnUpload = (Button) findViewById(R.id.btnUpload);
		edtName = (EditText) findViewById(R.id.edtName);
		edtFatherName = (EditText) findViewById(R.id.edtFatherName);
		edtMobile = (EditText) findViewById(R.id.edtMobile);
		edtAddress = (EditText) findViewById(R.id.edtAddress);
		edtBusiness = (EditText) findViewById(R.id.edtBusiness);
		edtPincode = (EditText) findViewById(R.id.edtPincode);
		spinAssembly = (Spinner) findViewById(R.id.spindistrict);
		rd = (RadioButton) findViewById(R.id.radio0);
		rg = (RadioGroup) findViewById(R.id.radioGroup1);

		spinState = (Spinner) findViewById(R.id.spinCity);

		// spinner click listener
		spinState.setOnItemSelectedListener(new OnItemSelectedListener() {
			// Fires on each selection of the state spinner, including the first one the spinner
			// reports after layout, so a constituency list is loaded without a tap.
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int position, long id) {
				// The state value sent is the label shown at this position, not the position
				// number.
				state = parent.getItemAtPosition(position).toString();

				// Each position from 0 to 34 maps to one string-array resource, so the order of
				// cases must follow the order of entries in the state spinner; for example,
				// position 4 loads R.array.biharConstituency into spinAssembly.
				switch (position) {
				case 0:
					// A fresh adapter is built on every selection and replaces the list the
					// constituency spinner showed for the earlier state.
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.andhraConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					// The call installs the constituency listener and returns the field as it
					// stands now, which is still the label from before this state change; the
					// field takes a label from the new list only when spinAssembly reports its own
					// selection.
					constituency = getConstittutionFromParticularState();
					break;
				case 1:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.arunachalConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 2:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.assamConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 3:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.andConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 4:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.biharConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 5:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.chhattisgarhConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 6:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.chandigarhConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 7:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.delhiConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 8:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.dadarConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 9:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.damanConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 10:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.goaConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 11:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.gujaratConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 12:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.haryanaConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 13:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.himachalPradeshConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 14:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.jammuConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 15:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.jharkhandConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 16:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.karnatakaConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 17:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.kerlaConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 18:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.lakshConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 19:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.madhyaConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 20:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.maharashtraConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 21:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.manipurConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 22:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.meghalayaConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 23:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.mizoramConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 24:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.nagalandConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 25:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.odishaConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 26:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.punjabConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 27:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.puducherryConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 28:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.rajasthanConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 29:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.sikkimConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 30:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.tamilConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 31:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.tripuraConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 32:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.uttarakhandConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				case 33:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.uttarConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;
				// Last position handled; a longer state list would fall through to default for
				// every position past 34.
				case 34:
					dataAdapter = new ArrayAdapter<String>(
							JoinUsActivity.this,
							android.R.layout.simple_spinner_item,
							getResources().getStringArray(
									R.array.westBengalConstituency));
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter.notifyDataSetChanged();
					// attaching data adapter to spinner
					spinAssembly.setAdapter(dataAdapter);
					constituency = getConstittutionFromParticularState();
					break;

				// Any other position leaves spinAssembly's list and constituency as they were.
				default:
					break;
				}

			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});

		// These watchers run a check on every edit, and each return value is dropped, so typing
		// never blocks anything; only checkValidation decides at submit.
		edtName.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {

				Validation.isFirstName(edtName, true);
			}
		});

		edtFatherName.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {

				Validation.isFirstName(edtFatherName, true);

			}
		});

		edtMobile.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {

				// Only this check runs while typing; the added checkPhoneNo test is applied at
				// submit in checkValidation.
				Validation.isPhoneNumber(edtMobile, true);

			}
		});

		edtAddress.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				// Address and business only need some text, the same hasText test that is used at
				// submit.
				Validation.hasText(edtAddress);

			}
		});

		edtBusiness.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				Validation.hasText(edtBusiness);

			}
		});

		edtPincode.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {

				// As with the mobile number, checkPinCode is added only at submit.
				Validation.isPinCode(edtPincode, true);

			}
		});

		// Only submit and reset get listeners here; the other buttons are handled by id in
		// myHandler.
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Validation comes first, so an offline device still gets the field checks;
				// submitForm starts only when every check passes and StatusCheckerUtility reports
				// a connection.
				if (checkValidation()) {
					if (StatusCheckerUtility.isConnected(JoinUsActivity.this)) {
						
						submitForm();
					} else {
						// Offline case: nothing is sent and the form keeps its contents.
						Toast.makeText(
								JoinUsActivity.this,
								"Please Connect Your Internet To Submit Data",
								Toast.LENGTH_LONG).show();
					}
				}

			}
		});
		btnReset = (Button) findViewById(R.id.btnReset);
		btnReset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Reset empties the form but keeps the chosen photo path.
				clearFields();
			}
		});
	}

	/**
	 * Every check runs even after one fails, so each field is checked on a single tap, and ret can
	 * only turn false. Within the mobile and pincode tests, || stops early, so checkPhoneNo and
	 * checkPinCode run only when the first test for that field passes.
	 */
	public boolean checkValidation() {
		boolean ret = true;

		if (!Validation.isValidFirstNameOnClick(edtName, true))
			ret = false;
		if (!Validation.isValidFirstNameOnClick(edtFatherName, true))
			ret = false;
		if (!Validation.isValidPhoneNoOnClick(edtMobile, true)
				|| !Validation.checkPhoneNo(edtMobile))
			ret = false;
		if (!Validation.isValidPinCodeOnClick(edtPincode, true)
				|| !Validation.checkPinCode(edtPincode))
			ret = false;
		if (!Validation.hasText(edtAddress))
			ret = false;
		if (!Validation.hasText(edtBusiness))
			ret = false;

		return ret;
	}

	/**
	 * Empties each field and clears its error mark, returns both spinners and the gender group to
	 * their first entries and puts back the placeholder picture. uploadFilePath and uploadFileName
	 * are left unchanged.
	 */
	public void clearFields() {

		edtName.setText(null);
		edtName.setError(null);
		edtFatherName.setText(null);
		edtFatherName.setError(null);
		edtMobile.setText(null);
		edtMobile.setError(null);
		edtAddress.setText(null);
		edtAddress.setError(null);
		edtBusiness.setText(null);
		edtBusiness.setError(null);
		edtPincode.setText(null);
		edtPincode.setError(null);
		// When this changes the position, the state listener fires and reloads the first state's
		// constituency list.
		spinState.setSelection(0);
		spinAssembly.setSelection(0);
		imgProfile.setImageResource(R.drawable.join_us_user);
		edtName.requestFocus();
		rg.check(R.id.radio0);

	}

	/**
	 * Saves only the locale string, under "selectedLocale"; onRestoreInstanceState reads that key
	 * back.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (current != null) {

			String currentLocale = current.toString();
			outState.putString("selectedLocale", currentLocale);

		}
	}

	/**
	 * Acts on the clicked view's id for the back, share, language and photo buttons.
	 */
	public void myHandler(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			onBackPressed();
			break;

		case R.id.btnShare:
			// Plain-text share through a chooser; request code 125 has no case in
			// onActivityResult, so its result is ignored.
			Intent intentShare = new Intent(Intent.ACTION_SEND);
			intentShare.setType("text/plain");
			intentShare.putExtra(Intent.EXTRA_SUBJECT, "AICC");
			intentShare.putExtra(Intent.EXTRA_TEXT,
					"Share this app to everyone in your contact");
			startActivityForResult(Intent.createChooser(intentShare, "Share via"),125);
			break;

		case R.id.btnEng:

			// This local shadows the field of the same name. The test matches only the exact
			// string "hi"; a locale with a region, such as "hi_IN", fails it and the tap does
			// nothing.
			Locale current = getResources().getConfiguration().locale;
	            if (current.toString().equals("hi")) {
	                Resources res = getResources();
	                DisplayMetrics dm = res.getDisplayMetrics();
	                Configuration conf = res.getConfiguration();
	                // Locale.getDefault() is the process default, which updateConfiguration does
	                // not change, so this returns resources to that language.
	                conf.locale = Locale.getDefault();
	                res.updateConfiguration(conf, dm);
	                // The restart inflates every view again with strings of the new locale; finish
	                // drops the old instance along with what was typed into it.
	                Intent refresh = new Intent(this, JoinUsActivity.class);
	                startActivity(refresh);
	                finish();
	            }
			break;

		case R.id.btnHindi:
	        // Applied on every tap, even when Hindi is already active, so each tap restarts the
	        // activity.
	        myLocale = new Locale("hi");
	        Resources res = getResources();
	        DisplayMetrics dm = res.getDisplayMetrics();
	        Configuration conf = res.getConfiguration();
	        conf.locale = myLocale;
	        res.updateConfiguration(conf, dm);
	        Intent refresh = new Intent(this, JoinUsActivity.class);
	        startActivity(refresh);
	        finish();
			break;

		case R.id.btnUpload:
			// Gallery pick; the chosen item's Uri comes back under REQUEST_SELECT_IMAGE.
			Intent i = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(i, REQUEST_SELECT_IMAGE);
			break;
			
		case R.id.btnCapture:
			// With no output Uri given, the camera returns only a small bitmap in the "data"
			// extra, which onActivityResult reads.
			Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(in, REQUEST_CAPTURE_IMAGE);
			
		default:
			break;
		}
	}

	/**
	 * Runs on recreation and reapplies the saved locale by restarting. The new instance is started
	 * with no saved bundle, so it does not come back here, and its form begins empty.
	 */
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			 // Locale lowercases the language, so a saved "en_US" becomes "en_us" and takes the
			 // first branch; only a saved "hi" takes the Hindi branch.
			 current = new Locale(savedInstanceState.getString("selectedLocale"));

			if (!current.toString().equals("hi")) {
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = Locale.getDefault();
				res.updateConfiguration(conf, dm);
				// Here finish comes before startActivity, the reverse of the button handlers;
				// either order replaces the current instance.
				finish();
				Intent in = new Intent(JoinUsActivity.this,
						JoinUsActivity.class);
				startActivity(in);

			} else {
				myLocale = new Locale("hi");
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = myLocale;
				res.updateConfiguration(conf, dm);
				finish();
				Intent in = new Intent(JoinUsActivity.this,
						JoinUsActivity.class);
				startActivity(in);

			}
		}
	}


	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);    
	    // A cancelled pick or capture, or a result without an Intent, changes nothing.
	    if(resultCode == RESULT_OK && data != null) {
	        switch(requestCode) {
	            case REQUEST_CAPTURE_IMAGE:	// capture image from camera
	               
	                // This is the camera's thumbnail, shown at once; it is not the file that gets
	                // uploaded.
	                Bitmap bmp = (Bitmap)data.getExtras().get("data");
	                imgProfile.setImageBitmap(bmp);
	                // The file sent is the newest row in the image store, not anything in the
	                // result Intent, so it depends on the camera having saved its picture there.
	                uploadFilePath = getLastImageId();
	                // The name keeps the leading slash: "/sdcard/DCIM/a.jpg" gives index 12 and a
	                // name of "/a.jpg". With no image in the store there is no file to upload.
	                if (uploadFilePath == null) {
	                	break;
	                }
	                index = uploadFilePath.lastIndexOf("/");
					uploadFileName = uploadFilePath.substring(index,
							uploadFilePath.length());
	                break;
	              
	            case REQUEST_SELECT_IMAGE:	// select image from gallery
	                Uri selectedImage = data.getData();
	                String[] filePathColumn = { MediaStore.Images.Media.DATA };

	                // Resolves the returned Uri to a file path through the DATA column.
	                Cursor cursor = getContentResolver().query(selectedImage,filePathColumn, null, null, null);
	                if (cursor == null) {
	                	break;
	                }
	                cursor.moveToFirst();

	                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
	                uploadFilePath = cursor.getString(columnIndex);
	                // The path is read before closing, since a closed cursor gives no values.
	                cursor.close();
	                // An item with no file path, such as one kept online, gives no file to upload.
	                if (uploadFilePath == null) {
	                	break;
	                }
	                index = uploadFilePath.lastIndexOf("/");
					uploadFileName = uploadFilePath.substring(index,
							uploadFilePath.length());

	                // The preview loads from the file itself, unlike the capture case, which shows
	                // the returned thumbnail.
	                Uri uri = Uri.fromFile(new File(uploadFilePath));
	                imgProfile.setImageURI(uri);

	                break;
	        }
	    }
	}
	
	/**
	 * Returns the data path of the image with the highest id in external storage, or null when
	 * there is none; sorting by id descending puts that row first.
	 */
	private String getLastImageId(){
		String fullPath = null;
	    final String[] imageColumns = { MediaStore.Images.Media._ID , MediaStore.Images.Media.DATA  };
	    final String imageOrderBy = MediaStore.Images.Media._ID+" DESC";
	    // managedQuery ties this cursor to the activity's life cycle.
	    Cursor imageCursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns, null, null, imageOrderBy);
	    if(imageCursor.moveToFirst()){
	        imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.Images.Media._ID));
	        fullPath = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA));
	        imageCursor.close();
	    }
	    return fullPath;
	}
	
	/**
	 * Inner, not static, class: the constructor writes the form values and connectURL into the
	 * enclosing activity's fields, and Sending reads them back from there, so the constructor must
	 * run before Send_Now.
	 */
	public class HttpFileUpload implements Runnable {
		HttpFileUpload(String urlString, String vName, String vFatherName,
				String vConatctNo, String vAddress, String vbusiness,
				String vPincode, String vState, String vConstituency,
				String vGender, String filename) {
			// If the URL cannot be parsed, the log line is written and every value assignment
			// after it is skipped, since they sit in the same try.
			try {

				connectURL = new URL(urlString);
				name = vName;
				fatherName = vFatherName;
				contactNo = vConatctNo;
				address = vAddress;
				business = vbusiness;
				pincode = vPincode;
				state = vState;
				constituency = vConstituency;
				gender = vGender;
				uploadFileName = filename;

			} catch (Exception ex) {
				Log.i("HttpFileUpload", "URL Malformatted");
			}
		}

		/**
		 * The stream is stored in the activity field and closed by Sending after the copy. Returns
		 * whether the server took the form.
		 */
		boolean Send_Now(FileInputStream fStream) {
			fileInputStream = fStream;
			return Sending();
		}

		/**
		 * Builds a multipart/form-data body by hand. Each part is "--" + boundary + CRLF, a
		 * Content-Disposition header, a blank line, the value and CRLF. The body ends with "--" +
		 * boundary + "--". The boundary must match the one in the Content-Type header. Returns true
		 * once the server has answered with success; an error answer or a failed connection gives
		 * false.
		 */
		boolean Sending() {

			// iFileName becomes the filename attribute of the file part; the same name also goes
			// out as the separate uploadFileName value.
			String iFileName = uploadFileName;
			String lineEnd = "\r\n";
			String twoHyphens = "--";
			// The boundary must not occur inside any value or in the photo bytes, since the server
			// splits the body wherever "--" plus the boundary appears.
			String boundary = "*****";
			String Tag = "fSnd";
			try {
				Log.e(Tag, "Starting Http File Sending to URL");

				// Open a HTTP connection to the URL
				HttpURLConnection conn = (HttpURLConnection) connectURL
						.openConnection();

				// Allow Inputs
				conn.setDoInput(true);

				// Allow Outputs
				conn.setDoOutput(true);

				// Don't use a cached copy.
				conn.setUseCaches(false);

				// Use a post method.
				conn.setRequestMethod("POST");

				// Asks for the connection to stay open after the response.
				conn.setRequestProperty("Connection", "Keep-Alive");

				conn.setRequestProperty("Content-Type",
						"multipart/form-data;boundary=" + boundary);

				// DataOutputStream.writeBytes keeps only the low 8 bits of each char, so it writes
				// only the ASCII framing; the entered values go out as UTF-8.
				DataOutputStream dos = new DataOutputStream(
						conn.getOutputStream());

				// One part, traced for a name of "abc": "--*****", CRLF, the disposition line,
				// CRLF, an empty line, "abc", CRLF. The next part's delimiter follows directly.
				dos.writeBytes(twoHyphens + boundary + lineEnd);

				dos.writeBytes("Content-Disposition: form-data; name=\"name\""
						+ lineEnd);

				dos.writeBytes(lineEnd);

				dos.write(name.getBytes("UTF-8"));
				dos.writeBytes(lineEnd);

				dos.writeBytes(twoHyphens + boundary + lineEnd);

				dos.writeBytes("Content-Disposition: form-data; name=\"fatherName\""
						+ lineEnd);
				dos.writeBytes(lineEnd);
				dos.write(fatherName.getBytes("UTF-8"));
				dos.writeBytes(lineEnd);

				dos.writeBytes(twoHyphens + boundary + lineEnd);

				dos.writeBytes("Content-Disposition: form-data; name=\"contactNo\""
						+ lineEnd);
				dos.writeBytes(lineEnd);
				dos.write(contactNo.getBytes("UTF-8"));
				dos.writeBytes(lineEnd);

				dos.writeBytes(twoHyphens + boundary + lineEnd);

				dos.writeBytes("Content-Disposition: form-data; name=\"address\""
						+ lineEnd);
				dos.writeBytes(lineEnd);
				dos.write(address.getBytes("UTF-8"));
				dos.writeBytes(lineEnd);

				dos.writeBytes(twoHyphens + boundary + lineEnd);

				dos.writeBytes("Content-Disposition: form-data; name=\"business\""
						+ lineEnd);
				dos.writeBytes(lineEnd);
				dos.write(business.getBytes("UTF-8"));
				dos.writeBytes(lineEnd);

				dos.writeBytes(twoHyphens + boundary + lineEnd);
				dos.writeBytes("Content-Disposition: form-data; name=\"pincode\""
						+ lineEnd);
				dos.writeBytes(lineEnd);
				dos.write(pincode.getBytes("UTF-8"));
				dos.writeBytes(lineEnd);

				dos.writeBytes(twoHyphens + boundary + lineEnd);

				dos.writeBytes("Content-Disposition: form-data; name=\"state\""
						+ lineEnd);
				dos.writeBytes(lineEnd);
				// A null state or constituency, as when no selection was reported, throws
				// NullPointerException at getBytes; it is not an IOException, so it leaves Sending
				// and is caught in doInBackground, with sent left false.
				dos.write(state.getBytes("UTF-8"));
				dos.writeBytes(lineEnd);

				dos.writeBytes(twoHyphens + boundary + lineEnd);
				dos.writeBytes("Content-Disposition: form-data; name=\"constituency\""
						+ lineEnd);
				dos.writeBytes(lineEnd);
				dos.write(constituency.getBytes("UTF-8"));
				dos.writeBytes(lineEnd);

				dos.writeBytes(twoHyphens + boundary + lineEnd);
				dos.writeBytes("Content-Disposition: form-data; name=\"gender\""
						+ lineEnd);
				dos.writeBytes(lineEnd);
				dos.write(gender.getBytes("UTF-8"));
				dos.writeBytes(lineEnd);

				dos.writeBytes(twoHyphens + boundary + lineEnd);

				dos.writeBytes("Content-Disposition: form-data; name=\"uploadFileName\""
						+ lineEnd);
				dos.writeBytes(lineEnd);
				// uploadFileName keeps the leading slash taken from the path, so the value sent
				// starts with "/".
				dos.write(uploadFileName.getBytes("UTF-8"));
				dos.writeBytes(lineEnd);

				dos.writeBytes(twoHyphens + boundary + lineEnd);
				// Written as UTF-8 bytes rather than with writeBytes, so a non-ASCII character in
				// the name keeps all its bytes; this part has no Content-Type header.
				dos.write(("Content-Disposition: form-data; name=\"uploadedfile\";filename=\""
						+ iFileName + "\"" + lineEnd).getBytes("UTF-8"));
				// This blank line ends the file part's headers; the raw photo bytes follow.
				dos.writeBytes(lineEnd);
				
				Log.e(Tag, "Headers are written");

			
				// For a local file, available() gives the bytes left, which sizes each chunk.
				// Example: 2500 bytes gives chunks of 1024, 1024 and 452; then available() is 0, a
				// read of 0 bytes returns 0 and the loop ends. An empty file skips the loop.
				int bytesAvailable = fileInputStream.available();

				int maxBufferSize = 1024;
				int bufferSize = Math.min(bytesAvailable, maxBufferSize);

				byte[] buffer = new byte[bufferSize];

				int bytesRead = fileInputStream.read(buffer, 0, bufferSize);
				while (bytesRead > 0) {

					dos.write(buffer, 0, bufferSize);
					bytesAvailable = fileInputStream.available();
					bufferSize = Math.min(bytesAvailable, maxBufferSize);
					bytesRead = fileInputStream.read(buffer, 0, bufferSize);
					
				}

				// CRLF ends the file data, then the closing delimiter with its trailing "--" ends
				// the body.
				dos.writeBytes(lineEnd);
				dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

				fileInputStream.close();

				dos.flush();
				dos.close();

				// getResponseCode completes the request and waits for the status line.
				Log.e(Tag,
						"File Sent, Response: "
								+ String.valueOf(conn.getResponseCode()));
				// HttpURLConnection throws IOException here for a status of 400 or above, and the
				// catch below turns that into false.
				InputStream is = conn.getInputStream();

				// retrieve the response from server
				int ch;

				// Each byte is cast to a char, so only single-byte text reads back intact; the
				// text is only logged.
				StringBuffer b = new StringBuffer();
				while (((ch = is.read()) != -1)) {
					b.append((char) ch);
				}
				String s = b.toString();
				Log.i("Response", s);
				dos.close();
				is.close();
				// True follows any response that did not throw, whatever its body says.
				return true;

			} catch (MalformedURLException ex) {
				// MalformedURLException extends IOException, so this catch must stay before the
				// IOException one or the code will not compile.
				Log.e(Tag, "URL error: " + ex.getMessage(), ex);
			}

			catch (IOException ioe) {
				Log.e(Tag, "IO error: " + ioe.getMessage(), ioe);
			}
			return false;

		}

		/**
		 * Send_Now is called directly from doInBackground; this method runs nothing.
		 */
		public void run() {

		}
	}

	
	
	
	/**
	 * Runs the upload off the main thread: onPreExecute and onPostExecute run on the UI thread
	 * around doInBackground, and the outcome passes through the sent field because the task
	 * returns no result.
	 */
	public void submitForm() {
		new AsyncTask<Void, Void, Void>() {
		    // Built when the task object is created, on the thread that calls submitForm.
		    private ProgressDialog dialog = new ProgressDialog(JoinUsActivity.this);
		    /** Set once the server has taken the form. */
		    boolean sent;
		    protected void onPreExecute() {
	            dialog.setMessage("Your query has been submitted, Please wait");
	            dialog.setCancelable(false);
	            dialog.show();
	            // Fixing the orientation while the dialog shows keeps a rotation from recreating
	            // the activity mid-upload, which onRestoreInstanceState would answer with a
	            // restart.
	            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
	        }
		    
		    protected Void doInBackground(Void... params) {
		    	
		    	// The checked button's label becomes the gender value.
		    	int selectedId = rg.getCheckedRadioButtonId();
				rd = (RadioButton) findViewById(selectedId);
				
				
				// Every exception is caught here; sent stays false unless the upload finished, so
				// onPostExecute can tell the two apart.
				try {
					// With no photo chosen, uploadFilePath is null and this constructor throws
					// NullPointerException, caught below, so sent stays false and onPostExecute
					// asks for a photo.
					FileInputStream fstrm = new FileInputStream(uploadFilePath);

					// state and constituency are passed in and written back to the same fields by
					// the constructor.
					HttpFileUpload hfu = new HttpFileUpload(
							"https://join-service.example/InsertJoinUs.aspx/",
							edtName.getText().toString(), edtFatherName
									.getText().toString(), edtMobile.getText()
									.toString(), edtAddress.getText()
									.toString(),
							edtBusiness.getText().toString(),
							edtPincode.getText().toString(), state,
							constituency, rd.getText().toString(),
							uploadFileName);

					sent = hfu.Send_Now(fstrm);

				} catch (FileNotFoundException e) {
				} catch (Exception e) {
					e.printStackTrace();
				}
				catch (Throwable e) {
					
					e.printStackTrace();
				}
				
		    	
		    	return null;
		    }
		    
		    protected void onPostExecute(Void result) {
	            dialog.dismiss();
	            // Switches rotation back to the sensor, whatever setting the activity had before
	            // the upload.
	            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	            // The form is cleared only after an upload that went through; otherwise it stays,
	            // so the person can pick a photo or try again.
	            if (!sent) {
	            	// A null path means no photo was picked; any other failure gets the retry
	            	// message.
	            	Toast.makeText(JoinUsActivity.this, uploadFilePath == null ? "Please upload your photo"
	            			: "Your Request could not be submitted, Please try again", Toast.LENGTH_LONG).show();
	            	return;
	            }
	            // The form is cleared before the success toast shows; the photo path remains for a
	            // later submit.
	            clearFields();
	            Toast.makeText(JoinUsActivity.this, "Your Request has been submitted ",Toast.LENGTH_LONG).show();
	        }
		}.execute();
		
		
		
		
	}
	
	/**
	 * Sets the constituency spinner's listener and returns constituency as it is at the call,
	 * which is still the label from before the new list is shown. The listener then copies the
	 * label of each later selection of spinAssembly into the field. Each state change replaces the
	 * old listener object with a new one.
	 */
	public String getConstittutionFromParticularState()

	{

		spinAssembly.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View arg1,
					int position, long id) {
				// Like the state value, this stores the shown label, not the position.
				constituency = parent.getItemAtPosition(position).toString();

			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		return constituency;
	}

	/**
	 * Only defers to the default behaviour, which finishes this activity; btnBack reaches it
	 * through myHandler.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
