/*
 * Robolectric tests, with native graphics so Bitmap and Matrix compute real results, of the
 * schemes pages and the leaders carousel. schemes() opens the schemes screen from Home through the
 * Intent that btnSch gives. Each test then opens the Intents that buttons produce and checks
 * titles, page text, the CoverFlow's per-child transformations, the leader detail, and whether a
 * language chosen on a scheme page reaches the schemes screen.
 */
package com.valbefen.org.in;

import static com.valbefen.org.in.MainActivityTest.click;
import static com.valbefen.org.in.OrganisationTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SchemesAndLeadersTest {

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static Activity schemes() throws Exception {
		return open(click(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.btnSch));
	}

	@Test
	public void eachSchemeButtonOpensItsPage() throws Exception {
		// The three arrays are parallel by index: button i must open a page titled titles[i] whose
		// text mentions subjects[i].
		int[] buttons = { R.id.btnMnrega, R.id.btnRti, R.id.btnRte, R.id.btnFoodSecurity, R.id.btnAadhar, R.id.btnLand };
		String[] titles = { "MNrega", "RTI", "RTE", "Food Security", "Aadhar", "Land Acquisition" };
		String[] subjects = { "rural employment", "right to information", "right to education", "food security",
				"unique identity", "land acquisition" };
		Activity schemes = schemes();
		assertTrue(text(schemes, R.id.txtScheme).startsWith("Schemes"));
		for (int i = 0; i < buttons.length; i++) {
			Activity page = open(click(schemes, buttons[i]));
			assertEquals(titles[i], text(page, R.id.txtMenu));
			// The page text is the assertion message, so a failure shows what the page said.
			assertTrue(text(page, R.id.txtMnrega), text(page, R.id.txtMnrega).contains(subjects[i]));
			assertTrue(text(page, R.id.subTxt).startsWith("What it gives"));
		}
	}

	@Test
	public void schemePageInHindi() throws Exception {
		Activity hindi = open(click(schemes(), R.id.btnHindi));
		Activity page = open(click(hindi, R.id.btnFoodSecurity));
		assertEquals("खाद्य सुरक्षा", text(page, R.id.txtMenu));
		assertTrue(text(page, R.id.txtMnrega).contains("खाद्य सुरक्षा"));
	}

	@Test
	public void tappedLeaderOpensThatLeadersDetail() throws Exception {
		Activity leaders = Robolectric.buildActivity(LeadersActivity.class,
				click(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.btnLeaders)).setup().visible().get();
		CoverFlow flow = (CoverFlow) leaders.findViewById(R.id.coverflow);
		assertEquals(11, flow.getAdapter().getCount());
		assertEquals(1, flow.getSelectedItemPosition());
		// The centre image stands straight; the ones beside it are turned and set back.
		for (int i = 0; i < flow.getChildCount(); i++) {
			View child = flow.getChildAt(i);
			Transformation t = new Transformation();
			flow.getChildStaticTransformation(child, t);
			RectF shown = new RectF(0, 0, child.getWidth(), child.getHeight());
			t.getMatrix().mapRect(shown);
			if (child == flow.getSelectedView()) {
				assertTrue(t.getMatrix().isIdentity());
			} else {
				assertTrue(shown.width() < child.getWidth() * 0.9f);
			}
		}
		// A null view is passed, so the listener has to work from the position alone; position 4
		// is the fifth leader, hence "Leader 5".
		flow.performItemClick(null, 4, 4);
		Activity detail = open(org.robolectric.Shadows.shadowOf(leaders).getNextStartedActivity());
		assertEquals("Leader 5", text(detail, R.id.txtLeaderName));
		assertTrue(text(detail, R.id.txtLeaderMessage).startsWith("The message of leader 5"));
		// The image must be set as a BitmapDrawable that holds a bitmap; any other drawable type
		// fails the cast.
		assertNotNull(((BitmapDrawable) ((ImageView) detail.findViewById(R.id.imageLeader)).getDrawable()).getBitmap());
	}

	@Test
	public void languageChosenOnASchemePageStaysWhenSchemesTurns() throws Exception {
		ActivityController<SchemesActivity> schemes = Robolectric.buildActivity(SchemesActivity.class).setup();
		Activity rti = open(click(schemes.get(), R.id.btnRti));
		open(click(rti, R.id.btnHindi));
		// The Hindi Intent from the RTI page is opened and dropped. The schemes screen is then
		// stopped, restarted and recreated, and its locale must still read "hi", so the choice has
		// to outlive both the page and that instance.
		schemes.pause().stop().restart().start().resume();
		schemes.recreate();
		assertEquals("hi", schemes.get().getResources().getConfiguration().locale.toString());
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void leadersShowOnAnExtraLargeScreen() throws Exception {
		Activity leaders = open(click(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.btnLeaders));
		assertEquals(11, ((CoverFlow) leaders.findViewById(R.id.coverflow)).getAdapter().getCount());
	}
}
