/*
 * Robolectric tests that drive the gallery from the main screen's tile down to the image grid and
 * the video list, with downloads served by the stub server. The stub is started once per class,
 * and OpenHelperManager's helper is set to null before each test. gallery() returns the gallery
 * activity, and each test clicks its tabs to get a new grid or list activity. The image test
 * checks exact row counts together with files under external storage, and the rotation test
 * recreates the grid once online and once after being built offline.
 */
package com.valbefen.org.in;

import static com.valbefen.org.in.MainActivityTest.click;
import static com.valbefen.org.in.NewsAndEventsTest.rotate;
import static com.valbefen.org.in.NewsAndEventsTest.setOnline;
import static com.valbefen.org.in.NewsAndEventsTest.waitForRows;
import static com.valbefen.org.in.OrganisationTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.valbefen.org.model.ImageGalleryModel;
import com.valbefen.org.util.ImageRepository;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	@BeforeClass
	public static void startStub() throws Exception {
		StubServer.start();
	}

	@Before
	public void freshDatabase() {
		// Clearing the static helper before every test means the next getHelper call builds a new
		// one instead of reusing the one the previous test left.
		OpenHelperManager.setHelper(null);
	}

	/**
	 * Builds and sets up a MainActivity, clicks the gallery tile and opens the intent that the
	 * click started.
	 */
	static Activity gallery() throws Exception {
		return open(click(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.btnGallery));
	}

	@Test
	public void imageGridHoldsTheBundledImagesThenTheServicesNewerOnes() throws Exception {
		Activity gallery = gallery();
		// waitForRows needs an exact count, so the first visit must show 6 images and a second
		// visit must show 10, which is four more than the first.
		GridView grid = waitForRows(open(click(gallery, R.id.tab_1)), R.id.gridImage, 6);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Aicc/Media/image_e").isFile());
		grid = waitForRows(open(click(gallery, R.id.tab_1)), R.id.gridImage, 10);
		// Newest first: the service's image 5, whose link is not available, stored under its id
		// beside image 4, stored from its link.
		ImageView first = (ImageView) grid.getAdapter().getView(0, null, grid);
		assertNotNull(((BitmapDrawable) first.getDrawable()).getBitmap());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Aicc/Media/5").isFile());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Aicc/Media/gallery4.png").isFile());
		// The repository's first row must point at the file stored under id 5, which matches the
		// newest-first order that the grid shows.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Aicc/Media/5").getPath(),
				((ImageGalleryModel) new ImageRepository(grid.getContext()).getAll().get(0)).getImagePath());
	}

	@Test
	public void imageGridStaysAndFillsOnRotation() throws Exception {
		Intent images = click(gallery(), R.id.tab_1);
		// rotate asserts that the recreated activity neither finishes nor starts another activity,
		// and the grid must still reach 6 rows after recreation.
		waitForRows(rotate(Robolectric.buildActivity(ImageGalleryActivity.class, images).setup()), R.id.gridImage, 6);

		// Opened offline, so no download was started; the connection is back when it turns.
		setOnline(false);
		ActivityController<ImageGalleryActivity> offline = Robolectric.buildActivity(ImageGalleryActivity.class, images).setup();
		setOnline(true);
		// Only the recreated activity sees the connection, so reaching 10 rows shows that the
		// rotation started the download.
		waitForRows(rotate(offline), R.id.gridImage, 10);
	}

	@Test
	public void tappedVideoOpensYouTubeWithItsId() throws Exception {
		Activity gallery = gallery();
		// The first visit fills 6 rows, and a second open of the video tab then waits for 8 rows,
		// whose first row carries the heading checked below.
		waitForRows(open(click(gallery, R.id.tab_2)), R.id.gridVideo, 6);
		Activity videos = open(click(gallery, R.id.tab_2));
		ListView list = waitForRows(videos, R.id.gridVideo, 8);
		assertEquals("Volunteers at work", ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.textheading)).getText().toString());
		// Clicking row 0 must start an ACTION_VIEW intent whose data is the vnd.youtube scheme
		// followed by that video's id.
		shadowOf(list).performItemClick(0);
		Intent youtube = shadowOf(videos).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, youtube.getAction());
		assertEquals("vnd.youtube:stubVideo02", youtube.getDataString());
	}
}
