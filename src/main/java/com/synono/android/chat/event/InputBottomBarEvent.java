package com.synono.android.chat.event;

/**
 * 聊天输入栏的事件
 */
public class InputBottomBarEvent {
	public int eventAction;
	public Object tag;

	public InputBottomBarEvent(int action, Object tag) {
		eventAction = action;
		this.tag = tag;
	}
}
