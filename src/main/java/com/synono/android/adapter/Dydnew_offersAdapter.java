/*
 * Shows invitation rows and uses each row's state string to pick one of three panels: "1"
 * accepted, "2" rejected, anything else the choice panel. A tap switches the panel at once, stores
 * the new state in the row object and passes a form POST to startRequest. startRequest runs the
 * POST on a new thread while holding the adapter's lock, so the shared userId and
 * acceptInformations fields belong to that request until it ends. On failure, showFailure resets
 * the row to "0" on the main thread and redraws. Accepting also joins the invitation's chat
 * conversation, saves a local chat record if none exists and opens the chat screen.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.synono.android.MyUserInfo;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.framework.utils.StreamTools;
import com.synono.android.homeactivity.DYDPersonalhomepage;
import com.synono.android.model.NewoffersUser;
import com.synono.android.move.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import io.realm.RealmResults;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class Dydnew_offersAdapter extends BaseAdapter {

    /**
     * Replaceable through setmContext. It is used for Picasso, preferences, toasts and starting
     * activities, but the inflater keeps the context passed to the constructor.
     */
    private Context mContext = null;
    private List<NewoffersUser> newoffersUser;
    private Bitmap bitmap = null;
    // 视图容器
    private LayoutInflater mLayoutInflater;
    /**
     * Set by the request thread, under the adapter lock, just before it runs invitation_accept or
     * invitation_reject. They read it when they run and send it as invitation_id.
     */
    public String userId = null;
    /**
     * Overwritten by every getView call with the user id of the row just bound, so it holds the
     * last-bound row's user id.
     */
    public String Ids = null;
    /**
     * Holds the row most recently passed through getView.
     */
    private NewoffersUser finalInformations;
    /**
     * The row whose request is running. invitation_accept reads the user details from it.
     */
    private NewoffersUser acceptInformations;
    /**
     * Reloaded from the "userinfo" preferences on each accept tap.
     */
    SharedPreferences mysp;
    /**
     * The stored "session_id", or an empty string when none is saved. It is passed to
     * AVIMClient.getInstance as the client id.
     */
    public String session_id = null;

    /**
     * Keeps the caller's list reference itself, so later changes to that list appear after
     * notifyDataSetChanged.
     */
    public Dydnew_offersAdapter(Context context, List<NewoffersUser> newoffersUsers) {
        mContext = context;
        newoffersUser = newoffersUsers;
        // 生成动态视图等
        if (mLayoutInflater == null) {
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of throwing.
        return newoffersUser != null ? newoffersUser.size() : 0;

    }

    @Override
    public Object getItem(int position) {
        return newoffersUser != null ? newoffersUser.get(position) : null;

    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable across inserts or removals.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ListViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.newoffer_lvcountry_item, null);
            viewHolder = getListViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ListViewHolder) convertView.getTag();
        }
        // 获取当前项的数据信息
        final NewoffersUser informations = newoffersUser.get(position);
        Ids = newoffersUser.get(position).getUser_detail().getId();
        // Reset to the pending look, with both buttons clickable. setContentView then switches to
        // the accepted or rejected panel when the row's state says so.
        viewHolder.Lin_yityongyi.setVisibility(View.GONE);
        viewHolder.Lin_yijujue.setVisibility(View.GONE);
        viewHolder.LinearLayout_xuanze.setVisibility(View.VISIBLE);
        viewHolder.tongyi.setClickable(true);
        viewHolder.jujue.setClickable(true);
        setContentView(viewHolder, position);
        viewHolder.tongyi.setTag(position);
        finalInformations = informations;
        final ListViewHolder holder = viewHolder;
        viewHolder.tongyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button and switching panels before the request keeps repeated taps
                // from starting a second accept. showFailure switches the row back if the request
                // fails.
                holder.tongyi.setClickable(false);
                holder.LinearLayout_xuanze.setVisibility(View.GONE);
                holder.Lin_yityongyi.setVisibility(View.VISIBLE);
                // Writing "1" into the model means that scrolling away and back still shows the
                // accepted panel.
                informations.setState("1");
                // getId() is the invitation id sent to the server. The profile click uses
                // getUser_detail().getId() instead.
                // Network calls must stay off the main thread, where Android throws
                // NetworkOnMainThreadException.
                startRequest(invitation_accept, newoffersUser.get(position).getId(), informations);
                // 获取当前的会话
                mysp = mContext.getSharedPreferences("userinfo", mContext.MODE_PRIVATE);
                // The chat client below is looked up by this id. It runs in parallel with the
                // accept POST and does not wait for that request's result.
                session_id = mysp.getString("session_id", "");
                // Conversation, venue, tag and invitesport id are copied into final locals because
                // the chat callbacks run later and need them.
                final String conversation = newoffersUser.get(position).getInvitesport_detail().getConversation_id();
                final String locale = newoffersUser.get(position).getInvitesport_detail().getVenue_name();
                final String tagname = newoffersUser.get(position).getInvitesport_detail().getTag();
                final String pid = newoffersUser.get(position).getInvitesport_detail().getId();

                // open is asynchronous. If it fails, e is non-null and nothing more happens: the
                // row stays accepted and no chat is opened.
                final AVIMClient tom = AVIMClient.getInstance(session_id);
                tom.open(new AVIMClientCallback() {
                    @Override
                    public void done(AVIMClient avimClient, AVIMException e) {
                        if (e == null) {
                            // Joining runs in a second asynchronous callback. Only a successful
                            // join records the chat and starts AVChatActivity.
                            AVIMConversation conv = avimClient.getConversation(conversation);
                            // 加入房间；
                            conv.join(new AVIMConversationCallback() {
                                @Override
                                public void done(AVIMException e) {
                                    if (e == null) {
                                        // 执行其他逻辑
                                        RealmResults<DydChatData> chatDatas = MyUserInfo.realm.where(DydChatData.class).equalTo("Conversation_id", conversation).findAll();
                                        if (chatDatas.size() == 0) {
                                            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                            String date = sDateFormat.format(new java.util.Date());
                                            // Realm writes must happen inside a transaction.
                                            // createObject and the setters below are committed
                                            // together.
                                            MyUserInfo.realm.beginTransaction();
                                            DydChatData chatData = MyUserInfo.realm.createObject(DydChatData.class);
                                            chatData.setChatName(locale);
                                            chatData.setVenueName(locale);
                                            chatData.setTagName(tagname);
                                            chatData.setPid(pid);
                                            chatData.setConversation_id(conversation);
                                            // A new record starts with no messages, as a group
                                            // chat, not pinned.
                                            chatData.setMsgCount(0);
                                            chatData.setSex(0);
                                            chatData.setStarTime(date);
                                            chatData.setIsGroup(true);
                                            chatData.setIsTop(false);
                                            chatData.setNotice("我在这里等着你们呢！");
                                            MyUserInfo.realm.commitTransaction();
                                        }
                                        Intent intent = new Intent(mContext, AVChatActivity.class);
                                        // The chat screen gets the conversation id only when it is
                                        // non-empty.
                                        if (conversation != null && !conversation.equals("")) {
                                            intent.putExtra(Constants.CONVERSATION_ID, conversation);
                                        }
                                        mContext.startActivity(intent);
                                    } else {
                                        Log.i("===", "加入房间失败");
                                        // 加入房间失败
                                    }
                                }
                            });
                        }
                    }
                });
                Intent offers = new Intent();
                offers.setAction("com.synono.offers");
                offers.putExtra("conversation_id", newoffersUser.get(position).getInvitesport_detail().getConversation_id());
                offers.putExtra("tag", newoffersUser.get(position).getInvitesport_detail().getTag());
                offers.putExtra("id", newoffersUser.get(position).getInvitesport_detail().getId());
                offers.putExtra("tagc", newoffersUser.get(position).getInvitesport_detail().getTagc());
                offers.putExtra("venue_name", newoffersUser.get(position).getInvitesport_detail().getVenue_name());
            }
        });
        viewHolder.jujue.setTag(position);
        viewHolder.jujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as accept: the row switches to the rejected panel at once and is
                // restored if the request fails.
                holder.jujue.setClickable(false);
                holder.LinearLayout_xuanze.setVisibility(View.GONE);
                holder.Lin_yijujue.setVisibility(View.VISIBLE);
                // Stores "2" so that rebinding keeps the rejected panel, just as accept stores
                // "1".
                informations.setState("2");
                startRequest(invitation_reject, newoffersUser.get(position).getId(), informations);
            }
        });

        viewHolder.avataryy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent tongyi = new Intent();
                // The profile screen gets the user id. The invitation id is used only by the
                // accept and reject requests.
                tongyi.putExtra("user_id", newoffersUser.get(position).getUser_detail().getId());
                tongyi.setClass(mContext, DYDPersonalhomepage.class);
                mContext.startActivity(tongyi);
            }
        });
        return convertView;    // 视图渲染完成
    }

    // 视图渲染函数
    private void setContentView(ListViewHolder viewHolder, int position) {
        // 判断对象是否为空，
        if (newoffersUser != null && newoffersUser.size() > 0) {
            // The list-size check above does not test position, so position must still be within
            // the list.
            NewoffersUser information = newoffersUser.get(position);
            // Empty values clear the username and show the grey colour as the avatar. The grey
            // colour fills the avatar while it loads and on a load error.
            if (information.getUser_detail().getUsername() != null && !information.getUser_detail().getUsername().equals("")) {
                viewHolder.username.setText(information.getUser_detail().getUsername());
            } else {
                viewHolder.username.setText("");
            }
            if (information.getUser_detail().getAvatar() != null && !information.getUser_detail().getAvatar().equals("")) {
                String avarat = information.getUser_detail().getAvatar();
                Picasso.with(mContext).load(avarat).placeholder(R.color.grdy_ee).error(R.color.grdy_ee).into(viewHolder.avataryy);
            } else {
                // Cancelling any pending load stops an earlier avatar of the recycled view from
                // finishing into it after the grey colour is set.
                Picasso.with(mContext).cancelRequest(viewHolder.avataryy);
                viewHolder.avataryy.setImageResource(R.color.grdy_ee);
            }
            // getState() must not be null, because equals is called on it first. States other than
            // "1" and "2", including "0" from showFailure, keep the choice panel that getView set.
            if (information.getState().equals("1") || information.getState() == "1") {
                viewHolder.LinearLayout_xuanze.setVisibility(View.GONE);
                viewHolder.Lin_yijujue.setVisibility(View.GONE);
                viewHolder.Lin_yityongyi.setVisibility(View.VISIBLE);
            }
            if (information.getState().equals("2") || information.getState() == "2") {
                viewHolder.LinearLayout_xuanze.setVisibility(View.GONE);
                viewHolder.Lin_yityongyi.setVisibility(View.GONE);
                viewHolder.Lin_yijujue.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Posts userId as the invitation_id form field with a "Token <token>" Authorization header.
     * Only a 200 JSON body counts as done, and it is only logged. Other replies and exceptions
     * put the row back through showFailure.
     */
    Runnable invitation_reject = new Runnable() {
        // Runs on startRequest's thread while the adapter lock is held, so userId cannot change
        // during the request.
        @Override
        public void run() {
            // 获得token值
            String token = MyUserInfo.token;
            String tokenStr = "Token " + token;
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // A new client is made for every request. The finally block shuts down its connection
            // manager on every path, including exceptions.
            HttpClient httpclient = new DefaultHttpClient();
            try {
                String spec = "https://api.invites.example/1.0/invitation/reject/";
                params.add(new BasicNameValuePair("invitation_id", userId));
                HttpPost httppost = new HttpPost(spec);
                // The form body is URL-encoded as UTF-8, so a single field gives
                // invitation_id=<id>.
                httppost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
                httppost.addHeader("Authorization", tokenStr);
                HttpResponse response = httpclient.execute(httppost);
                /**读取服务器返回过来的json字符串数据**/
                if (response.getStatusLine().getStatusCode() == 200) {
                    // The body is read fully and the stream closed before parsing. new
                    // String(data) decodes with the platform default charset.
                    InputStream inputStream = response.getEntity().getContent();
                    byte[] data = StreamTools.ReadInputStream(inputStream);
                    inputStream.close();
                    String result = new String(data);
                    new JSONObject(result);
                    Log.i("aaaa", result);
                } else {
                    System.out.println("链接失败.........");
                    showFailure();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showFailure();
            } finally {
                httpclient.getConnectionManager().shutdown();
            }
        }
    };

    /**
     * Posts userId to the accept endpoint with the same token header and failure handling as
     * invitation_reject.
     */
    Runnable invitation_accept = new Runnable() {
        @Override
        public void run() {
            // 获得token值
            String token = MyUserInfo.token;
            String tokenStr = "Token " + token;
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            HttpClient httpclient = new DefaultHttpClient();
            try {
                String spec = "https://api.invites.example/1.0/invitation/accept/";
                params.add(new BasicNameValuePair("invitation_id", userId));
                HttpPost httppost = new HttpPost(spec);
                httppost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
                httppost.addHeader("Authorization", tokenStr);
                HttpResponse response = httpclient.execute(httppost);
                /**读取服务器返回过来的json字符串数据**/
                final int code = response.getStatusLine().getStatusCode();
                if (code == 200) {
                    InputStream inputStream = response.getEntity().getContent();
                    byte[] data = StreamTools.ReadInputStream(inputStream);
                    inputStream.close();
                    String result = new String(data);
                    // Parsing throws JSONException for a non-JSON reply. The catch below reports
                    // it, and the rest of this branch is skipped.
                    new JSONObject(result);
                    // acceptInformations was set by startRequest under the same lock, so it is the
                    // tapped row and not the row getView last bound.
                    String Id = acceptInformations.getUser_detail().getId();
                    String Avatar = acceptInformations.getUser_detail().getAvatar();
                    String Username = acceptInformations.getUser_detail().getUsername();
                    String Session_id = acceptInformations.getUser_detail().getSession_id();
                    String gender = acceptInformations.getUser_detail().getGender();
                    Intent tongyi = new Intent();
                    tongyi.setAction("com.synono.tongyis");
                    tongyi.putExtra("Id", Id);
                    tongyi.putExtra("Avatar", Avatar);
                    tongyi.putExtra("Username", Username);
                    tongyi.putExtra("Session_id", Session_id);
                    tongyi.putExtra("gender", gender);
                    Log.i("aaaa", result);
                } else {
                    System.out.println("链接失败.........");
                    showFailure();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showFailure();
            } finally {
                httpclient.getConnectionManager().shutdown();
            }

        }
    };

    /**
     * Puts the failed row back into the choice panel and shows a short failure toast.
     */
    private void showFailure() {
        // Copied while still under the lock, because the posted runnable runs later, when a queued
        // request may already have replaced acceptInformations.
        final NewoffersUser failed = acceptInformations;
        // notifyDataSetChanged and Toast must run on the main thread, and the request thread is
        // not the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // "0" matches neither "1" nor "2". The rebind therefore shows the choice panel
                // again, with both buttons clickable.
                failed.setState("0");
                notifyDataSetChanged();
                Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each tap gets its own thread, but the synchronized block runs the whole HTTP call while
     * holding the lock, so requests run one at a time. The order among waiting threads is not
     * guaranteed to match tap order.
     */
    private void startRequest(final Runnable request, final String invitationId, final NewoffersUser item) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (Dydnew_offersAdapter.this) {
                    userId = invitationId;
                    acceptInformations = item;
                    request.run();
                }
            }
        }).start();
    }

    /**
     * Looks up the row's views once per inflated layout. getView reuses the holder through the
     * view tag.
     */
    private ListViewHolder getListViewHolder(View convertView) {
        ListViewHolder holder = new ListViewHolder();
        holder.avataryy = (RoundedImageView) convertView.findViewById(R.id.avataryy);
        holder.username = (TextView) convertView.findViewById(R.id.usernameyy);
        holder.tongyi = (ImageView) convertView.findViewById(R.id.tongyi);
        holder.jujue = (ImageView) convertView.findViewById(R.id.jujue);
        holder.LinearLayout_xuanze = (LinearLayout) convertView.findViewById(R.id.linearlayout_xuanze);
        holder.Lin_yityongyi = (LinearLayout) convertView.findViewById(R.id.lin_yitongyi);
        holder.Lin_yijujue = (LinearLayout) convertView.findViewById(R.id.lin_yijujue);
        return holder;
    }

    public class ListViewHolder {
        public RoundedImageView avataryy;
        public TextView username;
        public ImageView jujue;
        public ImageView tongyi;
        LinearLayout LinearLayout_xuanze;
        LinearLayout Lin_yityongyi;
        LinearLayout Lin_yijujue;
    }
}
