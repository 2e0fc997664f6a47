/*
 * A RoundedImageView forced into an oval, whose setImageUrl fetches a picture through a Volley
 * ImageLoader and shows it once it arrives.
 */
package com.synono.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * An image drawn as a circle, which can also load a URL through a Volley ImageLoader.
 */
public class CircleImageView extends RoundedImageView {

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOval(true);
	}

	public void setImageUrl(String url, ImageLoader imageLoader) {
		imageLoader.get(url, new ImageLoader.ImageListener() {
			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				// Volley may answer first with no bitmap while loading; skipping that answer keeps
				// the current image.
				if (response.getBitmap() != null) {
					setImageBitmap(response.getBitmap());
				}
			}

			// A failed load leaves the image as it is.
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
	}
}
