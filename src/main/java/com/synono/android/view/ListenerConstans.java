/*
 * Holds one static ViewPagerListener slot shared process-wide; it starts as null.
 */
package com.synono.android.view;

public class ListenerConstans {
    public static ViewPagerListener mQunZuPager;
}
