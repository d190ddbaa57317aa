/*
 * Reads the "AICC" extra as the body index, fills the list with that body's string array, and on a
 * tap starts the matching screen with the tapped position as DESIGNATION_ID. DESIGNATIONS and
 * SCREENS are parallel arrays: entry i of one belongs with entry i of the other, so both must
 * change together.
 */
package com.valbefen.org.in;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the designations of one body of the organisation; a tap opens that body's screen with the
 * office bearers of the designation.
 */
public class DesignationActivity extends HeaderActivity {

	/** Indexed by the "AICC" extra that OrganisationActivity sends, 0 to 8. */
	static final int[] DESIGNATIONS = { R.array.designations, R.array.CongressWc,
			R.array.ElectionCom, R.array.Aicc_dep_cel, R.array.sevadaldesig,
			R.array.ycdesignations, R.array.wcdesignations, R.array.intuc,
			R.array.nsuidesignation };
	static final Class<?>[] SCREENS = { AiccActivity.class, CongressWorkingActivity.class,
			ElectionActivity.class, DepartmentActivity.class, SevaDalActivity.class,
			YouthActivity.class, WomenCongress.class, IntucActivity.class, NsuiActivity.class };
	int body;
	ListView listDesignation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUp(R.layout.designationpage);
		// A missing extra gives 0, the first body. A value outside 0 to 8 makes the array lookups
		// throw.
		body = getIntent().getIntExtra("AICC", 0);
		listDesignation = (ListView) findViewById(R.id.listDesignation);
		listDesignation.setAdapter(new ArrayAdapter<String>(this, R.layout.designationlist,
				R.id.textDesignation, getResources().getStringArray(DESIGNATIONS[body])));
		// The position in the body's array is the DESIGNATION_ID its screen switches on.
		listDesignation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(DesignationActivity.this, SCREENS[body]);
				intent.putExtra("DESIGNATION_ID", position);
				// The position also serves as the request code.
				startActivityForResult(intent, position);
			}
		});
	}
}
