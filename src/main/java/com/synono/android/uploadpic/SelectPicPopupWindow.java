/*
 * Builds the photo-choice popup from a layout and wires its three buttons: the two photo buttons
 * report to the caller's one listener, and cancel only closes the popup.
 */
package com.synono.android.uploadpic;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.synono.android.move.R;

/**
 * A bottom sheet to take a photo or pick one; both buttons go to the caller's listener.
 */
public class SelectPicPopupWindow extends PopupWindow {

	public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
		// Full screen width, as tall as its content, and focusable.
		super(LayoutInflater.from(context).inflate(R.layout.select_pic_popup, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		View view = getContentView();
		// Both photo buttons share one listener, so it must tell them apart by view id.
		view.findViewById(R.id.takePhotoBtn).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.pickPhotoBtn).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.select_pic_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setAnimationStyle(R.style.popwin_anim_style);
		setBackgroundDrawable(new ColorDrawable(0));
	}
}
