/*
 * Carries a status code, a message and a conversation id as public fields.
 */
package com.synono.android.model;

public class HotDetailInfo {

    /**
     * status : 0
     * message :
     * conv_id : fb688bda2a1842f9e235
     */

    public int status;
    public String message;
    public String conv_id;

}
