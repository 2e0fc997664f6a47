package com.synono.android.chat.event;

/**
 * An action of the chat input bar, posted on EventBus; tag tells which conversation it is for.
 */
public class InputBottomBarEvent {
	public int eventAction;
	public Object tag;

	public InputBottomBarEvent(int action, Object tag) {
		eventAction = action;
		this.tag = tag;
	}
}
