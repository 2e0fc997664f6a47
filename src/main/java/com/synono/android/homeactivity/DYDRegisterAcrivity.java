package com.synono.android.homeactivity;

import android.os.Bundle;

import com.synono.android.framework.utils.NetUtil;

/** 找回密码: a new password for the phone the login screen hands over, with a code sent to it. */
public class DYDRegisterAcrivity extends DYDSmsPasswordActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		textview.setText("找回密码");
		done = "密码已重置,请登录";
		phone.setText(getIntent().getStringExtra("phone"));
	}

	@Override
	String sendCode(String phone) {
		return NetUtil.forgets(phone);
	}

	@Override
	String submit(String phone, String code, String password) {
		return NetUtil.Nonlandingreset(phone, code, password);
	}
}
