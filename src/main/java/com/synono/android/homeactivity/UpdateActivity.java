package com.synono.android.homeactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synono.android.MyUserInfo;
import com.synono.android.move.R;

/**
 * The result of the settings screen's update check (MyUserInfo.updatas): the new version's notes
 * and download link, or that this version is the latest.
 */
public class UpdateActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dydupdate);
		((TextView) findViewById(R.id.textview)).setText("检查更新");
		findViewById(R.id.chaungjian).setVisibility(View.GONE);
		findViewById(R.id.image_lift).setOnClickListener(this);
		MyUserInfo.Updatas u = MyUserInfo.updatas;
		if ("1".equals(u.getUpdate())) {
			((TextView) findViewById(R.id.update_content)).setText(u.getUpdate_content());
			((TextView) findViewById(R.id.update_url)).setText(u.getUpdate_url());
		} else {
			((TextView) findViewById(R.id.update_content)).setText("已是最新版本");
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
