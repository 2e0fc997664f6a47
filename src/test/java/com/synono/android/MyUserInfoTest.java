/*
 * Checks under Robolectric that the running Application is MyUserInfo with its static fields set
 * up, and checks how MyUserInfo.formatDateTime shortens chat timestamps.
 */
package com.synono.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyUserInfoTest {

	@Test
	public void theApplicationStartsAsMyUserInfoWithItsState() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyUserInfo);
		assertNotNull(MyUserInfo.realm);
		assertNotNull(MyUserInfo.Tagname);
		assertNotNull(MyUserInfo.childComments);
		assertNotNull(MyUserInfo.updatas);
		// Runs the tasks posted to the main looper before coordinates is compared with lon and lat
		// joined by a comma.
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(MyUserInfo.lon + "," + MyUserInfo.lat, MyUserInfo.coordinates);
		assertTrue(Double.parseDouble(MyUserInfo.lat) != 0);
	}

	@Test
	public void chatTimesShowTheTimeTodayAndTheDateBefore() {
		// Builds today's date at run time, so the same-day case holds whatever day the test runs.
		String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
		// A time from today gives HH:mm, an earlier date such as 2016-03-04 18:00 gives 03-04, and
		// text that is not a date comes back unchanged.
		assertEquals("09:05", MyUserInfo.formatDateTime(today + " 09:05"));
		assertEquals("03-04", MyUserInfo.formatDateTime("2016-03-04 18:00"));
		assertEquals("soon", MyUserInfo.formatDateTime("soon"));
	}
}
