/*
 * Draws one filled bar whose width is the view width divided by the pager's page count, placed at
 * the current page plus the scroll fraction so it slides with the swipe. setViewPager registers
 * this view as the pager's page-change listener. Each callback stores the position and offset,
 * redraws, then passes the same call to the optional listener. setViewPager has to come before
 * setCurrentItem.
 */
package com.synono.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A line under the tab of the current page, one equal segment per page, following the pager as
 * it scrolls.
 */
public class LinePageIndicator extends View implements PageIndicator {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mCurrentPage;
	/**
	 * Fraction from 0 to 1 of the way toward the next page, from onPageScrolled; set back to 0
	 * when a page is selected.
	 */
	private float mPageOffset;
	/**
	 * Pixels cut from each end of the bar, so it is narrower than its segment.
	 */
	private int mLinePadding;

	public LinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmLinePadding(int padding) {
		mLinePadding = padding;
		invalidate();
	}

	public void setSelectedColor(int color) {
		mPaint.setColor(color);
		invalidate();
	}

	public int getCurrentPage() {
		return mCurrentPage;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// No pager, no adapter or no pages leaves nothing to divide by, so nothing is drawn.
		if (mViewPager == null || mViewPager.getAdapter() == null || mViewPager.getAdapter().getCount() == 0) {
			return;
		}
		float width = (float) getWidth() / mViewPager.getAdapter().getCount();
		// Example: 300 px wide with 3 pages gives 100 px segments; at page 1 with offset 0.5 the
		// bar starts at 150 px.
		float left = (mCurrentPage + mPageOffset) * width;
		canvas.drawRect(left + mLinePadding, 0, left + width - mLinePadding, getHeight(), mPaint);
	}

	@Override
	public void setViewPager(ViewPager view) {
		mViewPager = view;
		mViewPager.addOnPageChangeListener(this);
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		// mViewPager is used without a check here, so setViewPager must already have run.
		mViewPager.setCurrentItem(item);
		mCurrentPage = item;
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// position is the page left of the swipe, so position plus offset is a continuous value
		// for onDraw.
		mCurrentPage = position;
		mPageOffset = positionOffset;
		invalidate();
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPage = position;
		mPageOffset = 0;
		invalidate();
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}
}
