/*
 * Presents the add-friend screen with a search entry, a contacts entry, a radar entry that only
 * shows a centered notice, and a QR scan entry. onCreate reads the token from the userinfo
 * preferences, init wires the clicks, and onClick starts the matching activity. Scanning requires
 * a network connection and a non-empty token, and the scan result returns through
 * onActivityResult, which opens a personal homepage only for text of the form dyd: followed by
 * digits.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.synono.android.framework.utils.NewWorkUtil;
import com.synono.android.move.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Dydadd_Realfriends extends Activity implements View.OnClickListener {
    /**
     * Request code given to the scanner and matched again in onActivityResult.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;
    ImageView imageview;
    LinearLayout scan, radar, ipone_lianxi, vs_lift;
    TextView textview, chaungjian;
    Toast toast;
    String tokens;
    SharedPreferences mysp;
    private TextView edit_sousuo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dydadd_realfriends);
        mysp = getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
        // Reads as an empty string when no token is stored, which the scan entry treats as not
        // logged in.
        tokens = mysp.getString("token", "");
        init();
    }

    private void init() {
        textview = (TextView) findViewById(R.id.textview);
        textview.setText("添加动友");
        imageview = (ImageView) findViewById(R.id.image_lift);
        imageview.setOnClickListener(this);
        scan = (LinearLayout) findViewById(R.id.scan);
        scan.setOnClickListener(this);
        radar = (LinearLayout) findViewById(R.id.radar);
        radar.setOnClickListener(this);
        ipone_lianxi = (LinearLayout) findViewById(R.id.ipone_lianxi);
        ipone_lianxi.setOnClickListener(this);
        vs_lift = (LinearLayout) findViewById(R.id.vs_lift);
        vs_lift.setOnClickListener(this);
        chaungjian = (TextView) findViewById(R.id.chaungjian);
        chaungjian.setVisibility(View.GONE);
        edit_sousuo = (TextView) findViewById(R.id.edit_sousuo);
        edit_sousuo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left image and the vs_lift area both just close the screen.
            case R.id.image_lift:
                finish();
                break;
            case R.id.vs_lift:
                finish();
                break;
            case R.id.edit_sousuo:
                Intent edit_sousuo = new Intent(Dydadd_Realfriends.this, DYDSearchpage.class);
                startActivity(edit_sousuo);
                break;
            case R.id.ipone_lianxi:
                Intent ipone_lianxi = new Intent(Dydadd_Realfriends.this, DYDcontactsActivity.class);
                startActivity(ipone_lianxi);
                break;
            case R.id.radar:
                toast();
                break;
            case R.id.scan:
                // Network availability is checked first, then the login token, so an offline user
                // sees the network message even when not logged in.
                if (NewWorkUtil.isNetworkAvailable(Dydadd_Realfriends.this)) {
                    if (tokens != null && !tokens.equals("")) {
                        Intent intent = new Intent();
                        intent.setClass(this, MipcaActivityCapture.class);
                        // With FLAG_ACTIVITY_CLEAR_TOP, a capture activity already in the task is
                        // brought forward with the activities above it closed, instead of a second
                        // instance being stacked.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
                    } else {
                        Toast.makeText(Dydadd_Realfriends.this, "请先登录", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(Dydadd_Realfriends.this, "当前网络不可用", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void toast() {
        // The toast uses the application context and is kept in the field, which is overwritten on
        // each call.
        toast = Toast.makeText(getApplicationContext(), "暂时没有此功能，尽请期待", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Pattern p = Pattern.compile("[0-9]*");
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    String result = data.getExtras().getString("result");
                    // For "dyd:12345", indexOf gives 3, so dyd is "dyd:"; with no colon, indexOf
                    // is -1 and dyd becomes "", which fails the prefix test.
                    String dyd = result.substring(0, result.indexOf(":") + 1);
                    if (dyd != null && dyd.equals("dyd:")) {
                        // The split is at the first colon only: "dyd:1:2" yields "1:2", which
                        // fails the digit pattern.
                        String newStr = result.substring(result.indexOf(":") + 1, result.length());
                        Matcher m = p.matcher(newStr);
                        // [0-9]* also matches an empty string, so a bare "dyd:" is caught by the
                        // empty check instead of opening a page with an empty id.
                        if (newStr != null && !newStr.equals("") && m.matches()) {
                            Intent intent = new Intent();
                            intent.setClass(Dydadd_Realfriends.this, DYDPersonalhomepage.class);
                            // The id is passed on as a String of digits, not parsed into a number.
                            intent.putExtra("user_id", newStr);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "未找到联系人", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "未找到联系人", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
        }
    }

}
