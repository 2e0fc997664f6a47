package com.synono.android.chat.activity;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * 聊天相关页面的基类
 */
public class AVBaseActivity extends FragmentActivity {

	/** true when there is no error; otherwise the error is shown. */
	protected boolean filterException(Exception e) {
		if (e != null) {
			e.printStackTrace();
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
}
