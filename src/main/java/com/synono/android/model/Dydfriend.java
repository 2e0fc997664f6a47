/*
 * Holds one feed post: its id, creation date and comment text, lists of user_stars, user_comments
 * and photos, and one user_detail. Every field is filled only through a setter and has no default,
 * so any field never set reads back as null.
 */
package com.synono.android.model;

import java.util.List;

public class Dydfriend {
    /**
     * The three type codes are the strings "1", "2" and "3", so any type value must be compared
     * with equals rather than ==. No field in this class stores such a type.
     */
    public static final String TYPE_URL="1";//图片加链接
    public static final String TYPE_IMG="2";//纯图片
    public static final String TYPE_VIDEO="3";//视频

    private String id;
    private String date_created;
    private String comment;
    private List<user_stars> user_stars;
    private List<user_comments>user_comments;
    /**
     * Unlike the other fields, photos is public, so it can be read or replaced directly as well as
     * through getPhotos and setPhotos.
     */
    public List<dydphotos> photos;
    private user_detail user_detail;


    public List<user_stars> getUser_stars() {
        return user_stars;
    }

    public void setUser_stars(List<user_stars> user_stars) {
        this.user_stars = user_stars;
    }



    public void setUser_comments(List<user_comments> user_comments) {
        this.user_comments = user_comments;
    }

    public List<user_comments> getUser_comments() {
        return user_comments;
    }

    public String getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public String getDate_created() {
        return date_created;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDate_created(String date_created) {
        this.date_created = date_created;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPhotos(List<dydphotos> photos) {
        this.photos = photos;
    }

    public List<dydphotos> getPhotos() {
        return photos;
    }

    public void setUser_detail(user_detail user_detail) {
        this.user_detail = user_detail;
    }

    public user_detail getUser_detail() {
        return user_detail;
    }
}
