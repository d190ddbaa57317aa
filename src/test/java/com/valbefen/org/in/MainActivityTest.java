/*
 * Robolectric tests of the main screen's tiles, the language switch, the about text and the share
 * button across many screens. The static click helper is also used by the other test classes here.
 * It performs a click and returns the intent that the activity started, or null when nothing was
 * started.
 */
package com.valbefen.org.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Clicks the view and returns the activity that the click started. */
	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// getNextStartedActivity takes the intent off the shadow's queue, so a second call for the
		// same click returns null.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void eachTileStartsItsScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// tiles and screens are parallel arrays: the tile at index i must start the screen at
		// index i, compared by class name.
		int[] tiles = { R.id.btnAbt, R.id.btnOrg, R.id.btnSch, R.id.btnNews, R.id.btnMission,
				R.id.btnGallery, R.id.btnLeaders, R.id.btnJoin, R.id.btnFeedback };
		Class<?>[] screens = { AboutActivity.class, OrganisationActivity.class,
				SchemesActivity.class, NewsandEventActivity.class, MissionActivity.class,
				MediaGalleryActivity.class, LeadersActivity.class, JoinUsActivity.class,
				FeedbackActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			assertEquals(screens[i].getName(), click(main, tiles[i]).getComponent().getClassName());
		}
	}

	@Test
	public void hindiSwitchesTheLabelsAndEnglishSwitchesBack() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("About", ((Button) main.findViewById(R.id.btnAbt)).getText().toString());

		// The Hindi button finishes this activity and returns a relaunch intent, which is fed into
		// a new MainActivity to check the Hindi label.
		Intent relaunch = click(main, R.id.btnHindi);
		assertTrue(main.isFinishing());
		MainActivity hindi = Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
		assertEquals("परिचय", ((Button) hindi.findViewById(R.id.btnAbt)).getText().toString());

		// The English button on the Hindi screen is checked the same way, and its relaunch must
		// restore the English label.
		MainActivity english = Robolectric.buildActivity(MainActivity.class,
				click(hindi, R.id.btnEng)).setup().get();
		assertEquals("About", ((Button) english.findViewById(R.id.btnAbt)).getText().toString());
	}

	@Test
	public void aboutShowsItsText() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertTrue(((TextView) about.findViewById(R.id.txtAbout)).getText().toString()
				.startsWith("This page tells what the party is"));
	}

	@Test
	public void shareHandsTheChooserAnActionSend() {
		// Each screen is built without an intent, and every one must have a btnShare whose chooser
		// wraps the same ACTION_SEND text.
		Class<?>[] screens = { MainActivity.class, OrganisationActivity.class, AiccActivity.class,
				CongressWorkingActivity.class, ElectionActivity.class, NsuiActivity.class,
				SevaDalActivity.class, YouthActivity.class, MNregaActivity.class,
				RightToEducationActivity.class, FoodSecurityActivity.class, AadharActivity.class,
				LeadersActivity.class, Leaders_Detail.class, UpcomingEvent.class, PastEventActivity.class,
				MyCandidateActivity.class, CandidateInfoActivity.class, JoinUsActivity.class };
		for (Class<?> screen : screens) {
			Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
			Intent chooser = click(activity, R.id.btnShare);
			// The screen's name is used as the assertion message, so a failure says which screen
			// broke.
			assertEquals(screen.getName(), Intent.ACTION_CHOOSER, chooser.getAction());
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(screen.getName(), Intent.ACTION_SEND, share.getAction());
			assertEquals("Share this app to everyone in your contact",
					share.getStringExtra(Intent.EXTRA_TEXT));
		}
	}
}
