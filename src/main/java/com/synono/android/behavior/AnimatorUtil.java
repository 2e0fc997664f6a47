package com.synono.android.behavior;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;

/**
 * View animations.
 */
public class AnimatorUtil {

	/** Shrinks the view to nothing and reports the animation to the listener. */
	public static void scaleHide(View view, ViewPropertyAnimatorListener listener) {
		ViewCompat.animate(view).scaleX(0f).scaleY(0f).alpha(0f).setDuration(300)
				.setInterpolator(new FastOutSlowInInterpolator()).setListener(listener).start();
	}
}
