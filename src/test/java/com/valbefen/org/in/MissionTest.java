/*
 * Robolectric tests of the mission section: finding a candidate by state and constituency,
 * submitting a manifesto idea, refused and failed ideas, the constituency repository, and the
 * candidate screen opened offline. It defines helpers that the other classes also use. select
 * picks a spinner item by its text once the list is filled, waitForStarted polls for an activity
 * started by a background task, finishTasks drains AsyncTask's serial executor, and check ticks
 * items in a multi-choice dialog. Submissions are checked by reading the JSON files that the stub
 * server writes under its InsertManifesto folder.
 */
package com.valbefen.org.in;

import static com.valbefen.org.in.MainActivityTest.click;
import static com.valbefen.org.in.NewsAndEventsTest.rotate;
import static com.valbefen.org.in.NewsAndEventsTest.setOnline;
import static com.valbefen.org.in.NewsAndEventsTest.waitForRows;
import static com.valbefen.org.in.OrganisationTest.open;
import static com.valbefen.org.in.SchemesAndLeadersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.Spinner;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.valbefen.org.model.ConstitutionModel;
import com.valbefen.org.util.ConstitutionRepository;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MissionTest {

	@BeforeClass
	public static void startStub() throws Exception {
		StubServer.start();
	}

	@Before
	public void freshDatabase() {
		OpenHelperManager.setHelper(null);
	}

	static Activity mission() throws Exception {
		return open(click(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.btnMission));
	}

	/**
	 * Waits until the spinner has exactly count rows, selects the first row equal to item and
	 * idles the looper so the selection listeners run. It returns the item, or fails when no row
	 * matches.
	 */
	static Object select(Activity activity, int id, int count, String item) throws Exception {
		Spinner spinner = waitForRows(activity, id, count);
		for (int i = 0; i < count; i++) {
			if (spinner.getAdapter().getItem(i).equals(item)) {
				spinner.setSelection(i);
				ShadowLooper.idleMainLooper();
				return item;
			}
		}
		throw new AssertionError(item + " not listed");
	}

	/** Opens the next started activity once the background task has started it. */
	static Activity waitForStarted(Activity activity) throws Exception {
		// 200 tries with 50 ms sleeps give about 10 seconds before the helper fails.
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return open(next);
			}
			Thread.sleep(50);
		}
		throw new AssertionError("nothing started");
	}

	/** Lets every task started so far finish its background work, then runs what it posted back. */
	static void finishTasks() throws Exception {
		// SERIAL_EXECUTOR runs one task at a time in submission order, so this empty task
		// completes only after every task queued before it. Waiting on it for at most 10 seconds
		// and then idling the main looper runs whatever those tasks posted back.
		FutureTask<Void> last = new FutureTask<>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(last);
		last.get(10, TimeUnit.SECONDS);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void stateThenConstituencyThenGoShowsThatCandidateOnEveryVisit() throws Exception {
		Activity mission = mission();
		Activity first = open(click(mission, R.id.btnMyCandidate));
		// The constituencies shown on the first visit are those of the state shown, also when the
		// state is chosen while they are still loading.
		assertEquals("Andhra Pradesh", NewsAndEventsTest.<Spinner>waitForRows(first, R.id.spinDistrict, 6).getSelectedItem());
		// Advances the main looper by 100 ms so that delayed posts run before the constituency
		// spinner is checked.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals("Andhra North", NewsAndEventsTest.<Spinner>waitForRows(first, R.id.spinAssembly, 2).getSelectedItem());

		// A second visit must let the user choose another state and constituency and open that
		// candidate with Go.
		Activity again = open(click(mission, R.id.btnMyCandidate));
		select(again, R.id.spinDistrict, 6, "Goa");
		select(again, R.id.spinAssembly, 2, "Goa South");
		Activity candidate = open(click(again, R.id.btnGo));
		// Polls until the name field is filled, because the candidate arrives from a background
		// fetch.
		for (int i = 0; i < 200 && text(candidate, R.id.txtUser).isEmpty(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		assertEquals("Candidate 6", text(candidate, R.id.txtUser));
		assertEquals("Goa", text(candidate, R.id.txtDiv));
		assertEquals("Goa South", text(candidate, R.id.txtAssem));
		assertEquals("candidate6@party.example", text(candidate, R.id.txtMessage));
		assertEquals("6 Main Road, Goa", text(candidate, R.id.txtAddress));
		// The call button dials the candidate's number through ACTION_CALL with a tel: URI.
		Intent call = click(candidate, R.id.btnCall);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:9810000006", call.getDataString());
	}

	/**
	 * Opens the manifesto form from a new mission screen and fills every field. Position 2 on age
	 * and gender gives 26-35 and Female in the stored record, and region item 10 gives Goa.
	 */
	static Activity filledForm() throws Exception {
		Activity form = open(click(mission(), R.id.btnManifesto));
		((EditText) form.findViewById(R.id.edSuggestion)).setText("More parks in every ward");
		((EditText) form.findViewById(R.id.edName)).setText("Asha Rao");
		((EditText) form.findViewById(R.id.edPhone)).setText("9876543210");
		((EditText) form.findViewById(R.id.edEmail)).setText("asha@mail.example");
		((Spinner) form.findViewById(R.id.spinnerAge)).setSelection(2);
		((Spinner) form.findViewById(R.id.spinnerGender)).setSelection(2);
		check(form, R.id.spinnerRegion, 10);
		ShadowLooper.idleMainLooper();
		return form;
	}

	/** Ticks the items at positions in the spinner's check-box list. */
	static void check(Activity form, int id, int... positions) {
		// The click must show an AlertDialog as the latest one, and the positions are clicked in
		// its list in the order given.
		form.findViewById(id).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		for (int position : positions) {
			shadowOf(dialog.getListView()).performItemClick(position);
		}
		dialog.dismiss();
	}

	@Test
	public void goodIdeaReachesTheManifestoServiceAndThankYouOpens() throws Exception {
		Activity form = filledForm();
		// Items 0 and 4 are stored together as one value joined with a comma and a space.
		check(form, R.id.spinnerPertain, 0, 4);
		File dir = new File(StubServer.OUT, "InsertManifesto");
		// Each submission adds one numbered JSON file, so the new one is before + 1; for example,
		// 3 earlier files mean 4.json.
		int before = dir.exists() ? dir.list().length : 0;
		form.findViewById(R.id.btnSubmit).performClick();
		Activity thanks = waitForStarted(form);
		assertEquals(ThankYouActivity.class, thanks.getClass());
		assertEquals("Thank you for your idea.", text(thanks, R.id.txtHeader));
		JSONObject record = new JSONObject(new String(Files.readAllBytes(
				new File(dir, (before + 1) + ".json").toPath()), "UTF-8"));
		assertEquals("More parks in every ward", record.getString("Idea"));
		assertEquals("Asha Rao", record.getString("Name"));
		assertEquals("9876543210", record.getString("mobile"));
		assertEquals("26-35", record.getString("age"));
		assertEquals("Female", record.getString("gender"));
		assertEquals("Agriculture, Women", record.getString("pertaint_to"));
		assertEquals("Goa", record.getString("Regions"));
	}

	@Test
	public void badIdeasAreRefused() throws Exception {
		Activity form = filledForm();
		check(form, R.id.spinnerPertain, 0);
		((EditText) form.findViewById(R.id.edSuggestion)).setText("");
		form.findViewById(R.id.btnSubmit).performClick();
		assertEquals("Required", ((EditText) form.findViewById(R.id.edSuggestion)).getError().toString());

		((EditText) form.findViewById(R.id.edSuggestion)).setText("An idea");
		// Together with the item ticked above, these five exceed the limit, so the form shows the
		// five-group toast instead of submitting.
		check(form, R.id.spinnerPertain, 1, 2, 3, 4, 5);
		form.findViewById(R.id.btnSubmit).performClick();
		assertEquals("Please Select Only 5 Category Group", ShadowToast.getTextOfLatestToast());
		// Once background work has finished, no activity has been started, so the refused idea
		// never leads to the thank-you screen.
		finishTasks();
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void failedIdeaKeepsTheFormAndRotationKeepsWhatIsTyped() throws Exception {
		// The service cannot store the idea: where it keeps them stands a plain file.
		File dir = new File(StubServer.OUT, "InsertManifesto");
		File kept = new File(StubServer.OUT, "InsertManifesto.kept");
		// The output folder is moved aside and an empty file takes its place; the finally block
		// always restores the folder for later tests.
		dir.renameTo(kept);
		try {
			Files.write(dir.toPath(), new byte[0]);
			Activity form = filledForm();
			check(form, R.id.spinnerPertain, 0);
			form.findViewById(R.id.btnSubmit).performClick();
			finishTasks();
			assertEquals("Your Idea could not be submitted, Please try again", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(form).getNextStartedActivity());
			// A failed submission leaves the typed suggestion in place.
			assertEquals("More parks in every ward", text(form, R.id.edSuggestion));
		} finally {
			dir.delete();
			kept.renameTo(dir);
		}

		// A fresh form is recreated to check that text typed into a field survives rotation.
		ActivityController<Form_Screen> controller = Robolectric.buildActivity(Form_Screen.class).setup();
		((EditText) controller.get().findViewById(R.id.edName)).setText("Asha Rao");
		assertEquals("Asha Rao", text(rotate(controller), R.id.edName));
	}

	@Test
	public void constituencyRowsUpdateAndDelete() throws Exception {
		ConstitutionRepository constituencies = new ConstitutionRepository(RuntimeEnvironment.getApplication());
		// getAllConstitutionById(9) must list this row after the update, so the 9 passed here is
		// the value that lookup matches; update and delete must each report exactly one row.
		ConstitutionModel row = new ConstitutionModel(21, 9, "Old Name", "पुराना");
		constituencies.create(row);
		row.setConstitutionNameEng("New Name");
		assertEquals(1, constituencies.update(row));
		assertEquals("[New Name]", constituencies.getAllConstitutionById(9).toString());
		assertEquals(1, constituencies.delete(row));
		assertEquals(0, constituencies.getAll().size());
	}

	@Test
	public void candidateOpenedOfflineWithNothingStored() throws Exception {
		// The extras give the state and constituency by name and by id. Offline with nothing
		// stored, the call and message buttons start nothing.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CandidateInfoActivity.class)
				.putExtra("STATE", "Goa").putExtra("CONSTITUTION", "Goa South").putExtra("STATE_ID", 3).putExtra("CONST_ID", 6);
		setOnline(false);
		ActivityController<CandidateInfoActivity> controller = Robolectric.buildActivity(CandidateInfoActivity.class, intent).setup();
		assertNull(click(controller.get(), R.id.btnCall));
		assertNull(click(controller.get(), R.id.btnMessage));
		// The connection is back when the screen turns: the candidate is fetched.
		setOnline(true);
		Activity candidate = rotate(controller);
		for (int i = 0; i < 200 && text(candidate, R.id.txtUser).isEmpty(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		assertEquals("Candidate 6", text(candidate, R.id.txtUser));
	}
}
