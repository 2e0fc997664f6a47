package com.synono.android.chat.utils;

/**
 * 聊天常量
 */
public class Constants {
	/**
	 * Intent extra key that AVChatActivity reads for the conversation id.
	 */
	public static final String CONVERSATION_ID = "conversation_id";
}
