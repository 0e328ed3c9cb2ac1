/*
 * Shows one article chosen elsewhere and stored in the currData singleton: title, subtitle, an
 * author and date line, icon, a web view of the content, and a button labelled with the entry's
 * comment text. The entry must be set before this activity is created, which MainActivity does on
 * a list click. The button opens the English or Hebrew comments screen according to the
 * singleton's language flag.
 */
package com.welvetec.mhbasket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

public class ArticleActivity extends Activity
{
	/**
	 * Read once in onCreate; later changes to the singleton's entry do not update this screen.
	 */
	NewsEntry entry;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// get entry
		entry = currData.getInstance().getEntry();

		setContentView(R.layout.article);

		// set title
		TextView title1 = (TextView) findViewById(R.id.title1);
		title1.setText(entry.getTitle());
		title1.setTextColor(Color.rgb(0, 100, 0));

		// set subtitle
		TextView subtitle1 = (TextView) findViewById(R.id.subtitle1);
		subtitle1.setText(entry.getSubTitle());

		// set date
		TextView date1 = (TextView) findViewById(R.id.date1);
		// Author and date are joined into one Hebrew label, author first.
		date1.setText(String.format("מאת: %s | תאריך: %s", entry.getAuthor(), entry.getPostDate()));

		// set the image
		ImageView img1 = (ImageView) findViewById(R.id.img1);
		img1.setImageBitmap(entry.getIcon());

		// set the content
		WebView content1 = (WebView) findViewById(R.id.content1);
		// The content string is loaded as an address, so it must hold a URL rather than HTML text.
		content1.loadUrl(entry.getContent());

		// set button with comments
		Button comm1 = (Button) findViewById(R.id.comm1);
		comm1.setText(entry.getComm());
		comm1.setBackgroundColor(Color.rgb(0, 100, 0));
		comm1.setTextColor(Color.WHITE);
		comm1.setOnClickListener(new View.OnClickListener()
		        {
			        @Override
			        public void onClick(View v)
			        {
				        // load appropriate comments activity according to language
				        if (currData.getInstance().isEng())
				        {
					        Intent intent = new Intent(ArticleActivity.this, CommentsActivityEng.class);
					        startActivity(intent);
				        }
				        else
				        {
					        Intent intent = new Intent(ArticleActivity.this, CommentsActivity.class);
					        startActivity(intent);
				        }
			        }
		        });

	}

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
}
