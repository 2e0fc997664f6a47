/*
 * Holds the same id, created, state, accepted, rejected and viewed strings as NewdongyouUser, plus
 * a message, one user_detail and one invitesport_detail. No logic runs beyond storing and
 * returning each value.
 */
package com.synono.android.model;

public class NewoffersUser {
    private String id;
    private String created;
    private String state;

    /**
     * As in NewdongyouUser, accepted, rejected and state are stored separately and are not kept
     * consistent here.
     */
    private String accepted;
    private String rejected;
    private String viewed;
    private String message;
    private user_detail user_detail;
    /**
     * Links this entry to the conversation id, tags, id and venue name held in invitesport_detail.
     * getInvitesport_detail returns null until this field is set.
     */
    private invitesport_detail invitesport_detail;

    public void setId(String id) {
        this.id = id;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setAccepted(String accepted) {
        this.accepted = accepted;
    }

    public void setRejected(String rejected) {
        this.rejected = rejected;
    }

    public void setViewed(String viewed) {
        this.viewed = viewed;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUser_detail(user_detail user_detail) {
        this.user_detail = user_detail;
    }

    public void setInvitesport_detail(invitesport_detail invitesport_detail) {
        this.invitesport_detail = invitesport_detail;
    }

    public String getId() {
        return id;
    }

    public String getCreated() {
        return created;
    }

    public String getAccepted() {
        return accepted;
    }

    public String getState() {
        return state;
    }

    public String getRejected() {
        return rejected;
    }

    public String getViewed() {
        return viewed;
    }

    public String getMessage() {
        return message;
    }

    public user_detail getUser_detail() {
        return user_detail;
    }

    public invitesport_detail getInvitesport_detail() {
        return invitesport_detail;
    }
}
