/*
 * Screen for composing and publishing a sports invitation. It pages venues for the draft's type
 * and coordinates into a radio list and keeps the draft pictures in the static Bimp lists. The
 * user picks a venue row, a place from the location picker, or, for running and bicycle, a planned
 * route, and the venue field records which. Publishing checks the input, compresses the pictures,
 * may post them as a feed item, creates a group conversation with AVIMClient and uploads the
 * invitation. Then, on the UI thread, it may share through ShareSDK, stores the chat with Realm
 * and opens AVChatActivity. Draft values come from the "test" preferences read in onCreate and are
 * cleared after a publish.
 */
package com.synono.android.homeactivity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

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
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.synono.android.MyUserInfo;
import com.synono.android.adapter.DydCreateAdapter;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.framework.utils.NewWorkUtil;
import com.synono.android.model.CreateVenues;
import com.synono.android.model.ShareImg;
import com.synono.android.model.ShareInterface;
import com.synono.android.model.cdetail;
import com.synono.android.model.participators;
import com.synono.android.model.photos;
import com.synono.android.move.R;
import com.synono.android.move.bean.CommentConfig;
import com.synono.android.move.pic.Bimp;
import com.synono.android.move.pic.FileUtils;
import com.synono.android.view.CreateView;
import com.synono.android.view.CustomProgressDialog;
import com.synono.android.widget.DYDInvitationsaddpicturesDialog;
import com.synono.android.widget.DivItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mob.tools.utils.UIHandler;

import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建邀约
 */
