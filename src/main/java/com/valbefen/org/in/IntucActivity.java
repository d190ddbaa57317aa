/*
 * Reads an XML file of office bearers from external storage, picks one of three element groups by
 * the DESIGNATION_ID extra, and shows one OrganizationModel per element in a list through
 * GridAdapter. Text fields come from the Hindi child elements when the current locale string is
 * "hi" and from the English ones otherwise. myHandler serves the layout's buttons: going back,
 * opening outside web pages, sharing, and switching language by updating the resource
 * configuration and restarting this activity with the same DESIGNATION_ID. The saved-state methods
 * carry the locale string and id across recreation, and on restore the activity reapplies the
 * locale and starts itself again.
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

public class IntucActivity extends Activity{

	TextView txtMan;
	GridAdapter gridAdapter;
	File SDCardRoot;
	ListView listView;
	/**
	 * Rebuilt from scratch by whichever switch case runs, so a restart never keeps entries from an
	 * earlier load.
	 */
	ArrayList<OrganizationModel> listOrganistaion;
	Bitmap bitmap;
	Locale myLocale;
	Locale current;
	
	static final String NODE_NAME = "name";
	static final String NODE_DESIGNATION= "designation";
	static final String NODE_ADDRESS = "address";
	static final String NODE_CONTACT = "contact";
	static final String NODE_EMAIL = "email";
	/**
	 * Selects the element group: 0 reads "candidate", 1 reads "candidategs", 2 reads "candidatet".
	 */
	int id;
	Bundle bundle;
	
	static final String NODE_CAN = "candidate";
	static final String NODE_PRE = "President";
	NodeList nodeList;
	OrganizationModel organizationModel;
	static final String NODE_IMAGE = "image";
	String imagePath;
	
	static final String ATTR_ID = "id";
	
	static final String NODE_NAME_HINDI = "namehindi";
	static final String NODE_DESIGNATION_HINDI = "designationhindi";
	static final String NODE_ADDRESS_HINDI = "addresshindi";

	static final String NODE_GS = "generalsecretary";
	static final String NODE_CANGS = "candidategs";
	String imageName;
	/**
	 * Scratch position of the last slash in the current image path, shared by all three loops.
	 */
	int index = 0;
	
	static final String NODE_CANT = "candidatet";
	
	String department;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.canidategrid);
		getActionBar().hide();
		
		 txtMan = (TextView) findViewById(R.id.txtMan);
		 txtMan.setText(getString(R.string.Intuc).toUpperCase());
		 SDCardRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Aicc/");

		listView = (ListView) findViewById(android.R.id.list);

	    // Captured once, so every "hi" check in onCreate uses the locale at creation; a value with
	    // a region, such as "hi_IN", does not match and English fields are used.
	    current = getResources().getConfiguration().locale;
		
		bundle = getIntent().getExtras();
		
		if(bundle != null){
			// getInt returns 0 when the key is absent, so a plain launch with extras but no id
			// shows the first group.
			id = bundle.getInt("DESIGNATION_ID");
		}
		
		 try {
			 XMLDomParser parser = new XMLDomParser();
			 // Opens <external storage>/Aicc/xmls/intuc; if the file is missing the constructor
			 // throws and the catch block below shows the "no data" toast.
			 InputStream fis = new FileInputStream(SDCardRoot.getAbsolutePath() + "/xmls"+ "/" + "intuc");
			 Document doc = parser.getDocument(fis);
			 
			 switch(id){
			 case 0://President
				 
				 nodeList = doc.getElementsByTagName(NODE_CAN);
					listOrganistaion = new ArrayList<OrganizationModel>();
					for (int i = 0; i < nodeList.getLength(); i++) {
						Element e = (Element) nodeList.item(i);
						OrganizationModel candidateData = new OrganizationModel();
						// In Hindi the Hindi text is stored through the same ...Eng setters, so
						// the adapter needs no language check; contact, email and image are shared
						// by both languages.
						candidateData.setCandidateNameEng(current.toString().equals("hi") ? parser.getValue(e, NODE_NAME_HINDI):parser.getValue(e, NODE_NAME)); 
						candidateData.setDesignationEng(current.toString().equals("hi") ? parser.getValue(e, NODE_DESIGNATION_HINDI):parser.getValue(e, NODE_DESIGNATION)); 
						candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT)); 
						candidateData.setEmail(parser.getValue(e, NODE_EMAIL)); 
						candidateData.setAddressEng(current.toString().equals("hi") ? parser.getValue(e, NODE_ADDRESS_HINDI):parser.getValue(e, NODE_ADDRESS)); 
						candidateData.setImageLink(parser.getValue(e,NODE_IMAGE)); 
						
						// imageName keeps the leading slash. For "a/b/photo.jpg" it is
						// "/photo.jpg", so the path becomes ".../Aicc/.OfficeBearer/photo.jpg". A
						// path with no slash is named like "Not available".
						imagePath = parser.getValue(e,NODE_IMAGE);
						index = imagePath.lastIndexOf("/");
						imageName = (imagePath.equals("Not available") || index < 0) ? "Not Available"  : imagePath.substring(index, imagePath.length());
						
						// The local copy lives in the hidden .OfficeBearer folder beside the xmls
						// folder, keyed only by file name, so two entries with the same name share
						// one file.
						candidateData.setSdCardPath(SDCardRoot.getAbsolutePath() + "/.OfficeBearer" + imageName);						listOrganistaion.add(candidateData);
					}
					 break;
				 case 1://General Secretary
					 // Same field mapping as the first case; only the tag name differs.
					 nodeList = doc.getElementsByTagName(NODE_CANGS);
						listOrganistaion = new ArrayList<OrganizationModel>();
						for (int i = 0; i < nodeList.getLength(); i++) {
							Element e = (Element) nodeList.item(i);
							OrganizationModel candidateData = new OrganizationModel();
							candidateData.setCandidateNameEng(current.toString().equals("hi") ? parser.getValue(e, NODE_NAME_HINDI):parser.getValue(e, NODE_NAME)); 
							candidateData.setDesignationEng(current.toString().equals("hi") ? parser.getValue(e, NODE_DESIGNATION_HINDI):parser.getValue(e, NODE_DESIGNATION)); 
							candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT)); 
							candidateData.setEmail(parser.getValue(e, NODE_EMAIL)); 
							candidateData.setAddressEng(current.toString().equals("hi") ? parser.getValue(e, NODE_ADDRESS_HINDI):parser.getValue(e, NODE_ADDRESS)); 
							candidateData.setImageLink(parser.getValue(e,NODE_IMAGE)); 
							
							imagePath = parser.getValue(e,NODE_IMAGE);
							index = imagePath.lastIndexOf("/");
							imageName = (imagePath.equals("Not available") || index < 0) ? "Not Available"  : imagePath.substring(index, imagePath.length());
							
							candidateData.setSdCardPath(SDCardRoot.getAbsolutePath() + "/.OfficeBearer" + imageName);							listOrganistaion.add(candidateData);
						}
						 break;
					 	
				 	case 2:
						 // Same field mapping again, read from the "candidatet" elements.
						 nodeList = doc.getElementsByTagName(NODE_CANT);
							listOrganistaion = new ArrayList<OrganizationModel>();
							for (int i = 0; i < nodeList.getLength(); i++) {
								Element e = (Element) nodeList.item(i);
								OrganizationModel candidateData = new OrganizationModel();
								candidateData.setCandidateNameEng(current.toString().equals("hi") ? parser.getValue(e, NODE_NAME_HINDI):parser.getValue(e, NODE_NAME)); 
								candidateData.setDesignationEng(current.toString().equals("hi") ? parser.getValue(e, NODE_DESIGNATION_HINDI):parser.getValue(e, NODE_DESIGNATION)); 
								candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT)); 
								candidateData.setEmail(parser.getValue(e, NODE_EMAIL)); 
								candidateData.setAddressEng(current.toString().equals("hi") ? parser.getValue(e, NODE_ADDRESS_HINDI):parser.getValue(e, NODE_ADDRESS)); 
								candidateData.setImageLink(parser.getValue(e,NODE_IMAGE)); 
								
								imagePath = parser.getValue(e,NODE_IMAGE);
								index = imagePath.lastIndexOf("/");
								imageName = (imagePath.equals("Not available") || index < 0) ? "Not Available"  : imagePath.substring(index, imagePath.length());
								
								candidateData.setSdCardPath(SDCardRoot.getAbsolutePath() + "/.OfficeBearer" + imageName);
								listOrganistaion.add(candidateData);
							}
							 break;
			 }
			
		  // A file that parses but has no matching elements gives an empty list and the same
		  // message as a failure.
		  if(listOrganistaion.size() != 0){
	    	    gridAdapter = new GridAdapter(this, listOrganistaion);	
		 		listView.setAdapter(gridAdapter);
		 		// Runs after setAdapter so each model is handed the adapter that is already on the
		 		// list.
		 		for (OrganizationModel candidate: listOrganistaion){
		 			candidate.loadImage(gridAdapter,this);
		 		}
		  }else{
			  Toast.makeText(this, "No Candidate Data Available, Please Try After Sometime", Toast.LENGTH_SHORT).show(); 
		  }
	} catch(Exception ex){
		ex.printStackTrace();
		Toast.makeText(this, "No Candidate Data Available, Please Try After Sometime", Toast.LENGTH_SHORT).show();
	}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// current is set in onCreate, so this guard only skips saving if the state is saved before
		// that.
		if(current != null){
		String currentLocale = current.toString();
		outState.putString("selectedLocale", currentLocale);
		outState.putInt("DESIGNATION_ID", id);
		}
	}
	
	/**
	 * Dispatches on the clicked view's id. The link and share buttons start other activities, and
	 * the two language buttons change the app-wide resource locale and then replace this activity.
	 */
	public void myHandler(View v){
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
			intentShare.putExtra(Intent.EXTRA_SUBJECT,
					"AICC");
			 intentShare
			  .putExtra(Intent.EXTRA_TEXT,
					  "Share this app to everyone in your contact");
			startActivityForResult(
					Intent.createChooser(intentShare, "Share via"), 125);
			break;
			
			
		case R.id.btnEng:
			 // Reads the live configuration, not the field, so it reflects the language after any
			 // earlier switch. The branch runs only when Hindi is active, and English means
			 // Locale.getDefault().
			 Locale current = getResources().getConfiguration().locale;
			 if(current.toString().equals("hi")){
				 Resources res = getResources();
				// Change locale settings in the app.
				 DisplayMetrics dm = res.getDisplayMetrics();
				 android.content.res.Configuration conf = res.getConfiguration();
				 conf.locale = Locale.getDefault();
				 res.updateConfiguration(conf, dm);
				 Intent refresh = new Intent(IntucActivity.this,IntucActivity.class);
				 // Passing the id back keeps the restarted screen on the same group.
				 refresh.putExtra("DESIGNATION_ID", id);
				 startActivity(refresh);
				 finish();
			 }
			break;
			
		case R.id.btnHindi:

			// Unlike the English button, this always restarts, even when Hindi is already active.
			myLocale = new Locale("hi");
			Resources resources = getResources();
			DisplayMetrics displayMetrics = resources.getDisplayMetrics();
			android.content.res.Configuration config2 = resources
					.getConfiguration();
			// Load Hindi Language
			config2.locale = myLocale;
			resources.updateConfiguration(config2, displayMetrics);

			Intent refresh_Home = new Intent(this, IntucActivity.class);
			refresh_Home.putExtra("DESIGNATION_ID", id);
			startActivity(refresh_Home);

			finish();

			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if(savedInstanceState != null){
		 // Rebuilds the locale from the saved string. Either branch reapplies a language and
		 // restarts, so a recreated activity is always replaced by a fresh one that reloads the
		 // file.
		 current =new Locale( savedInstanceState.getString("selectedLocale"));
		if(!current.toString().equals("hi")){
			 Resources res = getResources();
			// Change locale settings in the app.
			 DisplayMetrics dm = res.getDisplayMetrics();
			 android.content.res.Configuration conf = res.getConfiguration();
			 conf.locale = Locale.getDefault();
			 res.updateConfiguration(conf, dm);
			 // finish only marks this instance for closing, so the startActivity call that follows
			 // still runs.
			 finish();
			 Intent in = new Intent(this, IntucActivity.class);
			 in.putExtra("DESIGNATION_ID", id);
			 startActivity(in);
		 }else{

				myLocale = new Locale("hi");
				Resources resources = getResources();
				DisplayMetrics displayMetrics = resources.getDisplayMetrics();
				android.content.res.Configuration config2 = resources
						.getConfiguration();
				// Load Hindi Language
				config2.locale = myLocale;
				resources.updateConfiguration(config2, displayMetrics);
				finish();
				Intent in = new Intent(this, IntucActivity.class);
				 in.putExtra("DESIGNATION_ID", id);
				 startActivity(in);
		 }
	}
	}

}
