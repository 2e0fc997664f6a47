/*
 * Holds a conversation id, tag, tagc, id and venue name as Strings. Each getter returns exactly
 * what its setter stored, or null if it was never set.
 */
package com.synono.android.model;

public class invitesport_detail {
    private String conversation_id;
    /**
     * tag and tagc are separate fields, and this class never relates them or checks one against
     * the other.
     */
    private String tag;
    private String id;
    private String tagc;
    private String venue_name;

    public String getConversation_id() {
        return conversation_id;
    }

    public String getTag() {
        return tag;
    }

    public String getId() {
        return id;
    }

    public String getTagc() {
        return tagc;
    }

    public String getVenue_name() {
        return venue_name;
    }

    public void setConversation_id(String conversation_id) {
        this.conversation_id = conversation_id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTagc(String tagc) {
        this.tagc = tagc;
    }

    public void setVenue_name(String venue_name) {
        this.venue_name = venue_name;
    }
}
