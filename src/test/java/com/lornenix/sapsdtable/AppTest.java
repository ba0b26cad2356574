/*
 * Drives the app through Robolectric the way a user would, on the data it ships with. The
 * overridden AsyncTask executor fills unpacks, and launch runs those steps one at a time,
 * recording the splash status before each one. After that, the started intents are followed from
 * SplashScreen to MainActivity and Fields_display. Every controller started is kept in screens so
 * a test can stop them later. Ad and tracker behaviour is checked through the log lines written by
 * the stub SDKs.
 */
package com.lornenix.sapsdtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lornenix.sapsdtables.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** What the app does, run as the launcher and the user reach it, on the data the app ships. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * The toast text shown when a search matches nothing.
	 */
	static final String NO_RESULT = "Sorry... Could not find any result.";
	/**
	 * Queued AsyncTask runnables, which launch drains in FIFO order.
	 */
	final List<Runnable> unpacks = new ArrayList<Runnable>();
	/**
	 * The status text read just before each queued step ran, so entry k is what the splash showed
	 * while step k was waiting.
	 */
	final List<String> statuses = new ArrayList<String>();
	/**
	 * Every started screen, in start order, so everyScreenReportsItsStartAndStop can pause and
	 * stop each of them.
	 */
	final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

	@Before
	public void queueUnpacks() {
		// Each AsyncTask run waits here until the test runs it, so every status can be read.
		ShadowPausedAsyncTask.overrideExecutor(unpacks::add);
		// ad_counter is static and would otherwise carry over from earlier tests in the same JVM,
		// so reset it here so the fifth-tap count starts from zero.
		STControl.ad_counter = 0;
	}

	/** Starts SplashScreen as the launcher does, runs its unpack and returns the intent it starts. */
	Intent launch() {
		ActivityController<SplashScreen> splash = start(SplashScreen.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		TextView status = splash.get().findViewById(R.id.splashText);
		// Running a step can post main-thread work that queues the next step, so the looper is
		// idled after each step and the queue is checked again.
		while (!unpacks.isEmpty()) {
			statuses.add(status.getText().toString());
			unpacks.remove(0).run();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The splash screen must finish itself once the last step is done.
		assertTrue(splash.get().isFinishing());
		return next(splash.get(), MainActivity.class);
	}

	<T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start, postCreate, resume and visible.
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		screens.add(c);
		return c;
	}

	static Intent next(Activity from, Class<?> expected) {
		// This consumes the recorded intent. If no activity was started it is null, and the test
		// fails on getComponent.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), i.getComponent().getClassName());
		return i;
	}

	MainActivity main() {
		return start(MainActivity.class, launch()).get();
	}

	Fields_display open(MainActivity main, int row) {
		// The row index counts positions in the list as currently shown, which is the filtered
		// list after a search.
		shadowOf((ListView) main.findViewById(R.id.listView1)).performItemClick(row);
		return start(Fields_display.class, next(main, Fields_display.class)).get();
	}

	/** Types into the two boxes and presses the screen's search control. */
	static void search(Activity a, int nameBox, String name, int descBox, String desc) {
		((EditText) a.findViewById(nameBox)).setText(name);
		((EditText) a.findViewById(descBox)).setText(desc);
		ArrayList<View> found = new ArrayList<View>();
		// Matching is case-insensitive on text containing "Search". Only the first match is
		// clicked, and performClick returns true only when a click listener is set.
		a.getWindow().getDecorView().findViewsWithText(found, "Search", View.FIND_VIEWS_WITH_TEXT);
		assertTrue(found.get(0).performClick());
	}

	static List<String> rows(Activity a, int list) {
		ListView view = a.findViewById(list);
		List<String> r = new ArrayList<String>();
		// The ListView's own count changes only when the adapter is told of the new rows.
		for (int i = 0; i < view.getCount(); i++) {
			// The cast assumes the adapter holds Strings.
			r.add((String) view.getItemAtPosition(i));
		}
		return r;
	}

	static List<String> logs(String tag) {
		List<String> r = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			r.add(item.msg);
		}
		return r;
	}

	/**
	 * The rows are only printed here; the assertion covers the status sequence.
	 */
	@Test
	public void firstLaunchUnpacksEachResourceThenOpensTheTableList() {
		// The README's start: what the screen the launch lands on shows.
		for (String row : rows(main(), R.id.listView1)) {
			System.out.println(row);
		}
		// Eight statuses mean eight steps: one for tables and one for each of the seven field
		// resources.
		assertEquals(Arrays.asList("Unpacking Tables...", "Unpacking Fields (1/7)...", "Unpacking Fields (2/7)...",
				"Unpacking Fields (3/7)...", "Unpacking Fields (4/7)...", "Unpacking Fields (5/7)...",
				"Unpacking Fields (6/7)...", "Unpacking Fields (7/7)..."), statuses);
	}

	@Test
	public void laterLaunchOpensTheTableListWithoutUnpacking() {
		launch();
		statuses.clear();
		// The second launch in the same test finds the data already stored, so it queues no steps.
		launch();
		assertEquals(0, statuses.size());
		// Twelve rows rather than 24 shows the second launch added no duplicates.
		assertEquals(12, rows(main(), R.id.listView1).size());
	}

	@Test
	public void tableListShowsEveryTable() {
		List<String> rows = rows(main(), R.id.listView1);
		assertEquals(12, rows.size());
		assertEquals("VBAK : Sales Document: Header Data", rows.get(0));
		assertEquals("KONV : Conditions (Transaction Data)", rows.get(11));
	}

	@Test
	public void tableSearchMatchesNameDescriptionOrBothIgnoringCase() {
		MainActivity main = main();
		search(main, R.id.editTextTcode, "vbr", R.id.EditTextDesc, "");
		assertEquals(Arrays.asList("VBRK : Billing Document: Header Data", "VBRP : Billing Document: Item Data"), rows(main, R.id.listView1));
		search(main, R.id.editTextTcode, "", R.id.EditTextDesc, "ITEM");
		assertEquals(Arrays.asList("VBAP : Sales Document: Item Data", "LIPS : SD Document: Delivery: Item data",
				"VBRP : Billing Document: Item Data"), rows(main, R.id.listView1));
		// Filling both boxes combines the two conditions with AND: "Vb" alone would also keep
		// VBAK, VBFA and others.
		search(main, R.id.editTextTcode, "Vb", R.id.EditTextDesc, "item");
		assertEquals(Arrays.asList("VBAP : Sales Document: Item Data", "VBRP : Billing Document: Item Data"), rows(main, R.id.listView1));
	}

	@Test
	public void tableSearchWithNoMatchToastsAndBothEmptyRestoresEveryTable() {
		MainActivity main = main();
		// Each word matches tables on its own, but no table matches both, so the list ends up
		// empty.
		search(main, R.id.editTextTcode, "vbak", R.id.EditTextDesc, "billing");
		assertEquals(0, rows(main, R.id.listView1).size());
		assertEquals(NO_RESULT, ShadowToast.getTextOfLatestToast());
		search(main, R.id.editTextTcode, "", R.id.EditTextDesc, "");
		assertEquals(12, rows(main, R.id.listView1).size());
	}

	@Test
	public void tappingARowAfterASearchOpensThatRowsTable() {
		MainActivity main = main();
		search(main, R.id.editTextTcode, "", R.id.EditTextDesc, "item");
		// Row 2 of the filtered list is VBRP, whereas row 2 of the full list is a different table,
		// so this shows the tap reads the filtered adapter.
		Fields_display fields = open(main, 2);
		assertEquals("Table: VBRP", ((TextView) fields.findViewById(R.id.textView21)).getText().toString());
	}

	@Test
	public void everyFifthTapShowsAnAdAndLoadsTheNext() {
		MainActivity main = main();
		// Taps 1 to 4 log nothing; the fifth logs showAd and then loadAd, in that order.
		for (int tap = 1; tap <= 4; tap++) {
			open(main, 0);
		}
		assertEquals(0, logs("StartAppAd").size());
		open(main, 0);
		assertEquals(Arrays.asList("showAd MainActivity", "loadAd MainActivity"), logs("StartAppAd"));
	}

	@Test
	public void fieldListPairsEachFieldWithItsDescription() {
		Fields_display fields = open(main(), 0);
		assertEquals("Table: VBAK", ((TextView) fields.findViewById(R.id.textView21)).getText().toString());
		assertEquals(Arrays.asList("VBELN : Sales Document", "ERDAT : Date on Which Record Was Created", "AUART : Sales Document Type",
				"NETWR : Net Value of the Sales Order in Document Currency"), rows(fields, R.id.listView11));
	}

	@Test
	public void fieldSearchMatchesNameDescriptionOrBoth() {
		// Row 4 of the table list in shipped order is VBFA.
		Fields_display fields = open(main(), 4); // VBFA
		search(fields, R.id.editTextTcode1, "vbel", R.id.EditTextDesc1, "");
		assertEquals(2, rows(fields, R.id.listView11).size());
		search(fields, R.id.editTextTcode1, "", R.id.EditTextDesc1, "SUBSEQUENT");
		assertEquals(2, rows(fields, R.id.listView11).size());
		search(fields, R.id.editTextTcode1, "vbel", R.id.EditTextDesc1, "subsequent");
		// Two fields match by name and two by description, but only one matches both.
		assertEquals(Arrays.asList("VBELN : Subsequent sales and distribution document"), rows(fields, R.id.listView11));
	}

	@Test
	public void fieldSearchWithBothEmptyKeepsTheListAndNoMatchToasts() {
		Fields_display fields = open(main(), 0);
		search(fields, R.id.editTextTcode1, "erdat", R.id.EditTextDesc1, "");
		// Unlike the main screen, empty boxes here keep the previous filtered list and only show a
		// toast.
		search(fields, R.id.editTextTcode1, "", R.id.EditTextDesc1, "");
		assertEquals("Enter search term", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("ERDAT : Date on Which Record Was Created"), rows(fields, R.id.listView11));
		search(fields, R.id.editTextTcode1, "posnr", R.id.EditTextDesc1, "");
		assertEquals(NO_RESULT, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mainMenuOffersSettings() {
		MainActivity main = main();
		RoboMenu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.menu_settings).getTitle().toString());
	}

	@Test
	public void backClosesTheMainScreen() {
		MainActivity main = main();
		// A back press is only handled once both the down and the up events arrive.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void everyScreenReportsItsStartAndStop() {
		open(main(), 0);
		for (ActivityController<?> screen : screens) {
			// Stopping each screen calls its onStop, which reports activityStop to the tracker
			// stub's log.
			screen.pause().stop();
		}
		List<String> logs = logs("EasyTracker");
		for (String name : Arrays.asList("SplashScreen", "MainActivity", "Fields_display")) {
			assertTrue(logs.contains("activityStart " + name));
			assertTrue(logs.contains("activityStop " + name));
		}
	}
}
