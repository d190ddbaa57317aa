/*
 * Shows one department's list of people, read from an XML file on external storage, in English or
 * Hindi. onCreate takes an integer id from the launching intent, opens the data file and uses the
 * id to pick which element tag to collect. Each matching element becomes an OrganizationModel,
 * filled with the Hindi or the plain child values depending on whether the locale string is
 * exactly "hi". The models go into a GridAdapter on the list view, and then loadImage is called on
 * each model with that adapter. The language buttons and the restore path change the resource
 * locale and relaunch this activity with the same id, so onCreate rebuilds the list in the new
 * language.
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

/**
 * The whole list is built once in onCreate; the fields below are set there and read later by
 * myHandler and the state callbacks, mainly id and current.
 */
public class DepartmentActivity extends Activity {
	
	 // XML node keys
	static final String ATTR_ID = "id";
    /**
     * Child tag names read from every collected element; name, designation and address come from
     * either the plain tag or its Hindi counterpart, while contact, email and image are read the
     * same way in both languages.
     */
    static final String NODE_NAME = "name";
    static final String NODE_NAME_HINDI = "namehindi";
    static final String NODE_EMAIL = "email";
    static final String NODE_CONTACT = "contact";
    static final String NODE_DESIGNATION ="designation";
    static final String NODE_DESIGNATION_HINDI ="designationhindi";
    static final String NODE_IMAGE = "image";
    static final String NODE_ADDRESS = "address";
    static final String NODE_ADDRESS_HINDI = "addresshindi";
    /**
     * Scratch values overwritten for each element in the loops: imagePath holds the raw image
     * value and imageName the file-name part cut from it, so after onCreate they only reflect the
     * last element processed.
     */
    String imagePath,imageName;
    /**
     * index stores the last slash position in imagePath for the current element; id is the
     * department selector from the intent extra, left at the int default of 0 when no extras
     * arrive, so a launch without extras shows the case 0 list.
     */
    int index=0,id;
    /**
     * Folder under the external storage root that holds both the XML data file and the cached
     * image folder; it is set in onCreate before anything reads it.
     */
    File SDCardRoot;
	
	/**
	 * Element tags, one per department list; onCreate maps id to one of them through its switch,
	 * and that mapping follows the case numbers, not the order written here, so id 0 reads
	 * NODE_COM and id 3 reads NODE_DEPCO.
	 */
	static final String NODE_DEPCO = "canddepco";
	static final String NODE_TRAINING = "candtraining";
	static final String NODE_RGPRS = "candrgprs";
	static final String NODE_RAR = "candresearchandreference";
	static final String NODE_RAC = "candresearchandcoordination";
	static final String NODE_CONTROL = "candcontrolroom";
	static final String NODE_COM = "candcommunication";
	static final String NODE_COMPUTER = "candcomputer";
	static final String NODE_EXSERVICE = "candexserviceman";
	static final String NODE_VICHAR = "candvicharvibhag";
	static final String NODE_FA = "candforeignaffairs";
	static final String NODE_GC = "candgrievancescell";
	static final String NODE_HD = "candhindidepartment";
	static final String NODE_KAKM = "candkisanandkhetmazdoor";
	static final String NODE_LAHR = "candlegalandhumanrights";
	static final String NODE_MINORITY = "candminority";
	static final String NODE_OBC = "candobc";
	static final String NODE_SANDESH = "candsandesh";
	static final String NODE_SC = "candsc";
	static final String NODE_ST = "candst";
	
	TextView txtMan;
    ListView listView;
    Bitmap bitmap;
    OrganizationModel organizationModel;
    /**
     * Models for the selected department, created as a new list inside each case branch and then
     * handed to the adapter; its size decides between showing the list and showing the toast.
     */
    ArrayList<OrganizationModel> listOrganistaion;
    GridAdapter gridAdapter;
    Bundle bundle;
    /**
     * Holds the elements for the chosen tag; getElementsByTagName searches the whole document, so
     * matches at any depth are included, in document order.
     */
    NodeList nodeList;
    /**
     * current is the resource locale captured in onCreate and later saved in onSaveInstanceState;
     * myLocale holds the Hindi locale built when Hindi is chosen.
     */
    Locale myLocale,current;
    String department;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain txtMan and a ListView with the android.R.id.list id, since both
		// are looked up below by those ids.
		setContentView(R.layout.canidategrid);
		getActionBar().hide();
		
		txtMan = (TextView) findViewById(R.id.txtMan);
		// The title comes from the string resource for the active locale and is upper-cased with
		// the default locale's rules.
		txtMan.setText(getString(R.string.AiccDeprt).toUpperCase());
		
		// Built from getExternalStorageDirectory, so the data file opened below sits at
		// xmls/aiccDeCell inside this folder and the image paths point into the same folder.
		SDCardRoot = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Aicc/");
        
