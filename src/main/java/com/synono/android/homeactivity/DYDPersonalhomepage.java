/*
 * Shows another user's profile page, chosen by the user_id extra, and lets the viewer start a chat
 * or send a friend request. onCreate reads the stored token, session and ids from the userinfo
 * preferences, shows a progress dialog and starts Searchpage on a background thread. That thread
 * fetches and parses the profile into the shared bean, then sends the com.synono.persondata
 * broadcast. The receiver calls show() on the main thread to fill the views and write a
 * DydChatData/DydPersonData record in Realm. The chat button later reads that record: a stored
 * conversation id goes straight to tianjia, otherwise opencloud creates a one-to-one conversation
 * first.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.synono.android.MyUserInfo;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.chatDB.DydPersonData;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.Personalhomepages;
import com.synono.android.move.R;
import com.synono.android.view.CustomProgressDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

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
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DYDPersonalhomepage extends Activity implements View.OnClickListener
{
	private ImageView img_craestory;
	/**
	 * Id of the profile being viewed, taken from the user_id extra; it is the request parameter,
	 * the target of a friend request and is passed on to the circle-of-friends page.
	 */
	private String mText = null;
	private RoundedImageView touxiang;
	private TextView username, ids, city, qianming, aihao,chuangjian;
	private ImageView sex;
	private LinearLayout vs_lift;
	private MyBroadcast broadcastReceiver = null;
	private Bitmap bitmap = null;
	/**
	 * Shared across threads: userJsonParse writes it on the worker thread, and show, onClick,
	 * opencloud and tianjia read it on the main thread.
	 */
	private Personalhomepages bean = new Personalhomepages();
	private String sexs = null;
	private String token;
	private LinearLayout btn, Circlefriends;
	private TextView btn_yes;
	private SharedPreferences mysp;
	private SharedPreferences.Editor editor;
	/**
	 * id is the signed-in user's id, used with the viewed user's id to name a new conversation;
	 * session is the client id handed to AVIMClient.getInstance.
	 */
	private String id, usernames, session;
	CustomProgressDialog dialog = null;
	private TextView textview;
	private Iterator iterator;
	Context context;
	/**
	 * These four are copied from bean in show() so the avatar and circle-of-friends clicks can
	 * pass them on; they stay null until the broadcast has arrived.
	 */
	String imageString;
	String background;
	String name;
	String stroy_v;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personalhomepage);
		if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT)
		{
			Window window = this.getWindow();
			// Translucent status bar
			window.setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// Translucent navigation bar
			window.setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		// Missing preferences default to empty strings, so with no stored token the request header
		// becomes just "Token ".
		mysp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		token = mysp.getString("token", "");
		session = mysp.getString("session_id", "");
		id = mysp.getString("id", "");
		usernames = mysp.getString("username", "");
		// The dialog is dismissed in MyBroadcast.onReceive, or after a failed load.
		dialog = new CustomProgressDialog(this, "正在加载", R.drawable.custom,
				R.style.MyDialog);
		dialog.show();
		// getString is called on the extras directly, so the activity must be started with an
		// extras bundle.
		Bundle bundle = getIntent().getExtras();

		mText = bundle.getString("user_id"); // 传过来id
		Log.i("mtext", mText);
		// init() registers the receiver before the worker thread starts, so the finished-loading
		// broadcast cannot arrive before anyone listens for it.
		init();
		new Thread(Searchpage).start();// 开启加载个人主页数据
	}

	private void init()
	{
		vs_lift = (LinearLayout) findViewById(R.id.vs_lift);
		vs_lift.setOnClickListener(this);
		
		textview=(TextView) findViewById(R.id.textview);
		textview.setText("个人主页");
		chuangjian=(TextView) findViewById(R.id.chaungjian);
		chuangjian.setVisibility(View.GONE);
		touxiang = (RoundedImageView) findViewById(R.id.touxiang);
		touxiang.setOnClickListener(this);
		username = (TextView) findViewById(R.id.username);
		ids = (TextView) findViewById(R.id.ids);
		city = (TextView) findViewById(R.id.city);
		qianming = (TextView) findViewById(R.id.qianming);
		sex = (ImageView) findViewById(R.id.sex);
		img_craestory = (ImageView) findViewById(R.id.img_category);
		btn_yes = (TextView) findViewById(R.id.btn_yes);
		btn = (LinearLayout) findViewById(R.id.btn);
		Circlefriends = (LinearLayout) findViewById(R.id.Circlefriends);
		Circlefriends.setOnClickListener(this);
		btn.setOnClickListener(this);
		aihao = (TextView) findViewById(R.id.aihao);
		broadcastReceiver = new MyBroadcast();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.synono.persondata");
		// Registered for the whole life of the activity and unregistered in onDestroy; Searchpage
		// sends this same action string.
		registerReceiver(broadcastReceiver, filter);

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(broadcastReceiver);
	}
	// Runnable
	Runnable Searchpage = new Runnable()
	{

		@Override
		public void run()
		{
			String tokenStr = "Token " + token;
			String url = "https://tapi.sportapp.example/1.0/user/oinfo/";
			HttpClient httpClient = new DefaultHttpClient();
			StringBuffer paramStr = new StringBuffer();// 参数赋值
			// The id is appended as is, e.g. mText "42" gives the request path oinfo/?user_id=42.
			paramStr.append("user_id=" + mText);
			HttpGet getMethod = new HttpGet(url + "?" + paramStr.toString());
			// 用HttpClient对象调用execute方法，返回HttpResponse，即服务端的的响应
			getMethod.addHeader("Authorization", tokenStr);
			HttpResponse mHttpResponse;
			try
			{
				mHttpResponse = httpClient.execute(getMethod);
				HttpEntity mHttpEntity = mHttpResponse.getEntity();
				InputStream inputStream = mHttpEntity.getContent();
				StringBuilder sb = new StringBuilder();
				// Lines are joined with no separator, so line breaks in the body are dropped,
				// which JSON parsing does not need.
				BufferedReader bufferedReader = new BufferedReader(
						new InputStreamReader(inputStream));
				String result = "";
				while ((result = bufferedReader.readLine()) != null)
				{
					sb.append(result);
				}
				bufferedReader.close();
				String json = sb.toString();
				Log.i("iiii", json);
				// Parsing has to finish before the broadcast, because the receiver reads bean in
				// show(). On IOException no broadcast is sent, so show() never runs and the dialog
				// is dismissed from the catch block.
				userJsonParse(json);//解析json
				Intent intent = new Intent();
				intent.setAction("com.synono.persondata");
				sendBroadcast(intent);
			} catch (IOException e)
			{
				e.printStackTrace();
				// runOnUiThread is required because the dialog and Toast must be touched from the
				// main thread, and this code runs on the worker thread.
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						dialog.dismiss();
						Toast.makeText(getApplicationContext(), "加载失败",
								Toast.LENGTH_SHORT).show();
					}
				});
			} finally
			{
				// Runs on both the success and the IOException path, shutting down the client
				// created for this one request.
				httpClient.getConnectionManager().shutdown();
			}
			}
		};

	// 通知刷新数据
	public class MyBroadcast extends BroadcastReceiver {
		/**
		 * Delivered on the main thread, so show() may update views directly; it only receives the
		 * action registered in init.
		 */
		@Override
		public void onReceive(Context context, Intent intent)
		{
			show();// 刷新
			dialog.dismiss();
		}
	}

	/**
	 * Fills the profile views from bean, then upserts the local chat record keyed by friendid, all
	 * inside one Realm transaction. A new record is created hidden with a single person entry; an
	 * existing one gets its name, conversation id and start time refreshed and its first person
	 * entry updated.
	 */
	public void show()
	{
		username.setText(bean.getUsername());
		ids.setText(bean.getId());
		city.setText(bean.getCity());
		aihao.setText(bean.getHobby());
		qianming.setText(bean.getSign());
		imageString = bean.getAvatar();
		stroy_v = bean.getCategory();
		name = bean.getUsername();
		background = bean.getBackground();
		// 保存到数据库
		RealmResults<DydChatData> realmResults = MyUserInfo.realm
				.where(DydChatData.class).equalTo("friendid", bean.getId())
				.findAll();
		// HH is the 24-hour field, so 14:05 is stored as 14:05.
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		String date = sDateFormat.format(new Date());
				MyUserInfo.realm.beginTransaction();
		if (realmResults.size() == 0)
		{
			DydChatData addataannex = MyUserInfo.realm.createObject(DydChatData.class);
			addataannex.setFriendid(bean.getId());
			addataannex.setConversation_id(bean.getConv_id());
			addataannex.setStarTime(date);
			addataannex.setChatName(bean.getUsername());
			addataannex.setIsGroup(false);
			addataannex.setIsTop(false);
			// A record created just by viewing a profile starts with hidden set to 1; tianjia sets
			// it back to 0 when a chat is opened.
			addataannex.setHidden(1);
			DydPersonData personData = MyUserInfo.realm
					.createObject(DydPersonData.class);
			personData.setPerson_Id(bean.getId());
			personData.setClient_Id(bean.getConv_id());
			personData.setIconUrl(bean.getAvatar());
			personData.setName(bean.getUsername());
			addataannex.realmGet$persons().add(personData);
		} else
		{
			// Only the first match is used if several records share the same friendid.
			DydChatData addataannex = realmResults.get(0);
			addataannex.setFriendid(bean.getId());
			addataannex.setConversation_id(bean.getConv_id());
			addataannex.setStarTime(date);
			addataannex.setChatName(bean.getUsername());
			addataannex.setIsGroup(false);
			DydPersonData personData;
			// An existing record with no person entry gets one, so the person fields below always
			// have a target.
			if (addataannex.realmGet$persons().size() == 0)
			{
				personData = MyUserInfo.realm
						.createObject(DydPersonData.class);
				addataannex.realmGet$persons().add(personData);
			} else
			{
				personData = addataannex.realmGet$persons().get(0);
			}
			personData.setPerson_Id(bean.getId());
			personData.setClient_Id(bean.getConv_id());
			personData.setIconUrl(bean.getAvatar());
			personData.setName(bean.getUsername());
		}
				MyUserInfo.realm.commitTransaction();
		// Category "V" shows the badge image, any other non-null value hides it, and null leaves
		// the layout's own visibility.
		if (stroy_v != null)
		{
			if (stroy_v.equals("V"))
			{
				img_craestory.setVisibility(View.VISIBLE);
			} else
			{
				img_craestory.setVisibility(View.GONE);
			}
		}
		// A blank or whitespace-only avatar, e.g. " ", is passed as null so Picasso shows the
		// placeholder instead of trying to load it.
		Picasso.with(this).load(imageString == null || imageString.trim().length() == 0 ? null : imageString)
				.placeholder(R.mipmap.userprofile)
				.error(R.mipmap.userprofile).into(touxiang);
		sexs = bean.getGender();
		if (sexs != null)
		{

			// Gender "1" selects the male icon and "2" the female one; any other value leaves the
			// image as the layout set it.
			if (sexs.equals("1"))
			{
				sex.setImageResource(R.mipmap.mans);
			} else if (sexs.equals("2"))
			{
				if (sexs.equals("1"))
				{
					sex.setImageResource(R.mipmap.mans);
				} else if (sexs.equals("2"))
				{
					sex.setImageResource(R.mipmap.womans);
				}
			}
		}
		String friends = bean.getFriends();
		// friends "0" means not yet friends, so the button offers to add a friend; any other
		// non-null value makes it a send-message button, and onClick branches on this label text.
		if (friends != null)
		{
			if (friends.equals("0"))
			{
				btn_yes.setText("加为好友");
			} else
			{
				btn_yes.setText("发送消息");
			}
		}
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.vs_lift://返回上一页
			finish();
			break;

		// 点击按钮，判断状态，如果已加好友则发起聊天，如果没有则发送好友请求
		case R.id.btn:
			// The branch depends on the label set in show(); a label matching neither text does
			// nothing.
			if (btn_yes.getText().toString().equals("发送消息"))// 发送消息
			{
				String bid = bean.getId();//获取bid
				RealmResults<DydChatData> realmResults = MyUserInfo.realm
						.where(DydChatData.class).equalTo("friendid", bid)
						.findAll();
				// get(0) depends on the record show() wrote for this friend id; with no such
				// record it throws.
				DydChatData chatdatas = realmResults.get(0);
				MyUserInfo.realm.beginTransaction();
				String leancloudid = chatdatas.getConversation_id();
				MyUserInfo.realm.commitTransaction();
				// A null or empty conversation id means no chat exists yet, so opencloud creates
				// one; otherwise the stored id is reused and tianjia is told, with true, not to
				// overwrite it.
				if (leancloudid == null||leancloudid.equals("")) {
					opencloud();
				}else {
					tianjia(leancloudid,true);//进入聊天室

				}
			} else if (btn_yes.getText().toString().equals("加为好友"))// 加为好友
			{
				// The request runs on its own thread and is not awaited: the toast and finish()
				// follow at once, whatever the request's outcome.
				new Thread()
				{
					@Override
					public void run()
					{
						String tokens = "Token " + token;
						String keys = "user_id";
						NetUtil.add(keys, mText, tokens);
					}

				}.start();
				Toast.makeText(getApplicationContext(), "好友请求已经发送",
						Toast.LENGTH_SHORT).show();
				finish();
			}
			break;
		// 跳转到头像页
		case R.id.touxiang:
			Intent intentavatar = new Intent();
			intentavatar.setClass(this, Dyd_ImageTouxiangActivity.class);
			intentavatar.putExtra("avatar", imageString);
			startActivity(intentavatar);
			break;

		case R.id.Circlefriends:
			Log.i("mexy", mText);
			Intent intent1 = new Intent();
			intent1.setClass(this, DYDMycirclefriends.class);
			intent1.putExtra("user_id", mText);
			intent1.putExtra("imageString", imageString);
			intent1.putExtra("background", background);
			intent1.putExtra("name", name);
			intent1.putExtra("one", "0");
			startActivity(intent1);
			break;
		default:
			break;
		}
	}
	/**
	 * Creates a conversation whose only listed member is the viewed user's session_id, named "<my
	 * id>&<their id>", e.g. 7&42. On success the new id is reported through NetUtil.chatroom on a
	 * worker thread, and only after that does tianjia(..., false) store it locally and open the
	 * chat on the main thread.
	 */
	public void opencloud(){
		AVIMClient client = AVIMClient.getInstance(session);
		String session_id = bean.getSession_id();
		final String bid = bean.getId();
		int ConversationType_OneOne = 0;
		Map<String, Object> attr = new HashMap<String, Object>();
		attr.put("type", ConversationType_OneOne);
		// type 0 表示一对一会话
		client.createConversation(Arrays.asList(session_id), id + "&" + bid,
				attr, new AVIMConversationCreatedCallback() {
			@Override
			public void done(AVIMConversation conversation,
							 AVIMException e) {
				// If creation fails, conversation is null: a short message is shown and no chat
				// opens.
				if (conversation == null) {
					if (e != null) {
						e.printStackTrace();
					}
					Toast.makeText(getApplicationContext(), "会话创建失败",
							Toast.LENGTH_SHORT).show();
				}
				if (conversation != null) {
					final String LeanCloudid = conversation.getConversationId();
					new Thread(){
						@Override
						public void run() {
							String tokens = "Token " + token;
							NetUtil.chatroom(bid, LeanCloudid,tokens);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									tianjia(LeanCloudid,false);
								}
							});
						}
					}.start();
				}
			}

		});
	}
	//更新会话记录并跳转到聊天室
	public void tianjia( String id,boolean idtrue) {
		// The parameter id shadows the field id here, so it is the conversation id. Both branches
		// unhide the record and refresh its start time; only the false branch, used after
		// opencloud, also stores the new conversation id. Any exception, such as a missing record,
		// is printed and the chat is not opened.
		try {
			if(idtrue){
				RealmResults<DydChatData> realmResults = MyUserInfo.realm.where(DydChatData.class).equalTo("friendid", bean.getId()).findAll();
				DydChatData chatdatas=realmResults.get(0);
				SimpleDateFormat sDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm");
				String date = sDateFormat.format(new Date());
				MyUserInfo.realm.beginTransaction();
				if (chatdatas.getHidden() == 1) {
					chatdatas.setHidden(0);
				}
				chatdatas.setStarTime(date);
				MyUserInfo.realm.commitTransaction();
			}else {
				RealmResults<DydChatData> realmResults = MyUserInfo.realm.where(DydChatData.class).equalTo("friendid", bean.getId()).findAll();
				DydChatData chatdatas=realmResults.get(0);
				SimpleDateFormat sDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm");
				String date = sDateFormat.format(new Date());
				MyUserInfo.realm.beginTransaction();
				chatdatas.setConversation_id(id);
				if (chatdatas.getHidden() == 1) {
					chatdatas.setHidden(0);
				}
				chatdatas.setStarTime(date);
				MyUserInfo.realm.commitTransaction();
			}

			Log.i("===聊天室房间id", bean.getConv_id());
			Intent intent = new Intent(this, AVChatActivity.class);
			intent.putExtra(Constants.CONVERSATION_ID, id);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//解析个人主页
	public void userJsonParse(String json)
	{
		// Nulls become empty strings so getString returns "" rather than the text null, e.g.
		// {"city":null,"id":"5"} becomes {"city":"","id":"5"}; only nulls followed by a comma are
		// matched.
		String s = json.replace(":null,", ":\"\",");
		JSONObject jsonObject;
		try
		{
			// getString throws for a missing key; parsing then stops, later bean fields stay
			// unset, and Searchpage still sends the broadcast.
			jsonObject = new JSONObject(s);
			Log.i("categoryben", jsonObject.getString("category"));
			bean.setStatus(jsonObject.getString("status"));
			bean.setUsername(jsonObject.getString("username"));
			bean.setConv_id(jsonObject.getString("conv_id"));
			bean.setSession_id(jsonObject.getString("session_id"));
			bean.setSign(jsonObject.getString("sign"));
			bean.setIntro(jsonObject.getString("intro"));
			bean.setBackground(jsonObject.getString("background"));
			bean.setId(jsonObject.getString("id"));
			bean.setCategory(jsonObject.getString("category"));
			bean.setIs_social(jsonObject.getString("is_social"));
			bean.setSocial_source(jsonObject.getString("social_source"));
			bean.setGender(jsonObject.getString("gender"));
			bean.setAvatar(jsonObject.getString("avatar"));
			bean.setHobby(jsonObject.getString("hobby"));
			bean.setFriends(jsonObject.getString("friends"));
			bean.setCity(jsonObject.getString("city"));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

}
