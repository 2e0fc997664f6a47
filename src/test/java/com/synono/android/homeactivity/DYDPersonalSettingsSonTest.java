/*
 * Drives the name editor opened from the profile's name row. rename builds the profile and opens
 * the editor from the intent the row starts. It then checks that the edit field starts with the
 * stored username, types the new name, and presses chaungjian, which must finish the editor. The
 * profile controller is kept in a field so a test can pause and resume it to see the result. The
 * server copy is read through the token that newUser returns.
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

import android.widget.EditText;

import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Changing my name from my profile. */
@RunWith(RobolectricTestRunner.class)
public class DYDPersonalSettingsSonTest {

	/**
	 * Set on each call to rename, which replaces it; the tests pause and resume it after the
	 * editor has finished.
	 */
	private ActivityController<DYDPersonalsettingsActivity> profile;

	private DYDPersonalSettingsSon rename(String name) {
		profile = Robolectric.buildActivity(DYDPersonalsettingsActivity.class).setup();
		DYDPersonalSettingsSon son = Robolectric.buildActivity(DYDPersonalSettingsSon.class, open(profile.get(), R.id.name)).setup().get();
		assertEquals(prefs().getString("username", ""), ((EditText) son.findViewById(R.id.name_edit)).getText().toString());
		((EditText) son.findViewById(R.id.name_edit)).setText(name);
		son.findViewById(R.id.chaungjian).performClick();
		assertTrue(son.isFinishing());
		return son;
	}

	@Test
	public void myNewName() throws Exception {
		final String token = newUser();
		// nanoTime modulo 100000 gives a suffix of at most five digits, so separate runs almost
		// never reuse a name already on the server.
		final String name = "跑者" + System.nanoTime() % 100000;
		rename(name);
		// Pausing and resuming plays the return from the editor, after which the profile must show
		// the name written there.
		profile.pause().resume();
		assertEquals(name, text(profile.get(), R.id.personal_name));
		// The server copy may lag behind the screen, so it is polled until it matches rather than
		// read once.
		waitFor(() -> server(token).getString("username").equals(name));
	}

	@Test
	public void anEmptyNameIsRefusedByTheServer() throws Exception {
		final String token = newUser();
		String before = server(token).getString("username");
		rename("");
		// the screen sends it on its own thread; the server answers "用户名不可用" and keeps the name
		Thread.sleep(1000);
		assertEquals(before, server(token).getString("username"));
	}
}
