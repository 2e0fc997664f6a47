/*
 * Shows a scrollable list of events fetched from the server and handles the actions its adapter
 * calls back into: signing up, sharing and navigation. The list is loaded on a worker thread and
 * copied on the UI thread into find_activitylist, the same list object the adapter was built with.
 * Signing up posts to the server and, when the reply carries a conversation id, opens a LeanCloud
 * IM client, joins that conversation, keeps a local Realm record of it and opens the chat screen.
 * Sharing builds a ShareInterface from the chosen item, asks the server for a link and hands the
 * result to ShareSDK. ShareSDK reports back through onComplete, onError and onCancel, which
 * forward the result to handleMessage on the UI thread.
 */
package com.synono.android.homefragment;

import android.content.Context;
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
import com.synono.android.adapter.trainingActivityadapter;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动
 */
public class TrainingActivityFragment extends Fragment implements SignUp,PlatformActionListener, Handler.Callback {
    private SuperRecyclerView start_activity;
    private trainingActivityadapter mAdapter;
    private ArrayList<String> add =new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Holds the batch most recently parsed from the server. Each load replaces it outright, unlike
     * find_activitylist, which is only ever changed in place.
     */
    private List<Find_Activity> find_activity = new ArrayList<>();
    /**
     * The list instance the adapter was created with. It must be changed in place with clear and
     * addAll, because assigning a new list to this field would leave the adapter showing the old
     * one.
     */
    private List<Find_Activity> find_activitylist = new ArrayList<>();
    /**
     * The share-target chooser shown by start_share. The separate dialog field is the progress
     * indicator shown while a share link is being fetched.
     */
    private DYDShareaddpicturesDialog diaog;
    SharedPreferences mysp;//存储个人信息
    String session_id;//用户id
    String token;//密钥
    /**
     * Read from preferences in onCreateView and written into the pid of any new local chat record
     * that opencloud creates.
     */
    String pid=null;
    /**
     * status, message and conv_id are filled from the sign-up reply on signup's worker thread.
     */
    String status;
    String message;
    String conv_id;
    CustomProgressDialog dialog =null;
    /**
     * Rebuilt by userinfo from the item at position and sent by every share handler. It stays null
     * until userinfo finds a non-empty list.
     */
    ShareInterface share=null;
    /**
     * Index of the item being shared. start_share sets it, and userinfo reads it later, when a
     * share target is clicked.
     */
    int position;
    String title;
    String photo;
    /**
     * Share link returned by the server. A worker thread sets it, and the UI-thread Runnable that
     * posts the share reads it.
     */
    String url;
    String username;
    String avatar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The user's token, id, session id, name and avatar are read once here from the "userinfo"
        // preferences. Later requests use these copies, so changes to the preferences made after
        // this point are not seen.
        View rootView = inflater.inflate(R.layout.startactivityfragment, container, false);
        layoutManager = new LinearLayoutManager(getActivity());
        mysp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        token=mysp.getString("token", "");
        pid=mysp.getString("id", "");
        session_id=mysp.getString("session_id", "");
        username=mysp.getString("username", "");
        avatar=mysp.getString("image", "");
        // FindActivity starts before init creates the adapter. This works because its result is
        // posted to the UI thread, so it can only be applied after onCreateView returns, by which
        // time init has set mAdapter.
        FindActivity();
        init(rootView);
        // The chooser must exist before start_share runs, because start_share shows it and
        // attaches the click handlers.
        diaog = new DYDShareaddpicturesDialog();
        return rootView;
    }
    
    /**
     * Fetches the event list each time the view is created and swaps the result into the adapter's
     * list.
     */
    private void FindActivity(){
        new Thread(){
            public void run(){
                try {
                    // Runs off the UI thread because it makes a network call. On any failure, such
                    // as a missing "events" key, the list stays as it was and a toast says so.
                    String result = NetUtil.find_activity("3", "2");
                    final String jsons = new String(result);
                    JSONObject json = new JSONObject(jsons);
                    String events = json.getString("events");
                    Log.i("pick_stars", events);
                    Gson gson = new Gson();
                    Type listtype = new TypeToken<List<Find_Activity>>() {}.getType();
                    // Gson needs the TypeToken so that the JSON array is read as a List of
                    // Find_Activity rather than a list of generic maps.
                    find_activity = gson.fromJson(events, listtype);
                    // Pins this batch for the Runnable below, so the posted copy is unaffected if
                    // find_activity is reassigned by a later load.
                    final List<Find_Activity> batch = find_activity;

                    for (Find_Activity findactivity : find_activity) {
                        Log.i("friendcategory", findactivity.getTitle());
                    }
                    // The adapter may only be changed or notified on the UI thread, so the copy
                    // and refreshData are posted there.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            find_activitylist.clear();
                            find_activitylist.addAll(batch);
                            refreshData();
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                    // The fragment may have been detached while the request ran. The activity is
                    // therefore checked before posting and checked again inside the Runnable.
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
     * Connects the RecyclerView to the layout manager and to an adapter backed by
     * find_activitylist. It passes this fragment to the adapter through setICircleView, so the
     * adapter can call back into it.
     */
    private void init(View rootView) {
        start_activity = (SuperRecyclerView)rootView.findViewById(R.id.start_activity);

        layoutManager.setSmoothScrollbarEnabled(true);
        start_activity.setLayoutManager(layoutManager);
        start_activity.addItemDecoration(new DivItemDecoration(2,true));
        start_activity.getMoreProgressView().getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
        mAdapter = new trainingActivityadapter(getActivity(),find_activitylist);
        mAdapter.setICircleView(this);
        start_activity.setAdapter(mAdapter);

    }

    /**
     * Normally it only notifies the adapter, since init has already built one over
     * find_activitylist. The null branch builds an adapter if that has not yet happened.
     */
    private void refreshData() {
        if (mAdapter == null) {
            mAdapter = new trainingActivityadapter(getActivity(),find_activitylist);
            start_activity.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
    //报名
    @Override
    public void signup(final String id, final int position) {

        new Thread(){
            @Override
            public void run() {
                try {
                    Find_Activity find_activity=find_activitylist.get(position);
                    String event_id=String.valueOf(find_activity.getId());
                    String result = NetUtil.signup(id, token, event_id);
                    Log.i("tong", result);
                    String jsons=new String(result);

                    JSONObject json = new JSONObject(jsons);
                    status=json.getString("status");
                    message=json.getString("message");
                    // A status of "0" or "40002" leads to reading conv_id and joining the chat.
                    // Any other status ends here, with status and message only stored.
                    if(status.equals("0")||status.equals("40002")){
                        conv_id=json.getString("conv_id");
                        // opencloud is called from this worker thread, and its remaining work runs
                        // in the IM client's callbacks.
                        opencloud(conv_id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     * Receives the adapter position of the item to share. The position is stored before the
     * chooser appears, because userinfo reads it only when a target is clicked; shares then
     * installs the click handlers.
     */
    @Override
    public void start_share(int position) {
        ShareSDK.initSDK(getActivity());
        this.position =position;
        //将静态变量id置于空
        MyUserInfo.usersid=null;
        MyUserInfo.id=null;
        diaog.show(getChildFragmentManager(), null);
        shares();

    }
    /**
     * Each share target follows the same steps: show a progress dialog, rebuild share with
     * userinfo, fetch a link from the server on a worker thread, then build ShareSDK parameters
     * and share on the UI thread with this fragment as the result listener. Without a network,
     * only a toast is shown and no click listener is installed on the chooser.
     */
    public void shares(){
        if (NewWorkUtil.isNetworkAvailable(getActivity())) {

        diaog.setOnDatePickerClickListener(new DYDShareaddpicturesDialog.OnDatePickerClickListener() {
            @Override
            public void onPengyouOclick() {
                //分享到微信朋友圈
                dialog = new CustomProgressDialog(getActivity(), "", R.drawable.custom, R.style.MyDialog);
                dialog.show();
                // userinfo must run before the thread starts, because the thread sends the share
                // object that userinfo builds.
                userinfo();
                new Thread(){
                    @Override
                    public void run() {
                        // The server's reply supplies the link ("url") for the share. A null reply
                        // only cancels the progress dialog and no share is attempted. A reply
                        // without "url" throws JSONException, which is logged and also cancels
                        // the progress dialog.
                        String result = NetUtil.share_userInfo(share);
                        if(result==null){

                            dialog.cancel();
                        }else {
                            String listto = new String(result.toString());
                            try {
                                JSONObject json = new JSONObject(listto);
                                url = json.getString("url");
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Platform.ShareParams wechatMoments = new Platform.ShareParams();
                                        wechatMoments.setTitle(title);
                                        wechatMoments.setTitleUrl(url); // 标题的超链接
                                        wechatMoments.setImageUrl(photo);
                                        wechatMoments.setUrl(url);
                                        // Shared as a web page, so url is both the title link and
                                        // the target of the post.
                                        wechatMoments.setShareType(Platform.SHARE_WEBPAGE);
                                        Platform weixin = ShareSDK.getPlatform(getActivity(), WechatMoments.NAME);
                                        weixin.setPlatformActionListener(TrainingActivityFragment.this); // 设置分享事件回调
                                        // 执行图文分享
                                        weixin.share(wechatMoments);
                                        dialog.dismiss();

                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dialog.cancel();
                            }catch (NullPointerException e){
                                e.printStackTrace();


                            }
                        }


                    }

                }.start();

                // The chooser is dismissed as soon as the request has started. The worker thread
                // carries on independently and dismisses the progress dialog itself.
                diaog.dismiss();

            }

            @Override
            public void onWeixinOnclick() {
                dialog = new CustomProgressDialog(getActivity(), "", R.drawable.custom, R.style.MyDialog);
                dialog.show();
                userinfo();
                new Thread(){
                    @Override
                    public void run() {
                        String result = NetUtil.share_userInfo(share);
                        if(result==null){
                            dialog.cancel();

                        }else {

                            String listto = new String(result.toString());
                            try {
                                JSONObject json = new JSONObject(listto);
                                url = json.getString("url");
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Platform.ShareParams wechatMoments = new Platform.ShareParams();
                                        wechatMoments.setTitle(title);
                                        wechatMoments.setTitleUrl(url); // 标题的超链接
                                        wechatMoments.setImageUrl(photo);
                                        wechatMoments.setUrl(url);
                                        wechatMoments.setShareType(Platform.SHARE_WEBPAGE);
                                        Platform weixins = ShareSDK.getPlatform(getActivity(), Wechat.NAME);
                                        weixins.setPlatformActionListener(TrainingActivityFragment.this); // 设置分享事件回调
                                        // 执行图文分享
                                        weixins.share(wechatMoments);
                                        dialog.dismiss();

                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dialog.cancel();
                            }catch (NullPointerException e){
                                e.printStackTrace();


                            }

                        }}}.start();
                diaog.dismiss();

            }

            @Override
            public void onZqoneOnclick() {
                //分享到qq空间
                dialog = new CustomProgressDialog(getActivity(), "", R.drawable.custom, R.style.MyDialog);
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
                            try {
                                JSONObject json = new JSONObject(listto);
                                url = json.getString("url");
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Platform.ShareParams sp = new Platform.ShareParams();

                                        sp.setTitle(title);
                                        sp.setTitleUrl(url);  // 标题的超链接
                                        sp.setText(title);
                                        sp.setImageUrl(photo);
                                        sp.setSite("全民动一动");
                                        sp.setSiteUrl(url);
                                        Platform qzone = ShareSDK.getPlatform(getActivity(), QZone.NAME);
                                        qzone.setPlatformActionListener(TrainingActivityFragment.this); // 设置分享事件回调
                                        qzone.share(sp);
                                        dialog.dismiss();

                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dialog.cancel();
                            }catch (NullPointerException e){
                                e.printStackTrace();

                            }
                        }

                    }

                }.start();
                diaog.dismiss();

            }

            @Override
            public void onqqOnclick() {
                //分享到qq好友
                userinfo();
                dialog = new CustomProgressDialog(getActivity(), "", R.drawable.custom, R.style.MyDialog);
                dialog.show();
                new Thread() {
                    @Override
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
                                    @Override
                                    public void run() {
                                        Platform.ShareParams sp = new Platform.ShareParams();
                                        sp.setTitle(title);
                                        sp.setTitleUrl(url); // 标题的超链接
                                        sp.setImageUrl(photo);
                                        sp.setSite("全民动一动");
                                        sp.setSiteUrl(url);
                                        Platform qq = ShareSDK.getPlatform(getActivity(), QQ.NAME);
                                        qq.setPlatformActionListener(TrainingActivityFragment.this); // 设置分享事件回调
                                        qq.share(sp);
                                        dialog.dismiss();
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dialog.cancel();
                            }catch (NullPointerException e){
                                e.printStackTrace();

                            }
                        }

                    }
                }.start();
                diaog.dismiss();

            }

            @Override
            public void onWeiboOnclick() {
                //分享到微博
                dialog = new CustomProgressDialog(getActivity(), "", R.drawable.custom, R.style.MyDialog);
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
                            try {
                                JSONObject json = new JSONObject(listto);
                                url = json.getString("url");
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Platform.ShareParams shareParams = new Platform.ShareParams();
                                        shareParams.setTitle(title);
                                        shareParams.setUrl(url);
                                        shareParams.setImageUrl(photo);
                                        Platform weibo = ShareSDK.getPlatform(getActivity(), SinaWeibo.NAME);
                                        weibo.setPlatformActionListener(TrainingActivityFragment.this); // 设置分享事件回调
                                        // 执行图文分享
                                        weibo.share(shareParams);
                                        dialog.dismiss();

                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dialog.cancel();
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
                //点击取消
                diaog.dismiss();
            }

            @Override
            public void ondeleteOnclick() {
                //删除
                Toast.makeText(getActivity(), "aaaa", Toast.LENGTH_SHORT).show();

            }
        });
        } else {
            Toast.makeText(getActivity(),"当前网络不可用", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     *构建分享内容对象
     */
    public void userinfo() {
        // Does nothing when the list is empty, which leaves share, title and photo as an earlier
        // call left them.
        try {
            if (find_activitylist != null && find_activitylist.size() != 0) {
                int posion = position;
                Find_Activity findactivity = find_activitylist.get(posion);
                // "00:00:00" is appended and the date characters are rewritten. For a start time
                // of the form <year>年<month>月<day>日, the append gives
                // <year>年<month>月<day>日00:00:00, and the replacements turn it into
                // <year>-<month>-<day> 00:00:00. The 日 becomes the space before the time.
                String create_time=(findactivity.getStart_time()+ "00:00:00").replace("年","-").replace("月","-").replace("日"," ");
                title = findactivity.getTitle();
                photo = findactivity.getPhoto();
                share = new ShareInterface();
                // The same converted time is used as both the creation date and the start date.
                share.setCreateDate(create_time);
                share.setSlogan(title);
                share.setStartDate(create_time);
                share.setAvatarImgUrl(avatar);
                //type=2表示分享的是活动
                share.setShareType("2");
                share.setPublisher(username);
                // The event photo becomes the only attachment, with type "1".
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
    /**
     * Opens the IM client for session_id and then joins the given conversation. Both steps report
     * through callbacks, and a failure at either step shows the same toast.
     */
    public void opencloud(final String conversation){
        //调用leancloude进入房间
        AVIMClient tom=AVIMClient.getInstance(session_id);
        tom.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                if (e == null) {
                    // 连接成功
                    AVIMConversation conv=client.getConversation(conversation);
                    conv.join(new AVIMConversationCallback(){
                        @Override
                        public void done(AVIMException e) {
                            if (e == null) {
                                //加成功进入会话
                                RealmResults<DydChatData> chatDatas = MyUserInfo.realm.where(DydChatData.class).equalTo("Conversation_id", conversation).findAll();
                                if(chatDatas.size()==0) {
                                    //本地没有该会话时新建记录
                                    SimpleDateFormat sDateFormat    =   new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    String date    =   sDateFormat.format(new    Date());
                                    // Realm writes must happen inside a transaction, so
                                    // createObject and every setter below run between begin and
                                    // commit.
                                    MyUserInfo.realm.beginTransaction();
                                    DydChatData chatData = MyUserInfo.realm.createObject(DydChatData.class);
                                    chatData.setChatName("活动房间");
                                    chatData.setVenueName("");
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
                                // The chat screen opens whether or not a record was just created,
                                // with the conversation id as its extra.
                                Intent intent=new Intent(getContext(), AVChatActivity.class);
                                intent.putExtra(Constants.CONVERSATION_ID,conversation);
                                getContext().startActivity(intent);

                            } else {
                                Log.i("===","加入房间失败");
                                Toast.makeText(getActivity(),"加入房间失败",Toast.LENGTH_LONG).show();
                            }
                        }

                    });
                } else {
                    Log.i("===","加入房间失败");
                    Toast.makeText(getActivity(),"加入房间失败",Toast.LENGTH_LONG).show();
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
    /**
     * Runs on the UI thread through UIHandler and switches on arg1, not on what. The codes 1, 2
     * and 3 are set by onComplete, onError and onCancel respectively. Returning false reports the
     * message as not fully handled.
     */
    @Override
    public boolean handleMessage(Message msg){
        switch (msg.arg1) {
            case 1: {
                // 成功
                Toast.makeText(getActivity(),"分享成功",Toast.LENGTH_LONG).show();
                System.out.println ("分享回调成功------------"   +msg.arg2 + "----------"   +msg .obj );
            } break;
            case 2: {
                // 失败
                Log.i("msg----", msg.toString());
                Toast.makeText(getActivity(),"分享失败",Toast.LENGTH_LONG).show();
            } break;
            case 3: {
                // 取消
                Toast.makeText(getActivity(),"分享取消",Toast.LENGTH_LONG).show();
            } break;
            default:
                break;

        }
        return false;

    }
    @Override
    public void onCancel(Platform platform, int action) {
        // ShareSDK may call this off the UI thread, so the result is packed into a Message and
        // routed to handleMessage, which shows the toast. arg2 carries the action code and obj
        // carries the platform.
        Message msg = new Message();
        msg .what = MSG_ACTION_CCALLBACK;
        msg .arg1 = 3;msg .arg2 = action ;msg .obj = platform;
        UIHandler. sendMessage(msg , this);
        Log.i("msg---取消", msg.toString());
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        Message msg = new Message();
        msg .what = MSG_ACTION_CCALLBACK;
        msg .arg1 = 1;msg .arg2 = action ;msg .obj = platform;
        UIHandler.sendMessage(msg, this);
        Log.i("msg---成功", msg.toString());
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
         // Unlike the other two callbacks, this one puts the Throwable in obj instead of the
         // platform.
         t.printStackTrace();
// 错误监听
        Message msg = new Message();
        msg .what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = action;
        msg.obj = t;
        UIHandler.sendMessage(msg, this);
        Log.i("msg---失败", t.toString());
    }
    /**
     * Written into what on every callback message. handleMessage never reads it and relies on arg1
     * instead.
     */
    private static final int MSG_ACTION_CCALLBACK = 2  ;

    @Override
    public void add(String Lon, String Lat) {
        // from my position to the event's
        Intent navigation=new Intent();
        navigation.setClass(getActivity(), DYDNavigationActivity.class);
        navigation.putExtra("melon",MyUserInfo.lon);
        navigation.putExtra("melat",MyUserInfo.lat);
        navigation.putExtra("lon",Lon);
        navigation.putExtra("lat",Lat);
        getActivity().startActivity(navigation);
    }
}
