/*
 * Callback that receives an int position through nearbycount.
 */
package com.synono.android.view;

public interface NearbyViewcount {
    void nearbycount(int position);
}
