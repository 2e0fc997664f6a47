/*
 * Adds a zero-height header row and a hidden footer in the constructor, then drives both from
 * onTouchEvent. A downward drag at the top grows the header. Releasing past trigger height calls
 * onRefresh and holds the header open until stopRefresh. An upward drag at the last row, or a tap
 * on the footer, calls onLoadMore once until stopLoadMore, and only after setPullLoadEnable(true).
 * The listener does the fetching and must call the matching stop method.
 */
package com.synono.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh (a header, row 0) and load-more (a footer you tap or pull up).
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	private final TextView header;
	private final TextView footer;
	/**
	 * 60 dp in pixels. This is the header height, and also the upward pull distance, that must be
	 * passed to start a refresh or a load-more.
	 */
	private final int trigger;
	/**
	 * refreshing and loading hold off repeat calls to the listener until stopRefresh or
	 * stopLoadMore clears them.
	 */
	private boolean pullRefresh = true, pullLoad, refreshing, loading;
	/**
	 * lastY is -1 when no drag is under way, so the first move reports no travel; pulledUp adds up
	 * upward travel while the last row is visible.
	 */
	private float lastY = -1, pulledUp;
	private String time = "";

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		trigger = (int) (60 * getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		LinearLayout top = new LinearLayout(context);
		// Height 0 hides the header; setHeaderHeight resizes it through this same layout params
		// object.
		top.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(top);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, trigger / 4, 0, trigger / 4);
		footer.setText("查看更多");
		footer.setVisibility(View.GONE);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		LinearLayout bottom = new LinearLayout(context);
		bottom.addView(footer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addFooterView(bottom);
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText("查看更多");
	}

	public void setRefreshTime(String time) {
		this.time = time;
	}

	private void setHeaderHeight(int height) {
		// Clamped at 0, so an upward drag can shrink the header away but never give it a negative
		// height.
		header.getLayoutParams().height = Math.max(0, height);
		header.requestLayout();
		// While refreshing, the text set on release stays instead of the pull prompts.
		if (!refreshing) {
			header.setText((height > trigger ? "松开刷新数据" : "下拉刷新")
					+ (time.equals("") ? "" : "\n最近更新: " + time));
		}
	}

	private void startLoadMore() {
		if (pullLoad && !loading && listener != null) {
			loading = true;
			footer.setText("正在加载...");
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pulledUp = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// Raw screen Y is used, so the measure does not shift as the header grows and moves
			// the list's content.
			float dy = lastY == -1 ? 0 : ev.getRawY() - lastY;
			lastY = ev.getRawY();
			int shown = header.getLayoutParams().height;
			// Once the header is open (shown > 0), upward moves also come here, so the header
			// closes before the list scrolls.
			if (pullRefresh && !refreshing && getFirstVisiblePosition() == 0 && (shown > 0 || dy > 0)) {
				// Half the finger travel is applied: at density 1, pulling 120 px opens 60 px,
				// which equals trigger and is not yet past it.
				setHeaderHeight((int) (shown + dy / 2));
				// Keeps row 0 pinned while the header resizes; returning true skips the list's own
				// scrolling.
				setSelection(0);
				return true;
			}
			// Counts only while the last row is on screen; dy is negative upward, so pulledUp
			// grows.
			if (getLastVisiblePosition() == getCount() - 1 && dy < 0) {
				pulledUp -= dy;
			}
			break;
		// UP, CANCEL and any other action end the drag.
		default:
			lastY = -1;
			if (!refreshing && header.getLayoutParams().height > trigger && listener != null) {
				refreshing = true;
				header.setText("正在刷新...");
				// Holds the header at trigger height while the listener refreshes.
				setHeaderHeight(trigger);
				listener.onRefresh();
			} else if (!refreshing) {
				setHeaderHeight(0);
			}
			if (pulledUp > trigger) {
				startLoadMore();
			}
			pulledUp = 0;
			break;
		}
		return super.onTouchEvent(ev);
	}
}
