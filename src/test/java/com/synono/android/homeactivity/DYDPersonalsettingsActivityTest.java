/*
 * Holds the profile helpers that the other profile tests import, and tests the profile screen
 * itself. newUser registers a new phone, fetches the account and rewrites the userinfo preferences
 * as a login would, so a profile built afterwards reads that account. server re-fetches the
 * account by token. open clicks a row and takes the intent it started. The tests check that each
 * row shows its stored value and starts its screen with the right extras, that a missing picture
 * does not stop the screen from opening, and that an edit shows on return.
 */
package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.LoginSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.synono.android.framework.utils.NetUtil;
import com.synono.android.move.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** My profile, as the home menu opens it: each row opens its screen, and a change shows on return. */
@RunWith(RobolectricTestRunner.class)
public class DYDPersonalsettingsActivityTest {

	/** a new account, logged in as the login screen leaves the "userinfo" preferences; gives its token */
	static String newUser() throws Exception {
		// newPhone gives a number not yet registered, so each call makes a separate account with
		// the token that register returns.
		String token = LoginSupport.register(LoginSupport.newPhone(), "pw1234");
		JSONObject info = server(token);
		// clear runs first so no key left by an earlier test survives. The server's avatar is
		// stored under the key image; the other fields keep their own names.
		SharedPreferences.Editor e = prefs().edit().clear().putString("token", token).putString("image", info.getString("avatar"));
		// getString throws JSONException if the server's answer lacks any of these keys, failing
		// the test at setup.
		for (String key : new String[] {"id", "username", "gender", "hobby", "sign", "city", "is_social", "background"}) {
			e.putString(key, info.getString(key));
		}
		// commit writes synchronously, so the values are in place before the next screen is built
		// and reads them.
		e.commit();
		return token;
	}

	static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE; the name userinfo is the file the login screen and the profile
		// screens read.
		return RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0);
	}

	/** what the server holds of the user */
	static JSONObject server(String token) throws Exception {
		// Posts the token through the login call and parses the response body as the account's
		// JSON.
		return new JSONObject(NetUtil.logintoByPost(token));
	}

	/** clicks the row of the profile; gives the screen it opens */
	static Intent open(DYDPersonalsettingsActivity profile, int row) {
		profile.findViewById(row).performClick();
		// getNextStartedActivity removes the intent from the queue, so each call returns only what
		// its own click started.
		return shadowOf(profile).getNextStartedActivity();
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void eachRowOpensItsScreen() throws Exception {
		newUser();
		// Overrides three stored values after newUser so their display can be checked, for example
		// gender 2 must read as 女.
		prefs().edit().putString("gender", "2").putString("hobby", "足球 游泳").putString("city", "杭州").commit();
		DYDPersonalsettingsActivity profile = Robolectric.buildActivity(DYDPersonalsettingsActivity.class).setup().get();
		assertEquals(prefs().getString("username", ""), text(profile, R.id.personal_name));
		assertEquals(prefs().getString("id", ""), text(profile, R.id.dongid));
		assertEquals("女", text(profile, R.id.personal_sex));
		assertEquals("足球 游泳", text(profile, R.id.personal_aihao));
		assertEquals("杭州", text(profile, R.id.region));
		assertEquals(DYDPersonalSettingsSon.class.getName(), open(profile, R.id.name).getComponent().getClassName());
		assertEquals(DYDPersonalheadAcrivity.class.getName(), open(profile, R.id.touxiang).getComponent().getClassName());
		assertEquals(DYDMytwoDimensionalCode.class.getName(), open(profile, R.id.me_erweima).getComponent().getClassName());
		assertEquals(DYDOthersettingspageActivity.class.getName(), open(profile, R.id.me_qianming).getComponent().getClassName());
		Intent hobby = open(profile, R.id.me_aihao);
		assertEquals(DYDPersonalInterestsActivity.class.getName(), hobby.getComponent().getClassName());
		// The hobby screen gets the stored hobbies, and the gender screen gets the stored gender
		// under the key sex.
		assertEquals("足球 游泳", hobby.getStringExtra("hobby"));
		Intent sex = open(profile, R.id.me_sex);
		assertEquals(DYDUserGenderActivity.class.getName(), sex.getComponent().getClassName());
		assertEquals("2", sex.getStringExtra("sex"));
		assertEquals(DYDSelectAreaactivity.class.getName(), open(profile, R.id.me_region).getComponent().getClassName());
		// Checked only after every row has been clicked, so it holds if any one of them finished
		// the profile.
		assertTrue(profile.isFinishing());
	}

	@Test
	public void withNoPictureMyProfileStillOpens() throws Exception {
		newUser();
		// An empty image value is the case under test: the profile must still build and show the
		// name.
		prefs().edit().putString("image", "").commit();
		DYDPersonalsettingsActivity profile = Robolectric.buildActivity(DYDPersonalsettingsActivity.class).setup().get();
		assertEquals(prefs().getString("username", ""), text(profile, R.id.personal_name));
	}

	@Test
	public void myNewSignatureShowsWhenIComeBack() throws Exception {
		final String token = newUser();
		ActivityController<DYDPersonalsettingsActivity> controller = Robolectric.buildActivity(DYDPersonalsettingsActivity.class).setup();
		DYDOthersettingspageActivity sign = Robolectric.buildActivity(DYDOthersettingspageActivity.class,
				open(controller.get(), R.id.me_qianming)).setup().get();
		((EditText) sign.findViewById(R.id.sign_edit)).setText("每天跑五公里");
		sign.findViewById(R.id.chaungjian).performClick();
		assertTrue(sign.isFinishing());
		// Pause and resume play the return from the sign screen; the profile must then show the
		// signature typed there.
		controller.pause().resume();
		assertEquals("每天跑五公里", text(controller.get(), R.id.personal_qianming));
		// The server's copy is polled, since it may arrive after the screen has already shown the
		// new value.
		waitFor(() -> server(token).getString("sign").equals("每天跑五公里"));
	}
}
