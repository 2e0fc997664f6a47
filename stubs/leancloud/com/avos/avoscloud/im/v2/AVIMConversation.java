// Stand-in for LeanCloud's AVIMConversation: one object per client, sharing the service's name,
// members, attributes and history of the conversation.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVIMConversation {
	final AVIMClient client;
	final String conversationId;
	String name;
	final List<String> members;
	final Map<String, Object> attributes;
	final List<AVIMMessage> history;

	AVIMConversation(AVIMClient client, String conversationId, AVIMConversation stored) {
		this.client = client;
		this.conversationId = conversationId;
		if (stored == null) {
			members = new ArrayList<String>();
			attributes = new HashMap<String, Object>();
			history = new ArrayList<AVIMMessage>();
		} else {
			name = stored.name;
			members = stored.members;
			attributes = stored.attributes;
			history = stored.history;
		}
	}

	public String getConversationId() {
		return conversationId;
	}

	public String getName() {
		return name;
	}

	public void join(AVIMConversationCallback callback) {
		if (!AVIMClient.conversations.containsKey(conversationId)) {
			done(callback, new AVIMException("conversation not found: " + conversationId));
			return;
		}
		if (!members.contains(client.clientId)) {
			members.add(client.clientId);
		}
		done(callback, null);
	}

	public void quit(AVIMConversationCallback callback) {
		members.remove(client.clientId);
		done(callback, null);
	}

	/** Keeps the message in the history and hands it to the other members' open clients. */
	public void sendMessage(final AVIMMessage message, AVIMConversationCallback callback) {
		if (!members.contains(client.clientId)) {
			done(callback, new AVIMException("not a member of " + conversationId));
			return;
		}
		message.from = client.clientId;
		message.timestamp = System.currentTimeMillis();
		history.add(message);
		for (String m : members) {
			final AVIMClient other = AVIMClient.clients.get(m);
			if (other != null && other != client && other.open) {
				final AVIMConversation conv = other.getConversation(conversationId);
				AVIMClient.post(new Runnable() {
					public void run() {
						if (AVIMMessageManager.defaultHandler != null) {
							AVIMMessageManager.defaultHandler.onMessage(message, conv, other);
						}
					}
				});
			}
		}
		done(callback, null);
	}

	/** The last limit messages, oldest first. */
	public void queryMessages(int limit, final AVIMMessagesQueryCallback callback) {
		final List<AVIMMessage> list = new ArrayList<AVIMMessage>(
				history.subList(Math.max(0, history.size() - limit), history.size()));
		AVIMClient.post(new Runnable() {
			public void run() {
				callback.done(list, null);
			}
		});
	}

	private void done(final AVIMConversationCallback callback, final AVIMException e) {
		AVIMClient.post(new Runnable() {
			public void run() {
				callback.done(e);
			}
		});
	}
}
