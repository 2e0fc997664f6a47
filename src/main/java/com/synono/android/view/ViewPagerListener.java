/*
 * Callback that receives a position through setCurrentItem.
 */
package com.synono.android.view;

/**
 * 记录轮播图框，点击的位置
 */
public interface ViewPagerListener {
    void setCurrentItem(int position);
}
