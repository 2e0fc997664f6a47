/*
 * Tests the gender step of registration. Each test registers a new phone through the LoginSupport
 * helpers, stores the account in the userinfo preferences as the login screen would, and opens the
 * screen. The tests then check the check marks of the radio choice, the gender stored after
 * confirming, the welcome toast and the home screen being started, and the gender the server
 * reports afterwards.
 */
package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.LoginSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.synono.android.framework.utils.NetUtil;
import com.synono.android.move.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DydCreate_SexActivityTest {

	/**
	 * Token of the account registered by open, kept so the test can ask the server for the saved
	 * gender.
	 */
	private String token;

	/** A new account (gender "0") that the login screen stored and sent here. */
	private DydCreate_SexActivity open(String phone) throws Exception {
		token = register(phone, "pw");
		// Mode 0 is MODE_PRIVATE; commit writes synchronously, so the values are in place before
		// the screen is set up and reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit()
				.putString("token", token).putString("username", phone).putString("gender", "0").commit();
		return Robolectric.buildActivity(DydCreate_SexActivity.class).setup().get();
	}

	private static String gender() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).getString("gender", "");
	}

	@Test
	public void theChosenGenderIsStoredAndTheHomeScreenOpens() throws Exception {
		String phone = newPhone();
		DydCreate_SexActivity activity = open(phone);
		click(activity, R.id.radioButton_woman);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.duigou2).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.duigou1).getVisibility());
		click(activity, R.id.lineat_ok);
		// isFinishing turns true only when the screen is done, so waiting on it covers any
		// asynchronous save before the checks.
		waitFor(activity::isFinishing);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(DydHomeMainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("欢迎您," + phone, ShadowToast.getTextOfLatestToast());
		// Choosing woman stores "2" locally, and the server must report the same value.
		assertEquals("2", gender());
		assertEquals("2", new JSONObject(NetUtil.logintoByPost(token)).getString("gender"));
	}

	@Test
	public void confirmingWithoutAChoiceSendsMan() throws Exception {
		DydCreate_SexActivity activity = open(newPhone());
		click(activity, R.id.lineat_ok);
		waitFor(activity::isFinishing);
		// Without a tap the stored gender is "1".
		assertEquals("1", gender());
	}
}
