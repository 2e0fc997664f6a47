// Stand-in for LeanCloud's AVIMLocationMessage.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

public class AVIMLocationMessage extends AVIMTypedMessage {
	private AVGeoPoint location;

	public AVGeoPoint getLocation() {
		return location;
	}

	public void setLocation(AVGeoPoint location) {
		this.location = location;
	}
}
