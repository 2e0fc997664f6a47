// Stand-in for LeanCloud's PushService: there is no push server, so no notification ever arrives
// and the calls have nothing to do.
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

public class PushService {
	public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
	}

	public static void subscribe(Context context, String channel, Class<? extends Activity> cls) {
	}
}
