package com.synono.android.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtils {

	/** The screen width in px. */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
