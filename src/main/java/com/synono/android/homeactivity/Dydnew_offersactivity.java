/*
 * Shows the invitations received, loaded from new_yaoyue with the stored token into the offers
 * list that Dydnew_offersAdapter displays. The load runs on a background thread in every onResume,
 * so the list is fetched again each time the screen returns to the front. The shared list is only
 * changed on the UI thread, where it is cleared and refilled before the adapter is notified.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synono.android.MyUserInfo;
import com.synono.android.adapter.Dydnew_offersAdapter;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.NewoffersUser;
import com.synono.android.move.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新的邀约: the invitations I received, each to accept or reject.
 */
public class Dydnew_offersactivity extends Activity implements View.OnClickListener {
	private ArrayList<NewoffersUser> offers = new ArrayList<NewoffersUser>();
	private Dydnew_offersAdapter mAdapter;
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dydnew_offers);
		SharedPreferences mysp = getSharedPreferences("userinfo", MODE_PRIVATE);
		token = mysp.getString("token", "");
		// the adapter's accept and reject read the token from here
		MyUserInfo.token = token;
		((TextView) findViewById(R.id.textview)).setText("新的邀约");
		findViewById(R.id.image_lift).setOnClickListener(this);
		mAdapter = new Dydnew_offersAdapter(this, offers);
		((ListView) findViewById(R.id.new_offers_listv)).setAdapter(mAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		new Thread() {
			public void run() {
				String result = NetUtil.new_yaoyue(token);
				try {
					// The answer's "results" holds the invitations as a JSON array string, which
					// Gson maps to NewoffersUser objects.
					String results = new JSONObject(result).getString("results");
					final List<NewoffersUser> list = new Gson().fromJson(results,
							new TypeToken<List<NewoffersUser>>() {
							}.getType());
					runOnUiThread(new Runnable() {
						public void run() {
							// Clearing before adding keeps a reload from doubling the rows.
							offers.clear();
							offers.addAll(list);
							mAdapter.notifyDataSetChanged();
						}
					});
				} catch (JSONException e) {
					// On a JSON failure the earlier list stays as it was and only a toast is
					// shown.
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(Dydnew_offersactivity.this, "邀约加载失败", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		// Only the back image is registered, so any other view id does nothing.
		if (v.getId() == R.id.image_lift) {
			finish();
		}
	}
}
