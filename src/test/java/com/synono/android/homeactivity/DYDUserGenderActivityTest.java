/*
 * Checks the gender screen reached from the profile's sex row: with gender "1" saved the male mark
 * is visible, choosing female finishes the screen and hands back an Intent whose "sex_man" extra
 * the rebuilt profile shows, and the server's gender becomes "2".
 */
package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.newUser;
import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.open;
import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.prefs;
import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.server;
import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.text;
import static com.synono.android.homeactivity.LoginSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My gender, from the sex row of my profile. */
@RunWith(RobolectricTestRunner.class)
public class DYDUserGenderActivityTest {

	@Test
	public void myGender() throws Exception {
		final String token = newUser();
		prefs().edit().putString("gender", "1").commit();
		DYDPersonalsettingsActivity profile = Robolectric.buildActivity(DYDPersonalsettingsActivity.class).setup().get();
		// open clicks the profile's sex row and returns the Intent it started, from which the
		// gender screen is built.
		DYDUserGenderActivity gender = Robolectric.buildActivity(DYDUserGenderActivity.class, open(profile, R.id.me_sex)).setup().get();
		assertEquals(View.VISIBLE, gender.findViewById(R.id.Selected_man).getVisibility());
		gender.findViewById(R.id.sex_woman).performClick();
		assertTrue(gender.isFinishing());
		Intent back = shadowOf(gender).getNextStartedActivity();
		assertEquals("女", back.getStringExtra("sex_man"));
		assertEquals("女", text(Robolectric.buildActivity(DYDPersonalsettingsActivity.class, back).setup().get(), R.id.personal_sex));
		// The profile shows the choice at once, but the server update arrives later, so the test
		// waits on the server's record for this user's token.
		waitFor(() -> server(token).getString("gender").equals("2"));
	}
}
