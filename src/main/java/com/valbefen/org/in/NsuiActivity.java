/*
 * Shows a list of people read from an XML file on external storage, choosing which element tag to
 * read by the integer extra "DESIGNATION_ID" from the launching intent. onCreate parses the file
 * and builds one OrganizationModel per matching element. It fills the text fields in Hindi or the
 * default language depending on whether the current locale string equals "hi", then hands the list
 * to a GridAdapter on the ListView and asks each model to load its image. myHandler opens fixed
 * web pages or a share chooser, or it writes a new locale into the resources and relaunches this
 * activity with the same id. The locale string is saved with instance state and reapplied, with
 * another relaunch, when that state is restored.
 */
package com.valbefen.org.in;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valbefen.org.adapter.GridAdapter;
import com.valbefen.org.model.OrganizationModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NsuiActivity extends Activity {

	/**
	 * Tag names passed to getElementsByTagName; the id extra decides which of the tags starting
	 * with "cand" supplies the records.
	 */
	static final String NODE_CANS = "candidates";
	static final String NODE_CANGS = "candidategs";
	static final String NODE_CANVP = "candidatevp";
	static final String NODE_PRE = "President";
	static final String NODE_VICPRE = "vicepresident";
	static final String NODE_S = "secretary";
	static final String NODE_GS = "generalsecretary";
	static final String NODE_CAN = "candidate";

	/**
	 * Child tags read when the locale string is exactly "hi"; the unsuffixed tags below are read
	 * in every other locale.
	 */
	static final String NODE_NAME_HINDI = "namehindi";
	static final String NODE_DESIGNATION_HINDI = "designationhindi";
	static final String NODE_ADDRESS_HINDI = "addresshindi";
	
	static final String NODE_NAME = "name";
	static final String NODE_DESIGNATION = "designation";
	static final String NODE_ADDRESS = "address";
	
	/**
	 * These children have one tag each and are read the same way in both languages.
	 */
	static final String NODE_CONTACT = "contact";
	static final String NODE_EMAIL = "email";
	static final String NODE_IMAGE = "image";

	static final String ATTR_ID = "id";

	/**
	 * Set only when switching to Hindi; it is the locale written into the resources'
	 * configuration.
	 */
	Locale myLocale;
	/**
	 * Locale of the resources when onCreate ran, replaced by the saved one on restore; its
	 * toString() is compared with "hi" when picking child tags, and it is what onSaveInstanceState
	 * stores.
	 */
	Locale current;
	/**
	 * Chooses the tag: 0 to 3 each map to one tag. Without extras it stays at the default 0. Any
	 * other value leaves the list null, so the size check throws and the catch shows the same
	 * toast as an empty list.
	 */
	int id;
	Bundle bundle;
	File SDCardRoot;

	/**
	 * Replaced by a new list in whichever switch branch runs, then shared with the GridAdapter.
	 */
	ArrayList<OrganizationModel> listOrganistaion;

	OrganizationModel organizationModel;
	GridAdapter gridAdapter;
	Bitmap bitmap;

	ListView listView;
	NodeList nodeList;

	/**
	 * Scratch values overwritten for each parsed element; they only mean something within one loop
	 * pass.
	 */
	String imagePath, imageName, department;
	int index = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.canidategrid);
		getActionBar().hide();

		TextView txtMan = (TextView) findViewById(R.id.txtMan);

		txtMan.setText(getString(R.string.nsui).toUpperCase());

		// Base folder for both the XML source and the cached images, e.g. "<external
		// storage>/Aicc/xmls/nsui" and "<external storage>/Aicc/.OfficeBearer/x.jpg".
		SDCardRoot = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Aicc/");

		listView = (ListView) findViewById(android.R.id.list);

		// Read once here, so every language choice in the loops uses this value; a later change
		// shows only after the activity is recreated.
		current = getResources().getConfiguration().locale;

		bundle = getIntent().getExtras();

		if (bundle != null) {
			id = bundle.getInt("DESIGNATION_ID");
		}
		// Any exception thrown while opening, parsing or reading the file falls to the catch below
		// and ends in the same toast as an empty result.
		try {

			XMLDomParser xmlDomParser = new XMLDomParser();

			InputStream inputStream = new FileInputStream(SDCardRoot
					.getAbsolutePath()
					+ "/xmls"
					+ "/nsui");

			Document document = xmlDomParser.getDocument(inputStream);

			// All four cases run the same field mapping and differ only in the tag whose elements
			// they read.
			switch (id) {
			case 0:
				// getElementsByTagName matches descendants at any depth, in document order.
				nodeList = document
						.getElementsByTagName(NODE_CAN);
				listOrganistaion = new ArrayList<OrganizationModel>();
				for (int i = 0; i < nodeList.getLength(); i++) {

					Element element = (Element) nodeList.item(i);
					OrganizationModel candidateData = new OrganizationModel();

					// The setters ending in "Eng" also receive the Hindi text when the locale is
					// "hi", so the model holds one value per field in whichever language was
					// active.
					candidateData.setCandidateNameEng(current.toString().equals(
							"hi") ? xmlDomParser.getValue(element,
									NODE_NAME_HINDI) : xmlDomParser.getValue(
							element, NODE_NAME));

					candidateData
							.setDesignationEng(current.toString().equals("hi") ? xmlDomParser
									.getValue(element, NODE_DESIGNATION_HINDI)
									: xmlDomParser.getValue(element,
											NODE_DESIGNATION));

					candidateData.setPrimaryContact(xmlDomParser.getValue(
							element, NODE_CONTACT));

					candidateData.setEmail(xmlDomParser.getValue(element,
							NODE_EMAIL));
					
					candidateData.setAddressEng(current.toString().equals(
							"hi") ? xmlDomParser.getValue(element,
									NODE_ADDRESS_HINDI) : xmlDomParser.getValue(
							element, NODE_ADDRESS));

					candidateData.setImageLink(xmlDomParser.getValue(element,
							NODE_IMAGE));

					imagePath = xmlDomParser.getValue(element, NODE_IMAGE);
					// The index keeps the slash. For "img/x.jpg" it is 3, so imageName becomes
					// "/x.jpg". A path with no "/" gives -1 and is named like "Not available".
					index = imagePath.lastIndexOf("/");

					// The XML literal "Not available" and a path without "/" both become "Not
					// Available"; otherwise the kept slash lets the name be appended straight to
					// the folder.
					imageName = (imagePath.equals("Not available") || index < 0) ? "Not Available"
							: imagePath
									.substring(index, imagePath.length());

					// Example: image "img/x.jpg" under root "/sdcard/Aicc" gives
					// "/sdcard/Aicc/.OfficeBearer/x.jpg".
					candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()
							+ "/.OfficeBearer"
							+ imageName);
					listOrganistaion.add(candidateData);
				}
				break;

			case 1:
				// Same mapping as case 0, reading the tag with the "vp" suffix.
				nodeList = document
						.getElementsByTagName(NODE_CANVP);
				listOrganistaion = new ArrayList<OrganizationModel>();
				for (int i = 0; i < nodeList.getLength(); i++) {

					Element element = (Element) nodeList.item(i);
					OrganizationModel candidateData = new OrganizationModel();

					candidateData.setCandidateNameEng(current.toString().equals(
							"hi") ? xmlDomParser.getValue(element,
									NODE_NAME_HINDI) : xmlDomParser.getValue(
							element, NODE_NAME));

					candidateData
							.setDesignationEng(current.toString().equals("hi") ? xmlDomParser
									.getValue(element, NODE_DESIGNATION_HINDI)
									: xmlDomParser.getValue(element,
											NODE_DESIGNATION));

					candidateData.setPrimaryContact(xmlDomParser.getValue(
							element, NODE_CONTACT));

					candidateData.setEmail(xmlDomParser.getValue(element,
							NODE_EMAIL));
					
					candidateData.setAddressEng(current.toString().equals(
							"hi") ? xmlDomParser.getValue(element,
									NODE_ADDRESS_HINDI) : xmlDomParser.getValue(
							element, NODE_ADDRESS));

					candidateData.setImageLink(xmlDomParser.getValue(element,
							NODE_IMAGE));

					imagePath = xmlDomParser.getValue(element, NODE_IMAGE);
					index = imagePath.lastIndexOf("/");

					imageName = (imagePath.equals("Not available") || index < 0) ? "Not Available"
							: imagePath
									.substring(index, imagePath.length());

					candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()
							+ "/.OfficeBearer"
							+ imageName);
					listOrganistaion.add(candidateData);
				}
				break;

			case 2:
				// Same mapping as case 0, reading the tag with the "gs" suffix.
				nodeList = document
						.getElementsByTagName(NODE_CANGS);
				listOrganistaion = new ArrayList<OrganizationModel>();
				for (int i = 0; i < nodeList.getLength(); i++) {

					Element element = (Element) nodeList.item(i);
					OrganizationModel candidateData = new OrganizationModel();

					candidateData.setCandidateNameEng(current.toString().equals(
							"hi") ? xmlDomParser.getValue(element,
									NODE_NAME_HINDI) : xmlDomParser.getValue(
							element, NODE_NAME));

					candidateData
							.setDesignationEng(current.toString().equals("hi") ? xmlDomParser
									.getValue(element, NODE_DESIGNATION_HINDI)
									: xmlDomParser.getValue(element,
											NODE_DESIGNATION));

					candidateData.setPrimaryContact(xmlDomParser.getValue(
							element, NODE_CONTACT));

					candidateData.setEmail(xmlDomParser.getValue(element,
							NODE_EMAIL));
					
					candidateData.setAddressEng(current.toString().equals(
							"hi") ? xmlDomParser.getValue(element,
									NODE_ADDRESS_HINDI) : xmlDomParser.getValue(
							element, NODE_ADDRESS));

					candidateData.setImageLink(xmlDomParser.getValue(element,
							NODE_IMAGE));

					imagePath = xmlDomParser.getValue(element, NODE_IMAGE);
					index = imagePath.lastIndexOf("/");

					imageName = (imagePath.equals("Not available") || index < 0) ? "Not Available"
							: imagePath
									.substring(index, imagePath.length());

					candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()
							+ "/.OfficeBearer"
							+ imageName);
					listOrganistaion.add(candidateData);
				}
				break;

			case 3:
				// Same mapping as case 0, reading the plural "candidates" tag.
				nodeList = document.getElementsByTagName(NODE_CANS);
				listOrganistaion = new ArrayList<OrganizationModel>();
				for (int i = 0; i < nodeList.getLength(); i++) {

					Element element = (Element) nodeList.item(i);
					OrganizationModel candidateData = new OrganizationModel();

					candidateData.setCandidateNameEng(current.toString().equals(
							"hi") ? xmlDomParser.getValue(element,
									NODE_NAME_HINDI) : xmlDomParser.getValue(
							element, NODE_NAME));

					candidateData
							.setDesignationEng(current.toString().equals("hi") ? xmlDomParser
									.getValue(element, NODE_DESIGNATION_HINDI)
									: xmlDomParser.getValue(element,
											NODE_DESIGNATION));

					candidateData.setPrimaryContact(xmlDomParser.getValue(
							element, NODE_CONTACT));

					candidateData.setEmail(xmlDomParser.getValue(element,
							NODE_EMAIL));
					
					candidateData.setAddressEng(current.toString().equals(
							"hi") ? xmlDomParser.getValue(element,
									NODE_ADDRESS_HINDI) : xmlDomParser.getValue(
							element, NODE_ADDRESS));

					candidateData.setImageLink(xmlDomParser.getValue(element,
							NODE_IMAGE));

					imagePath = xmlDomParser.getValue(element, NODE_IMAGE);
					index = imagePath.lastIndexOf("/");

					imageName = (imagePath.equals("Not available") || index < 0) ? "Not Available"
							: imagePath
									.substring(index, imagePath.length());

					candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()
							+ "/.OfficeBearer"
							+ imageName);
					listOrganistaion.add(candidateData);
				}
				break;

			default:
				break;
			}
			
			// With no records no adapter is set, and only the toast is shown.
			if (listOrganistaion.size() != 0) {
				gridAdapter = new GridAdapter(this, listOrganistaion);
				listView.setAdapter(gridAdapter);
				// Each model is given the adapter already attached to the ListView, together with
				// this activity.
				for (OrganizationModel organizationModel : listOrganistaion) {
					organizationModel.loadImage(gridAdapter, this);
				}

			} else {
				Toast.makeText(
						this,
						"No Candidate Data Available, Please Try After Sometime",
						Toast.LENGTH_SHORT).show();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(
					this,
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
		// Stored under "selectedLocale", the key onRestoreInstanceState reads back.
		super.onSaveInstanceState(outState);
		if (current != null) {
			String currentLocale = current.toString();
			outState.putString("selectedLocale", currentLocale);
		}
	}

	/**
	 * Takes the clicked view and dispatches on its id; ids not listed fall through and do nothing.
	 */
	public void myHandler(View view) {

		switch (view.getId()) {
		case R.id.btnBack:
			onBackPressed();
			break;
		case R.id.btnFAcebook:

			// Each link opens in whatever app handles ACTION_VIEW for that address.
			Intent intentFacebook = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage"));
			startActivityForResult(intentFacebook, 121);
			break;

		case R.id.btnTwitter:
			Intent intentTwitter = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleAccount"));
			startActivityForResult(intentTwitter, 122);
			break;
			
		case R.id.btnGoogle:
			Intent intentGoogle = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/000000000000000000000"));
			startActivityForResult(intentGoogle, 124);
			break;

		case R.id.btnYou:
			Intent intentYou = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/user/examplechannel"));
			startActivityForResult(intentYou, 123);
			break;
			
		case R.id.btnShare:
			// Plain-text send wrapped in a chooser, so the user picks the target app every time.
			Intent intentShare = new Intent(Intent.ACTION_SEND);
			intentShare.setType("text/plain");
			intentShare.putExtra(Intent.EXTRA_SUBJECT, "AICC");
			intentShare.putExtra(Intent.EXTRA_TEXT, "Share this app to everyone in your contact");
			intentShare = Intent.createChooser(intentShare, "Share via");
			startActivityForResult(intentShare, 125);
			break;

		case R.id.btnEng:
			// This local hides the field, so the check uses the live configuration rather than the
			// value read in onCreate.
			Locale current = getResources().getConfiguration().locale;
			// Acts only while Hindi is active; in any other locale the button does nothing.
			if (current.toString().equals("hi")) {
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = Locale.getDefault();
				res.updateConfiguration(conf, dm);

				// The relaunch intent carries the id, so the new instance shows the same list.
				Intent refresh = new Intent(this, NsuiActivity.class);
				refresh.putExtra("DESIGNATION_ID", id);
				// Calling finish() after starting the new instance replaces this screen, and the
				// new onCreate rereads the locale.
				startActivity(refresh);
				finish();
			}
			break;

		case R.id.btnHindi:
			// Unlike the English button, this runs even when Hindi is already set and relaunches
			// anyway.
			myLocale = new Locale("hi");
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			// The change is made on the resources' configuration.
			Configuration config = res.getConfiguration();
			config.locale = myLocale;
			res.updateConfiguration(config, dm);

			Intent refresh = new Intent(this, NsuiActivity.class);
			refresh.putExtra("DESIGNATION_ID", id);
			startActivity(refresh);
			finish();
			break;

		}
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// onRestoreInstanceState runs after onCreate, so id already holds the intent's value and
		// is carried into the relaunch.
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// new Locale takes the whole saved string as the language, so a saved "hi" compares
			// equal again below.
			current = new Locale(savedInstanceState.getString("selectedLocale"));
			// Any saved locale other than "hi" resets the resources to Locale.getDefault() rather
			// than to the saved tag.
			if (!current.toString().equals("hi")) {
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = Locale.getDefault();
				res.updateConfiguration(conf, dm);

				// Both branches finish this instance and start a fresh one, so the layout and
				// parsed text are rebuilt under the new configuration.
				finish();
				Intent in = new Intent(NsuiActivity.this, NsuiActivity.class);
				in.putExtra("DESIGNATION_ID", id);
				startActivity(in);
			} else {
				myLocale = new Locale("hi");
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration config = res.getConfiguration();
				config.locale = myLocale;
				res.updateConfiguration(config, dm);
				finish();
				Intent in = new Intent(NsuiActivity.this, NsuiActivity.class);
				in.putExtra("DESIGNATION_ID", id);
				startActivity(in);
			}

		}
	}
}
