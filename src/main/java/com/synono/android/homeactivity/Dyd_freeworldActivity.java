/*
 * Shows a pull-to-refresh list of information items, some playing video inline, loaded ten per
 * page through NetUtil.informationList and liked or unliked through NetUtil.Fabulous. onCreate
 * reads the user fields from the userinfo preferences, init wires the XListView, adapter and
 * scroll listener, and free(page) fetches the first page. Network calls run on new threads, and
 * changes to dataList and to the item beans are posted back with runOnUiThread. The scroll
 * listener keeps the first visible row and the counts in public fields, which autoPlayVideo reads
 * when scrolling stops. VideoListAdapter renders dataList and sends row clicks to the comment
 * screen or to zan.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.synono.android.MyUserInfo;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.information_free;
import com.synono.android.move.R;
import com.synono.android.view.XListView;
import com.google.gson.Gson;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the back control and as the XListView listener, so pull
 * gestures arrive in onRefresh and onLoadMore.
 */
public class Dyd_freeworldActivity extends AppCompatActivity implements View.OnClickListener,XListView.IXListViewListener {
    /**
     * Holds the last parsed response and is overwritten on the worker thread by each fetch that
     * parses.
     */
    private information_free info;
    private VideoListAdapter madapter;
    /**
     * The 1-based page most recently requested: onRefresh resets it to 1, onLoadMore advances it,
     * and the error path in free steps it back.
     */
    private int page = 1;
    /**
     * Backs the adapter; it is cleared when page 1 arrives and appended to for later pages, in
     * both cases on the UI thread.
     */
    private List<information_free.InfoListBean> dataList=new ArrayList<>();
    /**
     * Assigned by ButterKnife.bind in onCreate and cleared by unbind in onDestroy, so it is null
     * outside that span.
     */
    @Bind(R.id.videoList)
    XListView videoList;
    String username;
    String image;
    String id;
    String token;
    private LinearLayout textview_finsh;
    SharedPreferences mysp;
    private TextView textview_title;
    private View view;
    private TextView tv_text;
    /**
     * Scroll snapshot written by onScroll and read by autoPlayVideo, where visibleCount bounds the
     * loop over child rows.
     */
    public int firstVisible=0;
    public int visibleCount=0;
    public int totalCount=0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or Android rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dyd_freeworld);
        // Binding comes before init because init calls methods on videoList.
        ButterKnife.bind(this);
        // Missing keys read as empty strings; id, username and image go into every page request,
        // and id also goes into like requests.
        mysp = getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
        token = mysp.getString("token", "");
        image = mysp.getString("image", "");
        id = mysp.getString("id", "");
        username=mysp.getString("username","");
        init();
        // The first fetch follows init because its result is shown through the madapter that init
        // creates.
        free(page);
    }

    private void init() {
        textview_title = (TextView) findViewById(R.id.textview_title);
        textview_finsh = (LinearLayout) findViewById(R.id.textview_finsh);
        textview_finsh.setOnClickListener(this);
        tv_text= (TextView) findViewById(R.id.tv_text);
        textview_title.setText("自由天地");
        madapter = new VideoListAdapter(this);
        // Pull-down and pull-up gestures now call onRefresh and onLoadMore on this activity.
        videoList.setXListViewListener(this);
        videoList.setPullRefreshEnable(true);
        videoList.setPullLoadEnable(true);
        videoList.setAdapter(madapter);


        videoList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        Log.e("videoTest", "SCROLL_STATE_FLING");
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        Log.e("videoTest", "SCROLL_STATE_IDLE");
                        // Players are checked only once scrolling comes to rest, so playback is
                        // not released while a fling or drag is still in progress.
                        autoPlayVideo(view);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        Log.e("videoTest", "SCROLL_STATE_TOUCH_SCROLL");
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The snapshot is refreshed whenever the first visible row or either count
                // changes.
                if (Dyd_freeworldActivity.this.firstVisible != firstVisibleItem
                        || Dyd_freeworldActivity.this.visibleCount != visibleItemCount
                        || Dyd_freeworldActivity.this.totalCount != totalItemCount) {
                    Dyd_freeworldActivity.this.firstVisible = firstVisibleItem;
                    Dyd_freeworldActivity.this.visibleCount = visibleItemCount;
                    Dyd_freeworldActivity.this.totalCount = totalItemCount;
                }
            }
        });
    }

    /**
     * 可见区域内有完整显示的视频时保持不变，否则释放所有视频
     */
    void autoPlayVideo(AbsListView view) {

        Log.e("videoTest", "firstVisiblePos  =  " + firstVisible + "visibleItemCount =  " + visibleCount);
        // getChildAt counts attached row views from the first one on screen, so i from 0 to
        // visibleCount-1 covers the visible rows and nothing else.
        for (int i = 0; i < visibleCount; i++) {

            // Children without a player view are passed over and cannot stop the release.
            if (view != null && view.getChildAt(i) != null && view.getChildAt(i).findViewById(R.id.videoplayer) != null) {
                JCVideoPlayerStandard videoPlayerStandard1 = (JCVideoPlayerStandard) view.getChildAt(i).findViewById(R.id.videoplayer);
                Rect rect = new Rect();
                videoPlayerStandard1.getLocalVisibleRect(rect);

                int videoheight3 = videoPlayerStandard1.getHeight();
                Log.e("videoTest", "i=" + i + "===videoheight3:" + videoheight3 + "===rect.top:" + rect.top + "===rect.bottom:" + rect.bottom);
                // A player counts as fully shown when its visible rect starts at its own top and
                // spans its whole height; for a height of 400, rect 0..400 returns and keeps
                // playback, while rect 120..400, top scrolled off, moves on to the next row.
                if (rect.top == 0 && rect.bottom == videoheight3) {
                    return;
                }
            }
        }

        //释放掉视频
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onRefresh() {
        // Load-more is switched back on here because an empty or null page switches it off.
        page = 1;
        videoList.setPullLoadEnable(true);
        free(page);
    }

    @Override
    public void onLoadMore() {
        // The field is advanced before the request is made, and free's catch block restores it if
        // this page fails.
        page++;
        free(page);
    }

    @Override
    protected void onDestroy() {
        // Playback is released before the activity is torn down, and the views are unbound only
        // after super.onDestroy.
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_finsh:
                finish();
                break;
        }
    }


    /**
     * Fetches one page of 10 items on a worker thread. The page parameter shadows the field, so
     * the callback checks the page that was actually requested. A null result shows tv_text and
     * disables load-more. An empty list shows a toast and also disables load-more. Exceptions,
     * including parse errors, stop the refresh and load-more indicators and step a failed
     * load-more back to the previous page.
     */
    private void free(final int page) {
        // The request carries the user fields read in onCreate plus pageNo and a fixed pageSize of
        // 10.
        final Map<String, Object> map = new HashMap<>();
        map.put("userId", id);
        map.put("userName", username);
        map.put("avatarImgUrl", image);
        map.put("pageNo", page);
        map.put("pageSize", 10);
    new Thread(new Runnable() {
        @Override
        public void run() {
            try {
                String result = NetUtil.informationList(map);
                if (result!=null){
                Log.i("informationInfo", result);
                Gson gson = new Gson();
                // Parsing replaces the shared info field, and items is taken from that result
                // before anything is posted.
                String jsons = new String(result);
                info = gson.fromJson(jsons, information_free.class);
                final List<information_free.InfoListBean> items = info.getInfoList();
                // The adapter's list changes on the UI thread only, or a layout in between finds
                // it changed without a notification.
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Here page is the parameter, so a first-page response replaces the old
                        // rows and later pages append; a refresh that returns 10 items leaves
                        // exactly 10 rows.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(items);
                        madapter.notifyDataSetChanged();
                    }
                });
                // This size check runs on the worker thread, but the runnable above was queued
                // first on the main thread, so rows are appended before these indicator updates
                // run.
                if (items.size() != 0) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            onLoad();
                            tv_text.setVisibility(View.GONE);
                            madapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(Dyd_freeworldActivity.this, "沒有更多数据了", Toast.LENGTH_SHORT).show();
                            // Turning off load-more stops further page++ requests until onRefresh
                            // turns it back on.
                            videoList.setPullLoadEnable(false);
                            onLoad();
                        }
                    });
                }
            } else {
            runOnUiThread(new Runnable() {
                public void run() {
                    onLoad();
                    // tv_text is shown only for a null result; a non-empty page hides it again.
                    tv_text.setVisibility(View.VISIBLE);
                    videoList.setPullLoadEnable(false);
                }
            });
        }
            }catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                public void run() {
                    // Comparing with the field leaves page alone if a refresh or another load-more
                    // changed it meanwhile; page 3 failing while the field is still 3 returns it
                    // to 2, but a refresh that already set it to 1 is kept.
                    if (page > 1 && Dyd_freeworldActivity.this.page == page) {
                        Dyd_freeworldActivity.this.page = page - 1;
                    }
                    onLoad();
                }
            });
        }
                    }
                }).start();

    }
    /**
     * Toggles the like on row posion: isUps and infoId are read on the calling thread, the
     * opposite state is sent to NetUtil.Fabulous on a new thread, and on status 1 the bean's flag
     * and count are updated on the UI thread. With ups 5 and isUps 0, the request sends isUps 1
     * and the bean becomes isUps 1, ups 6. The bean object captured at click time is changed, not
     * whatever row sits at posion later.
     */
    public  void zan(int posion) {
        final information_free.InfoListBean InfoListBean = dataList.get(posion);
        final int isups = InfoListBean.getIsUps();
        final int infoid=InfoListBean.getInfoId();
        final Map<String, Object> map = new HashMap<>();


new Thread(){
            public void run() {

                            // isUps 1 means the item is already liked, so this branch sends 0 to
                            // remove the like.
                            if (isups == 1) {
                                map.put("userId", id);
                                map.put("docId", infoid);
                                map.put("commentId","");
                                map.put("isUps", 0);
                                String result = NetUtil.Fabulous(map);
                                if (result!=null){
                                Log.i("free_vFabulous", result);
                                String list = new String(result.toString());
                                try {
                                    JSONObject json = new JSONObject(list);
                                    String status = json.getString("status");
                                    // Only status "1" changes the bean; any other status, or a
                                    // null result, leaves the row as it was.
                                    if (status != null && status.equals("1")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                InfoListBean.setIsUps(0);
                                                int ups=InfoListBean.getUps();
                                                InfoListBean.setUps(ups-1);
                                            }
                                        });
                                    } else {
                                        String msg = json.getString("msg");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }} else {
                                // Not yet liked, so this branch sends 1 and adds one to the count
                                // on success.
                                map.put("userId", id);
                                map.put("docId",infoid );
                                map.put("commentId", "");
                                map.put("isUps", 1);
                                String results = NetUtil.Fabulous(map);
                                if (results!=null){
                                Log.i("true_vFabulous", results);
                                String list = new String(results.toString());
                                try {
                                    JSONObject json = new JSONObject(list);
                                    String status = json.getString("status");
                                    if (status != null && status.equals("1")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                InfoListBean.setIsUps(1);
                                                int ups=InfoListBean.getUps();
                                                InfoListBean.setUps(ups+1);
                                            }
                                        });

                                    } else {
                                        String msg = json.getString("msg");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }}

                                            // Queued after the branch's update runnable, so the
                                            // redraw sees the new flag and count; it is also
                                            // queued when the request failed and then redraws
                                            // unchanged data.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    madapter.notifyDataSetChanged();
                                                }
                            });
                        }
        }.start();
            }

    /**
     * Ends both pull indicators; each path through free, whether empty, full, null or failed,
     * calls this on the UI thread.
     */
    private void onLoad() {
        videoList.stopRefresh();
        videoList.stopLoadMore();
        videoList.setRefreshTime("刚刚");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rows are redrawn from the current bean values each time the activity comes back to the
        // foreground.
        madapter.notifyDataSetChanged();
    }


    /**
     * Reads straight from the activity's dataList, so the list's row count is always its current
     * size.
     */
    public class VideoListAdapter extends BaseAdapter {
        Context context;
        LayoutInflater mInflater;

        public VideoListAdapter(Context context) {
            this.context = context;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
                    // A recycled row may still hold a player bound to an earlier item, so it is
                    // released before the row is reused for this position.
                    if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof VideoHolder) {
                        ((VideoHolder) convertView.getTag()).jcVideoPlayer.release();
                    }
                    if (dataList == null || dataList.size() == 0) return convertView;

                    final VideoHolder viewHolder;
                    // A holder is built only for a fresh view or one whose tag is not a
                    // VideoHolder; otherwise the cached child views are reused.
                    if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof VideoHolder)) {
                        viewHolder = new VideoHolder();
                        convertView = mInflater.inflate(R.layout.item_videoview, null);
                        viewHolder.jcVideoPlayer = (JCVideoPlayerStandard) convertView.findViewById(R.id.videoplayer);
                        viewHolder.time= (TextView) convertView.findViewById(R.id.time);
                        viewHolder.titile2= (TextView) convertView.findViewById(R.id.titile2);
                        viewHolder.reviewquantity= (TextView) convertView.findViewById(R.id.reviewquantity);
                        viewHolder.news_free= (LinearLayout) convertView.findViewById(R.id.news_free);
                        viewHolder.dianzan2= (LinearLayout) convertView.findViewById(R.id.dianzan2);
                        viewHolder.dianzans2= (ImageView) convertView.findViewById(R.id.dianzans2);
                        viewHolder.txt_ups2= (TextView) convertView.findViewById(R.id.txt_ups2);
                        viewHolder.imageView= (ImageView) convertView.findViewById(R.id.image_view);
                    }
                    else {
                        viewHolder = (VideoHolder) convertView.getTag();
                    }if (dataList.get(position).getPublishDate()!=null &&!dataList.get(position).getPublishDate().equals("")){
                        viewHolder.time.setText(dataList.get(position).getPublishDate());
                    }else{
                        viewHolder.time.setText("");
                    }
                    String title = dataList.get(position).getTitle();
                      viewHolder.titile2.setText(dataList.get(position).getTitle());
                                     viewHolder.reviewquantity.setText(dataList.get(position).getReviewCount()+"");
                                            viewHolder.txt_ups2.setText(dataList.get(position).getUps()+"");
                    // isUps 1 selects the filled like icon; any other value selects the outline
                    // icon.
                    if( dataList.get(position).getIsUps()==1){
                        viewHolder.dianzans2.setImageResource(R.mipmap.tianchonga);
                    }else{
                        viewHolder.dianzans2.setImageResource(R.mipmap.givethethumbsup);
                    }
                // Both click listeners are replaced on every bind so they capture this position
                // rather than the one the recycled row last showed.
                viewHolder.news_free.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                            // The bean goes to the comment screen through the static
                            // MyUserInfo.InfoListBean field, alongside the title, infoid and isUps
                            // extras.
                            MyUserInfo.InfoListBean=     dataList.get(position);
                            Intent intent = new Intent();
                            intent.setClass(Dyd_freeworldActivity.this, DYDCommentActivity.class);
                            intent.putExtra("title",dataList.get(position).getTitle());
                            intent.putExtra("infoid",dataList.get(position).getInfoId());
                            intent.putExtra("isUps",dataList.get(position).getIsUps());
                                                        startActivityForResult(intent, 1);
                                            }
                                        });
                            viewHolder.dianzan2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // zan reads dataList at this position when clicked,
                                                    // so it acts on whatever item is there at that
                                                    // moment.
                                                    zan(position);

                                                }
                    });
                    // Set on every bind; for a reused row it is the same holder that was already
                    // attached.
                    convertView.setTag(viewHolder);
                      // infoType 2 rows show the player set up with the video URL in list layout
                      // and load the thumbnail only when setUp returns true; all other rows hide
                      // the player and load the image URL into imageView.
                      if (dataList.get(position).getInfoType()==2){
                          viewHolder.imageView.setVisibility(View.GONE);
                        viewHolder.jcVideoPlayer.setVisibility(View.VISIBLE);
                         boolean setup=viewHolder.jcVideoPlayer.setUp(dataList.get(position).getVideoUrl(), JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                          if (setup){
                              Glide.with(Dyd_freeworldActivity.this).load(dataList.get(position).getImgUrl()).into(viewHolder.jcVideoPlayer.thumbImageView);
                          }

                    }else {
                          viewHolder.imageView.setVisibility(View.VISIBLE);
                          viewHolder.jcVideoPlayer.setVisibility(View.GONE);
                          Glide.with(Dyd_freeworldActivity.this).load(dataList.get(position).getImgUrl()).into(viewHolder.imageView);
                    }
            return convertView;
        }

        /**
         * Caches a row's child views so a recycled row does not repeat the findViewById lookups.
         */
        class VideoHolder {
            ImageView imageView;
            JCVideoPlayerStandard jcVideoPlayer;
            private TextView time,titile2,reviewquantity,txt_ups2;
            private LinearLayout news_free,dianzan2;
            private ImageView dianzans2;
        }
    }

}