public class DydCreateodActionActivity extends FragmentActivity implements View.OnClickListener,
        PlatformActionListener, Handler.Callback,
        CreateView {
    private SuperRecyclerView mListView_create;
    private static int refreshCnt = 0;
    private DydCreateAdapter mAdapter;
    private GridView noScrollgridview;
    private GridAdapter adapter;
    /**
     * When checked at publish time, the text and compressed pictures are also posted through
     * sharefriend, alongside the conversation created by opencloud.
     */
    public ToggleButton dongyou_share;
    public ImageView weiboshare, qqshare, weixinshare, zqone_share, pengyouquan_share;
    private TextView Positioncreation;
    private TextView txt_changdi, txt_nunber;
    private LinearLayout listofvenues;
    private LinearLayout navigation;
    /**
     * Read from the "test" preferences in onCreate and sent with every venue page request; the
     * coordinate of a place picked in the location picker is kept separately in coordinate.
     */
    private String coordinates;
    /**
     * Editor over the "test" preferences whose draft values onCreate reads; every successful
     * publish branch in opencloud clears and commits it just before relam.
     */
    SharedPreferences.Editor editor;
    /**
     * Set from plannstr, staddress and endaddress only when a planned route is published, then
     * passed to NetUtil.launchplann; they stay null for a place picked in the location picker.
     */
    private String track_points, start_location, end_location;
    private String rely_venue;

    // 返回活动结果
    private static final int TAKE_PICTURE = 0;
    /**
     * Request codes for the route planner and the location picker; onActivityResult switches on
     * them together with TAKE_PICTURE.
     */
    private static final int PLANNING_LINE = 2;
    private static final int END_CODE = 1;

    private Intent data;

    // 场馆名称,条款,活动内容等信息
    private String txt_nunber_str;
    /**
     * Publish mode: "1" after a venue row is taken, "0" after the location picker returns or a
     * route is published, null before either. onClick, opencloud and relam all branch on it.
     */
    private String venue;
    private String number;
    private String types;
    private TextView text_create;
    private EditText cj_content;
    private TextView text_clause;
    private LinearLayout vs_lift;

    // 开始默认分页值
    private int start = 0;
    private LinearLayoutManager layoutManager;

    // 场馆列表信息
    ArrayList<CreateVenues> createlist = new ArrayList<CreateVenues>();

    // 发布按钮
    private Button button_establish;
    public String username = null;
    /**
     * pid, cgName and address describe the chosen venue row; all three must be non-null to publish
     * in venue mode, and dialog and dialogs reset them to null together when the choice is
     * dropped.
     */
    public String pid;
    public String pids;
    private int requestCode;
    public String address;
    private String sex;
    private String path = "";
    private String timeDate;

    private String content;
    private String start_time;
    private String result;
    private RadioButton radio;
    private int resultCode;
    /**
     * Picture source sheet shown by the grid's add cell and by phone_imgbtn; its three callbacks
     * are wired in init.
     */
    private DYDInvitationsaddpicturesDialog Dialog;
    private List<String> mImageList;
    public String session_id;
    /**
     * Id of the conversation created in opencloud; it is sent with the invitation, used to fetch
     * the detail for sharing, stored by relam and passed to AVChatActivity.
     */
    public String LeanCloudid = null;
    private TextView starting_point, end_point;
    private LinearLayout Selectlocation;
    private CheckBox check_tiaokuan;
    Broadcast broadcast = null;
    private LinearLayout linear_gridview;
    private LinearLayout phone_layout;
    /**
     * Share target picked by the icons: 0 none, 1 SinaWeibo, 2 Wechat, 3 WechatMoments, 4 QQ, 5
     * QZone. Only one is active at a time, and opencloud shares to it after publishing.
     */
    private int sharebutton = 0;
    private static final int MSG_TOAST = 1;
    private static final int MSG_ACTION_CCALLBACK = 2;
    private static final int MSG_CANCEL_NOTIFY = 3;
    public ImageButton phone_imgbtn;
    /**
     * Invitation id from the publish response; the default "0" tells the catch block in opencloud
     * that no invitation was created.
     */
    String invitesport = "0";
    List<String> list = null;
    /**
     * Progress dialog shown once every check passes; relam dismisses it on success and opencloud's
     * failure paths dismiss it otherwise.
     */
    CustomProgressDialog dialog = null;
    ShareInterface share = null;
    public String token;
    SharedPreferences mysp;
    SharedPreferences test;
    public String avatar;
    ;
    /**
     * Invitation detail parsed in opencloud from NetUtil.cdetail; userinfo reads it to build
     * share.
     */
    private cdetail cdetail = null;
    private List<String> avatarlist = null;
    private List<String> photos = null;
    /**
     * url comes from the share_userInfo response and slogan from the invitation detail; both go
     * into the ShareParams built in opencloud.
     */
    String url = null;
    String slogan = null;
    /**
     * addressa and coordinate come from the location picker; in route mode onClick sets addressa
     * to a label for the type and coordinate to MyUserInfo.coordinates.
     */
    private String addressa;
    private String distance;
    public String cgName;
    // 加载失败时隐藏加载更多的进度条; arg1 is the failed page, and page steps back from it only
    // if no newer page has been asked for since.
    Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 > 1 && page == msg.arg1) {
                page--;
            }
            mListView_create.hideMoreProgress();
        }
    };
    /**
     * Last venue page asked for; starts at 1, rises by one on each load-more request and may step
     * back through hander when a page fails to parse.
     */
    int page = 1;
    /**
     * Set by userinfo from the detail's tagname and appended to every share title; a tagname with
     * no match leaves the previous value.
     */
    String tagnames = null;
    /**
     * Copy of Bimp.drrTemp made by imageslist; null until imageslist first runs, and read by
     * sharefriend and opencloud.
     */
    List<String> listdrrtemp = null;
    private String coordinate;
    private Handler mHandler;
    /**
     * Route data from the planner result, copied to track_points when a route is published;
     * staddress and endaddress likewise become start_location and end_location.
     */
    private String plannstr;
    private String staddress;
    private String endaddress;
    private View mHeaderView;
    ;
    /**
     * Set by reverseGeoCode to the address of the first POI in the result.
     */
    public String address_type;


    // 位置选择
    ArrayList<LatLng> latLngs;

    /**
     * Conversation name passed to createConversation; it keeps its previous value when neither
     * branch in opencloud assigns it.
     */
    String con_name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dyd_createinvitaction_layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Must run before ShareSDK.getPlatform is used in opencloud's share branches.
        ShareSDK.initSDK(this);
        // Session values read once here: token authenticates the NetUtil calls, with a "Token "
        // prefix in opencloud, session_id opens the messaging client, and username starts each
        // share title.
        mysp = getSharedPreferences("userinfo", MODE_PRIVATE);
        token = mysp.getString("token", "");
        session_id = mysp.getString("session_id", "");
        avatar = mysp.getString("avatar", "");
        username = mysp.getString("username", "");

        // Draft values sent with the invitation; types chooses between venue mode and route mode
        // in init, and sex must hold an integer string for relam.
        test = getSharedPreferences("test", MODE_PRIVATE);
        timeDate = test.getString("timeDate", "");
        sex = test.getString("sex", "");
        start_time = test.getString("start_time", "");
        number = test.getString("number", "");
        rely_venue = test.getString("rely_venue", "");
        types = test.getString("type", "");
        coordinates = test.getString("coordinates", "");
        editor = test.edit();
        // createlist is still empty here, so both branches ask for page 1. The response is posted
        // to the UI thread, so it is applied after init has created mAdapter.
        if (createlist != null && createlist.size() != 0) {
            createlist.clear();
            invitecreate(types, coordinates, page);
        } else {
            invitecreate(types, coordinates, page);
        }

        init();
    }


    // 相关的初始化操作
    private void init() {
        text_create = (TextView) findViewById(R.id.textview);
        cj_content = (EditText) findViewById(R.id.cj_content);
        text_create.setText("创建邀约");
        text_clause = (TextView) findViewById(R.id.text_clause);
        text_clause.setOnClickListener(this);

        // The activity registers itself as the adapter's CreateView, whose RadiobuttonClick and
        // Radiobutton overrides handle taps on venue rows.
        layoutManager = new LinearLayoutManager(this);
        mListView_create = (SuperRecyclerView) findViewById(R.id.list_create);
        mListView_create.setLayoutManager(layoutManager);
        mListView_create.addItemDecoration(new DivItemDecoration(2, true));
        mListView_create.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        mAdapter = new DydCreateAdapter(this, createlist);
        mAdapter.setICircleView(this);
        mListView_create.setAdapter(mAdapter);
        linear_gridview = (LinearLayout) findViewById(R.id.linear_gridview);
        phone_layout = (LinearLayout) findViewById(R.id.phone_layout);
        mListView_create.setVisibility(View.VISIBLE);
        // 注册广播
        broadcast = new Broadcast();
        IntentFilter filtert = new IntentFilter("com.synono.size");
        registerReceiver(broadcast, filtert);
        button_establish = (Button) findViewById(R.id.button_establish);
        button_establish.setOnClickListener(this);

        vs_lift = (LinearLayout) findViewById(R.id.vs_lift);
        vs_lift.setOnClickListener(this);
        check_tiaokuan = (CheckBox) findViewById(R.id.chack_tiaokuan);
        mHandler = new Handler();

        phone_imgbtn = (ImageButton) findViewById(R.id.phone_imgbtn);
        phone_imgbtn.setOnClickListener(this);


        dongyou_share = (ToggleButton) findViewById(R.id.dongyou_share);
        weiboshare = (ImageView) findViewById(R.id.weibo_share);
        weiboshare.setOnClickListener(this);
        weixinshare = (ImageView) findViewById(R.id.weixin_share);
        weixinshare.setOnClickListener(this);
        pengyouquan_share = (ImageView) findViewById(R.id.pengyouquan_share);
        pengyouquan_share.setOnClickListener(this);
        qqshare = (ImageView) findViewById(R.id.qq_share);
        qqshare.setOnClickListener(this);
        zqone_share = (ImageView) findViewById(R.id.zqone_share);
        zqone_share.setOnClickListener(this);

        noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
        // A transparent selector hides the grid's press highlight on picture cells.
        noScrollgridview.setSelector(new ColorDrawable(0));

        // update starts the background pass that decodes Bimp.drr into Bimp.bmp and refreshes the
        // grid as each bitmap is ready.
        adapter = new GridAdapter(this);
        adapter.update();
        noScrollgridview.setAdapter(adapter);
        starting_point = (TextView) findViewById(R.id.starting_point);
        end_point = (TextView) findViewById(R.id.end_point);

        Selectlocation = (LinearLayout) findViewById(R.id.Selectlocation);
        Selectlocation.setOnClickListener(this);


        Positioncreation = (TextView) findViewById(R.id.Positioncreation);
        txt_nunber = (TextView) findViewById(R.id.txt_nunber);


        // running and bicycle select route mode. onClick compares this label text to decide
        // whether the location row opens the route planner or the location picker.
        if (types.equals("running") || types.equals("bicycle")) {
            Positioncreation.setText("规划我的线路");
        } else {
            Positioncreation.setText("选择位置创建");
        }


        txt_changdi = (TextView) findViewById(R.id.txt_changdi);
        listofvenues = (LinearLayout) findViewById(R.id.listofvenues);
        navigation = (LinearLayout) findViewById(R.id.navigation);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                // The cell at index Bimp.bmp.size() is the add cell and opens the picture source
                // sheet; any other cell opens PhotoActivity at that index. With three pictures,
                // cells 0 to 2 show them and cell 3 adds.
                if (position == Bimp.bmp.size()) {

                    Dialog.show(DydCreateodActionActivity.this.getSupportFragmentManager(), null);

                } else {
                    Intent intent = new Intent(DydCreateodActionActivity.this, PhotoActivity.class);
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });

        onClickButton();
        // The grid listener above reads Dialog only when a cell is tapped, which can happen only
        // after init has returned and this assignment has run.
        Dialog = new DYDInvitationsaddpicturesDialog();
        Dialog.setOnDatePickerClickListener(new DYDInvitationsaddpicturesDialog.OnDatePickerClickListener() {
            @Override
            public void onCancelClick() {
                Dialog.dismiss();
            }

            @Override
            public void onPhotoClick() {

                Intent intent = new Intent(DydCreateodActionActivity.this, DydPicActivity.class);
                startActivity(intent);

                Dialog.dismiss();
            }

            @Override
            public void onphotograph_btnClick() {
                // takePhoto starts the camera with a new file; onActivityResult adds that file's
                // path to Bimp.drr when fewer than six pictures are listed.
                takePhoto();
                Dialog.dismiss();
            }
        });


        setonmoderliseter();

        // Route mode hides the venue list and shows the navigation row instead.
        if (types.equals("running") || types.equals("bicycle")) {
            listofvenues.setVisibility(View.GONE);
            navigation.setVisibility(View.VISIBLE);
            Positioncreation.setText("规划我的线路");

        }

    }

    // 加载更多
    private void setonmoderliseter() {
        // Each load-more request waits 100 ms, then raises page and fetches that page;
        // invitecreate appends the rows, or on a parse failure hander hides the spinner and steps
        // page back.
        mListView_create.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onLoad();
                        page++;
                        invitecreate(types, coordinates, page);
                    }
                }, 100);
            }
        }, 1);
    }


    //选择场馆 修改场馆选择
    @Override
    public void RadiobuttonClick(final CommentConfig commentconfig) {

        // Records the tapped row as the chosen venue without changing venue or any radio button;
        // circlePosition must be a valid index into createlist.
        int pesion = commentconfig.circlePosition;
        CreateVenues createvenues = createlist.get(pesion);

        pid = createvenues.getPid();
        cgName = createvenues.getName();
        address = createvenues.getAddress();
    }


    @Override
    public void Radiobutton(final CommentConfig commentconfig, RadioButton radiobutton) {

        // txt_nunber holds a distance only after the location picker returned an address, and
        // dialogs empties it again, so non-empty text means a custom location is set.
        txt_nunber_str = txt_nunber.getText().toString();

        //判断地址列表用户的顺序 保证单选

        if (txt_nunber_str != null && !txt_nunber_str.equals("")) {
            // Takes the tapped row as in the branch below but leaves venue unchanged; dialogs then
            // asks whether to drop the custom location, and its confirm sets venue to "1" while
            // its cancel drops the row.
            radio = radiobutton;

            int pesion = commentconfig.circlePosition;
            Log.i("pesion", pesion + "");
            if (createlist != null && createlist.size() != 0) {
                CreateVenues createVenues = createlist.get(pesion);
                for (int i = 0; i < createlist.size(); i++) {
                    radio.setChecked(false);
                }

                pid = createVenues.getPid();
                cgName = createVenues.getName();
                address = createVenues.getAddress();
                radio.setChecked(true);
                mAdapter.notifyDataSetChanged();
            }

            dialogs();
        } else {


            // No custom location is shown, so the row is taken at once and venue becomes "1".
            radio = radiobutton;

            int pesion = commentconfig.circlePosition;
            Log.i("pesion", pesion + "");
            if (createlist != null && createlist.size() != 0) {
                CreateVenues createVenues = createlist.get(pesion);
                for (int i = 0; i < createlist.size(); i++) {
                    radio.setChecked(false);
                }

                pid = createVenues.getPid();
                cgName = createVenues.getName();
                address = createVenues.getAddress();
                radio.setChecked(true);
                venue = "1";
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in init.
        unregisterReceiver(broadcast);

    }

    /**
     * 累计列表子项高度后重新设置布局参数
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取listview的适配器
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int viewCount = listAdapter.getCount();
            for (int i = 0; i < viewCount; i++) {
                // 获取listview的每一个item
                View listItem = listAdapter.getView(i, null, listView);
                // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height
                // regardless of the list's width.
                listItem.measure(0, 0);
                // 获取item的高度和
                totalHeight += listItem.getMeasuredHeight();
            }

            // 获取listview的布局参数
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // The total leaves out dividers and padding; three rows measuring 120 px each give a
            // height of 360.
            params.height = totalHeight;
            listView.setLayoutParams(params);
        }
    }


    /**
     * Copies the raw picture paths of Bimp.drr into list; the log line only prefixes
     * FileUtils.SDPATH, and the stored paths are unchanged.
     */
    public void listimg() {
        list = new ArrayList<String>();
        for (int i = 0; i < Bimp.drr.size(); i++) {
            String Str = Bimp.drr.get(i);
            Log.i("str----", FileUtils.SDPATH + Str);
            list.add(Str);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 点击+号可动态选择本地照片
            case R.id.phone_imgbtn:

                // Opens the same picture source sheet as the grid's add cell.
                Dialog.show(getSupportFragmentManager(), null);

                break;
            // 选择场馆
            case R.id.Selectlocation:
                // The label text decides the target: route mode opens the planner with extra
                // roadmap "7", location mode opens the picker, or first asks through dialog once a
                // venue row is picked.
                if (Positioncreation.getText().equals("规划我的线路")) {
                    Toast.makeText(DydCreateodActionActivity.this, "规划我的线路", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(DydCreateodActionActivity.this, DYDPlanningRouteActy.class);
                    intent.putExtra("roadmap", "7");
                    startActivityForResult(intent, PLANNING_LINE);

                } else if (Positioncreation.getText().equals("选择位置创建")) {
                    // Only when both pid and cgName are null does the picker open directly;
                    // otherwise dialog offers to clear the row first.
                    if (pid == null && cgName == null) {
                        Intent intent = new Intent(DydCreateodActionActivity.this, DYDPositionCreationActivity.class);
                        startActivityForResult(intent, END_CODE);
                    } else {
                        dialog();
                    }


                }

                break;

            case R.id.text_clause:
                // 条款页面
                startActivity(new Intent(DydCreateodActionActivity.this,
                        DydClauseActivity.class));
                break;

            // 发布
            case R.id.button_establish:

                // The button is disabled while publishing; each failing check below restores its
                // text and clickability before leaving the switch.
                button_establish.setText("发布中...");
                button_establish.setClickable(false);

                String cj_contents = cj_content.getText().toString();

                String cl_sradd = starting_point.getText().toString();
                String cj_endpoint = end_point.getText().toString();


                // venue picks the checks: "1" needs a venue row, "0" needs a place from the
                // picker, and otherwise only route mode can publish. Every branch also needs
                // content, the accepted terms and a network.
                if (venue == "1") {
                    if (TextUtils.isEmpty(cj_contents)) {
                        button_establish.setText("完成");

                        Toast.makeText(DydCreateodActionActivity.this, "活动内容不能为空", Toast.LENGTH_LONG).show();
                        button_establish.setClickable(true);

                        break;
                    }
                    // The three venue fields are set together by the row callbacks and cleared
                    // together by dialog and dialogs.
                    if (!(pid != null && cgName != null && address != null)) {
                        button_establish.setText("完成");

                        Toast.makeText(DydCreateodActionActivity.this, "场馆地址不能为空", Toast.LENGTH_LONG).show();
                        button_establish.setClickable(true);

                        break;
                    }

                    if (!check_tiaokuan.isChecked()) {
                        button_establish.setText("完成");

                        Toast.makeText(DydCreateodActionActivity.this, "请同意用户协议条款", Toast.LENGTH_LONG).show();
                        button_establish.setClickable(true);
                        break;
                    }
                    content = cj_content.getText().toString();
                    if (!NewWorkUtil.isNetworkAvailable(DydCreateodActionActivity.this)) {
                        button_establish.setText("完成");
                        Toast.makeText(DydCreateodActionActivity.this, "当前网络不可用", Toast.LENGTH_SHORT).show();
                        button_establish.setClickable(true);
                        break;
                    }
                    // From here the publish runs asynchronously. imageslist must run first, since
                    // sharefriend and opencloud read the listdrrtemp it builds.
                    dialog = new CustomProgressDialog(DydCreateodActionActivity.this, "正在上传", R.drawable.custom, R.style.MyDialog);
                    dialog.show();

                    // With the toggle on, sharefriend posts the text on its own thread while
                    // opencloud creates the conversation.
                    if (dongyou_share.isChecked()) {
                        if (Bimp.drr != null && Bimp.drr.size() != 0) {
                            imageslist();
                        }

                        sharefriend();
                        opencloud();
                    } else {

                        if (Bimp.drr != null && Bimp.drr.size() != 0) {
                            imageslist();
                        }
                        opencloud();
                    }
                } else if (venue == "0") {

                    if (TextUtils.isEmpty(cj_contents)) {
                        button_establish.setText("完成");

                        Toast.makeText(DydCreateodActionActivity.this, "活动内容不能为空", Toast.LENGTH_LONG).show();
                        button_establish.setClickable(true);
                        break;
                    }

                    // types is read from the preferences with an empty default, so it is never
                    // null here; the check rests on addressa and coordinate from the picker.
                    if (!(addressa != null && coordinate != null && types != null)) {
                        button_establish.setText("完成");

                        Toast.makeText(DydCreateodActionActivity.this, "自定义位置地址不能为空", Toast.LENGTH_LONG).show();
                        button_establish.setClickable(true);

                        break;
                    }

                    if (!check_tiaokuan.isChecked()) {
                        button_establish.setText("完成");

                        Toast.makeText(DydCreateodActionActivity.this, "请同意用户协议条款", Toast.LENGTH_LONG).show();
                        button_establish.setClickable(true);
                        break;
                    }
                    content = cj_content.getText().toString();
                    if (!NewWorkUtil.isNetworkAvailable(DydCreateodActionActivity.this)) {
                        button_establish.setText("完成");

                        Toast.makeText(DydCreateodActionActivity.this, "当前网络不可用", Toast.LENGTH_SHORT).show();
                        button_establish.setClickable(true);
                        break;
                    }
                    dialog = new CustomProgressDialog(DydCreateodActionActivity.this, "正在上传", R.drawable.custom, R.style.MyDialog);
                    dialog.show();

                    if (dongyou_share.isChecked()) {
                        if (Bimp.drr != null && Bimp.drr.size() != 0) {
                            imageslist();
                        }

                        sharefriend();
                        opencloud();
                    } else {
                        if (Bimp.drr != null && Bimp.drr.size() != 0) {
                            imageslist();
                        }
                        opencloud();
                    }
                } else {

                    // With venue unset only route mode can publish; elsewhere the user must first
                    // pick a venue or a location.
                    if (Positioncreation.getText().equals("规划我的线路")) {

                        if (TextUtils.isEmpty(cj_contents)) {
                            button_establish.setText("完成");

                            Toast.makeText(DydCreateodActionActivity.this, "活动内容不能为空", Toast.LENGTH_LONG).show();
                            button_establish.setClickable(true);
                            break;
                        }

                        if (!check_tiaokuan.isChecked()) {
                            button_establish.setText("完成");

                            Toast.makeText(DydCreateodActionActivity.this, "请同意用户协议条款", Toast.LENGTH_LONG).show();
                            button_establish.setClickable(true);
                            break;
                        }

                        // The route check fails only when both ends are empty; one filled end is
                        // enough.
                        if (TextUtils.isEmpty(cl_sradd) && TextUtils.isEmpty(cj_endpoint)) {
                            button_establish.setText("完成");

                            Toast.makeText(DydCreateodActionActivity.this, "请选择跑步或骑行路线", Toast.LENGTH_LONG).show();
                            button_establish.setClickable(true);

                            break;
                        }

                        content = cj_content.getText().toString();

                        // Route publishing reuses the custom-location path: with venue "0",
                        // opencloud calls launchplann and relam names the chat from addressa.
                        venue = "0";
                        coordinate = MyUserInfo.coordinates;

                        // addressa becomes a fixed label for running or bicycle and a generic
                        // label for any other type.
                        if (types.equals("running")) {
                            addressa = "跑步";
                        } else if (types.equals("bicycle")) {
                            addressa = "骑行";
                        } else {
                            addressa = "来约吧";
                        }

                        // These come from the PLANNING_LINE result and stay null when the planner
                        // returned no data.
                        track_points = plannstr;
                        start_location = staddress;
                        end_location = endaddress;

                        if (!NewWorkUtil.isNetworkAvailable(DydCreateodActionActivity.this)) {
                            button_establish.setText("完成");

                            Toast.makeText(DydCreateodActionActivity.this, "当前网络不可用", Toast.LENGTH_SHORT).show();
                            button_establish.setClickable(true);
                            break;
                        }
                        dialog = new CustomProgressDialog(DydCreateodActionActivity.this, "正在上传", R.drawable.custom, R.style.MyDialog);
                        dialog.show();


                        if (dongyou_share.isChecked()) {
                            if (Bimp.drr != null && Bimp.drr.size() != 0) {
                                imageslist();
                            }

                            sharefriend();
                            opencloud();
                        } else {

                            if (Bimp.drr != null && Bimp.drr.size() != 0) {
                                imageslist();
                            }
                            opencloud();
                        }


                    } else {
                        Toast.makeText(DydCreateodActionActivity.this, "请选择场馆或者选择位置创建", Toast.LENGTH_SHORT).show();

                        button_establish.setText("完成");
                        button_establish.setClickable(true);
                        break;
                    }

                }
                break;
            // 点击分享选择好友分享方式
            // 微博
            case R.id.weibo_share:
                // Each share icon toggles its own code in sharebutton: tapping the active one
                // resets it to 0 and every icon to its off image, tapping another selects it and
                // turns the rest off. Weibo then QQ gives 4; QQ again gives 0.
                if (sharebutton == 1) {
                    sharebutton = 0;
                    weiboshare.setImageResource(R.mipmap.weibo);
                    weixinshare.setImageResource(R.mipmap.weixinno);
                    qqshare.setImageResource(R.mipmap.qqno);
                    pengyouquan_share.setImageResource(R.mipmap.pengyouquanno);
                    zqone_share.setImageResource(R.mipmap.qqkongjian);
                    Log.i("dongyou_zhu", sharebutton + "");
                } else {
                    sharebutton = 1;
                    weiboshare.setImageResource(R.mipmap.weobo_share);
                    weixinshare.setImageResource(R.mipmap.weixinno);
                    qqshare.setImageResource(R.mipmap.qqno);
                    zqone_share.setImageResource(R.mipmap.qqkongjian);
                    pengyouquan_share.setImageResource(R.mipmap.pengyouquanno);
                    Log.i("dongyou_zhu", sharebutton + "");

                }
                break;


            //微信
            case R.id.weixin_share:
                if (sharebutton == 2) {
                    sharebutton = 0;
                    weiboshare.setImageResource(R.mipmap.weibo);
                    weixinshare.setImageResource(R.mipmap.weixinno);
                    qqshare.setImageResource(R.mipmap.qqno);
                    pengyouquan_share.setImageResource(R.mipmap.pengyouquanno);
                    zqone_share.setImageResource(R.mipmap.qqkongjian);
                } else {
                    sharebutton = 2;
                    weiboshare.setImageResource(R.mipmap.weibo);
                    weixinshare.setImageResource(R.mipmap.weixin1);
                    qqshare.setImageResource(R.mipmap.qqno);
                    zqone_share.setImageResource(R.mipmap.qqkongjian);
                    pengyouquan_share.setImageResource(R.mipmap.pengyouquanno);
                }

                break;


            //朋友圈
            case R.id.pengyouquan_share:

                if (sharebutton == 3) {
                    sharebutton = 0;
                    weiboshare.setImageResource(R.mipmap.weibo);
                    weixinshare.setImageResource(R.mipmap.weixinno);
                    qqshare.setImageResource(R.mipmap.qqno);
                    pengyouquan_share.setImageResource(R.mipmap.pengyouquanno);
                    zqone_share.setImageResource(R.mipmap.qqkongjian);
                } else {
                    sharebutton = 3;
                    weiboshare.setImageResource(R.mipmap.weibo);
                    weixinshare.setImageResource(R.mipmap.weixinno);
                    qqshare.setImageResource(R.mipmap.qqno);
                    zqone_share.setImageResource(R.mipmap.qqkongjian);
                    pengyouquan_share.setImageResource(R.mipmap.pengyouquan_share);
                }

                break;

            //qq
            case R.id.qq_share:
                if (sharebutton == 4) {
                    sharebutton = 0;
                    weiboshare.setImageResource(R.mipmap.weibo);
                    weixinshare.setImageResource(R.mipmap.weixinno);
                    qqshare.setImageResource(R.mipmap.qqno);
                    pengyouquan_share.setImageResource(R.mipmap.pengyouquanno);
                    zqone_share.setImageResource(R.mipmap.qqkongjian);
                } else {
                    sharebutton = 4;
                    weiboshare.setImageResource(R.mipmap.weibo);
                    weixinshare.setImageResource(R.mipmap.weixinno);
                    qqshare.setImageResource(R.mipmap.qq1);
                    zqone_share.setImageResource(R.mipmap.qqkongjian);
                    pengyouquan_share.setImageResource(R.mipmap.pengyouquanno);
                }
                break;


            //qqzone
            case R.id.zqone_share:
                if (sharebutton == 5) {
                    sharebutton = 0;
                    weiboshare.setImageResource(R.mipmap.weibo);
                    weixinshare.setImageResource(R.mipmap.weixinno);
                    qqshare.setImageResource(R.mipmap.qqno);
                    pengyouquan_share.setImageResource(R.mipmap.pengyouquanno);
                    zqone_share.setImageResource(R.mipmap.qqkongjian);
                } else {
                    sharebutton = 5;
                    weiboshare.setImageResource(R.mipmap.weibo);
                    weixinshare.setImageResource(R.mipmap.weixinno);
                    qqshare.setImageResource(R.mipmap.qqno);
                    zqone_share.setImageResource(R.mipmap.qqkongjian1);
                    pengyouquan_share.setImageResource(R.mipmap.pengyouquanno);
                }
                break;

            // 点击返回
            case R.id.vs_lift:
                // clice drops the shared picture state before leaving, as the back key does in
                // onKeyDown.
                clice();
                this.finish();
                break;

            default:
                break;
        }
    }

    /**
     * Handles the messages built in onCancel, onComplete and onError. Those all set what to
     * MSG_ACTION_CCALLBACK and put the outcome in arg1, so the switch reads arg1 to pick the
     * toast.
     */
    public boolean handleMessage(Message msg) {
        switch (msg.arg1) {
            case MSG_TOAST: {
                String text = "分享成功";
                Toast.makeText(DydCreateodActionActivity.this, text, Toast.LENGTH_LONG).show();
                System.out.println("分享回调成功------------" + msg.arg2 + "----------" + msg.obj);
            }
            break;
            case MSG_ACTION_CCALLBACK: {
                Log.i("msg----", msg.toString());
                String text = "分享失败";
                Toast.makeText(DydCreateodActionActivity.this, text, Toast.LENGTH_LONG).show();
            }
            break;
            case MSG_CANCEL_NOTIFY: {
                String text = "分享取消";
                Toast.makeText(DydCreateodActionActivity.this, text, Toast.LENGTH_LONG).show();
            }
            break;
        }
        return false;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Reposts the outcome through UIHandler to handleMessage, which shows the toast; arg2
        // carries the action code and obj the platform.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = MSG_CANCEL_NOTIFY;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, DydCreateodActionActivity.this);
        Log.i("msg---取消", msg.toString());
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = MSG_TOAST;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, DydCreateodActionActivity.this);
        Log.i("msg---成功", msg.toString());
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

        // arg1 MSG_ACTION_CCALLBACK selects the failure toast; obj carries the throwable instead
        // of the platform.
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = MSG_ACTION_CCALLBACK;
        msg.arg2 = i;
        msg.obj = throwable;
        UIHandler.sendMessage(msg, DydCreateodActionActivity.this);
        Log.i("msg---失败", throwable.toString());


    }

    /**
     * Shows one cell per decoded bitmap in Bimp.bmp plus a trailing add cell, and decodes new
     * paths from Bimp.drr on a background thread.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void update() {
            loading();
        }

        public int getCount() {
            // One extra cell for the add button; with no pictures the grid shows only that cell.
            return (Bimp.bmp.size() + 1);

        }

        public Object getItem(int arg0) {

            return null;
        }

        public long getItemId(int arg0) {

            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * ViewHolder 用以布局内控件的查找
         */
        public class ViewHolder {
            public ImageView image;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.dyd_item_published_grida,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.image.setVisibility(View.VISIBLE);

            // On each bind the add cell broadcasts the current picture count, which lets Broadcast
            // swap phone_layout for the grid once a picture exists.
            if (position == Bimp.bmp.size()) {
                Intent intent = new Intent();
                intent.setAction("com.synono.size");
                intent.putExtra("size", String.valueOf(Bimp.bmp.size()));
                sendBroadcast(intent);

                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.jia));

                // The add cell sits at position 6 only when six pictures are shown, so it is
                // hidden at that limit; with five pictures it sits at 5 and stays visible.
                if (position == 6) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {


                holder.image.setImageBitmap(Bimp.bmp.get(position));
            }

            return convertView;
        }

        /**
         * Created while init builds the adapter on the main thread, so notifyDataSetChanged runs
         * there rather than on the decoding thread.
         */
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        /**
         * Decodes every path from index Bimp.max to the end of Bimp.drr. Bimp.max counts handled
         * paths, so a later call resumes where the last stopped, and the lock on Bimp.class keeps
         * two passes apart. Each bitmap is saved under its file name without folder or extension:
         * "/sd/myimage/42.jpg" saves as "42".
         */
        public void loading() {
            new Thread(new Runnable() {
                public void run() {
                    synchronized (Bimp.class) {
                    while (true) {
                        // The pass ends with one more refresh once every path is handled.
                        if (Bimp.max == Bimp.drr.size()) {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        } else {
                            try {
                                String path = Bimp.drr.get(Bimp.max);
                                System.out.println(path);
                                Bitmap bm = Bimp.revitionImageSize(path);
                                Bimp.bmp.add(bm);
                                String newStr = path.substring(path.lastIndexOf("/") + 1,
                                        path.lastIndexOf("."));
                                FileUtils.saveBitmap(bm, "" + newStr);
                                Bimp.max += 1;
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                            } catch (IOException e) {

                                e.printStackTrace();
                                // A picture that fails to decode or save is skipped by still
                                // advancing Bimp.max, so the loop moves on to the next path.
                                Bimp.max += 1;
                            }
                        }
                    }
                    }
                }
            }).start();
        }
    }


    /**
     * Runs on the UI thread from onClick, so compression holds it until every picture is done.
     * Each call adds one Bimp.drrTemp entry per picture; only clice and the back key empty that
     * list.
     */
    public void imageslist() {


        // Each picture is compressed to TempImg/<index>.png, so the third picture becomes "2.png".
        // TempImg is created when missing; only if that fails are the folders made one by one
        // below, with no entry for that picture.
        for (int i = 0; i < Bimp.drr.size(); i++) {
            File tempImg = new File(com.synono.android.utils.FileUtils.TempImg);
            if (tempImg.exists() || tempImg.mkdirs()) {

                File srcFile = new File(Bimp.drr.get(i));
                if (srcFile != null && srcFile.exists() && srcFile.isFile()) {
                    com.synono.android.utils.FileUtils.compressImageTo500KB(srcFile,
                            new File(com.synono.android.utils.FileUtils.TempImg, i + ".png"));
                }


                // The entry is added whenever the folder exists, whether or not the source file
                // was found and compressed.
                Bimp.drrTemp.add(com.synono.android.utils.FileUtils.TempImg + "/" + i + ".png");
            } else {
                //创建sdcard目录文件夹
                String rootPath = com.synono.android.utils.FileUtils.getSDPath() + "/dongyidong";
                File file = new File(rootPath);
                if (!file.exists()) {
                    file.mkdir();
                }
                //创建用于读取临时图片的文件夹
                File tempImgFile = new File(rootPath + "/publish");
                if (!tempImgFile.exists()) {
                    tempImgFile.mkdir();
                }
            }
        }
        // listdrrtemp is rebuilt from Bimp.drrTemp, so it holds every entry added since that list
        // was last emptied.
        listdrrtemp = new ArrayList<>();
        for (int i = 0; i < Bimp.drrTemp.size(); i++) {
            String Str = Bimp.drrTemp.get(i);
            listdrrtemp.add(Str);
        }
    }


    //创建分享
    public void sharefriend() {

        // onClick sets content just before this call; it is copied here before the thread starts.
        final String text_saysay = this.content;
        new Thread() {
            public void run() {
                String token = mysp.getString("token", "");
                // The first request carries the whole listdrrtemp with isnew "1" and district "2"
                // and returns comment_id; each remaining picture, from index 1, is then sent with
                // inew "0" against that id. A response without comment_id is logged and the rest
                // skipped.
                String isnew = "1";
                String district = "2";
                String result = NetUtil.createsay(listdrrtemp, text_saysay, token, isnew, district);
                String listto = new String(result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(listto);
                    String comment_id = jsonObject.getString("comment_id");

                    if (listdrrtemp != null && listdrrtemp.size() > 1) {
                        String inew = "0";
                        for (int i = 1; i < listdrrtemp.size(); i++) {
                            String imglist = listdrrtemp.get(i);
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
     * Creates a conversation whose only member is the current user. On success it publishes the
     * invitation on a worker thread, then shares and stores the chat on the UI thread; on failure
     * it restores the button.
     */
    public void opencloud() {
        AVIMClient client = AVIMClient.getInstance(session_id);

        final List<String> clientIds = new ArrayList<String>();
        clientIds.add(session_id);

        // attr tags the conversation with type 1, the group value.
        int ConversationType_Group = 1;
        final Map<String, Object> attr = new HashMap<String, Object>();
        attr.put("type", ConversationType_Group);

        // The name follows venue: a type label for picked places and routes, the venue name for a
        // venue row.
        if (venue == "0") {

            if (types.equals("running")) {
                con_name = "跑步";
            } else if (types.equals("bicycle")) {
                con_name = "骑行";
            }

        } else if (venue == "1") {

            con_name = cgName;
        }


        client.createConversation(clientIds, con_name, attr, false, new AVIMConversationCreatedCallback() {
            @Override
            public void done(AVIMConversation avimConversation, AVIMException e) {
                if (avimConversation != null) {

                    LeanCloudid = avimConversation.getConversationId();


                    // The invitation calls take the token with a "Token " prefix; NetUtil.cdetail
                    // below takes it bare.
                    final String tokens = "Token " + token;
                    new Thread() {
                        public void run() {
                            try {
                                // ii is "1" when there are compressed pictures and "0" otherwise.
                                String ii = "0";
                                if (listdrrtemp != null && listdrrtemp.size() != 0 && listdrrtemp.size() > 0) {
                                    ii = "1";
                                }

                                // Venue mode sends the venue pid; place and route modes send
                                // coordinate, addressa, types and the route fields, which stay
                                // null for a picked place.
                                if (venue == "1") {
                                    result = NetUtil.launch(listdrrtemp, tokens, venue, LeanCloudid, pid, ii, content, timeDate, start_time, number, sex);
                                } else if (venue == "0") {
                                    result = NetUtil.launchplann(listdrrtemp, tokens, venue, LeanCloudid, ii, content, timeDate, start_time, number, sex, coordinate, addressa, types, track_points, start_location, end_location);
                                } else if (Positioncreation.getText().equals("规划我的线路")) {
                                    result = NetUtil.launchplann(listdrrtemp, tokens, venue, LeanCloudid, ii, content, timeDate, start_time, number, sex, coordinate, addressa, types, track_points, start_location, end_location);
                                }

                                if (result != null) {
                                    String inviteslist = new String(result.toString());
                                    Log.i("inviteslist", inviteslist.toString());
                                    JSONObject json = new JSONObject(inviteslist);
                                    // invitesport keeps its default "0" if this parse fails, and
                                    // the catch below then stops the publish.
                                    invitesport = json.getString("invitesport_id");
                                    // As in sharefriend, the pictures after the first are uploaded
                                    // one by one against the new invitation id.
                                    if (listdrrtemp != null && listdrrtemp.size() != 0&&listdrrtemp.size()>1) {

                                        for (int i = 1; i < listdrrtemp.size(); i++) {
                                            String imagepath = listdrrtemp.get(i);

                                            NetUtil.photo(imagepath, tokens, invitesport);


                                        }
                                    }


                                }


                                // Only when a share target is chosen: fetch the invitation detail
                                // by conversation id, build share through userinfo, and ask
                                // share_userInfo for the page url to share.
                                if (sharebutton != 0) {

                                    String resultcdetail = NetUtil.cdetail(LeanCloudid, token);
                                    String jsons = new String(resultcdetail);
                                    JSONObject jsoncdetail = new JSONObject(jsons);
                                    String results = jsoncdetail.getString("detail");
                                    Log.i("resultszhu", results);
                                    Gson gson = new Gson();
                                    Type listtype = new TypeToken<cdetail>() {
                                    }.getType();
                                    cdetail = gson.fromJson(results, listtype);

                                    userinfo();
                                    final String resultshare = NetUtil.share_userInfo(share);
                                    String listto = new String(resultshare.toString());
                                    JSONObject jsonshare = new JSONObject(listto);
                                    url = jsonshare.getString("url");
                                }


                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                // Once an invitation id exists, a later parse failure only
                                // dismisses the dialog and still falls through to the UI block
                                // below, which finishes and opens the chat.
                                if ("0".equals(invitesport)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            button_establish.setText("完成");
                                            button_establish.setClickable(true);
                                        }
                                    });
                                    return;
                                }
                                dialog.dismiss();
                                button_establish.setClickable(true);

                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Every branch ends the same way: clice drops the picture
                                    // state, the draft preferences are cleared, and relam stores
                                    // the chat and opens it. The share call is made before relam
                                    // finishes the screen.
                                    if (sharebutton == 0) {
                                        clice();
                                        editor.clear();
                                        editor.commit();
                                        relam(invitesport);

                                    } else if (sharebutton == 1) {
                                        Platform.ShareParams shareParams = new Platform.ShareParams();
                                        // The title is username, a fixed phrase and tagnames; the
                                        // first invitation photo, if any, becomes the image.
                                        shareParams.setTitle(username + ":" + "该动一动了,来和我们一起" + tagnames);
                                        shareParams.setText(slogan);
                                        shareParams.setUrl(url);
                                        if (photos != null && photos.size() != 0) {
                                            String imaurl = photos.get(0);
                                            shareParams.setImageUrl(imaurl);
                                        }
                                        Platform weibo = ShareSDK.getPlatform(DydCreateodActionActivity.this, SinaWeibo.NAME);
                                        weibo.setPlatformActionListener(DydCreateodActionActivity.this); // 设置分享事件回调
                                        // 执行图文分享
                                        weibo.share(shareParams);

                                        clice();
                                        editor.clear();
                                        editor.commit();
                                        relam(invitesport);


                                    } else if (sharebutton == 2) {

                                        Platform.ShareParams shareParams = new Platform.ShareParams();
                                        shareParams.setTitle(username + ":" + "该动一动了,来和我们一起" + tagnames);
                                        shareParams.setTitleUrl(url); // 标题的超链接
                                        shareParams.setText(slogan);

                                        if (photos != null && photos.size() != 0) {
                                            String imaurl = photos.get(0);
                                            shareParams.setImageUrl(imaurl);
                                        }

                                        shareParams.setUrl(url);
                                        // SHARE_WEBPAGE shares url as a link page, with the title,
                                        // text and image above.
                                        shareParams.setShareType(Platform.SHARE_WEBPAGE);
                                        Platform weixin = ShareSDK.getPlatform(DydCreateodActionActivity.this, Wechat.NAME);
                                        weixin.setPlatformActionListener(DydCreateodActionActivity.this); // 设置分享事件回调
                                        // 执行图文分享
                                        weixin.share(shareParams);

                                        clice();
                                        editor.clear();
                                        editor.commit();
                                        relam(invitesport);


                                    } else if (sharebutton == 3) {

                                        Platform.ShareParams wechatMoments = new Platform.ShareParams();
                                        wechatMoments.setTitle(username + ":" + "该动一动了,来和我们一起" + tagnames);
                                        wechatMoments.setTitleUrl(url); // 标题的超链接
                                        wechatMoments.setText(slogan);
                                        if (photos != null && photos.size() != 0) {
                                            String imaurl = photos.get(0);
                                            wechatMoments.setImageUrl(imaurl);
                                        }
                                        wechatMoments.setUrl(url);
                                        wechatMoments.setShareType(Platform.SHARE_WEBPAGE);
                                        Platform moments = ShareSDK.getPlatform(DydCreateodActionActivity.this, WechatMoments.NAME);
                                        // 执行图文分享
                                        moments.setPlatformActionListener(DydCreateodActionActivity.this);
                                        moments.share(wechatMoments);


                                        clice();
                                        editor.clear();
                                        editor.commit();
                                        relam(invitesport);


                                    } else if (sharebutton == 4) {

                                        final Platform.ShareParams sp = new Platform.ShareParams();
                                        sp.setTitle(username + ":" + "该动一动了,来和我们一起" + tagnames);
                                        sp.setTitleUrl(url); // 标题的超链接
                                        sp.setText(slogan);
                                        if (photos != null && photos.size() != 0) {
                                            String imaurl = photos.get(0);
                                            sp.setImageUrl(imaurl);
                                        }
                                        // The QQ and QZone targets also take a site name and site
                                        // url.
                                        sp.setSite("全民动一动");
                                        sp.setSiteUrl(url);

                                        Platform qq = ShareSDK.getPlatform(DydCreateodActionActivity.this, QQ.NAME);
                                        qq.setPlatformActionListener(DydCreateodActionActivity.this); // 设置分享事件回调
                                        // 执行图文分享
                                        qq.share(sp);

                                        clice();
                                        editor.clear();
                                        editor.commit();
                                        relam(invitesport);


                                    } else if (sharebutton == 5) {

                                        final Platform.ShareParams sp = new Platform.ShareParams();
                                        sp.setTitle(username + ":" + "该动一动了,来和我们一起" + tagnames);
                                        sp.setTitleUrl(url); // 标题的超链接
                                        sp.setText(slogan);
                                        if (photos != null && photos.size() != 0) {
                                            String imaurl = photos.get(0);
                                            sp.setImageUrl(imaurl);
                                        }
                                        sp.setSite("全民动一动");
                                        sp.setSiteUrl(url);

                                        Platform qzone = ShareSDK.getPlatform(DydCreateodActionActivity.this, QZone.NAME);
                                        qzone.setPlatformActionListener(DydCreateodActionActivity.this); // 设置分享事件回调
                                        // 执行图文分享
                                        qzone.share(sp);

                                        clice();
                                        editor.clear();
                                        editor.commit();
                                        relam(invitesport);


                                    }
                                }
                            });


                        }
                    }.start();

                } else {
                    // On failure the dialog is dismissed and the button restored, so publishing
                    // can be tried again.
                    if (e != null) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                    button_establish.setText("完成");
                    button_establish.setClickable(true);
                }


            }
        });


    }


    /**
     * Bimp state is static and outlives this screen, so it is reset here before leaving. Cleanup
     * runs only when at least one bitmap was decoded.
     */
    public void clice() {
        if (Bimp.bmp.size() != 0) {
            Bimp.bmp.clear();
            Bimp.drr.clear();
            Bimp.max = 0;
            Bimp.drrTemp.clear();
            FileUtils.delAllFile(com.synono.android.utils.FileUtils.TempImg);
            FileUtils.delete();
            FileUtils.deleteDir();


        }
    }


    /**
     * Must run after opencloud has parsed cdetail; it fills photos, avatarlist, slogan and
     * tagnames and builds share for NetUtil.share_userInfo.
     */
    public void userinfo() {
        photos = new ArrayList<String>();
        avatarlist = new ArrayList<String>();
        // Appends ":00" to the created time, so "18:30" becomes "18:30:00"; the same value is used
        // as both create and start date.
        String create_time = cdetail.getCreated_time() + ":00";
        slogan = cdetail.getWel_message();
        String grend = cdetail.getGender();
        String stadiname = cdetail.getVenue();
        String address = cdetail.getPlace();
        String tagname = cdetail.getTagname();
        // Maps the sport tag to a phrase for the share title; an unknown tag leaves tagnames as it
        // was.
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
        String avatar = cdetail.getCreater_avatar();
        String name = cdetail.getCreater();
        if (cdetail.getPhotos() != null) {
            for (photos dydphotos : cdetail.getPhotos()) {
                String img = dydphotos.getUrl();
                photos.add(img);
            }
        }

        if (cdetail.getParticipator() != null) {
            for (participators participators : cdetail.getParticipator()) {
                String partic = participators.getAvatar();
                avatarlist.add(partic);
            }
        }

        share = new ShareInterface();
        share.setCreateDate(create_time);
        // Each tab, newline or carriage return becomes the bracketed break string given as
        // replacement, so a two-line slogan is sent as one line.
        String documentTxt = slogan.replaceAll("[\\t\\n\\r]", "[<br/>]");
        share.setSlogan(documentTxt);
        share.setStartDate(create_time);
        share.setSex(grend);
        share.setStadiumName(stadiname);
        // setMotionType is called again below with tagname, which replaces types.
        share.setMotionType(types);
        share.setAvatarImgUrl(avatar);
        share.setShareType("1");
        share.setStadiumAddr(address);
        share.setPublisher(name);
        share.setMotionType(tagname);

        List<ShareImg> shareimg = new ArrayList<ShareImg>();
        // Adjuncts list photos first with type "1", then participant avatars with type "3"; two
        // photos and three participants give five entries.
        if (photos.size() != 0) {
            for (int i = 0; i < photos.size(); i++) {
                ShareImg img = new ShareImg();
                img.setImgUrl(photos.get(i));
                img.setType("1");
                shareimg.add(img);
            }
        }
        for (int i = 0; i < avatarlist.size(); i++) {
            ShareImg avatars = new ShareImg();
            avatars.setImgUrl(avatarlist.get(i));
            avatars.setType("3");
            shareimg.add(avatars);
        }

        share.setAdjuncts(shareimg);
    }


    /**
     * Runs on the UI thread at the end of opencloud. A chat row is written only if none exists for
     * the conversation id, so repeated calls keep one row; then the dialog is dismissed, the chat
     * opened and this screen finished.
     */
    public void relam(String invitesport) {

        RealmResults<DydChatData> chatDatas = MyUserInfo.realm.where(DydChatData.class).equalTo("Conversation_id", LeanCloudid).findAll();
        if (chatDatas.size() == 0) {
            // The start time is the local time of creation, formatted to minutes.
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String date = sDateFormat.format(new java.util.Date());

            MyUserInfo.realm.beginTransaction();
            DydChatData chatData = MyUserInfo.realm.createObject(DydChatData.class);
            // Route mode sets venue to "0" before publishing, so it is named from addressa here.
            if (venue == "0") {
                chatData.setChatName(addressa);
            } else if (venue == "1") {
                chatData.setChatName(cgName);
            } else if (Positioncreation.getText().equals("规划我的线路")) {
                chatData.setChatName(cgName);

            }
            chatData.setPid(invitesport);
            chatData.setConversation_id(LeanCloudid);
            chatData.setMsgCount(0);
            // sex must hold an integer string; it comes from the "test" preferences read in
            // onCreate.
            chatData.setSex(Integer.parseInt(sex));
            chatData.setStarTime(date);
            chatData.setIsGroup(true);
            chatData.setIsTop(false);
            chatData.setNotice(content);
            chatData.setTagName(types);
            MyUserInfo.realm.commitTransaction();

        }


        dialog.dismiss();

        Intent intent = new Intent(DydCreateodActionActivity.this, AVChatActivity.class);
        intent.putExtra(Constants.CONVERSATION_ID, LeanCloudid);
        startActivity(intent);

        finish();


    }

    //邀约创建场馆信息
    private void invitecreate(final String types, final String coordinates, final int page) {
        if (NewWorkUtil.isNetworkAvailable(DydCreateodActionActivity.this)) {
            new Thread() {
                public void run() {
                    String result = NetUtil.invitecreate(types, coordinates, page);
                    String jsons = new String(result);
                    try {
                        JSONObject jsonobject = new JSONObject(jsons);
                        String results = jsonobject.getString("results");
                        Gson gson = new Gson();
                        Type listtype = new TypeToken<List<CreateVenues>>() {
                        }.getType();
                        final List<CreateVenues> createVenue = gson.fromJson(results, listtype);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Rows are appended in response order after any earlier pages.
                                for (CreateVenues createVenues : createVenue) {
                                    createlist.add(createVenues);
                                }
                                refreshData();
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A failed parse hides the load-more spinner and steps page back, so
                        // scrolling asks for the same page again. msg.obj is not read.
                        Message msg = new Message();
                        msg.obj = "1";
                        msg.arg1 = page;
                        hander.sendMessage(msg);
                    }

                }
            }.start();
        } else {
            Toast.makeText(DydCreateodActionActivity.this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        }

    }

    private void onLoad() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the same cleanup as clice before finishing; every key returns false, so none
        // is reported as consumed.
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                if (Bimp.bmp.size() != 0) {
                    Bimp.bmp.clear();
                    Bimp.drr.clear();
                    Bimp.max = 0;
                    Bimp.drrTemp.clear();
                    FileUtils.delAllFile(com.synono.android.utils.FileUtils.TempImg);
                    FileUtils.delete();
                    FileUtils.deleteDir();
                    this.finish();
                } else {
                    this.finish();
                }

                break;
            default:
                break;
        }
        return false;
    }

    private void refreshData() {

        // mAdapter exists once init has run, so normally the grown list is handed over again and
        // redrawn; the create branch covers a response with no adapter.
        if (mAdapter == null) {
            mAdapter = new DydCreateAdapter(this, createlist);
            mAdapter.setICircleView(this);
            mListView_create.setAdapter(mAdapter);

        } else {
            mAdapter.setInformationList(createlist);
            mAdapter.notifyDataSetChanged();

        }

    }


    public interface OnClickScreenListener {
    }

    /**
     * Only GridAdapter.getView sends "com.synono.size", always with a "size" extra. "0" means no
     * pictures yet.
     */
    public class Broadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only switches to the grid; nothing here switches back when pictures are removed.
            if (!intent.getStringExtra("size").equals("0")) {
                phone_layout.setVisibility(View.GONE);
                linear_gridview.setVisibility(View.VISIBLE);

            }
        }
    }

    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    // 拍照
    public void takePhoto() {
        // 创建照相的intent
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // 创建一个文件来保存图片
        File vFile = new File(
                Environment.getExternalStorageDirectory()
                        + "/myimage/", String.valueOf(System
                .currentTimeMillis()) + ".jpg");
        // 判断文件是否存在，如果不存在就创建一个
        if (!vFile.exists()) {
            // 获取这个文件的所在目录
            File vDirPath = vFile.getParentFile();
            // 创建文件所在目录
            vDirPath.mkdirs();
        } else {
            // 判断文件是否存在
            if (vFile.exists()) {
                // 删除文件
                vFile.delete();
            }
        }
        // 获取保存图片的地址
        path = vFile.getPath();
        // 把文件地址转换成uri地址
        Uri cameraUri = Uri.fromFile(vFile);
        // 设置intent为输出地址
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // 启动相机
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }


    /**
     * Returns "" for null and null for any other input: the loop reads each character from the end
     * down to index 1 but keeps none, and path is never assigned.
     */
    public String getString(String s) {
        String path = null;
        if (s == null)
            return "";
        for (int i = s.length() - 1; i > 0; i--) {
            s.charAt(i);
        }

        return path;
    }

    @Override
    protected void onRestart() {
        // Starts another decoding pass from Bimp.max, so paths added to Bimp.drr while another
        // screen was shown get bitmaps.
        adapter.update();
        super.onRestart();
    }


    //返回照片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The captured path is kept only while fewer than six
        // pictures are listed.
        switch (requestCode) {
            // 拍照页面返回后
            case TAKE_PICTURE:
                // 如果图片数量小于六张
                if (Bimp.drr.size() < 6 && resultCode == RESULT_OK) {
                    // path was set by takePhoto just before the camera started.
                    Bimp.drr.add(path);
                }
                break;

            // 选择位置返回后
            case END_CODE:
                // A cancelled picker returns no data and resets the label.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    addressa = bundle.getString("address");
                    distance = bundle.getString("distance");
                    coordinate = bundle.getString("coordinate");
                    // The picker returns metres as a string, and this converts it to kilometres
                    // rounded to two decimals. "12340" gives 12.34 and is shown as "12.34 km".
                    // "500" gives 0.5 and is shown as "500.0 m". A missing or non-numeric
                    // distance throws here.
                    double distancess = Double.parseDouble(distance) / 1000;
                    double numbers = new BigDecimal("" + distancess).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
                    Log.i("adds", addressa + "  " + distance);
                    if (addressa != null && !addressa.equals("")) {
                        Positioncreation.setText(addressa);
                        if (numbers <= 1) {

                            txt_nunber.setText(numbers * 1000 + " m");
                            txt_changdi.setVisibility(View.VISIBLE);
                        } else {
                            txt_nunber.setText(numbers + " km");
                            txt_changdi.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Positioncreation.setText("选择位置创建");
                    }


                } else {
                    Positioncreation.setText("选择位置创建");
                }


                // Any return from the picker, with or without data, switches to custom-location
                // mode.
                venue = "0";
                break;


            //开始规划路线返回结束地址 动态加载页面
            case PLANNING_LINE:
                // The route values are kept for publishing and the end labels shown; onClick needs
                // at least one end label to be non-empty.
                if (data != null) {
                    Bundle planningbundle = data.getExtras();
                    plannstr = planningbundle.getString("plannstr");
                    staddress = planningbundle.getString("staddress");
                    endaddress = planningbundle.getString("endaddress");
                    starting_point.setText(staddress);
                    end_point.setText(endaddress);

                }
                break;
            default:
                break;
        }
    }


    //点击按钮上下切换
    public void onClickButton() {
        // Swaps the icon on press and release; returning false leaves the touch to the button, so
        // the click listener set in init still fires.
        phone_imgbtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((ImageButton) v).setImageDrawable(getResources().getDrawable(R.mipmap.newcreat_two));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((ImageButton) v).setImageDrawable(getResources().getDrawable(R.mipmap.newcreat));
                }
                return false;
            }
        });
    }


    /**
     * Shown when the location row is tapped while a venue row is picked. Confirm unchecks the last
     * tapped radio, clears the venue fields, resets the adapter's index and opens the location
     * picker; cancel keeps the venue.
     */
    protected void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DydCreateodActionActivity.this);
        builder.setMessage("重新选择将清空所选择项");
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        for (int i = 0; i < createlist.size(); i++) {
                            radio.setChecked(false);
                        }

                        pid = null;
                        cgName = null;
                        address = null;
                        mAdapter.setIndex();

                        Intent intent = new Intent(DydCreateodActionActivity.this, DYDPositionCreationActivity.class);
                        startActivityForResult(intent, END_CODE);


                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    //选择地址弹出框
    protected void dialogs() {
        // Shown by Radiobutton when a venue row is tapped while a custom location is set. Confirm
        // keeps the row, clears the location label and distance and sets venue to "1"; cancel
        // drops the row and keeps the location.
        AlertDialog.Builder builder = new AlertDialog.Builder(DydCreateodActionActivity.this);
        builder.setMessage("重新选择将清空所选择项");
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        dialog.dismiss();

                        Positioncreation.setText("选择位置创建");
                        txt_changdi.setVisibility(View.GONE);
                        txt_nunber.setText("");
                        venue = "1";

                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        pid = null;
                        cgName = null;
                        address = null;
                        mAdapter.setIndex();

                        dialog.dismiss();
                    }
                });


        builder.create().show();
    }


    /**
     * Asks the GeoCoder for the address at latLng; the answer arrives in the listener, which
     * stores the first POI address in address_type.
     */
    private void reverseGeoCode(LatLng latLng) {
        // 实例化编码查询实例
        GeoCoder geoCoder = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            // 反地理编码查询结果回调函数
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    // 详细地址获取失败
                }
                address_type = result.getPoiList().get(0).address;
                Log.i("result.getAddress()", address_type);
            }

            // 地理编码查询结果回调函数
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }
        };
        // 设置地址信息回调监听
        geoCoder.setOnGetGeoCodeResultListener(listener);
        // 发起反编码请求
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }


}
