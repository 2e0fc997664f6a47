package com.synono.android.view;

/**
 * The player of a star's work in the album list; the list only makes one.
 */
public class Player {
}
