/*
 * Shows a fixed about page: the header text is set, the chaungjian view is hidden, and tapping the
 * vs_lift row closes the screen. On API 19 and up, the status and navigation bars are made
 * translucent before the views are bound.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synono.android.move.R;

public class DYDDongAboutActivity extends Activity implements View.OnClickListener {
    private TextView textview, chaungjian;
    private LinearLayout vs_lift;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dydabout);
        //兼容Android4.4 沉浸这个属性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // 当FLAG_TRANSLUCENT_STATUS设置时，顶部状态栏透明
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        init();
    }

    private void init() {
        vs_lift = (LinearLayout) findViewById(R.id.vs_lift);
        vs_lift.setOnClickListener(this);
        textview = (TextView) findViewById(R.id.textview);
        textview.setText("关于动一动");
        chaungjian= (TextView) findViewById(R.id.chaungjian);
        // GONE removes the view from layout, so it takes no space in the header.
        chaungjian.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The vs_lift row is the only handled click, and it closes the activity.
            case R.id.vs_lift:
                finish();
                break;
            default:
                break;
        }
    }
}
