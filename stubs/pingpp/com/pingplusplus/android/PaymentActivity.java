// Stand-in for the Ping++ payment screen. No payment channel exists here, so every charge comes
// back unpaid (pay_result "fail"). Only test code, from this package, may set payResult.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
	static String payResult = "fail";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = new Intent();
		data.putExtra("pay_result", payResult);
		data.putExtra("error_msg", "fail".equals(payResult) ? "no payment channel" : "");
		setResult(RESULT_OK, data);
		finish();
	}
}
