package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.LoginSupport.waitFor;

import android.content.Intent;
import android.widget.TextView;

import com.synono.android.MyUserInfo;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.framework.utils.StreamTools;
import com.synono.android.move.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** What the contacts screens' tests share: a user on a phone of their own, and a user's page. */
class ContactsSupport {

	/** logs in and keeps what the login screen keeps, on a phone with no chats yet; gives the login's answer */
	static JSONObject signIn(String username, String password) throws Exception {
		JSONObject login = new JSONObject(NetUtil.loginByPost(username, password));
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().clear()
				.putString("token", login.getString("token")).putString("session_id", login.getString("session_id"))
				.putString("id", login.getString("id")).putString("username", username).commit();
		MyUserInfo.realm.deleteAll();
		return login;
	}

	/** a new user (password pw1234); gives the phone number, which is also the name */
	static String newUser() throws Exception {
		String phone = LoginSupport.newPhone();
		LoginSupport.register(phone, "pw1234");
		return phone;
	}

	/** the friend requests the server holds for the token's user */
	static JSONArray received(String token) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/1.0/friend/requests-rcv/").openConnection();
		c.setRequestProperty("Authorization", "Token " + token);
		try (InputStream in = c.getInputStream()) {
			return new JSONObject(new String(StreamTools.ReadInputStream(in), "UTF-8")).getJSONArray("results");
		}
	}

	/** the user's page once it has loaded */
	static DYDPersonalhomepage page(String userId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DYDPersonalhomepage.class).putExtra("user_id", userId);
		DYDPersonalhomepage page = Robolectric.buildActivity(DYDPersonalhomepage.class, intent).setup().get();
		waitFor(() -> label(page).length() > 0);
		return page;
	}

	static String label(DYDPersonalhomepage page) {
		return ((TextView) page.findViewById(R.id.btn_yes)).getText().toString();
	}
}
