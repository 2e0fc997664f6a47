// Stand-in for ShareSDK's per-platform account store: the signed-in user's id and access token.
package cn.sharesdk.framework;

public class PlatformDb {
	String userId;
	String token;

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}
}
