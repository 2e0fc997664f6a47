/*
 * setList rebuilds the view from scratch. It clears the old rows, then for each URL adds a square
 * image of 100 dp, starting a new horizontal row at every third image, and has Glide load the URL
 * into it. A tap reports the view and its index in the list, if a listener is set.
 */
package com.synono.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A post's pictures, three to a row; a tap reports the picture and its index.
 */
public class MultiImageView extends LinearLayout {

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	private OnItemClickListener listener;

	public MultiImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		listener = l;
	}

	public void setList(List<String> urls) {
		removeAllViews();
		// 100 dp in pixels; each image is that size square, with 2 px padding inside.
		int size = (int) (100 * getResources().getDisplayMetrics().density);
		LinearLayout row = null;
		for (int i = 0; i < urls.size(); i++) {
			// Indices 0, 3, 6 and so on open a new row, so 7 URLs give rows of 3, 3 and 1.
			if (i % 3 == 0) {
				row = new LinearLayout(getContext());
				addView(row);
			}
			// A final copy gives each click listener its own index.
			final int position = i;
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setPadding(2, 2, 2, 2);
			image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemClick(v, position);
					}
				}
			});
			row.addView(image, new LayoutParams(size, size));
			Glide.with(getContext()).load(urls.get(i)).into(image);
		}
	}
}
