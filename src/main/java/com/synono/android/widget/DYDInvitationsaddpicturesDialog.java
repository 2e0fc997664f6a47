/*
 * Bottom dialog that offers album, camera and cancel choices and forwards each tap to an
 * OnDatePickerClickListener. onCreateDialog builds the window and registers this fragment as the
 * click handler for three buttons. onClick maps the tapped view's id to the matching callback.
 * Taps do nothing until setOnDatePickerClickListener supplies a listener.
 */
package com.synono.android.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.synono.android.move.R;

/**
 * 获取相册的图片,更换头像
 * 邀请别人一起运动
 */
public class DYDInvitationsaddpicturesDialog extends DialogFragment implements View.OnClickListener {

    private ImageButton photo;
    private ImageButton photograph_btn;
    private ImageButton photo_camcel;
    private ImageButton photo_graph;
    private ImageButton photo_album;
    /**
     * 按钮的点击监听器
     */
    private OnDatePickerClickListener mOnDatePickerClickListener;

    /**
     * Replaces any earlier listener; passing null makes every button ignore taps.
     */
    public void setOnDatePickerClickListener(OnDatePickerClickListener l) {
        mOnDatePickerClickListener = l;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Untitled window in the CustomDatePickerDialog style that closes when the user touches
        // outside it.
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.photograph_pop);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The layout params are read, changed and written back, which pins the window to the
        // bottom at full screen width.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;//设置对话框显示在屏幕底部
        wlp.width = LinearLayout.LayoutParams.MATCH_PARENT; //设置宽度为屏幕的宽度
        window.setAttributes(wlp);
        photo_camcel = (ImageButton) dialog.findViewById(R.id.photo_camcel);


        // Only the cancel, album and camera buttons get this fragment as their click handler.
        photo_camcel.setOnClickListener(this);
        photo = (ImageButton) dialog.findViewById(R.id.photo);
        photo.setOnClickListener(this);
        photograph_btn = (ImageButton) dialog.findViewById(R.id.photograph_btn);
        photograph_btn.setOnClickListener(this);


        return dialog;
    }

    @Override
    public void onClick(View v) {
        // The separate ifs each compare against a different id, so one tap triggers at most one
        // callback. onClick does not dismiss the dialog; that is left to the listener.
        int id = v.getId();
        if (mOnDatePickerClickListener != null) {
            if (id == R.id.photo_camcel) {//取消
                mOnDatePickerClickListener.onCancelClick();
            }
            if (id == R.id.photo) {//相册
                mOnDatePickerClickListener.onPhotoClick();
            }
            if (id == R.id.photograph_btn) {//拍照
                mOnDatePickerClickListener.onphotograph_btnClick();
            }
        }

    }

    /**
     * 按钮的点击监听器
     */
    public interface OnDatePickerClickListener {
        /**
         * Sent for the R.id.photo button.
         */
        void onPhotoClick();

        /**
         * Sent for the R.id.photo_camcel button.
         */
        void onCancelClick();

        /**
         * Sent for the R.id.photograph_btn button.
         */
        void onphotograph_btnClick();
    }

}
