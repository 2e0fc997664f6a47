/*
 * Keeps one process-wide list of live BaseActivity instances in creation order, so the last
 * element is the top screen. BaseActivity adds itself when created and removes itself when
 * destroyed, while back and removeAllActivity finish activities and drop them from the same static
 * list.
 */
package com.synono.android.framework.activitys;

import java.util.ArrayList;
import java.util.List;

public final class ActivityManager {
	private static ActivityManager instance;
	private static List<BaseActivity> activityStack = new ArrayList<BaseActivity>();

	private ActivityManager() {
	}

	/**
	 * Matches the exact runtime class, not subclasses, and an index past the end of the list gives
	 * false.
	 */
	public static boolean isActivity(int index, Class<? extends BaseActivity> cls) {
		boolean isHave = false;
		if (activityStack.size() > index) {
			if (activityStack.get(index).getClass() == cls) {
				isHave = true;
			}
		}
		return isHave;
	}

	public static ActivityManager getInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	public void pushActivity(BaseActivity activity) {
		if (activityStack == null) {
			activityStack = new ArrayList<BaseActivity>();
		} else if (activityStack.size() > 0) {
			BaseActivity lastActivity = activityStack.get(activityStack.size() - 1);
		}
		activityStack.add(activity);
	}

	public void popActivity(BaseActivity activity) {
		activityStack.remove(activity);
	}

	public void back() {
		// Does nothing when one or no activity remains, so the last screen is never finished here.
		if (activityStack.size() > 1) {
			BaseActivity activity = activityStack.get(activityStack.size() - 1);
			if (activity != null) {
				activityStack.remove(activity);
				activity.finish();
			}

		}
	}

	public void removeAllActivity(Class<? extends BaseActivity> clsNo) {
		if (activityStack != null) {
			// Walks backward so removals don't shift entries not yet visited; a null clsNo equals
			// no class, so every activity is finished.
			for (int i = activityStack.size() - 1; i >= 0; i--) {
				BaseActivity activity = activityStack.get(i);
				if(!activity.getClass().equals(clsNo)){
					activity.finish();
					activityStack.remove(activity);
				}
				
			}
		}
	}
}
