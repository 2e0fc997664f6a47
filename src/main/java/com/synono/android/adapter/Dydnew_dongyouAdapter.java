/*
 * A ListView adapter for friend requests (NewdongyouUser). Each row shows the requester's name and
 * avatar plus one of three panels: the accept/reject choice, "accepted" for state "1", or
 * "rejected" for state "2". Tapping accept or reject switches the panel and the item's state at
 * once, then starts a thread running the accept or reject Runnable through bound(). bound() sets
 * the shared userId and informations fields under the adapter's monitor, so requests run one at a
 * time. Any failed request goes to showFailure, which puts the item back to state "0" on the main
 * thread and shows a toast. A successful accept broadcasts the requester's details inside the app.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.synono.android.MyUserInfo;
import com.synono.android.framework.utils.StreamTools;
import com.synono.android.homeactivity.DYDPersonalhomepage;
import com.synono.android.model.NewdongyouUser;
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

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Dydnew_dongyouAdapter extends BaseAdapter {
    private List<NewdongyouUser> newdongyouUser;
    private Context mContext = null;
    private LayoutInflater mLayoutInflater;
    SharedPreferences mysp;
    private Bitmap bitmap = null;
    public String session_id = null;
    public String Ids = null;
    private Context context;
    /**
     * The request id being sent. It is written only inside bound's synchronized block and read by
     * accept and reject as the request_id form value.
     */
    public String userId;
    /**
     * The item whose request is in flight. accept reads its user_detail for the broadcast, and
     * showFailure reverts its state.
     */
    private NewdongyouUser informations;
    public Dydnew_dongyouAdapter(Context context, List<NewdongyouUser> newdongyou) {
        mContext = context;
        newdongyouUser = newdongyou;
        if (mLayoutInflater == null) {
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }
    /**
     * Replaces the context used for preferences, Picasso, starting the profile screen and the
     * local broadcast.
     */
    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }
    public void setInformationList(List<NewdongyouUser> informationList) {
        // Does not call notifyDataSetChanged; the caller must do that for the list to redraw.
        newdongyouUser = informationList;
    }
    @Override
    public int getCount() {
        return newdongyouUser != null ? newdongyouUser.size() : 0;
    }
    @Override
    public Object getItem(int position) {
        return newdongyouUser != null ? newdongyouUser.get(position) : null;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Preferences are read again on every row bind.
        mysp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        session_id = mysp.getString("session_id", "");
        final ListViewHolder viewHolder;
        // A view is inflated only when none is recycled; its holder is kept as the tag so reused
        // views skip the findViewById lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.new_friends_item, null);
            viewHolder = getListViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ListViewHolder) convertView.getTag();
        }
        // Every bind first resets to the choice panel, because a recycled view may still show
        // another request's result panel. setContentView then overrides this for states "1" and
        // "2".
        viewHolder.LinearLayout_yityongyi.setVisibility(View.GONE);
        viewHolder.LinearLayout_yijujue.setVisibility(View.GONE);
        viewHolder.LinearLayout_xuanze.setVisibility(View.VISIBLE);//刚进来的时候，让同意以及拒绝显示出来

        setContentView(viewHolder, position);
        viewHolder.tongyi.setTag(position);
        final ListViewHolder finalViewHolder = viewHolder;
        viewHolder.tongyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel switches before the server answers. Writing state "1" keeps the
                // accepted panel on later rebinds; if the request fails, showFailure sets "0"
                // again.
                finalViewHolder.LinearLayout_xuanze.setVisibility(View.GONE);
                finalViewHolder.LinearLayout_yityongyi.setVisibility(View.VISIBLE);
                newdongyouUser.get(position).setState("1");
                // bound() passes this row's id and item into accept; running the network call on
                // its own thread keeps the UI thread free.
                new Thread(bound(newdongyouUser.get(position).getId(), newdongyouUser.get(position), accept)).start();//把他分离成独立的线程去操作、否则会卡死、
            }
        });
        viewHolder.jujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalViewHolder.LinearLayout_xuanze.setVisibility(View.GONE);
                finalViewHolder.LinearLayout_yijujue.setVisibility(View.VISIBLE);
                newdongyouUser.get(position).setState("2");
                // Same flow as accept, with state "2" and the reject request.
                new Thread(bound(newdongyouUser.get(position).getId(), newdongyouUser.get(position), reject)).start();
            }
        });

        viewHolder.avatar2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent avatar2 = new Intent();
                // The requester's user id is what the profile screen receives as "user_id".
                avatar2.putExtra("user_id", newdongyouUser.get(position).getUser_detail().getId());
                avatar2.setClass(mContext, DYDPersonalhomepage.class);
                // 跳转到个人主页
                mContext.startActivity(avatar2);
            }
        });
        return convertView;
    }
    //    显示用户名、头像以及好友请求的状态
    private void setContentView(ListViewHolder viewHolder, int position) {
        // An empty or null list binds nothing.
        if (newdongyouUser != null && newdongyouUser.size() > 0) {
            final NewdongyouUser information = newdongyouUser.get(position);
            // A null or empty name, or avatar, leaves that view unchanged.
            if (information.getUser_detail().getUsername() != null && !information.getUser_detail().getUsername().equals("")) {
                viewHolder.username.setText(information.getUser_detail().getUsername());
            }
            if (information.getUser_detail().getAvatar() != null && !information.getUser_detail().getAvatar().equals("")) {
                {
                    String avarat=information.getUser_detail().getAvatar();
                    // The grey colour fills the avatar both while loading and when the load fails.
                    Picasso.with(mContext).load(avarat)
                            .placeholder(R.color.grdy_ee)
                            .error(R.color.grdy_ee)//设置错误图片地址
                            .into(viewHolder.avataryy);
                }
            }
            // State "1" shows only the accepted panel and "2" only the rejected one. "0" or any
            // other value leaves the choice panel that getView just set.
            if (information.getState().equals("1") || information.getState() == "1") {
                viewHolder.LinearLayout_xuanze.setVisibility(View.GONE);
                viewHolder.LinearLayout_yijujue.setVisibility(View.GONE);
                viewHolder.LinearLayout_yityongyi.setVisibility(View.VISIBLE);
            }
            if (information.getState().equals("2") || information.getState() == "2") {
                viewHolder.LinearLayout_xuanze.setVisibility(View.GONE);
                viewHolder.LinearLayout_yityongyi.setVisibility(View.GONE);
                viewHolder.LinearLayout_yijujue.setVisibility(View.VISIBLE);
            }
        }
    }
    //通过条目取出他们
    private ListViewHolder getListViewHolder(View convertView) {
        ListViewHolder holder = new ListViewHolder();
        //同一头像
        holder.avataryy = (RoundedImageView) convertView.findViewById(R.id.avatar2);
        //同一名字
        holder.username = (TextView) convertView.findViewById(R.id.username2);
        //同意
        holder.tongyi = (ImageView) convertView.findViewById(R.id.tongyi);
        //拒绝
        holder.jujue = (ImageView) convertView.findViewById(R.id.jujue);
        //同意下面的数据
        holder.LinearLayout_xuanze = (LinearLayout) convertView.findViewById(R.id.linearlayout_xuanze);
        // Only one of these three panels is visible at a time.
        holder.LinearLayout_yityongyi = (LinearLayout) convertView.findViewById(R.id.LinearLayout_yityongyi);
        holder.LinearLayout_yijujue = (LinearLayout) convertView.findViewById(R.id.LinearLayout_yijujue);
        //以同意好友看个人信息
        holder.avatar2 = (ImageView) convertView.findViewById(R.id.avatar2);
        return holder;
    }
    //赞同
    Runnable accept = new Runnable() {
        @Override
        public void run() {
            String token = MyUserInfo.token;//得到token
            String tokenStr = "Token " + token;
            List<NameValuePair> params = new ArrayList<NameValuePair>();//设置post参数
            HttpClient client = null;
            try {
                client = new DefaultHttpClient();//http请求客户端
                String spec = "https://api-host.example/1.0/friend/accept/";//接口地址
                Log.i("====request_id",userId);
                params.add(new BasicNameValuePair("request_id", userId));
                HttpPost httppost = new HttpPost(spec);//用POST请求数据
                httppost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
                //设置token
                httppost.addHeader("Authorization", tokenStr);//设置token
                HttpResponse response = client.execute(httppost);//运行结果
                int code = response.getStatusLine().getStatusCode();
                // Only HTTP 200 is treated as success; every other code reverts the row through
                // showFailure.
                if (code == 200) {
                    InputStream is = response.getEntity().getContent();//得到数据
                    String result = new String(StreamTools.ReadInputStream(is));//转换字符
                    JSONObject json = new JSONObject(result);
                    String status=json.getString("status");
                    // A 200 reply with any status other than "0" sends no broadcast and does not
                    // revert, so the row stays in the accepted panel.
                    if(status.equals("0")||status=="0"){
                        String Id = informations.getUser_detail().getId();

                        Log.i("Ud",Id);
                        String Avatar=informations.getUser_detail().getAvatar();
                        String Username=informations.getUser_detail().getUsername();
                        String Session_id=informations.getUser_detail().getSession_id();
                        String gender=informations.getUser_detail().getGender();
                        Intent tongyi=new Intent();
                        tongyi.setAction("com.synono.tongyi");
                        // Only this app's Dydnew_friends listens, so the user data stays in the app.
                        tongyi.setPackage(mContext.getPackageName());
                        tongyi.putExtra("Id",Id);
                        tongyi.putExtra("Avatar",Avatar);
                        tongyi.putExtra("Username",Username);
                        tongyi.putExtra("Session_id",Session_id);
                        tongyi.putExtra("gender",gender);
                        // LocalBroadcastManager delivers only to receivers registered with it in
                        // this process, and it runs them on the main thread even though this code
                        // runs on a worker thread.
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(tongyi);

                    }
                    Log.i("aaaa", result);
                } else {
                    System.out.println("链接失败.........");
                    showFailure();
                }

            } catch (Exception e) {
                e.printStackTrace();
                showFailure();
            } finally {
                // Runs on success, failure and exception alike, releasing the connections of the
                // client created for this single request.
                if (client != null) client.getConnectionManager().shutdown();
            }
        }
    };
    //拒绝
    Runnable reject = new Runnable() {
        @Override
        public void run() {
            String token = MyUserInfo.token;//得到token
            String tokenStr = "Token " + token;
            List<NameValuePair> params = new ArrayList<NameValuePair>();//设置post参数
            HttpClient client = null;
            try {
                client = new DefaultHttpClient();//http请求客户端
                String spec = "https://api-host.example/1.0/friend/reject/";//接口地址
                params.add(new BasicNameValuePair("request_id", userId));
                HttpPost httppost = new HttpPost(spec);//用POST请求数据
                httppost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
                //设置token
                httppost.addHeader("Authorization", tokenStr);//设置token
                HttpResponse response = client.execute(httppost);//运行结果
                if (response.getStatusLine().getStatusCode() == 200) {
                    InputStream is = response.getEntity().getContent();//得到数据
                    String result = new String(StreamTools.ReadInputStream(is));//转换字符
                    Log.i("aaaa", result);
                } else {
                    System.out.println("链接失败.........");
                    showFailure();
                }

            } catch (Exception e) {
                e.printStackTrace();
                showFailure();
            } finally {
                if (client != null) client.getConnectionManager().shutdown();
            }
        }
    };

    /**
     * Synchronizing on the adapter means a second tap's request waits for the first to finish. The
     * shared fields therefore cannot change while a request, including its showFailure call, is
     * still using them.
     */
    private Runnable bound(final String id, final NewdongyouUser info, final Runnable task) {
        return new Runnable() {
            @Override
            public void run() {
                synchronized (Dydnew_dongyouAdapter.this) {
                    userId = id;
                    informations = info;
                    task.run();
                }
            }
        };
    }

    private void showFailure() {
        // Copied before posting, while still inside bound's lock, because another request may
        // replace informations before the main-thread Runnable runs.
        final NewdongyouUser failed = informations;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // State "0" plus a redraw brings back the choice panel: getView resets to it, and
                // setContentView overrides only "1" and "2". Toasts and view updates need the main
                // thread.
                failed.setState("0");
                notifyDataSetChanged();
                Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //列表条目的视图缓存
    public class ListViewHolder {
        // 用户头像
        public RoundedImageView avataryy;
        //用户名
        public TextView username;
        //同意图标
        public ImageView tongyi;
        //拒绝
        public ImageView jujue;
        LinearLayout LinearLayout_xuanze, LinearLayout_yityongyi, LinearLayout_yijujue;
        public ImageView avatar2;
    }
}
