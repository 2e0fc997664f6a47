/*
 * Holds an array of items and renders each one as text through String.valueOf, so a null item
 * becomes the string "null".
 */
package com.synono.wheel.widget.widget.adapters;

import android.content.Context;

/**
 * The items of a wheel, from an array.
 */
public class ArrayWheelAdapter<T> {
	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public String[] getTexts() {
		String[] texts = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			texts[i] = String.valueOf(items[i]);
		}
		return texts;
	}
}
