/*
 * Edits the user's signature, prefilled from the "sign" key in "userinfo". The save button stores
 * the text locally at once, sends it to the server on a background thread and closes. The back
 * image only closes.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.synono.android.framework.utils.NetUtil;
import com.synono.android.move.R;

/**
 * Edits the signature shown on the profile: saved locally, sent to the server, then closed.
 */
public class DYDOthersettingspageActivity extends Activity implements View.OnClickListener {

	private EditText sign_edit;
	SharedPreferences mysp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dydothersettings);
		mysp = getSharedPreferences("userinfo", MODE_PRIVATE);
		((TextView) findViewById(R.id.textview)).setText("个性签名");
		TextView chaungjian = (TextView) findViewById(R.id.chaungjian);
		chaungjian.setText("保存");
		chaungjian.setOnClickListener(this);
		findViewById(R.id.image_lift).setOnClickListener(this);
		sign_edit = (EditText) findViewById(R.id.sign_edit);
		sign_edit.setText(mysp.getString("sign", ""));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.chaungjian) {
			final String sign = sign_edit.getText().toString();
			final String token = mysp.getString("token", "");
			// The local copy is written before the upload starts and stays whatever the upload
			// does, since the thread ignores the server's reply.
			mysp.edit().putString("sign", sign).commit();
			new Thread() {
				public void run() {
					NetUtil.sign(sign, token);
				}
			}.start();
		}
		// finish runs for either button, so the screen closes without waiting for the upload to
		// end.
		finish();
	}
}
