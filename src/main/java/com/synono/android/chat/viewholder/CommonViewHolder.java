package com.synono.android.chat.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A RecyclerView holder that inflates its own layout into the parent.
 */
public abstract class CommonViewHolder extends RecyclerView.ViewHolder {

	public CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
		super(LayoutInflater.from(context).inflate(layoutId, parent, false));
	}

	public abstract void bindData(Object o);
}
