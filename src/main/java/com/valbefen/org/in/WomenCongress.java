/*
 * Shows a list of office bearers for one designation, read from an XML file under external storage
 * and picked by the "DESIGNATION_ID" intent extra. onCreate parses the file, maps each matching
 * element into an OrganizationModel in the current language, and binds the list to a GridAdapter.
 * myHandler takes button clicks: it opens social pages, shares text, or switches between English
 * and Hindi. A language switch updates the resource configuration and restarts the activity with
 * the same id. onSaveInstanceState and onRestoreInstanceState carry the locale across recreation.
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

public class WomenCongress extends Activity {
	Bundle bundle;
	ListView listView;
	ArrayList<OrganizationModel> listOrganistaion;
	NodeList nodeList;
	int id;
	OrganizationModel organizationModel;
	String department;
	/**
	 * Root folder on external storage; both the XML file and the cached images are resolved under
	 * it.
	 */
	File SDCardRoot;
	/**
	 * Reused by every loop iteration in onCreate to hold the last slash position of the current
	 * image path.
	 */
	int index=0;
	String imageName,imagePath;
	GridAdapter gridAdapter;
	Bitmap bitmap;
	/**
	 * current is the locale read in onCreate and checked against "hi" to pick Hindi fields;
	 * myLocale holds the Hindi locale when one is applied.
	 */
	Locale current,myLocale;
	TextView txtMan;
	// XML node keys
	static final String NODE_NAME = "name";
	static final String NODE_NAME_HINDI = "namehindi";
	static final String NODE_DESIGNATION = "designation";
	static final String NODE_DESIGNATION_HINDI = "designationhindi";
	static final String NODE_CONTACT = "contact";
	static final String NODE_EMAIL = "email";
	static final String NODE_ADDRESS = "address";
	static final String NODE_ADDRESS_HINDI = "addresshindi";
	static final String NODE_IMAGE = "image";
	static final String NODE_CAN = "candidate";
	static final String NODE_PRE = "President";
	static final String NODE_VICPRE = "vicepresident";
	static final String NODE_GS = "generalsecretary";
	static final String NODE_S = "secretary";
	static final String NODE_PS = "politicalsecretary";
	// xml node keys
	static final String NODE_CANVP = "candidatevp"; // parent node
	static final String NODE_CANPS = "candidateps"; // parent node
	static final String NODE_CANGS = "candidategs"; // parent node
	static final String NODE_CANS = "candidates"; // parent node
	static final String NODE_CANSP = "candidatesp";
	static final String NODE_CANOS = "candidateos";
	static final String NODE_CANSM = "candidatesm";
	static final String ATTR_ID = "id";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.canidategrid);
		getActionBar().hide();
		txtMan=(TextView)findViewById(R.id.txtMan);
		txtMan.setText(getString(R.string.women).toUpperCase());
		SDCardRoot=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Aicc/");
		listView=(ListView)findViewById(android.R.id.list);
		current = getResources().getConfiguration().locale;
		bundle=getIntent().getExtras();
		if(bundle!=null){
			// Bundle.getInt yields 0 when the key is absent, so a missing extra, like a null
			// bundle, selects case 0.
			id=bundle.getInt("DESIGNATION_ID");
		}
		try{
		 XMLDomParser parser = new XMLDomParser();
		 // The data comes from the file xmls/aiwc under SDCardRoot; if it is missing, the open
		 // fails and the catch below shows the toast.
		 InputStream is=new FileInputStream(SDCardRoot.getAbsolutePath()+"/xmls"+ "/aiwc");
		 Document doc = parser.getDocument(is);
			// Each case differs only in the tag it collects: 0 candidate, 1 candidatevp, 2
			// candidateps, 3 candidategs, 4 candidates. Any other id builds no list, and the run
			// ends at the same toast through the catch.
			switch(id){
			case 0:
				nodeList = doc.getElementsByTagName(NODE_CAN);
                listOrganistaion= new ArrayList<OrganizationModel>();
                // getElementsByTagName matches at any depth in document order, so rows keep the
                // file's order.
                for (int i = 0; i < nodeList.getLength(); i++) {
					Element e = (Element) nodeList.item(i);
					OrganizationModel candidateData=new OrganizationModel();
					// When the locale string is exactly "hi", the Hindi name, designation and
					// address elements are read; otherwise the plain ones are. Contact, email and
					// image are shared by both languages.
					candidateData.setCandidateNameEng(current.toString().equals("hi")?parser.getValue(e, NODE_NAME_HINDI):parser.getValue(e, NODE_NAME));
					candidateData.setDesignationEng(current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI): parser.getValue(e, NODE_DESIGNATION));
					candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
					candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
					candidateData.setAddressEng(current.toString().equals("hi")?parser.getValue(e, NODE_ADDRESS_HINDI):parser.getValue(e, NODE_ADDRESS));
					candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
					// The image path is read again here only to derive the local cache file name.
					imagePath=parser.getValue(e, NODE_IMAGE);
					index=imagePath.lastIndexOf("/");
					// The substring keeps the leading slash, so "img/a.jpg" gives index 3 and
					// imageName "/a.jpg", and the cache path ends in ".OfficeBearer/a.jpg". The
					// text "Not available" or a path with no slash yields "Not Available", which
					// is appended directly with no slash.
					imageName=(imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index,imagePath.length());
					candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer"+imageName);
					listOrganistaion.add(candidateData);
				}
                break;
				case 1:
	                // Same mapping as case 0, applied to the candidatevp elements.
	                nodeList = doc.getElementsByTagName(NODE_CANVP);
	                listOrganistaion= new ArrayList<OrganizationModel>();
	                for (int i = 0; i < nodeList.getLength(); i++) {
						Element e = (Element) nodeList.item(i);
						OrganizationModel candidateData=new OrganizationModel();
						candidateData.setCandidateNameEng(current.toString().equals("hi")?parser.getValue(e, NODE_NAME_HINDI):parser.getValue(e, NODE_NAME));
						candidateData.setDesignationEng(current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI): parser.getValue(e, NODE_DESIGNATION));
						candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
						candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
						candidateData.setAddressEng(current.toString().equals("hi")?parser.getValue(e, NODE_ADDRESS_HINDI):parser.getValue(e, NODE_ADDRESS));
						candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
						imagePath=parser.getValue(e, NODE_IMAGE);
						index=imagePath.lastIndexOf("/");
						imageName=(imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index,imagePath.length());
						candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer"+imageName);
						listOrganistaion.add(candidateData);
					}
	                break;
				case 2:
	                // Same mapping as case 0, applied to the candidateps elements.
	                nodeList = doc.getElementsByTagName(NODE_CANPS);
	                listOrganistaion= new ArrayList<OrganizationModel>();
	                for (int i = 0; i < nodeList.getLength(); i++) {
						Element e = (Element) nodeList.item(i);
						OrganizationModel candidateData=new OrganizationModel();
						candidateData.setCandidateNameEng(current.toString().equals("hi")?parser.getValue(e, NODE_NAME_HINDI):parser.getValue(e, NODE_NAME));
						candidateData.setDesignationEng(current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI): parser.getValue(e, NODE_DESIGNATION));
						candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
						candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
						candidateData.setAddressEng(current.toString().equals("hi")?parser.getValue(e, NODE_ADDRESS_HINDI):parser.getValue(e, NODE_ADDRESS));
						candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
						imagePath=parser.getValue(e, NODE_IMAGE);
						index=imagePath.lastIndexOf("/");
						imageName=(imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index,imagePath.length());
						candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer"+imageName);
						listOrganistaion.add(candidateData);
					}
	                break;
				case 3:
	                // Same mapping as case 0, applied to the candidategs elements.
	                nodeList = doc.getElementsByTagName(NODE_CANGS);
	                listOrganistaion= new ArrayList<OrganizationModel>();
	                for (int i = 0; i < nodeList.getLength(); i++) {
						Element e = (Element) nodeList.item(i);
						OrganizationModel candidateData=new OrganizationModel();
						candidateData.setCandidateNameEng(current.toString().equals("hi")?parser.getValue(e, NODE_NAME_HINDI):parser.getValue(e, NODE_NAME));
						candidateData.setDesignationEng(current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI): parser.getValue(e, NODE_DESIGNATION));
						candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
						candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
						candidateData.setAddressEng(current.toString().equals("hi")?parser.getValue(e, NODE_ADDRESS_HINDI):parser.getValue(e, NODE_ADDRESS));
						candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
						imagePath=parser.getValue(e, NODE_IMAGE);
						index=imagePath.lastIndexOf("/");
						imageName=(imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index,imagePath.length());
						candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer"+imageName);
						listOrganistaion.add(candidateData);
					}
	                break;
				case 4:
	                // Same mapping as case 0, applied to the candidates elements.
	                nodeList = doc.getElementsByTagName(NODE_CANS);
	                listOrganistaion= new ArrayList<OrganizationModel>();
	                for (int i = 0; i < nodeList.getLength(); i++) {
						Element e = (Element) nodeList.item(i);
						OrganizationModel candidateData=new OrganizationModel();
						candidateData.setCandidateNameEng(current.toString().equals("hi")?parser.getValue(e, NODE_NAME_HINDI):parser.getValue(e, NODE_NAME));
						candidateData.setDesignationEng(current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI): parser.getValue(e, NODE_DESIGNATION));
						candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
						candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
						candidateData.setAddressEng(current.toString().equals("hi")?parser.getValue(e, NODE_ADDRESS_HINDI):parser.getValue(e, NODE_ADDRESS));
						candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
						imagePath=parser.getValue(e, NODE_IMAGE);
						index=imagePath.lastIndexOf("/");
						imageName=(imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index,imagePath.length());
						candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer"+imageName);
						listOrganistaion.add(candidateData);
					}
	                break;
			default:break;	
			}
			// An empty result shows a toast in place of an empty list.
			if(listOrganistaion.size()!=0){
			gridAdapter = new GridAdapter(this,listOrganistaion);
			listView.setAdapter(gridAdapter);
			// The adapter is set on the list first and then handed to each model, so every image
			// load has an adapter to report to.
			for(OrganizationModel s : listOrganistaion){
				s.loadImage(gridAdapter,this);
			}
		
			}else{
		      Toast.makeText(this,"No Candidate Data Available, Please Try After Sometime" ,Toast.LENGTH_SHORT).show();
			}
		}catch(Exception ex){
			ex.printStackTrace();
			Toast.makeText(this,"No Candidate Data Available, Please Try After Sometime" ,Toast.LENGTH_SHORT).show();
		}
      }
	  @Override
	   public void onBackPressed() {
	       super.onBackPressed();
	   }
	
	   @Override
	   protected void onSaveInstanceState(Bundle outState) {
	   super.onSaveInstanceState(outState);
	   // The locale and id are saved only when a locale was read in onCreate.
	   if(current!=null)
	   {
	    String currentLocale = current.toString();
	    outState.putString("selectedLocale", currentLocale);
	    outState.putInt("DESIGNATION_ID", id);
	   }
	   }
	   /**
	    * Dispatches clicks by view id; ids not listed fall to default and do nothing.
	    */
	   public void myHandler(View v){
			switch(v.getId()){
			case R.id.btnBack: onBackPressed();
			break;
			case R.id.btnFAcebook:
			// Each social button opens its page with ACTION_VIEW under its own request code, 121
			// to 124.
			Intent intentFacebook=new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/IndianNationalCongress"));
	           startActivityForResult(intentFacebook,121);
	         break;
			case R.id.btnTwitter:
			Intent intentTwitter=new Intent(Intent.ACTION_VIEW,Uri.parse("https://twitter.com/INCIndia"));
	           startActivityForResult(intentTwitter,122);
	         break;
			case R.id.btnGoogle:
			Intent intentGoogle=new Intent(Intent.ACTION_VIEW,Uri.parse("https://plus.google.com/100864090943507355812"));
	           startActivityForResult(intentGoogle,124);
	         break;
			case R.id.btnYou:
			Intent intentYou=new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.youtube.com/user/indiacongress"));
	           startActivityForResult(intentYou,123);
	         break;
			case R.id.btnShare:
			// Sends plain text with a subject through a system chooser, under request code 125.
			Intent intentShare = new Intent(Intent.ACTION_SEND);
	        intentShare.setType("text/plain");
	        intentShare.putExtra(Intent.EXTRA_SUBJECT, "AICC");
	        intentShare.putExtra(Intent.EXTRA_TEXT, "Share this app to everyone in your contact");
	        startActivityForResult(Intent.createChooser(intentShare, "Share via"),125);
			break;
			case R.id.btnEng:
			// This local shadows the field and reads the live configuration, so it reflects any
			// locale applied since onCreate.
			Locale current = getResources().getConfiguration().locale;
			// Only acts when Hindi is active; in any other locale the English button does nothing.
			if(current.toString().equals("hi")){
			Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            android.content.res.Configuration conf = res.getConfiguration();
            // Uses the JVM default locale, which is not forced to English.
            conf.locale = Locale.getDefault();
            res.updateConfiguration(conf, dm);
			// Restarts with the same id so that onCreate rebuilds the list with the new resources,
			// then finishes this instance.
			Intent refresh = new Intent(this, WomenCongress.class);
	        refresh.putExtra("DESIGNATION_ID", id);
	        startActivity(refresh);
	        finish();
			}
			break;
			case R.id.btnHindi:
			// Unlike the English button, this always applies Hindi and restarts, even when Hindi
			// is already active.
			myLocale = new Locale("hi");
			Resources res1 = getResources();
            DisplayMetrics dm1 = res1.getDisplayMetrics();
            android.content.res.Configuration conf1 = res1.getConfiguration();
            conf1.locale = myLocale;
            res1.updateConfiguration(conf1, dm1);
			Intent refresh = new Intent(this,WomenCongress.class);
	        refresh.putExtra("DESIGNATION_ID", id);
	        startActivity(refresh);
	        finish();
			break;
			default:break;
			}
	   }
		@Override
		protected void onRestoreInstanceState(Bundle savedInstanceState) {
			super.onRestoreInstanceState(savedInstanceState);
	        if (savedInstanceState != null)
	        {
	        // Rebuilds the locale from the string that onSaveInstanceState stored under
	        // "selectedLocale".
	        current =new Locale(savedInstanceState.getString("selectedLocale"));
	        // Any saved locale other than "hi" resets to the default locale; "hi" re-applies
	        // Hindi.
	        if(!current.toString().equals("hi"))
	        {	
	        Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            android.content.res.Configuration conf = res.getConfiguration();
            conf.locale = Locale.getDefault();
            res.updateConfiguration(conf, dm);
            // The current instance finishes and a new one is started with the same id, so the list
            // is rebuilt under the restored locale.
            finish();
            Intent in = new Intent(this,WomenCongress.class);
            in.putExtra("DESIGNATION_ID", id);
            startActivity(in);
	        }
	        else
	        {
			myLocale = new Locale("hi");
			Resources res1 = getResources();
            DisplayMetrics dm1 = res1.getDisplayMetrics();
            android.content.res.Configuration conf1 = res1.getConfiguration();
            conf1.locale = myLocale;
            res1.updateConfiguration(conf1, dm1);
            finish();
            // Restarts with the same id, just as in the non-Hindi branch.
            Intent in = new Intent(this,WomenCongress.class);
            in.putExtra("DESIGNATION_ID", id);
            startActivity(in);
	        }

	        }
		}
}
