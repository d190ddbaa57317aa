/*
 * Robolectric tests of the join-us form and the feedback form, run with native graphics so that
 * real bitmaps can be created. The join tests register MediaStoreAnswer as the media-store
 * provider so that a picked image resolves to the static photo file. They then submit the filled
 * form and read what the stub server wrote under its InsertJoinUs output folder. Field rules, the
 * state-to-constituency spinner and the feedback mail chooser are checked through the shared
 * click, open and finishTasks helpers. photo is state shared between the provider and the tests,
 * so each test sets it before the form asks for a picked image.
 */
package com.valbefen.org.in;

import static com.valbefen.org.in.MainActivityTest.click;
import static com.valbefen.org.in.MissionTest.finishTasks;
import static com.valbefen.org.in.OrganisationTest.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JoinUsAndFeedbackTest {

	/**
	 * MediaStoreAnswer.query reads this when a pick result is handled, and null makes the lookup
	 * answer a row whose path is null.
	 */
	static File photo;

	/** The host's media store, as the gallery's answer to the pick points into it. */
	public static class MediaStoreAnswer extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// A picked item answers with its file, null for one kept online; the whole store of
			// images, which the camera's answer is looked up in, is empty.
			MatrixCursor cursor = new MatrixCursor(projection);
			// Only URIs ending in digits, such as .../media/7, get a row; any other query gets an
			// empty cursor with the requested columns.
			if (uri.getLastPathSegment().matches("\\d+")) {
				// The row holds a single value, so the query only works when the projection asks
				// for exactly one column.
				cursor.addRow(new Object[] { photo == null ? null : photo.getPath() });
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@BeforeClass
	public static void startStub() throws Exception {
		StubServer.start();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Turns the field's error into a String, or null when no error is set, so tests can use
	 * assertEquals and assertNull directly.
	 */
	static String error(Activity activity, int id) {
		CharSequence error = ((EditText) activity.findViewById(id)).getError();
		return error == null ? null : error.toString();
	}

	/**
	 * Opens the join screen from a freshly set up MainActivity and fills every text field with
	 * values that pass the form's checks; tests then overwrite one field to probe a rule.
	 */
	static Activity filledJoinUs() throws Exception {
		Activity join = open(click(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.btnJoin));
		type(join, R.id.edtName, "Ravi Das");
		type(join, R.id.edtFatherName, "Mohan Das");
		type(join, R.id.edtMobile, "9123456780");
		type(join, R.id.edtAddress, "4 Lake Road");
		type(join, R.id.edtBusiness, "Teacher");
		type(join, R.id.edtPincode, "403001");
		return join;
	}

	@Test
	public void validJoinUsWithAPhotoReachesTheJoinService() throws Exception {
		// A sample image is copied into external storage and the provider is registered under
		// MediaStore.AUTHORITY, so the pick result below resolves to this file.
		photo = new File(Environment.getExternalStorageDirectory(), "photo.png");
		byte[] bytes = Files.readAllBytes(new File("stubs/data/images/person.png").toPath());
		Files.write(photo.toPath(), bytes);
		Robolectric.setupContentProvider(MediaStoreAnswer.class, MediaStore.AUTHORITY);

		Activity join = filledJoinUs();
		// A non-ASCII address must reach the stored record unchanged.
		type(join, R.id.edtAddress, "4 झील रोड");
		((Spinner) join.findViewById(R.id.spinCity)).setSelection(10);
		// Idling the looper lets the selection of position 10 reach the form's listeners; the
		// record below expects state Goa and constituency Goa North as a result.
		ShadowLooper.idleMainLooper();
		// This radio choice is what appears as gender=Female in the stored record.
		join.findViewById(R.id.radio1).performClick();
		Intent pick = click(join, R.id.btnUpload);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(join).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));

		File dir = new File(StubServer.OUT, "InsertJoinUs");
		// The stub writes two entries per submission, n.txt and n.file, so half the existing
		// entries plus one names the next; for example, 4 entries from earlier runs give n = 3.
		int n = (dir.exists() ? dir.list().length / 2 : 0) + 1;
		join.findViewById(R.id.btnSubmit).performClick();
		// Polls up to 200 times at 50 ms, about 10 seconds, until any toast appears, because the
		// upload finishes off the main thread.
		for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		assertEquals("Your Request has been submitted ", ShadowToast.getTextOfLatestToast());
		// The text file holds one name=value line per field in a fixed order, and uploadFileName
		// is the photo's name with a leading slash.
		List<String> fields = Files.readAllLines(new File(dir, n + ".txt").toPath());
		assertEquals(Arrays.asList("name=Ravi Das", "fatherName=Mohan Das", "contactNo=9123456780",
				"address=4 झील रोड", "business=Teacher", "pincode=403001", "state=Goa",
				"constituency=Goa North", "gender=Female", "uploadFileName=/photo.png"), fields);
		// The uploaded bytes must match the picked file exactly.
		assertArrayEquals(bytes, Files.readAllBytes(new File(dir, n + ".file").toPath()));
		// A successful submission empties the form.
		assertEquals("", ((EditText) join.findViewById(R.id.edtName)).getText().toString());
	}

	@Test
	public void aPhotoThatCannotBeHadOrAFailedUploadIsSaidAndKeepsTheForm() throws Exception {
		// Both the camera answer and the pick must leave the form without a photo: the pick row's
		// path is null and the store query for the camera answer has no rows.
		photo = null;
		Robolectric.setupContentProvider(MediaStoreAnswer.class, MediaStore.AUTHORITY);
		Activity join = filledJoinUs();
		Intent capture = click(join, R.id.btnCapture);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		shadowOf(join).receiveResult(capture, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		shadowOf(join).receiveResult(click(join, R.id.btnUpload), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		join.findViewById(R.id.btnSubmit).performClick();
		// finishTasks lets any queued background task finish and post back before the toast is
		// read.
		finishTasks();
		assertEquals("Please upload your photo", ShadowToast.getTextOfLatestToast());
		assertEquals("Ravi Das", ((EditText) join.findViewById(R.id.edtName)).getText().toString());

		// The join service cannot store the form: where it keeps them stands a plain file.
		photo = new File("stubs/data/images/person.png").getAbsoluteFile();
		shadowOf(join).receiveResult(click(join, R.id.btnUpload), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		File dir = new File(StubServer.OUT, "InsertJoinUs");
		File kept = new File(StubServer.OUT, "InsertJoinUs.kept");
		// The output folder is moved aside and an empty file takes its place; the finally block
		// always puts the folder back so that later tests find it.
		dir.renameTo(kept);
		try {
			Files.write(dir.toPath(), new byte[0]);
			join.findViewById(R.id.btnSubmit).performClick();
			finishTasks();
		} finally {
			dir.delete();
			kept.renameTo(dir);
		}
		assertEquals("Your Request could not be submitted, Please try again", ShadowToast.getTextOfLatestToast());
		assertEquals("Ravi Das", ((EditText) join.findViewById(R.id.edtName)).getText().toString());
	}

	@Test
	public void badMobileOrPinCodeIsRefused() throws Exception {
		Activity join = filledJoinUs();
		// Five digits fail the length rule before any other check.
		type(join, R.id.edtMobile, "12345");
		join.findViewById(R.id.btnSubmit).performClick();
		assertEquals("10 digits", error(join, R.id.edtMobile));
		type(join, R.id.edtMobile, "5123456789");
		// A ten-digit number starting with 5 fails the leading-digit rule, and a six-digit pin
		// starting with 0 fails the pin rule in the same submit.
		type(join, R.id.edtPincode, "012345");
		join.findViewById(R.id.btnSubmit).performClick();
		assertEquals("Must start with 6, 7, 8 or 9", error(join, R.id.edtMobile));
		assertEquals("Must not start with 0", error(join, R.id.edtPincode));
		// An empty number is reported as Required rather than as too short.
		type(join, R.id.edtMobile, "");
		join.findViewById(R.id.btnSubmit).performClick();
		assertEquals("Required", error(join, R.id.edtMobile));
		finishTasks();
		// No toast at all means none of the refused submits got as far as reporting a result.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pickingAStateListsItsConstituencies() throws Exception {
		Activity join = filledJoinUs();
		((Spinner) join.findViewById(R.id.spinCity)).setSelection(34);
		ShadowLooper.idleMainLooper();
		Spinner constituencies = (Spinner) join.findViewById(R.id.spindistrict);
		assertEquals("West Bengal North", constituencies.getAdapter().getItem(0));
		assertEquals(2, constituencies.getAdapter().getCount());
	}

	@Test
	public void feedbackRefusesAnEmptyQueryAndMailsAGoodOne() throws Exception {
		Activity feedback = open(click(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.btnFeedback));
		type(feedback, R.id.edtName, "Asha Rao");
		type(feedback, R.id.edtEmail, "asha@mail.example");
		// With the query empty, submit starts nothing and marks only that field Required.
		assertNull(click(feedback, R.id.btnSubmit));
		assertEquals("Required", error(feedback, R.id.edtQuery));

		type(feedback, R.id.edtQuery, "The app is useful.");
		// Submit starts a chooser that wraps an ACTION_SEND whose text begins with the typed
		// query.
		Intent chooser = click(feedback, R.id.btnSubmit);
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("The app is useful."));

		// Reset must empty the query field.
		click(feedback, R.id.btnReset);
		assertEquals("", ((EditText) feedback.findViewById(R.id.edtQuery)).getText().toString());
	}
}
