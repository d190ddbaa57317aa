/*
 * Builds a list screen of people read from an XML file on external storage, picking which element
 * tag to read from the integer "DESIGNATION_ID" extra of the launching intent. onCreate parses the
 * file and turns each matching element into an OrganizationModel, taking Hindi or English child
 * values depending on whether the locale string equals "hi". It then hands the list to GridAdapter
 * and asks each record to load its image. myHandler routes button clicks to outside pages, a share
 * chooser, or a locale switch that restarts this activity with the same id, and saved state
 * carries the locale string and id.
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

public class CongressWorkingActivity extends Activity {

	/**
	 * Five candidate tags choose the record set in onCreate: NODE_CAN for id 0, NODE_CANVP for 1,
	 * NODE_CANM for 2, NODE_CANPI for 3 and NODE_CANSI for 4. The name, designation, contact,
	 * email, address and image tags name the child values read from each record, and the Hindi
	 * variants replace name, designation and address when the locale is "hi".
	 */
	static final String NODE_MEMBERS = "members",NODE_PRE="President",
			NODE_VICPRE="vicepresident",NODE_PERMANENT_INVITEES="permanentinvitees",
			NODE_SPECIAL_INVITEES="specialinvitees",NODE_CAN="candidate",
			NODE_CANPI="candidatepi",NODE_CANSI="candidatesi",NODE_CANVP="candidatevp",
			NODE_CANM="candidatm",NODE_DESIGNATION="designation",NODE_NAME="name",
			NODE_CONTACT="contact",NODE_EMAIL="email",NODE_ADDRESS="address",NODE_IMAGE="image",
			NODE_DESIGNATION_HINDI="designationhindi",NODE_NAME_HINDI="namehindi",ATTR_ID="id",
			NODE_ADDRESS_HINDI="addresshindi";
	
	OrganizationModel organizationModel;
    NodeList nodeList;
  
    GridAdapter gridAdapter;
    Bundle bundle;
    ListView listView;
   /**
    * Taken from the DESIGNATION_ID extra; it stays 0 when the intent has no extras, so the
    * NODE_CAN set is shown by default. Any value outside 0 to 4 falls to the default branch, which
    * leaves the list null so the toast is shown.
    */
   int id;
   TextView txtMan;
   Locale myLocale ;
   /**
    * Locale captured once in onCreate; each record compares its toString with "hi", and
    * onSaveInstanceState stores that same string.
    */
   Locale current ;
   ArrayList<OrganizationModel>listOrganistaion;
   String department;
   ArrayList<String>listImagePath;
   File SDCardRoot;
   
   /**
    * Scratch values rewritten for every parsed record, so they only hold the last record's image
    * data after the loop.
    */
   String imageName,imagePath;
   Bitmap bitmap;
   int index = 0;
   
   @Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.canidategrid);
	getActionBar().hide();
	txtMan = (TextView)findViewById(R.id.txtMan);
	txtMan.setText(getString(R.string.cwc).toUpperCase());
	// Root folder on external storage; the XML is read from xmls/cwc under it and image files are
	// expected under its .OfficeBearer folder.
	SDCardRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Aicc/");	
	listView = (ListView)findViewById(android.R.id.list);
	
	current = getResources().getConfiguration().locale;
	bundle = getIntent().getExtras();
	if (bundle != null) {
		// Bundle.getInt returns 0 when the key is absent, which selects case 0.
		id = bundle.getInt("DESIGNATION_ID");
	}
	try {
		

		XMLDomParser parser = new XMLDomParser();

		// If the file is missing, FileInputStream throws. The catch below swallows it, the list
		// stays null, and the toast is shown.
		InputStream stream = new FileInputStream(SDCardRoot.getAbsolutePath()+"/xmls"+"/cwc");
					
		Document doc = parser.getDocument(stream);
		
		// All five cases build records the same way; they differ only in the tag passed to
		// getElementsByTagName. A change to the record mapping has to be repeated in every case.
		switch (id) {
		case 0:
			nodeList = doc.getElementsByTagName(NODE_CAN);
			listOrganistaion = new ArrayList<OrganizationModel>();

			for (int i = 0; i < nodeList.getLength(); i++) {
				Element e = (Element) nodeList.item(i);
				OrganizationModel candidateData = new OrganizationModel();
				// The check is an exact string match, so a locale whose toString is "hi_IN" would
				// not match and would get the English values.
				candidateData.setCandidateNameEng(current.toString().equals(
						"hi") ? parser.getValue(e, NODE_NAME_HINDI) : parser
						.getValue(e, NODE_NAME));
				candidateData.setDesignationEng(current.toString()
						.equals("hi") ? parser.getValue(e,
						NODE_DESIGNATION_HINDI) : parser.getValue(e,
						NODE_DESIGNATION));
				candidateData.setPrimaryContact(parser.getValue(e,
						NODE_CONTACT));
				candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
				candidateData.setAddressEng(current.toString().equals("hi") ? parser
						.getValue(e, NODE_ADDRESS_HINDI) : parser.getValue(e,
						NODE_ADDRESS));
				candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
				// The image value is read twice: once stored as the link, and once here to derive
				// the local file name.
				imagePath  = parser.getValue(e, NODE_IMAGE);
				// Example: imagePath "pics/a.jpg" gives index 4, so imageName is "/a.jpg" with its
				// leading slash kept, and the SD path becomes root + "/.OfficeBearer/a.jpg". The
				// exact text "Not available", or a value with no slash, yields "Not Available"
				// appended directly to ".OfficeBearer".
				index  = imagePath.lastIndexOf("/");
				imageName = ((imagePath.equals("Not available") || index < 0) ? "Not Available":imagePath.substring(index,imagePath.length()));
				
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
				candidateData.setCandidateNameEng(current.toString().equals(
						"hi") ? parser.getValue(e, NODE_NAME_HINDI) : parser
						.getValue(e, NODE_NAME));
				candidateData.setDesignationEng(current.toString()
						.equals("hi") ? parser.getValue(e,
						NODE_DESIGNATION_HINDI) : parser.getValue(e,
						NODE_DESIGNATION));
				candidateData.setPrimaryContact(parser.getValue(e,
						NODE_CONTACT));
				candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
				candidateData.setAddressEng(current.toString().equals("hi") ? parser
						.getValue(e, NODE_ADDRESS_HINDI) : parser.getValue(e,
						NODE_ADDRESS));
				candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
				imagePath  = parser.getValue(e, NODE_IMAGE);
				index  = imagePath.lastIndexOf("/");
				imageName = ((imagePath.equals("Not available") || index < 0) ? "Not Available":imagePath.substring(index,imagePath.length()));

				candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer"+imageName);
				listOrganistaion.add(candidateData);
			}

			
			
			break;
		case 2:
			nodeList = doc.getElementsByTagName(NODE_CANM);
			listOrganistaion = new ArrayList<OrganizationModel>();

			for (int i = 0; i < nodeList.getLength(); i++) {
				Element e = (Element) nodeList.item(i);
				OrganizationModel candidateData = new OrganizationModel();
				candidateData.setCandidateNameEng(current.toString().equals(
						"hi") ? parser.getValue(e, NODE_NAME_HINDI) : parser
						.getValue(e, NODE_NAME));
				candidateData.setDesignationEng(current.toString()
						.equals("hi") ? parser.getValue(e,
						NODE_DESIGNATION_HINDI) : parser.getValue(e,
						NODE_DESIGNATION));
				candidateData.setPrimaryContact(parser.getValue(e,
						NODE_CONTACT));
				candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
				candidateData.setAddressEng(current.toString().equals("hi") ? parser
						.getValue(e, NODE_ADDRESS_HINDI) : parser.getValue(e,
						NODE_ADDRESS));
				candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
				imagePath  = parser.getValue(e, NODE_IMAGE);
				index  = imagePath.lastIndexOf("/");
				imageName = ((imagePath.equals("Not available") || index < 0) ? "Not Available":imagePath.substring(index,imagePath.length()));

				candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer"+imageName);
				listOrganistaion.add(candidateData);
			}

			
			
			break;
		case 3:
			nodeList = doc.getElementsByTagName(NODE_CANPI);
			listOrganistaion = new ArrayList<OrganizationModel>();

			for (int i = 0; i < nodeList.getLength(); i++) {
				Element e = (Element) nodeList.item(i);
				OrganizationModel candidateData = new OrganizationModel();
				candidateData.setCandidateNameEng(current.toString().equals(
						"hi") ? parser.getValue(e, NODE_NAME_HINDI) : parser
						.getValue(e, NODE_NAME));
				candidateData.setDesignationEng(current.toString()
						.equals("hi") ? parser.getValue(e,
						NODE_DESIGNATION_HINDI) : parser.getValue(e,
						NODE_DESIGNATION));
				candidateData.setPrimaryContact(parser.getValue(e,
						NODE_CONTACT));
				candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
				candidateData.setAddressEng(current.toString().equals("hi") ? parser
						.getValue(e, NODE_ADDRESS_HINDI) : parser.getValue(e,
						NODE_ADDRESS));
				candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
				imagePath  = parser.getValue(e, NODE_IMAGE);
				index  = imagePath.lastIndexOf("/");
				imageName = ((imagePath.equals("Not available") || index < 0) ? "Not Available":imagePath.substring(index,imagePath.length()));

				candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer"+imageName);
				listOrganistaion.add(candidateData);
			}

			
			
			break;
		case 4:
			nodeList = doc.getElementsByTagName(NODE_CANSI);
			listOrganistaion = new ArrayList<OrganizationModel>();

			for (int i = 0; i < nodeList.getLength(); i++) {
				Element e = (Element) nodeList.item(i);
				OrganizationModel candidateData = new OrganizationModel();
				candidateData.setCandidateNameEng(current.toString().equals(
						"hi") ? parser.getValue(e, NODE_NAME_HINDI) : parser
						.getValue(e, NODE_NAME));
				candidateData.setDesignationEng(current.toString()
						.equals("hi") ? parser.getValue(e,
						NODE_DESIGNATION_HINDI) : parser.getValue(e,
						NODE_DESIGNATION));
				candidateData.setPrimaryContact(parser.getValue(e,
						NODE_CONTACT));
				candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
				candidateData.setAddressEng(current.toString().equals("hi") ? parser
						.getValue(e, NODE_ADDRESS_HINDI) : parser.getValue(e,
						NODE_ADDRESS));
				candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
				imagePath  = parser.getValue(e, NODE_IMAGE);
				index  = imagePath.lastIndexOf("/");
				imageName = ((imagePath.equals("Not available") || index < 0) ? "Not Available":imagePath.substring(index,imagePath.length()));

				candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer"+imageName);
				listOrganistaion.add(candidateData);
			}

			
			
			break;

		default:
			break;
		}
		
	} catch (Exception e) {
		e.printStackTrace();
	}
	// The list is null when the default branch ran or an exception came before it was created. It
	// is empty when the chosen tag matched no elements; either way only the toast appears.
	if(listOrganistaion != null && listOrganistaion.size() != 0){
		gridAdapter = new GridAdapter(CongressWorkingActivity.this, listOrganistaion);
		listView.setAdapter(gridAdapter);
	
	// Images are requested only after the adapter is attached. Each record receives the adapter
	// and this activity.
	for (OrganizationModel s: listOrganistaion) {

		s.loadImage(gridAdapter,CongressWorkingActivity.this);
	}
	}else{
		
		Toast.makeText(CongressWorkingActivity.this, "No Candidate Data Available, Please Try After Sometime", Toast.LENGTH_SHORT).show();
	

	}
   }
