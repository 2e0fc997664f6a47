/*
 * Shows a fixed privacy page titled 隐私 with the header's right-hand button hidden. The back image
 * is the only click target and closes the screen.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synono.android.move.R;

/**
 * Static privacy page with a back button.
 */
public class DYDPrivacyActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dydprivacy);
		((TextView) findViewById(R.id.textview)).setText("隐私");
		findViewById(R.id.chaungjian).setVisibility(View.GONE);
		findViewById(R.id.image_lift).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
