/*
 * Shows a candidate list, titled with the youth string, read from an XML file on external storage
 * for the post picked by the DESIGNATION_ID extra. onCreate parses the file and turns each
 * matching element into an OrganizationModel, using Hindi or English text according to the current
 * locale. It then hands the list to a GridAdapter and asks each model to load its image. The
 * button handler opens web pages, shares the app or switches the language. Switching, like
 * restoring saved state, finishes this instance and starts a fresh one with the same id, so
 * onCreate rebuilds everything in the new language.
 */
package com.valbefen.org.in;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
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

/*
 * Candidate List Activity
 * 
 * */

public class YouthActivity extends Activity {
	GridAdapter gridAdapter;
	int id;
	/**
	 * current is the locale read once in onCreate, and every field choice compares its toString()
	 * with exactly "hi", so a locale such as hi_IN (toString "hi_IN") gets the English fields;
	 * myLocale is only set when switching to Hindi.
	 */
	Locale current, myLocale;
	ArrayList<OrganizationModel> listOrganistaion;
	OrganizationModel organizationModel;
	NodeList nodeList;
	Bundle bundle;
	TextView txtMan;
	/**
	 * The first four tags are the element names collected for ids 0 to 3 in the switch in
	 * onCreate; the others used there are child tags read from each element, with Hindi variants
	 * only for name, designation and address.
	 */
	static final String NODE_CAN  				= "candidate";
	static final String NODE_CANVP				= "candidatevp";
	static final String NODE_CANGS				= "candidategs";
	static final String NODE_CANS				= "candidates";
	static final String NODE_PRE 				= "President";
	static final String NODE_VICPRE				= "vicepresident";
	static final String NODE_GS 				= "generalsecretary";
	static final String NODE_S					= "secretary";
	static final String NODE_ADDRESS_HINDI		= "addresshindi";
	static final String NODE_NAME 				= "name";
	static final String NODE_NAME_HINDI 		= "namehindi";
	static final String NODE_DESIGNATION		= "designation";
	static final String NODE_DESIGNATION_HINDI	= "designationhindi";
	static final String NODE_CONTACT			= "contact";
	static final String NODE_EMAIL				= "email";
	static final String NODE_ADDRESS			= "address";
	static final String NODE_IMAGE				= "image";
	static final String ATTR_ID 				= "id";
	/**
	 * Root folder on external storage, set in onCreate; both the XML file and every candidate's
	 * image path are built under it.
	 */
	File SDCardRoot;
	ListView listView;
	String imagePath;
	String imageName;
	/**
	 * index, imagePath and imageName are scratch values overwritten for each element in the parse
	 * loops.
	 */
	int index=0;
	String department;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.canidategrid);
		getActionBar().hide();
		txtMan=(TextView) findViewById(R.id.txtMan);
		txtMan.setText( getString(R.string.youth).toUpperCase());
		// java.io.File drops the trailing separator, so getAbsolutePath() later yields .../Aicc
		// and each suffix added to it supplies its own leading slash.
		SDCardRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Aicc/");
		
		 // Getting reference to listview
		listView = (ListView)findViewById(android.R.id.list);
		
		current =getResources().getConfiguration().locale; 
		// Designation id setter getting from bundle
		bundle = getIntent().getExtras();
		// Without extras id keeps its default 0, so the plain candidate tag is listed; a bundle
		// lacking the key also gives 0 from getInt.
		if (bundle != null) {
			id = bundle.getInt("DESIGNATION_ID");
		}
		// Putting try catch exception and catch if any exception in the xml or in any scenario 
		try {

			XMLDomParser parser = new XMLDomParser();
			// The data file is xmls/aiyc under the root folder.
			InputStream inputStream = new FileInputStream(
					new File(SDCardRoot.getAbsolutePath()+"/xmls"+"/aiyc"));
			Document document = parser.getDocument(inputStream);

			// The cases differ only in the tag they collect, so a change to how a model is filled
			// must be made in all four. For an id other than 0 to 3 no list is created on a fresh
			// instance, so the size check after the switch throws and the catch shows its message.
			switch (id) {

			case 0:
				nodeList = document.getElementsByTagName(NODE_CAN);
				listOrganistaion = new ArrayList<OrganizationModel>();

				for (int i = 0; i < nodeList.getLength(); i++) {
					Element element = (Element) nodeList.item(i);

					OrganizationModel organizationModel = new OrganizationModel();

					// Name, designation and address take the Hindi child when the locale string is
					// exactly "hi" and the English one otherwise, yet both go into the ...Eng
					// setters; contact, email and image are the same in either language.
					organizationModel.setCandidateNameEng(current.toString().equals("hi")? parser.getValue(element, NODE_NAME_HINDI) : parser.getValue(element, NODE_NAME));
					organizationModel.setDesignationEng(current.toString().equals("hi")? parser.getValue(element, NODE_DESIGNATION_HINDI) : parser.getValue(element, NODE_DESIGNATION));
					organizationModel.setPrimaryContact(parser.getValue(element, NODE_CONTACT));
					organizationModel.setEmail(parser.getValue(element, NODE_EMAIL));
					organizationModel.setAddressEng(current.toString().equals("hi")? parser.getValue(element, NODE_ADDRESS_HINDI) : parser.getValue(element, NODE_ADDRESS));
					organizationModel.setImageLink(parser.getValue(element, NODE_IMAGE));

					imagePath = parser.getValue(element, NODE_IMAGE);

					// An image value with no "/" (index -1) is named like "Not available".
					index = imagePath.lastIndexOf("/");

					// Example: an image value "img/people/a12.jpg" has its last slash at 10, so
					// imageName is "/a12.jpg", keeping the slash. The fallback name is spelled
					// "Not Available", with a capital A, unlike the value it tests for.
					imageName=(imagePath.equals("Not available") || index < 0)? "Not Available":imagePath.substring(index,	imagePath.length());

					// With the example above the path becomes <root>/.OfficeBearer/a12.jpg; the
					// fallback has no slash, so it becomes <root>/.OfficeBearerNot Available.
					organizationModel.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer"+imageName);
						
					listOrganistaion.add(organizationModel);
				}
				break;
				
			case 1:
				nodeList = document.getElementsByTagName(NODE_CANVP);
				listOrganistaion = new ArrayList<OrganizationModel>();

				for (int i = 0; i < nodeList.getLength(); i++) {
					Element element = (Element) nodeList.item(i);

					OrganizationModel organizationModel = new OrganizationModel();
					organizationModel.setCandidateNameEng(current.toString().equals("hi")? parser.getValue(element, NODE_NAME_HINDI) : parser.getValue(element, NODE_NAME));
					organizationModel.setDesignationEng(current.toString().equals("hi")? parser.getValue(element, NODE_DESIGNATION_HINDI) : parser.getValue(element, NODE_DESIGNATION));
					organizationModel.setPrimaryContact(parser.getValue(element, NODE_CONTACT));
					organizationModel.setEmail(parser.getValue(element, NODE_EMAIL));
					organizationModel.setAddressEng(current.toString().equals("hi")? parser.getValue(element, NODE_ADDRESS_HINDI) : parser.getValue(element, NODE_ADDRESS));
					organizationModel.setImageLink(parser.getValue(element, NODE_IMAGE));

					imagePath = parser.getValue(element, NODE_IMAGE);

					index = imagePath.lastIndexOf("/");

					imageName=(imagePath.equals("Not available") || index < 0)? "Not Available":imagePath.substring(index,	imagePath.length());

					organizationModel.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer"+imageName);
					listOrganistaion.add(organizationModel);
				}
				break;
				
			case 2:
				nodeList = document.getElementsByTagName(NODE_CANGS);
				listOrganistaion = new ArrayList<OrganizationModel>();

				for (int i = 0; i < nodeList.getLength(); i++) {
					Element element = (Element) nodeList.item(i);

					OrganizationModel organizationModel = new OrganizationModel();
					organizationModel.setCandidateNameEng(current.toString().equals("hi")? parser.getValue(element, NODE_NAME_HINDI) : parser.getValue(element, NODE_NAME));
					organizationModel.setDesignationEng(current.toString().equals("hi")? parser.getValue(element, NODE_DESIGNATION_HINDI) : parser.getValue(element, NODE_DESIGNATION));
					organizationModel.setPrimaryContact(parser.getValue(element, NODE_CONTACT));
					organizationModel.setEmail(parser.getValue(element, NODE_EMAIL));
					organizationModel.setAddressEng(current.toString().equals("hi")? parser.getValue(element, NODE_ADDRESS_HINDI) : parser.getValue(element, NODE_ADDRESS));
					organizationModel.setImageLink(parser.getValue(element, NODE_IMAGE));

					imagePath = parser.getValue(element, NODE_IMAGE);

					index = imagePath.lastIndexOf("/");

					imageName=(imagePath.equals("Not available") || index < 0)? "Not Available":imagePath.substring(index,	imagePath.length());
					organizationModel.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer"+imageName);

					listOrganistaion.add(organizationModel);
				}
				break;
				
			case 3:
				nodeList = document.getElementsByTagName(NODE_CANS);
				listOrganistaion = new ArrayList<OrganizationModel>();

				for (int i = 0; i < nodeList.getLength(); i++) {
					Element element = (Element) nodeList.item(i);

					OrganizationModel organizationModel = new OrganizationModel();
					organizationModel.setCandidateNameEng(current.toString().equals("hi")? parser.getValue(element, NODE_NAME_HINDI) : parser.getValue(element, NODE_NAME));
					organizationModel.setDesignationEng(current.toString().equals("hi")? parser.getValue(element, NODE_DESIGNATION_HINDI) : parser.getValue(element, NODE_DESIGNATION));
					organizationModel.setPrimaryContact(parser.getValue(element, NODE_CONTACT));
					organizationModel.setEmail(parser.getValue(element, NODE_EMAIL));
					organizationModel.setAddressEng(current.toString().equals("hi")? parser.getValue(element, NODE_ADDRESS_HINDI) : parser.getValue(element, NODE_ADDRESS));
					organizationModel.setImageLink(parser.getValue(element, NODE_IMAGE));

					imagePath = parser.getValue(element, NODE_IMAGE);

					index = imagePath.lastIndexOf("/");

					imageName=(imagePath.equals("Not available") || index < 0)? "Not Available":imagePath.substring(index,	imagePath.length());

					organizationModel.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer"+imageName);
					listOrganistaion.add(organizationModel);
				}
				break;
			}
			// The adapter is created and attached before any image load because each model's
			// loadImage call receives it; an empty list shows the same toast as a failure.
			if(listOrganistaion.size()!=0){
				gridAdapter = new GridAdapter(this, listOrganistaion);
				listView.setAdapter(gridAdapter);
				
				for (OrganizationModel s : listOrganistaion) {
					// By the time these calls start, the adapter already holds the whole list and
					// is set on the ListView.
					s.loadImage(gridAdapter, YouthActivity.this);
				}
			}
			else 
				Toast.makeText(YouthActivity.this, "No Candidate Data Available, Please Try After Sometime", Toast.LENGTH_SHORT).show();
			
		} catch (Exception ex) {
			// Any failure here, including a missing file or bad XML, leaves the list blank and says
			// so, as an empty list does.
			ex.printStackTrace();
			Toast.makeText(YouthActivity.this, "No Candidate Data Available, Please Try After Sometime", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Only delegates to Activity, so btnBack behaves like the system back key.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	// SavedInstance for rotate the screen and also for language change
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The saved locale string is what onRestoreInstanceState reads back to decide which
		// language to reapply.
		if (current != null) {
			String currentLocale = current.toString();
			outState.putString("selectedLocale", currentLocale);
			// The id field holds the launch extra, 0 when the intent carried none.
			outState.putInt("DESIGNATION_ID", id);
		}
	}

	/**
	 * Click handler that branches on the clicked view's id; ids not listed fall to default and do
	 * nothing. Each social button opens one fixed web address with ACTION_VIEW.
	 */
	public void myHandler(View v) {

		switch (v.getId()) {

		case R.id.btnBack:
			onBackPressed();

			break;

		case R.id.btnFAcebook:
			// Facebook
			Intent intentFacebook = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/IndianNationalCongress"));
			startActivityForResult(intentFacebook, 121);
			break;

		case R.id.btnTwitter:
			// Twitter
			Intent intentTwitter = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/INCIndia"));
			startActivityForResult(intentTwitter, 122);
			break;

		case R.id.btnGoogle:
			// Google+
			Intent intentGoogle = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/100864090943507355812"));
			startActivityForResult(intentGoogle, 124);
			break;

		case R.id.btnYou:
			// You Tube
			Intent intentYou = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.youtube.com/user/indiacongress"));
			startActivityForResult(intentYou, 123);
			break;

		case R.id.btnShare:
			// Share the App
			Intent intentShare = new Intent(Intent.ACTION_SEND);
			intentShare.setType("text/plain");// set the type of the content
			intentShare.putExtra(Intent.EXTRA_SUBJECT, "AICC");
			intentShare.putExtra(Intent.EXTRA_TEXT,	"Share this app to everyone in your contact");

			// Wrapping the intent in a chooser makes the system list the apps that handle
			// text/plain each time rather than using a remembered default.
			startActivityForResult(Intent.createChooser(intentShare, "Share via"), 125);

			break;

		case R.id.btnEng:
			// Language converting
			Locale current = getResources().getConfiguration().locale; 
			// This local current shadows the field and reads the live configuration. The switch
			// back is applied only when the live locale is exactly "hi", so pressing the button in
			// any other locale does nothing.
			if (current.toString().equals("hi")) {
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				// The new locale is the JVM default from Locale.getDefault(), not a fixed English
				// locale.
				conf.locale = Locale.getDefault();
				res.updateConfiguration(conf, dm);
				// Relaunching with the same DESIGNATION_ID and finishing this instance makes
				// onCreate run again, which is where the title and list are read in the new
				// locale; without it the screen would keep its old text.
				Intent refresh = new Intent(this, YouthActivity.class);
				refresh.putExtra("DESIGNATION_ID", id);
				startActivity(refresh);
				finish();
			}
			break;

		case R.id.btnHindi:
			// Language converting
			myLocale = new Locale("hi");
			// Unlike btnEng, this branch has no check and relaunches even when Hindi is already
			// active.
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration config = res.getConfiguration();
			config.locale = myLocale;
			res.updateConfiguration(config, dm);
			Intent refresh = new Intent(this, YouthActivity.class);
			refresh.putExtra("DESIGNATION_ID", id);
			startActivity(refresh);
			finish();
			break;

		default:
			break;
		}

	}
	
	/**
	 * Runs on recreation, after onCreate has already built the list. Both branches reapply the
	 * saved language, finish this instance and start a fresh one carrying the current id, so a
	 * restore with saved state always ends in a relaunch.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			current = new Locale(savedInstanceState.getString("selectedLocale"));
			
			// Any saved locale other than exactly "hi", including hi_IN, resets to
			// Locale.getDefault(); only "hi" reapplies Hindi.
			if (!current.toString().equals("hi")) {
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = Locale.getDefault();
				res.updateConfiguration(conf, dm);

			 	finish();
				Intent in=new Intent(YouthActivity.this,YouthActivity.class);
				// The id field keeps the original DESIGNATION_ID for the recreated instance.
				in.putExtra("DESIGNATION_ID",id);
				startActivity(in);
				
				
			} else {
				myLocale = new Locale("hi");
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration config = res.getConfiguration();
				config.locale = myLocale;
				res.updateConfiguration(config, dm);
				
				finish();
				Intent in=new Intent(YouthActivity.this,YouthActivity.class);
				in.putExtra("DESIGNATION_ID",id);
				startActivity(in);
			}
		}
	}

}
