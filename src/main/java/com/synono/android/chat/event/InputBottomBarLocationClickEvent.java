/*
 * Adds coordinates, kept as strings, to the action and tag that go to the superclass constructor.
 */
package com.synono.android.chat.event;

public class InputBottomBarLocationClickEvent extends InputBottomBarEvent {
    private String pid;

    public String latitude;
    public String longitude;

    /**
     * Takes longitude before latitude, the reverse of the field order, so callers must pass them
     * in that order.
     */
    public InputBottomBarLocationClickEvent(int action, Object tag, String longitude, String latitude) {
        super(action, tag);
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
