/*
 * Shows a paged, filterable list of nearby activity invites and lets the user join one, navigate
 * to it, open its route or share it. Loads run in nearby on a worker thread, which posts the
 * parsed Invites to the UI thread and puts them into inviteslist, the list the adapter draws from.
 * Failures go to hander, which hides the spinners and moves page back. Pull-to-refresh, tab clicks
 * (through the "com.synono.baidumap" broadcast) and the three filter menus reload from page 1,
 * while load-more advances page. The overridden callbacks such as create_btn and comehere receive
 * a CommentConfig whose circlePosition indexes inviteslist. Joining goes through a server call and
 * then the chat client in opencloud, and sharing builds a ShareInterface in userinfo before
 * handing a server-made link to ShareSDK.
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
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.synono.android.utils.Inviteutils;
import com.synono.android.utils.ScreenUtils;
import com.synono.android.view.Constants;
import com.synono.android.view.CreateShareView;
import com.synono.android.view.CustomProgressDialog;
import com.synono.android.view.DydColumnHorizontalScrollView;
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
 * 附近的活动列表
 */
public class DydNearbyFragment2 extends BaseFragment implements CreateShareView, View.OnClickListener,
        PlatformActionListener, Handler.Callback {
    /**
     * Set by showSharecreate. userinfo reads its circlePosition to pick which entry of inviteslist
     * is shared, so it must be set before a share button starts its worker thread.
     */
    public CommentConfig commentcfg;
    /**
     * The one list the adapter draws from. nearby's UI-thread runnable clears it for page 1 and
     * appends to it for later pages, and the filter menu and broadcast receiver clear it before a
     * reload. Positions in it are the circlePosition values the callbacks receive.
     */
    ArrayList<Invites> inviteslist = new ArrayList<Invites>();
    /**
     * Which filter popup is open: 0 for the sort menu (menuData1), 1 for the distance menu
     * (menuData2), 2 for the gender menu (menuData3). The supp_ methods set it when they open the
     * popup, and the item click handler branches on it.
     */
    private int menuIndex = 0;
    private int start = 0;
    /**
     * Holds the token read in onResume, which is compared with tokens to detect that the stored
     * login changed.
     */
    private String state;
    /**
     * Conversation id returned by the join request in create_btn. opencloud writes it into a new
     * DydChatData record.
     */
    private String conversation_id = null;
    /**
     * pid and the fields below it down to userid are copied from the invite in create_btn. The
     * worker threads there read pid, and opencloud reads locale, tagname and wel_message when it
     * creates the local chat record, so they describe the invite most recently tapped.
     */
    private String pid = null;
    /**
     * Login token from the "userinfo" preferences. An empty value makes create_btn show the login
     * toast. nearby sends it with each list request, and the join request sends it as "Token "
     * followed by this value.
     */
    private String tokens = null;
    /**
     * Read from preferences and used in opencloud as the client id passed to
     * AVIMClient.getInstance.
     */
    private String session_id = null;
    /**
     * Raw response of the last join request, written on a worker thread and parsed there.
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
    private String userid = null;
    /**
     * Static, so the count carries across instances of this fragment. Each pull-to-refresh
     * increments it and copies it into start.
     */
    private static int refreshCnt = 0;
    /**
     * Created in getView over inviteslist. refreshData builds a new one only if this is still
     * null.
     */
    private DydListViewAdapter mAdapter;
    /**
     * These values travel in Message.arg1, not in what. The share callbacks set what to
     * MSG_ACTION_CCALLBACK every time, and handleMessage switches on arg1.
     */
    private static final int MSG_TOAST = 1;
    private static final int MSG_ACTION_CCALLBACK = 2;
    private static final int MSG_CANCEL_NOTIFY = 3;
    /**
     * Progress dialog for the share buttons. Each button replaces it with a new one, and the
     * worker or its UI runnable cancels or dismisses the current one.
     */
    CustomProgressDialog dialog = null;
    /**
     * The page last requested, starting at 1. Load-more adds one, a failed later page subtracts
     * one again in hander, and refresh, the filters, the receiver, onPause and onResume set it
     * back to 1.
     */
    private int page = 1;
    /**
     * Tagname of the tab clicked most recently.
     */
    private String type;
    private DydColumnHorizontalScrollView order_HorizontalScrollView;
    private LinearLayout order_Group_content;
    /**
     * The join button last passed to create_btn. It is made unclickable while a join runs, and
     * opencloud or the failure branches make it clickable again.
     */
    private Button createbtn;
    /**
     * Created once. The null check in onActivityCreated reuses an existing receiver if that method
     * runs again.
     */
    NearbyBroadcast broadcastReceiver = null;
    /**
     * Activity tag sent with every list request. onActivityCreated, onResume and the broadcast
     * receiver replace it from MyUserInfo.Tagname, so "football" holds only until the first of
     * these runs.
     */
    String tag = "football";
    /**
     * Labels of the last entry chosen in each menu, shown in the header text views.
     */
    private String currentProduct;

    private String currentSort;
    private String currentActivity;
    /**
     * The three filter ids are menu indices as strings, so "0" selects the first entry of each
     * menu. They are sent with every list request and reset to "0" in onPause and onResume.
     */
    private String currentProductid = "0";
    private String currentSortid = "0";
    private String currentActivityid = "0";

    /**
     * Share dialog built once in onActivityCreated. showSharecreate shows it, and shares installs
     * its button listener.
     */
    private DYDShareaddpicturesDialog diaog;
    /**
     * Link returned by the share request and used as the title link and site link in the share
     * parameters. A worker thread writes it, and the UI runnable posted after that reads it.
     */
    String url = null;

    /**
     * userinfo fills these with the invite's photo urls and participant avatar urls. The first
     * photo becomes the shared image.
     */
    private List<String> photos = null;
    private List<String> avatarlist = null;
    private List<String> photo = new ArrayList<String>();
    private String nearby_information = null;
    private String param = null;
    /**
     * Built by userinfo and sent by share_userInfo. It is null until the first share builds it.
     */
    ShareInterface share = null;
    private String welmessage = null;
    private String address = null;
    private ShareUserInfo shareuserinfo;
    String username = null;
    String tagnames = null;
    /**
     * Root view inflated in onCreateView. The tab row, the column views and the list are looked up
     * in it.
     */
    protected View mview;
    private View dyd_slideshow;
    long hoursnow;
    private TextView localTextView;
    private LinearLayout suppzonghe, suppjuli, suppsex;
    /**
     * Header labels that the item handler writes the chosen menu entry into. The supp_ methods
     * replace them with the views the caller passes in.
     */
    private TextView productzhonghe, sortjuli, activitysex;
    private ListView popListView;
    /**
     * One popup serves all three menus, and its list adapter is swapped for each menu before it is
     * shown.
     */
    private PopupWindow popMenu;
    private SimpleAdapter menuAdapter1, menuAdapter2, menuAdapter3;
    private List<Map<String, String>> menuData1, menuData2, menuData3;
    private SuperRecyclerView mListView;
    private LayoutInflater mInflater;
    private View mheadsprinner;
    /**
     * Total count from the server's "count" field. It is set on the worker thread and passed to
     * icirview on the UI thread.
     */
    int coun = 0;
    /**
     * Tab data from Constants.getData(). The tab view at position i corresponds to entry i.
     */
    private ArrayList<Inviteutils> newsClassify;
    private LinearLayout.LayoutParams params;
    private NearbyView icirview;
    private Handler mHandler;
    private int mScreenWidth = 0;
    /**
     * Width of one tab, computed in setChangelView from mScreenWidth.
     */
    private int mItemWidth = 0;
    /**
     * Index of the tab shown selected when the tabs are built. Because it is 0, the first tab
     * starts selected.
     */
    private int columnSelectIndex = 0;
    private ImageView shade_left;
    private ImageView shade_right;
    RelativeLayout rl_column;
    private static PopupWindow sharepopMenu;

    /**
     * Receives the failure messages that nearby sends from its worker thread. Created with the
     * no-argument constructor, it is bound to the looper of the thread that builds the fragment,
     * and handleMessage runs there.
     */
    Handler hander = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A failed later page, carried in arg1, moves page back so that page is asked again.
            if (msg.arg1 > 1 && page == msg.arg1) {
                page = msg.arg1 - 1;
            }
            // Every message, whatever its content, stops the load-more and pull-to-refresh
            // progress indicators.
            mListView.hideMoreProgress();
            mListView.setRefreshing(false);
        }
    };
    /**
     * Built in onCreateView and attached to mListView in getView, so onCreateView has to run
     * first.
     */
    private LinearLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mview = inflater.inflate(R.layout.dyd_nearly_layout2, container, false);
        // The layout manager is created here so that getView, called later from onActivityCreated,
        // can attach it to the list.
        layoutManager = new LinearLayoutManager(getActivity());
        return mview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // Credentials are read before the first nearby call, since that request sends tokens, and
        // before create_btn can compare sex and id with an invite.
        mysp = getActivity().getSharedPreferences("userinfo",
                context.MODE_PRIVATE);
        tokens = mysp.getString("token", "");
        state = "";
        session_id = mysp.getString("session_id", "");
        // id keeps its previous value when the preference is absent, which on first creation is
        // null.
        id = mysp.getString("id", id);
        sex = mysp.getString("gender", "");
        tag = MyUserInfo.Tagname.toString();
        // The first page is requested before the views are found. Its result is posted with
        // runOnUiThread, and onActivityCreated itself runs on the UI thread, so the post waits
        // until getView below has set mListView and mAdapter. A failure message to hander queues
        // on the same looper.
        nearby(page, tag, currentProductid, currentSortid, currentActivityid);
        if (broadcastReceiver == null) {
            broadcastReceiver = new NearbyBroadcast();
        }
        IntentFilter filter = new IntentFilter("com.synono.baidumap");
        // Registered for the same action the tabs broadcast. onDestroy unregisters it.
        getActivity().registerReceiver(broadcastReceiver, filter);
        getView(mview);
        // The menu data and popup are built after getView, because the popup's dismiss listener
        // and item handler use the header views and text labels that getView assigns.
        initMenuData();
        initPopMenu();
        // The dialog has to exist before any share callback can show it.
        diaog = new DYDShareaddpicturesDialog();
        setListener();

    }

    /**
     * 改变头部view滚动控件
     */
    private void setChangelView() {
        mScreenWidth = ScreenUtils.getScreenWidth(getActivity());
        // Example: a 1080-pixel-wide screen gives 1080 / 7 = 154 by integer division, plus 25, so
        // each tab is 179 pixels wide.
        mItemWidth = mScreenWidth / 7 + 25;// 一个Item宽度为屏幕的1/7再加25
        rl_column = (RelativeLayout) mview.findViewById(R.id.rl_column);
        shade_left = (ImageView) mview.findViewById(R.id.shade_left);
        shade_right = (ImageView) mview.findViewById(R.id.shade_right);

        // The column data must be loaded before initTabColumn reads its size. Both steps need
        // order_Group_content and order_HorizontalScrollView, which getView looks up before it
        // calls this method.
        initColumnData();
        initTabColumn();

    }

    /**
     * 初始化Column栏目项
     */
    private void initColumnData() {
        newsClassify = Constants.getData();
    }

    /**
     * 初始化头部view滚动事件控件
     */
    private void initTabColumn() {
        // Removing the old children first keeps repeated calls from stacking duplicate tabs.
        order_Group_content.removeAllViews();
        int count = newsClassify.size();

        // setParam hands the scroll view the screen width, the content row, the two shade images
        // and the column layout.
        order_HorizontalScrollView.setParam(getActivity(), mScreenWidth,
                order_Group_content, shade_left, shade_right, rl_column);
        // Each pass builds a fresh LayoutParams and TextView, so no two tabs share them. Each tab
        // is mItemWidth wide with a 2-pixel margin on both sides.
        for (int i = 0; i < count; i++) {
            if (params != null) {
                params = null;
            }
            params = new LinearLayout.LayoutParams(mItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 2;
            params.rightMargin = 2;
            if (localTextView != null) {
                localTextView = null;
            }
            localTextView = new TextView(getActivity());
            localTextView
                    .setTextAppearance(getActivity(), R.style.top_category_scroll_view_item_text);
            localTextView.setBackgroundResource(R.drawable.radio_buttong_bg);

            localTextView.setGravity(Gravity.CENTER);
            localTextView.setPadding(5, 0, 10, 0);
            // The view id is the tab index. Since the view is added at index i, its child position
            // in order_Group_content matches its newsClassify entry.
            localTextView.setId(i);
            localTextView.setText(newsClassify.get(i).getName());
            localTextView
                    .setTextColor(getResources().getColorStateList(
                            R.color.top_category_scroll_text_color_day));
            if (columnSelectIndex == i) {
                localTextView.setSelected(true);
            }
            // The listener compares views by identity across all children, and only the tapped one
            // stays selected. The index of the tapped view picks the newsClassify entry whose
            // tagname becomes the global tag and is broadcast. NearbyBroadcast then reloads the
            // list.
            localTextView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    for (int i = 0; i < order_Group_content.getChildCount(); i++) {
                        View localView = order_Group_content.getChildAt(i);
                        if (localView != v) {
                            localView.setSelected(false);
                        } else {
                            localView.setSelected(true);
                            MyUserInfo.Tagname = newsClassify.get(i)
                                    .getTagname();
                            Log.i("tage", newsClassify.get(i).getTagname());
                            type = newsClassify.get(i).getTagname();
                            if (!newsClassify.get(i).isRely_on_venue()) {


                                FragmentManager fm = getChildFragmentManager();
                                FragmentTransaction transaction = fm
                                        .beginTransaction();
                                transaction.commit();
                            }
                            // The broadcast carries the tag in "maptage", but NearbyBroadcast
                            // reads MyUserInfo.Tagname instead. The assignment to
                            // MyUserInfo.Tagname above must therefore stay before sendBroadcast.
                            Intent map = new Intent();
                            map.setAction("com.synono.baidumap");
                            map.putExtra("maptage", newsClassify.get(i)
                                    .getTagname());
                            getActivity().sendBroadcast(map);
                        }
                    }
                }
            });
            order_Group_content.addView(localTextView, i, params);
        }
    }

    /**
     * Finds and configures the list, its adapter, the header filter views and the tab row, then
     * installs load-more and builds the tabs. It overloads Fragment.getView() by taking a View
     * argument, and onActivityCreated calls it once.
     */
    private void getView(View view) {
        if (mInflater == null) {
            mInflater = (LayoutInflater) getActivity().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }
        mListView = (SuperRecyclerView) view.findViewById(R.id.lv);
        mListView.setLayoutManager(layoutManager);
        mListView.addItemDecoration(new DivItemDecoration(2, true));
        // The load-more progress view is stretched to the full list width.
        mListView.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        mListView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 100 ms later on a Handler created inside this UI callback. page
                // goes back to 1 so the response replaces the list instead of appending to it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        start = ++refreshCnt;
                        page = 1;
                        nearby(page, tag, currentProductid, currentSortid,
                                currentActivityid);
                    }
                }, 100);
            }
        });

        // Header layout inflated without a parent, only to find the three filter buttons and their
        // labels. The supp_ callbacks later replace these references with the views the adapter
        // passes in.
        mheadsprinner = mInflater.inflate(R.layout.dyd_popupsort_layout, null);
        // refreshData later hands this same inviteslist to the adapter again through
        // setInformationList and notifies it.
        mAdapter = new DydListViewAdapter(getActivity(), inviteslist);
        mAdapter.setICircleView(this);
        mListView.setAdapter(mAdapter);

        suppzonghe = (LinearLayout) mheadsprinner.findViewById(R.id.supplier_list_zonghe);
        suppjuli = (LinearLayout) mheadsprinner.findViewById(R.id.supplier_list_juli);
        suppsex = (LinearLayout) mheadsprinner.findViewById(R.id.supplier_list_sex);
        productzhonghe = (TextView) mheadsprinner.findViewById(R.id.supplier_zonghe);
        sortjuli = (TextView) mheadsprinner.findViewById(R.id.supplier_juli);
        activitysex = (TextView) mheadsprinner.findViewById(R.id.supplier_sex);
        order_HorizontalScrollView = (DydColumnHorizontalScrollView) mview
                .findViewById(R.id.order_HorizontalScrollView);
        order_Group_content = (LinearLayout) mview
                .findViewById(R.id.order_Group_content);
        // setChangelView must come after order_HorizontalScrollView and order_Group_content are
        // found above, since initTabColumn uses both.
        mHandler = new Handler();
        setonmoderliseter();
        setChangelView();

    }

    /**
     * 分享弹出框
     *
     * @param commentconfig
     * @param linear_share
     */
    @Override
    public void showSharecreate(CommentConfig commentconfig, LinearLayout linear_share) {
        // ShareSDK is initialised before any platform lookup in the share buttons. commentcfg must
        // be stored before shares runs, since each button's worker calls userinfo, which reads it.
        ShareSDK.initSDK(getActivity());
        commentcfg = commentconfig;
        MyUserInfo.usersid = null;
        MyUserInfo.id = id;
        diaog.show(getChildFragmentManager(), null);
        shares();

    }

    @Override
    public void comehere(CommentConfig commentconfig, String Strtrack) {
        // circlePosition indexes inviteslist. The invite's own coordinates and venue name are used
        // only when Strtrack is null or empty.
        int commentconfigs = commentconfig.circlePosition;
        Invites Invites1 = inviteslist.get(commentconfigs);
        Intent navigation = new Intent();
        navigation.setClass(getActivity(), DYDNavigationActivity.class);
        if (Strtrack != null && !Strtrack.equals("")) {
            // Strtrack is split on commas and only its first two fields are used. With fewer than
            // four fields, starStrlatitude and starStrlongitude keep the values from an earlier
            // call, which may be null.
            String[] sourceStrArray = Strtrack.split(",");
            if (sourceStrArray != null && sourceStrArray.length >= 4) {
                starStrlatitude = sourceStrArray[0];
                starStrlongitude = sourceStrArray[1];
            }
        }
        if (Strtrack == null || Strtrack.equals("")) {
            navigation.putExtra("lon", Invites1.getLongitude());
            navigation.putExtra("lat", Invites1.getLatitude());
            navigation.putExtra("Venuename", Invites1.getLocale());
        } else {
            // For "a,b,c,d", "lon" receives b and "lat" receives a. The extras are read in this
            // order, so swapping them changes which value the navigation screen gets.
            navigation.putExtra("lon", starStrlongitude);
            navigation.putExtra("lat", starStrlatitude);
        }
        // The user's own position is sent from MyUserInfo.lon and MyUserInfo.lat in both cases.
        navigation.putExtra("melon", MyUserInfo.lon.toString());
        navigation.putExtra("melat", MyUserInfo.lat.toString());
        getActivity().startActivity(navigation);

    }

    String starStrlatitude;
    String starStrlongitude;

    /**
     * 分享
     */
    public void shares() {
        // Without a network only a toast appears, and no new listener is installed on the dialog's
        // buttons.
        if (NewWorkUtil.isNetworkAvailable(getActivity())) {

            // Every share button follows one pattern. It shows a progress dialog, then runs
            // userinfo and the share_userInfo request on a new thread and reads "url" from the
            // JSON reply. It then builds that platform's parameters on the UI thread and shares
            // with this fragment as listener. The share dialog is dismissed right after the thread
            // starts, without waiting for the request.
            diaog.setOnDatePickerClickListener(new DYDShareaddpicturesDialog.OnDatePickerClickListener() {

                @Override
                public void ondeleteOnclick() {
                    Toast.makeText(getActivity(), "aaaa", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void oncloseOnclick() {
                    diaog.dismiss();
                }

                @Override
                public void onqqOnclick() {
                    // userinfo fills share, username, tagnames, welmessage and photos. The worker
                    // thread below calls it first and then reads these values.
                    dialog = new CustomProgressDialog(getActivity(), "",
                            R.drawable.custom, R.style.MyDialog);
                    dialog.show();
                    new Thread() {
                        public void run() {
                            userinfo();
                            String result = NetUtil.share_userInfo(share);
                            // A null reply only cancels the progress dialog, and no toast is
                            // shown.
                            if (result == null) {
                                dialog.cancel();
                            } else {
                                String listto = new String(result.toString());
                                JSONObject json;
                                try {
                                    json = new JSONObject(listto);
                                    // json.getString throws JSONException when the reply has no
                                    // "url". That goes to the catch below, which dismisses the
                                    // progress dialog and reports the failure through onError.
                                    url = json.getString("url");
                                    // The parameters are built and sent on the UI thread through
                                    // runOnUiThread, and the progress dialog is dismissed there
                                    // after share is called.
                                    getActivity().runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            Platform.ShareParams sp = new Platform.ShareParams();
                                            sp.setTitle(username + ":该动一动了,来和我们一起"
                                                    + tagnames);
                                            sp.setTitleUrl(url); // 标题的超链接
                                            sp.setText(welmessage);
                                            // Only the first photo becomes the image, and an
                                            // invite without photos shares no image.
                                            if (photos != null && photos.size() != 0) {
                                                String imaurl = photos.get(0);
                                                sp.setImageUrl(imaurl);
                                            }
                                            sp.setSite("全民动一动");
                                            sp.setSiteUrl(url);
                                            Platform qq = ShareSDK.getPlatform(
                                                    getActivity(),
                                                    QQ.NAME);
                                            qq.setPlatformActionListener(DydNearbyFragment2.this);
                                            qq.share(sp);
                                            dialog.dismiss();
                                        }
                                    });
                                } catch (JSONException e) {
                                    dialog.dismiss();
                                    // onError is called with a null platform, so handleMessage
                                    // receives the exception in obj and shows the failure toast.
                                    onError(null, Platform.ACTION_SHARE, e);
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }.start();
                    diaog.dismiss();

                }

                // Shares to WechatMoments as a web page. The title and its link point at url, the
                // first photo becomes the image, and no body text is set.
                @Override
                public void onPengyouOclick() {
                    dialog = new CustomProgressDialog(getActivity(), "",
                            R.drawable.custom, R.style.MyDialog);
                    dialog.show();


                    new Thread() {
                        public void run() {
                            userinfo();
                            String result = NetUtil.share_userInfo(share);
                            if (result == null) {
                                dialog.cancel();
                            } else {
                                String listto = new String(result.toString());
                                JSONObject json;
                                try {
                                    json = new JSONObject(listto);
                                    url = json.getString("url");
                                    getActivity().runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            Platform.ShareParams wechatMoments = new Platform.ShareParams();
                                            wechatMoments.setTitle(username
                                                    + ":该动一动了,来和我们一起"
                                                    + tagnames); // 标题
                                            wechatMoments.setTitleUrl(url); // 标题的超链接
                                            if (photos != null
                                                    && photos.size() != 0) {
                                                String imaurl = photos.get(0);
                                                wechatMoments.setImageUrl(imaurl);
                                            }
                                            wechatMoments.setUrl(url);
                                            wechatMoments
                                                    .setShareType(Platform.SHARE_WEBPAGE);
                                            Platform weixin = ShareSDK.getPlatform(
                                                    getActivity(),
                                                    WechatMoments.NAME);

                                            weixin.setPlatformActionListener(DydNearbyFragment2.this); // 设置分享事件回调
                                            // 执行图文分享
                                            weixin.share(wechatMoments);
                                            dialog.dismiss();
                                        }
                                    });
                                } catch (JSONException e) {
                                    dialog.dismiss();
                                    onError(null, Platform.ACTION_SHARE, e);
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }.start();
                    diaog.dismiss();
                }

                // Builds the same parameters as the QQ button, including text and site, and sends
                // them to the QZone platform.
                @Override
                public void onZqoneOnclick() {
                    dialog = new CustomProgressDialog(getActivity(), "",
                            R.drawable.custom, R.style.MyDialog);
                    dialog.show();

                    new Thread() {
                        public void run() {
                            userinfo();
                            String result = NetUtil.share_userInfo(share);
                            if (result == null) {
                                dialog.cancel();
                            } else {
                                String listto = new String(result.toString());
                                JSONObject json;
                                try {
                                    json = new JSONObject(listto);
                                    url = json.getString("url");
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Platform.ShareParams sp = new Platform.ShareParams();
                                            sp.setTitle(username + ":该动一动了,来和我们一起"
                                                    + tagnames);
                                            sp.setTitleUrl(url); // 标题的超链接
                                            sp.setText(welmessage);
                                            if (photos != null && photos.size() != 0) {
                                                String imaurl = photos.get(0);
                                                sp.setImageUrl(imaurl);
                                            }
                                            sp.setSite("全民动一动");
                                            sp.setSiteUrl(url);

                                            Platform qzone = ShareSDK.getPlatform(
                                                    getActivity(),
                                                    QZone.NAME);
                                            qzone.setPlatformActionListener(DydNearbyFragment2.this);
                                            qzone.share(sp);
                                            dialog.dismiss();
                                        }
                                    });
                                } catch (JSONException e) {
                                    dialog.dismiss();
                                    onError(null, Platform.ACTION_SHARE, e);
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.start();
                    diaog.dismiss();

                }

                // Builds the same web-page parameters as the moments button but sends them to the
                // Wechat platform.
                @Override
                public void onWeixinOnclick() {
                    dialog = new CustomProgressDialog(getActivity(), "",
                            R.drawable.custom, R.style.MyDialog);
                    dialog.show();

                    new Thread() {
                        public void run() {
                            userinfo();
                            String result = NetUtil.share_userInfo(share);
                            if (result == null) {
                                dialog.cancel();
                            } else {
                                String listto = new String(result.toString());
                                JSONObject json;
                                try {
                                    json = new JSONObject(listto);
                                    url = json.getString("url");
                                    getActivity().runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            Platform.ShareParams wechatMoments = new Platform.ShareParams();
                                            wechatMoments.setTitle(username
                                                    + ":该动一动了,来和我们一起"
                                                    + tagnames); // 标题
                                            wechatMoments.setTitleUrl(url); // 标题的超链接
                                            if (photos != null
                                                    && photos.size() != 0) {
                                                String imaurl = photos.get(0);
                                                wechatMoments.setImageUrl(imaurl);
                                            }
                                            wechatMoments.setUrl(url);
                                            wechatMoments
                                                    .setShareType(Platform.SHARE_WEBPAGE);
                                            Platform weixin = ShareSDK.getPlatform(
                                                    getActivity(),
                                                    Wechat.NAME);

                                            weixin.setPlatformActionListener(DydNearbyFragment2.this); // 设置分享事件回调
                                            // 执行图文分享
                                            weixin.share(wechatMoments);
                                            dialog.dismiss();
                                        }
                                    });
                                } catch (JSONException e) {
                                    dialog.dismiss();
                                    onError(null, Platform.ACTION_SHARE, e);
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.start();
                    diaog.dismiss();
                }

                // Shares to SinaWeibo with the title, the welcome text and url as the link. No
                // title link or site is set for this platform.
                @Override
                public void onWeiboOnclick() {
                    dialog = new CustomProgressDialog(getActivity(), "",
                            R.drawable.custom, R.style.MyDialog);
                    dialog.show();

                    new Thread() {
                        public void run() {
                            userinfo();
                            String result = NetUtil.share_userInfo(share);
                            if (result == null) {
                                dialog.cancel();
                            } else {
                                String listto = new String(result.toString());
                                JSONObject json;
                                try {
                                    json = new JSONObject(listto);
                                    url = json.getString("url");
                                    getActivity().runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            Platform.ShareParams shareParams = new Platform.ShareParams();
                                            shareParams.setTitle(username + ":该动一动了,来和我们一起"
                                                    + tagnames);
                                            shareParams.setText(welmessage);
                                            shareParams.setUrl(url);
                                            if (photos != null && photos.size() != 0) {
                                                String imaurl = photos.get(0);
                                                shareParams.setImageUrl(imaurl);
                                            }
                                            Platform weibo = ShareSDK.getPlatform(
                                                    getActivity(),
                                                    SinaWeibo.NAME);
                                            weibo.setPlatformActionListener(DydNearbyFragment2.this);
                                            weibo.share(shareParams);
                                            dialog.dismiss();
                                        }
                                    });
                                } catch (JSONException e) {
                                    dialog.dismiss();
                                    onError(null, Platform.ACTION_SHARE, e);
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }.start();
                    diaog.dismiss();

                }

            });
        } else {
            Toast.makeText(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 参加活动的按钮
     */
    @Override
    public void create_btn(CommentConfig commentconfig, Button create_btn) {
        // The button stays unclickable while a join is processed. Each rejection branch below
        // turns it back on, and on the join path opencloud or the JSON failure does.
        createbtn = create_btn;
        createbtn.setClickable(false);
        if (NewWorkUtil.isNetworkAvailable(getActivity())) {
            if (tokens.length() > 0) {
                int persion = commentconfig.circlePosition;
                Invites invits = inviteslist.get(persion);
                // The invite's fields are copied into this fragment's fields. opencloud later
                // reads locale, tagname, pid and wel_message from them to build the chat record.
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
                // A creator joining their own invite skips the capacity and gender checks.
                if (userid.equals(id)) {
                    // The join request runs on a worker thread. Its "conversation_id" is logged
                    // and passed to opencloud when it is non-empty.
                    new Thread() {
                        public void run() {
                            String token = "Token " + tokens;
                            String keys = "invitesport_id";
                            result = NetUtil.leancloudjoin(keys, pid, token);

                            try {
                                JSONObject json = new JSONObject(result);
                                conversation_id = json.getString("conversation_id");
                                Log.i("===conversation_id", conversation_id);
                                if (conversation_id != null
                                        && conversation_id.length() > 0) {
                                    opencloud(conversation_id);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                createbtn.setClickable(true);
                            }
                        }

                    }.start();

                } else if (people_num != null && people_num.equals(member_count)) {
                    Toast.makeText(getActivity(), "人数已满", Toast.LENGTH_LONG).show();
                    createbtn.setClickable(true);
                } else if (gender.equals(sex) || gender.equals("0")) {
                    new Thread() {
                        public void run() {
                            String token = "Token " + tokens;
                            String keys = "invitesport_id";
                            result = NetUtil.leancloudjoin(keys, pid, token);

                            try {
                                JSONObject json = new JSONObject(result);
                                conversation_id = json.getString("conversation_id");
                                Log.i("===conversation_id", conversation_id);
                                if (conversation_id != null
                                        && conversation_id.length() > 0) {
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
     * Installs the load-more listener on mListView. Each request for more waits 100 ms and then
     * asks nearby for the following page.
     */
    private void setonmoderliseter() {
        // The last argument, 1, is the threshold that SuperRecyclerView's setupMoreListener takes
        // for when to ask for more.
        mListView
                .setupMoreListener(
                        new OnMoreListener() {
                            @Override
                            public void onMoreAsked(final int overallItemsCount, final int itemsBeforeMore, final int maxLastVisiblePosition) {
                                // The page is advanced inside the delayed task. nearby receives it
                                // as a parameter, so it fetches exactly this value even if page
                                // changes later. A failed request moves it back in hander.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        onLoad();
                                        page = page + 1;
                                        nearby(page, tag, currentProductid,
                                                currentSortid, currentActivityid);
                                    }
                                }, 100);
                            }
                        }, 1);
    }

    /**
     * 距离排序
     */
    @Override
    public void supp_paixu(CommentConfig commentconfig, LinearLayout linearjuli, TextView textjuli) {
        // Keeps the views the caller passed, so the item handler writes the chosen label into them
        // and the dismiss listener resets their background. It then opens the distance menu under
        // them with menuIndex 1.
        suppjuli = linearjuli;
        sortjuli = textjuli;
        suppjuli.setBackgroundResource(R.color.paxugray);
        popListView.setAdapter(menuAdapter2);
        popMenu.showAsDropDown(suppjuli, 1, 2);
        menuIndex = 1;
    }

    /**
     * 综合
     */
    @Override
    public void supp_zonghe(CommentConfig commentconfig, LinearLayout linearzonghe, TextView textzonghe) {
        // Same steps as supp_paixu, for the sort menu with menuIndex 0.
        suppzonghe = linearzonghe;
        productzhonghe = textzonghe;
        suppzonghe.setBackgroundResource(R.color.paxugray);
        popListView.setAdapter(menuAdapter1);
        popMenu.showAsDropDown(suppzonghe, 1, 2);
        menuIndex = 0;
    }

    /**
     * 性别
     */
    @Override
    public void supp_gender(CommentConfig commentconfig, LinearLayout linearsex, TextView textsex) {
        // Same steps as supp_paixu, for the gender menu with menuIndex 2.
        suppsex = linearsex;
        activitysex = textsex;
        suppsex.setBackgroundResource(R.color.paxugray);
        popListView.setAdapter(menuAdapter3);
        popMenu.showAsDropDown(suppsex, 1, 2);
        menuIndex = 2;
    }

    @Override
    public void supp_ipone(CommentConfig commentconfig) {

    }

    /**
     * 轨迹
     */
    @Override
    public void roadmapcomehere(CommentConfig commentconfig, String Track_points, String tagname) {
        // Passes the track points and tag unchanged to DYDPlanningRouteActy, together with the
        // fixed "roadmap" extra "6".
        Intent roadmap = new Intent();
        roadmap.setClass(getActivity(), DYDPlanningRouteActy.class);
        roadmap.putExtra("roadmap", "6");
        roadmap.putExtra("Track_points", Track_points);
        roadmap.putExtra("tagname", tagname);
        startActivity(roadmap);
    }

    /**
     * 微信人分享的详细的信息
     */
    public void userinfo() {
        // Builds share and the fields username, tagnames, welmessage and photos from the invite at
        // commentcfg.circlePosition. It runs on each share button's worker thread before the
        // request. An index past the list end is caught and printed, which leaves share as it was.
        try {
            int posion = commentcfg.circlePosition;
            Log.i("posionposion", "adsfasdf" + posion);
            // With an empty list nothing is built, and share keeps its value from any earlier
            // call, or null before the first.
            if (inviteslist != null && inviteslist.size() != 0) {
                Invites invitelist = inviteslist.get(posion);
                photos = new ArrayList<String>();
                avatarlist = new ArrayList<String>();
                String locale = invitelist.getLocale();
                String tagname = invitelist.getTagname();
                // created_time gains ":00", so a value ending in hours and minutes such as "18:30"
                // ends in "18:30:00".
                String created_time = invitelist.getCreated_time() + ":00";
                invitelist.getDuration();
                username = invitelist.getCreater().getUsername();
                // Each listed tag maps to a phrase used in the share title. A tag not listed
                // leaves tagnames as it was from the previous share.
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
                // Photo urls go into photos for the share image and the adjuncts. imgurl is only
                // logged, and each url in it ends with a comma.
                for (photos dydphotos : invitelist.getPhotos()) {
                    String img = dydphotos.getUrl();
                    imgurl += dydphotos.getUrl() + ",";
                    photos.add(img);
                }
                if (invitelist.getParticipators() != null) {
                    for (participators participators : invitelist
                            .getParticipators()) {
                        String partic = participators.getAvatar();
                        avatarlist.add(partic);
                    }
                }
                Log.i("imgurl-----", imgurl.toString());
                String longitude = invitelist.getLongitude();
                String latitude = invitelist.getLatitude();
                // parseDouble throws on a null or non-numeric coordinate. Only
                // IndexOutOfBoundsException is caught in this method, so such an exception reaches
                // the share worker that called it.
                Double longitudes = Double.parseDouble(longitude);
                Double latitudes = Double.parseDouble(latitude);
                GeoPoint point = new GeoPoint(latitudes, longitudes);
                // The geocoded address becomes the stadium address. It is an empty string when the
                // lookup throws IOException.
                address = getLocationAddress(point);
                share = new ShareInterface();
                share.setCreateDate(created_time);
                // A tab, a newline and a carriage return each become "<br/>", so "a\r\nb" becomes
                // "a<br/><br/>b".
                String documentTxt = welmessage.replaceAll("[\\t\\n\\r]", "<br/>");
                share.setSlogan(documentTxt);
                share.setStartDate(created_time);
                share.setSex(gender);
                share.setStadiumName(locale);
                share.setMotionType(tagname);
                share.setAvatarImgUrl(avatar);
                share.setShareType("1");
                share.setStadiumAddr(address);
                List<ShareImg> shareimg = new ArrayList<ShareImg>();
                // The adjuncts list all photos first with type "1", then all participant avatars
                // with type "3", each in list order.
                for (int index = 0; index < photos.size(); index++) {
                    ShareImg img = new ShareImg();
                    img.setImgUrl(photos.get(index));
                    img.setType("1");
                    shareimg.add(img);
                }
                for (int index = 0; index < avatarlist.size(); index++) {
                    ShareImg avatars = new ShareImg();
                    avatars.setImgUrl(avatarlist.get(index));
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

        Geocoder gc = new Geocoder(getActivity(), Locale.getDefault());
        String add = "";
        try {
            List<Address> lstAddress = gc.getFromLocation(
                    point.getLatitudeE6(), point.getLongitudeE6(), 10);
            Address ad = lstAddress.get(0);
            int maxLine = ad.getMaxAddressLineIndex();
            if (maxLine >= 2) {
                add = ad.getAddressLine(1) + ad.getAddressLine(2);
            } else {
                add = ad.getAddressLine(maxLine == 0 ? 0 : 1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return add;
    }

    /**
     * 朋友圈分享
     */
    public void sharefriend(final List<String> photos, final String nearby_information) {
        // Runs on a worker thread. createsay receives the whole photo list, the text and isnew
        // "1", and the "comment_id" it returns is then sent with each later photo through
        // createsaysay.
        new Thread() {
            public void run() {
                // The token is read from preferences when the thread runs, not taken from tokens.
                String token = mysp.getString("token", "");
                String isnew = "1";
                String district = "2";
                String result = NetUtil.createsay(photos, nearby_information,
                        token, isnew, district);
                String listto = new String(result.toString());
                JSONObject json;
                try {
                    json = new JSONObject(listto);
                    String comment_id = json.getString("comment_id");
                    // Only photos from index 1 on are sent separately. Three photos give one
                    // createsay and two createsaysay calls, while zero or one photo gives only
                    // createsay.
                    if (photos.size() > 1) {
                        String inew = "0";
                        for (int i = 1; i < photos.size(); i++) {
                            String imglist = photos.get(i);
                            NetUtil.createsaysay(imglist, token, inew,
                                    comment_id);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }.start();

    }

    /**
     * Each entry maps "id" to its index as a string and "name" to its label, and the id is what
     * the filter sends. Example: choosing "10 km 以内" at index 2 sets currentSortid to "2".
     * initPopMenu calls this again, which rebuilds the lists with the same content before they are
     * bound.
     */
    private void initMenuData() {
        menuData1 = new ArrayList<Map<String, String>>();
        String[] menuStr1 = {"综合排序", "距离由近到远", "距离由远到近", "人数由多到少",
                "人数由少到多", "活动结束时间正序", "活动结束时间倒序"};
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
     * icirview receives the total count after each successful page load. While it is null, the
     * count is not passed on.
     */
    public void setICircleView(NearbyView nearbyview) {
        icirview = nearbyview;
    }

    /**
     * 首页的请求数据
     *
     * @param page            帖子列表请求数据
     * @param tag
     * @param Productid
     * @param Sortid
     * @param Activityid
     */
    public void nearby(final int page, final String tag, final String Productid, final String Sortid, final String Activityid) {
        // The parameters are final copies, so the worker requests the values given at call time
        // even if the fields change before it runs. Each call starts its own thread, and each
        // result is applied when its runnable reaches the UI thread.
        new Thread() {
            public void run() {
                try {
                    String result = NetUtil.create_invent(tokens, page, tag,
                            Productid, Sortid, Activityid);
                    Log.i("invitesssssss", result.toString());
                    String jsons = new String(result);
                    JSONObject json = new JSONObject(jsons);
                    // getString throws when "count" is missing, and parseInt throws on a
                    // non-numeric count. Both reach the catch blocks and the failure message. An
                    // empty count skips the update.
                    String count = json.getString("count");
                    if (!count.isEmpty()) {
                        coun = Integer.parseInt(count);
                        Log.i("counasdfadsf", "" + count);
                        String results = json.getString("results");
                        Gson gson = new Gson();
                        // The TypeToken gives Gson the generic List<Invites> type, which a plain
                        // class literal cannot carry.
                        Type listtype = new TypeToken<List<Invites>>() {
                        }.getType();
                        final List<Invites> invite = gson.fromJson(results, listtype);
                        for (Invites invites : invite) {
                            // An invite with a null track location throws here, before the list changes.
                            invites.getTrack_location().getStart_location();
                            invites.getTrack_location().getStart_location();
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Page 1 replaces the list, later pages append to it. The adapter draws
                                // from this list, so it changes on the UI thread only.
                                if (page == 1) {
                                    inviteslist.clear();
                                }
                                inviteslist.addAll(invite);
                                refreshData();
                                if (null != icirview) {
                                    icirview.loactioncount(coun);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On any failure, the message makes hander hide the spinners and move page
                    // back. arg1 carries the requested page; its obj is not read.
                    Message msg = new Message();
                    msg.obj = "1";
                    msg.arg1 = page;
                    hander.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.obj = "1";
                    msg.arg1 = page;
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

        }
    }

    private void initPopMenu() {
        // One PopupWindow serves all three menus. The supp_ methods set the adapter on popListView
        // before showing it.
        initMenuData();

        View contentView = View.inflate(getActivity(), R.layout.dyd_popwin_supplier_list, null);
        popMenu = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popMenu.setOutsideTouchable(true);
        // A background drawable together with setOutsideTouchable and setFocusable lets a touch
        // outside the popup, or the back key, dismiss it.
        popMenu.setBackgroundDrawable(new BitmapDrawable());
        popMenu.setFocusable(true);
        popMenu.setAnimationStyle(R.style.popwin_anim_style);
        popMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // All three header backgrounds go back to white on any dismiss, whichever menu was
                // open.
                suppzonghe.setBackgroundResource(R.color.white);
                suppjuli.setBackgroundResource(R.color.white);
                suppsex.setBackgroundResource(R.color.white);
            }
        });

        popListView = (ListView) contentView
                .findViewById(R.id.popwin_supplier_list_lv);

        // Tapping the area below the list closes the menu without a choice.
        contentView.findViewById(R.id.popwin_supplier_list_bottom)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popMenu.dismiss();
                    }
                });
        // The three adapters bind only "name" to the row's text view.
        menuAdapter1 = new SimpleAdapter(getActivity(), menuData1,
                R.layout.dyd_item_listview_popwin, new String[]{"name"},
                new int[]{R.id.listview_popwind_tv});

        menuAdapter2 = new SimpleAdapter(getActivity(), menuData2,
                R.layout.dyd_item_listview_popwin, new String[]{"name"},
                new int[]{R.id.listview_popwind_tv});

        menuAdapter3 = new SimpleAdapter(getActivity(), menuData3,
                R.layout.dyd_item_listview_popwin, new String[]{"name"},
                new int[]{R.id.listview_popwind_tv});

        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> prent, View itemView, int pos, long rowId) {
                // Dismissing first resets the header backgrounds. Then the branch for menuIndex
                // stores the new label and id.
                popMenu.dismiss();
                if (menuIndex == 0) {
                    currentProduct = menuData1.get(pos).get("name");
                    productzhonghe.setText(currentProduct);
                    // The first entry shows its label in gray and any other in red. The check
                    // compares label text, so renaming an entry in initMenuData needs the same
                    // change here.
                    if (currentProduct.equals("综合排序")) {
                        productzhonghe.setTextColor(getResources().getColor(R.color.gray));

                    } else {
                        productzhonghe.setTextColor(getResources().getColor(R.color.red));
                    }
                    String id = menuData1.get(pos).get("id");
                    Log.i("currentProduct----", id);
                    currentProductid = id;
                    // page goes to 1 and the list is cleared before the request, so the response
                    // replaces the entries that were shown.
                    page = 1;
                    if (inviteslist != null) {
                        inviteslist.clear();
                        nearby(page, tag, currentProductid, currentSortid,
                                currentActivityid);
                    } else {
                        nearby(page, tag, currentProductid, currentSortid,
                                currentActivityid);
                    }

                } else if (menuIndex == 1) {
                    // Same steps for the distance menu, updating currentSortid.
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
                        nearby(page, tag, currentProductid, currentSortid,
                                currentActivityid);
                    } else {
                        nearby(page, tag, currentProductid, currentSortid,
                                currentActivityid);
                    }
                } else {
                    // Same steps for the gender menu, updating currentActivityid.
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
                        nearby(page, tag, currentProductid, currentSortid,
                                currentActivityid);
                    } else {
                        nearby(page, tag, currentProductid, currentSortid,
                                currentActivityid);
                    }
                }
            }
        });
    }

    /**
     * 进入群聊
     *
     * @param conversation
     */
    public void opencloud(final String conversation) {
        // 建立与服务器的连接
        AVIMClient tom = AVIMClient.getInstance(session_id);

        // If opening the client fails, the join button is made clickable again and a toast is shown.
        tom.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                if (e == null) {
                    // Once the client opens, the conversation is looked up by id and joined.
                    AVIMConversation conv = client.getConversation(conversation);
                    conv.join(new AVIMConversationCallback() {
                        @Override
                        public void done(AVIMException e) {
                            if (e == null) {
                                // A chat record is created only if none with this Conversation_id
                                // exists, so joining again keeps the existing entry.
                                RealmResults<DydChatData> chatDatas = MyUserInfo.realm
                                        .where(DydChatData.class).equalTo("Conversation_id", conversation).findAll();
                                if (chatDatas.size() == 0) {
                                    SimpleDateFormat sDateFormat = new SimpleDateFormat(
                                            "yyyy-MM-dd HH:mm");
                                    String date = sDateFormat.format(new Date());

                                    /**
                                     * 默认的信息记录
                                     */
                                    MyUserInfo.realm.beginTransaction();
                                    // Realm writes must sit between beginTransaction and
                                    // commitTransaction. The record's fields come from the invite
                                    // that create_btn stored, with the current time as both the
                                    // last message time and the start time.
                                    DydChatData chatData = MyUserInfo.realm
                                            .createObject(DydChatData.class);

                                    chatData.setChatName(locale);
                                    chatData.setVenueName(locale);
                                    chatData.setTagName(tagname);
                                    chatData.setLastMsgDate(date);
                                    chatData.setLastMsg("可以开始聊天啦！！！");
                                    chatData.setPid(pid);
                                    // The field conversation_id, set by create_btn, holds the same
                                    // id as the conversation argument on that path.
                                    chatData.setConversation_id(conversation_id);
                                    chatData.setMsgCount(0);
                                    chatData.setSex(0);
                                    chatData.setStarTime(date);
                                    chatData.setIsGroup(true);
                                    chatData.setIsTop(false);
                                    chatData.setNotice(wel_message);
                                    MyUserInfo.realm.commitTransaction();

                                }
                                // The chat screen opens whether or not a record was just created.
                                Intent intent = new Intent(getContext(),
                                        AVChatActivity.class);
                                intent.putExtra(com.synono.android.chat.utils.Constants.CONVERSATION_ID,
                                        conversation);
                                getContext().startActivity(intent);
                                createbtn.setClickable(true);
                            } else {
                                // A failed join makes the button clickable again and only logs,
                                // with no toast.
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
        // Switches on arg1, which carries MSG_TOAST, MSG_ACTION_CCALLBACK or MSG_CANCEL_NOTIFY.
        // what is MSG_ACTION_CCALLBACK for all three callbacks, so it cannot tell them apart.
        switch (msg.arg1) {
            case MSG_TOAST: {
                Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_LONG).show();
                System.out.println("分享回调成功------------" + msg.arg2 + "----------" + msg.obj);
            }
            break;
            case MSG_ACTION_CCALLBACK: {
            	Log.i("msg----",msg.toString());
                Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_LONG).show();
            }
            break;
            case MSG_CANCEL_NOTIFY: {
                Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_LONG).show();
            }
            break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // ShareSDK reports a cancelled share here. UIHandler.sendMessage passes msg on to this
        // fragment's handleMessage.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        // For MSG_CANCEL_NOTIFY handleMessage shows the "share cancelled" toast.
        msg.arg1 = MSG_CANCEL_NOTIFY;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
        Log.i("msg---取消", msg.toString());
    }

    // 执行分享成功回调
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // ShareSDK reports a finished share here, and the message goes to handleMessage in the
        // same way as for a cancel.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        // For MSG_TOAST handleMessage shows the "share succeeded" toast.
        msg.arg1 = MSG_TOAST;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
        Log.i("msg---成功", msg.toString());
    }

    // 执行分享失败回调
    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // The share workers also call this with a null platform when the reply lacks a "url". t
        // must not be null, since printStackTrace runs first.
        t.printStackTrace();
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        // For MSG_ACTION_CCALLBACK handleMessage shows the "share failed" toast. obj
        // carries the Throwable here, not the platform.
        msg.arg1 = MSG_ACTION_CCALLBACK;
        msg.arg2 = action;
        msg.obj = t;
        UIHandler.sendMessage(msg, this);
        Log.i("msg---失败", t.toString());
    }

    private void onLoad() {
    }

    private void refreshData() {
        // Builds a new adapter only if none exists; otherwise it hands inviteslist to the adapter
        // again and notifies it. nearby's UI-thread runnable is the only caller.
        if (null == mAdapter) {
            mAdapter = new DydListViewAdapter(getActivity(), inviteslist);
            mAdapter.setICircleView(this);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setInformationList(inviteslist);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        // Paging and filters fall back to their defaults when the fragment pauses. The list and
        // the filter labels stay as they are.
        page = 1;
        currentProductid = "0";
        currentSortid = "0";
        currentActivityid = "0";
        super.onPause();
    }

    public class NearbyBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The tab click handler sets MyUserInfo.Tagname before sending the "com.synono.baidumap"
            // broadcast. This receiver reads it back and reloads page 1 with the current filters.
            tag = MyUserInfo.Tagname.toString();
            page = 1;
            Log.i("tag-----", tag);
            // The list is cleared right away, and page 1 fills it when the response arrives.
            if (inviteslist != null) {
                inviteslist.clear();
                nearby(page, tag, currentProductid, currentSortid,
                        currentActivityid);
            } else {
                nearby(page, tag, currentProductid, currentSortid,
                        currentActivityid);
            }
        }

    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in onActivityCreated.
        getActivity().unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * sex is compared with an invite's gender in create_btn. id is compared with the invite
     * creator's userid and copied to MyUserInfo.id in showSharecreate.
     */
    String sex;
    SharedPreferences mysp;
    private Activity context;
    String id = null;

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume after onActivityCreated, state equals tokens because both come from
        // the same preference. If the first load has not yet filled inviteslist, no second request
        // is sent.
        mysp = getActivity().getSharedPreferences("userinfo", context.MODE_PRIVATE);
        state = mysp.getString("token", "");
        session_id = mysp.getString("session_id", "");
        id = mysp.getString("id", id);
        sex = mysp.getString("gender", "");
        tag = MyUserInfo.Tagname.toString();
        // A changed token triggers a reload, and so does a shown list, since onPause set page to 1
        // while the list kept its pages. nearby captures page and the filter ids at call time, so
        // this request uses the values from before the reset just below.
        if (state != null && !state.equals(tokens)) {
            tokens = state;
            nearby(page, tag, currentProductid, currentSortid,
                    currentActivityid);
        } else if (!inviteslist.isEmpty()) {
            nearby(page, tag, currentProductid, currentSortid,
                    currentActivityid);
        }
        // Paging and filters return to their defaults on every resume, and the list reloaded
        // above starts again from page 1. The menu labels keep whatever text they showed.
        page = 1;
        currentProductid = "0";
        currentSortid = "0";
        currentActivityid = "0";
        // tokens is read again here, so it ends equal to the stored token. Any exception in this
        // block is ignored.
        try {
            mysp = getActivity().getSharedPreferences("userinfo", context.MODE_PRIVATE);
            tokens = mysp.getString("token", "");
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

}
