// Stand-in for the Ping++ payment SDK (com.pingplusplus.android.Pingpp): opens the stand-in
// PaymentActivity with the charge; its answer comes back to onActivityResult.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {
	public static final int REQUEST_CODE_PAYMENT = 1001;

	public static void createPayment(Activity activity, String charge) {
		Intent intent = new Intent(activity, PaymentActivity.class);
		intent.putExtra("charge", charge);
		activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
	}
}
