/*
 * Shows the comments of the entry held by currData as a list, with a footer button that opens a
 * form for adding one. onCreate builds the button, then requests the comments XML for the entry's
 * id from address and adds one Comment per item element, and only then sets the adapter. send
 * posts a form's fields to a given address. address, addText and form are protected so
 * CommentsActivityEng can replace them in its constructor, which runs before onCreate reads them.
 */
package com.welvetec.mhbasket;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Lists the current entry's comments, with a button to the add comment form. CommentsActivityEng
 * changes the address, the button's text and the form.
 */
public class CommentsActivity extends ListActivity
{
	/**
	 * The entry's id replaces %s through String.format, so id 102 gives comments.asp?id=102.
	 */
	protected String address = "http://www.news-site.example/comments.asp?id=%s";
	protected String addText = "הוסף תגובה";
	protected Class<?> form = AddCommentActivity.class;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Add button to the add comment form
		Button button = new Button(this);
		button.setText(addText);
		// The footer is added before setListAdapter. It then takes the last position of the list's
		// own adapter, after all comment rows, while getListAdapter still counts only comments.
		getListView().addFooterView(button);
		button.setBackgroundColor(Color.rgb(0, 100, 0));
		button.setTextColor(Color.WHITE);
		button.setOnClickListener(new View.OnClickListener()
		        {
			        @Override
			        public void onClick(View v)
			        {
				        startActivity(new Intent(CommentsActivity.this, form));
			        }
		        });

		// The layout resource 0 is never inflated, because getView inflates comment_list_item
		// itself and reuses convertView when the list passes one.
		ArrayAdapter<Comment> adpt = new ArrayAdapter<Comment>(this, 0)
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				View row = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.comment_list_item, parent, false);
				Comment comment = getItem(position);
				((TextView) row.findViewById(R.id.news_entry_title)).setText(comment.getTitle());
				((TextView) row.findViewById(R.id.news_entry_subTitle)).setText(comment.getContent());
				((TextView) row.findViewById(R.id.news_entry_date)).setText(comment.getFrom());
				return row;
			}
		};
		// A network, parse or missing-tag failure is printed and stops the loop. Comments added
		// before it stay, and the adapter is still set, so the list may be partial or empty.
		try
		{
			// request XML of the entry's comments
			HttpResponse response = new DefaultHttpClient().execute(new HttpGet(String.format(address, currData.getInstance().getEntry().getId())));
			Document dom = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(response.getEntity().getContent());
			NodeList items = dom.getElementsByTagName("item");
			for (int i = 0; i < items.getLength(); i++)
			{
				Element e = (Element) items.item(i);
				// Each item needs title, content, author and date children, in that order of
				// arguments, or text fails for that item.
				adpt.add(new Comment(text(e, "title"), text(e, "content"), text(e, "author"), text(e, "date")));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		setListAdapter(adpt);
	}

	private static String text(Element e, String tag)
	{
		// item(0) is null when the tag is absent, so getTextContent throws and the caller's catch
		// ends the loading. A nested element with the same tag found first would be taken instead.
		return e.getElementsByTagName(tag).item(0).getTextContent();
	}

	/**
	 * Posts the form's fields with the current entry's id to the add comment address; an error is
	 * printed.
	 */
	static void send(String address, EditText from, EditText title, EditText content)
	{
		try
		{
			// The id comes from currData rather than from the form, so the comment goes to
			// whatever entry is current when send runs.
			List<NameValuePair> fields = new ArrayList<NameValuePair>();
			fields.add(new BasicNameValuePair("id", currData.getInstance().getEntry().getId()));
			fields.add(new BasicNameValuePair("from", from.getText().toString()));
			fields.add(new BasicNameValuePair("title", title.getText().toString()));
			fields.add(new BasicNameValuePair("content", content.getText().toString()));
			HttpPost post = new HttpPost(address);
			// UTF-8 keeps Hebrew text intact, and form encoding turns an "&" inside a field into
			// %26, so a title such as "שאלה & תשובה" stays one field.
			post.setEntity(new UrlEncodedFormEntity(fields, "UTF-8"));
			new DefaultHttpClient().execute(post);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Paired with activityStop in onStop, so each visible period of the screen is reported
		// once.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
}
