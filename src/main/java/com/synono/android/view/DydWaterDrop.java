/*
 * A TextView styled in its constructor as a count badge: a red background with strongly rounded
 * corners and centred white 11sp text.
 */
package com.synono.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Count badge: white number on a red round drop.
 */
public class DydWaterDrop extends TextView {

	public DydWaterDrop(Context context, AttributeSet attrs) {
		super(context, attrs);
		GradientDrawable drop = new GradientDrawable();
		drop.setColor(Color.RED);
		// A 100 px radius gives full round ends to any badge up to 200 px tall.
		drop.setCornerRadius(100);
		setBackground(drop);
		setTextColor(Color.WHITE);
		setTextSize(11);
		setGravity(Gravity.CENTER);
		// 18 dp converted to pixels, so a one-digit count is never narrower than that.
		setMinWidth((int) (18 * getResources().getDisplayMetrics().density));
	}
}
