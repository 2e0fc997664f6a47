package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;

/**
 * The QR code scanner. The camera is a device, so this plain stand-in takes what it sees from the
 * setting camera.scan (a system property): a picture file holding a QR code, or else the code's text.
 * The text goes back as the scan result (extra "result"); with nothing seen the scan is cancelled.
 */
public class MipcaActivityCapture extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String seen = System.getProperty("camera.scan", "");
		String code = new File(seen).isFile() ? decode(seen) : seen;
		if (code != null && !code.equals("")) {
			setResult(RESULT_OK, new Intent().putExtra("result", code));
		}
		finish();
	}

	/** the text of the QR code in the picture, null when there is none */
	private static String decode(String path) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			return null;
		}
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		try {
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
		} catch (Exception e) {
			return null;
		}
	}
}
