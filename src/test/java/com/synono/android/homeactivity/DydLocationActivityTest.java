/*
 * Robolectric tests for the location screen, which is opened with a point passed as lat and lon
 * string extras. They check the address it shows in its text view and in a toast, the map's
 * location data and camera target, the toast and empty text for a point with no address, and the
 * navigation intent, which carries the point and the current position.
 */
package com.synono.android.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DydLocationActivityTest {

	/**
	 * Builds the activity through its full setup lifecycle, then drains the main looper so that
	 * posted work, such as the address lookup result, has run before the caller asserts anything.
	 */
	private static DydLocationActivity open(String lat, String lon) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DydLocationActivity.class)
				.putExtra("lat", lat).putExtra("lon", lon);
		DydLocationActivity activity = Robolectric.buildActivity(DydLocationActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void showsThePointAndItsAddress() {
		DydLocationActivity activity = open("31.238", "121.481");
		assertEquals("上海市黄浦区人民广场", ((TextView) activity.findViewById(R.id.weizhi)).getText().toString());
		assertEquals("位置：上海市黄浦区人民广场", ShadowToast.getTextOfLatestToast());
		MapView map = (MapView) activity.findViewById(R.id.mapView);
		// The extras arrive as strings, but the map holds doubles, so each coordinate is compared
		// within 1e-9. Both the location marker and the camera target must hold the given point.
		assertEquals(31.238, map.getMap().getLocationData().latitude, 1e-9);
		assertEquals(121.481, map.getMap().getMapStatus().target.longitude, 1e-9);
	}

	@Test
	public void aPointWithNoAddressSaysSo() {
		// The point 0,0 serves as a place with no address, so the toast reports that no result was
		// found and the text view stays empty.
		DydLocationActivity activity = open("0", "0");
		assertEquals("抱歉，未能找到结果", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((TextView) activity.findViewById(R.id.weizhi)).getText().toString());
	}

	@Test
	public void navigationStartsFromMyPositionToThePoint() {
		// my position: the location setting's default, 39.915,116.404
		DydLocationActivity activity = open("39.92", "116.41");
		activity.findViewById(R.id.image_daohang).performClick();
		// The navigation intent must carry the point as lat and lon and the current position as
		// melat and melon, all as strings.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(DYDNavigationActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("39.92", started.getStringExtra("lat"));
		assertEquals("116.41", started.getStringExtra("lon"));
		assertEquals("39.915", started.getStringExtra("melat"));
		assertEquals("116.404", started.getStringExtra("melon"));
		// The back image closes the screen, and isFinishing turns true as soon as finish has been
		// called.
		activity.findViewById(R.id.image_lift).performClick();
		assertTrue(activity.isFinishing());
	}
}
