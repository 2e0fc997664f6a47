/*
 * Lets the user pick one of five complaint categories before moving on. Tapping a row shows only
 * that row's check image, stores a code from "1" to "5" in name, and recolors the next button. The
 * next button shows a toast until a choice is made, then opens DYDReasoncomplaint with the code as
 * the "name" extra and closes this screen.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.synono.android.move.R;

public class DYDComplaintActivity extends Activity implements View.OnClickListener{
    private LinearLayout vs_lift,Pornographic,gambling,Politicallysensitive,Fraud,Illegal;

    private TextView textview,chaungjian;

    private ImageView sq,db,zzmg,zp,wf;

    /**
     * Category code of the last tapped row; it stays empty until a row is tapped.
     */
    private String name="";

    /**
     * True while nothing is chosen. Every row tap sets it to false and no path sets it back, so
     * once a choice is made the next button always proceeds.
     */
    private boolean textcolor=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dydcomplaint);
        init();
    }

    private void init(){
        vs_lift=(LinearLayout)findViewById(R.id.vs_lift);
        vs_lift.setOnClickListener(this);
        textview=(TextView)findViewById(R.id.textview);
        textview.setText("投诉");
        chaungjian=(TextView)findViewById(R.id.chaungjian);
        chaungjian.setText("下一步");
        // The next button starts in greens, and any selection switches it to greenss.
        chaungjian.setTextColor(getResources().getColor(R.color.greens));
        chaungjian.setOnClickListener(this);

        sq=(ImageView)findViewById(R.id.sq);
        db=(ImageView)findViewById(R.id.db);
        zzmg=(ImageView)findViewById(R.id.zzmg);
        zp=(ImageView)findViewById(R.id.zp);
        wf=(ImageView)findViewById(R.id.wf);

        //色情（包括非法阅资讯）
        Pornographic=(LinearLayout)findViewById(R.id.Pornographic);
        Pornographic.setOnClickListener(this);

        //赌博类资讯
        gambling=(LinearLayout)findViewById(R.id.gambling);
        gambling.setOnClickListener(this);
        //涉及政治敏感资讯
        Politicallysensitive=(LinearLayout)findViewById(R.id.Politicallysensitive);
        Politicallysensitive.setOnClickListener(this);
        //涉嫌欺诈（虚假、与标题不符的内容）
        Fraud=(LinearLayout)findViewById(R.id.Fraud);
        Fraud.setOnClickListener(this);
        //虚假（包括非法信息）
        Illegal=(LinearLayout)findViewById(R.id.Illegal);
        Illegal.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.vs_lift:
                finish();
                break;
            /**
             * 色情（包括非法阅资讯）
             */
            case R.id.Pornographic:
                // Each case shows exactly one of the five check images and hides the other four,
                // so a later tap replaces the earlier choice. For example, tapping gambling after
                // Pornographic hides sq, shows db and sets name to "2".
                sq.setVisibility(View.VISIBLE);
                db.setVisibility(View.GONE);
                zzmg.setVisibility(View.GONE);
                zp.setVisibility(View.GONE);
                wf.setVisibility(View.GONE);
                chaungjian.setTextColor(getResources().getColor(R.color.greenss));
                name="1";
                textcolor=false;
                break;
            /**
             * 赌博类资讯
             */
            case R.id.gambling:
                sq.setVisibility(View.GONE);
                db.setVisibility(View.VISIBLE);
                zzmg.setVisibility(View.GONE);
                zp.setVisibility(View.GONE);
                wf.setVisibility(View.GONE);
                chaungjian.setTextColor(getResources().getColor(R.color.greenss));
                name="2";
                textcolor=false;
                break;
            /**
             * 涉及政治敏感资讯
             */
            case R.id.Politicallysensitive:
                sq.setVisibility(View.GONE);
                db.setVisibility(View.GONE);
                zzmg.setVisibility(View.VISIBLE);
                zp.setVisibility(View.GONE);
                wf.setVisibility(View.GONE);
                chaungjian.setTextColor(getResources().getColor(R.color.greenss));
                name="3";
                textcolor=false;
                break;
            /**
             *涉嫌欺诈（虚假、与标题不符的内容）
             */
            case R.id.Fraud:
                sq.setVisibility(View.GONE);
                db.setVisibility(View.GONE);
                zzmg.setVisibility(View.GONE);
                zp.setVisibility(View.VISIBLE);
                wf.setVisibility(View.GONE);
                chaungjian.setTextColor(getResources().getColor(R.color.greenss));
                name="4";
                textcolor=false;
                break;
            /**
             * 虚假（包括非法信息）
             */
            case R.id.Illegal:
                sq.setVisibility(View.GONE);
                db.setVisibility(View.GONE);
                zzmg.setVisibility(View.GONE);
                zp.setVisibility(View.GONE);
                wf.setVisibility(View.VISIBLE);
                chaungjian.setTextColor(getResources().getColor(R.color.greenss));
                name="5";
                textcolor=false;
                break;
            case R.id.chaungjian:
                // Without a selection only a toast is shown and no screen is opened.
                if (textcolor){
                    Toast.makeText(DYDComplaintActivity.this,"请选择其中一个类型",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intents=new Intent(DYDComplaintActivity.this, DYDReasoncomplaint.class);
                    intents.putExtra("name",name);
                    startActivity(intents);
                    // The picker finishes after starting the reason screen, so going back from
                    // there does not return here.
                    finish();
                }
                break;
        }
    }
}
