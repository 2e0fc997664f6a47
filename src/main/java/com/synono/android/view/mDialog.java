/*
 * Builder collects a title, a message and two button texts with their listeners, and each setter
 * returns the Builder for chaining. create() makes a new dialog in the MyDialog style, inflates
 * its layout and fills the four views. It wires each button so a tap calls its listener with the
 * dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE. Nothing here closes the dialog on a tap, so the
 * listener must dismiss it. Each call to create() makes a separate dialog.
 */
package com.synono.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.synono.android.move.R;

/**
 * A dialog with a title, a message and two buttons, made by its Builder.
 */
public class mDialog extends Dialog {

	public mDialog(Context context) {
		super(context, R.style.MyDialog);
	}

	public static class Builder {
		private final Context context;
		private String title, message, positive, negative;
		private DialogInterface.OnClickListener positiveListener, negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positive = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			negative = text;
			negativeListener = listener;
			return this;
		}

		public mDialog create() {
			final mDialog dialog = new mDialog(context);
			dialog.setContentView(R.layout.m_dialog);
			((TextView) dialog.findViewById(R.id.m_dialog_title)).setText(title);
			((TextView) dialog.findViewById(R.id.m_dialog_message)).setText(message);
			// The same Builder fields can feed several create() calls, because nothing is cleared
			// afterwards.
			button(dialog, R.id.m_dialog_positive, positive, positiveListener, DialogInterface.BUTTON_POSITIVE);
			button(dialog, R.id.m_dialog_negative, negative, negativeListener, DialogInterface.BUTTON_NEGATIVE);
			return dialog;
		}

		/**
		 * Sets one button's text and sends its click to the DialogInterface listener, passing the
		 * dialog and which so one listener can tell the buttons apart.
		 */
		private void button(final mDialog dialog, int id, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			TextView button = (TextView) dialog.findViewById(id);
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick(dialog, which);
				}
			});
		}
	}
}
