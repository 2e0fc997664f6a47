/*
 * Forces 24-hour mode in the constructor and adapts the platform's time-change callback to
 * OnChangeListener, passing the hour from 0 to 23 and the minute. Setting a listener again
 * replaces the one before.
 */
package com.synono.android.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The platform's 24-hour time picker, reporting each change as hour and minute.
 */
public class TimePicker extends android.widget.TimePicker {

	public interface OnChangeListener {
		void onChange(int hour, int minute);
	}

	public TimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setIs24HourView(true);
	}

	public void setOnChangeListener(final OnChangeListener listener) {
		setOnTimeChangedListener(new OnTimeChangedListener() {
			@Override
			public void onTimeChanged(android.widget.TimePicker view, int hourOfDay, int minute) {
				listener.onChange(hourOfDay, minute);
			}
		});
	}
}
