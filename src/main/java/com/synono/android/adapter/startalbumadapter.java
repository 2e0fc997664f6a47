/*
 * Backs a list whose first row is a header built from the first video bean and whose other rows
 * are audio items, each one offset by one in msartworksbean. The header shows a photo and a like
 * count. Tapping the photo opens VideoActivity. The "more" link opens DYDstartwooksActivity with
 * the whole video list. The like area sends a like toggle, or opens login when there is no token.
 * In the audio rows, each bean's bln flag is the play state: false marks the single playing row.
 * Taps toggle FxService and record the playing row in DYDStarAndTrainingActivity.MUSIC_INDEX. A
 * like request runs on a background thread and updates the shared bean in place, then refreshes
 * the list through a Handler.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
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
import com.synono.android.homeactivity.DYDStarAndTrainingActivity;
import com.synono.android.homeactivity.DYDstartwooksActivity;
import com.synono.android.homeactivity.DydLoginActivity;
import com.synono.android.homeactivity.FxService;
import com.synono.android.homeactivity.VideoActivity;
import com.synono.android.model.StartWorksbean;
import com.synono.android.move.R;
import com.synono.android.view.Player;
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
import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Position 0 is always the header; position p > 0 shows msartworksbean.get(p - 1), so both lists
 * feed one RecyclerView.
 */
public class startalbumadapter extends RecyclerView.Adapter {
    private Context mContext = null;
    private LayoutInflater mLayoutInflater;
    /**
     * Audio items; must not be null, because getItemCount reads its size even when it has no
     * entries.
     */
    private List<StartWorksbean> msartworksbean;
    /**
     * Only index 0 is bound into the header; the whole list is handed to the "more" screen.
     */
    private List<StartWorksbean> sartworksVideo;
    private Player player;
    //item显示类型headerView
    public static final int TYPE_HEAD = 0;

    private LayoutInflater inf;
    /**
     * Holds the header holder from the most recent bind; each header bind replaces it.
     */
    PopupSortHolder PopupSortHolder_2 = null;
    /**
     * Set to the holder of the row most recently bound in the playing state.
     */
    private ViewHolder mHolder;
    /**
     * Bean of the like request in flight; dianZan writes it and the background runnable reads it.
     */
    private StartWorksbean data;
    private String address;
    private SharedPreferences mysp;
    private SharedPreferences.Editor editor;
    private String worksId;

    /**
     * Reads the saved token from the "userinfo" preferences into the static MyUserInfo.token, so
     * click handlers can check login without a preference read.
     */
    public startalbumadapter(Context mContext, List<StartWorksbean> sartworksbean, List<StartWorksbean> sartworksVideo) {
        this.mContext = mContext;
        this.msartworksbean = sartworksbean;
        this.sartworksVideo = sartworksVideo;
        inf = LayoutInflater.from(mContext);
        mysp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        editor = mysp.edit();
        MyUserInfo.token = mysp.getString("token", "");
    }

    /**
     * Swaps both lists by reference and rebinds every row, so later changes to these lists show up
     * after the next refresh.
     */
    public void setData(List<StartWorksbean> sartworksbean, List<StartWorksbean> sartworksVideo) {
        this.msartworksbean = sartworksbean;
        this.sartworksVideo = sartworksVideo;
        notifyDataSetChanged();
    }

    /**
     * Views of one audio row: title, play/stop button and an animated wave image.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView timelong;
        private ImageView start;
        private ImageView music_img;
        private ImageView imageView;
        private LinearLayout lin_music;

        public ViewHolder(View itemView) {
            super(itemView);
            timelong = (TextView) itemView.findViewById(R.id.timelong);
            start = (ImageView) itemView.findViewById(R.id.start);
            music_img = (ImageView) itemView.findViewById(R.id.music_img);
            imageView = (ImageView) itemView.findViewById(R.id.iv_music);
        }
    }

    /**
     * Views of the header row: cover photo, "more" link, like area, like icon and like count.
     */
    public class PopupSortHolder extends RecyclerView.ViewHolder {
        private ImageView startworks;
        private TextView gengduo;
        private LinearLayout linear_go;
        private ImageView img_zan;
        private TextView number_zan;

