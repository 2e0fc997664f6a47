/*
 * Shows group chat settings for the conversation whose id comes in as the "value" extra: group
 * name, member count, a member grid, a pin toggle and an exit button. onCreate reads the session
 * id and token from the "userinfo" preferences, init loads pid, name and pin state from the
 * matching DydChatData record, and getdata fetches the member list on a background thread. That
 * thread fills list and info, then signals with a "com.synono.gridview" broadcast, and MyBroadcast
 * calls ini on the main thread to build the grid. Exiting quits the chat-service conversation,
 * tells the server, and on status "0" deletes the local record.
 */
package com.synono.android.homeactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.synono.android.CloseActivityClass;
import com.synono.android.MyUserInfo;
import com.synono.android.adapter.GridViewAdapter;
import com.synono.android.chat.activity.AVBaseActivity;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.framework.activitys.SystemBarTintManager;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.move.R;
import com.synono.android.widget.ExpandGridView;
import com.google.android.gms.common.api.GoogleApiClient;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomSettingActivity extends AVBaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * Id from the local chat record, sent to the server when fetching members or quitting, and
	 * passed to the invite screen.
	 */
	private String pid;

	private TextView tv_groupname;
	private String tokens = null;
	private GridViewAdapter adapter;
	private ExpandGridView gridview;
	private SharedPreferences mysp;
	private String result = null;
	private String count;
	private TextView total;
	private String name = null;
	private ImageView iv_back;
	private RelativeLayout re_clear;
	private ToggleButton mToggleButton;
	private Button btn_exit_grp;
	private String session_id;
	private String value;
	private MyBroadcast br = null;
	private SimpleAdapter simpleAdapter;
	/**
	 * One map per member with itemText, itemImage (avatar URL) and itemid, followed by a final map
	 * holding only the add-friends bitmap.
	 */
	private List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
	/**
	 * Member ids collected by getdata and handed to the invite screen as the "infolist" extra.
	 */
	private ArrayList<String> info = new ArrayList<String>();
	private GoogleApiClient client;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyd_groupchatsetting_activity);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setNavigationBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.black_title);
		}
		mysp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		session_id = mysp.getString("session_id", "");
		tokens = mysp.getString("token", "");
		Intent intent = this.getIntent();
		value = intent.getStringExtra("value");
		// 将该页面加入到栈集合
		CloseActivityClass.activityList.add(this);

		// init must run first: it sets pid and name, which getdata uses, and registers the
		// receiver before the fetch can broadcast.
		init();
		getdata();

	}

	public void init() {

		gridview = (ExpandGridView) findViewById(R.id.gridview);
		total = (TextView) findViewById(R.id.tv_m_total);
		tv_groupname = (TextView) findViewById(R.id.tv_groupname);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		btn_exit_grp = (Button) findViewById(R.id.btn_exit_grp);
		btn_exit_grp.setOnClickListener(this);
		re_clear = (RelativeLayout) findViewById(R.id.re_clear);
		re_clear.setOnClickListener(this);
		mToggleButton = (ToggleButton) this.findViewById(R.id.tglSound);
		RealmResults<DydChatData> chatDatas = MyUserInfo.realm
				.where(DydChatData.class)
				.equalTo("Conversation_id", value).findAll();
		// Needs at least one stored chat with this conversation id; the first match is used.
		DydChatData chatData = chatDatas.get(0);
		MyUserInfo.realm.beginTransaction();
		boolean isTop = chatData.isTop();

		pid = chatData.getPid();
		name = chatData.getChatName();
		
		MyUserInfo.realm.commitTransaction();
		mToggleButton.setOnCheckedChangeListener(this);
		// Set after attaching the listener, so a stored value different from the layout state
		// triggers onCheckedChanged, which stores the same value back.
		mToggleButton.setChecked(isTop);

		// The receiver is unregistered in onDestroy. It rebuilds the grid once the member fetch
		// signals "com.synono.gridview".
		br = new MyBroadcast();
		// 动态注册广播接收器
		IntentFilter filter = new IntentFilter("com.synono.gridview");
		registerReceiver(br, filter);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		RealmResults<DydChatData> chatDatas = MyUserInfo.realm
				.where(DydChatData.class)

				.equalTo("Conversation_id", value)
				.findAll();
		DydChatData chatData = chatDatas.get(0);
		MyUserInfo.realm.beginTransaction();
		if (isChecked == true) {
			chatData.setIsTop(true);
		} else {
			chatData.setIsTop(false);
		}
		MyUserInfo.realm.commitTransaction();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		case R.id.re_clear:
			Intent intents = new Intent(this, DYDComplaintActivity.class);
			startActivity(intents);
			break;

		case R.id.btn_exit_grp:
			AVIMClient tom = AVIMClient.getInstance(session_id);
			AVIMConversation conv = tom.getConversation(value);
			// The server call starts only once the chat service reports the quit succeeded; on an
			// error nothing else happens.
			conv.quit(new AVIMConversationCallback() {

				@Override
				public void done(AVIMException e) {
					if (e == null) {
						invitationquit(pid, tokens);
					}
				}

			});

			break;
		default:
			break;
		}
	}

	private void invitationquit(final String pid, final String tokens) {
		final Thread thread = new Thread(new Runnable() {
			String results = "";

			@Override
			public void run() {
				// Runs on this worker thread because it is a network call; the toast and the Realm
				// deletion are posted back with runOnUiThread.
				String result = NetUtil.invitation_quit(pid, tokens);
				Log.i("tong", result);
				String jsons = new String(result);
				try {
					JSONObject jb = new JSONObject(jsons);
					results = jb.getString("status");
				} catch (JSONException e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(ChatRoomSettingActivity.this,
									"退出失败", Toast.LENGTH_SHORT).show();
						}
					});
				}
				Log.i("status", results);
				// results stays empty if parsing fails, so this check is false and the local
				// record is kept after the failure toast.
				if (results.equals("0")) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							RealmResults<DydChatData> chatDatas = MyUserInfo.realm
									.where(DydChatData.class)

									.equalTo("Conversation_id", value)
									.findAll();
							DydChatData chatData = chatDatas.get(0);
							MyUserInfo.realm.beginTransaction();
							chatData.deleteFromRealm();
							MyUserInfo.realm.commitTransaction();
							// Deletes the local chat record inside a transaction first, then hands
							// off to CloseActivityClass.exitClient.
							CloseActivityClass.exitClient(ChatRoomSettingActivity.this);
						}
					});
				}
			}
		});
		thread.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(br);
		// Removes the entry added to CloseActivityClass.activityList in onCreate.
		CloseActivityClass.activityList.remove(this);
	}

	/**
	 * Called by MyBroadcast after getdata fills list and count. With an empty list no adapter is
	 * set, but the count label and click listener are still applied.
	 */
	public void ini() {
		if (list != null && list.size() > 0) {
			adapter = new GridViewAdapter(this, list);
			gridview.setAdapter(adapter);
		}
		total.setText("(" + count + ")");
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The add-friends tile is always appended last, so the final position
						// opens the invite screen with the group pid, state "0" and the member
						// ids; e.g. with 3 members list has 4 entries and position 3 is the tile.
						if (position == list.size() - 1) {
							Toast.makeText(ChatRoomSettingActivity.this,
									"添加好友", Toast.LENGTH_SHORT).show();
							Intent intent = new Intent(
									ChatRoomSettingActivity.this,
									DYDGroupchatfriends.class);
							intent.putExtra("invitesport", pid);
							intent.putExtra("state", "0");
							intent.putStringArrayListExtra("infolist", info);
							System.out
									.println("============" + info.toString());
							startActivity(intent);

						} else {
							Intent intent = new Intent(
									ChatRoomSettingActivity.this,
									DYDPersonalhomepage.class);
							// Any other position is a member, whose itemid is sent as user_id to
							// the home page.
							intent.putExtra("user_id",
									list.get(position).get("itemid")
											.toString());
							startActivity(intent);
						}
					}
				});

	}

	public void getdata() {

		tv_groupname.setText(name);

		// 开启线程访问网络获取群成员列表
		new Thread() {
			@Override
			public void run() {
				// The member request sends the token with a "Token " prefix, while invitationquit
				// passes the stored token unchanged.
				String token = "Token " + tokens;
				result = NetUtil.getchatroom(pid, token);

				try {
					JSONObject json = new JSONObject(result);
					count = json.getString("count");
					JSONArray dataArray = json.getJSONArray("results");
					// Cleared before refilling so the grid shows only this response's members.
					list.clear();
					// 遍历数组
					for (int i = 0; i < dataArray.length(); i++) {
						// Each result entry nests its member under user_detail; username, avatar
						// and id are required, and a missing key ends parsing with no broadcast
						// sent.
						JSONObject jb = dataArray.getJSONObject(i)
								.getJSONObject("user_detail");

						HashMap<String, Object> map = new HashMap<String, Object>();
						String name = jb.getString("username");
						String str = jb.getString("avatar");
						String id = jb.getString("id");
						// 将Json数据放入列表项

						map.put("itemText", name);
						map.put("itemImage", str);
						map.put("itemid", id);
						info.add(id);
						list.add(map);
					}
					// The add-friends tile carries a decoded bitmap rather than a URL under
					// itemImage, and has no itemid.
					Bitmap bitmap = BitmapFactory.decodeResource(
							getResources(), R.mipmap.add_friends);
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("itemImage", bitmap);
					list.add(map);
					Intent intent = new Intent();
					intent.setAction("com.synono.gridview");

					// The broadcast moves the rebuild to the main thread, where MyBroadcast runs
					// ini; if JSON parsing fails before this line the grid is never built.
					sendBroadcast(intent);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}.start();

	}

	/**
	 * Registered in init for "com.synono.gridview"; each broadcast rebuilds the grid from the
	 * current list.
	 */
	public class MyBroadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			ini();

		}

	}
}
