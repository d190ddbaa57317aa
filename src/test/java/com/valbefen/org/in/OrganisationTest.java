/*
 * Robolectric tests that walk from the home screen to the office bearers of each organisation body
 * and check what that screen shows and starts. open builds whichever activity class an Intent
 * names, hands it that Intent and runs it to resumed. officeBearers chains open with
 * MainActivityTest.click: Home, then organisation, then a body, then the designation list, then
 * one row clicked. row and text read one rendered row of the resulting list.
 */
package com.valbefen.org.in;

import static com.valbefen.org.in.MainActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrganisationTest {

	/**
	 * BODIES and FILES are parallel: the button at index i belongs to the body whose expected
	 * names start with FILES[i]. The tests also index DesignationActivity.DESIGNATIONS by the same
	 * i, so a body must sit at the same index in all three.
	 */
	static final int[] BODIES = { R.id.btnAICC, R.id.btnCWC, R.id.btnElectionCom, R.id.btnAiccDep,
			R.id.btnSeva, R.id.btnYouth, R.id.btnWom, R.id.btnINTUC, R.id.btnNsui };
	static final String[] FILES = { "aicc", "cwc", "election", "aiccDeCell", "seva", "aiyc", "aiwc",
			"intuc", "nsui" };

	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) throws Exception {
		// The class comes from the Intent's component, so an Intent carrying only an action fails
		// here with a NullPointerException.
		return (T) Robolectric.buildActivity(
				(Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}

	/** Opens the designation at position of the body whose button is bodyId, from Home. */
	static Activity officeBearers(int bodyId, int position) throws Exception {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Activity designations = open(click(open(click(main, R.id.btnOrg)), bodyId));
		ListView list = (ListView) designations.findViewById(R.id.listDesignation);
		// The item click runs the list's listener, which starts the office-bearers screen;
		// getNextStartedActivity takes that Intent off the queue, so each click must be followed
		// by one read.
		shadowOf(list).performItemClick(position);
		return open(shadowOf(designations).getNextStartedActivity());
	}

	static View row(Activity screen, int position) {
		ListView list = (ListView) screen.findViewById(android.R.id.list);
		// A null convertView makes the adapter inflate and bind a fresh row, so a row can be read
		// whether or not the list has laid it out.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void everyDesignationOfEveryBodyListsItsOfficeBearers() throws Exception {
		// Each body starts again from a new home screen, while within a body the same designations
		// screen is clicked at every position. For body 0 ("aicc") and a designation "Political
		// Secretary", two rows are expected, the first named "AICC POLITICAL SECRETARY 1".
		for (int body = 0; body < BODIES.length; body++) {
			Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			Activity designations = open(click(open(click(main, R.id.btnOrg)), BODIES[body]));
			ListView list = (ListView) designations.findViewById(R.id.listDesignation);
			for (int position = 0; position < list.getAdapter().getCount(); position++) {
				shadowOf(list).performItemClick(position);
				Activity screen = open(shadowOf(designations).getNextStartedActivity());
				String designation = (String) list.getAdapter().getItem(position);
				assertEquals(FILES[body] + "/" + designation, 2,
						((ListView) screen.findViewById(android.R.id.list)).getAdapter().getCount());
				assertEquals((FILES[body] + " " + designation + " 1").toUpperCase(),
						text(row(screen, 0), R.id.txtname));
			}
		}
	}

	@Test
	public void callDialsTheRowsNumberWithTheAreaCode() throws Exception {
		Activity screen = officeBearers(R.id.btnAICC, 3);
		View row = row(screen, 0);
		assertEquals("Political Secretary", text(row, R.id.txtDesignation));
		// The landline in row 0 is shown with its area code already joined, and the call Intent
		// dials exactly those digits as a tel: URI.
		assertEquals("01123010007", text(row, R.id.txtCall));
		assertEquals("aicc.7@party.example", text(row, R.id.txtEmail));
		row.findViewById(R.id.btncall).performClick();
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:01123010007", call.getDataString());
		// A mobile number is dialled as it is.
		assertEquals("9800000008", text(row(screen, 1), R.id.txtCall));
	}

	@Test
	public void languageSwitchKeepsTheChosenList() throws Exception {
		// By FILES these are cwc, election and nsui; each is opened at designation 1 and must show
		// the same first name after switching to Hindi and back.
		for (int body : new int[] { 1, 2, 8 }) {
			Activity screen = officeBearers(BODIES[body], 1);
			String english = text(row(screen, 0), R.id.txtname);
			Activity hindi = open(click(screen, R.id.btnHindi));
			// The designation is read through the reopened screen's resources, so it is the string
			// its Hindi configuration gives; only the FILES part is upper-cased.
			String designation = hindi.getResources().getStringArray(DesignationActivity.DESIGNATIONS[body])[1];
			assertEquals(FILES[body].toUpperCase() + " " + designation + " 1", text(row(hindi, 0), R.id.txtname));
			Activity back = open(click(hindi, R.id.btnEng));
			assertEquals(english, text(row(back, 0), R.id.txtname));
		}
	}

	@Test
	public void rotationKeepsTheChosenListWithOrWithoutExtras() throws Exception {
		Intent nsui = new Intent(RuntimeEnvironment.getApplication(), NsuiActivity.class).putExtra("DESIGNATION_ID", 1);
		Activity screen = Robolectric.buildActivity(NsuiActivity.class, nsui).setup().get();
		Intent relaunch = shadowOf(Robolectric.buildActivity(NsuiActivity.class, nsui).setup().recreate().get())
				.getNextStartedActivity();
		assertEquals(text(row(screen, 0), R.id.txtname), text(row(open(relaunch), 0), R.id.txtname));

		// Opened with no extras, the first list shows, and turning the screen keeps it.
		for (Class<? extends Activity> type : Arrays.asList(DepartmentActivity.class, YouthActivity.class)) {
			relaunch = shadowOf(Robolectric.buildActivity(type).setup().recreate().get()).getNextStartedActivity();
			// The -1 default tells a missing extra from 0, so this proves the relaunch sets
			// DESIGNATION_ID to 0 even though the activity was built without one.
			assertEquals(0, relaunch.getIntExtra("DESIGNATION_ID", -1));
		}
	}

	@Test
	public void anImageValueWithoutASlashKeepsTheList() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "Aicc/xmls/election");
		String xml = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		// Sets the first image element of the election XML to "none"; readAllBytes throws if that
		// file is missing from external storage. BODIES[2] is the election body, whose designation
		// 0 must still list two rows.
		Files.write(file.toPath(), xml.replaceFirst("<image>[^<]*</image>", "<image>none</image>").getBytes("UTF-8"));
		Activity screen = officeBearers(BODIES[2], 0);
		assertEquals(2, ((ListView) screen.findViewById(android.R.id.list)).getAdapter().getCount());
	}
}
