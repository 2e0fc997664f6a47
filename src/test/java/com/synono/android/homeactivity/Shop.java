package com.synono.android.homeactivity;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.synono.android.MyUserInfo;
import com.synono.android.chatDB.ShopCat;
import com.synono.android.framework.utils.NetUtil;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the shop tests share: a logged-in user, cart rows, waiting for the screens' threads, list rows. */
class Shop {

	/** logs in through the backend and keeps the token where the login screen does */
	static void login() throws Exception {
		String token = new JSONObject(NetUtil.loginByPost("xiaoming", "move123")).getString("token");
		prefs().edit().putString("token", token).commit();
	}

	static android.content.SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
	}

	/** a cart row as ShopInfoActivity writes it (seed goods: 1 at 9900 fen, 2 at 4900 fen) */
	static void cart(int id, int amount, int number, boolean checked) {
		MyUserInfo.realm.beginTransaction();
		ShopCat row = MyUserInfo.realm.createObject(ShopCat.class);
		row.setId(id);
		row.setName("goods " + id);
		row.setAmount(amount);
		row.setOriginal_amount(amount);
		row.setNumber(number);
		row.setChecked(checked);
		MyUserInfo.realm.commitTransaction();
	}

	static void waitUntil(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(done.call());
	}

	/** the i-th shown row of a list, after laying it out */
	static View row(ViewGroup list, int i) {
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1920);
		return list.getChildAt(i);
	}
}
