/*
 * Builds a modal loading indicator. The constructor inflates the dialog layout, sets the given
 * image spinning without end about its own centre, and shows the message only when one is given.
 */
package com.synono.android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.synono.android.move.R;

/**
 * Loading dialog: a turning image and an optional message.
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context, String msg, int drawable, int style) {
		super(context, style);
		setContentView(R.layout.custom_progress_dialog);
		ImageView image = (ImageView) findViewById(R.id.progress_image);
		image.setImageResource(drawable);
		// The pivot is at 0.5 of the image's own width and height, so it turns in place rather
		// than about its corner.
		RotateAnimation turn = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// One full turn per second, repeated forever, at an even speed so the seam between turns
		// does not stutter.
		turn.setDuration(1000);
		turn.setRepeatCount(Animation.INFINITE);
		turn.setInterpolator(new LinearInterpolator());
		image.startAnimation(turn);
		TextView message = (TextView) findViewById(R.id.progress_message);
		message.setText(msg);
		// A null or empty message sets the text view to GONE, so it takes no room in the layout.
		message.setVisibility(msg == null || msg.equals("") ? View.GONE : View.VISIBLE);
	}
}
