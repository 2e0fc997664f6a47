package com.avos.avoscloud.im.v2;

/** For tests: a room the app's server made on the IM service under its own id (an event's chat room). */
public final class ServerRooms {

	public static void create(String conversationId) {
		AVIMClient.conversations.put(conversationId, new AVIMConversation(AVIMClient.getInstance("server"), conversationId, null));
	}
}
