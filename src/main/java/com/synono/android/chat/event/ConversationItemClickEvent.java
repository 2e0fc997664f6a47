/*
 * Carries a single conversation id string, passed to the constructor and stored without checks.
 */
package com.synono.android.chat.event;

public class ConversationItemClickEvent {

    public String conversationId;

    public ConversationItemClickEvent(String conversationId) {
        this.conversationId = conversationId;
    }
}
