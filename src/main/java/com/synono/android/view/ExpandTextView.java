package com.synono.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.synono.android.homeactivity.StretchyTextView;

/**
 * A post's text, folded to six lines with a toggle to unfold it.
 */
public class ExpandTextView extends StretchyTextView {

	public ExpandTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMaxLineCount(6);
	}

	public void setText(CharSequence text) {
		setContent(text.toString());
	}
}
