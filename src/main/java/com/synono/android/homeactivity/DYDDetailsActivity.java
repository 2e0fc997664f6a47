/*
 * Shows the details of one entry, named by the details and id extras, and lets the logged-in user
 * sign up for it and move into its group chat. onCreate reads token, id and session_id from the
 * userinfo preferences. With a token, Registration_details fetches the entry on a worker thread
 * and parses its detail field with Gson. It then fills the title, intro, member avatars and image
 * banner on the UI thread. The sign-up button posts through NetUtil.signup; for an accepted
 * status, opencloud opens the IM client, joins the returned conversation, records it in Realm if
 * new and starts AVChatActivity. The index field ties the banner's auto-turning in onResume to the
 * result of the load.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ToxicBakery.viewpager.transforms.ABaseTransformer;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.synono.android.MyUserInfo;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.registration_detailsuser;
import com.synono.android.move.R;
import com.synono.android.utils.NetworkImageHolderView;
import com.synono.android.view.CircleImageView;
import com.synono.android.widget.FlowLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DYDDetailsActivity extends Activity implements View.OnClickListener, OnItemClickListener {
    private TextView textview, title;
    private ImageView image_fenxiang;
    private LayoutInflater mInflater;
    SharedPreferences mysp;
    SharedPreferences.Editor editor;
    /**
     * details and id come from the launching intent and are sent unchanged to both NetUtil calls.
     */
    private String details, id;
    /**
     * status, message and conv_id are written by the sign-up worker thread; pid and session_id are
     * used by opencloud.
     */
    String pid, token, startid, conv_id, session_id, status, message;
    private ImageView imageView;
    private ConvenientBanner convenientBanner;//顶部广告栏控件
    /**
     * Filled with the single photo URL of the loaded entry.
     */
    private List<String> networkImages;//网络图片地址
    private int width;
    private LinearLayout vs_lift;
    private StretchyTextView spreadTextView;
    private RelativeLayout signup;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dyddetails);
        mInflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // All three values default to "" when absent. Only an empty token blocks loading; an empty
        // pid or session_id is passed on as is.
        mysp = getSharedPreferences("userinfo", MODE_PRIVATE);
        editor = mysp.edit();
        token = mysp.getString("token", "");
        pid = mysp.getString("id", "");
        session_id = mysp.getString("session_id", "");
        Intent intent = getIntent();
        details = intent.getStringExtra("details");
        id = intent.getStringExtra("id");
        init();
        // The banner is looked up before the load starts, because the worker's UI runnable and
        // onResume both use it.
        convenientBanner = (ConvenientBanner) findViewById(R.id.convenientBanner);
        // Without a token nothing is fetched, and the page keeps its layout defaults.
        if (token.equals("")) {
            Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            Registration_details(token, details, id);
        }

    }

    private void init() {
        spreadTextView = (StretchyTextView) findViewById(R.id.spread_textview);
        spreadTextView.setMaxLineCount(6);
        signup = (RelativeLayout) findViewById(R.id.signup);
        signup.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        vs_lift = (LinearLayout) findViewById(R.id.vs_lift);
        vs_lift.setOnClickListener(this);
        textview = (TextView) this.findViewById(R.id.textview);
        textview.setText("详情");
        image_fenxiang = (ImageView) this.findViewById(R.id.image_fenxiang);
        image_fenxiang.setVisibility(View.GONE);
        flowlayout = (FlowLayout) findViewById(R.id.flowlayout);
        // The title id is taken from the ninegrid library's R class, not the app's.
        title = (TextView) findViewById(com.lzy.ninegrid.R.id.title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vs_lift:
                finish();
                break;
            // Sign-up sends details, token and id, the same values used to load the page.
            case R.id.signup:

                // The sign-up request runs off the main thread. JSON or null failures are
                // printed and shown to the user as a toast.
                new Thread() {

                    @Override
                    public void run() {
                        try {
                            // A null result throws NullPointerException before parsing, which ends
                            // in the failure toast.
                            String result = NetUtil.signup(details, token, id);
                            Log.i("tong", result);
                            String jsons = new String(result);
                            JSONObject json = new JSONObject(jsons);
                            status = json.getString("status");
                            message = json.getString("message");
                            // Both status "0" and "40002" lead to joining the returned
                            // conversation. Any other status stops here, and message is shown
                            // as a toast.
                            if (status.equals("0") || status.equals("40002")) {
                                // conv_id is read only for accepted statuses; if it is missing,
                                // the JSONException path shows the failure toast.
                                conv_id = json.getString("conv_id");
                                // Called from the worker thread; open reports back through its
                                // callback.
                                opencloud(conv_id);

                            } else {
                                showToast(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("报名失败");
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            showToast("报名失败");
                        }
                    }
                }.start();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the IM client under the stored session_id and joins the conversation. If the client
     * fails to open, a toast is shown.
     */
    public void opencloud(final String conversation) {
        // The client is keyed by the session_id stored in preferences; an empty value is passed
        // through unchanged.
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
                                // Looks for a local chat with this conversation id, so a repeated
                                // sign-up does not add a second record.
                                RealmResults<DydChatData> chatDatas =
                                        MyUserInfo.realm.where(DydChatData.class).equalTo("Conversation_id", conversation).findAll();
                                if (chatDatas.size() == 0) {
                                    // "HH" is the 24-hour clock, so 14:05 is stored as "14:05".
                                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    String date = sDateFormat.format(new Date());
                                    MyUserInfo.realm.beginTransaction();
                                    // The new record is marked as a group chat with zero unread
                                    // messages. Its last message date and start time are both set
                                    // to the moment of joining.
                                    DydChatData chatData = MyUserInfo.realm.createObject(DydChatData.class);
                                    chatData.setVenueName("宇桐非");
                                    chatData.setTagName("");
                                    chatData.setLastMsgDate(date);
                                    chatData.setLastMsg("可以开始聊天啦！！！");
                                    chatData.setPid(pid);
                                    chatData.setConversation_id(conversation);
                                    chatData.setMsgCount(0);
                                    chatData.setSex(0);
                                    chatData.setStarTime(date);
                                    chatData.setIsGroup(true);
                                    chatData.setIsTop(false);
                                    chatData.setNotice("");
                                    MyUserInfo.realm.commitTransaction();
                                }
                                // The chat screen opens after every successful join, whether the
                                // record was new or already stored.
                                Intent intent = new Intent(DYDDetailsActivity.this, AVChatActivity.class);
                                intent.putExtra(Constants.CONVERSATION_ID, conversation);
                                startActivity(intent);
                            } else {
                                Log.i("===", "加入房间失败");
                                Toast.makeText(DYDDetailsActivity.this, "加入房间失败", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } else {
                    // If the client fails to open, the method stops before any join or Realm
                    // write.
                    showToast("连接聊天失败");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if (index == 0) {
            convenientBanner.startTurning(5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }
    //图片点击事件

    @Override
    public void onItemClick(int position) {
    }

    /**
     * Posts the toast to the UI thread so that worker threads and callbacks can call it.
     */
    private void showToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DYDDetailsActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 活动详细内容
    private FlowLayout flowlayout;
    private registration_detailsuser registration_activity = new registration_detailsuser();
    private String results;

    /**
     * start_id is sent as the id part of the request. The token and details parameters shadow the
     * fields of the same names.
     */
    public void Registration_details(final String token, final String details, final String start_id) {

        new Thread() {//开始联网
            @Override
            public void run() {

                try {
                    String result = NetUtil.Registration_details(token, details, start_id);
                    Log.i("tong", result);
                    String jsons = new String(result);
                    JSONObject json = new JSONObject(jsons);
                    // Only the detail member is handed to Gson; a missing key throws JSONException
                    // and shows the load-failure toast.
                    results = json.getString("detail");
                    Log.i("detail", results);
                    Gson gson = new Gson();//解析JSON
                    // Parsing happens on the worker thread; only the view updates are posted to
                    // the UI thread below.
                    registration_activity = gson.fromJson(results, registration_detailsuser.class);
                    // The catches below cover only the fetch and parse. This Runnable runs later
                    // on the UI thread, outside that try.
                    runOnUiThread(

                            new Runnable() {
                                @Override
                                public void run() {
                                    title.setText(registration_activity.getIntro_name());
                                    spreadTextView.setContent(registration_activity.getIntro().toString());
                                    // Walks all members but draws at most 14 views. Members 0 to
                                    // 12 get avatar rows and member 13 gets a single dyd_regs
                                    // view. With 20 members, the layout gets 13 avatars plus that
                                    // view, and members 14 to 19 are skipped.
                                    for (int i = 0; i < registration_activity.getMembers().size(); i++) {
                                        String imgurl = registration_activity.getMembers().get(i).getAvatar_url();
                                        if (i < 14) {
                                            if (i == 13) {
                                                CircleImageView img = (CircleImageView) mInflater.inflate(
                                                        R.layout.dyd_regs, flowlayout, false);
                                                flowlayout.addView(img);
                                            } else {
                                                LinearLayout img = (LinearLayout) mInflater.inflate(
                                                        R.layout.dyd_registrationnumber, flowlayout, false);
                                                imageView = (ImageView) img.findViewById(R.id.imageview);
                                                // Picasso shows the userprofile image while loading
                                                // and when the URL fails.
                                                Picasso.with(DYDDetailsActivity.this).load(imgurl)
                                                        .placeholder(R.mipmap.userprofile)
                                                        .error(R.mipmap.userprofile)
                                                        .into(imageView);
                                                flowlayout.addView(img);
                                            }
                                        }
                                    }
                                    // The list here always holds exactly one entry, the photo URL,
                                    // even when that URL is null.
                                    networkImages = new ArrayList<String>();
                                    networkImages.add(registration_activity.getPhoto());
                                    if (registration_activity.getTitle() != null) {
                                        tv_title.setText(registration_activity.getTitle());
                                    }
                                    // With one entry, the else branch runs: turning stops and
                                    // index becomes 1.
                                    if (networkImages == null || networkImages.size() > 1) {
                                        index = 0;
                                    } else {
                                        convenientBanner.stopTurning();
                                        index = 1;
                                    }
                                    //设置指示器的方向
                                    convenientBanner.setPages(
                                            new CBViewHolderCreator<NetworkImageHolderView>() {
                                                @Override
                                                public NetworkImageHolderView createHolder() {
                                                    return new NetworkImageHolderView();
                                                }
                                            }, networkImages)
                                            .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                                            .startTurning(5000)
                                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                                            .setOnItemClickListener(DYDDetailsActivity.this);
                                    // startTurning in the chain above restarts turning, so it is
                                    // stopped again when index is 1.
                                    if (index == 1) {
                                        convenientBanner.stopTurning();
                                    }
                                    try {
                                        // The transformer is loaded by class name. If the class is
                                        // absent or cannot be created, the error is printed and
                                        // the banner keeps its default transition.
                                        Class<?> cls = Class.forName("com.ToxicBakery.viewpager.transforms.AccordionTransformer");
                                        ABaseTransformer transforemer = (ABaseTransformer) cls.newInstance();
                                        convenientBanner.setPageTransformer(transforemer);
                                    } catch (InstantiationException e) {
                                        e.printStackTrace();
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }

                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("加载详情失败");
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    showToast("加载详情失败");
                }
            }
        }.start();//联网结束
    }

    private int i;
    /**
     * Stays 0 until a load finds the banner has a single image, then becomes 1; read by onResume.
     */
    private int index;
}
