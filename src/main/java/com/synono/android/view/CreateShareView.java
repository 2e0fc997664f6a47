package com.synono.android.view;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synono.android.move.bean.CommentConfig;

/**
 * Callbacks from the share creation and preview screens. Each one passes a CommentConfig, and some
 * also pass the views the implementer should update. roadmapcomehere is comehere with an extra uid
 * argument. The three supp_ sorting callbacks share one signature, so the method called tells
 * which sort was chosen.
 */
public interface CreateShareView {
    /**
     * 预览界面，点击统计的接口返回的参数
     * @param commentConfig
     * @param leixing
     */
    void comehere(CommentConfig commentConfig, String leixing);

    /**
     * 预览界面，点击统计的接口返回参数
     * @param commentConfig
     * @param leixing
     * @param uid
     */
    void roadmapcomehere(CommentConfig commentConfig, String leixing, String uid);

    /**
     * 点击创建帖子时，返回的数据对象
     * @param commentConfig
     * @param create
     */
    void create_btn(CommentConfig commentConfig, Button create);//创建

    /**
     * 接口点击返回的数据：输速度
     * @param commentConfig
     * @param view2
     * @param shuatextview
     */
    void supp_paixu(CommentConfig commentConfig, LinearLayout view2, TextView shuatextview);

    /**
     * 点击返回的数据，按性别排序
     * @param commentConfig
     * @param view2
     * @param shuatextview
     */
    void supp_gender(CommentConfig commentConfig, LinearLayout view2, TextView shuatextview);

    /**
     * 点击综合排序返回值
     * @param commentConfig
     * @param view2
     * @param shuatextview
     */
    void supp_zonghe(CommentConfig commentConfig, LinearLayout view2, TextView shuatextview);


    /**
     * 运动时常：预览
     * @param commentConfig
     * @param view1
     */
    void showSharecreate(CommentConfig commentConfig, LinearLayout view1);

    /**
     * 换头像返回的数据
     * @param commentConfig
     */
    void supp_ipone(CommentConfig commentConfig);

}
