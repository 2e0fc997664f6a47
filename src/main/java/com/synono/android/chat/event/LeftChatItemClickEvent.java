/*
 * Holds a user id string in a public field, null until assigned.
 */
package com.synono.android.chat.event;

public class LeftChatItemClickEvent {

    public String userId;
}
