package com.pingplusplus.android;

/** Test code only: makes the Ping++ stand-in answer paid (or unpaid again). */
public class PaidSwitch {
	public static void answerPaid(boolean paid) {
		PaymentActivity.payResult = paid ? "success" : "fail";
	}
}
