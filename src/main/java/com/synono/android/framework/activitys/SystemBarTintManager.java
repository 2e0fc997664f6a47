package com.synono.android.framework.activitys;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the area under a translucent status bar: a view of the bar's height at the top of the
 * window.
 */
public class SystemBarTintManager {
	private final View statusBarTint;

	public SystemBarTintManager(Activity activity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
		lp.gravity = Gravity.TOP;
		statusBarTint = new View(activity);
		statusBarTint.setVisibility(View.GONE);
		decor.addView(statusBarTint, lp);
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		statusBarTint.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	/** The callers tint only the status bar; the navigation bar keeps its look. */
	public void setNavigationBarTintEnabled(boolean enabled) {
	}

	public void setStatusBarTintResource(int res) {
		statusBarTint.setBackgroundResource(res);
	}
}
