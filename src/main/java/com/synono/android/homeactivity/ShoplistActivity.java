/*
 * Loads a two-column grid of products for the category id and goods string passed in the intent.
 * shopList fetches the JSON on a new thread through NetUtil.goods_categorys and parses it with
 * Gson into mBean. refreshData then hands the goods to the adapter on the UI thread. An empty
 * response or any exception instead sends a message to hander, which only stops the refresh and
 * load-more indicators. Pull-to-refresh reruns the same fetch after a 100 ms delay.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.synono.android.adapter.RecylerViewStarAdapter;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.Pick_star;
import com.synono.android.model.ShopInfo;
import com.synono.android.move.R;
import com.synono.android.widget.GridSpacingItemDecoration;
import com.google.gson.Gson;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/*
 * 宝贝列表
 * */
public class ShoplistActivity extends Activity implements View.OnClickListener{
    private TextView textView;
    /**
     * Starts as an empty ShopInfo so the adapter can be built in init before any data arrives;
     * shopList replaces it with each parsed response.
     */
    public ShopInfo mBean;
    private LayoutInflater mInflater;

    private SuperRecyclerView recyclerView;
    private RecylerViewStarAdapter recyclerGridViewAdapter;

    private List<Pick_star> pickstarlists=new ArrayList<>();
    private ImageView image_lift;
    private int id;
    private String goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_shoplist);
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
        shopList();
    }

    private void init(){

        recyclerView=(SuperRecyclerView)findViewById(R.id.id_stickynavlayout_viewpager);

        textView=(TextView)findViewById(R.id.textview);
        textView.setText("宝贝");

        mBean = new ShopInfo();
        // The category id defaults to 0 when the extra is missing; both values are sent unchanged
        // with every fetch.
        id=getIntent().getIntExtra("id",0);
        goods=getIntent().getStringExtra("goods");
        image_lift=(ImageView)findViewById(R.id.image_lift);
        image_lift.setOnClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4,2,false));

        //刷新
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                // The Handler is created on the UI thread, so the delayed call starts from there
                // after 100 ms; the fetch itself still runs on its own thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        shopList();
                    }
                }, 100);
            }
        });
        recyclerGridViewAdapter = new RecylerViewStarAdapter(this, mBean.getGoods());
        recyclerView.setAdapter(recyclerGridViewAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_lift:
                finish();
                break;
        }
    }

    private void shopList(){
        new Thread(){
            @Override
            public void run() {
                String result="";
                try {
                    // The network call runs off the UI thread; any exception from it or from Gson
                    // lands in the catch below.
                    result= NetUtil.goods_categorys(id,goods);
                    Gson parser = new Gson();
                    if (!result.isEmpty()){
                        // mBean is assigned before the runnable is posted, so refreshData on the
                        // UI thread sees the new data.
                        mBean=parser.fromJson(result,ShopInfo.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshData();
                            }
                        });
                    } else {
                        // For an empty response, message 0 only clears the progress indicators and
                        // the grid keeps its previous data.
                        hander.sendEmptyMessage(0);
                    }

                }catch (Exception e) {
                    e.printStackTrace();
                    // hander never reads obj, so this message has the same effect as any other.
                    Message msg=new Message();
                    msg.obj="1";
                    hander.sendMessage(msg);
                }
            }
        }.start();
    }
    private void refreshData(){
        // Builds the adapter if none exists; otherwise swaps the new goods list into the existing
        // one.
        if (recyclerGridViewAdapter == null) {
            recyclerGridViewAdapter = new RecylerViewStarAdapter(this, mBean.getGoods());
            recyclerView.setAdapter(recyclerGridViewAdapter);
        } else {
            recyclerGridViewAdapter.setInformationList(mBean.getGoods());
        }
    }

    /**
     * Created in a field initializer on the UI thread, so handleMessage runs there and may touch
     * recyclerView.
     */
    Handler hander=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            recyclerView.hideMoreProgress();
            recyclerView.setRefreshing(false);
        }
    };
}
