/*
 * Holds one message in a public field, null until a caller assigns it.
 */
package com.synono.android.chat.event;

import com.avos.avoscloud.im.v2.AVIMMessage;

public class LocationItemClickEvent {
    public AVIMMessage message;
}
