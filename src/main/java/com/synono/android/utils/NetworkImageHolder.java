/*
 * One banner page: createView makes a center-cropped ImageView, and UpdateUI has Glide load the
 * page's URL into it.
 */
package com.synono.android.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * A banner page showing the picture at a URL.
 */
public class NetworkImageHolder implements Holder<String> {
	private ImageView imageView;

	@Override
	public View createView(Context context) {
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;
	}

	@Override
	public void UpdateUI(Context context, int position, String data) {
		// Draws into the view kept by createView, which must run before this.
		Glide.with(context).load(data).into(imageView);
	}
}
