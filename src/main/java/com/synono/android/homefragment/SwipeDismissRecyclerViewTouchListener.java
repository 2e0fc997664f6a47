/*
 * Tracks one gesture at a time. ACTION_DOWN picks the child under the finger, but only if
 * canDismiss accepts its adapter position. ACTION_MOVE starts a swipe once movement along the axis
 * passes the touch slop and outweighs movement across it, then drags the view by translation.
 * ACTION_UP or ACTION_CANCEL resets the translation and decides whether the item is dismissed.
 * mDownView, mDownX, mDownY and mSwiping carry state between events, and the Builder supplies the
 * RecyclerView, the callbacks and the axis.
 */
package com.synono.android.homefragment;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Swipes a RecyclerView item off along one axis (vertical or horizontal). An item let go beyond half
 * its size is dismissed: onDismiss gets the item and whether it went down (or right).
 */
public class SwipeDismissRecyclerViewTouchListener implements View.OnTouchListener {
	private final RecyclerView mRecyclerView;
	private final DismissCallbacks mCallbacks;
	private final boolean mIsVertical;
	/**
	 * Touch slop in pixels; movement along the axis at or below it never starts a swipe.
	 */
	private final int mSlop;
	private float mDownX, mDownY;
	private View mDownView;
	private boolean mSwiping;

	public interface DismissCallbacks {
		boolean canDismiss(int position);

		void onDismiss(View view, boolean bln);
	}

	public static class Builder {
		private RecyclerView mRecyclerView;
		private DismissCallbacks mCallbacks;
		private boolean mIsVertical;

		public Builder(RecyclerView recyclerView, DismissCallbacks callbacks) {
			mRecyclerView = recyclerView;
			mCallbacks = callbacks;
		}

		public Builder setIsVertical(boolean isVertical) {
			mIsVertical = isVertical;
			return this;
		}

		public SwipeDismissRecyclerViewTouchListener create() {
			return new SwipeDismissRecyclerViewTouchListener(this);
		}
	}

	private SwipeDismissRecyclerViewTouchListener(Builder builder) {
		mRecyclerView = builder.mRecyclerView;
		mCallbacks = builder.mCallbacks;
		mIsVertical = builder.mIsVertical;
		mSlop = ViewConfiguration.get(mRecyclerView.getContext()).getScaledTouchSlop();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = event.getX();
				mDownY = event.getY();
				mSwiping = false;
				mDownView = mRecyclerView.findChildViewUnder(mDownX, mDownY);
				// If canDismiss refuses the item, it is forgotten, so the later MOVE and UP events
				// of this gesture do nothing.
				if (mDownView != null && !mCallbacks.canDismiss(mRecyclerView.getChildAdapterPosition(mDownView))) {
					mDownView = null;
				}
				// Returning false lets the RecyclerView still receive the down event for scrolling
				// and clicks.
				return false;
			case MotionEvent.ACTION_MOVE:
				if (mDownView == null) {
					return false;
				}
				float along = mIsVertical ? event.getY() - mDownY : event.getX() - mDownX;
				float across = mIsVertical ? event.getX() - mDownX : event.getY() - mDownY;
				// Example with slop 8 on the vertical axis: 12 down and 5 sideways starts a swipe,
				// but 12 down and 15 sideways does not. Once the swipe starts, the parent is told
				// not to intercept, so scrolling cannot take the gesture.
				if (!mSwiping && Math.abs(along) > mSlop && Math.abs(along) > Math.abs(across)) {
					mSwiping = true;
					mRecyclerView.requestDisallowInterceptTouchEvent(true);
				}
				if (mSwiping) {
					if (mIsVertical) {
						mDownView.setTranslationY(along);
					} else {
						mDownView.setTranslationX(along);
					}
					return true;
				}
				return false;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mDownView == null || !mSwiping) {
					mDownView = null;
					return false;
				}
				View view = mDownView;
				mDownView = null;
				mSwiping = false;
				// The translation is read before both translations are reset to zero, because the
				// reset would lose it.
				float moved = mIsVertical ? view.getTranslationY() : view.getTranslationX();
				int size = mIsVertical ? view.getHeight() : view.getWidth();
				view.setTranslationX(0);
				view.setTranslationY(0);
				// size / 2 is integer division. For a 101-pixel item the threshold is 50, so a
				// 50.5 drag dismisses. A drag of -60 on a 100-pixel item dismisses with false,
				// meaning up or left. CANCEL never dismisses; the item only snaps back.
				if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(moved) > size / 2) {
					mCallbacks.onDismiss(view, moved > 0);
				}
				return true;
		}
		return false;
	}
}
