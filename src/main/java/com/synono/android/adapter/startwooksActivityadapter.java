/*
 * Backs a full list of video works, one row per bean, each with a name, background photo, like
 * icon and like count. Tapping the photo opens VideoActivity with the item's location when it is
 * not empty. Tapping the like area sends a like toggle, or opens login when no token is saved.
 * Each toggle runs on its own thread but locks on the shared runnable, so requests run one after
 * another. Each request writes the bean field and sends DELETE or POST. On a "success" reply it
 * flips the bean's liked flag and count in place. The refresh then goes through a Handler.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synono.android.MyUserInfo;
import com.synono.android.homeactivity.DydLoginActivity;
import com.synono.android.homeactivity.VideoActivity;
import com.synono.android.model.StartWorksbean;
import com.synono.android.move.R;
import com.google.gson.JsonSyntaxException;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpDelete;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class startwooksActivityadapter extends RecyclerView.Adapter {
    private Context mContext = null;
    private LayoutInflater mLayoutInflater;

    private List<StartWorksbean> sartworksVideo;
    private List<String> adds;
    private LayoutInflater inf;
    /**
     * Holds the holder from the most recent bind; each bind replaces it.
     */
    ViewHolder viewholder = null;
    /**
     * Bean of the request currently running; written and read only while the runnable's lock is
     * held.
     */
    private StartWorksbean data;
    private String address;
    private SharedPreferences mysp;
    private SharedPreferences.Editor editor;
    private String worksId;


    /**
     * Caches the saved token from the "userinfo" preferences into the static MyUserInfo.token for
     * the click handlers.
     */
    public startwooksActivityadapter(Context mContext, List<StartWorksbean> sartworksVideo) {
        this.mContext = mContext;
        this.sartworksVideo = sartworksVideo;
        inf = LayoutInflater.from(mContext);
        mysp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        editor = mysp.edit();
        MyUserInfo.token = mysp.getString("token", "");
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView startspeak;
        private TextView number_zan;
        private ImageView ll_background;
        private ImageView img_zan;
        private LinearLayout linear_go;
        public ViewHolder(View itemView) {
            super(itemView);
            startspeak = (TextView) itemView.findViewById(R.id.startspeak);
            number_zan = (TextView) itemView.findViewById(R.id.number_zan);
            ll_background = (ImageView) itemView.findViewById(R.id.ll_background);
            img_zan = (ImageView) itemView.findViewById(R.id.img_zan);
            linear_go = (LinearLayout) itemView.findViewById(R.id.linear_go);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) { // 这里的参数必须是 final，因为会被匿名内部类引用
        viewholder = (ViewHolder) holder;
        if (holder != null) {
            // Final so the like listener can capture it; the listener acts on this exact bean
            // object.
            final StartWorksbean informations = sartworksVideo.get(position);
            viewholder.startspeak.setText(informations.getName());
            Glide.with(mContext).load(informations.getPhoto()).into(viewholder.ll_background);
            viewholder.number_zan.setText(""+informations.getLike_count());
            // Only liked == 0 shows the not-liked icon; any other value shows the liked icon.
            if (informations.getLiked()==0){
                viewholder.img_zan.setImageResource(R.mipmap.starattention);
            }else {
                viewholder.img_zan.setImageResource(R.mipmap.yizan);
            }
            viewholder.linear_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty cached token causes one more read from preferences before the login
                    // screen is opened.
                    if (MyUserInfo.token != null && !MyUserInfo.token.equals("")) {
                        dianZan(informations);
                    } else {
                        MyUserInfo.token = mysp.getString("token", "");
                        if (MyUserInfo.token != null && !MyUserInfo.token.equals("")) {
                            dianZan(informations);
                        } else {
                            Intent loginintnet = new Intent();
                            loginintnet.setClass(mContext, DydLoginActivity.class);
                            mContext.startActivity(loginintnet);
                        }
                    }
                }
            });
            viewholder.ll_background.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {
                    Intent intent=new Intent();
                    // The bean is looked up again by the captured position when the tap happens.
                    final StartWorksbean data = sartworksVideo.get(position);
                    intent.putExtra("extra",data.getLocation());
                    if(data.getLocation()!=null && !data.getLocation().equals("")) {
                        intent.setClass(mContext, VideoActivity.class);
                        mContext.startActivity(intent);
                    }
                }

            });

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout for every row; getItemViewType is not overridden.
        View v = inf.inflate(R.layout.startwooks_item, parent, false);
        ViewHolder  viewholder=new ViewHolder(v);
        return viewholder;
    }


    @Override
    public int getItemCount() {
        // One row per video; the list must not be null.
        return sartworksVideo.size();
    }


    /**
     * 点赞
     */
    private void dianZan(final StartWorksbean data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Setting data and running the request under the same lock keeps two quick taps
                // from overwriting each other's bean. A second tap waits for the first request to
                // finish, then runs with its own bean.
                synchronized (runnable) {
                    startwooksActivityadapter.this.data = data;
                    runnable.run();
                }
            }
        }).start();
    }

    Runnable runnable = new Runnable() {
        public HttpUriRequest http;

        @Override
        public void run() {
            String url = "https://api.example/1.0/discovery/stars/works/";
            // Concatenation makes the id text; the request path ends in "<id>/like/".
            worksId = data.getId() + "";
            if (worksId != null && !worksId.equals("")) {
                url = url + worksId + "/like/";
                // liked == 1 sends DELETE to remove the like; any other value sends POST to add
                // it.
                if (data.getLiked() == 1) {
                    http = new HttpDelete(url);
                } else {
                    http = new HttpPost(url);
                }
                // Authorization header in the form "Token <token>".
                String tokenStr = "Token " + MyUserInfo.token;
                http.addHeader("Authorization", tokenStr);
                HttpClient client = new DefaultHttpClient();
                String result = "";
                try {
                    HttpResponse mHttpResponse = client.execute(http);
                    HttpEntity mHttpEntity = mHttpResponse.getEntity();
                    InputStream in = mHttpEntity.getContent();
                    BufferedReader r = new BufferedReader(new InputStreamReader(in));
                    String temp = "";
                    while ((temp = r.readLine()) != null) result += temp;
                    r.close();
                    Log.i("ii", result);
                    //对响应做解析
                    if (!result.isEmpty()) {
                        JSONObject jn = new JSONObject(result);
                        // A missing "message" key throws JSONException, caught below; any value
                        // but "success" returns before the bean is changed.
                        String message = jn.getString("message");
                        if (message != null && !message.equals("success")) {
                            return;
                        }

                        // Local toggle after the server agrees: liked 1 with count 3 becomes liked
                        // 0 with count 2.
                        if (data.getLiked() == 1) {
                            data.setLike_count(data.getLike_count() - 1);
                            data.setLiked(0);
                        } else {
                            data.setLike_count(data.getLike_count() + 1);
                            data.setLiked(1);
                        }
                        // Views must change on the main thread, so the refresh is posted to the
                        // Handler; obj is not read.
                        Message msg = new Message();
                        msg.obj = "1";
                        hander.sendMessage(msg);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every exit path, including the early return, and releases the
                    // client's connections.
                    client.getConnectionManager().shutdown();
                }
            }
        }
    };

    /**
     * The no-argument Handler uses the looper of the thread that built the adapter; every message
     * rebinds all rows.
     */
    Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //处理数据后刷新界面
            notifyDataSetChanged();
        }
    };
}
