/*
 * Shows the signed-in user's order list in a RecyclerView. onCreate reads the token from the
 * userinfo preferences, then calls init, setData and shopList in that order. init finds the views
 * and creates an empty OrdersUser, and setData binds an adapter to that bean's order list.
 * shopList then fetches the real list on a worker thread and hands it to the adapter on the UI
 * thread. This order matters: setData needs the RecyclerView from init, and the fetch callback
 * needs the adapter from setData.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synono.android.adapter.RecylerOrdersUserAdapter;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.OrdersUser;
import com.synono.android.move.R;
import com.synono.android.widget.DivItemDecoration;
import com.google.gson.Gson;

public class OrdersUserActivity extends Activity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private RecylerOrdersUserAdapter adapter;
    private OrdersUser mBean;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private LinearLayoutManager layoutManager;
    private TextView textView;
    private LinearLayout textview_finsh;
    private String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // 状态栏是透明的
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 导航栏是透明的
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_orders_user);
        pref = getSharedPreferences("userinfo",MODE_PRIVATE);
        editor = pref.edit();
        token=pref.getString("token","");
        init();
        setData();
        shopList();
    }

    private void shopList() {
        new Thread(){
            @Override
            public void run() {
                try {
                    // The first argument is the fixed string 9. Any failure is caught below and
                    // only logged, including a null result, which throws at isEmpty. The list then
                    // stays as setData first bound it.
                    String result = NetUtil.ordersUser("9",token);
                    Gson parser = new Gson();
                    if(!result.isEmpty()) {
                        mBean = parser.fromJson(result, OrdersUser.class);
                        // Only status 0 updates the list; other statuses leave the screen
                        // unchanged. mBean is replaced on this thread and read inside the posted
                        // Runnable.
                        if(mBean  != null && mBean.getStatus()==0){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.setData(mBean.getOrder_list());
                                }
                            });
                        }
                    }
                }catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void init() {
        // An empty bean gives setData an order list to read before any network reply exists.
        mBean = new OrdersUser();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        textView= (TextView) findViewById(R.id.textview_title);
        textView.setText("订单列表");
        layoutManager = new LinearLayoutManager(this);
        textview_finsh= (LinearLayout) findViewById(R.id.textview_finsh);
        textview_finsh.setOnClickListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DivItemDecoration(2, true));
    }

    private void setData() {
        // The adapter starts with whatever getOrder_list returns on the empty bean; shopList later
        // refills it through adapter.setData.
        adapter = new RecylerOrdersUserAdapter(this, mBean.getOrder_list());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.textview_finsh:
                finish();
                break;
        }
    }
}
