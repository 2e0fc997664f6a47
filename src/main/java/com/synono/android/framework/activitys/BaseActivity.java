/*
 * Base screen class that registers itself with ActivityManager when created, unregisters when
 * destroyed, and builds a $ helper around the layout once setContentView runs. onCreate calls
 * initValue, initWidget and initData in that order, and subclasses fill in the last two. The title
 * and side-button setters all install one shared custom action bar layout on first use, then fill
 * its text views and click handlers. It also opens other screens through $, cancels $'s timers and
 * can finish every tracked screen.
 */
package com.synono.android.framework.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synono.android.framework.common.$;
import com.synono.android.framework.utils.MapUtils;
import com.synono.android.move.R;

import java.util.Iterator;
import java.util.Map;
import java.util.Timer;

public class BaseActivity extends AppCompatActivity {
	/**
	 * Null until setContentView runs; openActivity and closeActivity both read it.
	 */
	public $ $;
	public ActionBar actionBar;
	public ActivityManager activityManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initValue must come first because it sets activityManager, which onDestroy uses, so an
		// override of initValue needs to call super.
		initValue();
		initWidget();
		initData();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Child 0 of the android.R.id.content frame is the root of the layout just set, so $ looks
		// views up only within it.
		$ = new $(this, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops this instance from the shared list so ActivityManager no longer finishes it later.
		activityManager.popActivity(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	public void initData() {

	}

	public void initValue() {
		activityManager = ActivityManager.getInstance();
		activityManager.pushActivity(this);
	}

	public void initWidget() {

	}

	public void setTitle(String title) {
		initActionBar(title);
	}

	@Override
	public void setTitle(int res) {

		// Overriding the framework version sends resource titles to the custom action bar rather
		// than to the window title.
		initActionBar(getResources().getString(res));
	}

	public void setLeft(String left, View.OnClickListener ocl) {
		initActionBarLeft(left, ocl);
	}

	public void setLeft(int res, View.OnClickListener ocl) {
		initActionBarLeft(getResources().getString(res), ocl);
	}

	public void setLeft(String left, View.OnClickListener ocl, String left2, View.OnClickListener ocl2) {
		initActionBarLeft(left, ocl, left2, ocl2);
	}

	public void setLeft(int res, View.OnClickListener ocl, int res2, View.OnClickListener ocl2) {
		initActionBarLeft(getResources().getString(res), ocl, getResources().getString(res2), ocl2);
	}

	public void setRight(String right, View.OnClickListener ocl) {
		initActionBarRight(right, ocl);
	}

	public void setRight(int res, View.OnClickListener ocl) {
		initActionBarRight(getResources().getString(res), ocl);
	}

	public <T> void openActivity(Class<T> cls) {
		Intent intent = new Intent($.context, cls);
		$.context.startActivity(intent);
	}

	public <T> void openActivity(Class<T> cls, Bundle bundle) {
		Intent intent = new Intent($.context, cls);
		intent.putExtras(bundle);
		$.context.startActivity(intent);
	}

	public void closeActivity() {
		if (!MapUtils.isEmpty($.timers)) {
			// Only timers made through $.getTimer are in this map; clearing it after cancelling
			// lets getTimer start with a fresh map.
			for (Iterator<Map.Entry<String, Timer>> ite = $.timers.entrySet().iterator(); ite.hasNext();) {
				Map.Entry<String, Timer> entry = ite.next();
				entry.getValue().cancel();
			}
			$.timers.clear();
		}
	}

	public void finishApp() {
		// No class equals null, so every tracked activity, this one included, is finished.
		activityManager.removeAllActivity(null);
	}

	private void initActionBar(String title) {
		if (actionBar == null) {
			actionBar = getSupportActionBar();
		}
		if (actionBar != null) {
			// Setting DISPLAY_SHOW_CUSTOM alone clears the other display bits, leaving only the
			// custom view in the bar.
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setDisplayShowCustomEnabled(true);
			// The layout is inflated once and reused by later calls, so text set by an earlier
			// setter stays.
			if (actionBar.getCustomView() == null) {
				actionBar.setCustomView(R.layout.base_actionbar_layout);
			}
			// A null or empty title leaves the current text as it is.
			if (!TextUtils.isEmpty(title)) {
				TextView tvTitle = (TextView) actionBar.getCustomView().findViewById(R.id.tv_title);
				tvTitle.setText(title);
			}
		}
	}

	private void initActionBarLeft(String left, View.OnClickListener ocl) {
		if (actionBar == null) {
			actionBar = getSupportActionBar();
		}
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		if (actionBar.getCustomView() == null) {
			actionBar.setCustomView(R.layout.base_actionbar_layout);
		}
		if (!TextUtils.isEmpty(left)) {
			TextView tvLeft = (TextView) actionBar.getCustomView().findViewById(R.id.tv_left);
			tvLeft.setText(left);
			tvLeft.setOnClickListener(ocl);
		}

	}

	private void initActionBarLeft(String left, View.OnClickListener ocl, String left2, View.OnClickListener ocl2) {
		if (actionBar == null) {
			actionBar = getSupportActionBar();
		}
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		if (actionBar.getCustomView() == null) {
			actionBar.setCustomView(R.layout.base_actionbar_layout);
		}
		if (!TextUtils.isEmpty(left)) {
			TextView tvLeft = (TextView) actionBar.getCustomView().findViewById(R.id.tv_left);
			tvLeft.setText(left);
			tvLeft.setOnClickListener(ocl);
		}

		// Showing a second left button also hides tv_right, using INVISIBLE so its space in the
		// bar stays taken.
		if (!TextUtils.isEmpty(left2)) {
			TextView tvLeft = (TextView) actionBar.getCustomView().findViewById(R.id.tv_left_2);
			tvLeft.setVisibility(View.VISIBLE);
			tvLeft.setText(left2);
			tvLeft.setOnClickListener(ocl2);
			((TextView) actionBar.getCustomView().findViewById(R.id.tv_right)).setVisibility(View.INVISIBLE);
		}

	}

	private void initActionBarRight(String right, View.OnClickListener ocl) {
		if (actionBar == null) {
			actionBar = getSupportActionBar();
		}
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		if (actionBar.getCustomView() == null) {
			actionBar.setCustomView(R.layout.base_actionbar_layout);
		}
		LinearLayout ll_right = (LinearLayout) actionBar.getCustomView().findViewById(R.id.ll_right);
		// ll_right is shown even when right is empty, and the text and listener go to tv_right_2,
		// not tv_right.
		ll_right.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(right)) {
			TextView tvRight = (TextView) actionBar.getCustomView().findViewById(R.id.tv_right_2);
			tvRight.setText(right);
			tvRight.setOnClickListener(ocl);
		}

	}
}
