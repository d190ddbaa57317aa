/*
 * Robolectric tests of news, upcoming and past events, their detail screens, stored notifications
 * and broadcast messages, online, offline and across rotation. It holds the shared helpers.
 * waitForRows polls the main looper until an adapter view reaches an exact row count, setOnline
 * swaps the shadow connectivity manager's active network, and rotate recreates an activity and
 * checks that it neither finishes nor starts another. Downloads come from the stub server started
 * once per class, and the repositories are read directly to check what was stored.
 */
package com.valbefen.org.in;

import static com.valbefen.org.in.MainActivityTest.click;
import static com.valbefen.org.in.OrganisationTest.open;
import static com.valbefen.org.in.SchemesAndLeadersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.valbefen.org.model.NewsModel;
import com.valbefen.org.model.NotificationModel;
import com.valbefen.org.util.EventRepository;
import com.valbefen.org.util.ImageRepository;
import com.valbefen.org.util.NewsRepository;
import com.valbefen.org.util.NotificationRepository;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsAndEventsTest {

	@BeforeClass
	public static void startStub() throws Exception {
		StubServer.start();
	}

	@Before
	public void freshDatabase() {
		OpenHelperManager.setHelper(null);
	}

	/** Runs the main looper until the list or spinner has count rows, as the downloads finish. */
	@SuppressWarnings("unchecked")
	static <T extends AdapterView<?>> T waitForRows(Activity activity, int listId, int count) throws Exception {
		// The view is looked up once and only its adapter is read each round, because the adapter
		// may be set only after a download finishes.
		T list = (T) activity.findViewById(listId);
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			// The count must match exactly: a list that passes count without stopping on it fails
			// after about 10 seconds (200 x 50 ms).
			if (list.getAdapter() != null && list.getAdapter().getCount() == count) {
				return list;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("list did not get " + count + " rows");
	}

	/**
	 * Each row view is built fresh through the adapter and its txtTitle is read, so rows that are
	 * not on screen are included too.
	 */
	static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtTitle)).getText().toString());
		}
		return titles;
	}

	static Activity newsAndEvents() throws Exception {
		return open(click(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.btnNews));
	}

	@Test
	public void newsListFillsFromTheServiceAndLaterFetchesOnlyNewerItems() throws Exception {
		Activity menu = newsAndEvents();
		ListView list = waitForRows(open(click(menu, R.id.btnNews)), R.id.listNews, 2);
		assertEquals("[Volunteer drive this weekend, Party opens new district office]", titles(list).toString());

		// Forget the newest item: the next visit asks only for what follows the newest stored id.
		NewsRepository news = new NewsRepository(RuntimeEnvironment.getApplication());
		news.delete(news.getById(4));
		assertEquals(3, news.getUnique());
		Activity hindi = open(click(menu, R.id.btnHindi));
		list = waitForRows(open(click(hindi, R.id.btnNews)), R.id.listNews, 2);
		assertEquals("[इस सप्ताहांत स्वयंसेवक अभियान, नया जिला कार्यालय खुला]", titles(list).toString());
		// The table holds two rows again, so the refetch did not duplicate the row that was kept.
		assertEquals(2, news.getAll().size());
	}

	@Test
	public void offlineTheListShowsWhatIsStoredOrSaysSo() throws Exception {
		setOnline(false);
		Activity menu = newsAndEvents();
		open(click(menu, R.id.btnNews));
		// Offline with an empty table, the screen shows the no-data toast.
		assertEquals("No data availabe, Please connect internet", ShadowToast.getTextOfLatestToast());

		setOnline(true);
		// One online visit stores the items, so the later offline visit lists them at once without
		// waiting.
		waitForRows(open(click(menu, R.id.btnNews)), R.id.listNews, 2);
		setOnline(false);
		ListView list = (ListView) open(click(menu, R.id.btnNews)).findViewById(R.id.listNews);
		assertEquals("[Volunteer drive this weekend, Party opens new district office]", titles(list).toString());
	}

	@Test
	public void newsDetailShowsItsItem() throws Exception {
		Activity page = open(click(newsAndEvents(), R.id.btnNews));
		ListView list = waitForRows(page, R.id.listNews, 2);
		// Row 1 opens the detail screen with its NEWS_ID extra, which is 1 here.
		shadowOf(list).performItemClick(1);
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(1, intent.getIntExtra("NEWS_ID", 0));
		Activity detail = open(intent);
		assertEquals("Party opens new district office", text(detail, R.id.txtTitleComplete));
		assertEquals("01/12/2026", text(detail, R.id.txtDateDetail));
		assertEquals("A new district office opened today to serve members and visitors.",
				text(detail, R.id.txtDescription));
	}

	@Test
	public void endedEventsListUnderPastAndTheOthersUnderUpcoming() throws Exception {
		Activity menu = newsAndEvents();
		Activity upcoming = open(click(menu, R.id.btnUpcoming));
		assertEquals("UPCOMING EVENTS", text(upcoming, R.id.txtNe));
		ListView list = waitForRows(upcoming, R.id.listNews, 2);
		assertEquals("[Women's forum, Health camp]", titles(list).toString());
		// Past uses the same listNews list but must show only the ended events.
		list = waitForRows(open(click(menu, R.id.btnPast)), R.id.listNews, 2);
		assertEquals("[Farmers' meeting, Youth convention]", titles(list).toString());

		shadowOf(list).performItemClick(0);
		Activity detail = open(shadowOf((Activity) list.getContext()).getNextStartedActivity());
		assertEquals("Farmers' meeting", text(detail, R.id.txtTitleComplete));
		assertEquals("Village Ground", text(detail, R.id.txtVenueTitle));
		assertEquals("03/05/2025", text(detail, R.id.txtEndDateDetail));
		assertEquals("11:00 AM", text(detail, R.id.txtTimeDetail));

		// The detail screen's Hindi button must show the title and venue in Hindi.
		Activity hindi = open(click(detail, R.id.btnHindi));
		assertEquals("किसान बैठक", text(hindi, R.id.txtTitleComplete));
		assertEquals("गाँव का मैदान", text(hindi, R.id.txtVenueTitle));
	}

	@Test
	public void storedNotificationListsFirstAndMessagesAreBroadcast() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		NotificationRepository notifications = new NotificationRepository(context);
		for (String message : new String[] { "first", "second" }) {
			NotificationModel notification = new NotificationModel();
			notification.message = message;
			notifications.create(notification);
		}
		// Two notifications are stored in order, and the later one must be listed first.
		assertEquals("second", ((NotificationModel) notifications.getAll().get(0)).message);

		final List<String> received = new ArrayList<String>();
		// The receiver is registered as not exported and collects each message extra, so it must
		// see exactly the one message sent.
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				received.add(intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE));
			}
		}, new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION), Context.RECEIVER_NOT_EXPORTED);
		CommonUtilities.displayMessage(context, "hello");
		ShadowLooper.idleMainLooper();
		assertEquals("[hello]", received.toString());
		// Only this app's receivers get it.
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(context.getPackageName(), sent.get(sent.size() - 1).getPackage());
	}

	static void setOnline(boolean online) {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// null as the active network means no connection; otherwise a connected Wi-Fi network is
		// installed.
		shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** Rotates the screen: the activity is saved, destroyed and made again from what it saved. */
	static Activity rotate(ActivityController<? extends Activity> controller) {
		Activity activity = controller.recreate().get();
		// Idling runs what the new activity posted, and the checks make sure that recreation
		// neither closes it nor moves to another screen.
		ShadowLooper.idleMainLooper();
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		return activity;
	}

	@Test
	public void rotationKeepsTheListAndItsRunningDownload() throws Exception {
		Activity menu = newsAndEvents();
		int[] buttons = { R.id.btnNews, R.id.btnUpcoming, R.id.btnPast };
		for (int button : buttons) {
			Intent intent = click(menu, button);
			// Each button's screen is built from its own intent by the class named in its
			// component, then rotated while its download may still be running; each must still
			// reach 2 rows.
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
			waitForRows(rotate(controller), R.id.listNews, 2);
		}
		// The upcoming and past downloads together must leave four events stored.
		assertEquals(4, new EventRepository(RuntimeEnvironment.getApplication()).getAll().size());

		// Opened offline, so no download was started; the connection is back when it turns.
		setOnline(false);
		ActivityController<UpcomingEvent> upcoming = Robolectric.buildActivity(UpcomingEvent.class).setup();
		setOnline(true);
		waitForRows(rotate(upcoming), R.id.listNews, 2);
	}

	@Test
	public void eventDetailStaysOnRotation() throws Exception {
		ListView list = waitForRows(open(click(newsAndEvents(), R.id.btnUpcoming)), R.id.listNews, 2);
		shadowOf(list).performItemClick(1);
		Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		// The detail screen is built from the clicked row's intent and must still show that event
		// after recreation.
		Activity detail = rotate(Robolectric.buildActivity(UpcomingEventsDetail.class, intent).setup());
		assertEquals("Health camp", text(detail, R.id.txtTitleComplete));
	}

	@Test
	public void emptyTablesHaveNoNewestId() throws Exception {
		// With nothing stored, both repositories report 0 as the newest id.
		assertEquals(0, new EventRepository(RuntimeEnvironment.getApplication()).getUnique());
		assertEquals(0, new ImageRepository(RuntimeEnvironment.getApplication()).getUnique());
	}
}
