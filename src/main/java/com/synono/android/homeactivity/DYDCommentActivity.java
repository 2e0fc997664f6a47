/*
 * Shows one article's comments (docId taken from the "infoid" extra) in a SuperRecyclerView and
 * loads them 10 per page on worker threads. Pull-to-refresh resets page to 1 and load-more
 * increments it; both call free_comment, which posts UI-thread runnables that clear or extend
 * commentuser and then call refreshData. The article like button, and per-comment likes reported
 * back by the adapter through Commentview.img_zan, send NetUtil.Fabulous requests with isUps 0 or
 * 1. Local like state changes only when the reply's status is "1". The comment button and
 * img_comment pass data to InformationReview through static MyUserInfo fields before starting it.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synono.android.MyUserInfo;
import com.synono.android.adapter.Dyd_freecommentAdapter;
import com.synono.android.framework.activitys.SystemBarTintManager;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.commentuser;
import com.synono.android.move.R;
import com.synono.android.view.Commentview;
import com.synono.android.widget.DivItemDecoration;
import com.google.gson.Gson;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DYDCommentActivity extends Activity implements View.OnClickListener,Commentview{
    private SuperRecyclerView start_activity;
    private LinearLayoutManager layoutManager;
    private LinearLayout Givethethumbsup;
    private TextView textview_title;
    /**
     * Current 1-based page number. It is changed by the refresh and load-more runnables and
     * stepped back by hander, all on the main thread.
     */
    private int page=1;
    private Gson gson;
    SharedPreferences mysp;
    SharedPreferences.Editor editor;
    private LinearLayout textview_finsh,comment;
    private Dyd_freecommentAdapter mAdapter;
    String token,id,username,avatarImgUrl;
    /**
     * The single list the adapter was built on. It is cleared and extended only inside
     * runOnUiThread blocks in free_comment, and it is shared by reference with
     * MyUserInfo.commentlist when the comment screen opens.
     */
    private ArrayList<commentuser.CommentListBean> commentuser=new ArrayList<>();
    private int start=0;
    private static int refreshCnt=0;
    /**
     * Written by like-request worker threads: status holds the reply's "status", and message holds
     * its "msg" when status is not "1".
     */
    private String status,message,title;
    /**
     * Article id from the intent, 0 when the extra is absent. It is sent as docId in every list
     * and like request.
     */
    private int infoid;
    /**
     * Initial like state from the intent; 1 selects the filled thumbs-up icon in init.
     */
    private int isUps;
    /**
     * Built during construction on the main thread, so handleMessage runs on the UI thread. Worker
     * threads use it to stop the load-more and pull-to-refresh spinners after an empty page, a
     * null reply or an exception, and to step page back when a failed request's page is given in
     * arg1. msg.obj is never read.
     */
    Handler hander=new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // For example, if a load-more for page 3 fails while page is still 3, page drops back
            // to 2, so the next scroll asks for page 3 again. arg1 of 0 (the empty-page message)
            // or 1 never changes page, so this step never takes page below 1.
            if (msg.arg1>1&&page==msg.arg1) {
                page--;
            }
            start_activity.hideMoreProgress();
            start_activity.setRefreshing(false);
        };
    };
    private ImageView dianzans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment);
        layoutManager = new LinearLayoutManager(DYDCommentActivity.this);
        // On KitKat and later the status and navigation bars are made translucent and tinted with
        // black_title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.black_title);
        }
        gson=new Gson();
        // Credentials come from the "userinfo" preferences; id is sent as userId in every request
        // from this screen.
        mysp = getSharedPreferences("userinfo", MODE_PRIVATE);
        token = mysp.getString("token", "");
        id = mysp.getString("id", "");
        username = mysp.getString("username", "");
        avatarImgUrl = mysp.getString("image", "");
        Intent intent=getIntent();
        title=intent.getStringExtra("title");
        /**
         *docId
         */
        infoid=intent.getIntExtra("infoid",0);
        isUps=intent.getIntExtra("isUps",0);
        // init must run before the first load, because hander and refreshData use start_activity
        // and mAdapter.
        init();
        free_comment(page);
    }

    private void init() {
        textview_finsh=(LinearLayout)findViewById(R.id.textview_finsh);
        textview_finsh.setOnClickListener(this);
        textview_title=(TextView)findViewById(R.id.textview_title);
        textview_title.setText("资讯正文");
        comment=(LinearLayout)findViewById(R.id.comment);
        comment.setOnClickListener(this);
        Givethethumbsup=(LinearLayout) findViewById(R.id.Givethethumbsup);
        Givethethumbsup.setOnClickListener(this);
        dianzans=(ImageView)findViewById(R.id.dianzans);
        // The icon follows the intent extra here, but later taps on Givethethumbsup read and
        // update MyUserInfo.InfoListBean instead.
        if(isUps==1){
            dianzans.setImageResource(R.mipmap.tianchonga);
        }else {
            dianzans.setImageResource(R.mipmap.givethethumbsup);
        }
        /**
         * 资讯评论列表
         */
        start_activity = (SuperRecyclerView) findViewById(R.id.start_activity);
        layoutManager.setSmoothScrollbarEnabled(true);
        start_activity.setLayoutManager(layoutManager);
        start_activity.addItemDecoration(new DivItemDecoration(2, true));
        start_activity.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The adapter receives the commentuser list itself, so refreshData can hand back the same
        // list after changing it in place.
        mAdapter = new Dyd_freecommentAdapter(DYDCommentActivity.this, commentuser);
        // The adapter reports comment and like taps on a row back to this activity through
        // img_comment and img_zan.
        mAdapter.setICircleView(this);
        start_activity.setAdapter(mAdapter);
        /**
         * 下拉刷新
         */
        start_activity.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 100 ms later on a main-thread Handler, so page is reset on the
                // UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to 1 makes free_comment clear the list before it adds the
                        // fresh first page.
                        page=1;
                        free_comment(page);
                    }
                }, 100);
            }
        });
        /**
         * 加载更多
         */
        start_activity.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The next page is appended to commentuser. page is advanced before the
                        // request and is stepped back if the request fails.
                        page++;
                        free_comment(page);
                    }
                }, 100);
            }
        }, 1);
    }

    /**
     * Fetches page `pages` of 10 comments for docId infoid on a worker thread. For example,
     * pages=3 sends pageNo 3 with count 10. Page 1 replaces the list and later pages append to it.
     * An empty page only hides the load-more spinner; a null reply or any exception also steps
     * page back.
     */
    private void free_comment(final int pages) {
        // The map is built on the calling thread and captured by the worker; pageNo is the pages
        // argument, not the page field, so a later change to page does not alter this request.
        Map<String, Object> map = new HashMap<String,Object>();
        map.put("userId",id);
        map.put("docId",infoid);
        map.put("pageNo",pages);
        map.put("count",10);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This blocking network call runs on the worker. A null result takes the outer
                    // else branch, which reports pages to hander.
                    String result = NetUtil.free_comment(map);
                    try {
                        if (result != null) {
                            Log.i("free_comment", result);
                            String jsons= new String(result);
                            // Gson maps the whole reply onto commentuser; a parse failure is
                            // caught below and steps page back.
                            commentuser info=gson.fromJson(jsons,commentuser.class);
                            // Both runnables are posted from this worker to the main looper in
                            // order, so on page 1 the clear runs before the append and the list
                            // ends up holding only the new page.
                            if (pages==1&&info!=null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        commentuser.clear();
                                        refreshData();
                                    }
                                });
                            }
                            // A null info reaches this line and throws; the catch below then
                            // reports pages like any other failure.
                            if (info.getCommentList().size()!=0){
                                // List and adapter updates must run on the UI thread, not on
                                // this worker thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (commentuser.CommentListBean comment:info.getCommentList()){
                                            commentuser.add(comment);
                                        }
                                        refreshData();
                                    }
                                });
                            } else {
                                // arg1 stays 0, so the handler only hides the spinners and page
                                // keeps its current value. On a page-1 refresh that returns no
                                // rows, the list has already been cleared and stays empty.
                                Message msg=new Message();
                                msg.obj="1";
                                hander.sendMessage(msg);
                            }
                        } else {
                            Message msg=new Message();
                            msg.obj="1";
                            msg.arg1=pages;
                            hander.sendMessage(msg);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Message msg=new Message();
                        msg.obj="1";
                        msg.arg1=pages;
                        hander.sendMessage(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg=new Message();
                    msg.obj="1";
                    msg.arg1=pages;
                    hander.sendMessage(msg);
                }

            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //返回
            case R.id.textview_finsh:
                finish();
                break;
            //我要评论
            case R.id.comment:
                // The list reference is stored in a static field for InformationReview, so later
                // changes to commentuser are seen there too.
                MyUserInfo.commentlist= commentuser;
                Intent intent=new Intent();
                // The target activity is named by string and receives the article id as "infoId".
                intent.setClassName(this,"com.synono.android.homeactivity.InformationReview");
                intent.putExtra("infoId",infoid);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open,0);
                break;
            case R.id.Givethethumbsup:
                // The current like state comes from the static MyUserInfo.InfoListBean: 1 sends an
                // unlike (isUps 0), and any other value sends a like (isUps 1).
                final int isups= MyUserInfo.InfoListBean.getIsUps();
                Map<String, Object> map = new HashMap<>();
                new Thread(){
                    @Override
                    public void run() {
                        if (isups==1){
                            map.put("userId", id);
                            map.put("docId", infoid);
                            // The article request leaves commentId blank, while img_zan sends the
                            // comment's own id.
                            map.put("commentId",  "");
                            map.put("isUps",0);
                            String result = NetUtil.Fabulous(map);
                            try {
                                if (result != null) {
                                    Log.i("free_vFabulous", result);
                                    String list = new String(result.toString());
                                        JSONObject json = new JSONObject(list);
                                        status=json.getString("status");
                                        // Only status "1" changes local state. For example, with
                                        // ups 12 a successful unlike stores 11 and isUps 0, then
                                        // switches the icon on the UI thread.
                                        if (status!=null&&status.equals("1")){
                                            int ups=MyUserInfo.InfoListBean.getUps();
                                            MyUserInfo.InfoListBean.setUps(ups-1);
                                            MyUserInfo.InfoListBean.setIsUps(0);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dianzans.setImageResource(R.mipmap.givethethumbsup);
                                                }
                                            });

                                        }else {
                                            message= json.getString("msg");
                                        }
                                 }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else {
                            map.put("userId", id);
                            map.put("docId", infoid);
                            map.put("commentId",  "");
                            map.put("isUps",1);
                            String results = NetUtil.Fabulous(map);
                            if (results != null) {
                                Log.i("true_vFabulous", results);
                                String list = new String(results.toString());
                                    try {
                                        JSONObject json = new JSONObject(list);
                                        status=json.getString("status");
                                        if (status!=null&&status.equals("1")){
                                            // A successful like stores isUps 1 and ups+1, then
                                            // shows the filled icon.
                                            MyUserInfo.InfoListBean.setIsUps(1);
                                            int ups=MyUserInfo.InfoListBean.getUps();
                                            MyUserInfo.InfoListBean.setUps(ups+1);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dianzans.setImageResource(R.mipmap.tianchonga);
                                                }
                                            });
                                        }else {
                                            message= json.getString("msg");
                                        }
                                 } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                }.start();
                break;
        }
    }



    /**
     *刷新消息
     */
    private void refreshData() {
        // mAdapter is set in init, so normally the else branch passes the same list to setData.
        if(mAdapter == null) {
            mAdapter = new Dyd_freecommentAdapter(DYDCommentActivity.this, commentuser);
            start_activity.setAdapter(mAdapter);
        } else {
            mAdapter.setData(commentuser);
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void img_comment(int commentid,int positon) {
           // The tapped row's child comments go to InformationReview through a static field, along
           // with the article id, the comment id and a count extra of "1".
           MyUserInfo.childComments = commentuser.get(positon).getChildComments();

       Intent intent=new Intent();
        intent.setClassName(this,"com.synono.android.homeactivity.InformationReview");
        intent.putExtra("infoId",infoid);
        intent.putExtra("commentId",commentid);
        intent.putExtra("count","1");
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open,0);
    }

    @Override
    public void img_zan(int persion) {
        // The row bean and its current like flag are read on the UI thread before the worker
        // starts, so the request acts on the state at tap time.
        final commentuser.CommentListBean InfoListBean= commentuser.get(persion);
        final Boolean isups=InfoListBean.isIsUps();
        final  int commentId=InfoListBean.getId();
        Map<String, Object> map = new HashMap<>();
        new Thread(){
            @Override
            public void run() {
                // A liked comment sends isUps 0 and an unliked one sends isUps 1; the bean's flag
                // is flipped only when the reply's status is "1".
                if (isups){
                    map.put("userId", id);
                    map.put("docId", infoid);
                    map.put("commentId",  commentId);
                    map.put("isUps",0);
                    String result = NetUtil.Fabulous(map);
                    try {
                        if (result != null) {
                            Log.i("free_vFabulous", result);
                            String list = new String(result.toString());
                                JSONObject json = new JSONObject(list);
                                status=json.getString("status");
                                if (status!=null&&status.equals("1")){
                                    InfoListBean.setIsUps(false);
                                    InfoListBean.isIsUps();

                                }else {
                                    message= json.getString("msg");
                                }
                         }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    map.put("userId", id);
                    map.put("docId", infoid);
                    map.put("commentId",  commentId);
                    map.put("isUps",1);
                    String results = NetUtil.Fabulous(map);
                    if (results != null) {
                        Log.i("true_vFabulous", results);
                        String list = new String(results.toString());
                            try {
                                JSONObject json = new JSONObject(list);
                                status=json.getString("status");
                                if (status!=null&&status.equals("1")){
                                    InfoListBean.setIsUps(true);
                                    }else {
                                    message= json.getString("msg");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                    }
                }
                // The redraw runs whether or not the request succeeded, so the row always shows
                // the bean's current flag.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }

        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws all rows each time the activity returns to the foreground, so changes made to
        // commentuser or its beans while away become visible.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errorMsg) {

    }
}
