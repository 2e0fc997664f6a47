/*
 * Shows a paged list of nearby sport invites and lets the user filter them, join an invite's group
 * chat, navigate to it and share it to social platforms. Each page is fetched on its own worker
 * thread by nearby(), which parses the reply with Gson and then, on the UI thread, replaces or
 * extends inviteslist and refreshes the adapter; failures go to hander, which only stops the
 * spinners. The list adapter calls back into this fragment for join, navigation, route, share and
 * filter taps, and each callback finds its invite by the position in the CommentConfig it passes.
 * The current page, the sport tag and the three filter ids are shared by pull-to-refresh,
 * load-more, the filter popup, the broadcast receiver and onResume. onPause and onResume set page
 * and the filters back to their first values.
 */
package com.synono.android.homefragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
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

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.synono.android.MyUserInfo;
import com.synono.android.adapter.DydListViewAdapter;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.framework.activitys.BaseFragment;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.framework.utils.NewWorkUtil;
import com.synono.android.homeactivity.DYDNavigationActivity;
import com.synono.android.homeactivity.DYDPlanningRouteActy;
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
 * Serves as the adapter's callback target through setICircleView(this), as the listener for share
 * results from the social platforms, and as the Handler.Callback those results are sent back to.
 */
public class DydNearbyFragment extends BaseFragment implements CreateShareView, View.OnClickListener, PlatformActionListener, Handler.Callback {
    /**
     * The one list the adapter draws from; getView and refreshData both hand this same instance to
     * it. Positions in CommentConfig.circlePosition index into it, so it must not be changed
     * between a tap and the lookup that reads it.
     */
    ArrayList<Invites> inviteslist = new ArrayList<>();
    /**
     * Chooses which menu a popup item click applies to: 0 is the sort menu, 1 the distance menu
     * and 2 the gender menu. supp_zonghe, supp_paixu and supp_gender set it whenever they open the
     * popup.
     */
    private int menuIndex = 0;
    private Activity context;
    private LinearLayoutManager layoutManager;
    private SuperRecyclerView mListView;
    private View mheadsprinner;
    private LayoutInflater mInflater;
    private int start = 0;
    private DydListViewAdapter mAdapter;
    /**
     * conversation_id and the fields below it, down to gender, hold the invite that create_btn was
     * last called for. opencloud reads them later, on a callback, to write the local chat record.
     */
    private String conversation_id = null;
    private String pid = null;
    /**
     * The token the list was last loaded with; onResume compares the stored token against it to
     * decide whether to reload.
     */
    private String tokens = null;
    private String session_id = null;
    /**
     * Holds the token read in onResume, only for comparison with tokens.
     */
    private String state;
    /**
     * Raw reply of the last join request, written on the worker thread in create_btn.
     */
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
    /**
     * The signed-in user's id read from preferences; create_btn compares it with the invite
     * creator's id.
     */
    String id = null;
    private String userid = null;
    private Handler mHandler;
    /**
     * The last page whose reply reached the UI thread. Load-more asks for page + 1, and refresh,
     * filter changes, the broadcast, onPause and onResume set it back to 1.
     */
    private int page = 1;
    NearbyBroadcast broadcastReceiver = null;
    /**
     * Sport tag sent as the path of each list request. It is overwritten from MyUserInfo.Tagname
     * in onActivityCreated, onResume and on each broadcast.
     */
    String tag = "football";
    /**
     * Each filter keeps a label and an id. The id is the string index of the chosen menu entry, so
     * "0" means the first entry of that menu.
     */
    private String currentProduct, currentProductid = "0";
    private String currentSort, currentSortid = "0";
    private String currentActivity, currentActivityid = "0";
    private List<Map<String, String>> menuData1;
    private List<Map<String, String>> menuData2;
    private List<Map<String, String>> menuData3;
    private SimpleAdapter menuAdapter1;
    private SimpleAdapter menuAdapter2;
    private SimpleAdapter menuAdapter3;
    private PopupWindow popMenu;
    private ListView popListView;
    private LinearLayout suppzonghe;
    private LinearLayout suppjuli;
    private LinearLayout suppsex;
    private NearbyView icirview;
    private TextView productzhonghe;
    private TextView sortjuli;
    private TextView activitysex;
    /**
     * Config of the invite whose share was last started; userinfo reads its circlePosition on the
     * worker thread.
     */
    public CommentConfig commentcfg;
    private Button createbtn;
    /**
     * Photo URLs of the invite being shared, rebuilt by userinfo. The share handlers use the first
     * one as the share image when the list is not empty.
     */
    private List<String> photos = null;
    private List<String> avatarlist = null;
    private List<String> photo = new ArrayList<>();
    private String nearby_information = null;
    /**
     * Static, so the count of pull-to-refreshes is shared by every instance of this fragment.
     */
    private static int refreshCnt = 0;
    private DYDShareaddpicturesDialog diaog;
    /**
     * The user's gender from preferences, compared in create_btn with the invite's gender rule.
     */
    String sex;
    private ShareUserInfo shareuserinfo;
    private String param = null;
    /**
     * These three codes go in Message.arg1, and handleMessage switches on them.
     */
    private static final int MSG_TOAST = 1;
    private static final int MSG_ACTION_CCALLBACK = 2;
    private static final int MSG_CANCEL_NOTIFY = 3;
    /**
     * Payload that userinfo builds for the share-link request; it is null whenever userinfo could
     * not build it.
     */
    ShareInterface share = null;
    /**
     * Link returned by the share-link request, used as the shared page URL.
     */
    String url = null;
    private String welmessage = null;
    /**
     * Track start coordinates kept between calls to comehere.
     */
    String starStrlatitude;
    String starStrlongitude;
    private String address = null;
    SharedPreferences mysp;
    private static PopupWindow sharepopMenu;
    protected View mview;
    /**
     * Title phrase for the shared sport. userinfo sets it for the twelve tags it knows; any other
     * tag leaves the previous value, which is null on the first share.
     */
    String tagnames = null;
    String username = null;
    long hoursnow;
    /**
     * Total invite count parsed from the reply on the worker thread, then passed to icirview on
     * the UI thread.
     */
    int coun = 0;
    /**
     * Receives only the failure messages from nearby(), and only hides the load-more and
     * pull-to-refresh spinners; msg.obj is never read. It runs on the looper of the thread that
     * constructed the fragment.
     */
    Handler hander = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            mListView.hideMoreProgress();
            mListView.setRefreshing(false);
        }
    };
    /**
     * Progress dialog shown from a share tap until the link request ends.
     */
    CustomProgressDialog dialog = null;
    private View dyd_slideshow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container. The layout manager is
        // created here because getView installs it later.
        mview = inflater.inflate(R.layout.dyd_nearly_layout, container, false);
        layoutManager = new LinearLayoutManager(getActivity());
        return mview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // Login state comes from the "userinfo" preferences. A missing "id" keeps the current id
        // as the default, and missing strings fall back to "".
        mysp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        tokens = mysp.getString("token", "");
        state = "";
        session_id = mysp.getString("session_id", "");
        id = mysp.getString("id", id);
        sex = mysp.getString("gender", "");
        // MyUserInfo.Tagname must already be set, since toString() is called on it.
        tag = MyUserInfo.Tagname.toString();
        // The first load starts before getView builds the list. The worker applies its reply
        // through runOnUiThread, which posts to the UI queue, so the reply runs only after this
        // method has built mListView and mAdapter.
        nearby(page, tag, currentProductid, currentSortid, currentActivityid);
        // The receiver is created once and reused. onDestroy unregisters it from the activity.
        if (broadcastReceiver == null) {
            broadcastReceiver = new NearbyBroadcast();
        }
        IntentFilter filter = new IntentFilter("com.synono.baidumap");
        getActivity().registerReceiver(broadcastReceiver, filter);
        // getView needs mview and the layout manager from onCreateView, so it must run after that
        // callback.
        getView(mview);
        // initPopMenu calls initMenuData again and binds its adapters to that second set of lists,
        // so the lists built here are replaced before any menu is shown.
        initMenuData();
        initPopMenu();
        diaog = new DYDShareaddpicturesDialog();
        setListener();
    }

    /**
     * Sets up the list with its layout manager, dividers, pull-to-refresh, an adapter over
     * inviteslist and load-more. It also inflates dyd_popupsort_layout only to take three filter
     * headers and labels from it; the supp_* callbacks later replace them with the header views
     * the adapter passes in.
     */
    private void getView(View view) {
        if (mInflater == null) {
            mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        mListView = (SuperRecyclerView) view.findViewById(R.id.lv);
        mListView.setLayoutManager(layoutManager);
        mListView.addItemDecoration(new DivItemDecoration(2, true));
        // Stretches the load-more spinner to the full list width.
        mListView.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        mListView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh is delayed by 100 ms on a Handler created on the UI thread, and then
                // starts a page 1 load that replaces the list when it arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        start = ++refreshCnt;
                        page = 1;
                        nearby(page, tag, currentProductid, currentSortid, currentActivityid);
                    }
                }, 100);
            }
        });
        mheadsprinner = mInflater.inflate(R.layout.dyd_popupsort_layout, null);
        mAdapter = new DydListViewAdapter(getActivity(), inviteslist);
        // Routes the adapter's taps (join, share, navigate, filters) to this fragment's
        // CreateShareView methods.
        mAdapter.setICircleView(this);
        mListView.setAdapter(mAdapter);
        suppzonghe = (LinearLayout) mheadsprinner.findViewById(R.id.supplier_list_zonghe);
        suppjuli = (LinearLayout) mheadsprinner.findViewById(R.id.supplier_list_juli);
        suppsex = (LinearLayout) mheadsprinner.findViewById(R.id.supplier_list_sex);
        productzhonghe = (TextView) mheadsprinner.findViewById(R.id.supplier_zonghe);
        sortjuli = (TextView) mheadsprinner.findViewById(R.id.supplier_juli);
        activitysex = (TextView) mheadsprinner.findViewById(R.id.supplier_sex);
        mHandler = new Handler();
        setonmoderliseter();
    }

    @Override
    public void showSharecreate(CommentConfig commentconfig, LinearLayout linear_share) {
        // ShareSDK is initialised here, before any handler asks it for a platform.
        ShareSDK.initSDK(getActivity());
        commentcfg = commentconfig;
        MyUserInfo.usersid = null;
        MyUserInfo.id = id;
        diaog.show(getChildFragmentManager(), null);
        shares();
    }

    @Override
    public void comehere(CommentConfig commentconfig, String Strtrack) {
        int commentconfigs = commentconfig.circlePosition;
        // circlePosition must be a valid index into inviteslist, otherwise get() throws.
        Invites Invites = inviteslist.get(commentconfigs);
        Intent navigation = new Intent();
        navigation.setClass(getActivity(), DYDNavigationActivity.class);
        if (Strtrack != null && !Strtrack.equals("")) {
            String[] sourceStrArray = Strtrack.split(",");
            // A track needs at least four comma fields. With fewer, starStrlatitude and
            // starStrlongitude keep whatever the previous call left in them, which can be null.
            if (sourceStrArray != null && sourceStrArray.length >= 4) {
                starStrlatitude = sourceStrArray[0];
                starStrlongitude = sourceStrArray[1];
            }
        }
        if (Strtrack != null && !Strtrack.equals("")) {
            navigation.putExtra("lon", starStrlongitude);
            navigation.putExtra("lat", starStrlatitude);
        } else {
            navigation.putExtra("lon", Invites.getLongitude());
            navigation.putExtra("lat", Invites.getLatitude());
            navigation.putExtra("Venuename", Invites.getLocale());
        }
        // The user's own position is always added, as melon and melat, so the target screen has
        // both ends of the route.
        navigation.putExtra("melon", MyUserInfo.lon.toString());
        navigation.putExtra("melat", MyUserInfo.lat.toString());
        getActivity().startActivity(navigation);
    }

    /**
     * Attaches the picker's click handlers only when the network is up; otherwise it shows a toast
     * and the picker keeps no handlers. The five platform handlers share one pattern: show the
     * progress dialog, have a worker build the payload and request a share link, read "url" from
     * the JSON reply, then build the platform's ShareParams and share on the UI thread.
     */
    public void shares() {
        if (NewWorkUtil.isNetworkAvailable(getActivity())) {
            diaog.setOnDatePickerClickListener(new DYDShareaddpicturesDialog.OnDatePickerClickListener() {
                // Shares to WeChat Moments as a web page made of the title, the link and, if there
                // is one, the first photo.
                public void onPengyouOclick() {
                    dialog = new CustomProgressDialog(getActivity(), "", R.drawable.custom, R.style.MyDialog);
                    dialog.show();
                    // userinfo() runs on the worker before NetUtil.share_userInfo(share), so the
                    // request carries the payload built for the current commentcfg. No request
                    // is sent when that payload could not be built.
                    new Thread() {
                        public void run() {
                            userinfo();
                            String result = share == null ? null : NetUtil.share_userInfo(share);
                            // With no reply, the progress dialog is cancelled and no toast is
                            // shown.
                            if (result == null) {
                                dialog.cancel();
                            } else {
                                String listto = new String(result.toString());
                                try {
                                    JSONObject json = new JSONObject(listto);
                                    // A reply without "url", or one that is not JSON, throws
                                    // JSONException and takes the share-failed toast path.
                                    url = json.getString("url");
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Platform.ShareParams wechatMoments = new Platform.ShareParams();
                                            wechatMoments.setTitle(username + ":该动一动了,来和我们一起" + tagnames);
                                            wechatMoments.setTitleUrl(url);
                                            // Without photos no image URL is set, and the share
                                            // goes out with the title and link only.
                                            if (photos == null || photos.size() == 0) {
                                            } else {
                                                String imaurl = photos.get(0);
                                                wechatMoments.setImageUrl(imaurl);
                                            }
                                            wechatMoments.setUrl(url);
                                            wechatMoments.setShareType(Platform.SHARE_WEBPAGE);
                                            Platform weixin = ShareSDK.getPlatform(getActivity(), WechatMoments.NAME);
                                            // The platform reports the result through this
                                            // fragment's onComplete, onError or onCancel.
                                            weixin.setPlatformActionListener(DydNearbyFragment.this);
                                            weixin.share(wechatMoments);
                                            dialog.dismiss();
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }.start();
                    // The picker dialog closes right away and does not wait for the worker. The
                    // progress dialog stays up until the share call, the null-reply path or a bad
                    // reply closes it.
                    diaog.dismiss();
                }

                // Same steps as the Moments handler, but sends to the WeChat friends platform;
                // only the platform name differs.
                public void onWeixinOnclick() {
                    dialog = new CustomProgressDialog(getActivity(), "", R.drawable.custom, R.style.MyDialog);
                    dialog.show();
                    new Thread() {
                        public void run() {
                            userinfo();
                            String result = share == null ? null : NetUtil.share_userInfo(share);
                            if (result == null) {
                                dialog.cancel();
                            } else {
                                String listto = new String(result.toString());
                                try {
                                    JSONObject json = new JSONObject(listto);
                                    url = json.getString("url");
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Platform.ShareParams wechatMoments = new Platform.ShareParams();
                                            wechatMoments.setTitle(username + ":该动一动了,来和我们一起" + tagnames);
                                            wechatMoments.setTitleUrl(url);
                                            if (photos == null || photos.size() == 0) {
                                            } else {
                                                String imaurl = photos.get(0);
                                                wechatMoments.setImageUrl(imaurl);
                                            }
                                            wechatMoments.setUrl(url);
                                            wechatMoments.setShareType(Platform.SHARE_WEBPAGE);
                                            Platform weixin = ShareSDK.getPlatform(getActivity(), Wechat.NAME);
                                            weixin.setPlatformActionListener(DydNearbyFragment.this);
                                            weixin.share(wechatMoments);
                                            dialog.dismiss();
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.start();
                    diaog.dismiss();
                }

                // The QZone share carries the welcome message as text, plus a site name and a site
                // URL, in place of setUrl and a share type.
                public void onZqoneOnclick() {
                    dialog = new CustomProgressDialog(getActivity(), "", R.drawable.custom, R.style.MyDialog);
                    dialog.show();
                    new Thread() {
                        public void run() {
                            userinfo();
                            String result = share == null ? null : NetUtil.share_userInfo(share);
                            if (result == null) {
                                dialog.cancel();
                            } else {
                                String listto = new String(result.toString());
                                try {
                                    JSONObject json = new JSONObject(listto);
                                    url = json.getString("url");
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Platform.ShareParams sp = new Platform.ShareParams();
                                            sp.setTitle(username + ":该动一动了,来和我们一起" + tagnames);
                                            sp.setTitleUrl(url);
                                            sp.setText(welmessage);
                                            if (photos == null || photos.size() == 0) {

                                            } else {
                                                String imaurl = photos.get(0);
                                                sp.setImageUrl(imaurl);
                                            }
                                            sp.setSite("全民动一动");
                                            sp.setSiteUrl(url);
                                            Platform qzone = ShareSDK.getPlatform(getActivity(), QZone.NAME);
                                            qzone.setPlatformActionListener(DydNearbyFragment.this);
                                            qzone.share(sp);
                                            dialog.dismiss();
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }.start();
                    diaog.dismiss();
                }

                // Builds the same parameters as the QZone handler and sends them to the QQ
                // platform.
                public void onqqOnclick() {
                    dialog = new CustomProgressDialog(getActivity(), "", R.drawable.custom, R.style.MyDialog);
                    dialog.show();
                    new Thread() {
                        public void run() {
                            userinfo();
                            String result = share == null ? null : NetUtil.share_userInfo(share);
                            if (result == null) {
                                dialog.cancel();
                            } else {
                                String listto = new String(result.toString());
                                try {
                                    JSONObject json = new JSONObject(listto);
                                    url = json.getString("url");
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            Platform.ShareParams sp = new Platform.ShareParams();
                                            sp.setTitle(username + ":该动一动了,来和我们一起" + tagnames);
                                            sp.setTitleUrl(url);
                                            sp.setText(welmessage);
                                            if (photos == null || photos.size() == 0) {

                                            } else {
                                                String imaurl = photos.get(0);
                                                sp.setImageUrl(imaurl);
                                            }
                                            sp.setSite("全民动一动");
                                            sp.setSiteUrl(url);
                                            Platform qq = ShareSDK.getPlatform(getActivity(), QQ.NAME);
                                            qq.setPlatformActionListener(DydNearbyFragment.this);
                                            qq.share(sp);
                                            dialog.dismiss();
                                        }
                                    });
                                } catch (JSONException e) {

                                    e.printStackTrace();
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }.start();
                    diaog.dismiss();
                }

                // The Weibo share sets title, text, URL and an optional image, but no title URL or
                // share type.
                public void onWeiboOnclick() {
                    dialog = new CustomProgressDialog(getActivity(), "", R.drawable.custom, R.style.MyDialog);
                    dialog.show();
                    new Thread() {
                        public void run() {
                            userinfo();
                            String result = share == null ? null : NetUtil.share_userInfo(share);
                            if (result == null) {
                                dialog.cancel();
                            } else {
                                String listto = new String(result.toString());
                                try {
                                    JSONObject json = new JSONObject(listto);
                                    url = json.getString("url");
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            Platform.ShareParams shareParams = new Platform.ShareParams();
                                            shareParams.setTitle(username + ":该动一动了,来和我们一起" + tagnames);
                                            shareParams.setText(welmessage);
                                            shareParams.setUrl(url);
                                            if (photos == null || photos.size() == 0) {

                                            } else {
                                                String imaurl = photos.get(0);
                                                shareParams.setImageUrl(imaurl);
                                            }
                                            Platform weibo = ShareSDK.getPlatform(getActivity(),
                                                    SinaWeibo.NAME);
                                            weibo.setPlatformActionListener(DydNearbyFragment.this); // 设置分享事件回调
                                            // 执行分享
                                            weibo.share(shareParams);
                                            dialog.dismiss();
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }.start();
                    diaog.dismiss();
                }

                public void oncloseOnclick() {
                    diaog.dismiss();
                }

                // This callback only shows a toast.
                public void ondeleteOnclick() {
                    Toast.makeText(getActivity(), "aaaa", Toast.LENGTH_SHORT).show();
                }

            });
        } else {
            Toast.makeText(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void create_btn(CommentConfig commentconfig, Button create_btn) {
        createbtn = create_btn;
        createbtn.setClickable(false);
        if (NewWorkUtil.isNetworkAvailable(getActivity())) {
            // An empty token means nobody is logged in, so the join is refused with a login toast.
            if (tokens.length() > 0) {
                int persion = commentconfig.circlePosition;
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
                // The invite's creator skips the full-group and gender checks and joins its
                // conversation directly.
                if (userid.equals(id)) {
                    new Thread() {
                        public void run() {
                            String token = "Token " + tokens;
                            String key = "invitesport_id";
                            // The join request needs the invite's pid and the token with a "Token
                            // " prefix. The reply must be JSON with "conversation_id"; otherwise
                            // JSONException re-enables the button.
                            result = NetUtil.leancloudjoin(key, pid, token);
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
                        }
                    }.start();
                } else {
                    // The group counts as full when people_num equals member_count as text, e.g.
                    // "10" and "10". A match makes the button clickable again and sends no
                    // request.
                    if (people_num != null && people_num.equals(member_count)) {
                        Toast.makeText(getActivity(), "人数已满", Toast.LENGTH_LONG).show();
                        createbtn.setClickable(true);
                    } else {
                        // Gender "0" lets anyone join, and otherwise the invite's gender must
                        // equal the user's. For example, a user with "2" may join a "2" or "0"
                        // invite, but a "1" invite shows the men-only toast.
                        if (gender.equals(sex) || gender.equals("0")) {
                            new Thread() {
                                public void run() {
                                    String token = "Token " + tokens;
                                    String key = "invitesport_id";
                                    result = NetUtil.leancloudjoin(key, pid, token);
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
                                }
                            }.start();
                        } else if (gender.equals("1")) {
                            Toast.makeText(getActivity(), "仅限男生", Toast.LENGTH_LONG).show();
                            createbtn.setClickable(true);
                        } else if (gender.equals("2")) {
                            Toast.makeText(getActivity(), "仅限女生", Toast.LENGTH_LONG).show();
                            createbtn.setClickable(true);
                        }
                    }
                }
            } else {
                createbtn.setClickable(true);
                Log.i("aaaaaa", "请先登录。。。");
                Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            }
        } else {
            createbtn.setClickable(true);
            Toast.makeText(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registers the load-more callback. After a 100 ms delay it asks for the page after the last
     * one that loaded.
     */
    private void setonmoderliseter() {
        mListView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onLoad();
                        // page is a field, so the counter advances only once the next page has
                        // loaded. A later refresh or filter change sets it back to 1.
                        nearby(page + 1, tag, currentProductid, currentSortid, currentActivityid);
                    }
                }, 100);
            }
        }, 1);
    }

    private void onLoad() {
    }

    /**
     * Normally mAdapter already exists from getView and is only told that the data changed. The
     * first branch rebuilds it around inviteslist if it is missing.
     */
    private void refreshData() {
        if (mAdapter == null) {
            mAdapter = new DydListViewAdapter(getActivity(), inviteslist);
            mAdapter.setICircleView(this);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setInformationList(inviteslist);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void supp_paixu(CommentConfig commentconfig, LinearLayout linearjuli, TextView textjuli) {
        suppjuli = linearjuli;
        sortjuli = textjuli;
        suppjuli.setBackgroundResource(R.color.paxugray);
        popListView.setAdapter(menuAdapter2);
        popMenu.showAsDropDown(suppjuli, 1, 2);
        this.menuIndex = 1;
    }

    @Override
    public void supp_zonghe(CommentConfig commentconfig, LinearLayout linearzonghe, TextView textzonghe) {
        suppzonghe = linearzonghe;
        productzhonghe = textzonghe;
        suppzonghe.setBackgroundResource(R.color.paxugray);
        popListView.setAdapter(menuAdapter1);
        popMenu.showAsDropDown(suppzonghe, 1, 2);
        this.menuIndex = 0;
    }

    @Override
    public void supp_gender(CommentConfig commentconfig, LinearLayout linearsex, TextView textsex) {
        suppsex = linearsex;
        activitysex = textsex;
        suppsex.setBackgroundResource(R.color.paxugray);
        popListView.setAdapter(menuAdapter3);
        popMenu.showAsDropDown(suppsex, 1, 2);
        this.menuIndex = 2;
    }
    @Override
    public void supp_ipone(CommentConfig commentconfig) {
    }

    @Override
    public void roadmapcomehere(CommentConfig commentconfig, String Track_points, String tagname) {
        Intent roadmap = new Intent();
        roadmap.setClass(getActivity(), DYDPlanningRouteActy.class);
        roadmap.putExtra("roadmap", "6");
        roadmap.putExtra("Track_points", Track_points);
        roadmap.putExtra("tagname", tagname);
        startActivity(roadmap);
    }

    /**
     * Builds the ShareInterface payload for the invite at commentcfg.circlePosition. It also sets
     * username, tagnames, welmessage and photos, which the share handlers read. Only
     * IndexOutOfBoundsException is caught. When it is thrown, or the list is empty, share is
     * left null.
     */
    public void userinfo() {
        // Cleared first, so a failure below cannot leave the payload of an earlier share in place.
        share = null;
        try {
            // commentcfg must have been set by showSharecreate before this runs.
            int posion = commentcfg.circlePosition;
            Log.i("posionposion", "adsfasdf" + posion);
            if (inviteslist != null && inviteslist.size() != 0) {
                Invites invitelist = inviteslist.get(posion);
                photos = new ArrayList<String>();
                avatarlist = new ArrayList<String>();
                String locale = invitelist.getLocale();
                String tagname = invitelist.getTagname();
                String created_time = invitelist.getCreated_time();
                // Appends a seconds field to the creation time; a value ending in "18:30" becomes
                // one ending in "18:30:00".
                String create_time = created_time + ":00";
                invitelist.getDuration();
                username = invitelist.getCreater().getUsername();
                // Turns the sport tag into the phrase used in share titles.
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
                // Collects the invite's photo URLs; the comma-joined imgurl is only written to the
                // log.
                for (photos dydphotos : invitelist.getPhotos()) {
                    String img = dydphotos.getUrl();
                    imgurl += dydphotos.getUrl() + ",";
                    photos.add(img);
                }
                // Participators can be null, in which case only photos go into the attachments.
                if (invitelist.getParticipators() != null) {
                    for (participators participators : invitelist.getParticipators()) {
                        String partic = participators.getAvatar();
                        avatarlist.add(partic);
                    }
                }

                Log.i("imgurl-----", imgurl.toString());
                String longitude = invitelist.getLongitude();
                String latitude = invitelist.getLatitude();
                Double longitudes = Double.parseDouble(longitude);
                Double latitudes = Double.parseDouble(latitude);
                GeoPoint point = new GeoPoint(latitudes, longitudes);
                // Geocoding is a blocking call and runs on the caller's thread, which is a worker
                // thread in the share handlers.
                address = getLocationAddress(point);
                share = new ShareInterface();
                share.setCreateDate(create_time);
                // Each tab, newline or carriage return becomes "<br/>", so "a\nb" becomes
                // "a<br/>b" and "\r\n" becomes two tags.
                String documentTxt = welmessage.replaceAll("[\\t\\n\\r]", "<br/>");
                share.setSlogan(documentTxt);
                share.setStartDate(create_time);
                share.setSex(gender);
                share.setStadiumName(locale);
                share.setMotionType(tagname);
                share.setAvatarImgUrl(avatar);
                share.setShareType("1");
                share.setStadiumAddr(address);
                List<ShareImg> shareimg = new ArrayList<>();
                // Invite photos are sent with type "1" and participant avatars with type "3",
                // photos first.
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
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public String share() {
        return null;
    }

    private String getLocationAddress(GeoPoint point) {
        String add = "";
        Geocoder geoCoder = new Geocoder(getActivity(), Locale.getDefault());
        try {
            Address address = geoCoder.getFromLocation(point.getLatitudeE6(), point.getLongitudeE6(), 10).get(0);
            int maxLine = address.getMaxAddressLineIndex();
            if (maxLine >= 2) {
                add = address.getAddressLine(1) + address.getAddressLine(2);
            } else {
                add = address.getAddressLine(maxLine == 0 ? 0 : 1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return add;
    }

    /**
     * Posts a text entry with photos on a worker thread. createsay is sent with the whole photo
     * list, isnew "1" and district "2", and must return JSON with "comment_id". Each photo from
     * index 1 on is then sent alone with createsaysay under that id and inew "0"; with three
     * photos that is two extra calls.
     */
    public void sharefriend(final List<String> photos, final String nearby_information) {
        new Thread() {
            public void run() {
                String token = mysp.getString("token", "");
                String isnew = "1";
                String district = "2";
                String result = NetUtil.createsay(photos, nearby_information, token, isnew, district);
                String listto = new String(result.toString());
                try {
                    JSONObject json = new JSONObject(listto);
                    String comment_id = json.getString("comment_id");
                    if (photos.size() > 1) {
                        String inew = "0";
                        String imglist = null;
                        for (int i = 1; i < photos.size(); i++) {
                            imglist = photos.get(i);
                            NetUtil.createsaysay(imglist, token, inew, comment_id);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }.start();
    }

    /**
     * Builds the three filter menus as maps of "id" (the entry's index as a string) and "name".
     * The id is what nearby sends as the filter, so the third distance entry sends Sortid "2", and
     * index 0 in each menu is the unfiltered choice.
     */
    private void initMenuData() {
        menuData1 = new ArrayList<Map<String, String>>();
        String[] menuStr1 = {"综合排序", "距离由近到远", "距离由远到近", "人数由多到少", "人数由少到多", "活动结束时间正序", "活动结束时间倒序"};
        for (int i = 0, len = menuStr1.length; i < len; i++) {
            Map<String, String> map1 = new HashMap<String, String>();
            map1.put("id", String.valueOf(i));
            map1.put("name", menuStr1[i]);
            menuData1.add(map1);
        }
        menuData2 = new ArrayList<Map<String, String>>();
        String[] menuStr2 = {"距离不限", "5 km 以内", "10 km 以内"};
        for (int i = 0, len = menuStr2.length; i < len; i++) {
            Map<String, String> map2 = new HashMap<String, String>();
            map2.put("id", String.valueOf(i));
            map2.put("name", menuStr2[i]);
            menuData2.add(map2);
        }
        menuData3 = new ArrayList<Map<String, String>>();
        String[] menuStr3 = {"性别不限", "仅限男生加入", "仅限女生加入"};
        for (int i = 0, len = menuStr3.length; i < len; i++) {
            Map<String, String> map3 = new HashMap<String, String>();
            map3.put("id", String.valueOf(i));
            map3.put("name", menuStr3[i]);
            menuData3.add(map3);
        }
    }

    /**
     * The view set here receives the total count after each page loads; if none is set, the count
     * is not passed on.
     */
    public void setICircleView(NearbyView nearbyview) {
        icirview = nearbyview;
    }

    /**
     * Loads one page on a new thread. The arguments are final copies, so filter or page changes
     * made while the request runs do not change it. The page field changes only when the reply is
     * applied.
     */
    public void nearby(final int page, final String tag, final String Productid, final String Sortid, final String Activityid) {
        new Thread() {
            public void run() {
                try {
                    String token = tokens;
                    String path = tag;
                    // The token can be empty when nobody is logged in; it is sent as is.
                    String result = NetUtil.create_invent(token, page, path, Productid, Sortid, Activityid);
                    // A null reply throws NullPointerException here, which the last catch turns
                    // into a message to hander, and that stops the spinners.
                    Log.i("invitesssssss", result.toString());
                    String jsons = new String(result);
                    JSONObject json = new JSONObject(jsons);
                    // A reply without "count" throws JSONException, and the spinners are stopped
                    // through hander.
                    String count = json.getString("count");
                    if (!(count.isEmpty())) {
                        coun = Integer.parseInt(count);
                        Log.i("counasdfadsf", "" + count);
                        String results = json.getString("results");
                        Gson gson = new Gson();
                        Type listtype = new TypeToken<List<Invites>>() {
                        }.getType();
                        // "results" must be a JSON array that Gson can map to Invites.
                        final List<Invites> invite = gson.fromJson(results, listtype);
                        for (Invites invites : invite) {
                            // An invite with a null track location throws here, before the list changes.
                            invites.getTrack_location().getStart_location();
                            invites.getTrack_location().getStart_location();
                        }
                        // Once the fragment is detached getActivity() is null; the
                        // NullPointerException is caught below and only stops the spinners.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Page 1 replaces the list, later pages append to it. The adapter draws
                                // from this list, so it changes on the UI thread only.
                                DydNearbyFragment.this.page = page;
                                if (page == 1) {
                                    inviteslist.clear();
                                }
                                inviteslist.addAll(invite);
                                refreshData();
                                if (icirview != null) {
                                    icirview.loactioncount(coun);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    android.os.Message msg = new android.os.Message();
                    msg.obj = "1";
                    hander.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    android.os.Message msg = new android.os.Message();
                    msg.obj = "1";
                    hander.sendMessage(msg);
                }
            }
        }.start();
    }

    private void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                return;
        }
    }

    /**
     * One popup serves all three filters. Each supp_* callback swaps its list adapter and sets
     * menuIndex before showing it.
     */
    private void initPopMenu() {
        initMenuData();
        View contentView = View.inflate(getActivity(), R.layout.dyd_popwin_supplier_list, null);
        popMenu = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popMenu.setOutsideTouchable(true);
        popMenu.setBackgroundDrawable(new BitmapDrawable());
        popMenu.setFocusable(true);
        popMenu.setAnimationStyle(R.style.popwin_anim_style);
        popMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Dismissal resets all three headers to white, whichever menu was open.
                suppzonghe.setBackgroundResource(R.color.white);
                suppjuli.setBackgroundResource(R.color.white);
                suppsex.setBackgroundResource(R.color.white);
            }
        });
        popListView = (ListView) contentView.findViewById(R.id.popwin_supplier_list_lv);
        // Tapping the bottom area of the popup only closes it.
        contentView.findViewById(R.id.popwin_supplier_list_bottom).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popMenu.dismiss();
            }
        });
        menuAdapter1 = new SimpleAdapter(getActivity(), menuData1, R.layout.dyd_item_listview_popwin, new String[]{"name"}, new int[]{R.id.listview_popwind_tv});
        menuAdapter2 = new SimpleAdapter(getActivity(), menuData2, R.layout.dyd_item_listview_popwin, new String[]{"name"}, new int[]{R.id.listview_popwind_tv});
        menuAdapter3 = new SimpleAdapter(getActivity(), menuData3, R.layout.dyd_item_listview_popwin, new String[]{"name"}, new int[]{R.id.listview_popwind_tv});
        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> prent, View arg1, int pos, long arg3) {
                popMenu.dismiss();
                if (menuIndex == 0) {
                    currentProduct = menuData1.get(pos).get("name");
                    productzhonghe.setText(currentProduct);
                    if (currentProduct.equals("综合排序")) {
                        productzhonghe.setTextColor(getResources().getColor(R.color.gray));
                    } else {
                        productzhonghe.setTextColor(getResources().getColor(R.color.red));
                    }
                    String id = menuData1.get(pos).get("id");
                    Log.i("currentProduct----", id);
                    currentProductid = id;
                    page = 1;
                    if (inviteslist != null) {
                        inviteslist.clear();
                        nearby(page, tag, currentProductid, currentSortid, currentActivityid);
                    } else {
                        nearby(page, tag, currentProductid, currentSortid, currentActivityid);
                    }
                } else if (menuIndex == 1) {
                    currentSort = menuData2.get(pos).get("name");
                    sortjuli.setText(currentSort);
                    if (currentSort.equals("距离不限")) {
                        sortjuli.setTextColor(getResources().getColor(R.color.gray));
                    } else {
                        sortjuli.setTextColor(getResources().getColor(R.color.red));
                    }
                    String id = menuData2.get(pos).get("id");
                    Log.i("currentSort----", id);
                    page = 1;
                    currentSortid = id;
                    if (inviteslist != null) {
                        inviteslist.clear();
                        nearby(page, tag, currentProductid, currentSortid, currentActivityid);
                    } else {
                        nearby(page, tag, currentProductid, currentSortid, currentActivityid);
                    }

                } else {
                    currentActivity = menuData3.get(pos).get("name");
                    activitysex.setText(currentActivity);
                    if (currentActivity.equals("性别不限")) {
                        activitysex.setTextColor(getResources().getColor(R.color.gray));
                    } else {
                        activitysex.setTextColor(getResources().getColor(R.color.red));
                    }
                    String id = menuData3.get(pos).get("id");
                    Log.i("currentActivity----", id);
                    currentActivityid = id;
                    page = 1;
                    if (inviteslist != null) {
                        inviteslist.clear();
                        nearby(page, tag, currentProductid, currentSortid, currentActivityid);
                    } else {
                        nearby(page, tag, currentProductid, currentSortid, currentActivityid);
                    }
                }
            }
        });
    }

    /**
     * Opens the chat client for the stored session_id and joins the given conversation. On success
     * it stores a local chat record once and opens the chat screen. If the client fails to open,
     * the join button is made clickable again and a toast is shown.
     */
    public void opencloud(final String conversation) {
        // The chat client is keyed by the stored session_id, so this needs a signed-in session.
        AVIMClient tom = AVIMClient.getInstance(session_id);
        tom.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                if (e == null) {
                    AVIMConversation conv = avimClient.getConversation(conversation);
                    conv.join(new AVIMConversationCallback() {
                        @Override
                        public void done(AVIMException e) {
                            if (e == null) {
                                // Looks for an existing local record of this conversation; a
                                // record is created only if none is found, so rejoining the same
                                // group adds no second record.
                                RealmResults<DydChatData> chatDatas = MyUserInfo.realm.where(DydChatData.class).equalTo("Conversation_id", conversation).findAll();
                                if (chatDatas.size() == 0) {
                                    // "HH" is the 24-hour field, so 15:30 is written as "15:30".
                                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    String date = sDateFormat.format(new Date());
                                    // The record is created and filled between begin and commit,
                                    // inside one transaction.
                                    MyUserInfo.realm.beginTransaction();
                                    DydChatData chatData = MyUserInfo.realm.createObject(DydChatData.class);
                                    // Venue, sport, pid, notice and conversation id come from the
                                    // fields create_btn filled for this join.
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
                                Intent intent = new Intent(getContext(), AVChatActivity.class);
                                intent.putExtra(Constants.CONVERSATION_ID, conversation);
                                getContext().startActivity(intent);
                                createbtn.setClickable(true);
                            } else {
                                // A failed join only logs and re-enables the button; unlike a
                                // client failure, it shows no toast.
                                createbtn.setClickable(true);
                                Log.i("===", "加入房间失败");
                            }
                        }
                    });
                } else {
                    createbtn.setClickable(true);
                    Toast.makeText(getActivity(), "加入房间失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.arg1) {
            case MSG_TOAST: {
                Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_LONG).show();
                System.out.println("分享回调成功" + "------------" + msg.arg2 + "----------" + msg.obj);
            }
            break;
            case MSG_ACTION_CCALLBACK: {
                Log.i("msg----", msg.toString());
                Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_LONG).show();
            }
            break;
            case MSG_CANCEL_NOTIFY: {
                Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_LONG).show();
            }
            break;
        }
        return false;
    }

    /**
     * Sends the cancel result to handleMessage through UIHandler, with the action in arg2 and the
     * platform in obj.
     */
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = MSG_CANCEL_NOTIFY;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
        Log.i("msg---取消", msg.toString());
    }

    /**
     * Sends the success result to handleMessage, whose toast case also prints arg2 and obj.
     */
    public void onComplete(Platform platform, int action, HashMap<String, Object> arg2) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = MSG_TOAST;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
        Log.i("msg---成功", msg.toString());
    }

    /**
     * Prints the platform's error and sends it to handleMessage with the Throwable in obj.
     */
    public void onError(Platform platform, int action, Throwable t) {
        t.printStackTrace();
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        // handleMessage shows MSG_ACTION_CCALLBACK as the share-failed toast.
        msg.arg1 = MSG_ACTION_CCALLBACK;
        msg.arg2 = action;
        msg.obj = t;
        UIHandler.sendMessage(msg, this);
        Log.i("msg---失败", t.toString());
    }

    /**
     * Leaving the tab resets paging and all three filter ids, so the next load starts unfiltered.
     * The filter labels go back to their unfiltered text.
     */
    @Override
    public void onPause() {
        page = 1;
        currentProductid = "0";
        currentSortid = "0";
        currentActivityid = "0";
        productzhonghe.setText(menuData1.get(0).get("name"));
        productzhonghe.setTextColor(getResources().getColor(R.color.gray));
        sortjuli.setText(menuData2.get(0).get("name"));
        sortjuli.setTextColor(getResources().getColor(R.color.gray));
        activitysex.setText(menuData3.get(0).get("name"));
        activitysex.setTextColor(getResources().getColor(R.color.gray));
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Removes the receiver that onActivityCreated registered on the same activity.
        getActivity().unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Rereads the login state. The list reloads when the stored token differs from the one this
     * fragment last used, such as after logging in or out, or when it shows invites, since
     * onPause set page back to 1 while the list kept its pages.
     */
    @Override
    public void onResume() {
        super.onResume();
        mysp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // Reads the login state again, since the user may have logged in or out while away.
        state = mysp.getString("token", "");
        session_id = mysp.getString("session_id", "");
        id = mysp.getString("id", id);
        sex = mysp.getString("gender", "");
        tag = MyUserInfo.Tagname.toString();
        if (state != null && !(state.equals(tokens))) {
            tokens = state;
            nearby(page, tag, currentProductid, currentSortid, currentActivityid);
        } else if (!inviteslist.isEmpty()) {
            nearby(page, tag, currentProductid, currentSortid, currentActivityid);
        }
        // The reload above already holds copies of these values, so resetting them here does not
        // change it. The next load-more or filter change starts from page 1 with no filters.
        page = 1;
        currentProductid = "0";
        currentSortid = "0";
        currentActivityid = "0";

        try {

            mysp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            // tokens is synced to the stored token so the next onResume compares against it. Any
            // exception here, including a null activity, is ignored.
            tokens = mysp.getString("token", "");
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Receives "com.synono.baidumap" broadcasts, rereads the current sport tag, and reloads from page
     * 1 with the current filters.
     */
    public class NearbyBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The tag is reread first, so the reload uses the sport that was just set.
            tag = MyUserInfo.Tagname.toString();
            page = 1;
            Log.i("tag-----", tag);
            if (inviteslist != null) {
                // The list is cleared before the request, so it shows empty until the page 1 reply
                // arrives.
                inviteslist.clear();
                nearby(page, tag, currentProductid, currentSortid, currentActivityid);
            } else {
                nearby(page, tag, currentProductid, currentSortid, currentActivityid);
            }
        }

    }
}
