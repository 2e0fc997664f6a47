/*
 * Holds a user's profile as Strings: status, the is_social flag and social_source, gender,
 * username, avatar, hobby, id, background, intro, sign, city, category, conv_id, friends and
 * session_id. Each value is stored and returned unchanged through its setter and getter, with null
 * for anything unset.
 */
package com.synono.android.model;

public class Personalhomepages {

    private String status;
    private String is_social;
    private String social_source;
    private String gender;
    private String username;
    private String avatar;
    private String hobby;
    private String id;
    private String background;
    private String intro;
    private String sign;
    private String city;
    /**
     * conv_id and session_id are separate values, and storing one does not set the other.
     */
    private String conv_id;
    /**
     * friends is a single String, not a list, so any count or list of ids it holds must be parsed
     * by callers.
     */
    private String friends;
    private String session_id;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * getCategory and setCategory appear before the category field is declared. Java allows this
     * because fields are visible throughout the class body.
     */
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Although it is declared among the methods, category is an ordinary private instance field
     * and stays null until setCategory runs.
     */
    private String category;
    public void setStatus(String status) {
        this.status = status;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setConv_id(String conv_id) {
        this.conv_id = conv_id;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setFriends(String friends) {
        this.friends = friends;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_social(String is_social) {
        this.is_social = is_social;
    }

    public void setSocial_source(String social_source) {
        this.social_source = social_source;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getStatus() {
        return status;
    }

    public String getUsername() {
        return username;
    }

    public String getConv_id() {
        return conv_id;
    }

    public String getSign() {
        return sign;
    }

    public String getIntro() {
        return intro;
    }

    public String getBackground() {
        return background;
    }

    public String getFriends() {
        return friends;
    }

    public String getId() {
        return id;
    }

    public String getIs_social() {
        return is_social;
    }

    public String getSocial_source() {
        return social_source;
    }

    public String getGender() {
        return gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getHobby() {
        return hobby;
    }

    /**
     * session_id is read and written like the other fields; this class neither creates nor
     * validates it.
     */
    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
}
