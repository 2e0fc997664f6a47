/*
 * Keeps a row's view and, when constructed, runs initValue and then initView before any subclass
 * field initializers run.
 */
package com.synono.android.framework.common.adapter;

import android.view.View;

public abstract class BaseViewHolder {
	
	public View convertView;
	
	public BaseViewHolder(View convertView) {
		this.convertView = convertView;
		initValue();
		initView();
	}

	public abstract void initValue();
	
	public abstract void initView();

}
