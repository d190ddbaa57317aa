/*
 * Shows a list of office bearers read from an XML file on external storage, in English or Hindi.
 * onCreate reads the DESIGNATION_ID extra and opens Aicc/xmls/aicc under the external storage
 * root. It picks one candidate tag by that id and turns each matching element into an
 * OrganizationModel, taking name, designation and address from the Hindi tags when the current
 * locale is exactly "hi". The list goes to a GridAdapter on the ListView, and then each model gets
 * loadImage with that adapter. myHandler serves the buttons; the language buttons and
 * onRestoreInstanceState change the resource locale and replace this activity with a new one
 * carrying the same id, so the list is rebuilt from the file.
 */
package com.valbefen.org.in;

import android.app.ListActivity;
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

public class AiccActivity extends ListActivity {

	/**
	 * The ListView the layout supplies under android.R.id.list, as ListActivity expects; it gets
	 * the GridAdapter only when parsing yields at least one model.
	 */
	ListView listView;
	
	/**
	 * Aicc directory on external storage; both the XML file path and every local image path are
	 * built from its absolute path.
	 */
	File SDCardRoot;

	//candidate model for loading data from xml
	OrganizationModel organizationModel; 
	GridAdapter gridAdapter; //candidate adapter instance
	/**
	 * Built fresh by the case chosen in onCreate and handed whole to GridAdapter.
	 */
	ArrayList<OrganizationModel> listOrganistaion; //model class list instance
	
	/**
	 * Extras of the launching intent; null when started without extras, in which case id keeps its
	 * default 0.
	 */
	Bundle bundle;
	
	//node attributes
	static final String NODE_CAN = "candidate"; //organisational candidate node
	/**
	 * These tags and candidate above are picked by id in onCreate: 0 candidate, 1 candidatevp, 2
	 * candidatet, 3 candidateps, 4 candidategs, 5 candidates.
	 */
	static final String NODE_CANPS = "candidateps"; //organisational candidate node
	static final String NODE_CANVP = "candidatevp"; //organisational candidate node
	static final String NODE_CANT = "candidatet"; //organisational candidate node
	static final String NODE_CANGS = "candidategs"; //organisational candidate node
	static final String NODE_CANS = "candidates"; //organisational candidate node
	static final String ATTR_ID = "id"; //organisational attribute node
	/**
	 * Child tag names passed to parser.getValue; each localised field has an English tag and a
	 * Hindi twin ending in hindi, chosen by the locale test.
	 */
	static final String NODE_NAME = "name";
	static final String NODE_NAME_HINDI = "namehindi";
	static final String NODE_DESIGNATION = "designation";
	static final String NODE_DESIGNATION_HINDI = "designationhindi";
	static final String NODE_CONTACT = "contact";
	static final String NODE_EMAIL = "email";
	static final String NODE_ADDRESS = "address";
	static final String NODE_ADDRESS_HINDI = "addresshindi";
	/**
	 * The image value is stored as the link and also cut to its last path segment to name the
	 * local copy.
	 */
	static final String NODE_IMAGE = "image";
	static final String NODE_PRE = "President";
	static final String NODE_VICPRE = "vicepresident";
	static final String NODE_GS = "generalsecretary";
	static final String NODE_PS = "politicalsecretary";
	static final String NODE_S = "secretary";
	
	
	//variables taken for loading data and id
	NodeList nodeList;
	/**
	 * Selects which candidate tag is parsed; it is put into every restart intent and the saved
	 * state, so the same list returns after a language switch.
	 */
	int id;
	String department;
	

