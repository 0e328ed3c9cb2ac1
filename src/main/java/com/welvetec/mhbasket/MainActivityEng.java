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

public class MainActivityEng extends ListActivity {

	private ProgressDialog pd = null;
	private int N = 10 ;
	
	@Override
    public void onStart() {
      super.onStart();
      EasyTracker.getInstance().activityStart(this);
    }

    @Override
    public void onStop() {
      super.onStop();
      EasyTracker.getInstance().activityStop(this);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		currData.getInstance().setEng(true);
		
		pd = ProgressDialog.show(this, "Loading...", "Loading Articles...", false, false);
		
		
		// Cached entries in the shared currData list are shown without a request; a fetch happens
		// only when that list is empty.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);		
		
		
		setContentView(R.layout.activity_main);
		
		
		if (currData.getInstance().getEntries().size() != 0){
			NewsEntryAdapter newsEntryAdapter = new NewsEntryAdapter(this, R.layout.news_entry_list_item_eng);
			
			for (NewsEntry entry : currData.getInstance().getEntries()) {
	            newsEntryAdapter.add(entry);
	        }
			
			setListAdapter(newsEntryAdapter);
			newsEntryAdapter.notifyDataSetChanged();
			((PullToRefreshListView)getListView()).onRefreshComplete();
			
			// The dialog from above is dismissed here or, on the fetch path, in
			// GetDataTask.onPostExecute.
			if(pd != null)
	        	pd.dismiss();
		}else
		new GetDataTask().execute();
		
		
		PullToRefreshListView list = (PullToRefreshListView) getListView();
		
		
		
		list.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            public void onRefresh() {
            	//Clearing previous data.
		    	currData.getInstance().clearEntries();
		    	// A refresh drops back to the first page of 10 items.
		    	N=10;
		    	new GetDataTask().execute();
                
            }
        });
		
		Button btn = new Button(this);
		btn.setText("Load More...");
		getListView().addFooterView(btn);
		btn.setBackgroundColor(Color.rgb(0, 100, 0));
		btn.setTextColor(Color.WHITE);
		btn.setOnClickListener(new View.OnClickListener()
		{
		    public void onClick(View v)
		    {
		    	pd = ProgressDialog.show(MainActivityEng.this, "Loading...", "Loading Articles...", false, false);
		    	// Each click asks for 10 more items and rebuilds the whole list from one request
		    	// for N items, e.g. after two clicks N is 30. Clearing first keeps earlier entries
		    	// from being appended a second time.
		    	N+=10;
		    	currData.getInstance().clearEntries();
		    	new GetDataTask().execute();
		        
		    }
		});
	
	}
	
	
	
	@Override 
	protected void onListItemClick(ListView l, View v, int position, long id) {
		
		// The pull-to-refresh header occupies the first row
		currData.getInstance().setEntry((NewsEntry) getListAdapter().getItem(position - 1));
		
		Intent intent = new Intent(this, ArticleActivity.class);
		startActivity(intent);
	}
	
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	
	protected ListAdapter createAdapter(){
        //Creating a String array
        String[] testValues = {"Test1", "Test2", "Test3"};
        //Creating a new ArrayAdapter and returning it
        ListAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, testValues);
        return adapter;
    }
	
	/**
	 * Fetches and parses the feed off the UI thread and appends to the shared list as it was when
	 * the task began, then rebuilds the adapter from that list on the UI thread. The String[]
	 * result is null unless the fetch failed.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {
	    // The shared list as this task began; a later refresh or load more gives the next task a new one.
	    private final ArrayList<NewsEntry> entries = currData.getInstance().getEntries();
	    
		@Override
	    protected String[] doInBackground(Void... params) {
	        
	    	// On a failure onPostExecute still runs, shows whatever items were added before
	    	// it, dismisses the dialog and tells of the error.
	    	try {
	    		getData();
	    	} 
	    	catch (Exception e) {
	    		e.printStackTrace();
	    		return new String[] { e.toString() };
	    	}
	    					    
	        return null;
	        
	    }

	    @Override
	    protected void onPostExecute(String[] result) {
	    	
	    	// A fresh adapter is built from this task's list each time, so it shows exactly what
	    	// getData left there.
	    	NewsEntryAdapter newsEntryAdapter = new NewsEntryAdapter(MainActivityEng.this, R.layout.news_entry_list_item_eng);
	        
	    	for (NewsEntry entry : entries) {
	            newsEntryAdapter.add(entry);
	        }
	    	
	    	setListAdapter(newsEntryAdapter);
	    	newsEntryAdapter.notifyDataSetChanged();
            ((PullToRefreshListView) getListView()).onRefreshComplete();

            if(pd != null)
	        	pd.dismiss();
	        if (result != null)
	            Toast.makeText(MainActivityEng.this, "Error loading articles", Toast.LENGTH_LONG).show();
	        
	    } 
	    
	    
	    
	    /**
	     * N is read when the request is built, so a later click or refresh affects only the next
	     * task.
	     */
	    private void getData() 
	    	    throws ClientProtocolException, IOException, ParserConfigurationException, IllegalStateException, SAXException {

	        //Setting a destination and a client
	    	HttpGet request = new HttpGet(String.format("http://www.club-news.example/xmlEng.asp?N=%d" , N)); 
	        DefaultHttpClient myClient = new DefaultHttpClient();
	        
	        //Making the request
	        HttpResponse newsFeedResponse = myClient.execute(request);

	        //Getting the status line
	        int statusCode = newsFeedResponse.getStatusLine().getStatusCode();
	        if (statusCode != HttpStatus.SC_OK)
	            throw new IOException(newsFeedResponse.getStatusLine().toString());
	        
	        //Parsing the returned XML file
	        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	        // Refusing external entities where the parser supports it
	        try {
	            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        } catch (ParserConfigurationException ignored) {
	        }
	        DocumentBuilder docBuilder = factory.newDocumentBuilder();
	        
	        
	        // A body that is not well-formed XML throws SAXException, which doInBackground
	        // catches.
	        Document doc = docBuilder.parse(newsFeedResponse.getEntity().getContent());
	        myClient.getConnectionManager().shutdown();
	        
	        
	        //Looping through all the nodes named as "item"
	        NodeList nodeList = doc.getElementsByTagName("item");
	        for (int i = 0; i < nodeList.getLength(); i++) {
	            
	        	//Creating a new object NewsEntry with all the data. 
	        	Node node = nodeList.item(i);
	        	
	            // Each item needs title1, subtitle, author, date, img2, content1, comm and id1
	            // elements, each with a child node. A missing or empty one throws
	            // NullPointerException, ending the loop with earlier items kept. Only the first
	            // matching descendant is used, and only its first child node's value is read.
	            Element element = (Element) node;
	            NodeList title = element.getElementsByTagName("title1");
	            title = ((Element) title.item(0)).getChildNodes();    
	            
	            
	            NodeList subTitle = element.getElementsByTagName("subtitle");
	            subTitle = ((Element) subTitle.item(0)).getChildNodes();
	            
	            
	            
	            
	            NodeList from = element.getElementsByTagName("author");
	            from = ((Element) from.item(0)).getChildNodes();

	            NodeList date = element.getElementsByTagName("date");
	            date = ((Element) date.item(0)).getChildNodes();
	            
	            NodeList icon = element.getElementsByTagName("img2");
	            icon = ((Element) icon.item(0)).getChildNodes();

	            NodeList content = element.getElementsByTagName("content1");
	            content = ((Element) content.item(0)).getChildNodes();
	            
	            NodeList comms = element.getElementsByTagName("comm");
	            comms = ((Element) comms.item(0)).getChildNodes();
	            
	            NodeList id = element.getElementsByTagName("id1");
	            id = ((Element) id.item(0)).getChildNodes();
	            
	            // Content is passed before icon, in a different order from the extraction above.
	            NewsEntry entry = new NewsEntry(title.item(0).getNodeValue(), subTitle.item(0).getNodeValue(), from.item(0).getNodeValue(), date.item(0).getNodeValue(), content.item(0).getNodeValue(), icon.item(0).getNodeValue(), comms.item(0).getNodeValue(), id.item(0).getNodeValue());
	            
	            //Storing each object in an ArrayList
	            entries.add(entry);
	            
	        }
	        
	        
	    }

	}
	
	
}
