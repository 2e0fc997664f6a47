package com.synono.android.utils;

/**
 * A banner page showing the picture at a URL, as NetworkImageHolder.
 */
public class NetworkImageHolderView extends NetworkImageHolder {
}
