/*
 * Common root for the bean types, keeping Object's default toString.
 */
package com.synono.android.framework.beans;

public class BaseBean{
	@Override
	public String toString() {
		return super.toString();
	}

}
