/*
 * Holds an id, a creation time, accepted, rejected, state and viewed values, all as Strings, plus
 * one user_detail object. Each getter returns exactly what its setter stored, or null if it was
 * never set.
 */
package com.synono.android.model;

public class NewdongyouUser {
    private String id;
    private String created;
    /**
     * accepted, rejected and state are independent fields, and nothing here keeps them consistent
     * with one another, so callers decide which one applies.
     */
    private String accepted;
    private String rejected;
    private String state;
    private String viewed;
    private user_detail user_detail;

    public user_detail getUser_detail() {
        return user_detail;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setAccepted(String accepted) {
        this.accepted = accepted;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setRejected(String rejected) {
        this.rejected = rejected;
    }

    public void setViewed(String viewed) {
        this.viewed = viewed;
    }

    public void setUser_detail(user_detail user_detail) {
        this.user_detail = user_detail;
    }
}
