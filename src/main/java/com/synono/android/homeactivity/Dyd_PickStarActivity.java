/*
 * Shows a two-column grid of picked stars with pull-to-refresh and an optional auto-turning
 * banner. init builds the grid and its adapter. PickStar then loads the "stars" array on a worker
 * thread and parses it with Gson. On the UI thread it replaces the contents of pickstarlists, the
 * list the adapter was built on, and refreshData redraws the grid and sets up the banner. A
 * pull-to-refresh calls PickStar again after a short delay, and any load failure goes through
 * hander, which stops both spinners.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ToxicBakery.viewpager.transforms.ABaseTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.synono.android.adapter.RecyclerGridViewAdapter;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.Pick_star;
import com.synono.android.move.R;
import com.synono.android.utils.NetworkImageHolder;
import com.synono.android.utils.ScreenUtils;
import com.synono.android.view.DydColumnHorizontalScrollView;
import com.synono.android.view.StickyNavLayout;
import com.synono.android.widget.GridSpacingItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Dyd_PickStarActivity extends Activity implements View.OnClickListener {

    private List<View> mList;
    private LinearLayout.LayoutParams params;
    private DydColumnHorizontalScrollView order_HorizontalScrollView;
    private StickyNavLayout stickynavlayout;
    private LinearLayout order_Group_content;
    private LayoutInflater mInflater;
    private TextView tv_title;
    private TextView textView;
    private ImageView image_lift;
    private LinearLayout vs_lift;
    private TextView top_center;
    private RelativeLayout id_stickynavlayout_topview;
    private CoordinatorLayout root_layout;
    private ImageView shade_left, shade_right;
    private int mScreenWidth = 0;
    private int mItemWidth = 0;
    private ConvenientBanner convenientBanner;//顶部广告栏控件
    private List<String> datas;
    private SuperRecyclerView recyclerView;
    /**
     * name and tagname both hold 13 entries in the same order, so one index addresses matching
     * entries in both; index 0 has an empty tag.
     */
    private String[] name = {"推荐", "足球", "篮球", "台球", "网球", "高尔夫", "游泳", "羽毛球", "乒乓球", "健身", "跑步", "骑行", "广场舞"};
    private String[] tagname = {"", "football", "basketball", "billiard", "tennis", "golfball", "swimming", "badminton", "pingpang", "fitness", "running", "bicycle", "square_dance"};
    String[] titles={"为","梦","想","坚","持","呀"};
    /**
     * Written with the last parsed response on the worker thread; the grid reads pickstarlists
     * instead.
     */
    List<Pick_star> pickstarlist = new ArrayList<>();
    private List<Pick_star> pickstarlists = new ArrayList<>();
    String tagnames = null;
    private RecyclerGridViewAdapter recyclerGridViewAdapter;
    private ImageView localImageview;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * UI thread. Only the load error path sends to it, to stop the load-more and refresh
     * spinners; msg.obj is not read.
     */
    Handler hander = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            recyclerView.hideMoreProgress();
            recyclerView.setRefreshing(false);
        }
    };
    RelativeLayout rl_column;
    private TextView localTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // requestWindowFeature has to be called before setContentView, which otherwise throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dyd_pickstar);
        mInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // init() builds the adapter before PickStar() starts, so by the time loaded data is posted
        // back recyclerGridViewAdapter is already set and refreshData only notifies it.
        init();
        PickStar();
        initview();
    }

    private void PickStar() {
        new Thread() {
            @Override
            public void run() {
                String result;
                try {
                    // pick_star() blocks this worker thread. If it returns null, new String(null)
                    // throws, and the catch below handles that like any other failure.
                    result = NetUtil.pick_star();
                    String jsons = new String(result);
                    JSONObject obj = new JSONObject(jsons);
                    String stars = obj.getString("stars");
                    Gson gson = new Gson();
                    Type listtype = new TypeToken<List<Pick_star>>() {
                    }.getType();
                    final List<Pick_star> loaded = gson.fromJson(stars, listtype);
                    // Only the worker thread uses this field; the UI thread works on the local
                    // loaded, so the two threads never share this reference.
                    pickstarlist = loaded;
                    // Parsing finishes before this clear, so a bad response leaves the previous
                    // items in place. Clearing and refilling the adapter's own list makes a
                    // refresh replace items rather than append them.
                    // refreshData() touches views, so it is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pickstarlists.clear();
                            for (Pick_star pickstar : loaded) {
                                pickstarlists.add(pickstar);
                            }
                            refreshData();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.obj = "1";
                    hander.sendMessage(msg);
                }

            }
        }.start();
    }


    private void init() {
        mList = new ArrayList<>();
        convenientBanner = (ConvenientBanner) findViewById(R.id.convenientBanner);
        recyclerView = (SuperRecyclerView) findViewById(R.id.id_stickynavlayout_viewpager);
        textView = (TextView) findViewById(R.id.textview);
        textView.setText("挑明星");
        image_lift= (ImageView) findViewById(R.id.image_lift);
        image_lift.setOnClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 2, false));
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This Handler is tied to the main thread because onRefresh runs there. After 100
                // ms it calls PickStar, which starts a fresh worker thread for each refresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PickStar();
                    }
                }, 100);
            }
        });
        // Built on the still-empty pickstarlists so the grid has an adapter before any data
        // arrives.
        recyclerGridViewAdapter=new RecyclerGridViewAdapter(this,pickstarlists);
        recyclerView.setAdapter(recyclerGridViewAdapter);

    }

    private void initview() {
        mScreenWidth = ScreenUtils.getScreenWidth(this);
        // Integer division drops the remainder: a screen 1080 pixels wide gives 1080 / 7 = 154.
        mItemWidth = mScreenWidth / 7;// 一个Item宽度为屏幕的1/7

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_lift:
                finish();
                break;
        }
    }


    private void refreshData(){
        // Builds the adapter only if none exists; after init() has run this branch is skipped and
        // only notifyDataSetChanged runs.
        if(recyclerGridViewAdapter==null){
            recyclerGridViewAdapter=new RecyclerGridViewAdapter(this,pickstarlists);
            recyclerView.setAdapter(recyclerGridViewAdapter);
        }else{
            recyclerGridViewAdapter.notifyDataSetChanged();
        }
        // The banner is set up only when datas holds at least one entry. It then turns pages every
        // 5000 ms with centred indicators, and tapping a page opens that page's URL in the web
        // view screen.
        if(datas!=null&&datas.size()!=0) {
            //设置图片集合
            convenientBanner.setPages(
                    new CBViewHolderCreator<NetworkImageHolder>() {
                        @Override
                        public NetworkImageHolder createHolder() {
                            return new NetworkImageHolder();
                        }
                    }, datas)
                    .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                    .startTurning(5000)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            String url = datas.get(position);
                            Intent intent = new Intent();
                            intent.setClass(Dyd_PickStarActivity.this, Dyd_WebView_Jiaoxue_Activity.class);
                            // A null or empty URL makes the tap do nothing, so the web view is
                            // never opened without a "url" extra.
                            if(url!=null&&!url.equals("")){
                                intent.putExtra("url",url);
                                startActivity(intent);
                            }
                        }
                    });
            //自定义的动画效果
            try {
                // The transformer class is loaded by name. If loading or instantiating it fails,
                // the error is only logged and the banner keeps its default page transition.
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
            }else if (convenientBanner!=null){
                // With no banner data the banner gets only a background colour. The null check
                // guards this branch alone, since the branch above calls convenientBanner
                // directly.
                convenientBanner.setBackgroundResource(R.color.ss);
            }
    }
}
