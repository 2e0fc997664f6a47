/*
 * One helper, circle, does the work for both image libraries. It makes a square bitmap as big as
 * the source's shorter side and paints a circle filled from the centred source. The Picasso path
 * recycles its input after copying, since Picasso expects a returned new bitmap to replace the
 * input. The Glide path leaves the input to Glide. key and getId name the transformation for each
 * library's cache.
 */
package com.synono.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.squareup.picasso.Transformation;

/**
 * Crops an image to a circle, for Picasso (transform(Bitmap)) and for Glide (BitmapTransformation).
 */
public class PicassoRoundTransform extends BitmapTransformation implements Transformation {

	public PicassoRoundTransform(Context context) {
		super(context);
	}

	private static Bitmap circle(Bitmap source) {
		int size = Math.min(source.getWidth(), source.getHeight());
		Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Matrix centre = new Matrix();
		// Shifts the source by half the size difference so its centre meets the circle's; a
		// 200×100 source gives a 100 square and an x offset of -50.
		centre.setTranslate((size - source.getWidth()) / 2f, (size - source.getHeight()) / 2f);
		shader.setLocalMatrix(centre);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(shader);
		// The circle touches all four sides of the square, so the corners stay transparent in
		// ARGB_8888.
		new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return result;
	}

	@Override
	public Bitmap transform(Bitmap source) {
		Bitmap result = circle(source);
		source.recycle();
		return result;
	}

	@Override
	public String key() {
		// Every instance returns the same name, so the cache treats them all as one
		// transformation.
		return "round";
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		return circle(toTransform);
	}

	@Override
	public String getId() {
		return "round";
	}
}
