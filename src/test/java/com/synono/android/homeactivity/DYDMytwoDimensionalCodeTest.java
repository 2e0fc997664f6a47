/*
 * Opens my QR code screen from the profile and decodes its image with ZXing. The test expects
 * "dyd:" followed by the id stored in the prefs. The code is read from pixels rather than from any
 * stored text, so it checks what a scanner would see.
 */
package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.newUser;
import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.open;
import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.prefs;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My QR code, from my profile: the add-friend scanner reads "dyd:<my id>" from it. */
@RunWith(RobolectricTestRunner.class)
public class DYDMytwoDimensionalCodeTest {

	@Test
	public void myCode() throws Exception {
		newUser();
		DYDPersonalsettingsActivity profile = Robolectric.buildActivity(DYDPersonalsettingsActivity.class).setup().get();
		// open clicks the profile's QR entry and returns the intent it started.
		DYDMytwoDimensionalCode code = Robolectric.buildActivity(DYDMytwoDimensionalCode.class, open(profile, R.id.me_erweima)).setup().get();
		Bitmap b = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.qr_image)).getDrawable()).getBitmap();
		int[] pixels = new int[b.getWidth() * b.getHeight()];
		// Fills the ARGB pixels row by row, with the bitmap width as the stride.
		b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		// The luminance source turns the pixels into grey levels, and HybridBinarizer thresholds
		// them to black and white. decode throws if no QR code is found, which fails the test.
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
		assertEquals("dyd:" + prefs().getString("id", ""), text);
	}
}
