/*
 * Lets the signed-in user post a comment on an item, either as a reply to an existing comment or
 * as a new top-level comment. onCreate reads the user's name, avatar, id and token from the
 * userinfo preferences, and reads the target ids and the count flag from the intent. It then calls
 * init, which wires the views and raises the keyboard. Tapping confirm sends the text through
 * free_comment on a worker thread. On success the new comment is appended to a static list in
 * MyUserInfo. Each response path ends on the UI thread by closing the screen with the close
 * animation.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.synono.android.MyUserInfo;
import com.synono.android.framework.activitys.SystemBarTintManager;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.commentuser;
import com.synono.android.move.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationReview extends Activity implements View.OnClickListener {
    private LinearLayout textview_finsh;
    private TextView textview_title,queding_btnn;
    private EditText edt_comment;
    SharedPreferences.Editor editor;
    SharedPreferences mysp;
    private String avatarImgUrl,userId;
    private String message;
    private String status;
    private String edittext;
    private String username;
    private String token;
    private String count;
    /**
     * Target of a reply. It is -1 when the commentId extra is absent, and then free_comment leaves
     * commentId out of the request. onClick overwrites it with 0 for top-level comments, and 0 is
     * still sent.
     */
    private int commentid;
    private int infoId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.informationreview);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // 创建状态栏的管理实例
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 激活状态栏设置
            tintManager.setStatusBarTintEnabled(true);
            // 激活导航栏设置
            tintManager.setNavigationBarTintEnabled(true);
            // 设置一个颜色给系统栏
            tintManager.setStatusBarTintResource(R.color.black_title);//通知栏所需颜色
        }
        // Each user field defaults to an empty string when the preference is unset, and is sent as
        // it is in the comment request.
        mysp = getSharedPreferences("userinfo", MODE_PRIVATE);
        token =mysp.getString("token","");
        username = mysp.getString("username","");
        avatarImgUrl =mysp.getString("image","");
        userId = mysp.getString("id","");

        Intent intent = getIntent();
        // hasExtra tells an absent extra apart from one that holds 0, which getIntExtra alone
        // could not do; an absent extra becomes -1.
        if(intent.hasExtra("commentId")) {
            commentid = intent.getIntExtra("commentId",0);
        }else{
            commentid = -1;
        }
        infoId = intent.getIntExtra("infoId",0);
        // count chooses the mode later. The string 1 means a reply to commentid. Anything else,
        // including a missing extra (null), means a new top-level comment on infoId.
        count = intent.getStringExtra("count");
        init();
    }

    private void init() {
        textview_finsh = (LinearLayout) findViewById(R.id.textview_finsh);
        textview_finsh.setOnClickListener(this);
        textview_title = (TextView) findViewById(R.id.textview_title);
        textview_title.setText("发评论");
        queding_btnn = (TextView) findViewById(R.id.queding_btnn);
        queding_btnn.setText("确定");
        queding_btnn.setOnClickListener(this);
        edt_comment = (EditText) findViewById(R.id.edt_comment);
        showSoftInputFromWindow(this,edt_comment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_finsh:
                // overridePendingTransition is called right after finish so the close animation
                // applies to this exit.
                InformationReview.super.finish();
                overridePendingTransition(R.anim.activity_close, 0);
                break;
            case R.id.queding_btnn:
                // The text is read at tap time into a field because both the worker thread and its
                // UI callback in free_comment use edittext. An empty text is still sent.
                edittext = edt_comment.getText().toString();
                if(count != null&& count.equals("1")){
                    free_comment();
                } else{
                    // A top-level comment sends commentId 0 rather than the -1 marker, so the
                    // field is included in the request.
                    commentid = 0;
                    free_comment();
                }
                break;
        }
    }

    //输入法拉出
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Focusing the field and setting SOFT_INPUT_STATE_ALWAYS_VISIBLE on the window makes the
        // system show the keyboard when the window gains focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Builds the request map on the UI thread, where the fields are read, then posts it with
     * NetUtil.comment on a new thread; the map is final so the Runnable can use it. docId is
     * infoId, which is 0 when the intent had no infoId extra.
     */
    private void free_comment() {
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("userName",username);
        map.put("avatarImgUrl",avatarImgUrl);
        if(commentid!=-1){
        map.put("commentId",commentid);}
        map.put("content",edittext);
        map.put("docId",infoId);
        map.put("userId",userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = NetUtil.comment(map);
                // A null result skips parsing and goes to the else branch below, which shows the
                // failure toast and closes the screen.
                if(result!=null){
                    Log.i("free_comment",result);
            String jsons = new String(result.toString());
            try {
                final JSONObject json = new JSONObject(jsons);
                // status 1 is the only success value; anything else shows the failure toast. An
                // unparsable body or missing status lands in the outer catch, which shows the
                // failure toast and closes the screen.
                final int status = json.getInt("status");
                // Toasts, list updates and finish are handed back to the main thread through
                // runOnUiThread, because this code runs on the worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(json!=null&&status==1){
                            // For a reply, the child entry is built only from local values;
                            // nothing in the response is read except its status.
                            if(count!=null&&count.equals("1")){
                                commentuser.CommentListBean.ChildCommentsBean childcomment=new commentuser.CommentListBean.ChildCommentsBean();
                                childcomment.setUserName(username);
                                childcomment.setContent(edittext);
                                childcomment.setAvatarImgUrl(avatarImgUrl);
                                MyUserInfo.childComments.add(childcomment);
                                Toast.makeText(InformationReview.this,"评论成功！",Toast.LENGTH_LONG).show();
                            }else {
                                try {
                                    commentuser.CommentListBean commentlistben=new commentuser.CommentListBean();
                                    commentlistben.setContent(edittext);
                                    commentlistben.setUserName(username);
                                    // A new top-level entry needs its server id from the
                                    // response's commentId. If that key is missing, the
                                    // JSONException is caught here: nothing is added, no toast
                                    // shows, and the screen still closes below.
                                    int commentId = json.getInt("commentId");
                                    commentlistben.setId(commentId);
                                    commentlistben.setAvatarImgUrl(avatarImgUrl);
                                    // The new entry gets an empty, non-null child list to which
                                    // replies can be added.
                                    List<commentuser.CommentListBean.ChildCommentsBean>childcomment=new ArrayList<commentuser.CommentListBean.ChildCommentsBean>();
                                    commentlistben.setChildComments(childcomment);
                                        MyUserInfo.commentlist.add(commentlistben);
                                    Toast.makeText(InformationReview.this,"评论成功！",Toast.LENGTH_LONG).show();
                                }catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        } else{
                            Toast.makeText(InformationReview.this,"评论失败！",Toast.LENGTH_LONG).show();
                        }
                        // Runs after every branch above, success or failure, so the screen closes
                        // once a parsed response arrives.
                        finish();
                        overridePendingTransition(R.anim.activity_close,0);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(InformationReview.this,"评论失败！", Toast.LENGTH_LONG).show();
                        InformationReview.this.finish();
                        InformationReview.this.overridePendingTransition(R.anim.activity_close, 0);
                    }
                });
            }
        }else{
                    // Toast 只能在主线程显示
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(InformationReview.this,"评论失败！", Toast.LENGTH_LONG).show();
                            InformationReview.this.finish();
                            InformationReview.this.overridePendingTransition(R.anim.activity_close, 0);
                        }
                    });
                }
    }
        }).start();
    }
}
