/*
 * Shows a list of people near the user and opens a person's page when a row is tapped. onCreate
 * reads the token and id from the "userinfo" preferences and the coordinates from MyUserInfo. It
 * then starts a worker thread that reports the position, fetches nearby people, parses the
 * "results" array with Gson and posts the parsed items to the UI thread. There they are appended
 * to person_nearbyList, the list the adapter was built on, and only the UI thread changes that
 * list.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.synono.android.MyUserInfo;
import com.synono.android.adapter.Dyd_PeopleNearbyAdapter;
import com.synono.android.framework.activitys.SystemBarTintManager;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.Person_Nearby;
import com.synono.android.move.R;
import com.synono.android.widget.DivItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Dyd_PeopleNearbyActivity extends Activity implements View.OnClickListener {


    private LinearLayout vs_lift;
    private List<String> list = new ArrayList<>();
    private SuperRecyclerView recylerview;
    private LinearLayoutManager layoutManager;
    String token;
    String id;
    String latitude;
    String longitude;
    String point = null;
    List<Person_Nearby> person_nearbys = new ArrayList<>();
    private List<Person_Nearby> person_nearbyList = new ArrayList<>();
    private Dyd_PeopleNearbyAdapter mAdapter;
    SharedPreferences mysharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dyd_peoplenearby);
        // Missing keys give empty strings, so token and id are never null; an empty token is
        // passed on unchanged.
        mysharedpreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        token = mysharedpreferences.getString("token", "");
        id = mysharedpreferences.getString("id", "");
        longitude = MyUserInfo.lon;
        latitude = MyUserInfo.lat;
        point = MyUserInfo.coordinates;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            //使用下面这个api来设置透明状态栏的颜色，达到沉浸式的效果
            tintManager.setStatusBarTintResource(R.color.black_title);
        }
        // The load starts before init() assigns mAdapter. This still works because the result is
        // posted to the main thread, which cannot run it until onCreate has returned, and by then
        // init() has finished.
        Peoplenearby();
        init();
    }

    private void Peoplenearby() {
        new Thread(){
            @Override
            public void run() {
                // The position upload blocks this thread, so the nearby query is made only after
                // it returns.
                NetUtil.uploadposition(longitude,latitude,token);
                String person_nearby = NetUtil.person_nearby(point, "", "",token);
                String jsons = new String(person_nearby);
                try {

                    JSONObject obj = new JSONObject(jsons);
                    // getString throws JSONException when "results" is missing; the catch below
                    // only logs it, so the list stays as it was.
                    String results = obj.getString("results");
                    Log.i("result", results);
                    Gson gson = new Gson();
                    Type listtype = new TypeToken<List<Person_Nearby>>() {
                    }.getType();
                    person_nearbys = gson.fromJson(results, listtype);
                    // The anonymous Runnable needs a final local to capture the list, because a
                    // later load can reassign the field.
                    final List<Person_Nearby> fetched = person_nearbys;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Appends without clearing, so rows from earlier loads stay in the
                            // list.
                            for (Person_Nearby person_nearby1 : fetched) {
                                person_nearbyList.add(person_nearby1);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void init() {
        vs_lift= (LinearLayout) findViewById(R.id.vs_lift);
        recylerview = (SuperRecyclerView) findViewById(R.id.recyler_perple);
        vs_lift.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        recylerview.setLayoutManager(layoutManager);
        recylerview.addItemDecoration(new DivItemDecoration(2, true));
        // Stretches the load-more progress view to the full width of the list.
        recylerview.getMoreProgressView().getLayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
        // The adapter gets the same list object that the loader appends to, so
        // notifyDataSetChanged alone is enough to show new rows.
        mAdapter = new Dyd_PeopleNearbyAdapter(Dyd_PeopleNearbyActivity.this, person_nearbyList, id);
        mAdapter.setOnItemClickListener(new Dyd_PeopleNearbyAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                Intent intent = new Intent();
                intent.setClass(Dyd_PeopleNearbyActivity.this, DYDPersonalhomepage.class);
                Log.i("commentcofig", data.toString());
                // data is the user id reported by the clicked row, passed under the extra key
                // "user_id".
                intent.putExtra("user_id", data);
                startActivity(intent);
            }
        });
        recylerview.setAdapter(mAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.vs_lift:
                finish();
                break;
        }
    }
}
