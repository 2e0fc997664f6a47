package com.synono.android.chat.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * RecyclerView 的通用 ViewHolder
 */
public abstract class CommonViewHolder<T> extends RecyclerView.ViewHolder {

	public CommonViewHolder(Context context, ViewGroup root, int layoutRes) {
		super(LayoutInflater.from(context).inflate(layoutRes, root, false));
	}

	public abstract void bindData(T t);
}
