package com.synono.android.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.synono.android.move.R;

/**
 * Marks the "公告:" label before an invitation's notice in the accent colour, without underline.
 */
public class NearbyOfShuoMClickableSpan extends ClickableSpan {
	private final Context context;

	public NearbyOfShuoMClickableSpan(String text, Context context) {
		this.context = context;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(context.getResources().getColor(R.color.blue));
		ds.setUnderlineText(false);
	}

	/** The label leads nowhere. */
	@Override
	public void onClick(View widget) {
	}
}
