/*
 * Opens the terms screen without extras and checks its title and that the terms string resource
 * appears among the visible texts of the whole window.
 */
package com.synono.android.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DydClauseActivityTest {

	/** The create screen's text_clause opens it without extras; it shows its title and the terms. */
	@Test
	public void showsTheTerms() {
		DydClauseActivity activity = Robolectric.buildActivity(DydClauseActivity.class).setup().get();
		assertEquals("条款", ((TextView) activity.findViewById(R.id.textview_title)).getText().toString());
		StringBuilder shown = new StringBuilder();
		texts(activity.getWindow().getDecorView(), shown);
		assertTrue(shown.toString().contains(activity.getString(R.string.login_clause)));
	}

	/**
	 * Walks the view tree depth first, appending each shown TextView's text on its own line;
	 * buttons and edit fields count too because they extend TextView, and isShown skips views
	 * under a hidden parent.
	 */
	private static void texts(View v, StringBuilder into) {
		if (v instanceof TextView && v.isShown()) {
			into.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), into);
			}
		}
	}
}
