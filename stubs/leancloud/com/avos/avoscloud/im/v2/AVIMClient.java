// Stand-in for LeanCloud's AVIMClient. The conversations are kept by the IM server (IMServer, in the
// backend stand-in); the clients open in this process get the messages sent to their conversations,
// and callbacks run on the main looper as in the real SDK.
package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVIMClient {
	static final Map<String, AVIMClient> clients = new HashMap<String, AVIMClient>();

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

	/** This client's object for the conversation; an id the server doesn't know gives one that can't be joined. */
	public AVIMConversation getConversation(String conversationId) {
		AVIMConversation conv = cache.get(conversationId);
		if (conv == null) {
			conv = new AVIMConversation(this, conversationId);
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
		List<String> all = new ArrayList<String>();
		all.add(clientId);
		for (String m : members) {
			if (!all.contains(m)) {
				all.add(m);
			}
		}
		AVIMConversation created = null;
		AVIMException error = null;
		try {
			created = getConversation(IMServer.call("POST", "", "name", name, "members", TextUtils.join(",", all),
					"attributes", attributes == null ? null : new JSONObject(attributes).toString()).optString("id"));
		} catch (AVIMException e) {
			error = e;
		}
		final AVIMConversation conv = created;
		final AVIMException e = error;
		post(new Runnable() {
			public void run() {
				callback.done(conv, e);
			}
		});
	}
}
