package com.synono.android.view;

/**
 * 报名的接口
 */

public interface SignUp {

    /**
     * 得到报名数据
     * @param phone
     * @param id
     */
    void signup(String phone, int id);

    /**
     * 得到图片数据
     * @param name
     * @param str
     */
    void add(String name, String str);

    /**
     * 报名成功数据
     * @param id
     */
    void start_share(int id);
}
