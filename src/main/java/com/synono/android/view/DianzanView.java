package com.synono.android.view;

/**
 * Adds like and comment success callbacks to the shared loading and error callbacks.
 */
public interface DianzanView extends BaseView {
    /**
     * 点赞成功的接口
     *
     * @param position
     */
    void zan(int position);

    /**
     * 评论成功的接口
     *
     * @param content
     * @param comment_id
     * @param origin_id
     * @param type
     */
    void comment(String content, int comment_id, int origin_id, int type);


}
