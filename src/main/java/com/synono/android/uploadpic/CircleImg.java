package com.synono.android.uploadpic;

import android.content.Context;
import android.util.AttributeSet;

import com.synono.android.view.RoundImageView;

/**
 * The round avatar of the avatar screen.
 */
public class CircleImg extends RoundImageView {

	public CircleImg(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
