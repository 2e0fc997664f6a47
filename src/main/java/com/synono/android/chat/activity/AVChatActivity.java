/*
 * Chat screen for the conversation whose id arrives in the Constants.CONVERSATION_ID extra, using
 * the client for the session_id kept in preferences. Once the client opens, it sets the title and
 * loads recent messages; sending, the incoming-message event and the venue-location event all go
 * through send and show into a plain string list. The screen joins CloseActivityClass.activityList
 * and EventBus in onCreate and leaves both in onDestroy, and tells ChatManager whether its
 * conversation is on screen as it resumes and pauses.
 */
package com.synono.android.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMLocationMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.synono.android.CloseActivityClass;
import com.synono.android.MyUserInfo;
import com.synono.android.chat.controller.ChatManager;
import com.synono.android.chat.event.ImTypeMessageEvent;
import com.synono.android.chat.event.InputBottomBarLocationClickEvent;
import com.synono.android.chat.utils.AVIMConversationCacheUtils;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.chatDB.DydPersonData;
import com.synono.android.homeactivity.ChatRoomDanActivity;
import com.synono.android.homeactivity.ChatRoomSettingActivity;
import com.synono.android.move.R;

import java.util.List;

import de.greenrobot.event.EventBus;
import io.realm.RealmResults;

/**
 * 聊天页面：打开 Constants.CONVERSATION_ID 指定的会话，显示名称和消息，发送文字和场馆位置
 */
public class AVChatActivity extends AVBaseActivity {
	private AVIMConversation conversation;
	private ArrayAdapter<String> adapter;
	private EditText et_message;
	private String session_id, username;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.av_chat_activity);
		final TextView tv_title = (TextView) findViewById(R.id.chat_title);
		ListView lv_messages = (ListView) findViewById(R.id.chat_messages);
		et_message = (EditText) findViewById(R.id.chat_input);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		lv_messages.setAdapter(adapter);

		// An empty string when no session is stored.
		session_id = getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("session_id", "");
		username = getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("username", "");
		conversation = AVIMClient.getInstance(session_id)
				.getConversation(getIntent().getStringExtra(Constants.CONVERSATION_ID));
		// Puts this conversation object into the id-keyed cache.
		AVIMConversationCacheUtils.cacheConversation(conversation);
		ChatManager.getInstance().openClient(this, session_id, new AVIMClientCallback() {
			@Override
			public void done(AVIMClient client, AVIMException e) {
				if (filterException(e)) {
					// the chat's name as the messages tab shows it; the conversation's ("1&2" for a private chat) where the app keeps none
					RealmResults<DydChatData> chatDatas = MyUserInfo.realm.where(DydChatData.class)
							.equalTo("Conversation_id", conversation.getConversationId()).findAll();
					// The stored chat name wins when a Realm row exists and its name is non-empty;
					// otherwise the conversation's own name is used.
					tv_title.setText(chatDatas.size() > 0 && !TextUtils.isEmpty(chatDatas.get(0).getChatName())
							? chatDatas.get(0).getChatName() : conversation.getName());
					// Asks for up to 100 messages; each is appended in the order the returned list
					// holds them.
					conversation.queryMessages(100, new AVIMMessagesQueryCallback() {
						@Override
						public void done(List<AVIMMessage> messages, AVIMException e) {
							if (filterException(e)) {
								for (AVIMMessage message : messages) {
									show(message);
								}
							}
						}
					});
				}
			}
		});
		findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = et_message.getText().toString();
				// Whitespace-only input sends nothing, but non-empty text is sent untrimmed.
				if (text.trim().length() == 0) {
					return;
				}
				AVIMTextMessage message = new AVIMTextMessage();
				message.setText(text);
				send(message);
				// The input is cleared as soon as send is called, not after the server confirms.
				et_message.setText("");
			}
		});
		// the chat's settings: a group's or the other person's
		findViewById(R.id.chat_settings).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RealmResults<DydChatData> chatDatas = MyUserInfo.realm.where(DydChatData.class)
						.equalTo("Conversation_id", conversation.getConversationId()).findAll();
				// Without a local chat row the tap does nothing.
				if (chatDatas.size() > 0) {
					Intent intent = new Intent(AVChatActivity.this,
							chatDatas.get(0).isGroup() ? ChatRoomSettingActivity.class : ChatRoomDanActivity.class);
					// The settings screen gets the conversation id under the "value" extra.
					intent.putExtra("value", conversation.getConversationId());
					startActivity(intent);
				}
			}
		});
		// leaving the group closes its chat too
		CloseActivityClass.activityList.add(this);
		// EventBus delivers ImTypeMessageEvent and InputBottomBarLocationClickEvent to the onEvent
		// methods while this screen is registered.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Marks this conversation as on screen only between onResume and onPause.
		ChatManager.getInstance().setShownConversation(conversation, true);
	}

	@Override
	protected void onPause() {
		ChatManager.getInstance().setShownConversation(conversation, false);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		// Removed so that a later exitClient doesn't call finish on a destroyed screen.
		CloseActivityClass.activityList.remove(this);
		super.onDestroy();
	}

	private void send(final AVIMMessage message) {
		conversation.sendMessage(message, new AVIMConversationCallback() {
			@Override
			public void done(AVIMException e) {
				if (filterException(e)) {
					// A sent message is shown only after the send callback reports no error.
					show(message);
				}
			}
		});
	}

	private void show(AVIMMessage message) {
		// Each row reads "name: text", with the name resolved by nameOf.
		adapter.add(nameOf(message.getFrom()) + ": " + ChatManager.getMessageText(message));
	}

	/** the writer's name where the app keeps it (mine in the preferences, the others' in the chat's persons), else the session id */
	private String nameOf(String from) {
		// My own messages use the stored username, or the raw session id when it is empty.
		if (from.equals(session_id)) {
			return username.length() > 0 ? username : from;
		}
		for (DydChatData c : MyUserInfo.realm.where(DydChatData.class)
				.equalTo("Conversation_id", conversation.getConversationId()).findAll()) {
			for (DydPersonData p : c.realmGet$persons()) {
				// a private chat keeps just the other person, not always with a session id
				if (!TextUtils.isEmpty(p.getName()) && (from.equals(p.getSession_id()) || !c.isGroup())) {
					return p.getName();
				}
			}
		}
		return from;
	}

	/** A message that arrived in this screen's conversation. */
	public void onEvent(ImTypeMessageEvent event) {
		// Compares object identity, so only an event carrying this same conversation object is
		// shown.
		if (event.conversation == conversation) {
			show(event.message);
		}
	}

	/** A nearby venue tapped in this conversation: its place is sent. */
	public void onEvent(InputBottomBarLocationClickEvent event) {
		// The event's tag must equal this conversation's id; venue taps for other chats are
		// ignored.
		if (conversation.getConversationId().equals(event.tag)) {
			AVIMLocationMessage message = new AVIMLocationMessage();
			// A latitude or longitude that is not a number makes Double.parseDouble throw.
			message.setLocation(new AVGeoPoint(Double.parseDouble(event.latitude), Double.parseDouble(event.longitude)));
			send(message);
		}
	}
}
