/*
 * Keeps a checked flag that a list in choice mode sets, and adds state_checked to the drawable
 * state while it is true. A selector background, or children that copy their parent's state, can
 * then show the checked look.
 */
package com.synono.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A LinearLayout that a choice-mode list can check.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {
	private boolean checked;

	public CheckableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		// Rebuilds the drawable state so the selector shows the change at once.
		refreshDrawableState();
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved to hold state_checked.
		int[] state = super.onCreateDrawableState(extraSpace + 1);
		if (checked) {
			mergeDrawableStates(state, new int[]{android.R.attr.state_checked});
		}
		return state;
	}
}
