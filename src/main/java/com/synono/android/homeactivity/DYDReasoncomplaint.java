/*
 * Collects a free-text reason for the complaint type passed in the "name" extra and submits both
 * with the stored token. A submit sends the request on a worker thread, reads "status" from the
 * reply and reports back on the UI thread. The back area closes at once.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.synono.android.framework.utils.NetUtil;
import com.synono.android.move.R;

import org.json.JSONObject;

/**
 * The second complaint step: the reason for the type DYDComplaintActivity passes in "name", sent
 * through complaint.
 */
public class DYDReasoncomplaint extends Activity implements View.OnClickListener {
	private EditText reason;
	private String name;
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dydreasoncomplaint);
		name = getIntent().getStringExtra("name");
		token = getSharedPreferences("userinfo", MODE_PRIVATE).getString("token", "");
		LinearLayout vs_lift = (LinearLayout) findViewById(R.id.vs_lift);
		vs_lift.setOnClickListener(this);
		((TextView) findViewById(R.id.textview)).setText("投诉原因");
		TextView chaungjian = (TextView) findViewById(R.id.chaungjian);
		chaungjian.setText("提交");
		chaungjian.setOnClickListener(this);
		reason = (EditText) findViewById(R.id.feedback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.vs_lift:
				finish();
				break;
			case R.id.chaungjian:
				final String content = reason.getText().toString();
				new Thread() {
					public void run() {
						String result = NetUtil.complaint(name, content, "Token " + token);
						boolean ok;
						// Only a reply whose "status" is the string "0" counts as sent. An
						// unparsable reply, a missing field or any other value counts as a
						// failure.
						try {
							ok = new JSONObject(result).getString("status").equals("0");
						} catch (Exception e) {
							ok = false;
						}
						// The Runnable can capture only final locals, and ok is assigned in two
						// branches, so it is copied into a final variable here.
						final boolean sent = ok;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(DYDReasoncomplaint.this, sent ? "投诉成功" : "投诉失败", Toast.LENGTH_SHORT).show();
								// On failure the screen stays open so the reason can be submitted
								// again. Each tap starts a new request, even while an earlier one
								// is still pending.
								if (sent) {
									finish();
								}
							}
						});
					}
				}.start();
				break;
		}
	}
}
