/*
 * Maps integer codes to the two conversation kinds, using getValue to go one way and fromInt to go
 * back.
 */
package com.synono.android.chat.model;

public enum ConversationType {
    Single(0), Group(1);
    int value;

    public static final String TYPE_KEY = "type";
    public static final String ATTR_TYPE_KEY = "attr.type";

    ConversationType(int value) {
        this.value = value;
    }

    /**
     * Codes 0 and 1 index values() directly, so declaration order must match the codes; any code
     * of 2 or more, such as 5, yields Group, and a negative code makes the array index throw.
     */
    public static ConversationType fromInt(int value) {
        if (value < 2) {
            return ConversationType.values()[value];
        } else {
            return Group;
        }
    }

    public int getValue() {
        return value;
    }
}
