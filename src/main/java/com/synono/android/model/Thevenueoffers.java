/*
 * Holds one offer record: id, tagname, is_official, member_count, created, joined, wel_message,
 * gender, people_num, duration, state and conversation_id, all as Strings, plus its creater and a
 * participators list. Plain getters and setters store and return each value with no checks, so
 * unset fields read as null.
 */
package com.synono.android.model;

import java.util.List;

public class Thevenueoffers {
    /**
     * Unlike Invites, this class uses id rather than pid and created rather than created_time, so
     * code mapping between the two must rename those fields.
     */
    private String id;
    private String tagname;
    /**
     * is_official and joined are Strings, not booleans, so callers compare their text rather than
     * testing a flag.
     */
    private String is_official;
    private String member_count;
    private String created;
    private String joined;
    private String wel_message;
    private String gender;
    private String people_num;
    private String duration;
    private String state;
    private String conversation_id;
    private creater creater;
    /**
     * getParticipators returns the stored list itself, so edits to it change this object. It is
     * null until setParticipators is called.
     */
    private List<participators> participators;

    public List<participators> getParticipators() {
        return participators;
    }

    public void setParticipators(List<participators> participators) {
        this.participators = participators;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public String getPeople_num() {
        return people_num;
    }

    public void setPeople_num(String people_num) {
        this.people_num = people_num;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getWel_message() {
        return wel_message;
    }

    public void setWel_message(String wel_message) {
        this.wel_message = wel_message;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getJoined() {
        return joined;
    }

    public void setJoined(String joined) {
        this.joined = joined;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_official() {
        return is_official;
    }

    public void setIs_official(String is_official) {
        this.is_official = is_official;
    }

    public creater getCreater() {
        return creater;
    }

    public void setCreater(creater creater) {
        this.creater = creater;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getConversation_id() {
        return conversation_id;
    }

    public void setConversation_id(String conversation_id) {
        this.conversation_id = conversation_id;
    }

    public String getMember_count() {
        return member_count;
    }

    public void setMember_count(String member_count) {
        this.member_count = member_count;
    }
}
