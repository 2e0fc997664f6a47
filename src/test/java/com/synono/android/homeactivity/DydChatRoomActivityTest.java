/*
 * Drives the chat room list screen under Robolectric against chats written straight into the
 * shared Realm. The test seeds conversations, builds the screen, and lays its ListView out by hand
 * so rows exist as child views whose names can be read. It checks which rows show and in what
 * order, and that a row's delete button marks that conversation hidden in Realm and drops it. It
 * also checks that tapping a row starts the chat screen with its conversation id and that the
 * unread badge is gone after resuming.
 */
package com.synono.android.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.synono.android.MyUserInfo;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DydChatRoomActivityTest {

	/**
	 * Writes one conversation in its own Realm transaction. The id is "room-" plus the name so the
	 * test can query it back, and every seed gets two unread messages and the football tag; the
	 * test expects rows with hidden 1 to stay off the list.
	 */
	private static void chat(String name, boolean group, boolean top, int hidden) {
		MyUserInfo.realm.beginTransaction();
		DydChatData chatData = MyUserInfo.realm.createObject(DydChatData.class);
		chatData.setConversation_id("room-" + name);
		chatData.setChatName(name);
		chatData.setIsGroup(group);
		chatData.setIsTop(top);
		chatData.setHidden(hidden);
		chatData.setMsgCount(2);
		chatData.setTagName("football");
		MyUserInfo.realm.commitTransaction();
	}

	/**
	 * Measures and lays the list out at exactly 480 by 4000 pixels, because a ListView with no
	 * layout pass has no child views and getChildAt would find nothing; the height leaves room for
	 * the few seeded rows.
	 */
	private static ListView laidOut(DydChatRoomActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.message);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		return list;
	}

	/**
	 * Child order is on-screen order, so the indexes of the returned list give the display order
	 * the assertions compare.
	 */
	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.conversation_item_tv_name)).getText().toString());
		}
		return names;
	}

	@Test
	public void myGroupChatsPinnedFirstSwipeHidesOneTapOpensIt() {
		chat("公园足球", true, false, 0);
		chat("泳池", true, true, 0);
		chat("已删除", true, false, 1);
		chat("小红", false, false, 0);
		DydChatRoomActivity activity = Robolectric.buildActivity(DydChatRoomActivity.class).setup().get();
		ListView list = laidOut(activity);
		List<String> names = names(list);
		// The pinned group must be present and come before the unpinned one.
		assertTrue(names.indexOf("泳池") >= 0 && names.indexOf("泳池") < names.indexOf("公园足球"));
		assertTrue(!names.contains("已删除") && !names.contains("小红"));
		View row = list.getChildAt(names.indexOf("泳池"));
		assertEquals("2", ((TextView) row.findViewById(R.id.conversation_item_tv_unread)).getText().toString());

		// the swipe shows the row's delete button, which sits after the row's content
		((ViewGroup) list.getChildAt(names.indexOf("公园足球"))).getChildAt(1).performClick();
		// Reads the stored row back by its conversation id, so the click must have set hidden to 1
		// in Realm, not only removed the view.
		assertEquals(1, MyUserInfo.realm.where(DydChatData.class).equalTo("Conversation_id", "room-公园足球").findAll().get(0).getHidden());
		// A fresh layout is needed before names can see the row gone.
		assertTrue(!names(laidOut(activity)).contains("公园足球"));

		// Names are read again because hiding a row shifts the child indexes.
		names = names(list);
		row = list.getChildAt(names.indexOf("泳池"));
		list.performItemClick(row, list.getPositionForView(row), 0);
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(AVChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("room-泳池", chat.getStringExtra(Constants.CONVERSATION_ID));
		// onResume is called by hand, and the resumed list is expected to hide the opened chat's
		// unread count.
		activity.onResume();
		assertEquals(View.GONE, laidOut(activity).getChildAt(names.indexOf("泳池")).findViewById(R.id.conversation_item_tv_unread).getVisibility());
	}
}
