/*
 * Reaches the one-to-one chat settings screen the way a user does. A saved chat row that is not a
 * group and holds one other person is opened in the chat screen, and that screen's settings button
 * starts ChatRoomDanActivity. The test then checks the other person's name and that the pin toggle
 * marks the Realm row as top. It also checks that the name and complaint rows open their screens,
 * and that back sends a notification broadcast and finishes the screen.
 */
package com.synono.android.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.synono.android.MyUserInfo;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.chatDB.DydPersonData;
import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomDanActivityTest {

	@Test
	public void showsTheOtherPersonPinsTheChatAndGoesBack() {
		// The chat row has to be committed to Realm before AVChatActivity starts, because the
		// screens find the person through this conversation id.
		MyUserInfo.realm.beginTransaction();
		DydChatData chatData = MyUserInfo.realm.createObject(DydChatData.class);
		chatData.setConversation_id("dan-1");
		chatData.setIsGroup(false);
		DydPersonData person = MyUserInfo.realm.createObject(DydPersonData.class);
		person.setPerson_Id("2");
		person.setName("xiaohong");
		person.setIconUrl("http://api.example/media/user2.png");
		chatData.realmGet$persons().add(person);
		MyUserInfo.realm.commitTransaction();
		Intent chat = new Intent(RuntimeEnvironment.getApplication(), AVChatActivity.class).putExtra(Constants.CONVERSATION_ID, "dan-1");
		AVChatActivity chatActivity = Robolectric.buildActivity(AVChatActivity.class, chat).setup().get();
		// Robolectric records a started activity but does not launch it. The intent is therefore
		// taken with getNextStartedActivity and the settings screen is built from it by hand.
		chatActivity.findViewById(R.id.chat_settings).performClick();
		Intent intent = shadowOf(chatActivity).getNextStartedActivity();
		assertEquals(ChatRoomDanActivity.class.getName(), intent.getComponent().getClassName());
		ChatRoomDanActivity activity = Robolectric.buildActivity(ChatRoomDanActivity.class, intent).setup().get();
		assertEquals("xiaohong", ((TextView) activity.findViewById(R.id.tag_name)).getText().toString());

		((ToggleButton) activity.findViewById(R.id.tglSound)).performClick();
		// The pin is checked in Realm, where the toggle stores it, by querying the
		// "Conversation_id" field.
		assertTrue(MyUserInfo.realm.where(DydChatData.class).equalTo("Conversation_id", "dan-1").findAll().get(0).isTop());

		activity.findViewById(R.id.tag_url).performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(DYDPersonalhomepage.class.getName(), page.getComponent().getClassName());
		assertEquals("2", page.getStringExtra("user_id"));
		activity.findViewById(R.id.re_clear).performClick();
		assertEquals(DYDComplaintActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Only the newest broadcast is checked, so earlier broadcasts in the application's list do
		// not affect the result. Back must send action com.synono.notfication with message "1" and
		// finish the screen.
		activity.findViewById(R.id.iv_back).performClick();
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("com.synono.notfication", sent.get(sent.size() - 1).getAction());
		assertEquals("1", sent.get(sent.size() - 1).getStringExtra("message"));
		assertTrue(activity.isFinishing());
	}
}
