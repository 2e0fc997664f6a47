/*
 * Tests the registration screen, which the login screen's register button opens without extras. It
 * has the reset screen's layout: phone, sms_send for a code read back with LoginSupport.smsCode,
 * code and password, then sms_ok. Only the right code registers the phone, after which the login
 * screen accepts it. A wrong code leaves no usable account. Empty fields are refused with toasts
 * that are read without any wait.
 */
package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.LoginSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DYDSetPasswordActivityTest {

	/** The login screen's "register" opens it without extras. */
	private static DYDSetPasswordActivity open() {
		return Robolectric.buildActivity(DYDSetPasswordActivity.class).setup().get();
	}

	@Test
	public void registersAPhoneThatThenLogsInWithThePassword() throws Exception {
		DydLoginActivity login = Robolectric.buildActivity(DydLoginActivity.class).setup().get();
		click(login, R.id.register);
		DYDSetPasswordActivity activity = Robolectric.buildActivity(DYDSetPasswordActivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();
		String phone = newPhone();
		type(activity, R.id.sms_phone, phone);
		click(activity, R.id.sms_send);
		waitForToast("验证码已发送");
		type(activity, R.id.sms_code, smsCode(phone));
		type(activity, R.id.sms_password, "secret1");
		click(activity, R.id.sms_ok);
		waitFor(activity::isFinishing);
		// The registration screen finishes first and then toasts; the new account is proved by
		// logging in on the login screen that opened it.
		assertEquals("注册成功,请登录", ShadowToast.getTextOfLatestToast());
		type(login, R.id.phone_land, phone);
		type(login, R.id.edit_password, "secret1");
		click(login, R.id.login);
		waitFor(login::isFinishing);
		assertEquals(phone, login.getSharedPreferences("userinfo", 0).getString("username", ""));
	}

	@Test
	public void aWrongCodeIsRefused() throws Exception {
		DYDSetPasswordActivity activity = open();
		String phone = newPhone();
		type(activity, R.id.sms_phone, phone);
		click(activity, R.id.sms_send);
		waitForToast("验证码已发送");
		// Prefixing x makes sure the typed code differs from the real one.
		type(activity, R.id.sms_code, "x" + smsCode(phone));
		type(activity, R.id.sms_password, "secret1");
		click(activity, R.id.sms_ok);
		waitForToast("验证码错误");
		assertFalse(activity.isFinishing());
		// Login status 1 means the login is refused, so no account was created with this phone.
		assertEquals("1", loginStatus(phone, "secret1"));
	}

	@Test
	public void emptyFieldsAreRefusedBeforeAnyRequest() throws Exception {
		DYDSetPasswordActivity activity = open();
		click(activity, R.id.sms_send);
		// Read straight after the click with no wait, so this toast must already be shown when
		// click returns.
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.sms_phone, newPhone());
		click(activity, R.id.sms_ok);
		// With a phone typed but no code or password, sms_ok is refused with a second toast and
		// the screen stays open.
		assertEquals("验证码和密码不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
