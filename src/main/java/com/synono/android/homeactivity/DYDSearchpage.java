/*
 * Searches users by a typed keyword and lists them through MyAddAdapter; tapping a row opens that
 * user's DYDPersonalhomepage by id. The editor action runs the search on a worker thread, people
 * turns the JSON reply into rows, and the UI thread then replaces the list in one step. Without a
 * stored token it asks the user to log in instead, and an empty keyword starts nothing.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.synono.android.adapter.MyAddAdapter;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.move.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Finds people to add by name, phone or id (user/search/). A tap opens their page, where the
 * friend request is sent.
 */
public class DYDSearchpage extends Activity implements TextView.OnEditorActionListener, AdapterView.OnItemClickListener {
	private EditText edit_sousuo;
	private List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
	private MyAddAdapter adapter;
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchpage);
		token = getSharedPreferences("userinfo", MODE_PRIVATE).getString("token", "");
		edit_sousuo = (EditText) findViewById(R.id.edit_sousuo);
		edit_sousuo.setOnEditorActionListener(this);
		ListView lv = (ListView) findViewById(R.id.listView);
		adapter = new MyAddAdapter(this, list, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		findViewById(R.id.qx).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The keyword is trimmed, so input made only of spaces counts as empty and starts no
		// search.
		final String keyword = edit_sousuo.getText().toString().trim();
		if (token.equals("")) {
			Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
		} else if (!keyword.equals("")) {
			new Thread() {
				@Override
				public void run() {
					final List<HashMap<String, Object>> found = people(NetUtil.search(keyword, token));
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Clearing before adding replaces the earlier results instead of
							// appending to them. An empty reply therefore also empties the list
							// before the toast.
							list.clear();
							list.addAll(found);
							adapter.notifyDataSetChanged();
							if (found.isEmpty()) {
								Toast.makeText(getApplicationContext(), "未找到联系人", Toast.LENGTH_SHORT).show();
							}
						}
					});
				}
			}.start();
		}
		// Returning true consumes every editor action, even when no search was started.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, DYDPersonalhomepage.class);
		intent.putExtra("user_id", (String) list.get(position).get("id"));
		startActivity(intent);
	}

	/** the users in a response's results, as MyAddAdapter shows them; none when it can't be read */
	static List<HashMap<String, Object>> people(String json) {
		// Each of id, username and avatar is required. If a row lacks any of them, the exception
		// ends the loop and the rows read before it are kept. Any other exception, including one
		// from an unreadable reply, is caught in the same way.
		List<HashMap<String, Object>> people = new ArrayList<HashMap<String, Object>>();
		try {
			JSONArray results = new JSONObject(json).getJSONArray("results");
			for (int i = 0; i < results.length(); i++) {
				JSONObject user = results.getJSONObject(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("id", user.getString("id"));
				map.put("name", user.getString("username"));
				map.put("iconurlId", user.getString("avatar"));
				people.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return people;
	}
}
