// Stand-in for LeanCloud's AVIMMessageManager: one default handler receives every delivered message.
package com.avos.avoscloud.im.v2;

public class AVIMMessageManager {
	static AVIMMessageHandler defaultHandler;

	public static void registerDefaultMessageHandler(AVIMMessageHandler handler) {
		defaultHandler = handler;
	}
}
