package com.synono.android.homeactivity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.synono.android.move.R;

import org.json.JSONObject;

/**
 * The form that registration, the forgotten password and the password change share: a phone, a
 * code the server sends to it, and a password. The server answers status "0" or a message.
 */
public abstract class DYDSmsPasswordActivity extends Activity implements View.OnClickListener {

	EditText phone, code, password;
	TextView textview;
	/** the toast after the password was accepted */
	String done;

	/** asks the server for a code */
	abstract String sendCode(String phone);

	/** hands the code and the password to the server */
	abstract String submit(String phone, String code, String password);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyd_sms_password);
		textview = (TextView) findViewById(R.id.textview);
		phone = (EditText) findViewById(R.id.sms_phone);
		code = (EditText) findViewById(R.id.sms_code);
		password = (EditText) findViewById(R.id.sms_password);
		findViewById(R.id.vs_lift).setOnClickListener(this);
		findViewById(R.id.sms_send).setOnClickListener(this);
		findViewById(R.id.sms_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.vs_lift) {
			finish();
			return;
		}
		final boolean send = v.getId() == R.id.sms_send;
		final String p = phone.getText().toString();
		final String c = code.getText().toString();
		final String w = password.getText().toString();
		if (phone.getVisibility() == View.VISIBLE && TextUtils.isEmpty(p)) {
			Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!send && (TextUtils.isEmpty(c) || TextUtils.isEmpty(w))) {
			Toast.makeText(this, "验证码和密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		new Thread() {
			public void run() {
				String result = send ? sendCode(p) : submit(p, c, w);
				String status = "", message = "网络连接失败";
				try {
					JSONObject json = new JSONObject(result);
					status = json.getString("status");
					message = json.optString("message");
				} catch (Exception e) {
					e.printStackTrace();
				}
				final boolean ok = status.equals("0");
				final String text = ok && !send ? done : message;
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(DYDSmsPasswordActivity.this, text, Toast.LENGTH_SHORT).show();
						if (ok && !send) {
							finish();
						}
					}
				});
			}
		}.start();
	}
}
