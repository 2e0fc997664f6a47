/*
 * Shows a list of users, fetched on a worker thread, in which the user ticks some; the ticked
 * users are then passed on as participators. The intent's "state" picks the mode. With "0" it
 * lists the members of the chat room given by the "invitesport" extra, and the confirm button only
 * closes. With "ForResult" the ticked players go back as the result. With any other state it opens
 * DYDFootballtacticalboard with the current user and the ticked players. Rows live in list, which
 * MyAddAdapter shares and which is only changed on the UI thread.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.synono.android.adapter.MyAddAdapter;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.participators;
import com.synono.android.move.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Picks the players of a tactical board from my friends: state "1"/"2" opens the board with me and
 * them, "ForResult" hands them back to the board. State "0" shows the members of the group
 * "invitesport". Ids in "participatorslist" / "infolist" are already in and can't be picked.
 */
public class DYDGroupchatfriends extends Activity implements View.OnClickListener {
	private List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
	private ArrayList<String> infoList;
	private MyAddAdapter adapter;
	private SharedPreferences mysp;
	private String state;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dydgroupchatfriends);
		mysp = getSharedPreferences("userinfo", MODE_PRIVATE);
		state = getIntent().getStringExtra("state");
		// With state "0" the excluded ids come from "infolist", otherwise from
		// "participatorslist". Either may be null, and the click handler then treats no id as
		// excluded.
		infoList = getIntent().getStringArrayListExtra("0".equals(state) ? "infolist" : "participatorslist");
		findViewById(R.id.vs_lift).setOnClickListener(this);
		findViewById(R.id.chaungjian).setOnClickListener(this);
		((TextView) findViewById(R.id.textview)).setText("0".equals(state) ? "群成员" : "选择好友");
		ListView listView = (ListView) findViewById(R.id.list_friends);
		adapter = new MyAddAdapter(this, list, infoList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				HashMap<String, Object> map = list.get(position);
				// Rows whose id is already in infoList can't be toggled. A row with no "selector"
				// yet becomes true, because Boolean.TRUE.equals(null) is false.
				if (infoList == null || !infoList.contains(map.get("id"))) {
					map.put("selector", !Boolean.TRUE.equals(map.get("selector")));
					adapter.notifyDataSetChanged();
				}
			}
		});
		load();
	}

	/** my friends, or with state "0" the group's members */
	private void load() {
		final String token = mysp.getString("token", "");
		final String pid = getIntent().getStringExtra("invitesport");
		new Thread() {
			@Override
			public void run() {
				// Both network calls block, so they run on this thread. The chat room call takes
				// the token with a "Token " prefix, and the friends call takes it without one.
				String result = "0".equals(state) ? NetUtil.getchatroom(pid, "Token " + token) : NetUtil.tongxunlu(token);
				try {
					JSONArray array = new JSONObject(result).getJSONArray("results");
					// Rows are collected locally and added to list on the UI thread in one step,
					// so the adapter never sees a half-built list.
					final List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject jb = array.getJSONObject(i);
						if ("0".equals(state)) {
							// Chat room members keep their user fields under "user_detail", while
							// friends carry them at the top level.
							jb = jb.getJSONObject("user_detail");
						}
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("id", jb.getString("id"));
						map.put("name", jb.optString("username"));
						map.put("iconurlId", jb.optString("avatar"));
						rows.add(map);
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							list.addAll(rows);
							adapter.notifyDataSetChanged();
						}
					});
				} catch (JSONException e) {
					// A JSONException from any row or from the reply itself drops the whole batch,
					// because nothing is added before the loop ends; the user then sees a failure
					// toast.
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(DYDGroupchatfriends.this, "加载失败", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.vs_lift:
				finish();
				break;
			case R.id.chaungjian:
				if ("0".equals(state)) {
					finish();
					break;
				}
				ArrayList<participators> chosen = new ArrayList<participators>();
				// When opening the board, the current user goes first, built from the stored "id",
				// "username" and "image". In ForResult mode only the newly ticked players go back.
				if (!"ForResult".equals(state)) {
					chosen.add(player(mysp.getString("id", ""), mysp.getString("username", ""), mysp.getString("image", "")));
				}
				for (HashMap<String, Object> map : list) {
					if (Boolean.TRUE.equals(map.get("selector"))) {
						chosen.add(player((String) map.get("id"), (String) map.get("name"), (String) map.get("iconurlId")));
					}
				}
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("participatorslist", chosen);
				intent.putExtras(bundle);
				if ("ForResult".equals(state)) {
					setResult(RESULT_OK, intent);
				} else {
					intent.setClass(this, DYDFootballtacticalboard.class);
					intent.putExtra("state", state);
					startActivity(intent);
				}
				// finish runs in both the result and the board paths, so the picker doesn't stay
				// under the board.
				finish();
				break;
		}
	}

	/**
	 * The same id fills both id and user id. The player also gets the screen's state as its type
	 * and status "1".
	 */
	private participators player(String id, String name, String avatar) {
		participators pps = new participators();
		pps.setId(id);
		pps.setUserId(id);
		pps.setName(name);
		pps.setAvatar(avatar);
		pps.setType(state);
		pps.setStatus("1");
		return pps;
	}
}
