/*
 * Shows a list of people read from an XML file on external storage, with a designation id from the
 * launching intent choosing which element tag to read. onCreate opens the file under the Aicc
 * folder and parses it. Each matching element becomes an OrganizationModel whose text comes from
 * English or Hindi child tags, depending on whether the resource locale string is exactly "hi".
 * The list feeds a GridAdapter on the ListView, and each model then loads its image against that
 * adapter. Buttons open social pages, share text, or switch the resource locale and restart the
 * activity with the same id, while the save and restore callbacks carry the locale and id across
 * recreation.
 */
package com.valbefen.org.in;

import android.app.Activity;
import android.content.Intent;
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

public class SevaDalActivity extends Activity{

	/**
	 * Holds the elements matched by the chosen tag; it is only used inside onCreate's switch.
	 */
	NodeList nodeList;
	ListView listView;
	/**
	 * Stays null when id is outside 0 to 4 or the file cannot be opened, which sends onCreate to
	 * the toast instead of the adapter.
	 */
	ArrayList<OrganizationModel> listOrganistaion;
	OrganizationModel organizationModel;
	GridAdapter gridAdapter;
	Bundle bundle;
	TextView txtMan;
	/**
	 * Folder <external storage>/Aicc; both the XML source path and each record's cached image path
	 * are built from it.
	 */
	File SDCardRoot;
	
	// ALL REQUIRED CANDIDATE XML TAGS..
	static final String ATTR_ID = "id";

	/**
	 * Child tag names read from each record element with parser.getValue.
	 */
	static final String NODE_NAME = "name";
	static final String NODE_CONTACT = "contact";
	static final String NODE_ADDRESS = "address";
	static final String NODE_DESIGNATION = "designation";
	static final String NODE_IMAGE = "image";

	/**
	 * Hindi counterparts, read instead of name, designation and address when the locale string is
	 * exactly "hi".
	 */
	static final String NODE_NAME_HINDI = "namehindi";
	static final String NODE_DESIGNATION_HINDI = "designationhindi";
	static final String NODE_ADDRESS_HINDI = "addresshindi";

	static final String NODE_EMAIL = "email";

	/**
	 * Record element tags; the switch in onCreate maps ids 0 to 4 onto candidateco, candidateo,
	 * candidateos, candidatecoo and candidatei.
	 */
	static final String NODE_CAN = "candidate";
	static final String NODE_CANC = "candidatecoo";
	static final String NODE_CANDCO = "candidateco";
	static final String NODE_CANI = "candidatei";
	static final String NODE_CANO = "candidateo";
	static final String NODE_CANOS = "candidateos";
	static final String NODE_GS = "generalsecretary";
	static final String NODE_PRE = "President";
	static final String NODE_PS = "politicalsecretary";
	static final String NODE_S = "secretary";
	static final String NODE_VICPRE = "vicepresident";
	
