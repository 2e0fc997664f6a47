/*
 * Robolectric tests of the add-friends screen. scan() signs in, puts the text the camera is to
 * report into the "camera.scan" system property and taps scan. It checks that the capture screen
 * was requested and runs that screen from the same intent. It then hands the scanner's result code
 * and intent back with receiveResult, so the first screen handles them as a returned result. The
 * tests check which page, if any, the result opens; cameraOff() clears the property after every
 * test.
 */
package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.ContactsSupport.signIn;
import static com.synono.android.homeactivity.LoginSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.synono.android.move.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Dydadd_RealfriendsTest {

	@After
	public void cameraOff() {
		System.clearProperty("camera.scan");
	}

	/** scans what the camera sees and hands the scanner's answer back */
	private static Dydadd_Realfriends scan(String seen) throws Exception {
		signIn("张伟", "zw1717");
		// With null the property stays unset, since the @After step cleared any earlier value, so
		// the capture screen sees nothing.
		if (seen != null) {
			System.setProperty("camera.scan", seen);
		}
		Dydadd_Realfriends a = Robolectric.buildActivity(Dydadd_Realfriends.class).setup().get();
		click(a, R.id.scan);
		Intent asked = shadowOf(a).getNextStartedActivity();
		assertEquals(MipcaActivityCapture.class.getName(), asked.getComponent().getClassName());
		Activity scanner = Robolectric.buildActivity(MipcaActivityCapture.class, asked).setup().get();
		shadowOf(a).receiveResult(asked, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		return a;
	}

	@Test
	public void aScannedCodeOpensThatUsersPage() throws Exception {
		// A code of the expected prefix followed by digits opens the personal page with those
		// digits as user_id.
		Intent page = shadowOf(scan("dyd:18")).getNextStartedActivity();
		assertEquals(DYDPersonalhomepage.class.getName(), page.getComponent().getClassName());
		assertEquals("18", page.getStringExtra("user_id"));
	}

	@Test
	public void aCodeThatIsNoUserIsSaid() throws Exception {
		// Both a code whose id is not all digits and a code with another prefix open nothing and
		// show the not-found toast.
		assertNull(shadowOf(scan("dyd:18a")).getNextStartedActivity());
		assertEquals("未找到联系人", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(scan("http://18")).getNextStartedActivity());
		assertEquals("未找到联系人", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nothingSeenOpensNothing() throws Exception {
		assertNull(shadowOf(scan(null)).getNextStartedActivity());
	}

	@Test
	public void scanningNeedsALogin() {
		// Clearing the preferences removes the stored login, so the scan tap only shows a toast
		// and starts nothing.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().clear().commit();
		Dydadd_Realfriends a = Robolectric.buildActivity(Dydadd_Realfriends.class).setup().get();
		click(a, R.id.scan);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void searchAndPhoneContactsOpenTheirScreens() throws Exception {
		signIn("张伟", "zw1717");
		Dydadd_Realfriends a = Robolectric.buildActivity(Dydadd_Realfriends.class).setup().get();
		click(a, R.id.edit_sousuo);
		assertEquals(DYDSearchpage.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		click(a, R.id.ipone_lianxi);
		assertEquals(DYDcontactsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
