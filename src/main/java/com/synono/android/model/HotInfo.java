/*
 * Mirrors a response made of a status, a message and a list of events. Each HotBean event embeds
 * one Sponsor, and both nested types are Serializable, so a whole event can be serialized.
 */
package com.synono.android.model;

import java.io.Serializable;
import java.util.List;

public class HotInfo {

    /**
     * status : 0
     * message :
     * events : [{"id":..,"title":..,"photo":..,"start_time":..,"count":..,"introduction":..,"sponsor":{"id":..,"username":..,"avatar":..}}]
     */

    public int status;
    public String message;
    public List<HotBean> events;

    /**
     * Every field is public and read or written directly; there are no accessors and no checks.
     */
    public static class HotBean implements Serializable{
        /**
         * id, title, photo, start_time, count, introduction, sponsor, share_url
         */

        public int id;
        public String title;
        public String photo;
        public String start_time;
        public int count;
        public String introduction;
        public Sponsor sponsor;
        public String share_url;
    }

    public static class Sponsor implements Serializable{
        /**
         * id, username, avatar
         */

        public int id;
        public String username;
        public String avatar;
    }
}
