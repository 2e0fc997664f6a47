/*
 * Shows a paged list of nearby sport invitations and handles what a user can do with one row:
 * share it, navigate to it, plan a route to it or join its group chat. nearby fetches a page on a
 * worker thread and merges it into inviteslist on the UI thread. The adapter calls back into this
 * activity through the CreateShareView methods and passes a CommentConfig whose circlePosition
 * picks the row. Sharing runs from userinfo to a server call for a link and then to ShareSDK,
 * whose outcome comes back through UIHandler to handleMessage. Joining runs from create_btn to
 * leancloudjoin and then to opencloud, and onPause and onResume both reset the shared paging and
 * filter state.
 */
package com.synono.android.homeactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.synono.android.MyUserInfo;
import com.synono.android.adapter.DydMovementNearAdapter;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.framework.activitys.SystemBarTintManager;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.framework.utils.NewWorkUtil;
import com.synono.android.homefragment.DydNearbyFragment;
import com.synono.android.model.Invites;
import com.synono.android.model.ShareImg;
import com.synono.android.model.ShareInterface;
import com.synono.android.model.ShareUserInfo;
import com.synono.android.model.participators;
import com.synono.android.model.photos;
import com.synono.android.move.R;
import com.synono.android.move.bean.CommentConfig;
import com.synono.android.view.CreateShareView;
import com.synono.android.view.CustomProgressDialog;
import com.synono.android.view.NearbyView;
import com.synono.android.widget.DYDShareaddpicturesDialog;
import com.synono.android.widget.DivItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mob.tools.utils.UIHandler;

import io.realm.RealmResults;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CreateShareView so the adapter can call the row actions below, PlatformActionListener
 * to receive ShareSDK outcomes, and Handler.Callback so UIHandler can hand those outcomes back to
 * handleMessage as messages.
 */
