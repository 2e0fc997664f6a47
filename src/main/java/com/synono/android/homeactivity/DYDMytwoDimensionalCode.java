/*
 * Shows the current user's name and a QR code of "dyd:" followed by the stored user id. ZXing
 * encodes the text into a 400 by 400 bit matrix. The matrix is then copied pixel by pixel into a
 * bitmap, black where a module is set and white elsewhere. The back image is the only click target
 * and closes the screen.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.synono.android.move.R;

/**
 * My QR code: "dyd:<id>", the text the add-friend scanner (Dydadd_Realfriends) opens a profile from.
 */
public class DYDMytwoDimensionalCode extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dydmytwodimensionalcode);
		((TextView) findViewById(R.id.textview)).setText("我的二维码");
		findViewById(R.id.chaungjian).setVisibility(View.GONE);
		findViewById(R.id.image_lift).setOnClickListener(this);
		((TextView) findViewById(R.id.personal_name)).setText(getSharedPreferences("userinfo", MODE_PRIVATE).getString("username", ""));
		String id = getSharedPreferences("userinfo", MODE_PRIVATE).getString("id", "");
		try {
			BitMatrix m = new QRCodeWriter().encode("dyd:" + id, BarcodeFormat.QR_CODE, 400, 400);
			// The bitmap takes the matrix's own width and height, so each matrix cell maps to
			// exactly one pixel.
			Bitmap code = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
			for (int x = 0; x < m.getWidth(); x++) {
				for (int y = 0; y < m.getHeight(); y++) {
					code.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
				}
			}
			((ImageView) findViewById(R.id.qr_image)).setImageBitmap(code);
		} catch (WriterException e) {
			// If encoding fails, the image view stays empty and the rest of the screen still
			// shows.
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
