/*
 * Shows a list of events fetched from the server and lets the user sign up for, share or navigate
 * to each one. FindActivity downloads the first page on a worker thread and copies the rows into
 * find_activitylist, the list the adapter reads. The adapter calls back into this fragment through
 * SignUp. signup registers for the event and, on an accepted status, joins the event's group
 * conversation, records it locally in Realm and opens the chat screen. start_share opens a
 * platform picker: each option builds a share record from the selected row, asks the server for a
 * share URL, then hands the parameters to ShareSDK, whose result comes back through the
 * PlatformActionListener methods as a toast.
 */
package com.synono.android.homefragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.synono.android.MyUserInfo;
import com.synono.android.adapter.startActivityadapter;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.framework.utils.NewWorkUtil;
import com.synono.android.homeactivity.DYDNavigationActivity;
import com.synono.android.model.Find_Activity;
import com.synono.android.model.ShareImg;
import com.synono.android.model.ShareInterface;
import com.synono.android.move.R;
import com.synono.android.view.CustomProgressDialog;
import com.synono.android.view.SignUp;
import com.synono.android.widget.DYDShareaddpicturesDialog;
import com.synono.android.widget.DivItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mob.tools.utils.UIHandler;

import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's row callback (SignUp), as the listener for ShareSDK share results
 * (PlatformActionListener), and as the Handler.Callback that turns those results into toasts.
 */
