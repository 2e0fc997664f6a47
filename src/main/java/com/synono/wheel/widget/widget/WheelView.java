/*
 * Wraps NumberPicker. setViewAdapter shows the adapter's texts as the values 0 to length - 1, so
 * getCurrentItem returns the index of the chosen text. addChangingListener forwards value changes
 * with this wheel as the source. Blocking descendant focus keeps the inner edit field from taking
 * focus.
 */
package com.synono.wheel.widget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.synono.wheel.widget.widget.adapters.ArrayWheelAdapter;

/**
 * A wheel of texts to pick one from, on the platform's NumberPicker.
 */
public class WheelView extends NumberPicker {

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		String[] texts = adapter.getTexts();
		// The old labels are cleared first, so a shorter old array never meets the new range while
		// it is being set.
		setDisplayedValues(null);
		setMinValue(0);
		// Three texts give a range of 0 to 2.
		setMaxValue(texts.length - 1);
		setDisplayedValues(texts);
	}

	/** NumberPicker always shows three items. */
	public void setVisibleItems(int count) {
	}

	public void addChangingListener(final OnWheelChangedListener listener) {
		setOnValueChangedListener(new OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				listener.onChanged(WheelView.this, oldVal, newVal);
			}
		});
	}

	public int getCurrentItem() {
		return getValue();
	}
}
