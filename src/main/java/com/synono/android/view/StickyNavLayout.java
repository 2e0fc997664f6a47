package com.synono.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A column of top view, nav bar and content: a drag up first scrolls the top view away, so the nav
 * bar sticks at the top over the content; a drag down at the content's start brings it back.
 * Its three children are the top view, the nav bar and the content.
 */
public class StickyNavLayout extends LinearLayout {
	private View top, nav, content;
	private float lastY;

	public StickyNavLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		top = getChildAt(0);
		nav = getChildAt(1);
		content = getChildAt(2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (content == null) {
			return;
		}
		content.getLayoutParams().height = getMeasuredHeight() - nav.getMeasuredHeight();
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
				getMeasuredHeight() + top.getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	private int topHeight() {
		return top == null ? 0 : top.getMeasuredHeight();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			float dy = ev.getY() - lastY;
			boolean hidden = getScrollY() >= topHeight();
			return Math.abs(dy) > 8 && (!hidden && dy < 0
					|| dy > 0 && getScrollY() > 0 && (content == null || !content.canScrollVertically(-1)));
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			scrollTo(0, Math.max(0, Math.min(topHeight(), (int) (getScrollY() - (ev.getY() - lastY)))));
		}
		lastY = ev.getY();
		return true;
	}
}
