/*
 * Bottom sheet with seven rows, each routed to its own OnDatePickerClickListener callback.
 * onCreateDialog builds the full-width bottom window, looks up all seven rows from
 * dyd_zhanshu_share and registers this fragment on each one. onClick picks the callback by the
 * clicked view's id. Nothing happens on a tap until a listener is set through
 * setOnDatePickerClickListener.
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

import com.synono.android.move.R;

/**
 * 摘要的分享，邀请
 */
public class DYDShareaddZhanshuDialog extends DialogFragment implements View.OnClickListener {
    private LinearLayout linear_pengyouquan;
    private LinearLayout linear_weixin;
    private LinearLayout linear_zqone;
    private LinearLayout linear_qq;
    private LinearLayout linear_weibo;
    private LinearLayout linear_close;
    private LinearLayout linear_down;
    /**
     * 按钮的点击监听器
     */
    private OnDatePickerClickListener mOnDatePickerClickListener;

    /**
     * Only stored in a field; while it is null, onClick ignores every row.
     */
    public void setOnDatePickerClickListener(OnDatePickerClickListener l) {
        mOnDatePickerClickListener = l;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Untitled window in the CustomDatePickerDialog style that can be dismissed by an outside
        // touch.
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dyd_zhanshu_share);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The edited params take effect only after setAttributes writes them back, giving bottom
        // gravity at full screen width.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;//设置对话框显示在屏幕底部
        wlp.width = LinearLayout.LayoutParams.MATCH_PARENT; //设置宽度为屏幕的宽度
        window.setAttributes(wlp);


        // Each row id looked up here must exist in dyd_zhanshu_share, because the result is used
        // at once without a null check.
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


        linear_down = (LinearLayout) dialog.findViewById(R.id.linear_down);
        linear_down.setOnClickListener(this);


        return dialog;
    }

    @Override
    public void onClick(View v) {
        // At most one branch matches a given id. onClick only forwards the tap and does not close
        // the dialog.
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
            // linear_close only reports oncloseOnclick; closing the dialog is up to the listener.
            if (id == R.id.linear_close) {
                mOnDatePickerClickListener.oncloseOnclick();
            }
            // linear_down maps to ondownOnclick; in DYDShareaddpicturesDialog a delete row sits in
            // this place instead.
            if (id == R.id.linear_down) {
                mOnDatePickerClickListener.ondownOnclick();
            }
        }

    }

    /**
     * 按钮的点击监听器
     */
    public interface OnDatePickerClickListener {
        /**
         * One callback per row, each sent for the row whose id onClick matched.
         */
        void onPengyouOclick();

        void onWeixinOnclick();

        void onZqoneOnclick();

        void onqqOnclick();

        void onWeiboOnclick();

        void oncloseOnclick();

        void ondownOnclick();


    }

}
