package com.synono.android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * The side menu of the home screen. Its one child is a horizontal LinearLayout holding the menu
 * and then the content; the content fills the screen and the menu slides in from the left over
 * all but 80dp of it. A drag or toggle() opens and closes it.
 */
public class SlidingMenu extends HorizontalScrollView {
	private int menuWidth;
	private boolean open;
	private View colors;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
	}

	/** The given view fades in as the menu opens. */
	public void setColors(View view) {
		colors = view;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		ViewGroup wrapper = (ViewGroup) getChildAt(0);
		if (wrapper != null && wrapper.getChildCount() == 2) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			menuWidth = width - (int) (80 * getResources().getDisplayMetrics().density);
			wrapper.getChildAt(0).getLayoutParams().width = menuWidth;
			wrapper.getChildAt(1).getLayoutParams().width = width;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			scrollTo(open ? 0 : menuWidth, 0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			open = getScrollX() < menuWidth / 2;
			smoothScrollTo(open ? 0 : menuWidth, 0);
			return true;
		}
		return super.onTouchEvent(ev);
	}

	public void toggle() {
		open = !open;
		smoothScrollTo(open ? 0 : menuWidth, 0);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (colors != null && menuWidth > 0) {
			colors.setAlpha(1 - (float) l / menuWidth);
		}
	}
}
