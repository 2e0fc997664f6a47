// Stand-in for LeanCloud's AVIMMessageHandler.
package com.avos.avoscloud.im.v2;

public abstract class AVIMMessageHandler {
	public abstract void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client);
}
