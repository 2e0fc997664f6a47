package com.synono.android.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * The scrolling column strip: the left and right shades show while more columns lie that way.
 */
public class DydColumnHorizontalScrollView extends HorizontalScrollView {
	private View content, shadeLeft, shadeRight;

	public DydColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** activity, screen width and column bar are taken as the callers pass them. */
	public void setParam(Activity activity, int screenWidth, View content, View shadeLeft,
			View shadeRight, View column) {
		this.content = content;
		this.shadeLeft = shadeLeft;
		this.shadeRight = shadeRight;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		shades();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		shades();
	}

	private void shades() {
		if (content == null) {
			return;
		}
		int x = getScrollX();
		shadeLeft.setVisibility(x > 0 ? View.VISIBLE : View.GONE);
		shadeRight.setVisibility(x + getWidth() < content.getWidth() ? View.VISIBLE : View.GONE);
	}
}
