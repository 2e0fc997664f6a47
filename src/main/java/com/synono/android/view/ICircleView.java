/*
 * Callbacks for favor, share, image taps, edit-box visibility and background changes, each passed
 * a CommentConfig; loading and error display come from BaseView.
 */
package com.synono.android.view;

import com.synono.android.move.bean.CommentConfig;

/**
 * click/长 三个点击接口
 *
 */
public interface ICircleView extends BaseView {
    //点赞成功的接口
    void favor(CommentConfig commentConfig);


    void showShare(CommentConfig commentConfig);

    void Imgviewonclick(CommentConfig commentConfig);

    void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig);


    void ChangeBackg(CommentConfig commentConfig);

    void ChangeBackground(CommentConfig commentConfig);//分页界面


}
