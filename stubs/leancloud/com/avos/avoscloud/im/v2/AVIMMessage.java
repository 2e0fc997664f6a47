// Stand-in for LeanCloud's AVIMMessage; the service fills sender and time on send.
package com.avos.avoscloud.im.v2;

public class AVIMMessage {
	String from;
	long timestamp;

	public String getFrom() {
		return from;
	}

	public long getTimestamp() {
		return timestamp;
	}
}
