// Stand-in for Google Play services' Api (app indexing can't be had).
package com.google.android.gms.common.api;

public class Api {
}
