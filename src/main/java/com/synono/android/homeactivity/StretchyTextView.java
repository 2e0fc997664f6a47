package com.synono.android.homeactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text shown folded to a number of lines, with a toggle to unfold and fold it.
 */
public class StretchyTextView extends LinearLayout {
	private final TextView content;
	private final TextView toggle;
	private int maxLineCount = Integer.MAX_VALUE;
	private boolean unfolded;

	public StretchyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		content = new TextView(context);
		addView(content);
		toggle = new TextView(context);
		toggle.setVisibility(View.GONE);
		toggle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				unfolded = !unfolded;
				fold();
			}
		});
		addView(toggle);
	}

	public void setMaxLineCount(int count) {
		maxLineCount = count;
		fold();
	}

	public void setContent(String text) {
		unfolded = false;
		content.setMaxLines(Integer.MAX_VALUE);
		content.setText(text);
		// The line count is known once the text is laid out.
		content.post(new Runnable() {
			@Override
			public void run() {
				toggle.setVisibility(content.getLineCount() > maxLineCount ? View.VISIBLE : View.GONE);
				fold();
			}
		});
	}

	private void fold() {
		content.setMaxLines(unfolded ? Integer.MAX_VALUE : maxLineCount);
		toggle.setText(unfolded ? "收起" : "展开");
	}
}
