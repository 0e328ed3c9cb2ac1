/*
 * Shows the comment form in green with Hebrew hints and sends its three fields when the button is
 * pressed. The click handler hands the From, Title and Content views to CommentsActivity.send with
 * the Hebrew posting address, then opens a confirmation dialog. That dialog appears once send
 * returns, with no result checked, and its only button closes this activity. onStart and onStop
 * report the screen's visible span to analytics.
 */
package com.welvetec.mhbasket;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.EasyTracker;

public class AddCommentActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addcomment);

		// set background colour + green font
		RelativeLayout lay = (RelativeLayout) findViewById(R.id.lay);
		// Color.rgb(0, 100, 0) is the dark green reused for the text and the button; the hints use
		// the darker rgb(0, 70, 0).
		lay.setBackgroundColor(Color.rgb(0, 100, 0));

		// set green textboxes
		EditText from = (EditText) findViewById(R.id.editFrom);
		from.setHint("מאת");
		from.setHintTextColor(Color.rgb(0, 70, 0));
		from.setTextColor(Color.rgb(0, 100, 0));
		from.setBackgroundColor(Color.WHITE);

		EditText title = (EditText) findViewById(R.id.editTitle);
		title.setHint("כותרת");
		title.setHintTextColor(Color.rgb(0, 70, 0));
		title.setTextColor(Color.rgb(0, 100, 0));
		title.setBackgroundColor(Color.WHITE);

		EditText content = (EditText) findViewById(R.id.editContent);
		content.setHint("תוכן");
		content.setHintTextColor(Color.rgb(0, 70, 0));
		content.setTextColor(Color.rgb(0, 100, 0));
		content.setBackgroundColor(Color.WHITE);

		// set green button
		Button sendComment = (Button) findViewById(R.id.sendComment);
		sendComment.setText("שלח תגובה");
		sendComment.setBackgroundColor(Color.rgb(0, 100, 0));
		sendComment.setTextColor(Color.WHITE);
		sendComment.setOnClickListener(new View.OnClickListener()
		        {
			        @Override
			        public void onClick(View v)
			        {
				        // The listener captures the EditText views themselves, not their strings,
				        // so they must stay effectively final locals of onCreate.
				        CommentsActivity.send("http://www.news-site.example/addcomment.asp", from, title, content);

				        // messagebox telling comment is sent, then return to
				        // previous page
				        new AlertDialog.Builder(AddCommentActivity.this).setTitle("תגובה נשלחה!")
				                .setMessage("התגובה נשלחה בהצלחה\nהתגובה תופיע לאחר אישור צוות האתר")
				                .setNeutralButton("אישור", new DialogInterface.OnClickListener()
				                {
					                @Override
					                public void onClick(DialogInterface dialog, int which)
					                {
						                // The activity is closed only when OK is pressed,
						                // returning to the screen below it on the back stack.
						                finish();
					                }
				                }).show();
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
