/*
 * Tests the contact search screen over chats saved on the phone. signIn clears the preferences and
 * Realm, opencloud saves one-to-one chats, and typing into the search box filters the list by chat
 * name. Tapping a person's row opens their page with their user id, tapping a group row opens
 * nothing, and with no login the screen asks for one by toast.
 */
package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.ContactsSupport.signIn;
import static com.synono.android.homeactivity.LoginSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.synono.android.MyUserInfo;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DYDContactsearchTest {

	@Test
	public void typingANameFindsMyChatsAndOpensTheirPages() throws Exception {
		signIn("xiaoming", "move123");
		// The first argument, the user id "2", is what the tapped row later passes as user_id.
		DYDContactsearch.opencloud("2", "xiaohong", "http://api.example/media/user2.png", "conv-search-2", "a1b2c3d4e5f60002", "X", "");
		DYDContactsearch.opencloud("3", "laowang", "http://api.example/media/user3.png", "conv-search-3", "a1b2c3d4e5f60003", "L", "");
		DYDContactsearch a = Robolectric.buildActivity(DYDContactsearch.class).setup().get();
		// "hong" matches only one saved name. The shorter query "a" brings back both rows, so each
		// search starts from all saved chats and not from the previous result.
		type(a, R.id.edit_sousuo, "hong");
		ListView list = (ListView) a.findViewById(R.id.listView);
		assertEquals(1, list.getCount());
		assertEquals("xiaohong", ((HashMap) list.getItemAtPosition(0)).get("ChatName"));
		list.performItemClick(null, 0, 0);
		assertEquals("2", shadowOf(a).getNextStartedActivity().getStringExtra("user_id"));
		type(a, R.id.edit_sousuo, "a");
		assertEquals(2, list.getCount());
	}

	@Test
	public void withoutALoginItAsksForOne() {
		// With the preferences cleared there is no login, so typing only produces the toast.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().clear().commit();
		DYDContactsearch a = Robolectric.buildActivity(DYDContactsearch.class).setup().get();
		type(a, R.id.edit_sousuo, "hong");
		assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aGroupChatIsFoundByItsNameAndTappingItOpensNoPage() throws Exception {
		signIn("xiaoming", "move123");
		// The group row is created directly in Realm with just a name, an id and the group flag,
		// and no persons. Tapping it starts no activity.
		MyUserInfo.realm.beginTransaction();
		DydChatData group = MyUserInfo.realm.createObject(DydChatData.class);
		group.setChatName("Chaoyang group");
		group.setConversation_id("conv-search-group");
		group.setIsGroup(true);
		MyUserInfo.realm.commitTransaction();
		DYDContactsearch a = Robolectric.buildActivity(DYDContactsearch.class).setup().get();
		type(a, R.id.edit_sousuo, "Chaoyang");
		ListView list = (ListView) a.findViewById(R.id.listView);
		assertEquals("Chaoyang group", ((HashMap) list.getItemAtPosition(0)).get("ChatName"));
		list.performItemClick(null, 0, 0);
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
