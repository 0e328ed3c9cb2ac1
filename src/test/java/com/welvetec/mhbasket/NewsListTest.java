/*
 * Tests of the Hebrew and English news lists: the first rows, the load more footer, a site that is
 * down, and entries already held being shown with no request. Each launch goes through
 * Site.launch, so the loading task waits until finishTasks. That lets a test see the progress
 * dialog while loading is pending and check that it is gone afterwards.
 */
package com.welvetec.mhbasket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest
{
	@Before
	public void setUp() throws Exception
	{
		Site.start();
		currData.getInstance().clearEntries();
	}

	static String text(View row, int id)
	{
		// Shared with ArticleTest and PullToRefreshTest to read a TextView's text by id inside a
		// row.
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void hebrewListShowsTheSitesFirstTen()
	{
		ActivityController<MainActivity> controller = Site.launch(MainActivity.class);
		MainActivity activity = controller.get();
		// The dialog shows while the loading task still waits in Site.tasks.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Site.finishTasks();

		ListAdapter adapter = activity.getListAdapter();
		assertEquals(10, adapter.getCount());
		View row = adapter.getView(0, null, activity.getListView());
		assertEquals("המארחת ניצחה בדרבי", text(row, R.id.news_entry_title));
		assertEquals("ניצחון של 12 נקודות באולם מלא", text(row, R.id.news_entry_subTitle));
		// The date field carries both the author and the date, with Hebrew labels.
		assertEquals("מאת: דני כהן | תאריך: 01/12/2026", text(row, R.id.news_entry_date));
		// A non-null icon means the picture request to the site succeeded.
		assertTrue(((NewsEntry) adapter.getItem(0)).getIcon() != null);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));

		// pause then stop makes onStop run. The tracker instance is shared by every test, so the
		// last call and a contained call are checked rather than the whole list.
		controller.pause().stop();
		assertEquals("stop MainActivity", EasyTracker.getInstance().calls.get(EasyTracker.getInstance().calls.size() - 1));
		assertTrue(EasyTracker.getInstance().calls.contains("start MainActivity"));
	}

	@Test
	public void englishListShowsTheSitesFirstTen()
	{
		MainActivityEng activity = Site.launch(MainActivityEng.class).get();
		Site.finishTasks();

		ListAdapter adapter = activity.getListAdapter();
		assertEquals(10, adapter.getCount());
		View row = adapter.getView(1, null, activity.getListView());
		assertEquals("New guard signs", text(row, R.id.news_entry_title));
		assertEquals("By: Ronit Levy | Date: 02/12/2026", text(row, R.id.news_entry_date));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void loadMoreRebuildsTheListFromTwentyItems()
	{
		MainActivityEng activity = Site.launch(MainActivityEng.class).get();
		Site.finishTasks();

		ListView list = activity.getListView();
		// The last row of the list's adapter is the footer, whose click asks for more entries.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Site.finishTasks();

		// the site has 22 English articles
		assertEquals(20, activity.getListAdapter().getCount());
		// The held entries are replaced by the same 20 that the list shows.
		assertEquals(20, currData.getInstance().getEntries().size());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void siteDownGivesAnEmptyListAndSaysSo() throws Exception
	{
		// With the site stopped, the loading request fails and the list is expected to stay empty,
		// with an error toast.
		Site.stop();
		MainActivity activity = Site.launch(MainActivity.class).get();
		Site.finishTasks();

		assertEquals(0, activity.getListAdapter().getCount());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("שגיאה בטעינת הכתבות", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void entriesAlreadyHeldAreShownWithNoRequest()
	{
		// Loads and holds the first ten entries for the second launch.
		Site.launch(MainActivity.class);
		Site.finishTasks();

		MainActivity again = Site.launch(MainActivity.class).get();
		// No task was queued, so the ten rows came from the entries already held.
		assertFalse(Site.tasks.hasQueuedTasks());
		assertEquals(10, again.getListAdapter().getCount());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
