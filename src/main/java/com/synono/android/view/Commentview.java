package com.synono.android.view;

/**
 * Adds like and comment success callbacks to the shared loading and error callbacks.
 */
public interface Commentview extends BaseView {

    /**
     * 点赞成功的接口
     *
     * @param position
     */
    void img_zan(int position);

    /**
     * 评论成功的接口
     *
     * @param type
     * @param comment_id
     */
    void img_comment(int type, int comment_id);

}
