/*
 * Bottom sheet over the dyd_create_friend layout with seven rows whose taps go to an
 * OnDatePickerClickListener. onCreateDialog sets the window to full width at the bottom and
 * registers this fragment on every row. It also decides whether the delete row shows by comparing
 * MyUserInfo.usersid with MyUserInfo.id. onClick maps the clicked id to one callback, including
 * ondeleteOnclick for R.id.delete.
 */
package com.synono.android.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.synono.android.MyUserInfo;
import com.synono.android.move.R;

/***
 * 创建分享功能,分离程序
 */
public class DYDShareaddpicturesDialog extends DialogFragment implements View.OnClickListener {
    private LinearLayout linear_pengyouquan;
    private LinearLayout linear_weixin;
    private LinearLayout linear_zqone;
    private LinearLayout linear_qq;
    private LinearLayout linear_weibo;
    private LinearLayout linear_close;
    private LinearLayout linear_delete;
    /**
     * 按钮的点击监听器
     */
    private OnDatePickerClickListener mOnDatePickerClickListener;

    /**
     * Replaces any earlier listener; with null, taps on every row are dropped.
     */
    public void setOnDatePickerClickListener(OnDatePickerClickListener l) {
        mOnDatePickerClickListener = l;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Untitled window in the CustomDatePickerDialog style that closes on an outside touch.
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dyd_create_friend);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Bottom gravity and MATCH_PARENT width apply once setAttributes stores the edited params.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;//设置对话框显示在屏幕底部
        wlp.width = LinearLayout.LayoutParams.MATCH_PARENT; //设置宽度为屏幕的宽度
        window.setAttributes(wlp);


        // Each lookup result is used at once, so these ids must be present in dyd_create_friend.
        linear_pengyouquan = (LinearLayout) dialog.findViewById(R.id.linear_pengyouquan);
        linear_pengyouquan.setOnClickListener(this);

        linear_weixin = (LinearLayout) dialog.findViewById(R.id.linear_weixin);
        linear_weixin.setOnClickListener(this);

        linear_zqone = (LinearLayout) dialog.findViewById(R.id.linear_zqone);
        linear_zqone.setOnClickListener(this);

        linear_qq = (LinearLayout) dialog.findViewById(R.id.linear_qq);
        linear_qq.setOnClickListener(this);


        linear_weibo = (LinearLayout) dialog.findViewById(R.id.linear_weibo);
        linear_weibo.setOnClickListener(this);


        linear_close = (LinearLayout) dialog.findViewById(R.id.linear_close);
        linear_close.setOnClickListener(this);


        // The delete row's view id is R.id.delete rather than linear_delete, and onClick checks
        // that same id.
        linear_delete = (LinearLayout) dialog.findViewById(R.id.delete);
        linear_delete.setOnClickListener(this);


        // 只有本人才显示删除按钮
        if (MyUserInfo.usersid != null && MyUserInfo.id != null) {
            // Both values are known to be non-null before equals runs. Equal values, for example
            // both "12", show the row; any other pair hides it.
            if (MyUserInfo.usersid.equals(MyUserInfo.id)) {
                linear_delete.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the row's space in the layout instead of collapsing it.
                linear_delete.setVisibility(View.INVISIBLE);
            }

        } else {
            // A null on either side also hides the row. This check runs only when the dialog is
            // created, so later changes to MyUserInfo show up only after the dialog is built
            // again.
            linear_delete.setVisibility(View.INVISIBLE);
        }


        return dialog;
    }

    @Override
    public void onClick(View v) {
        // One tap matches at most one id, and the dialog is not dismissed here.
        int id = v.getId();
        if (mOnDatePickerClickListener != null) {
            if (id == R.id.linear_pengyouquan) {
                mOnDatePickerClickListener.onPengyouOclick();
            }
            if (id == R.id.linear_weixin) {
                mOnDatePickerClickListener.onWeixinOnclick();
            }
            if (id == R.id.linear_zqone) {
                mOnDatePickerClickListener.onZqoneOnclick();
            }
            if (id == R.id.linear_qq) {
                mOnDatePickerClickListener.onqqOnclick();
            }
            if (id == R.id.linear_weibo) {
                mOnDatePickerClickListener.onWeiboOnclick();
            }
            if (id == R.id.linear_close) {
                mOnDatePickerClickListener.oncloseOnclick();
            }
            // Fires only while a listener is set; the visibility rule in onCreateDialog decides
            // whether the row is shown at all.
            if (id == R.id.delete) {
                mOnDatePickerClickListener.ondeleteOnclick();
            }
        }

    }

    /**
     * 按钮的点击监听器
     */
    public interface OnDatePickerClickListener {

        void onPengyouOclick();

        void onWeixinOnclick();

        void onZqoneOnclick();

        void onqqOnclick();

        void onWeiboOnclick();

        void oncloseOnclick();

        /**
         * Sent for the R.id.delete row.
         */
        void ondeleteOnclick();


    }

}
