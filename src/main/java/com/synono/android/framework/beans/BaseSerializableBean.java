/*
 * Serializable base bean with a fixed serialVersionUID and no fields.
 */
package com.synono.android.framework.beans;

import java.io.Serializable;

public class BaseSerializableBean extends BaseBean implements Serializable{
	private static final long serialVersionUID = 1L;

}
