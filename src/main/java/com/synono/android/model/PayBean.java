/*
 * Payment response: an int status and charge_obj typed as Object, which callers must cast or
 * convert before use.
 */
package com.synono.android.model;

public class PayBean {
	private int status;
	private Object charge_obj;

	public int getStatus() {
		return status;
	}

	public Object getCharge_obj() {
		return charge_obj;
	}
}
