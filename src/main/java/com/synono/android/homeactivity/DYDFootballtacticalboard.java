/*
 * Lets the user arrange team members and a ball on a football or basketball pitch image, then save
 * or share a screenshot of the board. Each member sits in one of two places: the horizontal
 * RecyclerView strip (participatorslist), or a draggable avatar on ll_background
 * (participatorslist1, paired by index with listView). A vertical swipe on the strip drops a
 * member onto the pitch, and dragging a pitch avatar above the pitch's top edge sends it back.
 * strId holds the ids of members in both places and drives the title count and the invite screen.
 * init loads both groups from Realm, keyed by the sport in state, and onDestroy writes them back,
 * with status "1" for the strip and "0" for the pitch; sharing uploads the screenshot through
 * NetUtil to get a link, hands it to ShareSDK, and turns the result into a Toast in handleMessage.
 */
package com.synono.android.homeactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.synono.android.MyUserInfo;
import com.synono.android.adapter.TacticalboardAdapter;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.framework.utils.NewWorkUtil;
import com.synono.android.homefragment.SwipeDismissRecyclerViewTouchListener;
import com.synono.android.model.ShareImg;
import com.synono.android.model.ShareInterface;
import com.synono.android.model.participators;
import com.synono.android.model.participatorsData;
import com.synono.android.move.R;
import com.synono.android.view.CustomProgressDialog;
import com.synono.android.widget.DYDShareaddZhanshuDialog;
import com.synono.android.widget.PicassoRoundTransform;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mob.tools.utils.UIHandler;

import io.realm.RealmResults;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the back and invite buttons, as the ShareSDK result listener
 * for every platform, and as the Handler.Callback that turns those results into Toasts.
 */
public class DYDFootballtacticalboard extends FragmentActivity implements View.OnClickListener, PlatformActionListener, Handler.Callback {
    private TacticalboardAdapter mAdapter;
    private RecyclerView recyclerView;
    private ImageView image_fenxiang;
    private TextView textview;
    /**
     * Full display size in pixels, read once in init and used as the drag limits for the ball and
     * the pitch avatars.
     */
    private int screenWidth;
    private int screenHeight;
    private LinearLayout vs_lift;
    private TextView chaungjian;
    /**
     * Members currently placed on the pitch; entry i belongs to the avatar view at index i of
     * listView, so both lists must always be added to and removed from together.
     */
    private List<participators> participatorslist1;
    private ArrayList<View> listView;
    /**
     * Members shown in the horizontal strip; the same list object is given to
     * TacticalboardAdapter, so any add or remove only shows after notifyDataSetChanged.
     */
    private ArrayList<participators> participatorslist;
    /**
     * Left/top of the ball after its last drag; they are re-applied as margins whenever the pitch
     * is laid out again, because positions set only through layout() are lost on the next layout
     * pass.
     */
    private int lastx_ball;
    private int lasty_ball;
    private ImageView iv_ball;
    private RelativeLayout ll_background;
    private ImageView imageview;
    /**
     * Sport key from the launching Intent: "1" selects the football pitch and ball, "2" the
     * basketball ones, and it is also the Type value that scopes the Realm records read in init
     * and replaced in onDestroy.
     */
    private String state;
    /**
     * 邀约好友界面的请求码
     **/
    private static final int FORRESULT = 1;
    private SharedPreferences sp;
    private String token;
    private String username;
    private String user_logos;
    private RoundedImageView user_logo;
    private TextView user_name;
    private String myId;
    private int m;
    private TitlePopup titlePopup;
    /**
     * Members handed in through the launching Intent's "participatorslist" extra; they join the
     * strip.
     */
    private ArrayList<participators> participatorslist2;
    private ImageView user_add;
    /**
     * Ids of every member, on the strip and on the pitch; its size is the count shown in the title
     * and the whole list is sent to the invite screen.
     */
    private ArrayList<String> strId;
    /**
     * Share chooser dialog; its button callbacks are registered in shares() each time the share
     * icon is tapped.
     */
    private DYDShareaddZhanshuDialog diaog;
    /**
     * Path of the latest screenshot written by saveCustomViewBitmap, read by userinfo and by every
     * platform's share parameters; null until a screenshot has been saved.
     */
    private String files = null;
    /**
     * Upload payload rebuilt by userinfo before each share and posted by the worker thread.
     */
    ShareInterface share = null;
    /**
     * Every share callback sets this as msg.what; handleMessage tells success, failure and cancel
     * apart only by arg1 (1, 2, 3).
     */
    private static final int MSG_ACTION_CCALLBACK = 2;
    private int widthWindow;
    private SharedPreferences mysp;
    private String mId;
    private SharedPreferences.Editor editor;
    /**
     * Progress spinner shown while a share link is being fetched; replaced by a new instance on
     * each share tap.
     */
    CustomProgressDialog dialog = null;
    /**
     * Share link parsed from the server reply on the worker thread and read by the Runnable posted
     * to the UI thread.
     */
    String url = null;
    private participators participators;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.footballtacticalboard);
        // All user fields come from the "userinfo" preferences; a missing key falls back to an
        // empty string.
        mysp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        editor = mysp.edit();
        token = mysp.getString("token", "");
        username = mysp.getString("username", "");
        user_logos = mysp.getString("image", "");
        mId = mysp.getString("id", "");
        // init has to run before the title update below, because textview is only looked up inside
        // init.
        init();
        // The chooser is created after init; the share icon listener set up in init only uses it
        // when tapped, by which time it exists.
        diaog = new DYDShareaddZhanshuDialog();
