/*
 * Stand-in for EasyTracker of Google Analytics' Android SDK v2, which no registry here serves.
 * It sends nothing anywhere: it only keeps, in order, the screens that it was told of.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class EasyTracker
{
	private static EasyTracker instance = null;

	/** One line a call, such as "start MainActivity" or "stop MainActivity". */
	public final List<String> calls = new ArrayList<String>();

	public static synchronized EasyTracker getInstance()
	{
		if (instance == null)
			instance = new EasyTracker();
		return instance;
	}

	public void activityStart(Activity activity)
	{
		calls.add("start " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity)
	{
		calls.add("stop " + activity.getClass().getSimpleName());
	}
}
