// Stand-in for LeanCloud's AVIMClient. The IM service lives in this process: every client shares
// its conversations, and callbacks run on the main looper as in the real SDK.
package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AVIMClient {
	static final Map<String, AVIMClient> clients = new HashMap<String, AVIMClient>();
	// the service's copy of each conversation, by id
	static final Map<String, AVIMConversation> conversations = new HashMap<String, AVIMConversation>();

	final String clientId;
	boolean open;
	private final Map<String, AVIMConversation> cache = new HashMap<String, AVIMConversation>();

	private AVIMClient(String clientId) {
		this.clientId = clientId;
	}

	public static synchronized AVIMClient getInstance(String clientId) {
		AVIMClient client = clients.get(clientId);
		if (client == null) {
			client = new AVIMClient(clientId);
			clients.put(clientId, client);
		}
		return client;
	}

	static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public void open(final AVIMClientCallback callback) {
		open = true;
		post(new Runnable() {
			public void run() {
				callback.done(AVIMClient.this, null);
			}
		});
	}

	/** This client's object for the conversation; an unknown id gives one that has no members. */
	public AVIMConversation getConversation(String conversationId) {
		AVIMConversation conv = cache.get(conversationId);
		if (conv == null) {
			conv = new AVIMConversation(this, conversationId, conversations.get(conversationId));
			cache.put(conversationId, conv);
		}
		return conv;
	}

	public void createConversation(List<String> members, String name, Map<String, Object> attributes,
			AVIMConversationCreatedCallback callback) {
		createConversation(members, name, attributes, false, callback);
	}

	/** The creator is a member too. A transient conversation is kept like any other here. */
	public void createConversation(List<String> members, String name, Map<String, Object> attributes,
			boolean isTransient, final AVIMConversationCreatedCallback callback) {
		final AVIMConversation conv = new AVIMConversation(this, UUID.randomUUID().toString().replace("-", ""), null);
		conv.name = name;
		conv.members.add(clientId);
		for (String m : members) {
			if (!conv.members.contains(m)) {
				conv.members.add(m);
			}
		}
		if (attributes != null) {
			conv.attributes.putAll(attributes);
		}
		conversations.put(conv.conversationId, conv);
		cache.put(conv.conversationId, conv);
		post(new Runnable() {
			public void run() {
				callback.done(conv, null);
			}
		});
	}
}
