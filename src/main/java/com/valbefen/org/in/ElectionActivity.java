/*
 * Shows a list of election candidates read from a locally stored XML file, picking English or
 * Hindi fields by the current locale. onCreate parses the file, turns each matching element into
 * an OrganizationModel, hands the list to a GridAdapter and then asks each model to load its image
 * through that adapter. A DESIGNATION_ID extra selects which element group is listed, and every
 * restart that myHandler and onRestoreInstanceState trigger after changing the resource locale
 * carries it along, so the same list reappears in the new language. getBitmapImage and storeImage
 * fetch and save images under the same storage root.
 */
package com.valbefen.org.in;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valbefen.org.adapter.GridAdapter;
import com.valbefen.org.model.OrganizationModel;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ElectionActivity extends Activity {
	NodeList nl;
	/**
	 * Models built from the XML; stays null when DESIGNATION_ID is neither 0 nor 1, since neither
	 * switch case then runs.
	 */
	ArrayList<OrganizationModel> listOrganistaion;
	GridAdapter gridAdapter;
	OrganizationModel organizationModel;

	/**
	 * Child tag names read through XMLDomParser.getValue; each *_HINDI variant replaces its
	 * English counterpart when the locale string is exactly "hi".
	 */
	static final String NODE_NAME = "name";
	static final String NODE_NAME_HINDI = "namehindi";
	static final String NODE_PRE = "President";
	static final String NODE_CAN = "candidate";
	static final String NODE_CANM = "candidatm";
	static final String NODE_MEMBERS = "members";
	static final String NODE_DESIGNATION = "designation";
	static final String NODE_DESIGNATION_HINDI = "designationhindi";
	static final String NODE_CONTACT = "contact";
	static final String NODE_EMAIL = "email";
	static final String NODE_ADDRESS = "address";
	static final String NODE_ADDRESS_HINDI = "addresshindi";
	static final String NODE_IMAGE = "image";
	static final String ATTR_ID = "id";
	String imagePath;

	int id;
	String department;

	ListView listView;
	Bitmap bitmap;
	String imageName;
	Bundle bundle;
	/**
	 * current is the locale seen at onCreate, or rebuilt from saved state; every field choice
	 * compares its toString() with "hi", so a locale such as hi_IN reads as English.
	 */
	Locale myLocale, current;
	/**
	 * Base folder Aicc on external storage; the XML file, the per-candidate image paths and
	 * storeImage output are all resolved below it.
	 */
	File SDCardRoot;

	TextView txtMan;
	/**
	 * Position of the last slash in the current image link, reused across loop iterations.
	 */
	int index = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.canidategrid);
		getActionBar().hide();
		txtMan = (TextView) findViewById(R.id.txtMan);
		txtMan.setText(getString(R.string.Election).toUpperCase());
		SDCardRoot = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Aicc/");
		listView = (ListView) findViewById(android.R.id.list);
		current = getResources().getConfiguration().locale;
		bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// Without extras id stays 0, so the first candidate group is shown.
			id = bundle.getInt("DESIGNATION_ID");
		}
		try {
			XMLDomParser parser = new XMLDomParser();
			// Reads Aicc/xmls/election; a missing file throws FileNotFoundException, which the
			// catch below turns into the same "no data" toast.
			InputStream is = new FileInputStream(
					SDCardRoot.getAbsolutePath() + "/xmls" + "/election");
			Document doc = parser.getDocument(is);
			// 0 lists candidate elements and 1 lists candidatm elements; both branches build their
			// models the same way.
			switch (id) {
			case 0:
				nl = doc.getElementsByTagName(NODE_CAN);
				listOrganistaion = new ArrayList<OrganizationModel>();
				for (int i = 0; i < nl.getLength(); i++) {
					Element e = (Element) nl.item(i);
					OrganizationModel candidateData = new OrganizationModel();
					candidateData
							.setCandidateNameEng(current.toString().equals(
									"hi") ? parser
									.getValue(e, NODE_NAME_HINDI) : parser
									.getValue(e, NODE_NAME));
					candidateData.setDesignationEng(current.toString().equals(
							"hi") ? parser.getValue(e, NODE_DESIGNATION_HINDI)
							: parser.getValue(e, NODE_DESIGNATION));
					candidateData.setPrimaryContact(parser.getValue(e,
							NODE_CONTACT));
					candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
					candidateData.setAddressEng(current.toString().equals("hi") ? parser
							.getValue(e, NODE_ADDRESS_HINDI) : parser.getValue(
							e, NODE_ADDRESS));
					candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
					imagePath = parser.getValue(e, NODE_IMAGE);
					// The image name keeps its leading slash: for a link ending in /photos/a.jpg,
					// index points at the slash before a.jpg, imageName is /a.jpg and the stored
					// path becomes .../Aicc/.OfficeBearer/a.jpg. The text "Not available", or a
					// link with no slash, yields "Not Available" instead.
					index = imagePath.lastIndexOf("/");
					imageName = (imagePath.equals("Not available") || index < 0) ? "Not Available"
							: imagePath
									.substring(index, imagePath.length());
					candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()
							+ "/.OfficeBearer" + imageName);
					listOrganistaion.add(candidateData);
				}
				break;
			case 1:
				nl = doc.getElementsByTagName(NODE_CANM);
				listOrganistaion = new ArrayList<OrganizationModel>();
				for (int i = 0; i < nl.getLength(); i++) {
					Element e = (Element) nl.item(i);
					OrganizationModel candidateData = new OrganizationModel();
					candidateData
							.setCandidateNameEng(current.toString().equals(
									"hi") ? parser
									.getValue(e, NODE_NAME_HINDI) : parser
									.getValue(e, NODE_NAME));
					candidateData.setDesignationEng(current.toString().equals(
							"hi") ? parser.getValue(e, NODE_DESIGNATION_HINDI)
							: parser.getValue(e, NODE_DESIGNATION));
					candidateData.setPrimaryContact(parser.getValue(e,
							NODE_CONTACT));
					candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
					candidateData.setAddressEng(current.toString().equals("hi") ? parser
							.getValue(e, NODE_ADDRESS_HINDI) : parser.getValue(
							e, NODE_ADDRESS));
					candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
					imagePath = parser.getValue(e, NODE_IMAGE);
					index = imagePath.lastIndexOf("/");
					imageName = (imagePath.equals("Not available") || index < 0) ? "Not Available"
							: imagePath
									.substring(index, imagePath.length());
					candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()
							+ "/.OfficeBearer" + imageName);
					listOrganistaion.add(candidateData);
				}
				break;
			}
			// When neither case ran the list is null, this check throws, and the catch shows the
			// same toast as an empty list.
			if (listOrganistaion.size() != 0) {
				gridAdapter = new GridAdapter(ElectionActivity.this,
						listOrganistaion);
				listView.setAdapter(gridAdapter);
				// Images are requested only after the adapter is attached to the list, since each
				// model is handed that adapter.
				for (OrganizationModel s : listOrganistaion) {
					s.loadImage(gridAdapter, this);
				}
			} else {
				Toast.makeText(
						ElectionActivity.this,
						"No Candidate Data Available, Please Try After Sometime",
						Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			// Any parse, I/O or runtime failure ends here with a stack trace and a toast; the list
			// is left without an adapter.
			e.printStackTrace();
			Toast.makeText(
					ElectionActivity.this,
					"No Candidate Data Available, Please Try After Sometime",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Locale and id are saved together so onRestoreInstanceState can relaunch the same list in
		// the same language.
		if (current != null) {

			String currentLocale = current.toString();
			outState.putString("selectedLocale", currentLocale);
			outState.putInt("DESIGNATION_ID", id);
		}

	}

	/**
	 * Click dispatcher keyed on view id; the social and share buttons each use a distinct request
	 * code from 121 to 125.
	 */
	public void myHandler(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			onBackPressed();
			break;

		case R.id.btnFAcebook:
			Intent intentFacebook = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://www.facebook.com/IndianNationalCongress"));
			startActivityForResult(intentFacebook, 121);
			break;

		case R.id.btnTwitter:
			Intent intentTwitter = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://twitter.com/INCIndia"));
			startActivityForResult(intentTwitter, 122);
			break;
		case R.id.btnGoogle:

			Intent intentGoogle = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://plus.google.com/100864090943507355812"));
			startActivityForResult(intentGoogle, 124);
			break;
		case R.id.btnYou:

			Intent intentYou = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.youtube.com/user/indiacongress"));
			startActivityForResult(intentYou, 123);
			break;
		case R.id.btnShare:
			Intent intentShare = new Intent(Intent.ACTION_SEND);
			intentShare.setType("text/plain");
			intentShare.putExtra(Intent.EXTRA_SUBJECT, "AICC");
			intentShare.putExtra(Intent.EXTRA_TEXT,
					"Share this app to everyone in your contact");
			startActivityForResult(Intent.createChooser(intentShare, "Share via"), 125);
			break;
		case R.id.btnEng:
			// Shadows the field with the live resource locale; the default locale is applied only
			// when that is currently "hi", otherwise the tap does nothing.
			Locale current = getResources().getConfiguration().locale;
			if (current.toString().equals("hi")) {
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				android.content.res.Configuration conf = res.getConfiguration();
				conf.locale = Locale.getDefault();
				res.updateConfiguration(conf, dm);
				// Restarting with the same DESIGNATION_ID makes onCreate reload resources and XML
				// fields for the new locale.
				Intent refresh = new Intent(this, ElectionActivity.class);
				refresh.putExtra("DESIGNATION_ID", id);
				startActivity(refresh);
				finish();
			}
			break;
		case R.id.btnHindi:
			// Hindi is applied and the screen restarted on every tap, even when Hindi is already
			// active.
			myLocale = new Locale("hi");
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			android.content.res.Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);
			Intent refresh = new Intent(this, ElectionActivity.class);
			refresh.putExtra("DESIGNATION_ID", id);
			startActivity(refresh);
			finish();

			break;
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// Anything saved other than "hi" resets resources to the default locale; either branch
			// then finishes and relaunches. The id sent along is the one onCreate already read
			// from the intent extras, because onCreate runs before this method.
			current = new Locale(
					savedInstanceState.getString("selectedLocale"));
			if (!current.toString().equals("hi")) {
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				android.content.res.Configuration conf = res.getConfiguration();
				conf.locale = Locale.getDefault();
				res.updateConfiguration(conf, dm);
				finish();
				Intent in = new Intent(this, ElectionActivity.class);
				in.putExtra("DESIGNATION_ID", id);
				startActivity(in);
			} else {
				myLocale = new Locale("hi");
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				android.content.res.Configuration conf = res.getConfiguration();
				conf.locale = myLocale;
				res.updateConfiguration(conf, dm);
				finish();
				Intent in = new Intent(this, ElectionActivity.class);
				in.putExtra("DESIGNATION_ID", id);
				startActivity(in);
			}

		}
	}

	/**
	 * Downloads and decodes an image on the calling thread; returns null for a null url or any
	 * connection or decode failure, since exceptions are swallowed.
	 */
	public Bitmap getBitmapImage(String url) {
		Bitmap img = null;
		if (url != null) {
			try {
				URL feedImage = new URL(url);
				HttpURLConnection conn = (HttpURLConnection) feedImage
						.openConnection();
				InputStream is = conn.getInputStream();
				img = BitmapFactory.decodeStream(is);
			} catch (Exception e) {
			}
		}

		return img;
	}

	/**
	 * Writes the bitmap as JPEG at quality 50 to Aicc/OfficeBearer/mname; returns true only after
	 * flush and close succeed, and false when the file cannot be opened or written.
	 */
	public boolean storeImage(Bitmap btm, String mname) {
		// get path to external storage (SD card)
		boolean val = false;
		FileOutputStream fileOutputStream = null;
		BufferedOutputStream bos = null;
		try {

			File temp = new File(SDCardRoot.getAbsolutePath() + "/OfficeBearer");
			if (!temp.exists()) {
				// mkdir creates only the last folder level, so when Aicc itself is absent opening
				// the stream fails and false is returned.
				temp.mkdir();
			}
			String filePath = temp.getAbsolutePath() + "/" + mname;
			fileOutputStream = new FileOutputStream(filePath);
			bos = new BufferedOutputStream(fileOutputStream);
			btm.compress(Bitmap.CompressFormat.JPEG, 50, bos);
			bos.flush();
			bos.close();
			val = true;
		} catch (FileNotFoundException e) {
			Log.w("TAG", "Error saving image file: " + e.getMessage());

		} catch (IOException e) {
			Log.w("TAG", "Error saving image file: " + e.getMessage());

		}
		return val;
	}

}
