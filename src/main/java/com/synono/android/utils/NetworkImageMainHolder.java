/*
 * One home banner page: createView builds a center-cropped ImageView and keeps it in a field, and
 * UpdateUI has Glide load the banner's photo into it, so createView must come first.
 */
package com.synono.android.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.synono.android.model.FindInfo;

/**
 * A page of the home banner showing the banner's photo.
 */
public class NetworkImageMainHolder implements Holder<FindInfo.SecBannersBean> {
	private ImageView imageView;

	@Override
	public View createView(Context context) {
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;
	}

	@Override
	public void UpdateUI(Context context, int position, FindInfo.SecBannersBean data) {
		// Only the banner's photo is read.
		Glide.with(context).load(data.getPhoto()).into(imageView);
	}
}
