/*
 * Holds one message in a public field that starts null until assigned.
 */
package com.synono.android.chat.event;

import com.avos.avoscloud.im.v2.AVIMMessage;

public class ImTypeMessageResendEvent {
    public AVIMMessage message;
}
