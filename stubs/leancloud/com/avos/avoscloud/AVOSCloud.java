// Stand-in for LeanCloud's AVOSCloud SDK entry point (the real service can't be had).
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
	static Context applicationContext;

	public static void initialize(Context context, String applicationId, String clientKey) {
		applicationContext = context.getApplicationContext();
	}
}