@Override
protected void onSaveInstanceState(Bundle outState) {
	super.onSaveInstanceState(outState);
	// The id is saved only alongside a non-null locale; current is always set in onCreate before
	// any save can happen.
	if (current != null) {
		String currentLocale = current.toString(); //getting Current Language
		outState.putString("selectedLocale", currentLocale);
		outState.putInt("DESIGNATION_ID", id);
	}

}



/**
 * Dispatches on the clicked view's id. The public single-View-parameter shape matches what a
 * layout onClick attribute calls.
 */
public void myHandler(View v){
	switch (v.getId()) {
	case R.id.btnBack:
		onBackPressed();
		break;
	case R.id.btnFAcebook:
		// Each outside page or share action opens through startActivityForResult, with a distinct
		// request code from 121 to 125 per button.
		Intent intentFacebook = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/IndianNationalCongress"));
	     startActivityForResult(intentFacebook, 121);

		break;
	case R.id.btnTwitter:
		Intent intentTwitter = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://twitter.com/INCIndia"));
	     startActivityForResult(intentTwitter, 122);	
		break;
	case R.id.btnGoogle:
		Intent intentGoogle = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/100864090943507355812"));
		startActivityForResult(intentGoogle, 124);	

		break;
	case R.id.btnYou:
		Intent intentYou = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/user/indiacongress"));

		startActivityForResult(intentYou, 123);	
		break;
case R.id.btnShare:
   Intent intentShare = new Intent(Intent.ACTION_SEND);
   intentShare.setType("text/plain");
   intentShare.putExtra(android.content.Intent.EXTRA_SUBJECT,
			"AICC");
   intentShare.putExtra(android.content.Intent.EXTRA_TEXT,
			"Share this app to everyone in your contact");
   startActivityForResult(Intent.createChooser(intentShare, "Share via"), 125);


		break;
case R.id.btnEng:
		
	// This local variable shadows the field and reads the live configuration instead of the value
	// captured in onCreate.
	Locale current = getResources().getConfiguration().locale;
	
	// The English button acts only when the current locale string is "hi"; otherwise the click
	// does nothing.
	if(current.toString().equals("hi")){
		
		Resources res = getResources(); 
		DisplayMetrics dm = res.getDisplayMetrics(); 
		Configuration conf = res.getConfiguration(); 
		conf.locale = Locale.getDefault();
		// Updating the shared Resources configuration affects string lookups from then on. Screens
		// already on display still need the restart below to show the new language.
		res.updateConfiguration(conf, dm); 
			
		
		
		// Passing id back in relaunches the same record set under the new locale, and finish
		// removes the old instance from the back stack.
		Intent refresh = new Intent(this, CongressWorkingActivity .class);
		refresh.putExtra("DESIGNATION_ID", id);
		startActivity(refresh);
		finish();
	}
		
	
	break;
	case R.id.btnHindi:
		
		
	// Unlike the English button, this branch applies "hi" and restarts even when Hindi is already
	// active.
	myLocale = new Locale("hi");
	
	Resources res = getResources(); 
	DisplayMetrics dm = res.getDisplayMetrics(); 
	Configuration conf = res.getConfiguration(); 
	conf.locale = myLocale;
	res.updateConfiguration(conf, dm); 

	Intent refresh = new Intent(this, CongressWorkingActivity.class);
	refresh.putExtra("DESIGNATION_ID", id);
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
        // The saved locale string decides which locale is reapplied; any value other than "hi"
        // falls back to Locale.getDefault().
        current = new Locale(savedInstanceState.getString("selectedLocale"));
		
        // Both branches update the configuration, finish this instance and start a fresh one with
        // the same id. In the new instance, onCreate reparses the XML under the restored locale.
        if (!current.toString().equals("hi")) {
    		Resources res = getResources(); 
        	DisplayMetrics dm = res.getDisplayMetrics(); 
        	Configuration conf = res.getConfiguration(); 
        	conf.locale = Locale.getDefault();
        	res.updateConfiguration(conf, dm); 
            finish();
            Intent in = new Intent(this, CongressWorkingActivity.class);
            in.putExtra("DESIGNATION_ID", id);
			// The restart reuses the id field, which onCreate filled from the launching intent's
			// extras.
			startActivity(in);
        } else {
			myLocale = new Locale("hi");
			Resources res1 = getResources();
			DisplayMetrics dm1 = res1.getDisplayMetrics();
			Configuration conf1 = res1.getConfiguration();
			conf1.locale = myLocale;
			res1.updateConfiguration(conf1, dm1);
			finish();
			Intent in = new Intent(this, CongressWorkingActivity.class);
			in.putExtra("DESIGNATION_ID", id);
			startActivity(in);

		}
        
     
		
	}
	
}
//LANGUAGE HANDLING TILL HERE 

@Override
public void onBackPressed() {
	// Defers to the standard behaviour; the Back button in myHandler also routes through here.
	super.onBackPressed();
}
}
