/*
 * Lets the user edit a consignee name, phone and address kept in the private "userinfo"
 * preferences. onCreate fills the three fields from the stored values, or with empty text when a
 * key is missing. The save button writes all three back and closes. The back image closes without
 * saving.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.synono.android.move.R;

/**
 * 收货地址: edits the consignee, phone and address the order screens read from "userinfo".
 */
public class AddressActivity extends Activity implements View.OnClickListener {
	private EditText et_consignee, et_consigneephone, et_address;
	private SharedPreferences pref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		pref = getSharedPreferences("userinfo", MODE_PRIVATE);
		et_consignee = (EditText) findViewById(R.id.et_consignee);
		et_consigneephone = (EditText) findViewById(R.id.et_consigneephone);
		et_address = (EditText) findViewById(R.id.et_address);
		et_consignee.setText(pref.getString("consignee", ""));
		et_consigneephone.setText(pref.getString("consigneephone", ""));
		et_address.setText(pref.getString("address", ""));
		findViewById(R.id.tv_save).setOnClickListener(this);
		findViewById(R.id.image_lift).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_save:
				// All three keys are overwritten together, including any left empty. commit writes
				// synchronously, so the values are stored before finish runs.
				pref.edit().putString("consignee", et_consignee.getText().toString())
						.putString("consigneephone", et_consigneephone.getText().toString())
						.putString("address", et_address.getText().toString()).commit();
				finish();
				break;
			case R.id.image_lift:
				finish();
				break;
		}
	}
}
