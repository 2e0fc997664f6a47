// Stand-in for LeanCloud's AVIMConversation: one object per client; the name, members and history
// of the conversation are the IM server's (IMServer).
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMLocationMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AVIMConversation {
	final AVIMClient client;
	final String conversationId;

	AVIMConversation(AVIMClient client, String conversationId) {
		this.client = client;
		this.conversationId = conversationId;
	}

	public String getConversationId() {
		return conversationId;
	}

	/** the name the server keeps, null where it can't be had */
	public String getName() {
		// This asks the server on every call and blocks the calling thread, while the SDK returns
		// the name the conversation already holds.
		try {
			return IMServer.call("GET", conversationId + "/").optString("name", null);
		} catch (AVIMException e) {
			return null;
		}
	}

	public void join(AVIMConversationCallback callback) {
		// The server call runs at once on the caller's thread, and only the callback is posted to
		// the main looper, while the SDK makes the request in the background.
		try {
			IMServer.call("POST", conversationId + "/members/", "client", client.clientId);
			done(callback, null);
		} catch (AVIMException e) {
			done(callback, e);
		}
	}

	public void quit(AVIMConversationCallback callback) {
		try {
			IMServer.call("DELETE", conversationId + "/members/" + client.clientId + "/");
			done(callback, null);
		} catch (AVIMException e) {
			done(callback, e);
		}
	}

	/** The server keeps the message (for members only); the other members' open clients get it. */
	public void sendMessage(final AVIMMessage message, AVIMConversationCallback callback) {
		JSONObject sent;
		try {
			if (message instanceof AVIMLocationMessage) {
				AVGeoPoint at = ((AVIMLocationMessage) message).getLocation();
				sent = IMServer.call("POST", conversationId + "/messages/", "from", client.clientId,
						"latitude", String.valueOf(at.getLatitude()), "longitude", String.valueOf(at.getLongitude()));
			} else {
				sent = IMServer.call("POST", conversationId + "/messages/", "from", client.clientId,
						"text", ((AVIMTextMessage) message).getText());
			}
		} catch (AVIMException e) {
			done(callback, e);
			return;
		}
		message.from = client.clientId;
		message.timestamp = sent.optJSONObject("message").optLong("timestamp");
		JSONArray members = sent.optJSONArray("members");
		for (int i = 0; i < members.length(); i++) {
			final AVIMClient other = AVIMClient.clients.get(members.optString(i));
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
		final List<AVIMMessage> list = new ArrayList<AVIMMessage>();
		AVIMException error = null;
		try {
			JSONArray results = IMServer.call("GET", conversationId + "/messages/?limit=" + limit).optJSONArray("results");
			for (int i = 0; i < results.length(); i++) {
				JSONObject m = results.optJSONObject(i);
				AVIMMessage message;
				// Only text and location messages are rebuilt here, while the SDK also has other
				// message types.
				if (m.has("text")) {
					AVIMTextMessage text = new AVIMTextMessage();
					text.setText(m.optString("text"));
					message = text;
				} else {
					AVIMLocationMessage location = new AVIMLocationMessage();
					location.setLocation(new AVGeoPoint(m.optDouble("latitude"), m.optDouble("longitude")));
					message = location;
				}
				message.from = m.optString("from");
				message.timestamp = m.optLong("timestamp");
				list.add(message);
			}
		} catch (AVIMException e) {
			error = e;
		}
		final AVIMException e = error;
		AVIMClient.post(new Runnable() {
			public void run() {
				callback.done(e == null ? list : null, e);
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
