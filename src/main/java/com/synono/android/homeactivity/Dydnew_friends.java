/*
 * Shows the user's incoming friend requests in a swipeable list, where a swipe offers a delete
 * action, and turns a broadcast about one of those users into an open chat. Each onResume fetches
 * the requests on a worker thread, parses the "results" array with Gson and refills the shared
 * list on the UI thread. A broadcast on action "com.synono.tongyi" without a "state" extra starts
 * a one-to-one conversation through opencloud and registers it with the backend. Searchpage then
 * fetches the user's info and broadcasts it back with "state". The handler parses that JSON, and
 * tianjia stores a Realm chat record and opens AVChatActivity. The id field is the shared state
 * that carries the friend id from the first broadcast to Searchpage.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.synono.android.MyUserInfo;
import com.synono.android.adapter.Dydnew_dongyouAdapter;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.chatDB.DydPersonData;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.NewdongyouUser;
import com.synono.android.move.R;
import com.synono.android.swipemenulistview.SwipeMenu;
import com.synono.android.swipemenulistview.SwipeMenuCreator;
import com.synono.android.swipemenulistview.SwipeMenuItem;
import com.synono.android.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import io.realm.RealmResults;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Dydnew_friends extends Activity implements View.OnClickListener,ViewPager.OnPageChangeListener
{
	private OnClickScreenListener onClickScreenListener;
	ImageView image_lift;
	TextView textView;
	private SwipeMenuListView mListView;
	private Dydnew_dongyouAdapter mAdapter;
	/**
	 * The adapter holds this same list instance, so it is only cleared, filled or trimmed inside
	 * runOnUiThread blocks, where the adapter also reads it.
	 */
	private ArrayList<NewdongyouUser> new_dongyouUserlist = new ArrayList<NewdongyouUser>();
	private TextView chaungjian;
	private Handler mHandler;
	private int start = 0;
	private static int refreshCnt = 0;
	String token;
	String url;
	SharedPreferences.Editor editor;
	SharedPreferences mysp;
	private LayoutInflater mInflater;
	/**
	 * The receiver sets id from the "Id" extra, and Searchpage later reads it as the user_id query
	 * value.
	 */
	private String session_id, id;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so broadcasts are handled only while
	 * this activity exists.
	 */
	MyBroadcast broadcastReceiver = null;

	public interface OnClickScreenListener
	{
		public void OnOneScreen();
		public void OnTwoScreen();
		public void OnThreeScreen();
		public void OnFourScreen();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dydnew_friends);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		// Both values fall back to an empty string when absent, and requests then go out with the
		// header "Token " followed by nothing.
		mysp = getSharedPreferences("userinfo", MODE_PRIVATE);
		token = mysp.getString("token", "");
		session_id = mysp.getString("session_id", "");
		// Copies the token into a static field so other classes reading MyUserInfo see the same
		// value.
		MyUserInfo.token=token;
		getView();

		/**
		 * 注册广播
		 */
		broadcastReceiver = new MyBroadcast();
		// Searchpage broadcasts on this same action, so the activity receives its own lookup
		// result through this receiver.
		IntentFilter filter = new IntentFilter("com.synono.tongyi");
		LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter);
	}

	/*
	 * 获取页面控件
	 */
	private void getView()
	{
		textView = (TextView) findViewById(R.id.textview);
		textView.setText("新的动友");
		image_lift = (ImageView) findViewById(R.id.image_lift);
		image_lift.setOnClickListener(this);
		mListView = (SwipeMenuListView) findViewById(R.id.new_dongyou_listv);
		// The adapter gets the list by reference, which is why notifyDataSetChanged after mutating
		// new_dongyouUserlist is enough to redraw.
		mAdapter = new Dydnew_dongyouAdapter(this, new_dongyouUserlist);
		mListView.setAdapter(mAdapter);
		SwipeMenuCreator creator = new SwipeMenuCreator()
		{
			@Override
			public void create(SwipeMenu menu)
			{
				// create "open" item
				SwipeMenuItem openItem = new SwipeMenuItem(Dydnew_friends.this);
				// set item background
				openItem.setBackground(new ColorDrawable(Color.argb(0xFF, 0xFF, 0x00, 0x00)));
				// set item width
				openItem.setWidth(dp2px(90));
				// set item title
				openItem.setTitle("删除");
				// set item title fontsize
				openItem.setTitleSize(18);
				//set item title font color
				openItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(openItem);
			}
		};
		mListView.setMenuCreator(creator);
		mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener()
		{
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index)
			{
				// Index 0 is the only item the creator adds, the delete button.
				switch (index)
				{
				case 0:
					// delete
					String friendid = new_dongyouUserlist.get(position).getId();
					// An empty id skips the server call and leaves the row in place.
					if (friendid.length() > 0)
					{
						new Thread()
						{
							public void run()
							{
								// The request runs off the UI thread, and a response whose
								// "status" is "0" counts as a successful delete.
								final String result = NetUtil.friends_delete(token, friendid);
								final String result_str = new String(result.toString());
								Log.i("lis", result_str);
								JSONObject jsonObject;
								try
								{
									jsonObject = new JSONObject(result_str);
									String final_status = jsonObject.getString("status");
									if (final_status.equals("0"))
									{
										// Removal is posted to the UI thread because the adapter
										// reads the list there.
										runOnUiThread(new Runnable()
										{
											@Override
											public void run()
											{
												for (int i = 0; i < new_dongyouUserlist.size(); i++)
												{
													NewdongyouUser userstars = new_dongyouUserlist.get(i);
													if (userstars.getId().equals(friendid))
													{
														new_dongyouUserlist.remove(i);
													}
												}
												mAdapter.notifyDataSetChanged();
											}
										});
									}
								}
								catch (JSONException e)
								{
									e.printStackTrace();
								}
								catch (NullPointerException e)
								{
									e.printStackTrace();
								}
							}
						}.start();
					}
					break;
				}
			}
		});
		// set SwipeListener
		mListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener()
		{

			@Override
			public void onSwipeStart(int position)
			{

			}

			@Override
			public void onSwipeEnd(int position)
			{

			}
		});
		mHandler = new Handler();
		chaungjian = (TextView) findViewById(R.id.chaungjian);
		chaungjian.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.image_lift:
			// The back image is the only view registered with this click handler, and it closes
			// the screen.
			finish();
			break;
		}
	}

	public void SetonClickScreenListener(OnClickScreenListener listener)
	{
		this.onClickScreenListener = listener;
	}

	@Override
	public void onPageScrollStateChanged(int position)
	{
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageSelected(int position)
	{

	}

	/**
	 * Hands the current list to the adapter again and redraws, or builds the adapter when none
	 * exists yet.
	 */
	private void refreshData()
	{
		if (mAdapter == null)
		{
			mAdapter = new Dydnew_dongyouAdapter(this, new_dongyouUserlist);
			mListView.setAdapter(mAdapter);
		}
		else
		{
			mAdapter.setInformationList(new_dongyouUserlist);
			mAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Starting the fetch here reloads the requests every time the activity comes back to the
		// foreground, not just on first creation.
		new Thread(new_pengyou).start();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
	}

	/**
	 * 创建聊天室
	 */
	public void opencloud(String id,String ses)
	{
		/*
		 *创建对话
		 * */
		AVIMClient client = AVIMClient.getInstance(session_id);
		int ConversationType_OneOne = 0;
		Map<String, Object> attr = new HashMap<String, Object>();
		// The type attribute 0 marks the conversation as one-to-one.
		attr.put("type", ConversationType_OneOne);
		// The member list holds only the other user's session id, and the conversation name is the
		// two session ids joined, for example "ab" plus "cd" gives "abcd".
		client.createConversation(Arrays.asList(ses), session_id + ses, attr, false,
				new AVIMConversationCreatedCallback()
				{
					@Override
					public void done(AVIMConversation conversation, AVIMException e)
					{
						// A null conversation means creation failed, and then nothing else happens
						// and no chat opens.
						if (conversation != null)
						{
							String LeanCloudid = conversation.getConversationId();
							Log.i("==创建的房间是：", LeanCloudid);
							new Thread() {
								@Override
								public void run() {
									//向后台添加房间号
									String tokens = "Token " + token;
									// Registers the new conversation id for the friend id with the
									// backend, using the same "Token " authorization scheme.
									String result = NetUtil.chatroom(id, LeanCloudid, tokens);
									try {
										JSONObject jsonObject = new JSONObject(result);
										// On success Searchpage starts on another thread, and its
										// broadcast continues the flow in MyBroadcast.
										if (jsonObject.getString("status").equals("0") || result.equals("0")) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													//添加成功创建聊天室
													new Thread(Searchpage).start();
												}
											});
										}
									} catch (JSONException e1) {
										e1.printStackTrace();
									}
								}
							}.start();
						}
					}
				});
	}

	/**
	 * 新的动友
	 */
	Runnable new_pengyou = new Runnable()
	{
		@Override
		public void run()
		{
			String URL = "https://api.fitchat.example/1.0/friend/requests-rcv/";
			url = URL;
			HttpGet httpRequest = new HttpGet(url);
			String tokenStr = "Token " + token;
			// The server expects the header in the form "Token <token>".
			httpRequest.addHeader("Authorization", tokenStr);
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse mHttpResponse = null;
			HttpEntity mHttpEntity = null;
			InputStream mInputStream = null;
			String result = "";
			String line;
			BufferedReader mBufferedReader = null;
			try
			{
				mHttpResponse = httpclient.execute(httpRequest);
				mHttpEntity = mHttpResponse.getEntity();
				mInputStream = mHttpEntity.getContent();
				mBufferedReader = new BufferedReader(new InputStreamReader(mInputStream));
				// Lines are joined without separators, which is harmless for JSON.
				while (null != (line = mBufferedReader.readLine()))
				{
					result = result + line;
				}
				String jsons = new String(result);
				JSONObject json = new JSONObject(jsons);
				// "results" holds the JSON array as a string, and Gson maps it to NewdongyouUser
				// objects through the TypeToken below.
				String results = json.getString("results");
				Gson gson = new Gson();
				Log.i("User========", result);
				Type listtype = new TypeToken<List<NewdongyouUser>>()
				{
				}.getType();
				List<NewdongyouUser> invite = gson.fromJson(results, listtype);
				Dydnew_friends.this.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						// Clearing before refilling keeps repeated onResume fetches from
						// duplicating rows.
						new_dongyouUserlist.clear();
						for (NewdongyouUser new_dongyouUser : invite)
						{
							new_dongyouUserlist.add(new_dongyouUser);
						}
						mAdapter.notifyDataSetChanged();
						refreshData();
					}
				});

			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			finally
			{
				if (mBufferedReader != null)
				{
					try
					{
						mBufferedReader.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
				// A new client is built on each run, so shutting its connection manager down here
				// releases its connections whether the request succeeded or failed.
				httpclient.getConnectionManager().shutdown();
			}
		}
	};

	Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			// Message 0 carries the user-info JSON under the key "json" and is handled on the main
			// thread.
			switch (msg.what)
			{
			case 0:
				Bundle b = msg.getData();
				String result = b.getString("json");
				userJsonParse(result);
				break;
			}
		}
	};

	public class MyBroadcast extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// The "state" extra tells Searchpage's result apart from a request to start a chat.
			if (intent.hasExtra("state"))
			{
				String result = intent.getStringExtra("state");
				Message message = handler.obtainMessage();
				message.what = 0;
				Bundle bundle = new Bundle();
				bundle.putString("json", result);
				message.setData(bundle);
				handler.sendMessage(message);
			}
			else
			{
				// Stored in the field instead of a local because Searchpage runs later and reads
				// it from there.
				id = intent.getStringExtra("Id");
				String avatar = intent.getStringExtra("Avatar");
				String username = intent.getStringExtra("Username");
				String ses = intent.getStringExtra("Session_id");
				opencloud(id,ses);
			}
		}
	}
	/**
	 * 查找相关的页面
	 */
	 Runnable Searchpage= new Runnable() {
		@Override
		public void run() {
			String token;
			token = "Token "+Dydnew_friends.this.token;
			String URL = "https://api.fitchat.example/1.0/user/oinfo/";
			HttpClient httpClient = new DefaultHttpClient();
			StringBuffer tempParams = new StringBuffer();
			try
			{
				// With id "42" the request URL becomes ".../user/oinfo/?user_id=42".
				tempParams.append("user_id=" + id);

				HttpGet getMethod = new HttpGet(URL + "?" + tempParams.toString());
				getMethod.addHeader("Authorization", token);
				HttpResponse response = httpClient.execute(getMethod); // 发起GET请求
				HttpEntity mHttpEntity = response.getEntity();
				InputStream mInputStream = mHttpEntity.getContent();
				BufferedReader mBufferedReader = new BufferedReader(new InputStreamReader(mInputStream));
				String result = "";
				String line;
				while (null != (line = mBufferedReader.readLine()))
				{
					result = result + line;
				}
				mBufferedReader.close();
				Intent intent = new Intent();
				intent.setAction("com.synono.tongyi");
				// Setting the package and sending through LocalBroadcastManager keeps the result
				// inside this app, and it arrives in MyBroadcast's "state" branch.
				intent.setPackage(getPackageName());
				intent.putExtra("state", result);
				LocalBroadcastManager.getInstance(Dydnew_friends.this).sendBroadcast(intent);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			finally
			{
				httpClient.getConnectionManager().shutdown();
			}

		}
	};

	public void userJsonParse(String json)
	{
		// JSONObject.getString returns the text "null" for JSON nulls, so nulls are rewritten to
		// empty strings first. For example {"conv_id":null,"a":1} becomes {"conv_id":"","a":1},
		// while a null that is the last member before "}" is left unchanged.
		String s = json.replace(":null,", ":\"\",");
		JSONObject jsonObject;
		try
		{
			jsonObject = new JSONObject(s);

			if (jsonObject != null)
			{

				Log.i("categoryben", jsonObject.getString("category"));
				// getString throws JSONException when any of these keys is missing, and the catch
				// below then skips storing and opening the chat.
				tianjia(jsonObject.getString("conv_id"),
						jsonObject.getString("avatar"),
						jsonObject.getString("username"),
						jsonObject.getString("id"),
						jsonObject.getString("session_id"),
						jsonObject.getString("category"),"");

			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/***
	 * Realm数据库创建
     */
	public void tianjia(String leancloud,String Avatar,String Username,String Id,String Session_id,String Category,String sortLetters){
//通过好友id来查询Realm数据库中是否存在此人
		RealmResults<DydChatData> chatDatas = MyUserInfo.realm.where(DydChatData.class).equalTo("friendid", Id).findAll();
		MyUserInfo.realm.beginTransaction();
		String cloudid=leancloud;
		// An empty conversation id cancels the open transaction and returns, so no chat screen
		// opens.
		if(leancloud==null||leancloud.equals("")){
			MyUserInfo.realm.cancelTransaction();
			return;
		}else {if(chatDatas.size()==0){
//获取系统时间
			SimpleDateFormat sDateFormat    =   new    SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The start time is local device time formatted as year-month-day
			// hours:minutes:seconds.
			String date    =    sDateFormat.format(new    java.util.Date());
			//存入realm数据库
			DydChatData chatData=null;
			chatData = MyUserInfo.realm.createObject(DydChatData.class);
			chatData.setFriendid(Id);
			chatData.setHidden(0);
			chatData.setConversation_id(cloudid);
			chatData.setChatName(Username);
			chatData.setStarTime(date);
			chatData.setIsTop(false);
			chatData.setIconUrl(Avatar);
			chatData.setIsGroup(false);
			chatData.setSession_id(Session_id);
			chatData.setSortLetters(sortLetters);
			chatData.setCategory(Category);
			// The person record is attached to the chat through its persons list, inside the same
			// transaction.
			DydPersonData personData= MyUserInfo.realm.createObject(DydPersonData.class);
			personData.setPerson_Id(Id);
			personData.setName(Username);
			personData.setClient_Id(cloudid);
			personData.setIconUrl(Avatar);
			personData.setSession_id(Session_id);
			chatData.realmGet$persons().add(personData);
		}
			MyUserInfo.realm.commitTransaction();
			Intent intent = new Intent(this, AVChatActivity.class);
			intent.putExtra(Constants.CONVERSATION_ID, cloudid);
			startActivity(intent);
			// Finishing means that pressing back from the chat skips this list.
			finish();
		}
	}

	private int dp2px(int dp)
	{
		// Converts dp to pixels by multiplying by the display density, then truncates to int, so
		// 90dp at density 1.5 gives 135.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
}
