package com.synono.android.sharesdk.onekeyshare;

/**
 * Held as a field by the friends-circle and stand screens, which share through ShareSDK's
 * platforms directly; nothing is called on it.
 */
public class OnekeyShare {
}
