package com.synono.android.chat.controller;

import android.content.Context;
import android.content.Intent;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageHandler;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.messages.AVIMLocationMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.synono.android.MyUserInfo;
import com.synono.android.chat.event.ImTypeMessageEvent;
import com.synono.android.chat.utils.AVIMConversationCacheUtils;
import com.synono.android.chatDB.DydChatData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import de.greenrobot.event.EventBus;
import io.realm.RealmResults;

/**
 * IM 登录与消息接收：聊天页面打开的会话交给页面显示，其余会话记未读数并广播 "com.synono.message"
 */
public class ChatManager extends AVIMMessageHandler {
	private static ChatManager chatManager;
	private Context context;
	// the conversations whose chat screen is showing, as their clients hold them
	private final Set<AVIMConversation> shownConversations = new HashSet<AVIMConversation>();

	public static synchronized ChatManager getInstance() {
		if (chatManager == null) {
			chatManager = new ChatManager();
		}
		return chatManager;
	}

	public void openClient(Context context, String clientId, AVIMClientCallback callback) {
		this.context = context.getApplicationContext();
		AVIMMessageManager.registerDefaultMessageHandler(this);
		AVIMClient.getInstance(clientId).open(callback);
	}

	/** A shown conversation's unread count goes back to 0. */
	public void setShownConversation(AVIMConversation conversation, boolean shown) {
		if (!shown) {
			shownConversations.remove(conversation);
			return;
		}
		shownConversations.add(conversation);
		RealmResults<DydChatData> chatDatas = MyUserInfo.realm.where(DydChatData.class)
				.equalTo("Conversation_id", conversation.getConversationId()).findAll();
		MyUserInfo.realm.beginTransaction();
		for (DydChatData chatData : chatDatas) {
			chatData.setMsgCount(0);
		}
		MyUserInfo.realm.commitTransaction();
		context.sendBroadcast(new Intent("com.synono.message"));
	}

	@Override
	public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
		AVIMConversationCacheUtils.cacheConversation(conversation);
		boolean shown = shownConversations.contains(conversation);
		if (shown) {
			ImTypeMessageEvent event = new ImTypeMessageEvent();
			event.conversation = conversation;
			event.message = (AVIMTypedMessage) message;
			EventBus.getDefault().post(event);
		}
		RealmResults<DydChatData> chatDatas = MyUserInfo.realm.where(DydChatData.class)
				.equalTo("Conversation_id", conversation.getConversationId()).findAll();
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(message.getTimestamp()));
		MyUserInfo.realm.beginTransaction();
		for (DydChatData chatData : chatDatas) {
			chatData.setLastMsg(getMessageText(message));
			chatData.setLastMsgDate(date);
			if (!shown) {
				chatData.setMsgCount(chatData.getMsgCount() + 1);
			}
		}
		MyUserInfo.realm.commitTransaction();
		context.sendBroadcast(new Intent("com.synono.message"));
	}

	public static String getMessageText(AVIMMessage message) {
		if (message instanceof AVIMLocationMessage) {
			AVIMLocationMessage location = (AVIMLocationMessage) message;
			return "[位置] " + location.getLocation().getLatitude() + "," + location.getLocation().getLongitude();
		}
		return ((AVIMTextMessage) message).getText();
	}
}