//        编辑战术版
        if (strId != null && strId.size() != 0) {
            // strId now holds both the saved and the handed-in member ids, so for example three
            // ids give the title suffix "(3人)".
            textview.setText("动一动-战术板(" + strId.size() + "人)");
        } else {
            textview.setText("动一动-战术板");
        }

    }

    private void init() {
        // Reads the same preference key as mId in onCreate.
        myId = mysp.getString("id", "");
        strId = new ArrayList<String>();
        listView = new ArrayList<View>();
        recyclerView = (RecyclerView) findViewById(R.id.tb_avatar);
        iv_ball = (ImageView) findViewById(R.id.iv_ball);
        participatorslist1 = new ArrayList<participators>();
        ll_background = (RelativeLayout) findViewById(R.id.ll_background);
        imageview = (ImageView) findViewById(R.id.imageview);
        //取得窗口属性
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // Display size in pixels; the drag handlers compare view edges against these values.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // state must be present in the Intent, since state.equals is called further down without a
        // null check.
        state = getIntent().getStringExtra("state");
//        邀约好友
        user_add = (ImageView) findViewById(R.id.user_add);
        user_add.setOnClickListener(this);
//        头像
        Bundle bundle = this.getIntent().getExtras();
        participatorslist = new ArrayList<participators>();
//        查询当前类型已保存的成员
        RealmResults<participatorsData> data = MyUserInfo.realm.where(participatorsData.class).equalTo("Type", state)
                .findAll();
        // The current user's own saved record for this sport, if any; used below to keep the user
        // out of the handed-in list.
        participatorsData mid = MyUserInfo.realm.where(participatorsData.class).equalTo("id", myId)
                .equalTo("Type", state).findFirst();
        // Saved records are split by status: "1" goes back into the strip, "0" is rebuilt on the
        // pitch at its saved X/Y; every saved id goes into strId either way.
        if (data != null & data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getStatus().equals("1")) {
                    participators pps = new participators();
                    pps.setAvatar(data.get(i).getAvatar());
                    pps.setGender(data.get(i).getGender());
                    pps.setId(data.get(i).getId());
                    pps.setName(data.get(i).getName());
                    pps.setType(data.get(i).getType());
                    pps.setUserId(data.get(i).getUserId());
                    pps.setX(data.get(i).getX());
                    pps.setY(data.get(i).getY());
                    pps.setStatus(data.get(i).getStatus());
                    // Replaces the copied Type; the query already matched Type to state, so both
                    // values agree.
                    pps.setType(state);
                    participatorslist.add(pps);
                    strId.add(data.get(i).getId());
                } else if (data.get(i).getStatus().equals("0")) {
                    participators pps = new participators();
                    pps.setAvatar(data.get(i).getAvatar());
                    pps.setGender(data.get(i).getGender());
                    pps.setId(data.get(i).getId());
                    pps.setName(data.get(i).getName());
                    pps.setType(data.get(i).getType());
                    pps.setUserId(data.get(i).getUserId());
                    pps.setX(data.get(i).getX());
                    pps.setY(data.get(i).getY());
                    pps.setStatus(data.get(i).getStatus());
                    pps.setType(state);
                    strId.add(data.get(i).getId());
                    // bln true keeps the saved X/Y already in pps instead of overwriting them;
                    // setimage also appends pps and its view to participatorslist1 and listView.
                    setimage(pps, data.get(i).getX(), data.get(i).getY(), true);
                }
            }
        }

