/*
 * Tests the password reset screen reached through the login screen's forget-password link, which
 * passes the typed phone as the phone extra. Each test follows the same steps: request a code with
 * sms_send, read it back with LoginSupport.smsCode, type it with the new password, then press
 * sms_ok. Success finishes the screen, the old password stops working, and the new one logs in. An
 * unregistered phone gets no code. A wrong code keeps the screen open and the old password
 * working.
 */
package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.LoginSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DYDRegisterAcrivityTest {

	/** The login screen's "forget password" hands over the phone typed there. */
	private static DYDRegisterAcrivity open(String phone) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DYDRegisterAcrivity.class);
		intent.putExtra("phone", phone);
		return Robolectric.buildActivity(DYDRegisterAcrivity.class, intent).setup().get();
	}

	@Test
	public void resetsTheForgottenPasswordOfTheTypedPhone() throws Exception {
		String phone = newPhone();
		register(phone, "old-pw");
		DydLoginActivity login = Robolectric.buildActivity(DydLoginActivity.class).setup().get();
		type(login, R.id.phone_land, phone);
		click(login, R.id.forgetpassword);
		DYDRegisterAcrivity activity = Robolectric.buildActivity(DYDRegisterAcrivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();
		// The reset screen must start with the phone already typed on the login screen.
		assertEquals(phone, ((EditText) activity.findViewById(R.id.sms_phone)).getText().toString());
		click(activity, R.id.sms_send);
		waitForToast("验证码已发送");
		type(activity, R.id.sms_code, smsCode(phone));
		type(activity, R.id.sms_password, "new-pw");
		click(activity, R.id.sms_ok);
		waitFor(activity::isFinishing);
		assertEquals("密码已重置,请登录", ShadowToast.getTextOfLatestToast());
		// loginStatus gives 1 for the old password here and 0 in the wrong-code test, so 1 marks a
		// refused login and 0 an accepted one.
		assertEquals("1", loginStatus(phone, "old-pw"));
		type(login, R.id.edit_password, "new-pw");
		click(login, R.id.login);
		waitFor(login::isFinishing);
		// A successful login stores the phone as username in the userinfo preferences, and that
		// entry is how success is checked.
		assertEquals(phone, login.getSharedPreferences("userinfo", 0).getString("username", ""));
	}

	@Test
	public void aPhoneWithoutAccountGetsNoCode() throws Exception {
		String phone = newPhone();
		DYDRegisterAcrivity activity = open(phone);
		click(activity, R.id.sms_send);
		waitForToast("该手机号未注册");
		// No code is issued for an unregistered phone, so smsCode gives null.
		assertEquals(null, smsCode(phone));
	}

	@Test
	public void aWrongCodeLeavesThePassword() throws Exception {
		String phone = newPhone();
		register(phone, "old-pw");
		DYDRegisterAcrivity activity = open(phone);
		click(activity, R.id.sms_send);
		waitForToast("验证码已发送");
		// Types a code sure to differ from the real one: 111111 when the real code is 000000,
		// otherwise 000000.
		type(activity, R.id.sms_code, "000000".equals(smsCode(phone)) ? "111111" : "000000");
		type(activity, R.id.sms_password, "new-pw");
		click(activity, R.id.sms_ok);
		waitForToast("验证码错误");
		assertFalse(activity.isFinishing());
		assertEquals("0", loginStatus(phone, "old-pw"));
	}
}
