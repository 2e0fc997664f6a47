/*
 * Tests the SMS-code password change, reached the way a user reaches it, from DYDAccountSecurity.
 * Each test registers a fresh phone with LoginSupport and stores its token. The test then clicks
 * through so the screen gets the very intent the menu builds. The outcome is checked against the
 * server by logging in with the old or new password.
 */
package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.LoginSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DYDModifypwActivityTest {

	/** A logged-in user opens it from the account-security menu. */
	private static DYDModifypwActivity open(String phone, String password) throws Exception {
		String token = register(phone, password);
		// The security screen finds the logged-in user through this token in the "userinfo" prefs.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().putString("token", token).commit();
		DYDAccountSecurity security = Robolectric.buildActivity(DYDAccountSecurity.class).setup().get();
		click(security, R.id.dydpassword);
		Intent intent = shadowOf(security).getNextStartedActivity();
		assertEquals(DYDModifypwActivity.class.getName(), intent.getComponent().getClassName());
		// Built from the started intent, so it carries whatever extras the menu added.
		return Robolectric.buildActivity(DYDModifypwActivity.class, intent).setup().get();
	}

	@Test
	public void changesThePasswordOfTheLoggedInUser() throws Exception {
		String phone = newPhone();
		DYDModifypwActivity activity = open(phone, "old-pw");
		// The phone field is hidden, and the code is sent below without typing a number.
		assertEquals(View.GONE, activity.findViewById(R.id.sms_phone).getVisibility());
		click(activity, R.id.sms_send);
		waitForToast("验证码已发送");
		// smsCode reads back the code the server issued to this phone.
		type(activity, R.id.sms_code, smsCode(phone));
		type(activity, R.id.sms_password, "new-pw");
		click(activity, R.id.sms_ok);
		waitFor(activity::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// A "0" status means the new password logs in.
		assertEquals("0", loginStatus(phone, "new-pw"));
	}

	@Test
	public void aWrongCodeLeavesThePassword() throws Exception {
		String phone = newPhone();
		DYDModifypwActivity activity = open(phone, "old-pw");
		click(activity, R.id.sms_send);
		waitForToast("验证码已发送");
		// Picks whichever of two fixed codes differs from the real one.
		type(activity, R.id.sms_code, "000000".equals(smsCode(phone)) ? "111111" : "000000");
		type(activity, R.id.sms_password, "new-pw");
		click(activity, R.id.sms_ok);
		waitForToast("验证码错误");
		assertFalse(activity.isFinishing());
		// The old password still logs in, so nothing changed on the server.
		assertEquals("0", loginStatus(phone, "old-pw"));
	}
}
