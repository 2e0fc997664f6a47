package com.synono.android.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of divHeight px below each row; with hasHead the first row (the header) gets none.
 */
public class DivItemDecoration extends RecyclerView.ItemDecoration {
	private final int divHeight;
	private final boolean hasHead;

	public DivItemDecoration(int divHeight, boolean hasHead) {
		this.divHeight = divHeight;
		this.hasHead = hasHead;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (hasHead && parent.getChildAdapterPosition(view) == 0) {
			return;
		}
		outRect.bottom = divHeight;
	}
}
