package com.synono.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The folder of compressed pictures waiting for upload, and the compression.
 */
public class FileUtils {
	public static String TempImg = getSDPath() + "/dongyidong/publish";

	public static String getSDPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/** Writes src to dst as a JPEG of at most about 500 KB, lowering the quality as needed. */
	public static void compressImageTo500KB(File src, File dst) {
		Bitmap bitmap = BitmapFactory.decodeFile(src.getPath());
		if (bitmap == null) {
			return;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
		while (bytes.size() > 500 * 1024 && quality > 10) {
			bytes.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
		}
		try {
			FileOutputStream out = new FileOutputStream(dst);
			bytes.writeTo(out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
