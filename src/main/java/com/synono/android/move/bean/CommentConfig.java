package com.synono.android.move.bean;

/**
 * What a tapped row hands back to its screen: the row's position in the list, which picture a
 * crop is for ("1" background, "2" avatar) and a phone number.
 */
public class CommentConfig {
	public int circlePosition;
	public String clickbackground;
	public String ipone;
}
