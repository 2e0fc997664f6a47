package com.synono.android.homeactivity;

import android.os.Bundle;

import com.synono.android.framework.utils.NetUtil;

/** 注册: a new account for a phone, with the code sent to it and a password. */
public class DYDSetPasswordActivity extends DYDSmsPasswordActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		textview.setText("注册");
		done = "注册成功,请登录";
	}

	@Override
	String sendCode(String phone) {
		return NetUtil.register(phone);
	}

	@Override
	String submit(String phone, String code, String password) {
		return NetUtil.Registrationcompleted(phone, code, password);
	}
}
