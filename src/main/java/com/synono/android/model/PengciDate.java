/*
 * Holds a title, time and url as public, unchecked strings.
 */
package com.synono.android.model;

public class PengciDate {

    public String title;
    public String time;
    public String url;
}
