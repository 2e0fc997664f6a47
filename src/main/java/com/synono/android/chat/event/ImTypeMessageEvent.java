/*
 * Pairs a conversation with a typed message; with no constructor, both fields start null until
 * assigned.
 */
package com.synono.android.chat.event;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

public class ImTypeMessageEvent {
    public AVIMConversation conversation;
    public AVIMTypedMessage message;
}