		listView = (ListView) findViewById(android.R.id.list);
        // Read once here; every branch below compares current.toString() with "hi", so a locale
        // whose string carries a country, such as "hi_IN", takes the plain English tags.
        current = this.getResources().getConfiguration().locale;
		
		// getExtras returns null when the intent carries no extras, which is why id is read only
		// inside the check.
		bundle = getIntent().getExtras();
        if (bundle != null) {
           id = bundle.getInt("DESIGNATION_ID");
        }
        
        try {
            // Everything from opening the file to filling the list runs inside one try, so a
            // missing file, a parse failure or a runtime error in the loops all end in the same
            // toast in the catch.
            XMLDomParser parser = new XMLDomParser();
            // The stream is opened before the switch, so the file has to exist even for an id that
            // no case handles.
            InputStream input_stream = new FileInputStream(SDCardRoot.getAbsolutePath()+"/xmls"+"/aiccDeCell");
            Document docTemp = parser.getDocument(input_stream);
            // Each case from 0 to 19 selects one tag and runs the same element loop; only the tag
            // differs between branches, so a change to how an entry is built has to be repeated in
            // all twenty cases.
            switch (id) {
	            case 0:
	        	
		        	// Id 0 collects the NODE_COM elements.
		        	nodeList = docTemp.getElementsByTagName(NODE_COM);
		            // Send an ArrayList of candidate's details to the adapter
		            listOrganistaion = new ArrayList<OrganizationModel>();
		            // An empty NodeList gives zero iterations and leaves the new list empty, which
		            // later leads to the no-data toast.
		            for (int i = 0; i < nodeList.getLength(); i++) {
		                // The cast holds because getElementsByTagName only returns Element nodes.
		                Element e = (Element) nodeList.item(i);
		                OrganizationModel candidateData = new OrganizationModel();
		                // With locale string "hi" the Hindi child values are used for name,
		                // designation and address, otherwise the plain ones; the setters ending in
		                // Eng receive whichever was chosen.
		                candidateData.setCandidateNameEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_NAME_HINDI):parser.getValue(e,NODE_NAME));
		                candidateData.setDesignationEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI):parser.getValue(e,NODE_DESIGNATION));
		                // Contact and email have no Hindi variant and are read the same in either
		                // language.
		                candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
		                candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
		                candidateData.setAddressEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_ADDRESS_HINDI):parser.getValue(e,NODE_ADDRESS));
		                // The raw image value is kept as the link and read again below to work out
		                // the local file name.
		                candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
		                imagePath = parser.getValue(e, NODE_IMAGE);
		                // Position of the last slash; for "images/a.jpg" this is 6.
		                index = imagePath.lastIndexOf("/");
		                // The cut keeps the slash with the name, so "images/a.jpg" gives "/a.jpg";
		                // when the value equals "Not available" with a lower-case a, or has no
		                // slash at all, the fixed text "Not Available" is used instead.
		                imageName = (imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
		                // The name is appended straight to the hidden .OfficeBearer folder name,
		                // so "/a.jpg" yields a path ending in .OfficeBearer/a.jpg, while the
		                // fallback yields one ending in .OfficeBearerNot Available.
		                candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer" + imageName);
		                // Entries keep document order, so the list shows people in the order they
		                // appear in the file.
		                listOrganistaion.add(candidateData);
		                
		            }
	            
	            	// Without the break the next case would run and replace listOrganistaion with
	            	// another department's list.
	            	break;
	            	
	            case 1:
	            	// Id 1 collects the NODE_COMPUTER elements; the loop matches case 0 field for
	            	// field.
	            	nodeList = docTemp.getElementsByTagName(NODE_COMPUTER);
		            // Send an ArrayList of candidate's details to the adapter
		            listOrganistaion = new ArrayList<OrganizationModel>();
		            for (int i = 0; i < nodeList.getLength(); i++) {
		                Element e = (Element) nodeList.item(i);
		                OrganizationModel candidateData = new OrganizationModel();
		                candidateData.setCandidateNameEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_NAME_HINDI):parser.getValue(e,NODE_NAME));
		                candidateData.setDesignationEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI):parser.getValue(e,NODE_DESIGNATION));
		                candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
		                candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
		                candidateData.setAddressEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_ADDRESS_HINDI):parser.getValue(e,NODE_ADDRESS));
		                candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
		                
		                imagePath = parser.getValue(e, NODE_IMAGE);
		                index = imagePath.lastIndexOf("/");
		                // A value such as "photo.png" has no slash, so index is -1 and the
		                // fallback name is used.
		                imageName = (imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
		                candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer" + imageName);
		                listOrganistaion.add(candidateData);
		            }
	            
	            	break;
	
	            case 2:
	            	// Id 2 reads NODE_CONTROL; entries are built as in case 0.
	            	nodeList = docTemp.getElementsByTagName(NODE_CONTROL);
		            // Send an ArrayList of candidate's details to the adapter
		            listOrganistaion = new ArrayList<OrganizationModel>();
		            for (int i = 0; i < nodeList.getLength(); i++) {
		                Element e = (Element) nodeList.item(i);
		                OrganizationModel candidateData = new OrganizationModel();
		                candidateData.setCandidateNameEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_NAME_HINDI):parser.getValue(e,NODE_NAME));
		                candidateData.setDesignationEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI):parser.getValue(e,NODE_DESIGNATION));
		                candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
		                candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
		                candidateData.setAddressEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_ADDRESS_HINDI):parser.getValue(e,NODE_ADDRESS));
		                candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
		                
		                imagePath = parser.getValue(e, NODE_IMAGE);
		                index = imagePath.lastIndexOf("/");
		                // Any value without a slash, including "Not Available" with a capital A,
		                // reaches the fallback through index < 0 rather than through the equals
		                // check.
		                imageName = (imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
		                candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer" + imageName);
		                listOrganistaion.add(candidateData);
		            }
	            
	            break;
	            
	            case 3:
	            	// Id 3 reads NODE_DEPCO, the first tag declared, even though it is not case 0.
	            	nodeList = docTemp.getElementsByTagName(NODE_DEPCO);
		            // Send an ArrayList of candidate's details to the adapter
		            listOrganistaion = new ArrayList<OrganizationModel>();
		            for (int i = 0; i < nodeList.getLength(); i++) {
		                Element e = (Element) nodeList.item(i);
		                OrganizationModel candidateData = new OrganizationModel();
		                candidateData.setCandidateNameEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_NAME_HINDI):parser.getValue(e,NODE_NAME));
		                candidateData.setDesignationEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI):parser.getValue(e,NODE_DESIGNATION));
		                candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
		                candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
		                candidateData.setAddressEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_ADDRESS_HINDI):parser.getValue(e,NODE_ADDRESS));
		                candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
		                
		                imagePath = parser.getValue(e, NODE_IMAGE);
		                index = imagePath.lastIndexOf("/");
		                // For "a/b/c.jpg" lastIndexOf gives 3, so the name is "/c.jpg" and only
		                // the last path segment is kept.
		                imageName = (imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
		                candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer" + imageName);
		                listOrganistaion.add(candidateData);
		            }
	            
	            break;
	            
	            case 4:
	            	
	            	// Id 4 reads NODE_EXSERVICE with the same per-element steps.
	            	nodeList = docTemp.getElementsByTagName(NODE_EXSERVICE);
		            // Send an ArrayList of candidate's details to the adapter
		            listOrganistaion = new ArrayList<OrganizationModel>();
		            for (int i = 0; i < nodeList.getLength(); i++) {
		                Element e = (Element) nodeList.item(i);
		                OrganizationModel candidateData = new OrganizationModel();
		                candidateData.setCandidateNameEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_NAME_HINDI):parser.getValue(e,NODE_NAME));
		                candidateData.setDesignationEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI):parser.getValue(e,NODE_DESIGNATION));
		                candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
		                candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
		                candidateData.setAddressEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_ADDRESS_HINDI):parser.getValue(e,NODE_ADDRESS));
		                candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
		                
		                imagePath = parser.getValue(e, NODE_IMAGE);
		                index = imagePath.lastIndexOf("/");
		                imageName = (imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
		                candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer" + imageName);
		                listOrganistaion.add(candidateData);
		            }
	            
	            break;
	            
	            case 5:
	            	
	            	// Id 5 reads NODE_FA.
	            	nodeList = docTemp.getElementsByTagName(NODE_FA);
		            // Send an ArrayList of candidate's details to the adapter
		            listOrganistaion = new ArrayList<OrganizationModel>();
		            // The loop count comes from this tag's matches only, so other departments'
		            // elements in the same file are ignored.
		            for (int i = 0; i < nodeList.getLength(); i++) {
		                Element e = (Element) nodeList.item(i);
		                OrganizationModel candidateData = new OrganizationModel();
		                candidateData.setCandidateNameEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_NAME_HINDI):parser.getValue(e,NODE_NAME));
		                candidateData.setDesignationEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI):parser.getValue(e,NODE_DESIGNATION));
		                candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
		                candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
		                candidateData.setAddressEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_ADDRESS_HINDI):parser.getValue(e,NODE_ADDRESS));
		                candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
		                
		                imagePath = parser.getValue(e, NODE_IMAGE);
		                index = imagePath.lastIndexOf("/");
		                imageName = (imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
		                candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer" + imageName);
		                listOrganistaion.add(candidateData);
		            }
	            
	            break;
	            
	            case 6:
	            	// Id 6 reads NODE_GC.
	            	nodeList = docTemp.getElementsByTagName(NODE_GC);
		            // Send an ArrayList of candidate's details to the adapter
		            listOrganistaion = new ArrayList<OrganizationModel>();
		            for (int i = 0; i < nodeList.getLength(); i++) {
		                Element e = (Element) nodeList.item(i);
		                OrganizationModel candidateData = new OrganizationModel();
		                candidateData.setCandidateNameEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_NAME_HINDI):parser.getValue(e,NODE_NAME));
		                candidateData.setDesignationEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI):parser.getValue(e,NODE_DESIGNATION));
		                candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
		                candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
		                candidateData.setAddressEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_ADDRESS_HINDI):parser.getValue(e,NODE_ADDRESS));
		                candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
		                
		                imagePath = parser.getValue(e, NODE_IMAGE);
		                index = imagePath.lastIndexOf("/");
		                imageName = (imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
		                candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer" + imageName);
		                listOrganistaion.add(candidateData);
		            }
	            
	            break;
	            
	            case 7:
	            	// Id 7 reads NODE_HD.
	            	nodeList = docTemp.getElementsByTagName(NODE_HD);
		            // Send an ArrayList of candidate's details to the adapter
		            listOrganistaion = new ArrayList<OrganizationModel>();
		            for (int i = 0; i < nodeList.getLength(); i++) {
		                Element e = (Element) nodeList.item(i);
		                OrganizationModel candidateData = new OrganizationModel();
		                candidateData.setCandidateNameEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_NAME_HINDI):parser.getValue(e,NODE_NAME));
		                candidateData.setDesignationEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI):parser.getValue(e,NODE_DESIGNATION));
		                candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
		                candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
		                candidateData.setAddressEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_ADDRESS_HINDI):parser.getValue(e,NODE_ADDRESS));
		                candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
		                
		                imagePath = parser.getValue(e, NODE_IMAGE);
		                index = imagePath.lastIndexOf("/");
		                imageName = (imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
		                candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer" + imageName);
		                listOrganistaion.add(candidateData);
		            }
	            
	            	break;
	
	            case 8:
	            	
	            	// Id 8 reads NODE_KAKM.
	            	nodeList = docTemp.getElementsByTagName(NODE_KAKM);
		            // Send an ArrayList of candidate's details to the adapter
		            listOrganistaion = new ArrayList<OrganizationModel>();
		            for (int i = 0; i < nodeList.getLength(); i++) {
		                Element e = (Element) nodeList.item(i);
		                OrganizationModel candidateData = new OrganizationModel();
		                candidateData.setCandidateNameEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_NAME_HINDI):parser.getValue(e,NODE_NAME));
		                candidateData.setDesignationEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI):parser.getValue(e,NODE_DESIGNATION));
		                candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
		                candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
		                candidateData.setAddressEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_ADDRESS_HINDI):parser.getValue(e,NODE_ADDRESS));
		                candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
		                
		                imagePath = parser.getValue(e, NODE_IMAGE);
		                index = imagePath.lastIndexOf("/");
		                imageName = (imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
		                candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer" + imageName);
		                listOrganistaion.add(candidateData);
		            }
	            
	            break;
	            
	            case 9:
	            	// Id 9 reads NODE_LAHR.
	            	nodeList = docTemp.getElementsByTagName(NODE_LAHR);
		            // Send an ArrayList of candidate's details to the adapter
		            listOrganistaion = new ArrayList<OrganizationModel>();
		            for (int i = 0; i < nodeList.getLength(); i++) {
		                Element e = (Element) nodeList.item(i);
		                OrganizationModel candidateData = new OrganizationModel();
		                candidateData.setCandidateNameEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_NAME_HINDI):parser.getValue(e,NODE_NAME));
		                candidateData.setDesignationEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI):parser.getValue(e,NODE_DESIGNATION));
		                candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
		                candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
		                candidateData.setAddressEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_ADDRESS_HINDI):parser.getValue(e,NODE_ADDRESS));
		                candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
		                
		                imagePath = parser.getValue(e, NODE_IMAGE);
		                index = imagePath.lastIndexOf("/");
		                imageName = (imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
		                candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer" + imageName);
		                listOrganistaion.add(candidateData);
		            }
	            
	            	break;
	            
	            case 10:
	            	
	            	// Id 10 reads NODE_MINORITY.
	            	nodeList = docTemp.getElementsByTagName(NODE_MINORITY);
		            // Send an ArrayList of candidate's details to the adapter
		            listOrganistaion = new ArrayList<OrganizationModel>();
		            for (int i = 0; i < nodeList.getLength(); i++) {
		                Element e = (Element) nodeList.item(i);
		                OrganizationModel candidateData = new OrganizationModel();
		                candidateData.setCandidateNameEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_NAME_HINDI):parser.getValue(e,NODE_NAME));
		                candidateData.setDesignationEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI):parser.getValue(e,NODE_DESIGNATION));
		                candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
		                candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
		                candidateData.setAddressEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_ADDRESS_HINDI):parser.getValue(e,NODE_ADDRESS));
		                candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
		                
		                imagePath = parser.getValue(e, NODE_IMAGE);
		                index = imagePath.lastIndexOf("/");
		                imageName = (imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
		                candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer" + imageName);
		                listOrganistaion.add(candidateData);
		            }
	            
	            break;
	            
	            case 11:
	            	// Id 11 reads NODE_OBC.
	            	nodeList = docTemp.getElementsByTagName(NODE_OBC);
		            // Send an ArrayList of candidate's details to the adapter
		            listOrganistaion = new ArrayList<OrganizationModel>();
		            for (int i = 0; i < nodeList.getLength(); i++) {
		                Element e = (Element) nodeList.item(i);
		                OrganizationModel candidateData = new OrganizationModel();
		                candidateData.setCandidateNameEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_NAME_HINDI):parser.getValue(e,NODE_NAME));
		                candidateData.setDesignationEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI):parser.getValue(e,NODE_DESIGNATION));
		                candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
		                candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
		                candidateData.setAddressEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_ADDRESS_HINDI):parser.getValue(e,NODE_ADDRESS));
		                candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
		                
		                imagePath = parser.getValue(e, NODE_IMAGE);
		                index = imagePath.lastIndexOf("/");
		                imageName = (imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
		                candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer" + imageName);
		                listOrganistaion.add(candidateData);
		            }
	            
	            break;
	            
	            case 12:
	            	
	            	// Id 12 reads NODE_RGPRS, declared near the top of the tag list but placed
	            	// after NODE_OBC in the case order.
	            	nodeList = docTemp.getElementsByTagName(NODE_RGPRS);
		            // Send an ArrayList of candidate's details to the adapter
		            listOrganistaion = new ArrayList<OrganizationModel>();
		            for (int i = 0; i < nodeList.getLength(); i++) {
		                Element e = (Element) nodeList.item(i);
		                OrganizationModel candidateData = new OrganizationModel();
		                candidateData.setCandidateNameEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_NAME_HINDI):parser.getValue(e,NODE_NAME));
		                candidateData.setDesignationEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI):parser.getValue(e,NODE_DESIGNATION));
		                candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
		                candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
		                candidateData.setAddressEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_ADDRESS_HINDI):parser.getValue(e,NODE_ADDRESS));
		                candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
		                
		                imagePath = parser.getValue(e, NODE_IMAGE);
		                index = imagePath.lastIndexOf("/");
		                imageName = (imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
		                candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer" + imageName);
		                listOrganistaion.add(candidateData);
		            }
	            
	            	break;
	            	
	            case 13:
	            	// Id 13 reads NODE_RAC, before NODE_RAR at id 14, the reverse of their
	            	// declaration order.
	            	nodeList = docTemp.getElementsByTagName(NODE_RAC);
		            // Send an ArrayList of candidate's details to the adapter
		            listOrganistaion = new ArrayList<OrganizationModel>();
		            for (int i = 0; i < nodeList.getLength(); i++) {
		                Element e = (Element) nodeList.item(i);
		                OrganizationModel candidateData = new OrganizationModel();
		                candidateData.setCandidateNameEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_NAME_HINDI):parser.getValue(e,NODE_NAME));
		                candidateData.setDesignationEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI):parser.getValue(e,NODE_DESIGNATION));
		                candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
		                candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
		                candidateData.setAddressEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_ADDRESS_HINDI):parser.getValue(e,NODE_ADDRESS));
		                candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
		                
		                imagePath = parser.getValue(e, NODE_IMAGE);
		                index = imagePath.lastIndexOf("/");
		                imageName = (imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
		                candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer" + imageName);
		                listOrganistaion.add(candidateData);
		            }
	            
	            break;
	            
	            case 14:
	            	
	            	// Id 14 reads NODE_RAR.
	            	nodeList = docTemp.getElementsByTagName(NODE_RAR);
		            // Send an ArrayList of candidate's details to the adapter
		            listOrganistaion = new ArrayList<OrganizationModel>();
		            for (int i = 0; i < nodeList.getLength(); i++) {
		                Element e = (Element) nodeList.item(i);
		                OrganizationModel candidateData = new OrganizationModel();
		                candidateData.setCandidateNameEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_NAME_HINDI):parser.getValue(e,NODE_NAME));
		                candidateData.setDesignationEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI):parser.getValue(e,NODE_DESIGNATION));
		                candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
		                candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
		                candidateData.setAddressEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_ADDRESS_HINDI):parser.getValue(e,NODE_ADDRESS));
		                candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
		                
		                imagePath = parser.getValue(e, NODE_IMAGE);
		                index = imagePath.lastIndexOf("/");
		                imageName = (imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
		                candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer" + imageName);
		                listOrganistaion.add(candidateData);
		            }
	            
	            	break;
	            	
	            case 15:
	            	
	            	// Id 15 reads NODE_SC.
	            	nodeList = docTemp.getElementsByTagName(NODE_SC);
		            // Send an ArrayList of candidate's details to the adapter
		            listOrganistaion = new ArrayList<OrganizationModel>();
		            for (int i = 0; i < nodeList.getLength(); i++) {
		                Element e = (Element) nodeList.item(i);
		                OrganizationModel candidateData = new OrganizationModel();
		                candidateData.setCandidateNameEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_NAME_HINDI):parser.getValue(e,NODE_NAME));
		                candidateData.setDesignationEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI):parser.getValue(e,NODE_DESIGNATION));
		                candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
		                candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
		                candidateData.setAddressEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_ADDRESS_HINDI):parser.getValue(e,NODE_ADDRESS));
		                candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
		                
		                imagePath = parser.getValue(e, NODE_IMAGE);
		                index = imagePath.lastIndexOf("/");
		                imageName = (imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
		                candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer" + imageName);
		                listOrganistaion.add(candidateData);
		            }
	            
	            	break;
	            	
	            case 16:
	            	
	            	// Id 16 reads NODE_ST.
	            	nodeList = docTemp.getElementsByTagName(NODE_ST);
		            // Send an ArrayList of candidate's details to the adapter
		            listOrganistaion = new ArrayList<OrganizationModel>();
		            for (int i = 0; i < nodeList.getLength(); i++) {
		                Element e = (Element) nodeList.item(i);
		                OrganizationModel candidateData = new OrganizationModel();
		                candidateData.setCandidateNameEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_NAME_HINDI):parser.getValue(e,NODE_NAME));
		                candidateData.setDesignationEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI):parser.getValue(e,NODE_DESIGNATION));
		                candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
		                candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
		                candidateData.setAddressEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_ADDRESS_HINDI):parser.getValue(e,NODE_ADDRESS));
		                candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
		                
		                imagePath = parser.getValue(e, NODE_IMAGE);
		                index = imagePath.lastIndexOf("/");
		                imageName = (imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
		                candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer" + imageName);
		                listOrganistaion.add(candidateData);
		            }
	            
	            	break;
	            
	            case 17:
	            	// Id 17 reads NODE_SANDESH.
	            	nodeList = docTemp.getElementsByTagName(NODE_SANDESH);
		            // Send an ArrayList of candidate's details to the adapter
		            listOrganistaion = new ArrayList<OrganizationModel>();
		            for (int i = 0; i < nodeList.getLength(); i++) {
		                Element e = (Element) nodeList.item(i);
		                OrganizationModel candidateData = new OrganizationModel();
		                candidateData.setCandidateNameEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_NAME_HINDI):parser.getValue(e,NODE_NAME));
		                candidateData.setDesignationEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI):parser.getValue(e,NODE_DESIGNATION));
		                candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
		                candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
		                candidateData.setAddressEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_ADDRESS_HINDI):parser.getValue(e,NODE_ADDRESS));
		                candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
		                
		                imagePath = parser.getValue(e, NODE_IMAGE);
		                index = imagePath.lastIndexOf("/");
		                imageName = (imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
		                candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer" + imageName);
		                listOrganistaion.add(candidateData);
		            }
	            
	            	break;
	            	
	            case 18:
	            	
	            	// Id 18 reads NODE_TRAINING.
	            	nodeList = docTemp.getElementsByTagName(NODE_TRAINING);
		            // Send an ArrayList of candidate's details to the adapter
		            listOrganistaion = new ArrayList<OrganizationModel>();
		            for (int i = 0; i < nodeList.getLength(); i++) {
		                Element e = (Element) nodeList.item(i);
		                OrganizationModel candidateData = new OrganizationModel();
		                candidateData.setCandidateNameEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_NAME_HINDI):parser.getValue(e,NODE_NAME));
		                candidateData.setDesignationEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI):parser.getValue(e,NODE_DESIGNATION));
		                candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
		                candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
		                candidateData.setAddressEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_ADDRESS_HINDI):parser.getValue(e,NODE_ADDRESS));
		                candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
		                
		                imagePath = parser.getValue(e, NODE_IMAGE);
		                index = imagePath.lastIndexOf("/");
		                imageName = (imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
		                candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer" + imageName);
		                listOrganistaion.add(candidateData);
		            }
	            
	            	break;
	            
	            case 19:
	            	
	            	// Id 19 reads NODE_VICHAR, the highest id this switch handles.
	            	nodeList = docTemp.getElementsByTagName(NODE_VICHAR);
		            // Send an ArrayList of candidate's details to the adapter
		            listOrganistaion = new ArrayList<OrganizationModel>();
		            for (int i = 0; i < nodeList.getLength(); i++) {
		                Element e = (Element) nodeList.item(i);
		                OrganizationModel candidateData = new OrganizationModel();
		                candidateData.setCandidateNameEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_NAME_HINDI):parser.getValue(e,NODE_NAME));
		                candidateData.setDesignationEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_DESIGNATION_HINDI):parser.getValue(e,NODE_DESIGNATION));
		                candidateData.setPrimaryContact(parser.getValue(e, NODE_CONTACT));
		                candidateData.setEmail(parser.getValue(e, NODE_EMAIL));
		                candidateData.setAddressEng(
		                		current.toString().equals("hi")?parser.getValue(e,NODE_ADDRESS_HINDI):parser.getValue(e,NODE_ADDRESS));
		                candidateData.setImageLink(parser.getValue(e, NODE_IMAGE));
		                
		                imagePath = parser.getValue(e, NODE_IMAGE);
		                index = imagePath.lastIndexOf("/");
		                imageName = (imagePath.equals("Not available") || index < 0)?"Not Available":imagePath.substring(index, imagePath.length());
		                candidateData.setSdCardPath(SDCardRoot.getAbsolutePath()+"/.OfficeBearer" + imageName);
		                listOrganistaion.add(candidateData);
		            }
          
	            	break;
	            
	            // Ids outside 0 to 19 build no list in this switch.
	            default:
	            	break;
	            } 
            
            // A non-empty list is shown; an empty one leaves the list view without an adapter and
            // shows the toast instead.
            if(listOrganistaion.size()!=0){
            	// The adapter receives this same list instance, so the models it shows are the
            	// ones loadImage works on below.
            	gridAdapter = new GridAdapter(DepartmentActivity.this, listOrganistaion);
                listView.setAdapter(gridAdapter);
                // loadImage runs on each model only after setAdapter, so each call already gets
                // the adapter that is attached to the list view.
                for (OrganizationModel s : listOrganistaion) {
                  s.loadImage(gridAdapter, DepartmentActivity.this);
                }
            }else{
            	// The same message is used here and in the catch, so the user sees the same text
            	// for an empty department and for a read failure.
            	Toast.makeText(DepartmentActivity.this, "No Candidate Data Available" + "," + " Please Try After Sometime", Toast.LENGTH_SHORT).show();
            }
          } catch (Exception ex) {
            // The stack trace goes to standard error, which Android sends to the log.
            ex.printStackTrace();
            Toast.makeText(DepartmentActivity.this, "No Candidate Data Available" + "," + " Please Try After Sometime", Toast.LENGTH_SHORT).show();
          }
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (current !=null) {
			// Locale.toString gives the language code plus any country, such as "hi" or "en_US";
			// only the exact string "hi" later selects the Hindi branch on restore.
			String currentLocale = current.toString();
			outState.putString("selectedLocale", currentLocale);
			// The id field holds the value this instance was started with, 0 without extras.
			outState.putInt("DESIGNATION_ID", id);
		}
	}
	
	/**
	 * Single click handler for the screen's buttons, dispatched by view id; it has the public void
	 * signature taking a View that a layout onClick attribute requires.
	 */
	public void myHandler(View v) {
		
		// Starts empty and is set only in the branches that open a web page.
		String urlStr = "";
		
		switch (v.getId() /*
							 * to get clicked view id
							 */) {
		// Back defers to onBackPressed, which finishes this activity.
		case R.id.btnBack:
			onBackPressed();
			break;

		// OnclickListener for Facebook Button in Share...
		case R.id.btnFAcebook:
			// Making Url For Facebook
			urlStr = "https://www.facebook.com/ExampleOrganization";
			// ACTION_VIEW with a web address lets the system pick a browser or an installed app
			// that handles that address.
			Intent intentFacebook = new Intent(Intent.ACTION_VIEW,
					Uri.parse(urlStr));
			// Each external launch uses its own request code between 121 and 125, so a result
			// could be matched to the button that started it.
			startActivityForResult(intentFacebook, 121);
			break;

		// OnclickListener for Twitter Button in Share...
		case R.id.btnTwitter:
			// Making Url For Twitter
			urlStr = "https://twitter.com/ExampleOrganization";
			Intent intentTwitter = new Intent(Intent.ACTION_VIEW,
					Uri.parse(urlStr));
			startActivityForResult(intentTwitter, 122);
			break;

		// OnclickListener for Google Plus Button in Share...
		case R.id.btnGoogle:
			// Making Url For GooglePlus
			urlStr = "https://plus.google.com/000000000000000000000";
			// Same pattern as the other social buttons, with request code 124.
			Intent intentGoogle = new Intent(Intent.ACTION_VIEW,
					Uri.parse(urlStr));
			startActivityForResult(intentGoogle, 124);
			break;

		// OnclickListener for YouTube Button...
		case R.id.btnYou:
			// Making Url For YouTube
			urlStr = "http://www.youtube.com/user/exampleorganization";
			// Same pattern again, with request code 123.
			Intent intentYou = new Intent(Intent.ACTION_VIEW,Uri.parse(urlStr));
			startActivityForResult(intentYou, 123);
			break;

		case R.id.btnShare:
			String shareBody = "Share this app to everyone in your contact";
			// ACTION_SEND with text/plain plus subject and body extras is wrapped in createChooser
			// below, so the user picks the sharing app each time.
			Intent intentShare = new Intent(Intent.ACTION_SEND);
			intentShare.setType("text/plain");
			intentShare.putExtra(Intent.EXTRA_SUBJECT, "AICC");
			intentShare.putExtra(Intent.EXTRA_TEXT,shareBody);
			startActivityForResult(Intent.createChooser(intentShare, "Share via"), 125);
			break;

		case R.id.btnEng:
			// setting language to English
			Locale current = DepartmentActivity.this.getResources().getConfiguration().locale;
	        // Only acts when Hindi is active; pressing English while any other language is in use
	        // does nothing.
	        if (current.toString().equals("hi")) {
			Resources res = getResources();
			// Change locale settings in the app.
			DisplayMetrics dm = res.getDisplayMetrics();
			android.content.res.Configuration conf = res.getConfiguration();
			// Switches to Locale.getDefault() rather than a fixed English locale, so the result is
			// whatever default locale the process holds.
			conf.locale = Locale.getDefault();
			// updateConfiguration changes the shared Resources object, but views already inflated
			// keep their text, which is why the activity is relaunched below.
			res.updateConfiguration(conf, dm);
			Intent refresh = new Intent(DepartmentActivity.this,
					DepartmentActivity.class);
			// Passing id keeps the same department in the relaunched screen, whose onCreate then
			// reads the new locale and picks the matching tags.
			refresh.putExtra("DESIGNATION_ID", id);
			startActivity(refresh);
			// finish removes this instance so back does not return to the copy in the old
			// language.
			finish();
	        }
			break;

		case R.id.btnHindi:
			// Hindi is applied without checking the current language, so pressing it while Hindi
			// is already active still relaunches the screen.
			myLocale = new Locale("hi");
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);
			// Same relaunch as the English branch, carrying id so the department is kept.
			Intent refresh = new Intent(DepartmentActivity.this,DepartmentActivity.class);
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
	        // Rebuilds a Locale from the saved string; only the exact string "hi" keeps Hindi, and
	        // anything else, such as "en_US", falls to the default-locale branch.
	        current = new Locale(savedInstanceState.getString("selectedLocale"));
	        if (!current.toString().equals("hi")) {
	        	Resources res = getResources();
	    		DisplayMetrics dm = res.getDisplayMetrics();
	    		android.content.res.Configuration conf = res.getConfiguration();
	    		conf.locale = Locale.getDefault();
	    		res.updateConfiguration(conf, dm);
	    		// finish comes before startActivity here; the new instance still starts because
	    		// finish only marks this one for removal.
	    		finish();
	    		Intent in = new Intent(DepartmentActivity.this, DepartmentActivity.class);
	    		// The id is this instance's, so the restarted screen keeps the same department.
	    		in.putExtra("DESIGNATION_ID", id);
	    		startActivity(in);
	    	} else {
	    		// Mirrors the btnHindi branch, setting the hi locale on the resources before
	    		// relaunching.
	    		myLocale = new Locale("hi");
	    		Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = myLocale;
				res.updateConfiguration(conf, dm);
				finish();
				Intent in = new Intent(DepartmentActivity.this, DepartmentActivity.class);
				in.putExtra("DESIGNATION_ID", id);
				startActivity(in);
	    	} 
	    } 
	}
	
	@Override
	public void onBackPressed() {
		// Overrides only to delegate; the default behaviour finishes this activity, which the back
		// button in myHandler also relies on.
		super.onBackPressed();
	}
}
