/*
 * Tests how DYDTacticalBoardAcrivity starts a football board (state "1") or a basketball board
 * (state "2"). Saved participatorsData rows in Realm decide the path. With none saved, football
 * goes straight to choosing players in DYDGroupchatfriends. With a saved row, a dialog offers to
 * keep it, which opens DYDFootballtacticalboard, or to start anew, which deletes only that state's
 * rows. Each test begins with no saved rows, and signed out a click only asks the user to sign in.
 */
package com.synono.android.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.synono.android.MyUserInfo;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.participatorsData;
import com.synono.android.move.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DYDTacticalBoardAcrivityTest {

	/**
	 * Deletes every saved board inside a Realm transaction, as Realm requires for writes.
	 */
	@Before
	public void noSavedBoards() {
		MyUserInfo.realm.beginTransaction();
		MyUserInfo.realm.where(participatorsData.class).findAll().deleteAllFromRealm();
		MyUserInfo.realm.commitTransaction();
	}

	private static void signIn() throws Exception {
		// Logs in against the server through NetUtil and stores the returned token, with user id
		// "1", in the "userinfo" preferences.
		String token = new JSONObject(NetUtil.loginByPost("xiaoming", "move123")).getString("token");
		Robolectric.buildActivity(Activity.class).get().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
				.putString("token", token).putString("id", "1").commit();
	}

	private static void savedPlayer(String state) {
		MyUserInfo.realm.beginTransaction();
		// Saved rows get id "1" and status "1". Only Type varies, holding the board's state, and
		// saved counts rows by that field.
		participatorsData d = MyUserInfo.realm.createObject(participatorsData.class);
		d.setId("1");
		d.setType(state);
		d.setStatus("1");
		MyUserInfo.realm.commitTransaction();
	}

	private static int saved(String state) {
		return MyUserInfo.realm.where(participatorsData.class).equalTo("Type", state).findAll().size();
	}

	private static DYDTacticalBoardAcrivity open() {
		return Robolectric.buildActivity(DYDTacticalBoardAcrivity.class).setup().get();
	}

	@Test
	public void aNewFootballBoardStartsWithChoosingThePlayers() throws Exception {
		signIn();
		DYDTacticalBoardAcrivity a = open();
		a.findViewById(R.id.football_tacticalboard).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(DYDGroupchatfriends.class.getName(), next.getComponent().getClassName());
		// A football board carries state "1" to the player chooser.
		assertEquals("1", next.getStringExtra("state"));
	}

	@Test
	public void signedOutOnlyAsksToSignIn() {
		DYDTacticalBoardAcrivity a = open();
		a.findViewById(R.id.basketball_tacticalboard).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// Signed out, the click only shows a toast and starts nothing.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void aSavedBoardCanBeKept() throws Exception {
		signIn();
		savedPlayer("2");
		DYDTacticalBoardAcrivity a = open();
		a.findViewById(R.id.basketball_tacticalboard).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The negative button keeps the saved basketball board: the board screen opens with state
		// "2", and the saved row stays.
		dialog.findViewById(R.id.m_dialog_negative).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(DYDFootballtacticalboard.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("state"));
		assertEquals(1, saved("2"));
	}

	@Test
	public void aSavedBoardCanBeStartedAnew() throws Exception {
		signIn();
		savedPlayer("1");
		savedPlayer("2");
		DYDTacticalBoardAcrivity a = open();
		a.findViewById(R.id.football_tacticalboard).performClick();
		// The positive button starts over: the football rows (Type "1") are deleted, and the
		// basketball row is left.
		ShadowDialog.getLatestDialog().findViewById(R.id.m_dialog_positive).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(DYDGroupchatfriends.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("state"));
		assertEquals(0, saved("1"));
		assertEquals(1, saved("2"));
	}
}
