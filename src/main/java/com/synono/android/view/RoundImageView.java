/*
 * Turns on the library's oval mode, so every image is clipped to an oval, which is a circle when
 * the view is square.
 */
package com.synono.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * An image drawn as a circle.
 */
public class RoundImageView extends RoundedImageView {

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOval(true);
	}
}
