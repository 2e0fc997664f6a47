/*
 * setOnChangeListener restarts the picker at its current date with a listener that converts each
 * change. The platform's 0-based month becomes 1 to 12, and a Calendar set to the date gives the
 * day of week, from 1 for Sunday to 7 for Saturday.
 */
package com.synono.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

/**
 * The platform's date picker, reporting each change as year, month (1 to 12), day and day of week.
 */
public class DatePicker extends android.widget.DatePicker {

	public interface OnChangeListener {
		void onChange(int year, int month, int day, int day_of_week);
	}

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnChangeListener(final OnChangeListener listener) {
		init(getYear(), getMonth(), getDayOfMonth(), new OnDateChangedListener() {
			@Override
			public void onDateChanged(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				Calendar date = Calendar.getInstance();
				date.set(year, monthOfYear, dayOfMonth);
				// For example, monthOfYear 0 is reported as month 1.
				listener.onChange(year, monthOfYear + 1, dayOfMonth, date.get(Calendar.DAY_OF_WEEK));
			}
		});
	}
}
