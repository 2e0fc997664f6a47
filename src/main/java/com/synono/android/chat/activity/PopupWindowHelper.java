/*
 * Wraps a PopupWindow that fills the screen width, sizes to its content and is shown anchored at
 * the bottom of the window.
 */
package com.synono.android.chat.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 从底部弹出的窗口
 */
public class PopupWindowHelper {
	private final PopupWindow popupWindow;

	public PopupWindowHelper(View contentView) {
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A transparent background, with outside touches enabled, lets a tap outside the popup
		// dismiss it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(true);
	}

	public void showFromBottom(View anchor) {
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	public void dismiss() {
		// Calling dismiss when not showing is a no-op.
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
}