	//ALL REQUIRED LOCAL AND IMAGE VARIABLES..
		String department;
		String imagePath;
		/**
		 * id stays 0 when the intent has no extras, which selects case 0; index holds the last
		 * slash position of the most recent image path.
		 */
		int id, index = 0;;
		String imageName;
		Bitmap bitmap;
		Locale myLocale;
		/**
		 * The resource locale, captured in onCreate or rebuilt in onRestoreInstanceState; its
		 * toString is compared with "hi" for every language choice.
		 */
		Locale current;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.canidategrid);
			getActionBar().hide();
			
			txtMan = (TextView) findViewById(R.id.txtMan);
			txtMan.setText(getString(R.string.seva).toUpperCase());
			
			// A missing folder or file is not checked here; it surfaces as the exception from
			// FileInputStream below and leaves the list null.
			SDCardRoot = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/Aicc/");
			
			
			// ASSIGING LISTVIEW AND CARDLIST OBJECT
			listView = (ListView) findViewById(android.R.id.list);
			// Read before parsing because every text setter in the loops branches on it.
			current = getResources().getConfiguration().locale;
		
			//GETTING ID FOR DESIGNATION..
			bundle = getIntent().getExtras();
			// With no extras id keeps its default 0; a bundle without the key also gives 0 from
			// getInt.
			if (bundle != null)
				id = bundle.getInt("DESIGNATION_ID");
			
			//TRY TO READ ALL TAGS FROM XML FILE..
				try {
					XMLDomParser parser = new XMLDomParser();
					InputStream in_s = null;

					// The full source path is <root>/Aicc/xmls/seva, a file with no extension.
					in_s = new FileInputStream(SDCardRoot.getAbsolutePath()+"/xmls"+"/seva");

					Document doc = parser.getDocument(in_s);
				
					// Ids 0 to 4 choose the record tag, and the five cases differ only in that
					// tag, so a change to the field mapping must be made in each case. Any other
					// id reaches default and leaves the list null.
					switch (id) {
					case 0:
						nodeList = doc.getElementsByTagName(NODE_CANDCO);
						// The list is created before the loop, so if an exception is thrown part
						// way through, the records already added are still shown below.
						listOrganistaion = new ArrayList<OrganizationModel>();
						for (int i = 0; i < nodeList.getLength(); i++) {
							Element e = (Element) nodeList.item(i);
							OrganizationModel candidateData = new OrganizationModel();
							// The locale test is an exact string match, so a locale that prints as
							// hi_IN reads the English tags.
							candidateData.setCandidateNameEng(current.toString()
									.equals("hi") ? parser.getValue(e,
									NODE_NAME_HINDI) : parser
									.getValue(e, NODE_NAME));
							candidateData
									.setDesignationEng(current.toString().equals(
											"hi") ? parser.getValue(e,
											NODE_DESIGNATION_HINDI) : parser
											.getValue(e, NODE_DESIGNATION));
							// Contact and email have no Hindi variant and are read the same way in
							// both languages.
							candidateData.setPrimaryContact(parser.getValue(e,
									NODE_CONTACT));
							candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
							candidateData.setAddressEng(current.toString().equals(
									"hi") ? parser.getValue(e, NODE_ADDRESS_HINDI)
									: parser.getValue(e, NODE_ADDRESS));
							candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));

							// The same value as the image link, read again to derive the cached
							// file name.
							imagePath = parser.getValue(e, NODE_IMAGE);
							index = imagePath.lastIndexOf("/");
							// The image name keeps the leading slash from lastIndexOf, so
							// "…/img/a.jpg" gives "/a.jpg" and the local path becomes
							// "<root>/Aicc/.OfficeBearer/a.jpg". The text "Not
							// available", or a value with no slash, is mapped to "Not Available", which yields
							// ".OfficeBearerNot Available".
							imageName = (imagePath.equals("Not available") || index < 0) ? "Not Available"
									: imagePath.substring(index,
											imagePath.length());
							candidateData.setSdCardPath(SDCardRoot
									.getAbsolutePath() + "/.OfficeBearer" + imageName);

							listOrganistaion.add(candidateData);
						}
						break;
					// Cases 1 to 4 repeat case 0's field mapping and image path rule with a
					// different record tag.
					case 1:
						nodeList = doc
								.getElementsByTagName(NODE_CANO);
						listOrganistaion = new ArrayList<OrganizationModel>();
						for (int i = 0; i < nodeList.getLength(); i++) {
							Element e = (Element) nodeList.item(i);
							OrganizationModel candidateData = new OrganizationModel();
							candidateData.setCandidateNameEng(current.toString()
									.equals("hi") ? parser.getValue(e,
									NODE_NAME_HINDI) : parser
									.getValue(e, NODE_NAME));
							candidateData
									.setDesignationEng(current.toString().equals(
											"hi") ? parser.getValue(e,
											NODE_DESIGNATION_HINDI) : parser
											.getValue(e, NODE_DESIGNATION));
							candidateData.setPrimaryContact(parser.getValue(e,
									NODE_CONTACT));
							candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
							candidateData.setAddressEng(current.toString().equals(
									"hi") ? parser.getValue(e, NODE_ADDRESS_HINDI)
									: parser.getValue(e, NODE_ADDRESS));
							candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));

							imagePath = parser.getValue(e, NODE_IMAGE);
							index = imagePath.lastIndexOf("/");
							imageName = (imagePath.equals("Not available") || index < 0) ? "Not Available"
									: imagePath.substring(index,
											imagePath.length());
							candidateData.setSdCardPath(SDCardRoot
									.getAbsolutePath() + "/.OfficeBearer" + imageName);

							listOrganistaion.add(candidateData);
						}
						break;
					case 2:
						nodeList = doc
								.getElementsByTagName(NODE_CANOS);
						listOrganistaion = new ArrayList<OrganizationModel>();
						for (int i = 0; i < nodeList.getLength(); i++) {
							Element e = (Element) nodeList.item(i);
							OrganizationModel candidateData = new OrganizationModel();
							candidateData.setCandidateNameEng(current.toString()
									.equals("hi") ? parser.getValue(e,
									NODE_NAME_HINDI) : parser
									.getValue(e, NODE_NAME));
							candidateData
									.setDesignationEng(current.toString().equals(
											"hi") ? parser.getValue(e,
											NODE_DESIGNATION_HINDI) : parser
											.getValue(e, NODE_DESIGNATION));
							candidateData.setPrimaryContact(parser.getValue(e,
									NODE_CONTACT));
							candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
							candidateData.setAddressEng(current.toString().equals(
									"hi") ? parser.getValue(e, NODE_ADDRESS_HINDI)
									: parser.getValue(e, NODE_ADDRESS));
							candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));

							imagePath = parser.getValue(e, NODE_IMAGE);
							index = imagePath.lastIndexOf("/");
							imageName = (imagePath.equals("Not available") || index < 0) ? "Not Available"
									: imagePath.substring(index,
											imagePath.length());
							candidateData.setSdCardPath(SDCardRoot
									.getAbsolutePath() + "/.OfficeBearer" + imageName);

							listOrganistaion.add(candidateData);
						}
						break;
					case 3:
						nodeList = doc
								.getElementsByTagName(NODE_CANC);
						listOrganistaion = new ArrayList<OrganizationModel>();
						for (int i = 0; i < nodeList.getLength(); i++) {
							Element e = (Element) nodeList.item(i);
							OrganizationModel candidateData = new OrganizationModel();
							candidateData.setCandidateNameEng(current.toString()
									.equals("hi") ? parser.getValue(e,
									NODE_NAME_HINDI) : parser
									.getValue(e, NODE_NAME));
							candidateData
									.setDesignationEng(current.toString().equals(
											"hi") ? parser.getValue(e,
											NODE_DESIGNATION_HINDI) : parser
											.getValue(e, NODE_DESIGNATION));
							candidateData.setPrimaryContact(parser.getValue(e,
									NODE_CONTACT));
							candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
							candidateData.setAddressEng(current.toString().equals(
									"hi") ? parser.getValue(e, NODE_ADDRESS_HINDI)
									: parser.getValue(e, NODE_ADDRESS));
							candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));

							imagePath = parser.getValue(e, NODE_IMAGE);
							index = imagePath.lastIndexOf("/");
							imageName = (imagePath.equals("Not available") || index < 0) ? "Not Available"
									: imagePath.substring(index,
											imagePath.length());
							candidateData.setSdCardPath(SDCardRoot
									.getAbsolutePath() + "/.OfficeBearer" + imageName);

							listOrganistaion.add(candidateData);
						}
						break;
					case 4:
						nodeList = doc
								.getElementsByTagName(NODE_CANI);
						listOrganistaion = new ArrayList<OrganizationModel>();
						for (int i = 0; i < nodeList.getLength(); i++) {
							Element e = (Element) nodeList.item(i);
							OrganizationModel candidateData = new OrganizationModel();
							candidateData.setCandidateNameEng(current.toString()
									.equals("hi") ? parser.getValue(e,
									NODE_NAME_HINDI) : parser
									.getValue(e, NODE_NAME));
							candidateData
									.setDesignationEng(current.toString().equals(
											"hi") ? parser.getValue(e,
											NODE_DESIGNATION_HINDI) : parser
											.getValue(e, NODE_DESIGNATION));
							candidateData.setPrimaryContact(parser.getValue(e,
									NODE_CONTACT));
							candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
							candidateData.setAddressEng(current.toString().equals(
									"hi") ? parser.getValue(e, NODE_ADDRESS_HINDI)
									: parser.getValue(e, NODE_ADDRESS));
							candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));

							imagePath = parser.getValue(e, NODE_IMAGE);
							index = imagePath.lastIndexOf("/");
							imageName = (imagePath.equals("Not available") || index < 0) ? "Not Available"
									: imagePath.substring(index,
											imagePath.length());
							candidateData.setSdCardPath(SDCardRoot
									.getAbsolutePath() + "/.OfficeBearer" + imageName);

							listOrganistaion.add(candidateData);
						}
						break;
					default:
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// ADAPTER SET THE CADLIST TO LISTVIEW..
				if (listOrganistaion != null && listOrganistaion.size() != 0) {
					gridAdapter = new GridAdapter(this, listOrganistaion);
					listView.setAdapter(gridAdapter);

					// loadImage is called for each record only after setAdapter, passing the same
					// adapter the ListView is now using.
					for (OrganizationModel candidate : listOrganistaion) {
						candidate.loadImage(gridAdapter, this);
					}
				} else {
					Toast.makeText(this,
							"No Candidate Data Available, Please Try After Sometime",
							Toast.LENGTH_SHORT).show();
				}
			}

		//BACK PRESS DEFAULT & CUSTOM..
		@Override
		public void onBackPressed() {
			// Delegates to the default behaviour, which finishes this activity.
			super.onBackPressed();
		}

		//ANYCHANGES IN UI SAVE..
		@Override
		protected void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);

			// Both the locale and the id are saved only when current is set.
			if (current != null) {
				String currentLocale = current.toString();
				// saving the config values
				outState.putString("selectedLocale", currentLocale);
				outState.putInt("DESIGNATION_ID", id);
			}
		}
		
		//CLICK LISTENER..// LANGUAGE CALLING CLICK..
		public void myHandler(View v) {
			// Click handler for the screen's buttons; each case either starts another activity or
			// changes the resource locale and restarts this screen.
			switch (v.getId()) {
			case R.id.btnFAcebook:
				Intent intentFacebook = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://www.facebook.com/IndianNationalCongress"));
				// Each external launch uses its own request code, from 121 to 125.
				startActivityForResult(intentFacebook, 121);
				break;

			case R.id.btnTwitter:
				Intent intentTwitter = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://twitter.com/INCIndia"));
				startActivityForResult(intentTwitter, 122);
				break;
			case R.id.btnGoogle:
				Intent intentGoogle = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://plus.google.com/100864090943507355812"));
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
				startActivityForResult(
						Intent.createChooser(intentShare, "Share via"), 125);
				break;
			case R.id.btnEng:
				// This local shadows the field, so it reads the live resource locale rather than
				// the one captured in onCreate.
				Locale current = getResources().getConfiguration().locale;
				// Acts only when Hindi is active; in any other locale this button does nothing.
				if (current.toString().equals("hi")) {
					Resources res = getResources();
					DisplayMetrics dm = res.getDisplayMetrics();
					android.content.res.Configuration conf = res
							.getConfiguration();
					// Switches back to the process default locale rather than to a fixed English
					// one.
					conf.locale = Locale.getDefault();
					res.updateConfiguration(conf, dm);
					Intent refresh = new Intent(this, SevaDalActivity.class);
					// Passing id keeps the same designation list after the restart, and finish
					// removes the old instance so back does not return to it.
					refresh.putExtra("DESIGNATION_ID", id);
					startActivity(refresh);
					finish();
				}
				break;
			case R.id.btnHindi:
				// Unlike the English button, this always restarts the screen, even when Hindi is
				// already active.
				myLocale = new Locale("hi");
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				android.content.res.Configuration conf = res.getConfiguration();
				conf.locale = myLocale;
				res.updateConfiguration(conf, dm);
				Intent refresh = new Intent(this, SevaDalActivity.class);
				refresh.putExtra("DESIGNATION_ID", id);
				startActivity(refresh);
				finish();
				break;
			case R.id.btnBack:
				onBackPressed();
				break;
			}
		}
		
