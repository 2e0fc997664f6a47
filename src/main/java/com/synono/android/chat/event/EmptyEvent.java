/*
 * Carries no data; receivers can react only to its type.
 */
package com.synono.android.chat.event;

/**
 * 空的Event
 */
public class EmptyEvent {
    public EmptyEvent() {}
}
