/*
 * Changes the logged-in user's password through the SMS-code flow of DYDSmsPasswordActivity. It
 * hides the phone field and uses the stored token for both requests, so sendCode and submit ignore
 * their phone argument.
 */
package com.synono.android.homeactivity;

import android.os.Bundle;
import android.view.View;

import com.synono.android.framework.utils.NetUtil;

/** 修改密码 of the logged-in user: the code goes to the account's phone. */
public class DYDModifypwActivity extends DYDSmsPasswordActivity {

	String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		textview.setText("修改密码");
		done = "密码修改成功";
		phone.setVisibility(View.GONE);
		token = getSharedPreferences("userinfo", MODE_PRIVATE).getString("token", "");
	}

	@Override
	String sendCode(String phone) {
		return NetUtil.forget(token);
	}

	@Override
	String submit(String phone, String code, String password) {
		return NetUtil.Loginreset(token, code, password);
	}
}
