/*
 * Describes one invite: tag name, location, member count, times, welcome message, gender, people
 * number and duration, plus the creater, participators, photos and track data. Every value,
 * including coordinates and counts, is kept as a String and handed back unchanged. Callers must
 * parse numbers themselves and get null for any field never set.
 */
package com.synono.android.model;

import java.util.List;

/**
 * 发起约伴
 */

public class Invites {
    private String pid;
    private String is_official;
    private String tagname;
    /**
     * Longitude and latitude are Strings here, unlike the doubles in Info. Converting between the
     * two needs Double.parseDouble, which fails on null or non-numeric text.
     */
    private String longitude;
    private String latitude;
    /**
     * member_count and people_num are separate strings and nothing here compares them, so checking
     * whether an invite is full is left to callers.
     */
    private String member_count;
    private String created_time;
    private String locale;
    private String joined;
    private String wel_message;
    private String gender;
    private String people_num;
    private String duration;
    /**
     * distance, creater and track_location are single nested objects, while participators and
     * photos are lists. The getters return the stored references, so changes made through them
     * alter this Invites.
     */
    private distance distance;
    private creater creater;
    private List<participators> participators;
    private List<photos> photos;
    /**
     * start_time and created_time are plain strings, and no format is checked here.
     */
    private String start_time;
    /**
     * track_points is kept as one string, separate from the track_location object.
     */
    private String track_points;
    private track_location track_location;


    public track_location getTrack_location() {
        return track_location;
    }

    public void setTrack_location(track_location track_location) {
        this.track_location = track_location;
    }

    public String getTrack_points() {
        return track_points;
    }

    public void setTrack_points(String track_points) {
        this.track_points = track_points;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * Returns null, not an empty list, if setParticipators was never called.
     */
    public List<participators> getParticipators() {
        return participators;
    }

    public void setParticipators(List<participators> participators) {
        this.participators = participators;
    }

    public void setCreater(creater creater) {
        this.creater = creater;
    }

    public void setDistance(distance distance) {
        this.distance = distance;
    }

    public creater getCreater() {
        return creater;
    }

    public distance getDistance() {
        return distance;
    }

    public List<photos> getPhotos() {
        return photos;
    }

    public void setPhotos(List<photos> photos) {
        this.photos = photos;
    }

    public void setWel_message(String wel_message) {
        this.wel_message = wel_message;
    }

    public void setPeople_num(String people_num) {
        this.people_num = people_num;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getWel_message() {
        return wel_message;
    }

    public String getPeople_num() {
        return people_num;
    }

    public String getGender() {
        return gender;
    }

    public String getDuration() {
        return duration;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setIs_official(String is_official) {
        this.is_official = is_official;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setMember_count(String member_count) {
        this.member_count = member_count;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setJoined(String joined) {
        this.joined = joined;
    }

    public String getPid() {
        return pid;
    }

    public String getIs_official() {
        return is_official;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTagname() {
        return tagname;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getMember_count() {
        return member_count;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getLocale() {
        return locale;
    }

    public String getJoined() {
        return joined;
    }
}
