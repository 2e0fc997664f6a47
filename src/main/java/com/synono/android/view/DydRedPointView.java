/*
 * Paints the view with a filled red oval background that stretches to the view's bounds, so equal
 * width and height give a round dot.
 */
package com.synono.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A red dot that marks something new.
 */
public class DydRedPointView extends View {

	public DydRedPointView(Context context, AttributeSet attrs) {
		super(context, attrs);
		GradientDrawable dot = new GradientDrawable();
		dot.setShape(GradientDrawable.OVAL);
		dot.setColor(Color.RED);
		setBackground(dot);
	}
}
