/*
 * Carries one connection flag, set by the constructor but still publicly writable.
 */
package com.synono.android.chat.event;

/**
 * 聊天页面Event
 */
public class ConnectionChangeEvent {
    public boolean isConnect;

    public ConnectionChangeEvent(boolean connect) {
        isConnect = connect;
    }
}