        public PopupSortHolder(View itemView) {
            super(itemView);
            startworks = itemView.findViewById(R.id.startworks);
            gengduo = itemView.findViewById(R.id.gengduo);
            linear_go = itemView.findViewById(R.id.linear_go);
            img_zan = itemView.findViewById(R.id.img_zan);
            number_zan = itemView.findViewById(R.id.number_zan);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) { // 这里的参数必须是 final，因为会被匿名内部类引用
        if (holder != null) {

			// Header branch; when the video list is null or empty the header views are left as
			// inflated, with no data and no listeners.
			if(position==0){

			    if(sartworksVideo!=null&&sartworksVideo.size()>0){
				    // position is 0 here, so this is the first video.
				    final StartWorksbean data = sartworksVideo.get(position);
                    PopupSortHolder_2 = (PopupSortHolder) holder;

		    		//在头部中关联数据
                    Glide.with(mContext).load(data.getPhoto()).into(PopupSortHolder_2.startworks);


		    		PopupSortHolder_2.startworks.setOnClickListener(new View.OnClickListener(){
		    			@Override
		    			public void onClick(View v) {
		    				Intent intent=new Intent();
		    				intent.putExtra("extra",data.getLocation());
		    				// A null or empty location means the tap does nothing.
		    				if(data.getLocation()!=null && !data.getLocation().equals("")){
                                intent.setClass(mContext, VideoActivity.class);
                                mContext.startActivity(intent);
                            }
		    			}
		    		});

		    		PopupSortHolder_2.gengduo.setOnClickListener(new View.OnClickListener() {   //更多跳转
			    			@Override
			    			public void onClick(View v) {
				    				Intent intent=new Intent();
				    				intent.putExtra("extra","这是页面一传来的值！");
				    				if(sartworksVideo!=null&&sartworksVideo.size()>0){
                                        // The cast needs the list's runtime class to implement
                                        // Serializable; otherwise it throws ClassCastException on
                                        // click.
                                        intent.putExtra("sartworksVideo", (Serializable)sartworksVideo);
                                        intent.setClass(mContext, DYDstartwooksActivity.class);
                                        mContext.startActivity(intent);
                                    }
			    			}
			    		});

                    PopupSortHolder_2.number_zan.setText(""+data.getLike_count());
                    // Only liked == 0 shows the not-liked icon; any other value shows the liked
                    // icon.
                    if (data.getLiked()==0){
                        PopupSortHolder_2.img_zan.setImageResource(R.mipmap.starattention);
                    }else {
                        PopupSortHolder_2.img_zan.setImageResource(R.mipmap.yizan);
                    }

                    PopupSortHolder_2.linear_go.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When the cached token is empty the preferences are read again, so a
                            // login made after the adapter was built still counts; with no token
                            // at all the login screen opens.
                            if (MyUserInfo.token != null && !MyUserInfo.token.equals("")) {
                                dianZan(data);
                            } else {
                                MyUserInfo.token = mysp.getString("token", "");
                                if (MyUserInfo.token != null && !MyUserInfo.token.equals("")) {
                                    dianZan(data);
                                } else {
                                    Intent loginintnet = new Intent();
                                    loginintnet.setClass(mContext, DydLoginActivity.class);
                                    mContext.startActivity(loginintnet);
                                }
                            }
                        }
                    });
			    	}
			}else{
				ViewHolder  viewholder = (ViewHolder) holder;
				//在这里查询到数据后  关联到Viewholder上面
				//获取当前帖子并关联详情数据
				 final StartWorksbean data = msartworksbean.get(position-1);
                 // A row equal to the saved MUSIC_INDEX is forced into the playing state, so a
                 // rebind keeps the running track marked.
                 if (position==DYDStarAndTrainingActivity.MUSIC_INDEX){
                     data.setBln(false);
                 }
				// bln false means playing: stop icon, wave animation running and visible; true
				// means stopped: play icon, animation stopped and hidden.
				if (!data.getBln()){
                    viewholder.start.setImageResource(R.mipmap.end);
                    // The cast needs the iv_music background to be an AnimationDrawable, or it
                    // throws ClassCastException. Start is posted to the view's queue, so it runs
                    // after the current bind returns.
                    final AnimationDrawable mAnimation = (AnimationDrawable) viewholder.imageView.getBackground();
                    viewholder.start.post(new Runnable() {
                        @Override
                        public void run() {
                            mAnimation.start();
                        }
                    });
                    viewholder.imageView.setVisibility(View.VISIBLE);
                    mHolder = (ViewHolder) holder;
                }else {
                    final AnimationDrawable mAnimation = (AnimationDrawable) viewholder.imageView.getBackground();
                    viewholder.start.post(new Runnable() {
                        @Override
                        public void run() {
                            mAnimation.stop();
                        }
                    });
                    viewholder.start.setImageResource(R.mipmap.play);
                    viewholder.imageView.setVisibility(View.GONE);
                }
				if(msartworksbean!=null && msartworksbean.size()>0){
					viewholder.timelong.setText(msartworksbean.get(position-1).getName());

                    player = new Player();
                    viewholder.start.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The bean is read again at click time, so the toggle uses the current
                            // state rather than the state at bind time.
                            StartWorksbean bln = msartworksbean.get(position-1);
                            // Stopped row becomes the playing one.
                            if (bln.getBln()){
                                final AnimationDrawable mAnimation = (AnimationDrawable) viewholder.imageView.getBackground();
                                viewholder.start.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAnimation.start();
                                    }
                                });
                                DYDStarAndTrainingActivity.MUSIC_INDEX=position;
                                bln.setBln(false);
                                // Marks every other item stopped, so at most one row has bln false
                                // after this tap.
                                for (int i = 0; i < msartworksbean.size(); i++) {
                                    if (position - 1 != i) {
                                        StartWorksbean informations = msartworksbean.get(i);
                                        informations.setBln(true);
                                    }
                                }
                                viewholder.start.setImageResource(R.mipmap.end);
                                // Hands the item's location and name to FxService to play.
                                Intent intent = new Intent(mContext,FxService.class);
                                intent.putExtra("music", msartworksbean.get(position - 1).getLocation());
                                intent.putExtra("name", msartworksbean.get(position - 1).getName());
                                mContext.startService(intent);
                                // Full refresh so the row that was playing before is rebound with
                                // the play icon.
                                notifyDataSetChanged();
                            }else {
                                final AnimationDrawable mAnimation = (AnimationDrawable) viewholder.imageView.getBackground();
                                viewholder.start.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAnimation.stop();
                                    }
                                });
                                DYDStarAndTrainingActivity.MUSIC_INDEX=-1;
                                bln.setBln(true);
                                viewholder.start.setImageResource(R.mipmap.play);
                                Intent intent = new Intent(mContext,FxService.class);
                                // Sends "1" in place of a location, with no name extra.
                                intent.putExtra("music", "1");
                                mContext.startService(intent);
                                notifyDataSetChanged();
                            }
                        }
                    });
				}
			}
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_HEAD) {
            //填充添加好的headerview
            View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.workhead, parent, false);
            viewHolder = new PopupSortHolder(headView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.start_album_item, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }



    @Override
    public int getItemCount() {
        // Audio items plus one header; with 4 items the list has 5 rows.
        return msartworksbean.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        //如果是第一个返回）否则返回普通type
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            // Each non-header row gets its own view type equal to its position. RecyclerView
            // reuses holders only within a type, so rows don't share recycled holders, and
            // onCreateViewHolder gives all of them the audio layout.
            return position;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    int RandomInt;
    String ee;
    /**
     * Kept volatile so the UI thread sees the reset made by the worker thread; true while a like
     * request is running.
     */
    private volatile boolean liking;

    /**
     * 点赞
     */
    private void dianZan(StartWorksbean data) {
        // A tap while a request is pending is dropped instead of queued.
        if (liking) {
            return;
        }
        liking = true;
        // The runnable takes no arguments, so the target bean is passed through this field before
        // the thread starts.
        this.data = data;
        new Thread(runnable).start();
    }

    Runnable runnable = new Runnable() {
        public HttpUriRequest http;

        @Override
        public void run() {
            try {
            String url = "https://api.example/1.0/discovery/stars/works/";
            // Concatenation turns the id into text, e.g. 42 gives "42" and the path ends in
            // "42/like/".
            worksId = data.getId() + "";
            if (worksId != null && !worksId.equals("")) {
                url = url + worksId + "/like/";
                // An already liked item (liked == 1) sends DELETE to remove the like; any other
                // value sends POST to add it.
                if (data.getLiked() == 1) {
                    http = new HttpDelete(url);
                } else {
                    http = new HttpPost(url);
                }
                // The server expects the header in the form "Token <token>".
                String tokenStr = "Token " + MyUserInfo.token;
                http.addHeader("Authorization", tokenStr);
                HttpClient client = new DefaultHttpClient();
                String result = "";
                BufferedReader r = null;
                try {
                    HttpResponse mHttpResponse = client.execute(http);
                    HttpEntity mHttpEntity = mHttpResponse.getEntity();
                    InputStream in = mHttpEntity.getContent();
                    r = new BufferedReader(new InputStreamReader(in));
                    String temp = "";
                    while ((temp = r.readLine()) != null) result += temp;
                    Log.i("ii", result);
                    //对响应做解析
                    if (!result.isEmpty()) {
                        JSONObject jn = new JSONObject(result);
                        // getString throws JSONException if "message" is absent, which is caught
                        // below; any value other than "success" returns with the bean unchanged,
                        // and the finally blocks still run.
                        String message = jn.getString("message");
                        if (message != null && !message.equals("success")) {
                            return;
                        }

                        // Mirrors the server change locally: liked 0 with count 5 becomes liked 1
                        // with count 6, and the reverse.
                        if (data.getLiked() == 1) {
                            data.setLike_count(data.getLike_count() - 1);
                            data.setLiked(0);
                        } else {
                            data.setLike_count(data.getLike_count() + 1);
                            data.setLiked(1);
                        }


                        // Views may only be touched on the main thread, so the refresh goes
                        // through the Handler; its obj is not read.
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
                    // Runs on every path, including early return, so the reader and the client's
                    // connections are released.
                    if (r != null) {
                        try {
                            r.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    client.getConnectionManager().shutdown();
                }
            }
            } finally {
                // Cleared on every exit, including the early return on a non-success message, so
                // the next tap can send again.
                liking = false;
            }
        }
    };

    /**
     * The no-argument Handler uses the looper of the thread that builds the adapter, and each
     * message triggers a full rebind.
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
