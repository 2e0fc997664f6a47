package com.synono.android.move.pic;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The folder where copies of the picked pictures are kept.
 */
public class FileUtils {
	public static String SDPATH = Environment.getExternalStorageDirectory() + "/formats/";

	/** Saves the bitmap as SDPATH/name.JPEG; a picture that could not be decoded (null) is not saved. */
	public static void saveBitmap(Bitmap bm, String name) {
		if (bm == null) {
			return;
		}
		File dir = new File(SDPATH);
		dir.mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, name + ".JPEG"));
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Deletes the files in dir. */
	public static void delAllFile(String dir) {
		File[] files = new File(dir).listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	/** Deletes the saved copies. */
	public static void delete() {
		delAllFile(SDPATH);
	}

	/** Deletes the emptied folder. */
	public static void deleteDir() {
		new File(SDPATH).delete();
	}
}