	//for internationalisation
	Locale myLocale; 
	/**
	 * Locale read from resources at creation; the language tests compare its toString with "hi"
	 * exactly, so a locale with a country part such as hi_IN takes the English branch.
	 */
	Locale current;
	TextView txtMan;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.canidategrid);
		getActionBar().hide();
		
		txtMan = (TextView)findViewById(R.id.txtMan);
		
		// toUpperCase with no argument uses the default locale; Devanagari has no case, so Hindi
		// text passes through unchanged.
		txtMan.setText(getString(R.string.Aicc).toUpperCase());
		
		// java.io.File drops the trailing slash, so appending "/xmls/aicc" later gives
		// Aicc/xmls/aicc under the storage root.
		SDCardRoot=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Aicc/");
		
		listView = (ListView) findViewById(android.R.id.list); //Listview instance
		// Read before parsing because every field choice in the loops depends on it.
		current=getResources().getConfiguration().locale; //current locale of the app
		
		bundle=getIntent().getExtras();
		if(bundle!=null) {
			// getInt returns 0 when the key is absent, so a missing extra also selects the
			// candidate tag.
			id=bundle.getInt("DESIGNATION_ID"); //id getting set for parsing the xml data
		}
		
		//parsing through xml file
		try {
					XMLDomParser parser = new XMLDomParser();
					// A missing file throws FileNotFoundException, which the catch below turns
					// into the no-data toast.
					InputStream in = new FileInputStream(SDCardRoot.getAbsolutePath()+"/xmls"+"/aicc");
					Document doc = parser.getDocument(in);

				// The cases differ only in the tag name; the loop bodies are the same, so any
				// change to how a model is filled must be made in all six.
				switch (id) {
					
					case 0:
					// getElementsByTagName matches the exact name anywhere in the document, so
					// candidate does not pick up candidatevp or the other tags.
					nodeList = doc.getElementsByTagName(NODE_CAN);
					listOrganistaion = new ArrayList<OrganizationModel>();
					for (int i = 0; i < nodeList.getLength(); i++) {
						Element e = (Element) nodeList.item(i);
						OrganizationModel candidateData = new OrganizationModel();

						// Hindi tag when the locale is exactly "hi", else English; either way the
						// value goes into the Eng setter, so the model holds whichever language is
						// shown.
						candidateData.setCandidateNameEng((current.toString()
								.equals("hi")) ? parser.getValue(e, NODE_NAME_HINDI)
								: parser.getValue(e, NODE_NAME));
						candidateData
								.setDesignationEng((current.toString().equals("hi")) ? parser
										.getValue(e, NODE_DESIGNATION_HINDI)
										: parser.getValue(e, NODE_DESIGNATION));
						// Contact and email have no Hindi variant and are read the same in both
						// languages.
						candidateData.setPrimaryContact(parser.getValue(e,
								NODE_CONTACT));
						candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
						candidateData.setAddressEng((current.toString()
								.equals("hi")) ? parser.getValue(e,
								NODE_ADDRESS_HINDI) : parser.getValue(e,
								NODE_ADDRESS));
						candidateData.setImageLink(parser
								.getValue(e, NODE_IMAGE));
						// Example: an image value pics/a.jpg gives index 4 and imageName /a.jpg,
						// so the local path is the root plus /.OfficeBearer/a.jpg.
						imagePath=parser.getValue(e, NODE_IMAGE);
						index=imagePath.lastIndexOf("/");
						// A value of exactly Not available, or one with no slash, yields Not
						// Available, giving a path ending in .OfficeBearerNot Available with no
						// separator.
						imageName=(imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
						// Local images are keyed by file name only, so two links with the same
						// last segment map to one local file.
						candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer"+imageName);
						listOrganistaion.add(candidateData);
					}
					break;
					
					
					case 1:
					nodeList = doc.getElementsByTagName(NODE_CANVP);
					listOrganistaion = new ArrayList<OrganizationModel>();
					for (int i = 0; i < nodeList.getLength(); i++) {
						Element e = (Element) nodeList.item(i);
						OrganizationModel candidateData = new OrganizationModel();

						candidateData.setCandidateNameEng((current.toString()
								.equals("hi")) ? parser.getValue(e, NODE_NAME_HINDI)
								: parser.getValue(e, NODE_NAME));
						candidateData
								.setDesignationEng((current.toString().equals("hi")) ? parser
										.getValue(e, NODE_DESIGNATION_HINDI)
										: parser.getValue(e, NODE_DESIGNATION));
						candidateData.setPrimaryContact(parser.getValue(e,
								NODE_CONTACT));
						candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
						candidateData.setAddressEng((current.toString()
								.equals("hi")) ? parser.getValue(e,
								NODE_ADDRESS_HINDI) : parser.getValue(e,
								NODE_ADDRESS));
						candidateData.setImageLink(parser
								.getValue(e, NODE_IMAGE));
						imagePath=parser.getValue(e, NODE_IMAGE);
						index=imagePath.lastIndexOf("/");
						imageName=(imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
						candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer"+imageName);
						listOrganistaion.add(candidateData);
					}
					break;
					
					
					
					
					case 2:
					nodeList = doc.getElementsByTagName(NODE_CANT);
					listOrganistaion = new ArrayList<OrganizationModel>();
					for (int i = 0; i < nodeList.getLength(); i++) {
						Element e = (Element) nodeList.item(i);
						OrganizationModel candidateData = new OrganizationModel();

						candidateData.setCandidateNameEng((current.toString()
								.equals("hi")) ? parser.getValue(e, NODE_NAME_HINDI)
								: parser.getValue(e, NODE_NAME));
						candidateData
								.setDesignationEng((current.toString().equals("hi")) ? parser
										.getValue(e, NODE_DESIGNATION_HINDI)
										: parser.getValue(e, NODE_DESIGNATION));
						candidateData.setPrimaryContact(parser.getValue(e,
								NODE_CONTACT));
						candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
						candidateData.setAddressEng((current.toString()
								.equals("hi")) ? parser.getValue(e,
								NODE_ADDRESS_HINDI) : parser.getValue(e,
								NODE_ADDRESS));
						candidateData.setImageLink(parser
								.getValue(e, NODE_IMAGE));
						imagePath=parser.getValue(e, NODE_IMAGE);
						index=imagePath.lastIndexOf("/");
						imageName=(imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
						candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer"+imageName);
						listOrganistaion.add(candidateData);
					}
					break;
				
					
					case 3:
					// Id 3 reads candidateps even though that constant is declared first; the id
					// follows the case labels, not declaration order.
					nodeList = doc.getElementsByTagName(NODE_CANPS);
					listOrganistaion = new ArrayList<OrganizationModel>();
					for (int i = 0; i < nodeList.getLength(); i++) {
						Element e = (Element) nodeList.item(i);
						OrganizationModel candidateData = new OrganizationModel();

						candidateData.setCandidateNameEng((current.toString()
								.equals("hi")) ? parser.getValue(e, NODE_NAME_HINDI)
								: parser.getValue(e, NODE_NAME));
						candidateData
								.setDesignationEng((current.toString().equals("hi")) ? parser
										.getValue(e, NODE_DESIGNATION_HINDI)
										: parser.getValue(e, NODE_DESIGNATION));
						candidateData.setPrimaryContact(parser.getValue(e,
								NODE_CONTACT));
						candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
						candidateData.setAddressEng((current.toString()
								.equals("hi")) ? parser.getValue(e,
								NODE_ADDRESS_HINDI) : parser.getValue(e,
								NODE_ADDRESS));
						candidateData.setImageLink(parser
								.getValue(e, NODE_IMAGE));
						imagePath=parser.getValue(e, NODE_IMAGE);
						index=imagePath.lastIndexOf("/");
						imageName=(imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
						candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer"+imageName);
						listOrganistaion.add(candidateData);
					}
					break;
				
					
					case 4:
					nodeList = doc.getElementsByTagName(NODE_CANGS);
					listOrganistaion = new ArrayList<OrganizationModel>();
					for (int i = 0; i < nodeList.getLength(); i++) {
						Element e = (Element) nodeList.item(i);
						OrganizationModel candidateData = new OrganizationModel();

						candidateData.setCandidateNameEng((current.toString()
								.equals("hi")) ? parser.getValue(e, NODE_NAME_HINDI)
								: parser.getValue(e, NODE_NAME));
						candidateData
								.setDesignationEng((current.toString().equals("hi")) ? parser
										.getValue(e, NODE_DESIGNATION_HINDI)
										: parser.getValue(e, NODE_DESIGNATION));
						candidateData.setPrimaryContact(parser.getValue(e,
								NODE_CONTACT));
						candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
						candidateData.setAddressEng((current.toString()
								.equals("hi")) ? parser.getValue(e,
								NODE_ADDRESS_HINDI) : parser.getValue(e,
								NODE_ADDRESS));
						candidateData.setImageLink(parser
								.getValue(e, NODE_IMAGE));
						imagePath=parser.getValue(e, NODE_IMAGE);
						index=imagePath.lastIndexOf("/");
						imageName=(imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
						candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer"+imageName);
						listOrganistaion.add(candidateData);
					}
					break;
				
					
					case 5:
					nodeList = doc.getElementsByTagName(NODE_CANS);
					listOrganistaion = new ArrayList<OrganizationModel>();
					for (int i = 0; i < nodeList.getLength(); i++) {
						Element e = (Element) nodeList.item(i);
						OrganizationModel candidateData = new OrganizationModel();

						candidateData.setCandidateNameEng((current.toString()
								.equals("hi")) ? parser.getValue(e, NODE_NAME_HINDI)
								: parser.getValue(e, NODE_NAME));
						candidateData
								.setDesignationEng((current.toString().equals("hi")) ? parser
										.getValue(e, NODE_DESIGNATION_HINDI)
										: parser.getValue(e, NODE_DESIGNATION));
						candidateData.setPrimaryContact(parser.getValue(e,
								NODE_CONTACT));
						candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
						candidateData.setAddressEng((current.toString()
								.equals("hi")) ? parser.getValue(e,
								NODE_ADDRESS_HINDI) : parser.getValue(e,
								NODE_ADDRESS));
						candidateData.setImageLink(parser
								.getValue(e, NODE_IMAGE));
						imagePath=parser.getValue(e, NODE_IMAGE);
						index=imagePath.lastIndexOf("/");
						imageName=(imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
						candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer"+imageName);
						listOrganistaion.add(candidateData);
					}
					break;

					// For any other id the list is never assigned, so the size call below throws
					// and the catch shows the toast.
					default:
					break;
				}
			// An empty match shows the same toast as a failure and leaves the list view without an
			// adapter.
			if(listOrganistaion.size()!=0) {
				
				gridAdapter = new GridAdapter(this, listOrganistaion); //gridapter instance 
				listView.setAdapter(gridAdapter);
		
				// Runs after setAdapter, so every model receives an adapter already bound to the
				// list.
				for (OrganizationModel s : listOrganistaion) {
					s.loadImage(gridAdapter, this);
				}
				
			} else {
				Toast.makeText(this, "No Candidate Data Available, Please Try After Sometime", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Any exception, from file opening, parsing or the loops, is printed and answered with
			// the same toast.
			e.printStackTrace();
			Toast.makeText(this, "No Candidate Data Available, Please Try After Sometime", Toast.LENGTH_SHORT).show();
		} 
	}
	
	/**
	 * Scratch fields shared by every loop iteration in onCreate; afterwards they hold only the
	 * last element's values.
	 */
	int index=0;
	Bitmap bitmap;
	String imagePath,imageName;
	
	
	//overriding the method for the back button, if activity doesn't need it, define blank method
	@Override
	public void onBackPressed() {
		// Default behaviour, which finishes the activity; the back button in myHandler routes here
		// as well.
		super.onBackPressed();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // current is set in onCreate, so this normally runs; the locale and id are saved together.
	    if(current != null) {
	        String currentLocale = current.toString();
	        outState.putString("selectedLocale", currentLocale);
	        outState.putInt("DESIGNATION_ID",id);
	    }
	}
	
	//for handling onClick event of back button, social media links, sharing and language switch
	public void myHandler(View v) {
		// Switches on the clicked view's id; ids without a case do nothing.
		switch (v.getId()) {
		
		
		case R.id.btnBack:
				onBackPressed();
			break;
		
		case R.id.btnFAcebook:
			// Each social button opens its page with ACTION_VIEW, each under its own request code
			// from 121 to 124.
			Intent intentFacebook = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://www.facebook.com/ExampleOrganization"));
			startActivityForResult(intentFacebook, 121);
			break;

		case R.id.btnTwitter:
			Intent intentTwitter = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://twitter.com/ExampleOrganization"));
			startActivityForResult(intentTwitter, 122);
			break;

		case R.id.btnGoogle:
			Intent intentGoogle = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://plus.google.com/000000000000000000000"));
			startActivityForResult(intentGoogle, 124);
			break;

		case R.id.btnYou:
			Intent intentYou = new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://www.youtube.com/user/exampleorganization"));
			startActivityForResult(intentYou, 123);
			break;

		case R.id.btnShare:
			
			// Share sends plain text with a fixed subject through the system chooser.
			Intent intentShare = new Intent(Intent.ACTION_SEND);
			intentShare.setType("text/plain");
			intentShare.putExtra(Intent.EXTRA_SUBJECT, "AICC");
			intentShare.putExtra(
					Intent.EXTRA_TEXT,
					"Share this app to everyone in your contact");                      
			startActivityForResult(Intent.createChooser(intentShare, "Share via"), 125);
			break;

		case R.id.btnEng:
			// This local variable shadows the field and reads the live configuration, not the
			// value saved at creation.
			Locale current = getResources().getConfiguration().locale;
			// Acts only while Hindi is active; otherwise pressing English does nothing.
			if (current.toString().equals("hi")) {
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				android.content.res.Configuration conf = res.getConfiguration();
				// Restores the default locale from Locale.getDefault rather than a fixed English
				// locale.
				conf.locale = Locale.getDefault();
				res.updateConfiguration(conf, dm);
				// A new instance with the same id is started and this one finished, so onCreate
				// parses the XML again in the new language.
				Intent refresh = new Intent(this, AiccActivity.class);
				refresh.putExtra("DESIGNATION_ID",id);
				startActivity(refresh);
				finish();
			}
			break;

		case R.id.btnHindi:
			
			// Runs even when Hindi is already active, and still restarts the screen.
			myLocale = new Locale("hi");
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			android.content.res.Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);
			Intent refresh = new Intent(this, AiccActivity.class);
			refresh.putExtra("DESIGNATION_ID",id);
			startActivity(refresh);
			finish();

			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	        super.onRestoreInstanceState(savedInstanceState);

	        if (savedInstanceState != null) {
	        	// Only whether the saved string equals "hi" decides the branch below.
	        	current = new Locale(savedInstanceState.getString("selectedLocale"));
	            
	        	// Any saved value other than hi resets to the default locale.
	        	if (!current.toString().equals("hi")) {
					Resources res = getResources();
					DisplayMetrics dm = res.getDisplayMetrics();
					android.content.res.Configuration conf = res.getConfiguration();
					conf.locale = Locale.getDefault();
					res.updateConfiguration(conf, dm);
					
					// Both branches finish this instance and start a new one with the current id,
					// so a restored state always leads to a fresh activity.
					finish();
					Intent in=new Intent(this,AiccActivity.class);
					in.putExtra("DESIGNATION_ID",id);
					startActivity(in);
			}
	        	else {
					myLocale = new Locale("hi");
					Resources res = getResources();
					DisplayMetrics dm = res.getDisplayMetrics();
					android.content.res.Configuration conf = res.getConfiguration();
					conf.locale = myLocale;
					res.updateConfiguration(conf, dm);
					finish();
					Intent in=new Intent(this,AiccActivity.class);
					in.putExtra("DESIGNATION_ID",id);
					startActivity(in);
	          }
	        }
	}
}
