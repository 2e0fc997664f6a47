/*
 * Runs as a JUnit test that launches DydHomeMainActivity and drains the main looper repeatedly. It
 * then walks the window's view tree, printing each visible text, and renders the whole decor view
 * into an ARGB bitmap that it saves as a PNG.
 */
package com.synono.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synono.android.homeactivity.DydHomeMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): opens the launcher screen in Robolectric, with the backend stand-in up,
 * prints the texts it shows and saves a picture of it to target/first-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity activity = Robolectric.buildActivity(DydHomeMainActivity.class).setup().visible().get();
		// Forty rounds of draining the looper with a 50 ms sleep give about two seconds. Work
		// finished on other threads can post its results in that time, and the next idle runs
		// them.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		View root = activity.getWindow().getDecorView();
		System.out.println("First screen: " + activity.getClass().getSimpleName());
		print(root);
		// The size comes from the laid-out decor view. If it had zero width or height,
		// createBitmap would throw IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// FileOutputStream does not create the target directory, so the run fails with
		// FileNotFoundException if that directory is missing.
		try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/first-screen.png");
	}

	private static void print(View view) {
		// A view that is hidden or has no on-screen area is skipped along with its whole subtree.
		// The rest is printed depth first, parent before children.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
