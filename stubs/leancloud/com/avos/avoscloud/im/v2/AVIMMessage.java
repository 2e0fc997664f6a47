// Stand-in for LeanCloud's AVIMMessage; the service fills conversation, sender and time on send.
package com.avos.avoscloud.im.v2;

public class AVIMMessage {
	String conversationId;
	String from;
	long timestamp;

	public String getConversationId() {
		return conversationId;
	}

	public String getFrom() {
		return from;
	}

	public long getTimestamp() {
		return timestamp;
	}
}
