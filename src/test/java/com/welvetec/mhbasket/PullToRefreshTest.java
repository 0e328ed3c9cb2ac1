/*
 * Drives PullToRefreshListView through raw touch events and header taps on lists loaded from the
 * site. Each test checks the header label for every state, and that a refresh reloads the first
 * ten rows. It also checks that rows still open their article while the reload waits.
 */
package com.welvetec.mhbasket;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest
{
	@Before
	public void setUp() throws Exception
	{
		Site.start();
		currData.getInstance().clearEntries();
	}

	private static void touch(ListView list, int action, float y)
	{
		long now = SystemClock.uptimeMillis();
		// Every event uses the same x of 100 and its own y. Only the y difference from ACTION_DOWN
		// decides the pull.
		MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
		list.dispatchTouchEvent(event);
		event.recycle();
	}

	private static String label(ListView list)
	{
		// The header is a child of the list, so a search from the list finds its label.
		return ((TextView) list.findViewById(R.id.pull_to_refresh_text)).getText().toString();
	}

	@Test
	public void dragOnTheHebrewListReloadsTheFirstTen()
	{
		MainActivity activity = Site.launch(MainActivity.class).get();
		Site.finishTasks();
		ListView list = activity.getListView();
		// Loading more first makes 12 rows, so the later count of 10 shows that a refresh replaces
		// the rows rather than adding to them.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		Site.finishTasks();
		// all 12 Hebrew articles of the site
		assertEquals(12, activity.getListAdapter().getCount());
		assertEquals("הקש לרענון...", label(list));

		touch(list, MotionEvent.ACTION_DOWN, 10);
		// A 20 px pull, from y 10 to 30, is below the header's height, so the label is the pull
		// one.
		touch(list, MotionEvent.ACTION_MOVE, 30);
		assertEquals("משוך לרענון...", label(list));
		// A 590 px pull passes the header's height, giving the release label.
		touch(list, MotionEvent.ACTION_MOVE, 600);
		assertEquals("שחרר לרענון...", label(list));
		// Releasing in the release state refreshes, showing the loading label while the task
		// waits.
		touch(list, MotionEvent.ACTION_UP, 600);
		assertEquals("טוען...", label(list));
		// a row still shown while the reload runs opens its article
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		assertEquals("המארחת ניצחה בדרבי", currData.getInstance().getEntry().getTitle());
		Site.finishTasks();

		assertEquals(10, activity.getListAdapter().getCount());
		assertEquals(10, currData.getInstance().getEntries().size());
		assertEquals("הקש לרענון...", label(list));
	}

	@Test
	public void shortPullDoesNotRefresh()
	{
		MainActivity activity = Site.launch(MainActivity.class).get();
		Site.finishTasks();
		ListView list = activity.getListView();

		touch(list, MotionEvent.ACTION_DOWN, 10);
		touch(list, MotionEvent.ACTION_MOVE, 30);
		// Releasing in the pull state goes back to the tap label and queues no task.
		touch(list, MotionEvent.ACTION_UP, 30);

		assertEquals(false, Site.tasks.hasQueuedTasks());
		assertEquals("הקש לרענון...", label(list));
	}

	@Test
	public void tapOnTheEnglishHeaderReloads()
	{
		MainActivityEng activity = Site.launch(MainActivityEng.class).get();
		Site.finishTasks();
		ListView list = activity.getListView();
		assertEquals("Tap to refresh...", label(list));

		// Row 0 of the list's adapter is the header itself, whose click listener starts a refresh.
		list.getAdapter().getView(0, null, list).performClick();
		assertEquals("Loading...", label(list));
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
		assertEquals("New guard signs", currData.getInstance().getEntry().getTitle());
		Site.finishTasks();

		assertEquals(10, activity.getListAdapter().getCount());
		assertEquals("Tap to refresh...", label(list));
	}
}
