/*
 * Robolectric tests of the friend picker DYDGroupchatfriends in three launch modes chosen by the
 * "state" extra. In "1" the chosen friends and the signed-in user go to a new
 * DYDFootballtacticalboard. In "ForResult" only newly picked friends are returned to the caller.
 * In "0" with an "infolist" of ids, only those members are listed. signIn stores a real server
 * token in the "userinfo" prefs before each test, open waits for the asynchronous friend list to
 * fill, and tap clicks rows by name.
 */
package com.synono.android.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.participators;
import com.synono.android.move.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DYDGroupchatfriendsTest {

	@Before
	public void signIn() throws Exception {
		// Logs in through the real network helper, so each test needs the server to know this
		// account.
		String token = new JSONObject(NetUtil.loginByPost("xiaoming", "move123")).getString("token");
		// A plain Activity only supplies the shared prefs. commit writes them synchronously, so
		// they exist before the picker is built, and the test below expects the stored id "1" as
		// its first player.
		Robolectric.buildActivity(Activity.class).get().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
				.putString("token", token).putString("id", "1").putString("username", "xiaoming")
				.putString("image", "http://api.example/media/user1.png").commit();
	}

	/** the picker once its people are listed */
	private static DYDGroupchatfriends open(Intent intent, int people) throws Exception {
		DYDGroupchatfriends a = Robolectric.buildActivity(DYDGroupchatfriends.class, intent).setup().get();
		ListView list = (ListView) a.findViewById(R.id.list_friends);
		// Polls up to 200 times, idling the main looper and sleeping 50 ms each time, which is
		// about 10 s at most. The list is filled by work posted back to the main looper.
		for (int i = 0; i < 200 && list.getAdapter().getCount() < people; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// If polling timed out with too few rows, the test fails here rather than later in tap.
		assertEquals(people, list.getAdapter().getCount());
		return a;
	}

	private static void tap(DYDGroupchatfriends a, String name) {
		ListView list = (ListView) a.findViewById(R.id.list_friends);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each adapter item is a HashMap with a "name" key. Every matching row is clicked, not
			// just the first.
			if (name.equals(((HashMap) list.getAdapter().getItem(i)).get("name"))) {
				// Passes no view, with the row index used as both position and id.
				list.performItemClick(null, i, i);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static ArrayList<participators> players(Intent intent) {
		// The players are read back as the Serializable list under "participatorslist".
		return (ArrayList<participators>) intent.getExtras().get("participatorslist");
	}

	@Test
	public void theChosenFriendsAndIMakeANewBoard() throws Exception {
		DYDGroupchatfriends a = open(new Intent().putExtra("state", "1"), 2);
		tap(a, "xiaohong");
		a.findViewById(R.id.chaungjian).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(DYDFootballtacticalboard.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("state"));
		ArrayList<participators> players = players(next);
		assertEquals(2, players.size());
		// The signed-in user comes first, with the id stored in signIn, and the tapped friend
		// follows.
		assertEquals("1", players.get(0).getId());
		assertEquals("xiaohong", players.get(1).getName());
		assertEquals("2", players.get(1).getId());
		// The picker finishes itself after starting the board.
		assertTrue(a.isFinishing());
	}

	@Test
	public void friendsInvitedFromTheBoardGoBackToIt() throws Exception {
		ArrayList<String> team = new ArrayList<String>();
		team.add("1");
		team.add("2");
		Bundle bundle = new Bundle();
		// The ids "1" and "2" are passed as the people already on the board.
		bundle.putSerializable("participatorslist", team);
		DYDGroupchatfriends a = open(new Intent().putExtras(bundle).putExtra("state", "ForResult"), 2);
		// xiaohong is on the team already and can't be picked twice
		tap(a, "xiaohong");
		// Three taps on laowang must still leave him in the result exactly once.
		tap(a, "laowang");
		tap(a, "laowang");
		tap(a, "laowang");
		a.findViewById(R.id.chaungjian).performClick();
		ShadowActivity shadow = shadowOf(a);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		ArrayList<participators> players = players(shadow.getResultIntent());
		// Only laowang is returned: xiaohong is already on the team, and the signed-in user is not
		// added in this mode.
		assertEquals(1, players.size());
		assertEquals("3", players.get(0).getId());
		assertEquals("laowang", players.get(0).getName());
	}

	@Test
	public void fromAGroupItShowsTheGroupsMembers() throws Exception {
		ArrayList<String> members = new ArrayList<String>();
		members.add("1");
		members.add("3");
		DYDGroupchatfriends a = open(new Intent().putExtra("invitesport", "4").putExtra("state", "0")
				.putStringArrayListExtra("infolist", members), 2);
		ListView list = (ListView) a.findViewById(R.id.list_friends);
		// With members "1" and "3", only xiaoming and laowang are listed, in that order.
		assertEquals("xiaoming", ((HashMap) list.getAdapter().getItem(0)).get("name"));
		assertEquals("laowang", ((HashMap) list.getAdapter().getItem(1)).get("name"));
		a.findViewById(R.id.chaungjian).performClick();
		assertTrue(a.isFinishing());
		// In state "0" the button closes the picker without starting anything.
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
