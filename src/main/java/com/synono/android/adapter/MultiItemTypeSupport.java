/*
 * Lets an adapter choose a row layout and view type per position and item.
 */
package com.synono.android.adapter;

/**
 * @Description: 定义多种布局。
 */
public interface MultiItemTypeSupport<T> {

    int getLayoutId(int position, T t);

    int getViewTypeCount();

    int getItemViewType(int position, T t);
}
