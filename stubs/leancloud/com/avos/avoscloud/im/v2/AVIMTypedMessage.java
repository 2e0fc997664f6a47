// Stand-in for LeanCloud's AVIMTypedMessage, the base of the text and location messages.
package com.avos.avoscloud.im.v2;

public abstract class AVIMTypedMessage extends AVIMMessage {
}
