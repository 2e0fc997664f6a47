package com.synono.android.chatDB;

import android.app.Application;

import com.synono.android.model.participatorsData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

// Stored chats, people, cart rows and board members, written and read the way the screens do.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealmDataTest {
	/**
	 * A new instance is opened before each test with the default configuration for the test
	 * application.
	 */
	private Realm realm;

	@Before
	public void open() {
		realm = Realm.getInstance(new RealmConfiguration.Builder(RuntimeEnvironment.getApplication()).build());
	}

	/**
	 * Must be called inside an open transaction, because createObject needs one. It sets hidden to
	 * 0 and IsGroup to true, so the row matches the pinned-chat query unless a test changes it.
	 */
	private DydChatData chat(String conversationId, boolean isTop) {
		DydChatData chat = realm.createObject(DydChatData.class);
		chat.setConversation_id(conversationId);
		chat.setHidden(0);
		chat.setIsGroup(true);
		chat.setIsTop(isTop);
		return chat;
	}

	@Test
	public void chatIsFoundByConversationIdWithItsPersons() {
		realm.beginTransaction();
		DydChatData chat = chat("c1", false);
		chat.setChatName("Five-a-side");
		DydPersonData person = realm.createObject(DydPersonData.class);
		person.setPerson_Id("7");
		person.setName("Li");
		// The person is added to the chat's persons link list. The lookup by c1 below then finds
		// exactly one person, Li, through that list.
		chat.realmGet$persons().add(person);
		chat("c2", false);
		realm.commitTransaction();

		RealmResults<DydChatData> found = realm.where(DydChatData.class).equalTo("Conversation_id", "c1").findAll();
		assertEquals(1, found.size());
		assertEquals("Five-a-side", found.get(0).getChatName());
		assertEquals(1, found.get(0).realmGet$persons().size());
		assertEquals("Li", found.get(0).realmGet$persons().get(0).getName());
	}

	@Test
	public void pinnedChatsComeFirst() {
		realm.beginTransaction();
		chat("a", false);
		chat("b", true);
		// Hiding c keeps it out of the hidden == 0 query, so only a and b remain. The descending
		// sort on isTop puts b (true) before a (false).
		chat("c", false).setHidden(1);
		realm.commitTransaction();

		RealmResults<DydChatData> chats = realm.where(DydChatData.class).equalTo("hidden", 0)
				.equalTo("IsGroup", true).findAll().sort("isTop", Sort.DESCENDING);
		assertEquals(2, chats.size());
		assertEquals("b", chats.get(0).getConversation_id());
		assertEquals("a", chats.get(1).getConversation_id());
	}

	@Test
	public void deletedChatAndPersonLeaveTheResults() {
		realm.beginTransaction();
		DydChatData chat = chat("c1", false);
		DydPersonData person = realm.createObject(DydPersonData.class);
		chat.realmGet$persons().add(person);
		chat("c2", false);
		realm.commitTransaction();
		// This result is queried before the deletes and is not queried again. It still shows one
		// row after the commit, so the result follows later changes.
		RealmResults<DydChatData> all = realm.where(DydChatData.class).findAll();

		realm.beginTransaction();
		person.deleteFromRealm();
		realm.where(DydChatData.class).equalTo("Conversation_id", "c2").findAll().get(0).deleteFromRealm();
		realm.commitTransaction();

		// Deleting the person also removes it from the chat's link list, which drops from 1 to 0.
		assertEquals(0, chat.realmGet$persons().size());
		assertEquals(1, all.size());
		assertEquals("c1", all.get(0).getConversation_id());
	}

	@Test
	public void cancelledTransactionLeavesNoRow() {
		realm.beginTransaction();
		chat("c1", false);
		// Cancelling discards the row created in the transaction, so the lookup finds nothing.
		realm.cancelTransaction();

		assertEquals(0, realm.where(DydChatData.class).equalTo("Conversation_id", "c1").findAll().size());
	}

	@Test
	public void cartRowRoundTripsAndFirstMatchIsDeleted() {
		realm.beginTransaction();
		// Creates two rows that share id 5, with numbers 1 and 2. Only the first is checked.
		for (int i = 0; i < 2; i++) {
			ShopCat cat = realm.createObject(ShopCat.class);
			cat.setId(5);
			cat.setName("Ball");
			cat.setAmount(1999);
			cat.setNumber(i + 1);
			cat.setChecked(i == 0);
		}
		realm.commitTransaction();

		ShopCat checked = realm.where(ShopCat.class).equalTo("checked", true).findAll().get(0);
		assertEquals("Ball", checked.getName());
		assertEquals(1999, checked.getAmount());
		assertEquals(1, checked.getNumber());

		realm.beginTransaction();
		// Removes only the first of the id-5 matches, the checked row, so the one left is
		// unchecked.
		realm.where(ShopCat.class).equalTo("id", 5).findAll().deleteFirstFromRealm();
		realm.commitTransaction();
		RealmResults<ShopCat> left = realm.where(ShopCat.class).findAll();
		assertEquals(1, left.size());
		assertFalse(left.get(0).isChecked());
	}

	@Test
	public void boardMembersRoundTripAndAreReplacedPerBoard() {
		realm.beginTransaction();
		// The same member, id 9, is stored once under Type 1 and once under Type 2. Deleting by
		// Type 1 must leave the Type 2 row in place.
		for (String type : new String[] {"1", "2"}) {
			participatorsData pps = realm.createObject(participatorsData.class);
			pps.setId("9");
			pps.setName("Wang");
			pps.setX(120);
			pps.setY(45);
			pps.setStatus("0");
			pps.setType(type);
		}
		realm.commitTransaction();

		participatorsData mid = realm.where(participatorsData.class).equalTo("id", "9").equalTo("Type", "2").findFirst();
		assertEquals("Wang", mid.getName());
		assertEquals(120, mid.getX());
		assertEquals(45, mid.getY());

		realm.beginTransaction();
		realm.where(participatorsData.class).equalTo("Type", "1").findAll().deleteAllFromRealm();
		realm.commitTransaction();
		assertNull(realm.where(participatorsData.class).equalTo("Type", "1").findFirst());
		assertEquals("Wang", realm.where(participatorsData.class).equalTo("Type", "2").findAll().get(0).getName());
	}
}
