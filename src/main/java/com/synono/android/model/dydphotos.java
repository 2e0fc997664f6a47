package com.synono.android.model;

/** A photo of a friend post: the same {url} item as photos. */
public class dydphotos extends photos {
}
