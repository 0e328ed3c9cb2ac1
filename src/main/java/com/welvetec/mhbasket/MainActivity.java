/*
 * Shows the Hebrew news list, fetched as XML from the news site. Entries live in the currData
 * singleton: if it already holds any, onCreate shows them at once. Otherwise, and on each
 * pull-to-refresh or footer press after the singleton list is cleared, GetDataTask downloads N
 * items in the background and adds them to that list. Its onPostExecute then rebuilds the adapter
 * and dismisses the progress dialog. Tapping a row stores that entry in the singleton and opens
 * ArticleActivity.
 */
package com.welvetec.mhbasket;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MainActivity extends ListActivity
{
	/**
	 * Shown by onCreate and the footer button and dismissed by onPostExecute; a pull-to-refresh
	 * shows none and only re-dismisses the last one.
	 */
	private ProgressDialog pd = null;
	/**
	 * Number of items requested: it starts at 10, grows by 10 per footer press and returns to 10
	 * on refresh, e.g. two presses request N=30.
	 */
	private int N = 10; // news entries number

	@Override
	public void onStart()
	{
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		currData.getInstance().setEng(false);
		// The last argument makes it not cancellable by the user, so it stays until a dismiss
		// call.
		pd = ProgressDialog.show(this, "טוען...", "טוען כתבות...", false, false);

		// permit all operations on the main thread
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		// Lets network and disk calls run on the UI thread without a StrictMode penalty.
		StrictMode.setThreadPolicy(policy);

		setContentView(R.layout.activity_main);

		// populate list
		if (currData.getInstance().getEntries().size() != 0)
		{

			NewsEntryAdapter adpt = new NewsEntryAdapter(this, R.layout.news_entry_list_item);
			for (NewsEntry item : currData.getInstance().getEntries())
			{
				adpt.add(item);
			}
			setListAdapter(adpt);

			adpt.notifyDataSetChanged();
			((PullToRefreshListView) getListView()).onRefreshComplete();
			if (pd != null)
				pd.dismiss();
		}
		else
			new GetDataTask().execute();

		// listener to pull to refresh
		((PullToRefreshListView) getListView()).setOnRefreshListener(new PullToRefreshListView.OnRefreshListener()
		        {
			        @Override
			        public void onRefresh()
			        {
				        // Clearing first and resetting N makes the refresh replace the list with
				        // the newest 10 items instead of appending to it.
				        currData.getInstance().clearEntries();
				        N = 10;
				        new GetDataTask().execute();
			        }
		        });

		// Add next button to get more articles
		Button button = new Button(this);
		button.setText("טען עוד...");
		this.getListView().addFooterView(button);
		button.setBackgroundColor(Color.rgb(0, 100, 0));
		button.setTextColor(Color.WHITE);
		button.setOnClickListener(new View.OnClickListener()
		        {
			        @Override
			        public void onClick(View v)
			        {
				        pd = ProgressDialog.show(MainActivity.this, "טוען...", "טוען כתבות...", false, false);
				        // The whole list is fetched again with the larger N rather than only the
				        // next 10, which is why the entries are cleared before the task runs.
				        N += 10;
				        currData.getInstance().clearEntries();
				        new GetDataTask().execute();
			        }
		        });

	}

	@Override
	protected void onListItemClick(ListView l, View v, int pos, long id)
	{
		// add the shown entry to the singleton, then load article activity
		currData.getInstance().setEntry((NewsEntry) getListAdapter().getItem(pos - 1));
		// The entry above is read at pos - 1 because pos counts rows of the list view while the
		// adapter is indexed from its first entry; the code assumes one row precedes the entries,
		// so a click at pos 1 reads item 0.
		Intent intent = new Intent(this, ArticleActivity.class);
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	/**
	 * Builds a plain adapter over three fixed strings; onCreate sets its own NewsEntryAdapter
	 * instead.
	 */
	protected ListAdapter createAdapter()
	{
		String[] list = { "Test1", "Test2", "Test3" };
		ListAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list);
		return adapter;
	}

	/**
	 * Downloads and parses the feed off the UI thread, then shows the result on it; any exception
	 * becomes a one-element result array.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]>
	{
		// the list of this task alone, so a later refresh or load more clears none of its entries
		private final ArrayList<NewsEntry> entries = currData.getInstance().getEntries();

		@Override
		protected String[] doInBackground(Void... params)
		{
			try
			{
				getData();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// A non-null result is the failure signal for onPostExecute; the message itself is
				// only printed, not shown.
				return new String[] { e.toString() };
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result)
		{
			NewsEntryAdapter adpt = new NewsEntryAdapter(MainActivity.this, R.layout.news_entry_list_item);
			// Runs even after a failure, so any items parsed before the error are still shown.
			for (NewsEntry item : entries)
			{
				adpt.add(item);
			}
			setListAdapter(adpt);

			adpt.notifyDataSetChanged();
			((PullToRefreshListView) getListView()).onRefreshComplete();
			if (pd != null)
				pd.dismiss();
			if (result != null)
				Toast.makeText(MainActivity.this, "שגיאה בטעינת הכתבות", Toast.LENGTH_LONG).show();
		}

		private void getData() throws ClientProtocolException, IOException, ParserConfigurationException, IllegalStateException, SAXException
		{
			// request XML
			HttpGet httpget = new HttpGet(String.format("http://www.news-site.example/xml.asp?N=%d", N));
			// The request asks for the first N items, e.g. N=20 after one footer press.
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = httpclient.execute(httpget);

			// Get the status code; anything but OK is an error
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
				throw new IOException(response.getStatusLine().toString());

			// Get DOM parser
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// do not expand entities declared by the remote document
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document dom = db.parse(response.getEntity().getContent());
			// Shut down only after parse has consumed the response stream.
			httpclient.getConnectionManager().shutdown();
			// Get all "item" tags, loop and set values
			NodeList items = dom.getElementsByTagName("item");
			// Each item needs all eight child tags, each with a text child; otherwise item(0)
			// returns null, the next call throws NullPointerException, and doInBackground turns it
			// into the error toast while keeping items already added.
			for (int i = 0; i < items.getLength(); i++)
			{
				Node item = items.item(i);
				Element e = (Element) item;

				// Title
				NodeList children = e.getElementsByTagName("title1");
				Element line = (Element) children.item(0);
				NodeList titles = line.getChildNodes();

				// Subtitle
				NodeList children1 = e.getElementsByTagName("subtitle");
				Element line1 = (Element) children1.item(0);
				NodeList subtitles = line1.getChildNodes();

				// Author
				NodeList children2 = e.getElementsByTagName("author");
				Element line2 = (Element) children2.item(0);
				NodeList authors = line2.getChildNodes();

				// Date
				NodeList children3 = e.getElementsByTagName("date");
				Element line3 = (Element) children3.item(0);
				NodeList dates = line3.getChildNodes();

				// Image
				NodeList children4 = e.getElementsByTagName("img2");
				Element line4 = (Element) children4.item(0);
				NodeList imgsrcs = line4.getChildNodes();

				// Content
				NodeList children5 = e.getElementsByTagName("content1");
				Element line5 = (Element) children5.item(0);
				NodeList contents = line5.getChildNodes();

				// Comments
				NodeList children6 = e.getElementsByTagName("comm");
				Element line6 = (Element) children6.item(0);
				NodeList comments = line6.getChildNodes();

				// Id
				NodeList children7 = e.getElementsByTagName("id1");
				Element line7 = (Element) children7.item(0);
				NodeList ids = line7.getChildNodes();

				// Create a NewsEntry object for each entry in XML
				// Assign from code above
				NewsEntry ent = new NewsEntry(titles.item(0).getNodeValue(), subtitles.item(0).getNodeValue(), authors.item(0).getNodeValue(), dates.item(
				        0).getNodeValue(), contents.item(0).getNodeValue(), imgsrcs.item(0).getNodeValue(), comments.item(0).getNodeValue(), ids.item(0)
				        .getNodeValue());
				// The constructor gets content before the image source, unlike the read order, and
				// each value is only the tag's first child node, so text split into several nodes
				// keeps just its first piece.
				entries.add(ent);

			}
		}
	}
}
