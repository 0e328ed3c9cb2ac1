package com.welvetec.mhbasket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A ListView whose row 0 is a header: pulling the top of the list down past the header's height
 * and releasing it, or tapping the header, shows the refreshing label and calls onRefresh.
 * onRefreshComplete brings the header back to its tap label.
 */
public class PullToRefreshListView extends ListView
{
	public interface OnRefreshListener
	{
		void onRefresh();
	}

	private static final int TAP = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;

	private OnRefreshListener onRefreshListener;
	private View header;
	private TextView text;
	private ProgressBar progress;
	private int state;
	private float startY = -1;

	public PullToRefreshListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
		text = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		progress = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
		header.setOnClickListener(new View.OnClickListener()
		        {
			        @Override
			        public void onClick(View v)
			        {
				        if (state != REFRESHING)
					        refresh();
			        }
		        });
		// not selectable, so that a tap on it never reaches onListItemClick
		addHeaderView(header, null, false);
		setState(TAP);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener)
	{
		this.onRefreshListener = onRefreshListener;
	}

	public void onRefreshComplete()
	{
		setState(TAP);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			// a pull starts only at the top of the list
			startY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (startY >= 0 && state != REFRESHING)
			{
				int pull = (int) Math.max(0, event.getY() - startY);
				setState(pull > header.getHeight() ? RELEASE : PULL);
				header.setPadding(0, pull / 2, 0, 0);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// only a release past the header refreshes; a cancelled pull goes back to rest
			if (state == RELEASE && event.getAction() == MotionEvent.ACTION_UP)
				refresh();
			else if (state != REFRESHING)
				setState(TAP);
			startY = -1;
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	private void refresh()
	{
		setState(REFRESHING);
		if (onRefreshListener != null)
			onRefreshListener.onRefresh();
	}

	private void setState(int state)
	{
		this.state = state;
		boolean eng = currData.getInstance().isEng();
		int[] labels = { R.string.pull_to_refresh_tap_label, R.string.pull_to_refresh_pull_label, R.string.pull_to_refresh_release_label,
		        R.string.pull_to_refresh_refreshing_label };
		int[] labelsEng = { R.string.pull_to_refresh_tap_label_eng, R.string.pull_to_refresh_pull_label_eng, R.string.pull_to_refresh_release_label_eng,
		        R.string.pull_to_refresh_refreshing_label_eng };
		text.setText(eng ? labelsEng[state] : labels[state]);
		progress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		if (state != PULL && state != RELEASE)
			header.setPadding(0, 0, 0, 0);
	}
}