public class MovementNearActivity extends FragmentActivity implements CreateShareView, View.OnClickListener,
        PlatformActionListener, Handler.Callback {
    /**
     * Opened on the "userinfo" preferences, from which onCreate and onResume both read token,
     * session_id, id and gender.
     */
    SharedPreferences mysp;
    /**
     * The adapter is built on this same list instance. It is cleared and filled only inside the
     * UI-thread runnable in nearby, and the adapter callbacks index into it by circlePosition.
     */
    ArrayList<Invites> inviteslist = new ArrayList<Invites>();
    /**
     * Outcome codes carried in arg1 of share messages. handleMessage switches on arg1, while what
     * is MSG_ACTION_CCALLBACK in all three senders.
     */
    private static final int MSG_TOAST = 1;
    private static final int MSG_ACTION_CCALLBACK = 2;
    private static final int MSG_CANCEL_NOTIFY = 3;
    /**
     * List shown inside popMenu; each supp_ filter method swaps in its own adapter before it shows
     * the popup.
     */
    private ListView popListView;
    private SuperRecyclerView mListView;
    private DydMovementNearAdapter mAdapter;
    private List<Map<String, String>> menuData1;
    private SimpleAdapter menuAdapter1;
    private List<Map<String, String>> menuData2;
    private SimpleAdapter menuAdapter2;
    private List<Map<String, String>> menuData3;
    private SimpleAdapter menuAdapter3;
    private DYDShareaddpicturesDialog diaog;
    private LinearLayout suppjuli;
    private TextView sortjuli;
    private LinearLayout suppzonghe;
    private TextView productzhonghe;
    private LinearLayout vs_lift;
    private NearbyView icirview;
    private LinearLayout suppsex;
    private TextView activitysex;
    private Handler mHandler;
    private static PopupWindow sharepopMenu;

    private PopupWindow popMenu;

    /**
     * Static, so the count of pull-to-refresh runs carries over between instances of this activity
     * in the same process; each refresh copies the new count into start.
     */
    private static int refreshCnt = 0;

    /**
     * Which filter popup was opened last: supp_zonghe sets 0, supp_paixu sets 1 and supp_gender
     * sets 2.
     */
    private int menuIndex = 0;// popmenu

    private int start = 0;
    private View mheadsprinner;

    /**
     * Written by the join threads from the leancloudjoin reply and stored in the new local chat
     * row in opencloud.
     */
    private String conversation_id = null;// 聊天ID

    /**
     * pid and the fields from longitude down to userid are copied from the tapped invite in
     * create_btn, so that opencloud, reached later through asynchronous callbacks, can fill the
     * local chat row.
     */
    private String pid = null;

    /**
     * Login token, where an empty value means not logged in and create_btn refuses to join. nearby
     * reads this field when its worker thread runs, so a reload sends whatever value it holds at
     * that moment.
     */
    private String tokens = null;

    private String session_id = null;
    private String result = null;
    private String longitude = null;
    private String latitude = null;
    private String tagname = null;
    private String member_count = null;
    private String created_time = null;
    private String locale = null;
    private String wel_message = null;
    private String people_num = null;
    private String duration = null;
    private String gender = null;
    private String userid = null;
    private Button createbtn;

    /**
     * Page most recently asked for, starting at 1. Load-more raises it before the request, refresh
     * sets it back to 1, and hander lowers it again when a later page fails.
     */
    private int page = 1;
    DydNearbyFragment.NearbyBroadcast broadcastReceiver = null;
    String tag = "";
    /**
     * Filter ids sent with every nearby request. "0" is the value that onPause and onResume
     * restore.
     */
    private String currentProductid = "0";
    private String currentSortid = "0";
    private String currentActivityid = "0";// 运动类型分类的
    private LayoutInflater mInflater;
    private LinearLayoutManager layoutManager;
    long hoursnow;
    /**
     * Photo URLs of the invite being shared, rebuilt by userinfo; the share runnables use the
     * first one as the share image.
     */
    private List<String> photos = null;// 图片
    private List<String> avatarlist = null;// 头像
    private List<String> photo = new ArrayList<String>();
    private String nearby_information = null;

    private View dyd_slideshow;
    private String currentProduct;
    private String currentSort;
    private String currentActivity;

    private String param = null;
    /**
     * Payload built by userinfo and posted by share_userInfo. It keeps its last value when
     * userinfo returns early.
     */
    ShareInterface share = null;
    /**
     * Share link read from the share_userInfo reply on a worker thread, then read by the runnable
     * that thread posts.
     */
    String url = null;
    private String welmessage = null;
    private String address = null;
    String starStrlongitude;
    String starStrlatitude;
    /**
     * Progress dialog of the share in flight; each platform click creates a new one.
     */
    CustomProgressDialog dialog = null;
    String username = null;
    String tagnames = null;
    private ShareUserInfo shareuserinfo;
    /**
     * Set by showSharecreate. userinfo reads its circlePosition to pick the invite to share.
     */
    public CommentConfig commentcfg;
    String id = null;
    String sex;
    /**
     * Total count from the last parsed list reply, which is passed on to icirview.loactioncount.
     */
    int coun = 0;
    /**
     * Any message that reaches this handler hides the load-more and pull-to-refresh progress
     * views. nearby uses it on failure, and its obj is not read. A failed later page, carried in
     * arg1, moves page back so that page is asked again.
     */
    Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example: load-more raised page to 3 and that request failed, so arg1 is 3 and page
            // drops to 2, and the next load-more raises it to 3 again. A failed page 1, or a
            // failure whose page no longer matches the field, leaves page as it is.
            if (msg.arg1 > 1 && page == msg.arg1) {
                page = msg.arg1 - 1;
            }
            mListView.hideMoreProgress();
            mListView.setRefreshing(false);
        }

    };

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dyd_movementnear_layout);// 创建解析活动的xml
        // On KitKat and later the status and navigation bars become translucent and are tinted
        // with black_title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.black_title);
        }
        layoutManager = new LinearLayoutManager(this);

        // Missing preference entries read as empty strings, except id, which falls back to its
        // current value and is null on the first run.
        mysp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        tokens = mysp.getString("token", "");
        // state is cleared here; onResume refills it and compares it with tokens to see whether
        // the login changed.
        state = "";
        session_id = mysp.getString("session_id", "");
        id = mysp.getString("id", id);
        sex = mysp.getString("gender", "");
        // nearby starts before getView builds mListView. The order still works because the results
        // reach the screen only through runOnUiThread or hander, and both post their work to the
        // main thread, which runs it after onCreate returns.
        nearby(page, tag, currentProductid, currentSortid, currentActivityid);
        getView();
        // Created once and reused for every share; each call to shares() sets its click listener
        // again.
        diaog = new DYDShareaddpicturesDialog();
        setListener();

    }

    /**
     * 站位布局
     */
    private void getView() {

        if (mInflater == null) {
            mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        mListView = (SuperRecyclerView) findViewById(R.id.lv);

        mListView.setLayoutManager(layoutManager);
        mListView.addItemDecoration(new DivItemDecoration(2, true));
        // Stretches the load-more spinner across the full width of the list.
        mListView.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        mListView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload starts 100 ms later on a Handler created on the main thread inside
                // onRefresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page goes back to 1 so that the reply replaces the list instead of being
                        // appended to it.
                        start = ++refreshCnt;
                        page = 1;
                        nearby(page, tag, currentProductid, currentSortid, currentActivityid);

                    }
                }, 100);
            }
        });

        // 显示动一动地址的list
        mheadsprinner = mInflater.inflate(R.layout.dyd_popupsort_layout, null);

        // The adapter gets inviteslist itself and this activity as its callback target, which is
        // how the CreateShareView methods below are reached.
        mAdapter = new DydMovementNearAdapter(this, inviteslist);
        mAdapter.setICircleView(this);
        mListView.setAdapter(mAdapter);
        // These filter-bar views come from a layout inflated without a parent, so they are not on
        // screen. The supp_ methods later replace them with the views the adapter passes in.
        suppzonghe = (LinearLayout) mheadsprinner.findViewById(R.id.supplier_list_zonghe);
        suppjuli = (LinearLayout) mheadsprinner.findViewById(R.id.supplier_list_juli);

        suppsex = (LinearLayout) mheadsprinner.findViewById(R.id.supplier_list_sex);
        productzhonghe = (TextView) mheadsprinner.findViewById(R.id.supplier_zonghe);
        sortjuli = (TextView) mheadsprinner.findViewById(R.id.supplier_juli);

        // vs_lift is the only view wired to onClick, and a tap on it closes the activity.
        vs_lift = (LinearLayout) findViewById(R.id.vs_lift);
        vs_lift.setOnClickListener(this);

        activitysex = (TextView) mheadsprinner.findViewById(R.id.supplier_sex);

        mHandler = new Handler();
        setonmoderliseter();

    }

    // 分享的时候弹出的窗体
    public void showSharecreate(CommentConfig commentconfig, LinearLayout linear_share) {
        // ShareSDK is initialised on every share request, before any click handler asks it for a
        // platform.
        ShareSDK.initSDK(this);
        // Saved so that userinfo can find the invite by its circlePosition once a platform is
        // chosen.
        commentcfg = commentconfig;
        // MyUserInfo's static usersid is cleared and its id is set to the logged-in id read from
        // preferences.
        MyUserInfo.usersid = null;
        MyUserInfo.id = id;
        // The dialog is shown first, and shares() then attaches the platform listener, which fires
        // only on a later tap.
        diaog.show(getSupportFragmentManager(), null);
        shares();
    }

    // 点击按钮到达目的地
    public void comehere(CommentConfig commentconfig, String Strtrack) {
        // circlePosition must be a valid index into inviteslist, because nothing here catches an
        // out-of-range get.
        int position = commentconfig.circlePosition;// 判断位置
        Invites invite = inviteslist.get(position);
        Intent navigation = new Intent();
        navigation.setClass(MovementNearActivity.this, DYDNavigationActivity.class);
        if (Strtrack != null && !Strtrack.equals("")) {
            // A track string needs at least four comma-separated fields, of which only the first
            // two are read. A shorter string leaves starStrlatitude and starStrlongitude at
            // whatever the last call set.
            String[] sourceStrArray = Strtrack.split(",");
            if (sourceStrArray != null) {
                // Example: "31.2,121.4,a,b" has four fields, so latitude becomes "31.2" and
                // longitude "121.4"; the first field is always taken as latitude.
                if (sourceStrArray.length >= 4) {
                    starStrlatitude = sourceStrArray[0];
                    starStrlongitude = sourceStrArray[1];
                }
            }
        }
        // With a track, the destination is the track's first point and no venue name is sent.
        // Without one, the destination is the invite's own coordinates and locale.
        if (Strtrack != null && !Strtrack.equals("")) {
            navigation.putExtra("lon", starStrlongitude);
            navigation.putExtra("lat", starStrlatitude);
        } else {
            navigation.putExtra("lon", invite.getLongitude());
            navigation.putExtra("lat", invite.getLatitude());
            navigation.putExtra("Venuename", invite.getLocale());
        }
        // The user's own position is always sent, so MyUserInfo.lon and lat must be non-null here
        // or toString throws.
        navigation.putExtra("melon", MyUserInfo.lon.toString());
        navigation.putExtra("melat", MyUserInfo.lat.toString());
        startActivity(navigation);
    }

    // 各个平台的分享方法,先获取数据
    public void shares() {
        // The listener is attached only when the network is up. Otherwise a toast shows and the
        // dialog keeps any listener set by an earlier call.
        if (NewWorkUtil.isNetworkAvailable(MovementNearActivity.this)) {
            diaog.setOnDatePickerClickListener(new DYDShareaddpicturesDialog.OnDatePickerClickListener() {
                @Override
                public void onWeiboOnclick() {
                    // Each platform handler follows the same steps: show a progress dialog, build
                    // share with userinfo on this thread, post it from a worker thread, read "url"
                    // from the reply, then share through ShareSDK on the UI thread.
                    dialog = new CustomProgressDialog(MovementNearActivity.this, "", R.drawable.custom, R.style.MyDialog);
                    dialog.show();
                    userinfo();
                    new Thread() {
                        @Override
                        public void run() {
                            // share_userInfo sends the payload from userinfo and returns the reply
                            // text. A null reply cancels the dialog, and nothing is shared.
                            String result = NetUtil.share_userInfo(share);
                            if (result == null) {
                                dialog.cancel();
                            } else {
                                String listto = new String(result.toString());
                                JSONObject json;
                                try {
                                    json = new JSONObject(listto);
                                    // getString throws JSONException when the reply has no "url"
                                    // field, which ends in the catch below with the dialog
                                    // dismissed.
                                    url = json.getString("url");

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Weibo gets the title, the invite's welcome text, the
                                            // link as url and, when the invite has photos, the
                                            // first photo.
                                            ShareParams sp = new ShareParams();
                                            sp.setTitle(username + ":该动一动了,来和我们一起" + tagnames);
                                            sp.setText(welmessage);
                                            sp.setUrl(url);
                                            if (photos != null && photos.size() != 0) {
                                                String imaurl = photos.get(0);
                                                sp.setImageUrl(imaurl);
                                            }
                                            Platform weibo = ShareSDK.getPlatform(MovementNearActivity.this, SinaWeibo.NAME);
                                            // The outcome comes back to onComplete, onError or
                                            // onCancel of this activity.
                                            weibo.setPlatformActionListener(MovementNearActivity.this);
                                            weibo.share(sp);
                                            dialog.dismiss();
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    dialog.dismiss();
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.start();
                    // The platform picker closes at once, while the progress dialog stays up until
                    // the share is handed to the platform or the server's answer can't be read.
                    diaog.dismiss();
                }

                @Override
                public void onqqOnclick() {
                    // userinfo runs before the progress dialog is made here, unlike in the other
                    // handlers. Either order gives the same share, since userinfo does not touch
                    // the dialog.
                    userinfo();
                    dialog = new CustomProgressDialog(MovementNearActivity.this, "", R.drawable.custom, R.style.MyDialog);
                    dialog.show();
                    new Thread() {
                        @Override
                        public void run() {
                            String result = NetUtil.share_userInfo(share);
                            if (result == null) {
                                dialog.cancel();
                            } else {
                                String listto = new String(result.toString());
                                JSONObject json;
                                try {
                                    json = new JSONObject(listto);
                                    url = json.getString("url");
                                    runOnUiThread(new Runnable() {
                                        @SuppressWarnings("deprecation")
                                        @Override
                                        public void run() {
                                            // QQ and QZone get the title with titleUrl, the
                                            // welcome text, the first photo if there is one, and
                                            // the site name and site link; the same link goes into
                                            // both titleUrl and siteUrl.
                                            ShareParams sp = new ShareParams();
                                            sp.setTitle(username + ":该动一动了,来和我们一起" + tagnames);
                                            sp.setTitleUrl(url);
                                            sp.setText(welmessage);
                                            if (photos != null && photos.size() != 0) {
                                                String imaurl = photos.get(0);
                                                sp.setImageUrl(imaurl);
                                            }
                                            sp.setSite("全民动一动");
                                            sp.setSiteUrl(url);
                                            Platform qq = ShareSDK.getPlatform(MovementNearActivity.this, QQ.NAME);
                                            qq.setPlatformActionListener(MovementNearActivity.this);
                                            qq.share(sp);
                                            dialog.dismiss();
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    dialog.dismiss();
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.start();
                    diaog.dismiss();
                }

                @Override
                public void onZqoneOnclick() {
                    dialog = new CustomProgressDialog(MovementNearActivity.this, "", R.drawable.custom, R.style.MyDialog);
                    dialog.show();
                    userinfo();
                    new Thread() {
                        @Override
                        public void run() {
                            String result = NetUtil.share_userInfo(share);
                            if (result == null) {
                                dialog.cancel();
                            } else {
                                String listto = new String(result.toString());
                                JSONObject json;
                                try {
                                    json = new JSONObject(listto);
                                    url = json.getString("url");
                                    runOnUiThread(new Runnable() {
                                        @SuppressWarnings("deprecation")
                                        @Override
                                        public void run() {
                                            ShareParams sp = new ShareParams();
                                            sp.setTitle(username + ":该动一动了,来和我们一起" + tagnames);
                                            sp.setTitleUrl(url);
                                            sp.setText(welmessage);
                                            if (photos != null && photos.size() != 0) {
                                                String imaurl = photos.get(0);
                                                sp.setImageUrl(imaurl);
                                            }
                                            sp.setSite("全民动一动");
                                            sp.setSiteUrl(url);
                                            // Same parameters as the QQ share, sent to the QZone
                                            // platform instead.
                                            Platform qzone = ShareSDK.getPlatform(MovementNearActivity.this, QZone.NAME);
                                            qzone.setPlatformActionListener(MovementNearActivity.this);
                                            qzone.share(sp);
                                            dialog.dismiss();
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    dialog.dismiss();
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.start();
                    diaog.dismiss();

                }

                @Override
                public void onWeixinOnclick() {
                    dialog = new CustomProgressDialog(MovementNearActivity.this, "", R.drawable.custom, R.style.MyDialog);
                    dialog.show();
                    userinfo();
                    new Thread() {
                        @Override
                        public void run() {
                            String result = NetUtil.share_userInfo(share);
                            if (result == null) {
                                dialog.cancel();
                            } else {
                                String listto = new String(result.toString());
                                JSONObject json;
                                try {
                                    json = new JSONObject(listto);
                                    url = json.getString("url");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Wechat gets no text: only the title, the first photo
                                            // if there is one, and the link as both titleUrl and
                                            // url, shared as a web page.
                                            ShareParams sp = new ShareParams();
                                            sp.setTitle(username + ":该动一动了,来和我们一起" + tagnames);
                                            if (photos != null && photos.size() != 0) {
                                                String imaurl = photos.get(0);
                                                sp.setImageUrl(imaurl);
                                            }
                                            sp.setTitleUrl(url);
                                            sp.setUrl(url);
                                            sp.setShareType(Platform.SHARE_WEBPAGE);
                                            Platform weixin = ShareSDK.getPlatform(MovementNearActivity.this, Wechat.NAME);
                                            weixin.setPlatformActionListener(MovementNearActivity.this);
                                            weixin.share(sp);
                                            dialog.dismiss();
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    dialog.dismiss();
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.start();
                    diaog.dismiss();
                }

                @Override
                public void onPengyouOclick() {

                    dialog = new CustomProgressDialog(MovementNearActivity.this, "", R.drawable.custom, R.style.MyDialog);
                    dialog.show();
                    userinfo();
                    new Thread() {
                        @Override
                        public void run() {
                            String result = NetUtil.share_userInfo(share);
                            if (result == null) {
                                dialog.cancel();
                            } else {
                                String listto = new String(result.toString());
                                JSONObject json;
                                try {
                                    json = new JSONObject(listto);
                                    url = json.getString("url");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ShareParams sp = new ShareParams();
                                            sp.setTitle(username + ":该动一动了,来和我们一起" + tagnames);
                                            sp.setTitleUrl(url);
                                            if (photos != null && photos.size() != 0) {
                                                String imaurl = photos.get(0);
                                                sp.setImageUrl(imaurl);
                                            }
                                            sp.setUrl(url);
                                            sp.setShareType(Platform.SHARE_WEBPAGE);
                                            // Same web-page share as the Wechat one, sent to the
                                            // WechatMoments platform instead.
                                            Platform weixin = ShareSDK.getPlatform(MovementNearActivity.this, WechatMoments.NAME);
                                            weixin.setPlatformActionListener(MovementNearActivity.this);
                                            weixin.share(sp);
                                            dialog.dismiss();
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    dialog.dismiss();
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.start();
                    diaog.dismiss();
                }

                @Override
                public void oncloseOnclick() {
                    diaog.dismiss();

                }

                @Override
                public void ondeleteOnclick() {

                    Toast.makeText(MovementNearActivity.this, "aaaa", Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        }
    }

    // 活动聊天室的点击事件
    public void create_btn(CommentConfig commentconfig, Button create_btn) {
        // The button is stored so that the join threads and opencloud can turn it back on. It is
        // disabled at once so it takes no further taps while this join is running, and the early
        // exits below turn it back on.
        createbtn = create_btn;
        createbtn.setClickable(false);
        if (NewWorkUtil.isNetworkAvailable(this)) {
            // An empty token means the user is not logged in.
            if (tokens.length() > 0) {
                int persion = commentconfig.circlePosition;
                // The invite's fields are copied into activity fields because opencloud, reached
                // later through callbacks, reads locale, tagname, pid and wel_message from them.
                Invites invits = inviteslist.get(persion);
                pid = invits.getPid();
                longitude = invits.getLongitude();
                latitude = invits.getLatitude();
                tagname = invits.getTagname();
                member_count = invits.getMember_count();
                created_time = invits.getCreated_time();
                locale = invits.getLocale();
                wel_message = invits.getWel_message();
                people_num = invits.getPeople_num();
                duration = invits.getDuration();
                gender = invits.getGender();
                userid = invits.getCreater().getUserid();
                // The creator of the invite joins without the capacity and gender checks. With id
                // null this comparison is false.
                if (userid.equals(id)) {

                    new Thread() {
                        public void run() {
                            // The token is sent as "Token " followed by the stored token, and the
                            // invite is named by pid under the key invitesport_id.
                            String token = "Token " + tokens;
                            String keys = "invitesport_id";
                            result = NetUtil.leancloudjoin(keys, pid, token);
                            try {
                                JSONObject json = new JSONObject(result);
                                conversation_id = json.getString("conversation_id");
                                Log.i("===conversation_id", conversation_id);
                                // opencloud is reached only with a non-empty conversation id.
                                if (conversation_id != null && conversation_id.length() > 0) {
                                    opencloud(conversation_id);
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                createbtn.setClickable(true);
                            }

                        };
                    }.start();
                } else {
                    // The invite counts as full only when people_num and member_count are the same
                    // string, as with "6" and "6"; TextUtils.equals also treats two nulls as
                    // equal.
                    if (TextUtils.equals(people_num, member_count)) {
                        Toast.makeText(this, "人数已满", Toast.LENGTH_LONG).show();
                        createbtn.setClickable(true);
                    } else {

                    // Gender "0" admits anyone; any other value must equal the user's stored
                    // gender. On a mismatch, "1" shows the boys-only toast and "2" the girls-only
                    // toast.
                    if (!gender.equals(sex) && !gender.equals("0")) {
                        if (gender.equals("1")) {
                            Toast.makeText(this, "仅限男生", Toast.LENGTH_LONG).show();
                            createbtn.setClickable(true);
                        } else if (gender.equals("2")) {
                            Toast.makeText(this, "仅限女生", Toast.LENGTH_LONG).show();
                            createbtn.setClickable(true);
                        }

                    } else {
                        // Same join request as on the creator's path above.
                        new Thread() {
                            public void run() {
                                String token = "Token " + tokens;
                                String keys = "invitesport_id";
                                result = NetUtil.leancloudjoin(keys, pid, token);
                                try {
                                    JSONObject json = new JSONObject(result);
                                    conversation_id = json.getString("conversation_id");
                                    Log.i("===conversation_id", conversation_id);
                                    if (conversation_id != null && conversation_id.length() > 0) {
                                        opencloud(conversation_id);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    createbtn.setClickable(true);
                                }

                            };
                        }.start();
                    }
                    }
                }
            } else {
                createbtn.setClickable(true);
                Log.i("aaaaaa", "请先登录。。。");
                Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            }
        }else {
            createbtn.setClickable(true);
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        }
    }

    // 集成上拉加载更多
    private void setonmoderliseter() {
        mListView.setupMoreListener(new OnMoreListener() {

            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                // As with refresh, the load starts 100 ms later on a Handler created on the main
                // thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onLoad();
                        // page is incremented before the request, and a failed request moves it
                        // back in hander.
                        page = page + 1;
                        nearby(page, tag, currentProductid, currentSortid, currentActivityid);
                    }
                }, 100);
            }

        }, 1);
    }

    /**
     * Called by the adapter with the row's own filter views. They replace the stored fields and
     * get the gray background, and popMenu opens under them, offset by 1 and 2 pixels, listing
     * menuAdapter2.
     */
    public void supp_paixu(final CommentConfig commentconfig, LinearLayout linearjuli, TextView textjuli) {
        suppjuli = linearjuli;
        sortjuli = textjuli;
        suppjuli.setBackgroundResource(R.color.paxugray);

        popListView.setAdapter(menuAdapter2);
        popMenu.showAsDropDown(suppjuli, 1, 2);
        menuIndex = 1;

    }

    /**
     * Same steps as supp_paixu, but it lists menuAdapter1 and records index 0.
     */
    public void supp_zonghe(final CommentConfig commentconfig, LinearLayout linearzonghe, TextView textzonghe) {

        suppzonghe = linearzonghe;
        productzhonghe = textzonghe;
        suppzonghe.setBackgroundResource(R.color.paxugray);
        popListView.setAdapter(menuAdapter1);
        popMenu.showAsDropDown(suppzonghe, 1, 2);
        menuIndex = 0;

    }

    /**
     * Same steps as supp_paixu, but it lists menuAdapter3 and records index 2.
     */
    public void supp_gender(final CommentConfig commentconfig, LinearLayout linearsex, TextView textsex) {

        suppsex = linearsex;
        activitysex = textsex;
        suppsex.setBackgroundResource(R.color.paxugray);
        popListView.setAdapter(menuAdapter3);
        popMenu.showAsDropDown(suppsex, 1, 2);
        menuIndex = 2;

    }

    public void supp_ipone(CommentConfig commentconfig) {
    }

    // 活动页面的规划路径
    public void roadmapcomehere(CommentConfig commentconfig,String tracks,String tagname) {
        Intent roadmap = new Intent();
        roadmap.setClass(this, DYDPlanningRouteActy.class);
        roadmap.putExtra("roadmap", "6");
        roadmap.putExtra("Track_points", tracks);
        roadmap.putExtra("tagname",tagname);
        startActivity(roadmap);
    }

    /**
     * Builds share from the invite at commentcfg.circlePosition and also sets the fields that the
     * share runnables read: photos, username, tagnames and welmessage. An empty list returns early
     * and leaves all of them as the previous call set them.
     */
    public void userinfo() {
        try {
            int posion = commentcfg.circlePosition;
            Log.i("posionposion", "adsfasdf" + posion);
            if(inviteslist==null||inviteslist.size()==0) {
                return;
            }
            // A position past the end throws here and is caught at the bottom, before any field
            // has been changed.
            Invites invitelist = inviteslist.get(posion);
            photos = new ArrayList<String>();
            avatarlist = new ArrayList<String>();
            // 活动地
            String locale = invitelist.getLocale();
            // 运动类型
            String tagname = invitelist.getTagname();
            String create_time = invitelist.getCreated_time();
            // Appending ":00" adds a seconds part, so a time ending in "18:30" ends in "18:30:00";
            // this value is sent as both the create date and the start date.
            String created_time = create_time + ":00";
            invitelist.getDuration();
            username = invitelist.getCreater().getUsername();
            // Maps the tag to the phrase used in share titles. A tag not in this list leaves
            // tagnames as an earlier call set it, which is null on the first call.
            if (tagname.equals("football")) {
                tagnames = "踢足球吧";
            } else if (tagname.equals("basketball")) {
                tagnames = "打篮球吧";
            } else if (tagname.equals("billiard")) {
                tagnames = "打台球吧";
            } else if (tagname.equals("golfball")) {
                tagnames = "打高尔夫吧";
            } else if (tagname.equals("swimming")) {
                tagnames = "游泳吧";
            } else if (tagname.equals("tennis")) {
                tagnames = "打网球吧";
            } else if (tagname.equals("badminton")) {
                tagnames = "打羽毛球吧";
            } else if (tagname.equals("pingpang")) {
                tagnames = "打乒乓球吧";
            } else if (tagname.equals("fitness")) {
                tagnames = "健身吧";
            } else if (tagname.equals("running")) {
                tagnames = "跑步吧";
            } else if (tagname.equals("bicycle")) {
                tagnames = "骑行吧";
            } else if (tagname.equals("square_dance")) {
                tagnames = "跳广场舞吧";
            }
            String gender = invitelist.getGender();
            welmessage = invitelist.getWel_message();
            String avatar = invitelist.getCreater().getAvatar();
            String imgurl = "";
            // Photo URLs are collected into photos and also into imgurl, a comma-joined string
            // that is only logged.
            for (photos photoslist : invitelist.getPhotos()) {
                String img = photoslist.getUrl();
                imgurl = imgurl + photoslist.getUrl() + ",";
                photos.add(img);
            }
            // Participants are optional; without them avatarlist stays empty.
            if (invitelist.getParticipators() != null) {
                for (participators participators : invitelist.getParticipators()) {
                   String partic = participators.getAvatar();
                   avatarlist.add(partic);
                }
            }
            Log.i("imgurl-----", imgurl.toString());
            String longitude = invitelist.getLongitude();
            String latitude = invitelist.getLatitude();
            // The invite's coordinates must parse as decimal numbers, because a
            // NumberFormatException is not caught here; latitude goes first.
            GeoPoint point = new GeoPoint(Double.parseDouble(latitude), Double.parseDouble(longitude));
            address = getLocationAddress(point);

            share = new ShareInterface();
            share.setCreateDate(created_time);
            String documentTxt = welmessage;
            // Each tab, newline or carriage return becomes its own <br/>, so "a\r\nb" becomes
            // "a<br/><br/>b".
            String s = documentTxt.replaceAll("[\\t\\n\\r]", "<br/>");
            share.setSlogan(s);
            share.setStartDate(created_time);
            share.setSex(gender);
            share.setStadiumName(locale);
            share.setMotionType(tagname);
            share.setAvatarImgUrl(avatar);
            share.setShareType("1");
            share.setStadiumAddr(address);
            // The adjuncts list the invite's photos first with type "1", then the participants'
            // avatars with type "3"; the creator's avatar goes separately through setAvatarImgUrl.
            List<ShareImg> shareimg = new ArrayList<ShareImg>();
            for (int i = 0; i < photos.size(); i++) {
                ShareImg img = new ShareImg();
                img.setImgUrl(photos.get(i));
                img.setType("1");
                shareimg.add(img);

            }
            for (int i = 0; i < avatarlist.size(); i++) {
                ShareImg avatars = new ShareImg();
                avatars.setImgUrl(avatarlist.get(i));
                avatars.setType("3");
                shareimg.add(avatars);

            }
            share.setAdjuncts(shareimg);
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }

    public String share() {
        return null;
    }

    /**
     * Reverse-geocodes with the default locale, asking for up to 10 results and reading only the
     * first. It returns an empty string when there is no result or the lookup throws IOException.
     */
    private String getLocationAddress(GeoPoint point) {
        Geocoder geoCoder = new Geocoder(MovementNearActivity.this, Locale.getDefault());
        String add = "";
        try {
            List<Address> address = geoCoder.getFromLocation(point.getLatitudeE6(), point.getLongitudeE6(), 10);
            if (address == null || address.isEmpty()) {
                return add;
            }
            Address address2 = address.get(0);
            int maxLine = address2.getMaxAddressLineIndex();
            if (maxLine >= 2) {
                add = address2.getAddressLine(1) + address2.getAddressLine(2);
            } else {
                add = address2.getAddressLine(maxLine == 0 ? 0 : 1);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return add;
    }

    /**
     * Posts a new entry with the photo list and text, then sends each photo after the first on its
     * own, tied to the comment_id from the first reply. With three photos that makes one createsay
     * call and two createsaysay calls, for indices 1 and 2.
     */
    public void sharefriend(final List<String> photos, final String nearby_information) {

        new Thread() {
            @Override
            public void run() {
                // The token is read fresh from preferences here, not from the tokens field.
                String token = mysp.getString("token", "");
                String isnew = "1";
                String district = "2";
                String result;

                result = NetUtil.createsay(photos, nearby_information, token, isnew, district);
                String listto = new String(result.toString());
                try {
                    JSONObject json = new JSONObject(listto);
                    String comment_id = json.getString("comment_id");
                    if (photos.size() > 1) {
                        String inew = "0";
                        for (int i = 1; i < photos.size(); i++) {
                            String imglist = photos.get(i);
                            NetUtil.createsaysay(imglist, token, inew, comment_id);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            };
        }.start();
    }

    /**
     * Receives the view that is told the total count after each loaded page.
     */
    public void setICircleView(NearbyView nearbyview) {
        icirview = nearbyview;
    }

    /**
     * Fetches one page on a worker thread. The parameters shadow the fields of the same names, so
     * the page-1 check below and the page put into a failure message are the page this call asked
     * for, even if the page field has changed since.
     */
    public void nearby(final int page, final String tag, final String Productid, final String Sortid, final String Activityid) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // The token comes from the tokens field, not from a parameter.
                    String result = NetUtil.create_invent(tokens, page, tag, Productid, Sortid, Activityid);
                    Log.i("invitesssssss", result.toString());
                    String jsons = new String(result);
                    JSONObject json = new JSONObject(jsons);
                    // A reply with an empty count changes nothing on screen and sends no failure
                    // message.
                    String count = json.getString("count");
                    if (!count.isEmpty()) {
                        coun = Integer.parseInt(count);
                        Log.i("counasdfadsf", "" + count);
                        String results = json.getString("results");
                        Gson gson = new Gson();
                        // Gson reads the results array into a list of Invites through a TypeToken,
                        // which keeps the element type that a plain List class would lose.
                        Type listType = new TypeToken<List<Invites>>() {
                        }.getType();
                        final List<Invites> invite = gson.fromJson(results, listType);
                        for (Invites invites : invite) {
                            invites.getTrack_location().getStart_location();
                            invites.getTrack_location().getStart_location();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Page 1 replaces the list, later pages append to it. The adapter draws
                                // from this list, so it changes on the UI thread only.
                                if (page == 1) {
                                    inviteslist.clear();
                                }
                                inviteslist.addAll(invite);
                                refreshData();
                                // icirview is set only through setICircleView; while it is unset,
                                // the total count is not reported.
                                if (icirview != null) {
                                    icirview.loactioncount(coun);
                                }

                            }
                        });

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // The failure goes to hander with arg1 set to the page this request asked for.
                    Message msg = new Message();
                    msg.obj = "1";
                    msg.arg1 = page;
                    hander.sendMessage(msg);
                }catch (Exception e){
                    // A null reply from create_invent throws at toString and also ends here.
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.obj = "1";
                    msg.arg1 = page;
                    hander.sendMessage(msg);
                }
            };
        }.start();

    }

    private void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vs_lift:
                finish();
                break;

            default:
                break;

        }

    }

    // 加入活动
    public void opencloud(final String conversation) {
        // Opens the chat client for the stored session_id, joins the conversation, writes a local
        // chat row on the first join only, and then opens the chat screen. Each outcome of the two
        // callbacks turns createbtn back on.
        AVIMClient tom = AVIMClient.getInstance(session_id);
        tom.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                if (e == null) {
                    final AVIMConversation conv = client.getConversation(conversation);
                    conv.join(new AVIMConversationCallback() {
                        @Override
                        public void done(AVIMException e) {
                            if (e == null) {
                                // A chat row is written only when none exists for this
                                // conversation id, so a later join keeps the row written the first
                                // time.
                                RealmResults<DydChatData> chatDatas = MyUserInfo.realm.where(DydChatData.class)
                                        .equalTo("Conversation_id", conversation).findAll();
                                if (chatDatas.size() == 0) {
                                    // HH is the 24-hour field, so a join at 14:05 is stored as
                                    // "14:05".
                                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    String date = sDateFormat.format(new Date());
                                    MyUserInfo.realm.beginTransaction();
                                    // The row takes the venue as both chat name and venue name, a
                                    // message count of zero, and the join time as both
                                    // last-message time and start time. It stores the
                                    // conversation_id field, which equals the conversation
                                    // parameter because both calls in create_btn pass that field.
                                    DydChatData chatData = MyUserInfo.realm.createObject(DydChatData.class);
                                    chatData.setChatName(locale);
                                    chatData.setVenueName(locale);
                                    chatData.setTagName(tagname);
                                    chatData.setLastMsgDate(date);
                                    chatData.setLastMsg("可以开始聊天啦！！！");
                                    chatData.setPid(pid);
                                    chatData.setConversation_id(conversation_id);
                                    chatData.setMsgCount(0);
                                    chatData.setSex(0);
                                    chatData.setStarTime(date);
                                    chatData.setIsGroup(true);
                                    chatData.setIsTop(false);
                                    chatData.setNotice(wel_message);
                                    MyUserInfo.realm.commitTransaction();
                                }

                                // The chat screen opens whether or not a row was just written.
                                Intent intent = new Intent(MovementNearActivity.this, AVChatActivity.class);
                                intent.putExtra(Constants.CONVERSATION_ID, conversation);
                                startActivity(intent);
                                createbtn.setClickable(true);
                            } else {
                                createbtn.setClickable(true);
                                Log.i("===", "加入房间失败");
                            }
                        }
                    });
                } else {
                    createbtn.setClickable(true);
                    Toast.makeText(MovementNearActivity.this, "加入聊天室失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Switches on arg1, where onComplete, onError and onCancel put the outcome code.
        switch (msg.arg1) {
            case MSG_TOAST: {
                Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                System.out.println("分享回调成功------------" + msg.arg2 + "----------" + msg.obj);
            }
            break;
            case MSG_ACTION_CCALLBACK: {
                Log.i("msg----", msg.toString());
                Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();

            }
            break;
            case MSG_CANCEL_NOTIFY: {
                Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
            }
            break;
        }
        return false;
    }

    /** 取消分享 */
    public void onCancel(Platform platform, int action) {
        // UIHandler passes this message on to handleMessage above, which shows the cancel toast.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = MSG_CANCEL_NOTIFY;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
        Log.i("msg---取消", msg.toString());
    }

    /** 分享成功的回调 */
    public void onComplete(Platform platform, int action, HashMap<String, Object> arg2) {

        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = MSG_TOAST;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
        Log.i("msg---成功", msg.toString());
    }

    /** 分享失败的回调 */
    public void onError(Platform platform, int action, Throwable t) {
        t.printStackTrace();
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = MSG_ACTION_CCALLBACK;
        msg.arg2 = action;
        // Unlike the other two senders, which carry the platform in obj, this one carries the
        // Throwable.
        msg.obj = t;
        UIHandler.sendMessage(msg, this);
        Log.i("msg---失败", t.toString());
    }



    private void onLoad() {
    }

    /**
     * Rebinds the adapter to inviteslist and redraws it; a new adapter is made here only if
     * getView has not made one yet.
     */
    private void refreshData() {
        if (mAdapter == null) {
            mAdapter = new DydMovementNearAdapter(this, inviteslist);
            mAdapter.setICircleView(this);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setInformationList(inviteslist);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        // Resets paging and filters when the activity leaves the foreground; onResume does the
        // same after its reload.
        page = 1;
        currentProductid = "0";
        currentSortid = "0";
        currentActivityid = "0";
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Token read in onResume and compared with tokens to detect a login or logout since the last
     * check.
     */
    private String state;

    @Override
    public void onResume() {

        super.onResume();
        mysp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        state = mysp.getString("token", "");
        session_id = mysp.getString("session_id", "");
        id = mysp.getString("id", id);
        sex = mysp.getString("gender", "");
        // A changed token reloads the list under the new token; with the same token, a list
        // already on screen is reloaded. Because onPause has set page to 1, a reload after a pause
        // replaces the list.
        if ((state != null) && (!(state.equals(tokens)))) {
            tokens = state;
            nearby(page, tag, currentProductid, currentSortid, currentActivityid);
        } else if (!inviteslist.isEmpty()) {
            nearby(page, tag, currentProductid, currentSortid, currentActivityid);
        }
        // page and all filters return to their defaults on every resume, so the next refresh or
        // load-more starts again from page 1, unfiltered. A shown list is reloaded above from
        // page 1, so it matches page again.
        page = 1;
        currentProductid = "0";
        currentSortid = "0";
        currentActivityid = "0";
        // tokens is read again from preferences, so it ends equal to state, and the adapter is
        // redrawn if it exists.
        try {
            mysp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            tokens = mysp.getString("token", "");
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }

    }


}
