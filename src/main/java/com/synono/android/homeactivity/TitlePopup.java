/*
 * A focusable PopupWindow sized to its content, whose view is a vertical LinearLayout; addAction
 * appends one TextView row per ActionItem, with its title and its drawable on the left.
 */
package com.synono.android.homeactivity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The title bar's drop-down menu: one row per ActionItem.
 */
public class TitlePopup extends PopupWindow {
	private Context mContext;
	private LinearLayout mList;

	public TitlePopup(Context context) {
		super(context);
		mContext = context;
		mList = new LinearLayout(context);
		mList.setOrientation(LinearLayout.VERTICAL);
		setContentView(mList);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Being focusable lets the popup take key events, such as back, while it is shown.
		setFocusable(true);
	}

	public void addAction(ActionItem action) {
		TextView row = new TextView(mContext);
		row.setText(action.mTitle);
		row.setCompoundDrawablesWithIntrinsicBounds(action.mDrawable, null, null, null);
		mList.addView(row);
	}
}
