/*
 * Holds an id, title, intro_name, photo and intro, plus a list of members in which each member
 * carries only an avatar URL string.
 */
package com.synono.android.model;

import java.util.List;

public class registration_detailsuser {

    /**
     * id : 0
     * title :
     * intro_name :
     * photo :
     * intro :
     * members : [{"avatar_url":""}]
     */

    private int id;
    private String title;
    private String intro_name;
    private String photo;
    private String intro;
    /**
     * getMembers returns this list itself, or null before setMembers runs, so callers should check
     * it before iterating.
     */
    private List<MembersBean> members;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIntro_name(String intro_name) {
        this.intro_name = intro_name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setMembers(List<MembersBean> members) {
        this.members = members;
    }

    /**
     * Returns 0 when setId was never called, since id is a primitive int.
     */
    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro_name() {
        return intro_name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getIntro() {
        return intro;
    }

    public List<MembersBean> getMembers() {
        return members;
    }

    /**
     * MembersBean is static, so it can be created without a registration_detailsuser instance.
     */
    public static class MembersBean {

        private String avatar_url;

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getAvatar_url() {
            return avatar_url;
        }
    }
}