//        新人
        participatorslist2 = (ArrayList<com.synono.android.model.participators>) bundle.get("participatorslist");
        // participatorslist2 comes from the launch extras, which must exist because bundle.get is
        // called on them directly; when the user has a saved record, handed-in entries with that
        // same id are dropped so the user is not listed twice.
        if (mid != null && participatorslist2 != null) {
            for (int i = 0; i < participatorslist2.size(); i++) {
                if (mid.getId().equals(participatorslist2.get(i).getId())) {
                    participatorslist2.remove(i);
                }
            }
        }
        if (participatorslist2 != null) {
            participatorslist.addAll(participatorslist2);
            // the handed-in players are members of the team too
            for (int i = 0; i < participatorslist2.size(); i++) {
                strId.add(participatorslist2.get(i).getId());
            }
        }
        vs_lift = (LinearLayout) findViewById(R.id.vs_lift);
        vs_lift.setOnClickListener(this);
        textview = (TextView) findViewById(R.id.textview);
        textview.setText("动一动-战术板");
        // Any state other than "1" or "2" keeps the backgrounds set in the layout.
        if (state.equals("1")) {
            ll_background.setBackgroundResource(R.mipmap.footboot);
            iv_ball.setBackgroundResource(R.mipmap.iv_football);
        } else if (state.equals("2")) {
            ll_background.setBackgroundResource(R.mipmap.lanqiu);
            iv_ball.setBackgroundResource(R.mipmap.iv_basketball);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter works on participatorslist itself, so later changes to the list need
        // notifyDataSetChanged to appear.
        mAdapter = new TacticalboardAdapter(this, participatorslist);
        recyclerView.setAdapter(mAdapter);
        image_fenxiang = (ImageView) findViewById(R.id.imagess);
        image_fenxiang.setVisibility(View.VISIBLE);
        image_fenxiang.setImageResource(R.mipmap.fenxiangone);
        image_fenxiang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ShareSDK is initialised on each tap, before the share callbacks look up any
                // platform.
                ShareSDK.initSDK(DYDFootballtacticalboard.this);
                MyUserInfo.usersid = null;
                MyUserInfo.id = null;
                diaog.show(getSupportFragmentManager(), null);
                // shares() registers the chooser callbacks right after the chooser is shown; with
                // no network it shows a Toast instead.
                shares();
            }
        });

        // Lets the ball be dragged freely inside the screen; the final spot is remembered so later
        // layout passes can put it back.
        iv_ball.setOnTouchListener(new View.OnTouchListener() {
            int startX, startY, removeX, removeY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used because coordinates relative to the ball
                        // would shift as the ball itself moves.
                        startX = (int) event.getRawX();
                        startY = (int) event.getRawY();
                        removeX = 0;
                        removeY = 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        final int newX = (int) event.getRawX();
                        final int newY = (int) event.getRawY();
                        // Delta since the last accepted position; for example a finger going from
                        // rawX 500 to 530 gives removeX 30, moving a ball at left 100/right 180 to
                        // 130/210.
                        removeX = newX - startX;
                        removeY = newY - startY;
                        int l = iv_ball.getLeft();
                        int r = iv_ball.getRight();
                        int t = iv_ball.getTop();
                        int b = iv_ball.getBottom();
                        int newt = t + removeY;
                        int newb = b + removeY;
                        int newl = l + removeX;
                        int newr = r + removeX;
                        // The whole step is rejected if the left or top edge goes below 0, the
                        // right edge reaches screenWidth, or the bottom reaches screenHeight − 260
                        // (1660 on a 1920 px display); start is then left unchanged, so the offset
                        // keeps building until the finger comes back inside.
                        if (newl >= 0 && newr < screenWidth && newb < screenHeight - 260 && newt >= 0) {
                            iv_ball.layout(newl, newt, newr, newb);
                            startX = (int) event.getRawX();
                            startY = (int) event.getRawY();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Saves the final spot so setimage and the return-to-strip path can
                        // re-apply it as margins.
                        lastx_ball = iv_ball.getLeft();
                        lasty_ball = iv_ball.getTop();
                        break;
                    default:
                        break;
                }
                // Returning true consumes every event, so the following MOVE and UP events keep
                // coming to this listener.
                return true;

            }
        });
        // Vertical swipes on strip items either move a member onto the pitch or take them off the
        // team, depending on the bln flag the callback receives.
        SwipeDismissRecyclerViewTouchListener verticalListener = new SwipeDismissRecyclerViewTouchListener.Builder(
                recyclerView,
                new SwipeDismissRecyclerViewTouchListener.DismissCallbacks() {
                    @Override
                    public boolean canDismiss(int position) {
                        // Every strip item may be swiped.
                        return true;
                    }

                    @Override
                    public void onDismiss(View view, boolean bln) {
                        // Maps the swiped child view back to its adapter index, which is also its
                        // index in participatorslist.
                        int position = recyclerView.getChildPosition(view);
                        participators pps = participatorslist.get(position);
                        // Coordinates are zeroed first; the placement branch then overwrites them
                        // with the drop spot, while the removal branch leaves them at 0.
                        pps.setY(0);
                        pps.setX(0);
                        // Position of the item inside the RecyclerView, reused as the margin of
                        // the new pitch avatar.
                        int lastx = view.getLeft();
                        int lasty = view.getTop();
                        if (bln) {
                            // bln false makes setimage copy lastx/lasty into pps, so the new spot
                            // is stored and later persisted.
                            setimage(pps, lastx, lasty, false);
                            participatorslist.remove(position);
                            // 刷新recyclerview
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Removal never touches the current user: an id equal to myId is
                            // skipped. For example, with strId [a, me, b], swiping b leaves [a,
                            // me] and the title shows "(2人)"; swiping the user's own item only
                            // refreshes the adapter.
                            if (strId != null) {
                                for (int i = 0; i < strId.size(); i++) {
                                    if (pps.getId() != null && strId.get(i).equals(pps.getId()) && !strId.get(i).equals(myId)) {
                                        strId.remove(i);
                                        participatorslist.remove(pps);
                                        textview.setText("动一动-战术板(" + strId.size() + "人)");
                                    }
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }).setIsVertical(true).create();
        recyclerView.setOnTouchListener(verticalListener);
    }

    /**
     * 分享界面
     */
    public void shares() {
        // The chooser callbacks are only registered when the network is reachable; otherwise the
        // user gets the "network unavailable" Toast.
        if (NewWorkUtil.isNetworkAvailable(this)) {
            // Each platform callback runs the same steps: show progress, take a screenshot, build
            // the payload, fetch a link on a worker thread, then share on the UI thread.
            diaog.setOnDatePickerClickListener(new DYDShareaddZhanshuDialog.OnDatePickerClickListener() {

                @Override
                public void onPengyouOclick() {
                    dialog = new CustomProgressDialog(DYDFootballtacticalboard.this, "", R.drawable.custom, R.style.MyDialog);
                    dialog.show();
                    // The screenshot has to be taken before userinfo, which reads the image back
                    // from files.
                    saveCustomViewBitmap();
                    userinfo();
                    new Thread() {
                        public void run() {
                            // The upload runs off the UI thread; the reply is expected to be JSON
                            // with a "url" field.
                            String result = NetUtil.share_userInfo(share);
                            String listto = new String(result.toString());
                            try {
                                // A reply that is not valid JSON, or has no "url" field, throws
                                // JSONException and ends in dismissShareProgress.
                                JSONObject json = new JSONObject(listto);
                                url = json.getString("url");
                                // Platform calls and dialog changes are posted back to the UI
                                // thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Platform.ShareParams wechatMoments = new Platform.ShareParams();
                                        wechatMoments.setTitle("动一动-立马加入身边的运动");
                                        wechatMoments.setText("我的战术板");
                                        wechatMoments.setTitleUrl(url);
                                        wechatMoments.setImagePath(files);
                                        wechatMoments.setUrl(url);
                                        // Shares the fetched link as a web page.
                                        wechatMoments.setShareType(Platform.SHARE_WEBPAGE);
                                        // Same parameters as the next callback, which sends to
                                        // Wechat instead of WechatMoments.
                                        Platform weixin = ShareSDK.getPlatform(DYDFootballtacticalboard.this, WechatMoments.NAME);
                                        // The outcome comes back through onComplete, onError or
                                        // onCancel of this activity.
                                        weixin.setPlatformActionListener(DYDFootballtacticalboard.this);
                                        weixin.share(wechatMoments);
                                        dialog.dismiss();
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dismissShareProgress();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                dismissShareProgress();
                            }
                        }

                        ;
                    }.start();
                    // The chooser closes at once, while the worker thread may still be fetching
                    // the link.
                    diaog.dismiss();
                }

                @Override
                public void onWeixinOnclick() {
                    dialog = new CustomProgressDialog(DYDFootballtacticalboard.this, "", R.drawable.custom, R.style.MyDialog);
                    dialog.show();
                    saveCustomViewBitmap();
                    userinfo();
                    new Thread() {
                        public void run() {
                            String result = NetUtil.share_userInfo(share);
                            String listto = new String(result.toString());
                            try {
                                JSONObject json = new JSONObject(listto);
                                url = json.getString("url");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Platform.ShareParams wechatMoments = new Platform.ShareParams();
                                        wechatMoments.setTitle("动一动-立马加入身边的运动");
                                        wechatMoments.setText("我的战术板");
                                        wechatMoments.setTitleUrl(url);
                                        wechatMoments.setImagePath(files);
                                        wechatMoments.setUrl(url);
                                        wechatMoments.setShareType(Platform.SHARE_WEBPAGE);
                                        // Only the platform differs from the callback above.
                                        Platform weixin = ShareSDK.getPlatform(DYDFootballtacticalboard.this, Wechat.NAME);
                                        weixin.setPlatformActionListener(DYDFootballtacticalboard.this);
                                        weixin.share(wechatMoments);
                                        dialog.dismiss();
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dismissShareProgress();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                dismissShareProgress();
                            }
                        }

                        ;
                    }.start();
                    diaog.dismiss();
                }

                @Override
                public void onZqoneOnclick() {
                    dialog = new CustomProgressDialog(DYDFootballtacticalboard.this, "", R.drawable.custom, R.style.MyDialog);
                    dialog.show();
                    saveCustomViewBitmap();
                    userinfo();
                    new Thread() {
                        public void run() {
                            String result = NetUtil.share_userInfo(share);
                            String listto = new String(result.toString());
                            try {
                                JSONObject json = new JSONObject(listto);
                                url = json.getString("url");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // QZone gets the title link, the site name and the site
                                        // URL, and no share type.
                                        Platform.ShareParams sp = new Platform.ShareParams();
                                        sp.setTitle("动一动-立马加入身边的运动");
                                        sp.setTitleUrl(url); // 标题的超链接
                                        sp.setImagePath(files);
                                        sp.setText("我的战术板");
                                        sp.setSite("全民动一动");
                                        sp.setSiteUrl(url);
                                        Platform qzone = ShareSDK.getPlatform(DYDFootballtacticalboard.this, QZone.NAME);
                                        qzone.setPlatformActionListener(DYDFootballtacticalboard.this); // 设置分享事件回调
                                        qzone.share(sp);
                                        dialog.dismiss();
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dismissShareProgress();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                dismissShareProgress();
                            }
                        }

                        ;
                    }.start();
                    diaog.dismiss();
                }

                @Override
                public void onqqOnclick() {
                    dialog = new CustomProgressDialog(DYDFootballtacticalboard.this, "", R.drawable.custom, R.style.MyDialog);
                    dialog.show();
                    saveCustomViewBitmap();
                    userinfo();
                    new Thread() {
                        public void run() {
                            String result = NetUtil.share_userInfo(share);
                            String listto = new String(result.toString());
                            try {
                                JSONObject json = new JSONObject(listto);
                                url = json.getString("url");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Platform.ShareParams sp = new Platform.ShareParams();
                                        sp.setTitle("动一动-立马加入身边的运动");
                                        sp.setTitleUrl(url); // 标题的超链接
                                        sp.setImagePath(files);
                                        sp.setText("我的战术板");
                                        sp.setSite("全民动一动");
                                        sp.setSiteUrl(url);
                                        // QQ receives exactly the same parameters as QZone.
                                        Platform qq = ShareSDK.getPlatform(DYDFootballtacticalboard.this, QQ.NAME);
                                        qq.setPlatformActionListener(DYDFootballtacticalboard.this); // 设置分享事件回调
                                        qq.share(sp);
                                        dialog.dismiss();
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dismissShareProgress();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                dismissShareProgress();
                            }
                        }

                        ;
                    }.start();
                    diaog.dismiss();
                }

                @Override
                public void onWeiboOnclick() {
                    dialog = new CustomProgressDialog(DYDFootballtacticalboard.this, "", R.drawable.custom, R.style.MyDialog);
                    dialog.show();
                    saveCustomViewBitmap();
                    userinfo();
                    new Thread() {
                        public void run() {
                            String result = NetUtil.share_userInfo(share);
                            String listto = new String(result.toString());
                            try {
                                JSONObject json = new JSONObject(listto);
                                url = json.getString("url");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Weibo gets title, text, image and links, but no site
                                        // name and no share type.
                                        Platform.ShareParams shareParams = new Platform.ShareParams();
                                        shareParams.setTitle("动一动-立马加入身边的运动");
                                        shareParams.setText("我的战术板");
                                        shareParams.setTitleUrl(url);
                                        shareParams.setImagePath(files);
                                        shareParams.setSiteUrl(url);
                                        Platform weibo = ShareSDK.getPlatform(DYDFootballtacticalboard.this, SinaWeibo.NAME);
                                        weibo.setPlatformActionListener(DYDFootballtacticalboard.this); // 设置分享事件回调
                                        weibo.share(shareParams);
                                        dialog.dismiss();
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dismissShareProgress();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                dismissShareProgress();
                            }
                        }

                        ;
                    }.start();
                    diaog.dismiss();
                }

                @Override
                public void oncloseOnclick() {
                    // Closes the chooser without sharing.
                    diaog.dismiss();
                }

                @Override
                public void ondownOnclick() {
                    // Only writes the screenshot to storage; nothing is uploaded.
                    saveCustomViewBitmap();
                    Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // With no network the chooser stays open, but no share callback has been registered by
            // this call.
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds share from the stored user fields and, when present, the latest screenshot; must
     * run after saveCustomViewBitmap so files points at the new capture.
     */
    public void userinfo() {
        try {
            // Creation time as yyyy-MM-dd HH:mm:ss in the device's default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String time = sdf.format(new Date());
            // A new payload replaces the previous one on each call.
            share = new ShareInterface();
            share.setCreateDate(time);
            share.setAvatarImgUrl(user_logos);
            share.setPublisher(username);
            share.setShareType("2");
            share.setSlogan("我的战术,我做主!");
            List<ShareImg> shareimg = new ArrayList<ShareImg>();
            ShareImg shareimgs = new ShareImg();
            final File file = new File(files == null ? "" : files);
            // The image is attached only if a file exists at files; otherwise the payload is sent
            // with no adjuncts.
            if (file.exists()) {
                // The saved PNG is decoded back into a Bitmap and re-encoded as Base64 text for
                // the request body.
                Bitmap bitmap = BitmapFactory.decodeFile(files);
                String imgstr = convertIconToString(bitmap);// 转换为Base64字符串
                Log.i("imgstrzhu", imgstr.toString());
                shareimgs.setImgStr(imgstr);
                shareimgs.setImgType("png");
                shareimgs.setType("1");
                shareimg.add(shareimgs);
                share.setAdjuncts(shareimg);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the worker thread, so the work is posted to the UI thread; the null check covers
     * a share path where dialog was never created.
     */
    private void dismissShareProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(DYDFootballtacticalboard.this, "分享失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Encodes the bitmap as PNG bytes and then as Base64; PNG is lossless, so the quality value
     * 100 has no effect, and Base64.DEFAULT inserts line breaks into long output.
     */
    public static String convertIconToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] appicon = baos.toByteArray();// 转为byte数组
        return Base64.encodeToString(appicon, Base64.DEFAULT);
    }

    /**
     * Receives the messages built by the three ShareSDK callbacks and picks the Toast by arg1: 1
     * for success, 2 for failure, 3 for cancel; any other value shows nothing.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.arg1) {
            case 1: {
                Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                System.out.println("分享回调成功------------" + msg.arg2
                        + "----------" + msg.obj);
            }
            break;
            case MSG_ACTION_CCALLBACK: {
                Log.i("msg----", msg.toString());
                Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
            }
            break;
            case 3:
                Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                break;
        }
        return false;
    }

    /**
     * arg1 3 selects the cancel Toast; UIHandler.sendMessage hands msg to this activity's
     * handleMessage.
     */
    @Override
    public void onCancel(Platform plat, int action) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
        Log.i("msg---取消", msg.toString());
    }

    /**
     * arg1 1 selects the success Toast; obj carries the platform that shared.
     */
    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
        Log.i("msg---成功", msg.toString());
    }

    /**
     * Here obj carries the Throwable instead of the platform; handleMessage only logs the message
     * for this case.
     */
    @Override
    public void onError(Platform platform, int action, Throwable t) {
        t.printStackTrace();
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = action;
        msg.obj = t;
        UIHandler.sendMessage(msg, this);
        Log.i("msg---失败", t.toString());
    }

    /**
     * Builds one pitch avatar for pps at margin (x, y) inside ll_background, registers it in
     * participatorslist1/listView, and gives it drag, tap and return-to-strip handling. bln true
     * means pps already holds its coordinates (restored records); false copies x and y into pps.
     */
    private void setimage(final participators pps, int x, int y,
                          boolean bln) {
        String imgUrl = pps.getAvatar();
        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(
                R.layout.tacticalboardadapter_item, null);
        ImageView img_touxiang = (ImageView) view.findViewById(R.id.img_yaoyueimg);
        TextView img_name = (TextView) view.findViewById(R.id.img_name);
        // A null or empty avatar URL loads the default profile image, and a failed download falls
        // back to the same image.
        if (imgUrl != null && !imgUrl.equals("")) {
            Glide.with(this)
                    .load(imgUrl)
                    .error(R.mipmap.userprofile)
                    .transform(new PicassoRoundTransform(this))
                    .into(img_touxiang);
        } else {
            Glide.with(DYDFootballtacticalboard.this)
                    .load(R.mipmap.userprofile)
                    .error(R.mipmap.userprofile)
                    .transform(new PicassoRoundTransform(DYDFootballtacticalboard.this))
                    .into(img_touxiang);
        }
        img_name.setText(pps.getName());
        // Adding a child triggers a new layout pass, which would snap views moved only through
        // layout() back to their old margins, so every existing avatar first gets its stored X/Y
        // as margins again. This relies on participatorslist1 and listView having equal length and
        // matching order.
        int a = listView.size();
        for (int i = 0; i < a; i++) {
            View listImage = listView.get(i);
            participators pp = participatorslist1.get(i);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listImage
                    .getLayoutParams();
            params.leftMargin = pp.getX();
            params.topMargin = pp.getY();
            listImage.setLayoutParams(params);
        }
        // The ball gets the same treatment from lastx_ball/lasty_ball.
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) iv_ball
                .getLayoutParams();
        params3.leftMargin = lastx_ball;
        params3.topMargin = lasty_ball;
        iv_ball.setLayoutParams(params3);
        ll_background.addView(view);
        // Params are read after addView, because the view was inflated without a parent and only
        // gets RelativeLayout params from ll_background.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params1.leftMargin = x;
        params1.topMargin = y;
        // UNSPECIFIED specs measure the item at its natural size, which is then fixed as its width
        // and height.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        params1.height = view.getMeasuredHeight();
        params1.width = view.getMeasuredWidth();
        view.setLayoutParams(params1);
        if (bln == false) {
            pps.setX(x);
            pps.setY(y);
        }
        participatorslist1.add(pps);
        listView.add(view);
        // Same drag scheme as the ball, plus tap and return-to-strip handling on release.
        view.setOnTouchListener(new View.OnTouchListener() {
            int startX, startY, removeX, removeY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = (int) event.getRawX();
                        startY = (int) event.getRawY();
                        removeX = 0;
                        removeY = 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        final int newX = (int) event.getRawX();
                        final int newY = (int) event.getRawY();
                        removeX = newX - startX;
                        removeY = newY - startY;
                        int l = view.getLeft();
                        int r = view.getRight();
                        int t = view.getTop();
                        int b = view.getBottom();
                        int newt = t + removeY;
                        int newb = b + removeY;
                        int newl = l + removeX;
                        int newr = r + removeX;
                        // Unlike the ball, there is no top limit here, so an avatar can be dragged
                        // above the pitch; that negative top is what sends it back to the strip on
                        // release.
                        if (newl >= 0
                                && newr < screenWidth
                                && newb < screenHeight - 260) {
                            view.layout(newl, newt, newr, newb);
                            startX = (int) event.getRawX();
                            startY = (int) event.getRawY();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Final position on release, relative to ll_background.
                        final int lastx = view.getLeft();
                        final int lasty = view.getTop();
                        // removeX/removeY hold only the delta of the latest MOVE (zero if none
                        // arrived), so both being zero counts as a tap, which opens the member's
                        // home page when the member has a non-empty id.
                        if (removeX == 0 && removeY == 0) {
                            Intent intent = new Intent();
                            intent.setClass(DYDFootballtacticalboard.this, DYDPersonalhomepage.class);
                            String userId = pps.getId();
                            if (userId != null && !userId.equals("")) {
                                pps.setX(lastx);
                                pps.setY(lasty);
                                intent.putExtra("user_id", userId);
                                startActivity(intent);
                            }
                        }
                        // The position is stored on every release, tap or drag, so onDestroy saves
                        // where the avatar ended up.
                        pps.setX(lastx);
                        pps.setY(lasty);
                        // A negative top moves the member back to the strip: the entry and its
                        // view leave the paired lists, the remaining avatars and the ball get
                        // their margins re-applied, and the view is hidden rather than removed
                        // from ll_background.
                        if (lasty < 0) {
                            participatorslist.add(pps);
                            for (int i = 0; i < participatorslist1
                                    .size(); i++) {
                                if (participatorslist1.get(i).equals(
                                        pps)) {
                                    participatorslist1.remove(i);
                                    listView.remove(view);
                                    int a = listView.size();
                                    for (int y = 0; y < a; y++) {
                                        View listImage = listView.get(y);
                                        participators pp = participatorslist1.get(y);
                                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listImage
                                                .getLayoutParams();
                                        params.leftMargin = pp.getX();
                                        params.topMargin = pp.getY();
                                        listImage.setLayoutParams(params);
                                    }
                                }
                            }
                            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) iv_ball.getLayoutParams();
                            params3.leftMargin = lastx_ball;
                            params3.topMargin = lasty_ball;
                            iv_ball.setLayoutParams(params3);
                            // A GONE view stays a child of ll_background but takes no space and
                            // receives no touches.
                            view.setVisibility(View.GONE);
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Captures the whole window through the root view's drawing cache and writes it as PNG under
     * pictures on external storage, storing the path in files. When external storage is not
     * mounted nothing is written and files keeps its previous value.
     */
    private void saveCustomViewBitmap() {
        int width = getWindow().getDecorView().getRootView().getWidth();
        int height = getWindow().getDecorView().getRootView().getHeight();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        View view1 = getWindow().getDecorView().getRootView();
        // 获取界面中可截图的View
        view1.setDrawingCacheEnabled(true);
        // Builds the cached bitmap that getDrawingCache returns next.
        view1.buildDrawingCache();
        Bitmap temBitmap = view1.getDrawingCache();
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String s = getSDCardPath() + "/AndyDemo/ScreenImage";
            File dir = new File(getSDCardPath() + "/pictures/");
            if (!dir.exists()) {
                // mkdir only creates the last folder of the path.
                dir.mkdir();
            }
            // 设置路径和图片名字
            files = getSDCardPath() + "/pictures/" + System.currentTimeMillis() + ".png";
            // files now names a new file named after the current milliseconds, so each capture
            // gets its own file; any existing file at that path is deleted first.
            File file = new File(files);
            try {
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                if (null != fos) {
                    // PNG is lossless, so the 100 quality value is ignored.
                    temBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the external storage root. Callers must check first that storage is mounted, because
     * sdcardDir stays null otherwise and toString would throw.
     */
    private String getSDCardPath() {
        File sdcardDir = null;
        boolean sdcardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdcardExist) {
            sdcardDir = Environment.getExternalStorageDirectory();
        }
        return sdcardDir.toString();
    }

    /**
     * Handles the back button and the invite button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
//            返回
            case R.id.vs_lift:
                finish();
                break;
//            邀请好友
            case R.id.user_add:
                // The invite screen gets the current member ids under the key "participatorslist"
                // plus the "ForResult" state, and its reply returns to onActivityResult with
                // request code FORRESULT.
                Intent mIntent = new Intent();
                mIntent.setClass(this, DYDGroupchatfriends.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("participatorslist", strId);
                mIntent.putExtras(bundle);
                mIntent.putExtra("state", "ForResult");
                startActivityForResult(mIntent, FORRESULT);
                break;
        }
    }

    /**
     * 弹出提示框数据
     */
    private void initData() {
        // Adds two entries to titlePopup, labelled screenshot and share, which must already be
        // assigned.
        titlePopup.addAction(new ActionItem(this, "截图", R.drawable.mm_title_btn_compose_normal));
        titlePopup.addAction(new ActionItem(this, "分享", R.drawable.mm_title_btn_compose_normal));
    }

    /**
     * Invited members are appended to both the strip and strId, and the title count is refreshed.
     * The result code is not checked, so any reply that carries data is applied, and an id already
     * in strId is added again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FORRESULT:
                if (data != null) {
                    // When data is non-null, its extras must hold "participatorslist".
                    ArrayList<participators> forResult = (ArrayList<participators>) data.getExtras().get("participatorslist");
                    for (int i = 0; i < forResult.size(); i++) {
                        strId.add(forResult.get(i).getId());
                    }
                    participatorslist.addAll(forResult);
                    textview.setText("动一动-战术板(" + strId.size() + "人)");
                    mAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Replaces every saved member for this sport. One transaction deletes all records whose Type
     * is state, then each pitch member is written with status "0" and its X/Y, and each strip
     * member with status "1", each in its own transaction; init reads them back on the next
     * launch. The ball position is not saved.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyUserInfo.realm.beginTransaction();
        RealmResults<participatorsData> ppsDatas = MyUserInfo.realm.where(participatorsData.class).equalTo("Type", state).findAll();
        ppsDatas.deleteAllFromRealm();
        MyUserInfo.realm.commitTransaction();
        if (participatorslist1 != null) {
            for (int i = 0; i < participatorslist1.size(); i++) {
                MyUserInfo.realm.beginTransaction();
                com.synono.android.model.participatorsData pps = MyUserInfo.realm.createObject(com.synono.android.model.participatorsData.class);
                pps.setAvatar(participatorslist1.get(i).getAvatar());
                pps.setGender(participatorslist1.get(i).getGender());
                pps.setId(participatorslist1.get(i).getId());
                pps.setName(participatorslist1.get(i).getName());
                pps.setType(participatorslist1.get(i).getType());
                pps.setUserId(participatorslist1.get(i).getUserId());
                pps.setX(participatorslist1.get(i).getX());
                pps.setY(participatorslist1.get(i).getY());
                pps.setStatus("0");
                // Type is set twice; the later setType(state) is the value that gets stored.
                pps.setType(state);
                MyUserInfo.realm.commitTransaction();
            }
        }
        if (participatorslist != null) {
            for (int i = 0; i < participatorslist.size(); i++) {
                MyUserInfo.realm.beginTransaction();
                com.synono.android.model.participatorsData pps = MyUserInfo.realm.createObject(com.synono.android.model.participatorsData.class);
                pps.setAvatar(participatorslist.get(i).getAvatar());
                pps.setGender(participatorslist.get(i).getGender());
                pps.setId(participatorslist.get(i).getId());
                pps.setName(participatorslist.get(i).getName());
                pps.setType(participatorslist.get(i).getType());
                pps.setUserId(participatorslist.get(i).getUserId());
                pps.setX(participatorslist.get(i).getX());
                pps.setY(participatorslist.get(i).getY());
                pps.setStatus("1");
                // As with pitch members, state overrides the copied Type, so every record written
                // here matches the query init runs.
                pps.setType(state);
                MyUserInfo.realm.commitTransaction();
            }
        }
    }
}
