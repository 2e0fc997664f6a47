package com.synono.android.homeactivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.synono.android.framework.utils.NetUtil;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/** What the account screens' tests share: waiting for the screens' threads, the SMS, new users. */
class LoginSupport {

	private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 1000000));

	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(condition.call());
	}

	static void waitForToast(String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** A phone number no account has yet. */
	static String newPhone() {
		return "139" + String.format("%08d", next.incrementAndGet());
	}

	/** The code the backend last "sent" to the phone, from the server's class (not the sandbox's copy). */
	@SuppressWarnings("unchecked")
	static String smsCode(String phone) throws Exception {
		Field codes = Class.forName("backend.Accounts", true, ClassLoader.getSystemClassLoader()).getDeclaredField("codes");
		codes.setAccessible(true);
		return ((Map<String, String>) codes.get(null)).get(phone);
	}

	/** The server's paths and their handlers, from the server's class (not the sandbox's copy). */
	@SuppressWarnings("unchecked")
	static Map<String, Object> routes() throws Exception {
		Field routes = Class.forName("backend.Backend", true, ClassLoader.getSystemClassLoader()).getDeclaredField("routes");
		routes.setAccessible(true);
		return (Map<String, Object>) routes.get(null);
	}

	/** Registers the phone with the password; returns the backend's token. */
	static String register(String phone, String password) throws Exception {
		NetUtil.register(phone);
		JSONObject json = new JSONObject(NetUtil.Registrationcompleted(phone, smsCode(phone), password));
		return json.getString("token");
	}

	static String loginStatus(String phone, String password) throws Exception {
		return new JSONObject(NetUtil.loginByPost(phone, password)).getString("status");
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
