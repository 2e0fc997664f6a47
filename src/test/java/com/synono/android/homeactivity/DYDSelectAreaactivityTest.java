/*
 * Tests picking an area from the profile's region row. Each row of the area list reads as a
 * province and a city separated by a space. Choosing a row finishes the picker and starts the
 * profile again. The profile rebuilt from that intent must show the city, and the server must end
 * up with province and city stored in separate fields.
 */
package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.newUser;
import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.open;
import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.server;
import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.text;
import static com.synono.android.homeactivity.LoginSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My area, from the region row of my profile. */
@RunWith(RobolectricTestRunner.class)
public class DYDSelectAreaactivityTest {

	@Test
	public void myArea() throws Exception {
		final String token = newUser();
		DYDPersonalsettingsActivity profile = Robolectric.buildActivity(DYDPersonalsettingsActivity.class).setup().get();
		DYDSelectAreaactivity area = Robolectric.buildActivity(DYDSelectAreaactivity.class, open(profile, R.id.me_region)).setup().get();
		ListView list = (ListView) area.findViewById(R.id.area_list);
		// Row 5 must hold 广东 深圳, which the server check below splits into province and city.
		assertEquals("广东 深圳", list.getAdapter().getItem(5));
		// Clicks with the row's own view, passing 5 as both position and id.
		list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
		assertTrue(area.isFinishing());
		// The picker returns by starting the profile again rather than by setting a result, so the
		// intent comes from the started-activity queue and builds a new profile.
		Intent back = shadowOf(area).getNextStartedActivity();
		assertEquals("深圳", text(Robolectric.buildActivity(DYDPersonalsettingsActivity.class, back).setup().get(), R.id.region));
		// Polled, since the server may be updated after the screen has already changed.
		waitFor(() -> server(token).getString("province").equals("广东") && server(token).getString("city").equals("深圳"));
	}
}
