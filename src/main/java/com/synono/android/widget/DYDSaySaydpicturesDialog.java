/*
 * Centered dialog with three tappable rows (friend, digest detail and cancel) whose clicks go to
 * an OnDatePickerClickListener. onCreateDialog sets up the window, finds the rows and registers
 * this fragment for their clicks. onClick routes each click by view id. Taps go nowhere until
 * setOnDatePickerClickListener supplies a listener.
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
 * 摘要的分享
 */
public class DYDSaySaydpicturesDialog extends DialogFragment implements View.OnClickListener {

    private LinearLayout linear_gossip;
    private LinearLayout linea_finash;
    private LinearLayout linear_friend;
    private LinearLayout textview_finsh;
    /**
     * 按钮的点击监听器
     */
    private OnDatePickerClickListener mOnDatePickerClickListener;

    /**
     * Replaces any earlier listener; null turns every row into a no-op.
     */
    public void setOnDatePickerClickListener(OnDatePickerClickListener l) {
        mOnDatePickerClickListener = l;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Untitled window in the CustomDatePickerDialog style that closes on an outside touch.
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dyd_create_saysay);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The params are written back after editing, so the full-width, centered layout takes
        // effect.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;//设置对话框显示在屏幕中间
        wlp.width = LinearLayout.LayoutParams.MATCH_PARENT; //设置宽度为屏幕的宽度
        window.setAttributes(wlp);

        // Only linear_friend, linear_gossip and textview_finsh get handlers, one for each of the
        // three callbacks.
        linear_friend = (LinearLayout) dialog.findViewById(R.id.linear_friend);
        linear_friend.setOnClickListener(this);

        linear_gossip = (LinearLayout) dialog.findViewById(R.id.linear_gossip);
        linear_gossip.setOnClickListener(this);

        textview_finsh = (LinearLayout) dialog.findViewById(R.id.textview_finsh);
        textview_finsh.setOnClickListener(this);

        return dialog;
    }

    @Override
    public void onClick(View v) {
        // A null listener drops the tap. Otherwise the id selects one callback, and the dialog
        // stays open unless the listener closes it.
        int id = v.getId();
        if (mOnDatePickerClickListener != null) {
            if (id == R.id.linear_friend) {
                mOnDatePickerClickListener.onFrinendOnclick();
            }
            if (id == R.id.linear_gossip) {//摘要详情
                mOnDatePickerClickListener.onGooispOnclick();
            }

            if (id == R.id.textview_finsh) {//取消
                mOnDatePickerClickListener.onFinishOnclick();
            }


        }

    }

    /**
     * 按钮的点击监听器
     */
    public interface OnDatePickerClickListener {


        /**
         * Sent for textview_finsh, the cancel row.
         */
        void onFinishOnclick();


        /**
         * Sent for linear_friend.
         */
        void onFrinendOnclick();

        void onGooispOnclick();//摘要详情
    }

}
