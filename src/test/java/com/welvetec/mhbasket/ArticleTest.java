/*
 * Robolectric tests that follow the app from a news list row to its article, then to its comments
 * and the add comment form, against the news site process that Site starts. openArticle taps a
 * list row and builds the ArticleActivity that the tap asked for. follow clicks a view, checks
 * which activity was requested and builds it from that intent. setUp clears held entries, so every
 * test's list loads afresh.
 */
package com.welvetec.mhbasket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest
{
	@Before
	public void setUp() throws Exception
	{
		Site.start();
		// Without this, a list launched after an earlier test would show the entries already held
		// and send no request.
		currData.getInstance().clearEntries();
	}

	// taps the list's row at position, which counts the pull-to-refresh header as row 0
	private static ArticleActivity openArticle(Class<? extends ListActivity> type, int position)
	{
		ListActivity activity = Site.launch(type).get();
		// Runs the list's loading task, so the rows exist before the tap.
		Site.finishTasks();
		ListView list = activity.getListView();
		// The list's own adapter counts the header as row 0, so position 2 is the second article,
		// which is id 102 in the Hebrew test.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// Robolectric records the requested intent rather than starting the activity, so the test
		// builds the ArticleActivity from it.
		return Robolectric.buildActivity(ArticleActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
	}

	// clicks the button of from and starts the activity that it asked for
	private static <T extends Activity> T follow(Activity from, View button, Class<T> type)
	{
		button.performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails here, naming the wrong class, rather than later on a missing view.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static View footer(ListView list)
	{
		// The footer button is the last row of the list's adapter, after every comment.
		return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	@Test
	public void hebrewRowOpensItsArticleAndComments()
	{
		ArticleActivity article = openArticle(MainActivity.class, 2);

		assertEquals("הקבוצה חתמה על גארד חדש", NewsListTest.text(article.findViewById(android.R.id.content), R.id.title1));
		assertEquals("http://www.news-site.example/article.asp?id=102", shadowOf((WebView) article.findViewById(R.id.content1)).getLastLoadedUrl());
		// The count in the label comes from the site's comments for id 102.
		assertEquals("תגובות (2)", NewsListTest.text(article.findViewById(android.R.id.content), R.id.comm1));

		CommentsActivity comments = follow(article, article.findViewById(R.id.comm1), CommentsActivity.class);
		ListAdapter adapter = comments.getListAdapter();
		// getListAdapter is the ArrayAdapter alone, so 2 counts comments without the footer
		// button.
		assertEquals(2, adapter.getCount());
		View row = adapter.getView(1, null, comments.getListView());
		assertEquals("סוף סוף", NewsListTest.text(row, R.id.news_entry_title));
		assertEquals("חיכינו לזה", NewsListTest.text(row, R.id.news_entry_subTitle));
		// The third row field joins author and date with " | ".
		assertEquals("שרון | 02/12/2026", NewsListTest.text(row, R.id.news_entry_date));
	}

	@Test
	public void englishArticleOpensEnglishCommentsAndForm()
	{
		// Position 1 is the first English article after the header, id 201.
		ArticleActivity article = openArticle(MainActivityEng.class, 1);
		assertEquals("http://www.club-news.example/article.asp?id=201", shadowOf((WebView) article.findViewById(R.id.content1)).getLastLoadedUrl());

		CommentsActivityEng comments = follow(article, article.findViewById(R.id.comm1), CommentsActivityEng.class);
		View row = comments.getListAdapter().getView(0, null, comments.getListView());
		assertEquals("Well done", NewsListTest.text(row, R.id.news_entry_title));

		follow(comments, footer(comments.getListView()), AddCommentActivityEng.class);
	}

	@Test
	public void sentCommentIsListedWithItsArticle()
	{
		ArticleActivity article = openArticle(MainActivity.class, 3);
		CommentsActivity comments = follow(article, article.findViewById(R.id.comm1), CommentsActivity.class);
		// Posted comments stay in the site's memory between tests, so the starting count is read
		// rather than fixed.
		int before = comments.getListAdapter().getCount();

		AddCommentActivity form = follow(comments, footer(comments.getListView()), AddCommentActivity.class);
		((EditText) form.findViewById(R.id.editFrom)).setText("נועה");
		((EditText) form.findViewById(R.id.editTitle)).setText("שאלה & תשובה");
		((EditText) form.findViewById(R.id.editContent)).setText("מתי המשחק הבא?");
		form.findViewById(R.id.sendComment).performClick();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("תגובה נשלחה!", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Runs the main looper's queued work from the dialog button, so isFinishing reflects what
		// the click set off.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(form.isFinishing());

		// Built with no intent, the activity still reads the entry from currData, which the
		// earlier tap set, so it lists the same article.
		CommentsActivity again = Robolectric.buildActivity(CommentsActivity.class).setup().get();
		ListAdapter adapter = again.getListAdapter();
		assertEquals(before + 1, adapter.getCount());
		// The new comment sits at index before, right after the earlier ones.
		View row = adapter.getView(before, null, again.getListView());
		assertEquals("שאלה & תשובה", NewsListTest.text(row, R.id.news_entry_title));
		assertEquals("מתי המשחק הבא?", NewsListTest.text(row, R.id.news_entry_subTitle));
		// The date is the day the site received the comment, so only the author prefix is checked.
		assertTrue(NewsListTest.text(row, R.id.news_entry_date).startsWith("נועה | "));
	}
}
