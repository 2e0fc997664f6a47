package com.synono.android.view;

import android.widget.RadioButton;

import com.synono.android.move.bean.CommentConfig;

/**
 * Radio button callbacks, each carrying the CommentConfig it applies to.
 */
public interface CreateView {

    /**
     * 单选框
     * @param commentConfig
     * @param sports_aa
     */
    void Radiobutton(CommentConfig commentConfig, RadioButton sports_aa);

    /**
     * 当选中时，表示按钮状态，横向布局显示
     * @param commentConfig
     */
    void RadiobuttonClick(CommentConfig commentConfig);

}
