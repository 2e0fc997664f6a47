package com.synono.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screens that leaving a group closes together.
 */
public class CloseActivityClass {
	public static List<Activity> activityList = new ArrayList<Activity>();

	/** finishes every tracked screen */
	public static void exitClient(Activity activity) {
		for (Activity a : activityList) {
			a.finish();
		}
		activityList.clear();
	}
}
