package com.synono.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.NineGridView;

/**
 * The photo grid of a friends-circle post; Glide loads each image.
 */
public class MyNineGrideView extends NineGridView {
	public MyNineGrideView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDisplayImage(Context context, ImageView imageView, String url) {
		Glide.with(context).load(url).into(imageView);
	}
}
