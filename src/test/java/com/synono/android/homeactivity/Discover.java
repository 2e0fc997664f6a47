package com.synono.android.homeactivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.move.R;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/** What the discover tests share: a seed user logged in as the login screen stores it, and waiting for the screens' threads. */
public final class Discover {

	public static void login(String phone, String password) throws Exception {
		String token = new JSONObject(NetUtil.loginByPost(phone, password)).getString("token");
		JSONObject info = new JSONObject(NetUtil.logintoByPost(token));
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
				.putString("token", token).putString("session_id", info.getString("session_id"))
				.putString("id", info.getString("id")).putString("username", info.getString("username"))
				.putString("image", info.getString("avatar")).putString("background", info.getString("background"))
				.putString("sign", info.getString("sign")).commit();
	}

	/** the chat screen the intent opens, with text sent in it: the last line it shows then */
	public static String say(Intent chat, String text) {
		AVChatActivity screen = Robolectric.buildActivity(AVChatActivity.class, chat).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) screen.findViewById(R.id.chat_input)).setText(text);
		screen.findViewById(R.id.chat_send).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView lines = (ListView) screen.findViewById(R.id.chat_messages);
		return String.valueOf(lines.getItemAtPosition(lines.getCount() - 1));
	}

	/** runs the main looper (its clock too) until the condition holds, for up to 10 s */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		assertTrue("timed out", condition.call());
	}
}
