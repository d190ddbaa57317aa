/*
 * Lets the user pick a state and then one of that state's constitutions from two spinners, and on
 * Go sends both names and ids to CandidateInfoActivity. States come from a local StateRepository.
 * When that repository is empty and a connection exists, LoadState fetches the states, stores them
 * and fills the state spinner, then starts LoadConstitution. LoadConstitution fetches and stores
 * every constitution and shows those of stateId. The listener from callAdapter keeps
 * selectedState, stateId, selectConstitution and constitutionID in step with the spinners.
 * Language switching and restore rewrite the Resources locale and relaunch this activity.
 */
package com.valbefen.org.in;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.valbefen.org.model.ConstitutionModel;
import com.valbefen.org.model.StateModel;
import com.valbefen.org.util.ConstitutionRepository;
import com.valbefen.org.util.ServiceHandler;
import com.valbefen.org.util.StateRepository;
import com.valbefen.org.util.StatusCheckerUtility;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCandidateActivity extends Activity {

	/**
	 * Endpoint for the full state list; LoadState calls makeServiceCall on it with method argument
	 * 1, and LoadConstitution does the same with urlConstitution.
	 */
	private static String url = "http://mobile-api.example/Party_State.svc/State";

	private static String urlConstitution = "http://mobile-api.example/Party_Constitution.svc/Constitution";

	private static String urlConstitutionId = "http://mobile-api.example/Party_Constitution.svc/Constitution?id=";

	/**
	 * JSON keys. The state response holds its array under TAG_LIST, and each item has an integer
	 * AId plus English and Hindi names. Constitution items carry their own id, their state's id
	 * and both names.
	 */
	private static final String TAG_LIST = "GetAllStateResult";

	private static final String TAG_LIST_CONST = "GetAllConstitutionResult";
	
	private static final String TAG_CONSTITUTION_LIST = "GetAllConstitutionByIdResult";
	
	private static final String TAG_ID = "AId";

	private static final String TAG_E_STATE_NAME = "BEStateName";
	
	private static final String TAG_H_STATE_NAME = "CHStateName";
	
	private static final String TAG_CONSTI_ID = "AConstitutionId";

	private static final String TAG_STATE_ID = "BStateId";

	private static final String TAG_E_CONSTITUTION_NAME = "CEConstitutionName";
	
	private static final String TAG_H_CONSTITUTION_NAME = "DHConstitutionName";
	

	Spinner spinState;

	Spinner spinConstitution;

	ArrayAdapter<String> dataAdapter;
	
	/**
	 * Replaced by a new StateRepository in onCreate, in LoadState and on every state selection, so
	 * no single instance is kept.
	 */
	StateRepository stateRepository = null;
	
	ConstitutionRepository constitutionRepository;
	
	StateModel stateModel;
	
	ConstitutionModel constitutionModel;

	/**
	 * Stays null unless a state response was parsed; LoadState's loop reads it directly.
	 */
	JSONArray GetResult = null;
	
	JSONArray GetResultConstitution;
	
	String jsonStringState;

	String jsonStringConstitution;
	
	String selectedState;
	
	String selectConstitution;
	
	/**
	 * Starts at 4, the id LoadConstitution uses until a state is selected. Pressing Go before any
	 * selection sends STATE_ID 4.
	 */
	int stateId = 4;
	
	/**
	 * Set only when a constitution is selected, so it is 0 until then and is sent as CONST_ID with
	 * that value.
	 */
	int constitutionID;
	
	List<String> listState;

	List<String> listConstitution;
	
	Locale current;
	Locale myLocale;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_candidate);
		getActionBar().hide();
		
		// Every language test in this class compares this locale's string with "hi"; any other
		// value, including "hi_IN", counts as English.
		current = getResources().getConfiguration().locale;
		
		spinState = (Spinner) findViewById(R.id.spinDistrict);
		spinConstitution = (Spinner) findViewById(R.id.spinAssembly);
		
		try {
			stateRepository = new StateRepository(this);
			// The network is used only when a connection exists and no state rows are stored.
			// Otherwise the spinner is filled from the repository in the current language, which
			// stays empty if nothing was ever stored. Both branches call callAdapter. In the first
			// branch the listener only has items to react to once LoadState sets the adapter.
			if (StatusCheckerUtility.isConnected(this) && stateRepository.getAll().size() == 0) {
				new LoadState().execute();
				callAdapter();
			} else {
				spinState.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
						current.toString().equals("hi") ? stateRepository.getAllStateHindi() : stateRepository.getAllState()));
				callAdapter();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		if(current!=null){
			String currentLocale = current.toString();
			outState.putString("selectedLocale", currentLocale);
		}
	}

	/**
	 * Fetches and stores the states off the UI thread and returns the adapter for the state
	 * spinner. Its onPostExecute always starts LoadConstitution, so constitutions load only after
	 * states.
	 */
	private class LoadState extends AsyncTask<String, Void, ArrayAdapter<String>> {
		private ProgressDialog dialog = new ProgressDialog(
				MyCandidateActivity.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.setMessage("Please Wait..");
			dialog.setCancelable(false);
			dialog.show();
			// Turning off sensor rotation keeps a rotation from recreating the activity while the
			// dialog is up; LoadConstitution's onPostExecute switches the sensor back on.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		}

		@Override
		protected void onPostExecute(ArrayAdapter<String> result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// A null result means the fetch or parse failed. The toast is shown, the null adapter
			// is still set and empties the spinner, and LoadConstitution starts anyway.
			if (result == null) {
				Toast.makeText(MyCandidateActivity.this, "No data availabe, Please connect internet", Toast.LENGTH_LONG).show();
			}
			spinState.setAdapter(result);
			new LoadConstitution().execute();
		}

		@Override
		protected ArrayAdapter<String> doInBackground(String... params) {
			try {
				ServiceHandler sh = new ServiceHandler();
				stateRepository = new StateRepository(
						MyCandidateActivity.this);

				// The request is skipped when rows already exist, leaving jsonStringState
				// unchanged.
				if (stateRepository.getAll().size() == 0)
					jsonStringState = sh.makeServiceCall(url, 1);

				Log.d("Response: ", "> " + jsonStringState);
				
				if (jsonStringState != null) {
					JSONObject jsonObj1 = new JSONObject(
							jsonStringState);
					GetResult = jsonObj1.getJSONArray(TAG_LIST);
				}

				listState = new ArrayList<String>();

				listConstitution = new ArrayList<String>();

				// Each array item becomes one stored StateModel. If no response was parsed,
				// GetResult is null, the loop throws, and the catch below turns that into a null
				// result.
				for (int i = 0; i < GetResult.length(); i++) {

					stateModel = new StateModel();
					constitutionModel = new ConstitutionModel();
					stateModel.setId(GetResult.getJSONObject(i).getInt(TAG_ID));
					stateModel.setStateEng(GetResult.getJSONObject(i).getString(TAG_E_STATE_NAME));
					stateModel.setStateHin(GetResult.getJSONObject(i).getString(TAG_H_STATE_NAME));
					new StateRepository(MyCandidateActivity.this).create(stateModel);
				}
				
				// The list is read back from the repository rather than from the JSON, so it
				// includes every stored row, in Hindi or English to match current.
				listState = current.toString().equals("hi")?stateRepository.getAllStateHindi():stateRepository.getAllState();
				
				return new ArrayAdapter<String>(
						MyCandidateActivity.this,
						android.R.layout.simple_spinner_dropdown_item,
						listState);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

		}
	}

	/**
	 * Always requests the full constitution list and stores every item, then reads back from the
	 * repository only the constitutions of stateId, in the current language.
	 */
	private class LoadConstitution extends AsyncTask<String, Void, ArrayAdapter<String>> {
		private ProgressDialog dialog = new ProgressDialog(
				MyCandidateActivity.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.setMessage("Please Wait...");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected ArrayAdapter<String> doInBackground(String... params) {
			try {
				ServiceHandler sh = new ServiceHandler();

				constitutionRepository = new ConstitutionRepository(
						MyCandidateActivity.this);

				jsonStringConstitution = sh.makeServiceCall(
						urlConstitution, 1);

				Log.d("Response: ", "> " + jsonStringConstitution);

				// With no response, nothing is stored and the list below comes from what the
				// repository already holds.
				if (jsonStringConstitution != null){
					listConstitution = new ArrayList<String>();
				}

				if (jsonStringConstitution != null) {
					JSONObject jsonObj2 = new JSONObject(
							jsonStringConstitution);
					GetResultConstitution = jsonObj2
							.getJSONArray(TAG_LIST_CONST);
					for (int j = 0; j < GetResultConstitution.length(); j++) {

						// Each item is copied into the constitutionModel field, the one object
						// reused for every row, and that object is stored before the next item
						// overwrites it.
						constitutionModel.setStateId(GetResultConstitution
								.getJSONObject(j).getInt(TAG_STATE_ID));
						constitutionModel.setId(GetResultConstitution
								.getJSONObject(j).getInt(TAG_CONSTI_ID));
						constitutionModel.setConstitutionNameEng(GetResultConstitution
								.getJSONObject(j).getString(
										TAG_E_CONSTITUTION_NAME));
						constitutionModel.setConstitutionNameHin(GetResultConstitution
								.getJSONObject(j).getString(
										TAG_H_CONSTITUTION_NAME));
						new ConstitutionRepository(
								MyCandidateActivity.this).create(constitutionModel);
					}
				}

			} catch (Exception e) {
				// Any failure returns null, so onPostExecute sets a null adapter and the
				// constitution spinner shows nothing.
				e.printStackTrace();
				return null;
			}
				
			// The list shown is for the selected state, or state id 4, the initial value of stateId.
			listConstitution = current.toString().equals("hi")?constitutionRepository.getAllConstitutionByIdHindi(stateId):constitutionRepository.getAllConstitutionById(stateId);

			return new ArrayAdapter<String>(
					MyCandidateActivity.this,
					android.R.layout.simple_spinner_dropdown_item,
					listConstitution);
		}

		@Override
		protected void onPostExecute(ArrayAdapter<String> result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// Restores the sensor rotation that LoadState's onPreExecute switched off.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			spinConstitution.setAdapter(result);
			// setAdapter(null) has already emptied the spinner, so notifyDataSetChanged runs only
			// on a real adapter.
			if (result != null) {
				result.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Click handler for this screen's buttons: back, social links, share, language and Go.
	 * Unlisted ids fall into default and do nothing.
	 */
	public void myHandler(View view) {
		switch (view.getId()) {
		case R.id.btnBack:
			 onBackPressed();
			 break;
			 
		case R.id.btnFAcebook:
            Intent intentFacebook = new Intent(Intent.ACTION_VIEW , 
            		  Uri.parse("https://www.facebook.com/ExampleParty"));
            // The request codes here are literal numbers: 121 to 125 for links and share, and 111
            // for Go.
            startActivityForResult(intentFacebook, 121);
            break;
            
		case R.id.btnTwitter:
            Intent intentTwitter = new Intent(Intent.ACTION_VIEW , 
            		  Uri.parse("https://twitter.com/ExampleParty"));
            startActivityForResult(intentTwitter, 122);
            break;
            
		case R.id.btnGoogle:
			Intent intentGoogle = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://plus.google.com/+ExampleParty"));
			startActivityForResult(intentGoogle,124);
			break;
			
		case R.id.btnYou:
			Intent intentYou = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.youtube.com/user/exampleparty"));
			startActivityForResult(intentYou, 123);
			break;
			
		case R.id.btnShare:
			Intent intentShare = new Intent(Intent.ACTION_SEND);		
		      intentShare.setType("text/plain");
		      intentShare.putExtra(android.content.Intent.EXTRA_SUBJECT, "Party App");
		      intentShare.putExtra(android.content.Intent.EXTRA_TEXT, "Share this app to everyone in your contact");
		      startActivityForResult(Intent.createChooser(intentShare, "Share via"), 125);
			break;
			
		case R.id.btnEng:
			
			// This local variable shadows the field, so the field keeps the locale read in
			// onCreate.
			Locale current=getResources().getConfiguration().locale;

			if(current.toString().equals("hi"))
			{
				 Resources res = getResources();
				 DisplayMetrics dm = res.getDisplayMetrics();
				 Configuration conf = res.getConfiguration();
				 conf.locale = Locale.getDefault();
				 res.updateConfiguration(conf, dm);
				 Intent refresh = new Intent(this, MyCandidateActivity.class);
				 startActivity(refresh);
				 finish();
			}
				break;
			
		case R.id.btnHindi:
			
			// Applies Hindi unconditionally and relaunches this screen. The new instance runs
			// onCreate again, reading its lists from the repository in Hindi.
			myLocale = new Locale("hi"); 
			Resources resources = getResources();
			DisplayMetrics displayMetrics = resources.getDisplayMetrics();
			 Configuration configuration = resources.getConfiguration();
			    configuration.locale = myLocale;
			    resources.updateConfiguration(configuration, displayMetrics);
			    Intent refresh = new Intent(this, MyCandidateActivity.class);
			    startActivity(refresh);
			    finish();
			break;
			
        
		case R.id.btnGo:
			Intent intentGo = new Intent(this, CandidateInfoActivity.class);
			// Sends whatever the spinner listeners last recorded. Before either listener has
			// fired, STATE and CONSTITUTION are null, STATE_ID is 4 and CONST_ID is 0.
			intentGo.putExtra("STATE",selectedState);
			intentGo.putExtra("CONSTITUTION",selectConstitution);
			intentGo.putExtra("STATE_ID",stateId);
			intentGo.putExtra("CONST_ID", constitutionID);
			startActivityForResult(intentGo, 111);
			break;
	
		default:
			break;
		}

	}
	
	@Override
	 protected void onRestoreInstanceState(Bundle savedInstanceState) {
	  super.onRestoreInstanceState(savedInstanceState);
	  
	  if(savedInstanceState!=null){

		   // Any saved value other than exactly "hi" resets the configuration to
		   // Locale.getDefault(), and "hi" reapplies Hindi. Either way this instance finishes and
		   // a new one starts.
		   current = new Locale(savedInstanceState.getString("selectedLocale"));
		   
	       if(!current.toString().equals("hi"))
	       {

	    	   Resources res = getResources();
	           DisplayMetrics dm = res.getDisplayMetrics();
	           Configuration conf = res.getConfiguration();
	           conf.locale = Locale.getDefault();
	           res.updateConfiguration(conf, dm);
	           finish();
	           Intent in = new Intent(this, MyCandidateActivity.class);
	           startActivity(in);
	       }
	       else
	       {
	   		myLocale = new Locale("hi");
			Resources resources = getResources();
			DisplayMetrics displayMetrics = resources.getDisplayMetrics();
	    	Configuration conf = resources.getConfiguration();
	        conf.locale = myLocale;
	        resources.updateConfiguration(conf, displayMetrics);
	        finish();
	        Intent in1 = new Intent(this, MyCandidateActivity.class);
	        startActivity(in1);
	       }
		}
	}

	/**
	 * Registers the state spinner's listener. Each state selection looks up that state's id from
	 * the displayed name, fills the second spinner with the state's constitutions, and attaches a
	 * listener there that records the chosen constitution's name and id.
	 */
	public void callAdapter() {
		try {
				spinState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {

					try {

						constitutionRepository = new ConstitutionRepository(
								MyCandidateActivity.this);

						stateRepository = new StateRepository(MyCandidateActivity.this);
						
						selectedState = parent.getItemAtPosition(position)
								.toString();
						
						// Ids are found by the displayed name. The Hindi or English lookup is
						// chosen from current, the same test used to fill the spinner, so names
						// and lookups stay in one language.
						stateId = current.toString().equals("hi")?stateRepository.getIdByNameHindi(parent
								.getItemAtPosition(position).toString()):stateRepository.getIdByName(parent
										.getItemAtPosition(position).toString());

						listConstitution = current.toString().equals("hi")?constitutionRepository.getAllConstitutionByIdHindi(stateId):constitutionRepository.getAllConstitutionById(stateId);

						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
								MyCandidateActivity.this,
								android.R.layout.simple_spinner_dropdown_item,
								listConstitution);

						// The new adapter replaces whatever LoadConstitution showed for the
						// initial stateId.
						spinConstitution.setAdapter(dataAdapter);

						dataAdapter.notifyDataSetChanged();
						
						// A new listener is attached on every state change, replacing the previous
						// one. It uses the constitutionRepository created just above.
						spinConstitution.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
								
								selectConstitution = parent.getItemAtPosition(position)
										.toString();
								
								constitutionID = current.toString().equals("hi")?constitutionRepository
										.getIdByNameHindi(parent.getItemAtPosition(position).toString()):constitutionRepository
										.getIdByName(parent.getItemAtPosition(position).toString());
								
							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {

								
							}
						});
						
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	

	/**
	 * The Back button in myHandler calls this too, so both paths end the activity through the
	 * standard back handling.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	
	}	
		
}
