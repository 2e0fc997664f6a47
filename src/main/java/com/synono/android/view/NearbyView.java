/*
 * Callback that receives an int position through loactioncount.
 */
package com.synono.android.view;

public interface NearbyView {
    void loactioncount(int position);
}