public class startActivityFragment extends Fragment implements SignUp,
        PlatformActionListener, Handler.Callback {
    private SuperRecyclerView start_activity;
    private startActivityadapter mAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Only ever reassigned to the most recent fetched list; nothing here reads it back.
     */
    private List<Find_Activity> find_activity = new ArrayList<>();
    /**
     * The one list instance given to the adapter in init, so it must be changed in place
     * (clear/addAll) rather than reassigned, or the adapter would keep showing the old rows.
     */
    private List<Find_Activity> find_activitylist = new ArrayList<>();
    SharedPreferences mysp;
    /**
     * All of these except pid's null start are filled from the "userinfo" preferences in
     * onCreateView; a missing key becomes "" rather than null.
     */
    String pid = null,token, session_id, username, avatar;
    /**
     * Written by signup's worker thread from the sign-up response.
     */
    String status, conv_id, message;
    /**
     * Progress spinner for the current share request; each platform click replaces it with a new
     * instance that the worker and UI runnables then cancel or dismiss.
     */
    CustomProgressDialog dialog = null;
    /**
     * Row index of the item being shared, set by start_share and read by userinfo.
     */
    int position;
    /**
     * Share record built by userinfo; stays null until a share has been prepared, and keeps the
     * last built value if a later userinfo call builds nothing.
     */
    ShareInterface share = null;
    /**
     * title and photo come from the selected row in userinfo; url comes from the share-URL
     * response and is written on a worker thread before the UI runnable reads it.
     */
    String title, url, photo;
    /**
     * Stored in msg.what by the share callbacks, but handleMessage switches on arg1 only.
     */
    private static final int MSG_ACTION_CCALLBACK = 2;
    /**
     * Platform picker dialog, created once in onCreateView and reused by every start_share call.
     */
    private DYDShareaddpicturesDialog diaog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.startactivityfragment,
                container, false);
        layoutManager = new LinearLayoutManager(getActivity());
        // getActivity().MODE_PRIVATE reads the static Context constant through an instance; the
        // file is visible only to this app.
        mysp = getActivity().getSharedPreferences("userinfo", getActivity().MODE_PRIVATE);
        token = mysp.getString("token", "");
        pid = mysp.getString("id", "");
        session_id = mysp.getString("session_id", "");
        username = mysp.getString("username", "");
        avatar = mysp.getString("image", "");
        // Starting the fetch before init is safe: the worker posts its result with runOnUiThread,
        // and that posted runnable cannot run until this method has returned on the main thread,
        // by which time init has set mAdapter.
        FindActivity();
        init(rootView);
        // Must exist before start_share runs, since that method shows it and shares() sets its
        // listener.
        diaog = new DYDShareaddpicturesDialog();

        return rootView;
    }

    /**
     * Loads page "1" of events for MyUserInfo.findid and decodes the "events" JSON array with
     * Gson; runs the network call on a new thread because it blocks.
     */
    private void FindActivity() {

        new Thread() {

            @Override
            public void run() {
                String result;
                try {
                    // A null result makes the String copy below throw, which lands in the catch
                    // block and shows the load-failed toast.
                    result = NetUtil.find_activity(MyUserInfo.findid, "1");
                    String jsons = new String(result);
                    JSONObject json = new JSONObject(jsons);
                    // getString throws JSONException when "events" is absent; that is caught by
                    // the general Exception handler below.
                    String events = json.getString("events");
                    Log.i("pick_stars", events.toString());
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass preserves the generic type
                    // List<Find_Activity>, which erasure would otherwise hide from Gson.
                    Type listtype = new TypeToken<List<Find_Activity>>() {
                    }.getType();
                    final List<Find_Activity> fetched = gson.fromJson(events, listtype);
                    find_activity = fetched;

                    for (Find_Activity findactivity : fetched) {
                        Log.i("friendcategory", findactivity.getTitle());
                        // On the UI thread the fetched rows replace the contents of
                        // find_activitylist, the same list instance handed to the adapter in init,
                        // so notifyDataSetChanged is enough to show them.

                    }
                    // Views and the adapter are touched only on the main thread, so the copy into
                    // the shared list and the refresh are posted there together.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            find_activitylist.clear();
                            find_activitylist.addAll(fetched);
                            refreshData();
                        }
                    });
                } catch (Exception e) {

                    e.printStackTrace();
                    // getActivity() returns null once the fragment is detached, so it is checked
                    // before posting and again inside the runnable, because the fragment may
                    // detach in between.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }

            }

        }.start();

    }

    /**
     * Wires the recycler view to the layout manager created in onCreateView and to an adapter
     * backed by find_activitylist.
     */
    private void init(View rootView) {
         start_activity = (SuperRecyclerView) rootView.findViewById(R.id.start_activity);

        layoutManager.setSmoothScrollbarEnabled(true);
        start_activity.setLayoutManager(layoutManager);
        start_activity.addItemDecoration(new DivItemDecoration(2, true));
        // Stretches the load-more progress view to the full width of the list.
        start_activity.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        mAdapter = new startActivityadapter(getActivity(), find_activitylist);
        // Registers this fragment as the adapter's SignUp callback, which is how row actions reach
        // signup, start_share and add.
        mAdapter.setICircleView(this);
        start_activity.setAdapter(mAdapter);
    }

    /**
     * Builds the adapter only if init has not done so; in the flow here init always runs first, so
     * this normally just notifies the existing adapter that find_activitylist changed.
     */
    private void refreshData() {

        if (mAdapter == null) {
            mAdapter = new startActivityadapter(getActivity(),
                    find_activitylist);
            start_activity.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    //// 报名
    @Override
    public void signup(String id, int posion) {
        // The request blocks, so it runs on its own thread; id is sent as given together with the
        // stored token and the row's event id.
        new Thread() {
            public void run() {
                try {
                    // posion indexes find_activitylist, the same list the adapter shows, so it
                    // matches the row the user tapped.
                    Find_Activity find_activity = find_activitylist
                            .get(posion);
                    String event_id = String.valueOf(find_activity.getId());
                    String result = NetUtil.signup(id, token, event_id);
                    Log.i("tong", result);
                    String jsons = new String(result);
                    JSONObject json = new JSONObject(jsons);
                    status = json.getString("status");
                    // Status "0" and "40002" both lead into the group chat; any other status ends
                    // here with nothing shown to the user.
                    if (status.equals("0") || status.equals("40002")) {
                        conv_id = json.getString("conv_id");
                        // Called from this worker thread; the AVIMClient callbacks do the
                        // remaining work.
                        opencloud(conv_id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            ;
        }.start();

    }

    // 分享
    @Override
    public void start_share(int position) {
        // Initialises ShareSDK before any platform is fetched in the picker handlers.
        ShareSDK.initSDK(getActivity());
        // Remembered for userinfo, which every platform handler calls to build the share record
        // for this row.
        this.position = position;
        // Clears these shared MyUserInfo values before each share.
        MyUserInfo.usersid = null;
        MyUserInfo.id = null;

        diaog.show(getChildFragmentManager(), null);

        // Sets the picker's listener after showing it; if the network check inside fails, only a
        // toast appears and the picker has no listener.
        shares();
    }

    /**
     * Each platform handler follows the same sequence: show a progress dialog, build the share
     * record with userinfo, request a share URL on a worker thread, then on the UI thread build
     * that platform's ShareParams, register this fragment as the result listener, call share and
     * dismiss the progress dialog. A null response or unparsable JSON cancels the progress dialog;
     * a NullPointerException is only printed.
     */
    public void shares() {
        if (NewWorkUtil.isNetworkAvailable(getActivity())) {

            diaog.setOnDatePickerClickListener(new DYDShareaddpicturesDialog.OnDatePickerClickListener() {

                @Override
                public void onPengyouOclick() {

                    dialog = new CustomProgressDialog(getActivity(), "",
                            R.drawable.custom, R.style.MyDialog);
                    dialog.show();
                    userinfo();
                    new Thread() {
                        public void run() {
                            // share is whatever userinfo last built; with an empty list userinfo
                            // builds nothing, so the previous record, or null, is sent.
                            String result = NetUtil.share_userInfo(share);
                            if (result == null) {
                                dialog.cancel();
                            } else {
                                String listto = new String(result.toString());
                                try {
                                    JSONObject json = new JSONObject(listto);
                                    // The share URL is stored in the field so the UI runnable
                                    // below can read it.
                                    url = json.getString("url");
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            Platform.ShareParams wechatMoments = new Platform.ShareParams();
                                            wechatMoments.setTitle(title);
                                            wechatMoments.setTitleUrl(url); // 标题的超链接
                                            wechatMoments.setImageUrl(photo);
                                            wechatMoments.setUrl(url);
                                            wechatMoments
                                                    .setShareType(Platform.SHARE_WEBPAGE);
                                            Platform weixin = ShareSDK.getPlatform(getActivity(), WechatMoments.NAME);
                                            // Passing this fragment routes the platform's result
                                            // to onComplete, onError or onCancel.
                                            weixin.setPlatformActionListener(startActivityFragment.this); // 设置分享事件回调
                                            // 执行分享
                                            weixin.share(wechatMoments);
                                            dialog.dismiss();
                                        }
                                    });

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    dialog.cancel();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }

                            }

                        }

                    }.start();
                    // The picker closes as soon as the worker starts; the progress dialog stays up
                    // until the share call has been made on the UI thread or the request fails.
                    diaog.dismiss();

                }

                @Override
                public void onWeixinOnclick() {
                    dialog = new CustomProgressDialog(getActivity(), "",
                            R.drawable.custom, R.style.MyDialog);
                    dialog.show();
                    userinfo();
                    new Thread() {
                        public void run() {
                            String result = NetUtil.share_userInfo(share);
                            if (result == null) {
                                dialog.cancel();
                            } else {
                                String listto = new String(result.toString());
                                try {
                                    JSONObject json = new JSONObject(listto);
                                    url = json.getString("url");
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            Platform.ShareParams wechatMoments = new Platform.ShareParams();
                                            wechatMoments.setTitle(title);
                                            wechatMoments.setTitleUrl(url); // 标题的超链接
                                            wechatMoments.setImageUrl(photo);
                                            wechatMoments.setUrl(url);
                                            wechatMoments
                                                    .setShareType(Platform.SHARE_WEBPAGE);
                                            Platform weixin = ShareSDK.getPlatform(getActivity(), Wechat.NAME);
                                            weixin.setPlatformActionListener(startActivityFragment.this); // 设置分享事件回调
                                            // 执行分享
                                            weixin.share(wechatMoments);
                                            dialog.dismiss();
                                        }
                                    });

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    dialog.cancel();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }

                            }

                        }

                    }.start();
                    diaog.dismiss();

                }

                @Override
                public void onZqoneOnclick() {

                    dialog = new CustomProgressDialog(getActivity(), "",
                            R.drawable.custom, R.style.MyDialog);
                    dialog.show();
                    userinfo();
                    new Thread() {
                        public void run() {
                            String result = NetUtil.share_userInfo(share);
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
                                            sp.setTitle(title);
                                            sp.setTitleUrl(url); // 标题的超链接
                                            sp.setText(title);
                                            sp.setImageUrl(photo);
                                            sp.setSite("全民动一动");
                                            sp.setSiteUrl(url);
                                            Platform qzone = ShareSDK.getPlatform(getActivity(), QZone.NAME);
                                            qzone.setPlatformActionListener(startActivityFragment.this); // 设置分享事件回调
                                            // 执行图文分享
                                            qzone.share(sp);
                                            dialog.dismiss();
                                        }
                                    });

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    dialog.cancel();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }

                            }

                        }

                    }.start();
                    diaog.dismiss();

                }

                @Override
                public void onqqOnclick() {
                    userinfo();
                    dialog = new CustomProgressDialog(getActivity(), "",
                            R.drawable.custom, R.style.MyDialog);
                    dialog.show();
                    new Thread() {
                        public void run() {
                            String result = NetUtil.share_userInfo(share);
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
                                            sp.setTitle(title);
                                            sp.setTitleUrl(url); // 标题的超链接
                                            sp.setText(title);
                                            sp.setImageUrl(photo);
                                            sp.setSite("全民动一动");
                                            sp.setSiteUrl(url);
                                            Platform qq = ShareSDK.getPlatform(getActivity(), QQ.NAME);
                                            qq.setPlatformActionListener(startActivityFragment.this); // 设置分享事件回调
                                            // 执行图文分享
                                            qq.share(sp);
                                            dialog.dismiss();

                                        }

                                    });

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    dialog.cancel();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }

                            }

                        }

                    }.start();
                    diaog.dismiss();

                }

                @Override
                public void onWeiboOnclick() {
                    dialog = new CustomProgressDialog(getActivity(), "",
                            R.drawable.custom, R.style.MyDialog);
                    dialog.show();
                    userinfo();
                    new Thread() {
                        public void run() {
                            String result = NetUtil.share_userInfo(share);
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
                                            shareParams.setTitle(title);
                                            shareParams.setText(title);
                                            shareParams.setUrl(url);
                                            shareParams.setImageUrl(photo);
                                            Platform weibo = ShareSDK.getPlatform(getActivity(), SinaWeibo.NAME);
                                            weibo.setPlatformActionListener(startActivityFragment.this); // 设置分享事件回调
                                            // 执行图文分享
                                            weibo.share(shareParams);
                                            dialog.dismiss();

                                        }

                                    });

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    dialog.cancel();
                                } catch (NullPointerException e) {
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
                    Toast.makeText(getActivity(), "aaaa", Toast.LENGTH_SHORT)
                            .show();
                }
            });
        } else {
            Toast.makeText(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the ShareInterface record for the row at position and copies its title and photo into
     * the fields the platform handlers read; with an empty list nothing changes.
     */
    public void userinfo() {

        try {
            if (find_activitylist != null
                    && find_activitylist.size() != 0) {

                int posion = position;
                Find_Activity findactivity = find_activitylist.get(posion);

                // Appends "00:00:00" and swaps the date characters: a start_time of the form
                // "Y年M月D日" becomes "Y-M-D 00:00:00", the space before the time coming from the
                // replaced 日. If start_time does not end in 日, the time is joined to it with no
                // space.
                String create_time = (findactivity.getStart_time()
                        + "00:00:00")
                        .replace("年", "-").replace("月", "-")
                        .replace("日", " ");
                title = findactivity.getTitle();
                photo = findactivity.getPhoto();

                share = new ShareInterface();
                // The same derived time string is used for both the create date and the start
                // date.
                share.setCreateDate(create_time);
                share.setSlogan(title);
                share.setStartDate(create_time);
                share.setAvatarImgUrl(avatar);
                share.setShareType("2");
                share.setPublisher(username);
                // Attaches the row's photo as the single adjunct of the share.
                List<ShareImg> shareimg = new ArrayList<ShareImg>();
                ShareImg img = new ShareImg();
                img.setImgUrl(photo);
                img.setType("1");
                shareimg.add(img);
                share.setAdjuncts(shareimg);

            }
        } catch (IndexOutOfBoundsException e) {

            e.printStackTrace();
        }

    }

    // 加入活动群聊
    public void opencloud(final String conversation) {

        // The stored session_id serves as the IM client id.
        AVIMClient tom = AVIMClient.getInstance(session_id);
        tom.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                // When opening the client fails, the conversation is not joined and a toast says so.
                if (e == null) {
                    // 查询房间
                    final AVIMConversation conv = client.getConversation(conversation);
                    // 加入房间
                    conv.join(new AVIMConversationCallback() {
                        @Override
                        public void done(AVIMException e) {
                            if (e == null) {
                                //判断本地是否存在该群聊
                                RealmResults<DydChatData> chatDatas = MyUserInfo.realm.where(DydChatData.class).equalTo("Conversation_id",conversation).findAll();
                                if(chatDatas.size()==0){
                                    // HH is the 24-hour field, as MyUserInfo.formatDateTime reads it.
                                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    // The same timestamp is used as both the last-message date and
                                    // the start time of the new chat entry.
                                    String date = sDateFormat.format(new java.util.Date());
                                    // Realm object creation and setters must happen inside a write
                                    // transaction, which is committed once all fields are set.
                                    MyUserInfo.realm.beginTransaction();
                                    DydChatData chatData = MyUserInfo.realm.createObject(DydChatData.class);
                                    chatData.setVenueName("宇桐非");
                                    chatData.setTagName("");
                                    chatData.setLastMsgDate(date);
                                    chatData.setLastMsg("可以开始聊天啦！！！");
                                    chatData.setPid(pid);
                                    chatData.setConversation_id(conversation);
                                    // A new group entry starts with no unread messages, sex 0, and
                                    // is not pinned to the top.
                                    chatData.setMsgCount(0);
                                    chatData.setSex(0);
                                    chatData.setStarTime(date);
                                    chatData.setIsGroup(true);
                                    chatData.setIsTop(false);
                                    chatData.setNotice("");
                                    MyUserInfo.realm.commitTransaction();
                                }
                                // Opens the chat whether or not a local row was just created.
                                Intent intent = new Intent(getContext(), AVChatActivity.class);
                                intent.putExtra(Constants.CONVERSATION_ID, conversation);
                                getContext().startActivity(intent);
                            } else {
                                Log.i("===", "加入房间失败");
                                Toast.makeText(getActivity(), "加入房间失败", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } else {
                    Log.i("===", "加入房间失败");
                    Toast.makeText(getActivity(), "加入房间失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.arg1) {
            case 1: {
                // 成功
                Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_LONG).show();
                // msg.obj is the Platform for success and cancel, but the Throwable for errors.
                System.out.println("分享回调成功------------" + msg.arg2 + "----------" + msg.obj);
            }
            break;
            case 2: {
                // 失败
                Log.i("msg----", msg.toString());
                Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_LONG).show();
            }
            break;
            case 3: {
                // 取消
                Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_LONG).show();
            }
            break;
        }
        return false;
    }

    ///////////// 分享回调

    @Override
    public void onCancel(Platform platform, int action) {
        // Cancel result: arg1 3, with the platform action code in arg2.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
        Log.i("msg---取消", msg.toString());

    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> arg2) {
        // Success result: arg1 1; the result map passed in is not forwarded.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);

        Log.i("msg---成功", msg.toString());

    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // Error result: arg1 2, and the Throwable rather than the platform goes into msg.obj.
        t.printStackTrace();
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = action;
        msg.obj = t;
        UIHandler.sendMessage(msg, this);
        Log.i("msg---失败", t.toString());

    }


    @Override
    public void add(String Lon, String Lat) {

        Intent navigation = new Intent();

        navigation.setClass(getActivity(), DYDNavigationActivity.class);
        navigation.putExtra("melon", MyUserInfo.lon);//我的经度和纬度
        navigation.putExtra("melat", MyUserInfo.lat);
        navigation.putExtra("lon", Lon);//带的经度和纬度
        navigation.putExtra("lat", Lat);

        getActivity().startActivity(navigation);

    }

}
