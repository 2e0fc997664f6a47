/*
 * Process-wide map from conversation id to conversation object; a later cache call for the same id
 * replaces the earlier entry, and an id never cached returns null.
 */
package com.synono.android.chat.utils;

import com.avos.avoscloud.im.v2.AVIMConversation;

import java.util.HashMap;
import java.util.Map;

/**
 * 会话缓存：聊天页面打开或收到消息的会话
 */
public class AVIMConversationCacheUtils {
	private static final Map<String, AVIMConversation> conversationMap = new HashMap<String, AVIMConversation>();

	public static void cacheConversation(AVIMConversation conversation) {
		conversationMap.put(conversation.getConversationId(), conversation);
	}

	public static AVIMConversation getCacheConversation(String conversationId) {
		return conversationMap.get(conversationId);
	}
}