//CONFIGURATION CHANGE RESTOR..
@Override
protected void onRestoreInstanceState(Bundle savedInstanceState) {
	// Runs after onCreate, so the list has already been built once with the locale current at that
	// time.
	super.onRestoreInstanceState(savedInstanceState);

	if (savedInstanceState != null) {
		// Rebuilds current from the saved string; the branches below reapply that language and
		// restart the activity.
		current = new Locale(savedInstanceState.getString("selectedLocale"));
		if (!current.toString().equals("hi")) {
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			android.content.res.Configuration conf = res
					.getConfiguration();
			conf.locale = Locale.getDefault();
			res.updateConfiguration(conf, dm);
			// finish before startActivity still launches the new instance; id here is the value
			// onCreate read from the intent, not the one saved in the bundle.
			finish();
			Intent in = new Intent(this, SevaDalActivity.class);
			in.putExtra("DESIGNATION_ID",
					id);
			startActivity(in);

		} else {
			// Mirrors the Hindi button: it sets "hi", updates the resources and restarts with the
			// same id.
			myLocale = new Locale("hi");
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			android.content.res.Configuration conf = res
					.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);
			finish();
			Intent in = new Intent(this, SevaDalActivity.class);
			in.putExtra("DESIGNATION_ID",
					id);
			startActivity(in);
		}
	}
}
}
