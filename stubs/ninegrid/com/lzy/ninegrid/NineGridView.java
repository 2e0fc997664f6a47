// Stand-in for NineGridView (com.lzy.ninegrid.NineGridView): the adapter's first nine thumbnails in
// square cells, three a row; a tap goes to the adapter. Subclasses load the images.
package com.lzy.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public abstract class NineGridView extends ViewGroup {
	private static final int COLUMNS = 3;
	private final int spacing;

	public NineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Always 3dp, and the layout attributes reach only ViewGroup. The library reads its
		// spacing, maximum count, single-image size and mode from those attributes.
		spacing = (int) (3 * getResources().getDisplayMetrics().density);
	}

	public void setAdapter(final NineGridViewAdapter adapter) {
		removeAllViews();
		final List<ImageInfo> infos = adapter.getImageInfo();
		for (int i = 0; i < infos.size() && i < 9; i++) {
			final int index = i;
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					adapter.onImageItemClick(getContext(), NineGridView.this, index, infos);
				}
			});
			addView(image);
			onDisplayImage(getContext(), image, infos.get(i).getThumbnailUrl());
		}
	}

	protected abstract void onDisplayImage(Context context, ImageView imageView, String url);

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int cell = (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS;
		// Always three columns, so four images lay out 3 + 1, where the library's grid mode uses 2
		// × 2, and a single image gets no larger cell.
		int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
		int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(spec, spec);
		}
		setMeasuredDimension(width, getPaddingTop() + getPaddingBottom() + rows * cell + Math.max(rows - 1, 0) * spacing);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int cell = child.getMeasuredWidth();
			int left = getPaddingLeft() + (i % COLUMNS) * (cell + spacing);
			int top = getPaddingTop() + (i / COLUMNS) * (cell + spacing);
			child.layout(left, top, left + cell, top + cell);
		}
	}
}
