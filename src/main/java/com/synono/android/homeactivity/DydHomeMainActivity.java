/*
 * Runs the app's main screen: four bottom tabs swap fragments inside R.id.id_content, a
 * SlidingMenu holds profile entries, and two badge counters sit on the tabs. On create and again
 * on every resume, inits reads the stored user values, starts a worker thread that fetches two
 * lists from the server and counts entries whose state is "0", and opens the chat client when a
 * session_id is stored. paixu adds up the unread counts in the Realm DydChatData rows to fill the
 * dropxiaoxi badge, and two receivers registered on the application context call it again whenever
 * their broadcasts arrive. The index field remembers the selected tab, so onClick can hide every
 * fragment and still re-show the current one when a menu entry is tapped.
 */
package com.synono.android.homeactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SaveCallback;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.synono.android.MyUserInfo;
import com.synono.android.basepedo.ui.RememberstepActivity;
import com.synono.android.chat.activity.AVBaseActivity;
import com.synono.android.chat.controller.ChatManager;
import com.synono.android.chat.event.EmptyEvent;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.homefragment.DydDiscoverInfoFragment3;
import com.synono.android.homefragment.DydFriendFragment;
import com.synono.android.homefragment.DydNearbyFragment2;
import com.synono.android.homefragment.DydMessageFragment;
import com.synono.android.move.R;
import com.synono.android.utils.SlidingMenu;
import com.synono.android.view.CircleImageView;
import com.synono.android.view.DydWaterDrop;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every tab and menu click goes through onClick. The fields hold the profile values that inits
 * loads and the fragments, each created only the first time its tab is shown.
 */
public class DydHomeMainActivity extends AVBaseActivity implements View.OnClickListener {
	private GoogleApiClient client;
	/**
	 * The toggle call in onClick opens this menu, but only for a logged-in user.
	 */
	public SlidingMenu mMenu;
	/**
	 * Shows the sum of the two server counts that the worker thread computes, and is hidden when
	 * that sum is "0".
	 */
	public DydWaterDrop droptongxun;
	/**
	 * Shows the total unread message count from paixu, and is hidden whenever the message tab is
	 * selected.
	 */
	private DydWaterDrop dropxiaoxi;
	/**
	 * Created on the first selection of relat_yaoyue. After that it is only hidden and shown,
	 * never replaced.
	 */
	private DydNearbyFragment2 dydInviteFragment;
	private DydMessageFragment dydMessageFragment;
	private ImageView img_yaoyue, img_message, img_tongxun, img_faxian;
	private TextView txt_yaoyue, txt_message, txt_tongxun, txt_faxian;
	private RelativeLayout relat_yaoyue, relat_xiaoxi, relat_tongxun,
			relat_faxian, rl_background, zhanshuban, remember_step;
	/**
	 * mText holds the stored "id" and is later sent as the "user_id" extra. session_id drives both
	 * the IM login and the push subscriptions.
	 */
	String mText, session_id, background, name, sign, token;
	/**
	 * count1 and count are written on the worker thread as decimal strings of offerCount and
	 * requestCount and are read on the UI thread. c_n is their sum as text.
	 */
	String image, imageString, count, count1, id, c_n;
	private CircleImageView btn_menu, personalhead;
	/**
	 * The same instances are kept in fields so that onDestroy can unregister exactly what onCreate
	 * registered.
	 */
	MyBroadcast broadcastReceiver = null;
	private DydFriendFragment DydFriendFragment;
	/**
	 * Holds the "userinfo" preferences that inits reads on every run.
	 */
	SharedPreferences mysp;
	SharedPreferences.Editor editor;
	/**
	 * Shared field that the counting runnable overwrites before each of its two requests.
	 */
	String url;
	private TextView personal_name;
	private ImageView qr_code, me_img;
	private TextView autograph;
	private RelativeLayout album;
	private TextView edit_txt;
	private LinearLayout setup;
	/**
	 * Assigned at the end of inits. setDefaultFragment and onClick both dereference it, so inits
	 * must run first.
	 */
	private FragmentManager fm;
	private DydDiscoverInfoFragment3 dydDiscoverinfoFragment;
	private LayoutInflater mInflater;
	Broadcast broadcast = null;// 消息订阅

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature has to be requested before setContentView adds content, otherwise
		// Android throws, so this order must not change.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dydmainlayout);
		super.onCreate(savedInstanceState);
		// The default push callback is set three times during onCreate: here, inside push, and
		// once more at the end. Only the last call in this sequence is the one left in effect.
		PushService.setDefaultPushCallback(this, Dydnew_friends.class);
		// Saves the installation in the background, and in the completion callback saves it once
		// more whatever the error was.
		AVInstallation.getCurrentInstallation().saveInBackground(
				new SaveCallback() {
					public void done(AVException e) {
						AVInstallation.getCurrentInstallation()
								.saveInBackground();
					}
				});
		// The order matters here. inits finds the views and sets fm, which setDefaultFragment
		// needs. push uses the session_id that inits loaded. paixu writes to the dropxiaoxi view
		// that inits looked up.
		inits();
		push();
		setDefaultFragment();
		paixu();
		PushService.setDefaultPushCallback(this, DYDcontactsActivity.class);
		
		/**注册广播，当数据库有变化时，重新获取最新的数据**/
		broadcastReceiver = new MyBroadcast();
		// Both receivers go on the application context, so onDestroy must unregister them from
		// that same context.
		IntentFilter filter = new IntentFilter("com.synono.message");
		this.getApplicationContext().registerReceiver(broadcastReceiver, filter);
		/**消息订阅的广播**/
		broadcast = new Broadcast();
		IntentFilter filtert = new IntentFilter("com.synono.notfication");
		this.getApplicationContext().registerReceiver(broadcast, filtert);
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}

	/**
	 * 设置透明状态栏
	 */
	public void setStatus() {
		// ORs the translucent status flag into the existing window flags, so any flags already set
		// are kept.
		Window window = getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		window.setAttributes(attributes);
	}

	/**
	 * 初始化
	 */
	private void inits() {
		// Runs from onCreate and again from every onResume. Each run reloads the preferences,
		// starts a new counting thread, repeats the IM login when a session is stored, and rebinds
		// all the views and listeners.
		mysp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		editor = mysp.edit();
		// Missing keys come back as "". A token or name equal to "" is treated as logged out
		// throughout this class.
		token = mysp.getString("token", "");
		image = mysp.getString("image", "");
		mText = mysp.getString("id", "");
		imageString = mysp.getString("image", "");
		background = mysp.getString("background", "");
		session_id = mysp.getString("session_id", "");
		name = mysp.getString("username", "");
		sign = mysp.getString("sign", "");
		background = mysp.getString("background", "");
		/***
		 * 
		 * 获取邀约和先关好友请求的数量
		 */
		new Thread(new_offer_count).start();										
		/****
		 * 判断云端的session_id是否为空，若不为空则需要IM进行登录
		 ****/ 
		if (session_id.equals("") || session_id == null) {

		} else { 
			// Reached only when a non-empty session_id is stored.
			imLogin(session_id);
		}				
		
				/******---------控件定义----------- ------*/
				index = 1;
				// The lookups below assume the dydmainlayout set in onCreate. Every id must exist
				// in that layout, or the listener calls that follow will fail.
				droptongxun = (DydWaterDrop) findViewById(R.id.droptongxun);
				relat_yaoyue = (RelativeLayout) findViewById(R.id.relat_yaoyue);
				relat_xiaoxi = (RelativeLayout) findViewById(R.id.relat_xiaoxi);
				relat_tongxun = (RelativeLayout) findViewById(R.id.relat_tongxun);
				relat_faxian = (RelativeLayout) findViewById(R.id.relat_faxian);
				img_yaoyue = (ImageView) findViewById(R.id.img_homeyaoyue);
				img_message = (ImageView) findViewById(R.id.img_homemessage);
				img_tongxun = (ImageView) findViewById(R.id.img_hometongxun);
				img_faxian = (ImageView) findViewById(R.id.img_homefaxian);
				dropxiaoxi = (DydWaterDrop) findViewById(R.id.dropxiaoxi);
				txt_yaoyue = (TextView) findViewById(R.id.txt_homeyaoyue);
				txt_message = (TextView) findViewById(R.id.txt_homemessage);
				txt_tongxun = (TextView) findViewById(R.id.txt_hometongxun);
				txt_faxian = (TextView) findViewById(R.id.txt_homefaxian);
				rl_background = (RelativeLayout) findViewById(R.id.rl_background);
				mMenu = (SlidingMenu) findViewById(R.id.id_menu);
				mMenu.setColors(rl_background);
				btn_menu = (CircleImageView) findViewById(R.id.btn_menu);
				personalhead = (CircleImageView) findViewById(R.id.personalhead);
				autograph = (TextView) findViewById(R.id.autograph);
				album = (RelativeLayout) findViewById(R.id.album);
				album.setOnClickListener(this);
				personal_name = (TextView) findViewById(R.id.personal_name);
				edit_txt = (TextView) findViewById(R.id.edit_txt);
				edit_txt.setOnClickListener(this);
				qr_code = (ImageView) findViewById(R.id.qr_code);
				qr_code.setOnClickListener(this);
				//我的个人页
				btn_menu.setOnClickListener(this);//点击头像
				remember_step = (RelativeLayout) findViewById(R.id.remember_step);
				remember_step.setOnClickListener(this);//点击足迹
				setup = (LinearLayout) findViewById(R.id.setup);//设置
				setup.setOnClickListener(this);
				zhanshuban = (RelativeLayout) findViewById(R.id.zhanshuban);//点击展示板
				zhanshuban.setOnClickListener(this);
				me_img = (ImageView) findViewById(R.id.me_img);//背景
				ScrollView Sc_view = (ScrollView) findViewById(R.id.Sc_view);
				/***配置scrollview***/
				Sc_view.setOnTouchListener(new android.view.View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return false;
					}
				});
				// Logged in means both token and name are non-empty. onClick repeats this same
				// test before each menu entry.
				if (token != null && !token.equals("")
						&& name != null && !name.equals("")) {
					// Picasso rejects an empty path string but accepts null, which shows the
					// placeholder. That is why an empty URL is mapped to null here.
					Picasso.with(this).load(image.isEmpty() ? null : image)
							.placeholder(R.mipmap.userprofile)
							.error(R.mipmap.userprofile)
							.into(btn_menu);
					Picasso.with(this).load(image.isEmpty() ? null : image)
							.placeholder(R.mipmap.userprofile)
							.error(R.mipmap.userprofile)
							.into(personalhead);
					// Applies the same empty-to-null mapping to the background image, with the
					// same default image.
					Picasso.with(this).load(background.isEmpty() ? null : background)
							.placeholder(R.mipmap.userprofile)
							.error(R.mipmap.userprofile)
							.into(me_img);
					// A null or empty sign clears the text, so no text from an earlier run stays
					// on screen.
					if (sign == null || sign.equals("")) {
						autograph.setText("");
					} else {
						autograph.setText(sign);
					}
					personal_name.setText(name);
				} else {
					// Logged out: all three images show the bundled default and both texts are
					// cleared. This matters because inits reruns on every resume, for example
					// after a logout.
					Picasso.with(this).load(R.mipmap.userprofile)
							.placeholder(R.mipmap.userprofile)
							.error(R.mipmap.userprofile).into(btn_menu);
					Picasso.with(this).load(R.mipmap.userprofile)
							.placeholder(R.mipmap.userprofile)
							.error(R.mipmap.userprofile).into(personalhead);
					Picasso.with(this).load(R.mipmap.userprofile)
							.placeholder(R.mipmap.userprofile)
							.error(R.mipmap.userprofile).into(me_img);
					autograph.setText("");
					personal_name.setText("");
				}

				// All four tabs share onClick, which tells them apart by view id.
				relat_yaoyue.setOnClickListener(this);
				relat_xiaoxi.setOnClickListener(this);
				relat_tongxun.setOnClickListener(this);
				relat_faxian.setOnClickListener(this);
				fm = getSupportFragmentManager();

	}
	/**
	 * Runs on a worker thread because Android forbids network calls on the main thread. It makes
	 * two GETs one after the other, each with its own client. Only the second request posts the
	 * badge update back to the UI thread.
	 */
	Runnable new_offer_count = new Runnable() {
		int offerCount = 0;
		int requestCount = 0;

		public void run() {
			url = "https://tapi.moveapp.example/1.0/invitation/received/";
			HttpGet httpGet = new HttpGet(url);
			// The header value takes the form "Token " followed by the stored token. With no token
			// stored, the header is just "Token ".
			String tokenStr = "Token " + token;
			httpGet.addHeader("Authorization", tokenStr);
			HttpClient httpClient = new DefaultHttpClient();
			try {
				// Asks the server to close the connection after this single response.
				httpGet.addHeader("Connection", "Close");
				HttpResponse mHttpResponse = httpClient.execute(httpGet);
				HttpEntity mHttpEntity = mHttpResponse.getEntity();
	            /** 读返回数据 **/
				InputStream inputStream = mHttpEntity.getContent();
				String result = "";
				BufferedReader bufferedReader = new BufferedReader(
						new InputStreamReader(inputStream));

				String line = "";
				// Lines are joined without separators. That is harmless for JSON, which does not
				// rely on line breaks.
				while ((line = bufferedReader.readLine()) != null)
					result += line;
				inputStream.close();
				Log.i("resuaa", result);
				String jsons = new String(result);
				JSONObject json = new JSONObject(jsons);
				// getString throws JSONException if "results" is absent. That exception is caught
				// below, and count1 then keeps whatever value it had before.
				String results = json.getString("results");
				JSONArray jsonArray = new JSONArray(results);
				// Reset on each run, so repeated runs of this shared runnable do not add to the
				// previous total.
				offerCount = 0;
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jso = jsonArray.getJSONObject(i);
					String state = jso.getString("state");
					// Counts only entries whose state string is "0". For example, states "0", "1",
					// "0" give offerCount 2 and count1 "2".
					if (state.equals("0") || state == "0") {
						offerCount++;
					}
				}
				count1 = String.valueOf(offerCount);
				Log.i("count", count1);
				// Also published to MyUserInfo.new_offers_count.
				MyUserInfo.new_offers_count = count1;
			} catch (IOException e) {
				e.printStackTrace();

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} finally {
				// Runs whether or not the request succeeded, so the client's connections are
				// released even on failure.
				httpClient.getConnectionManager().shutdown();
			}
			/** 好友申请的页面 **/
			url = "https://tapi.moveapp.example/1.0/friend/requests-rcv/";
			// The second request runs even when the first one failed, because every exception in
			// the first block is caught.
			HttpGet httpGets = new HttpGet(url);
			String tokenStrs = "Token " + token;
			httpGets.addHeader("Authorization", tokenStrs);
			HttpClient httpClients = new DefaultHttpClient();
			try {
				httpGets.addHeader("Connection", "Close");
				HttpResponse mHttpResponse = httpClients.execute(httpGets);
				HttpEntity mHttpEntity = mHttpResponse.getEntity();
	            /** 读返回数据 **/
				InputStream inputStreams = mHttpEntity.getContent();
				String result = "";
				BufferedReader bufferedReader = new BufferedReader(
						new InputStreamReader(inputStreams));
				String line = "";
				while ((line = bufferedReader.readLine()) != null)
					result += line;
				inputStreams.close();
				String jsonss = new String(result);
				JSONObject json = new JSONObject(jsonss);
				// optString returns "" for a missing key. Building a JSONArray from "" then throws
				// JSONException, so the badge is left unchanged.
				String results = json.optString("results");
				JSONArray jsonArray = new JSONArray(results);
				requestCount = 0;
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jso = jsonArray.getJSONObject(i);
					String state = jso.getString("state");
					if (state.equals("0") || state == "0") {
						requestCount++;
					}
				}
				count = String.valueOf(requestCount);
				MyUserInfo.new_friends_count = count;
				// Views may only be touched on the UI thread, so the badge update is posted there.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (count != null && !count.equals("")) {
							// count1 is still null if the first request never reached its
							// assignment, and that case counts as 0. For example, count1 "2" and
							// count "3" give a total of 5, so the badge shows "5".
							int offerNum = count1 != null ? Integer.valueOf(count1) : 0;
							int requestNum = Integer.valueOf(count);
							int total = offerNum + requestNum;
							c_n = String.valueOf(total);
							Log.i("VVVV",c_n);
							// Only a total of exactly "0" hides the badge. Any other total is
							// shown as its text.
							if (c_n != null && !c_n.equals("")
									&& c_n.equals("0")) {
								droptongxun.setVisibility(View.GONE);
							} else {
								droptongxun.setVisibility(View.VISIBLE);
								droptongxun.setText(c_n);
							}
						}
					}
				});

			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} finally {
				httpClients.getConnectionManager().shutdown();
			}
		}
	};
	/** 统计未读消息数量 **/
	public void paixu() {

		// Sums getMsgCount over every DydChatData row on the calling thread. It is called from
		// onCreate and from the two receivers, so MyUserInfo.realm must already be open and usable
		// on the main thread.
		RealmResults<DydChatData> chatDatas = MyUserInfo.realm.where(
				DydChatData.class).findAll();

		int i = 0;
		for (DydChatData c : chatDatas) {
			i += c.getMsgCount();
		}
		// For example, rows with counts 2, 0 and 3 give 5, so the badge shows "5". If every row is
		// 0, or there are no rows, the badge is hidden.
		if (i != 0) {
			dropxiaoxi.setVisibility(View.VISIBLE);
			dropxiaoxi.setText(String.valueOf(i));
		} else {
			dropxiaoxi.setVisibility(View.GONE);
		}
	}

	/**
	 * Selects the discover tab at startup. In onCreate the fragment field is still null, so the
	 * fragment is added to R.id.id_content here.
	 */
	private void setDefaultFragment() {
		FragmentTransaction transaction = fm.beginTransaction();
		MyUserInfo.one = 1;
		img_faxian.setImageResource(R.mipmap.img_homepagetrue);
		txt_faxian.setTextColor(getResources().getColor(R.color.blue));
		if (dydDiscoverinfoFragment == null) {
			dydDiscoverinfoFragment = new DydDiscoverInfoFragment3();
			transaction.add(R.id.id_content, dydDiscoverinfoFragment);
		} else {
			transaction.show(dydInviteFragment);
		}
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		// First turns all four tab icons gray and hides every existing fragment. Each case then
		// highlights and shows exactly one. The single commit at the end applies the hide and show
		// steps together.
		clacebtuuon();
		FragmentTransaction transaction = fm.beginTransaction();
		hideFragments(transaction);
		Intent loginintnet;
		switch (v.getId()) {
		// Tab cases create their fragment with add on first use and use show after that. Each one
		// also stores its tab number in index for showCurrentFragment.
		case R.id.relat_faxian:
			MyUserInfo.one = 1;
			img_faxian.setImageResource(R.mipmap.img_homepagetrue);
			txt_faxian.setTextColor(getResources().getColor(R.color.blue));
			if (dydDiscoverinfoFragment == null) {
				dydDiscoverinfoFragment = new DydDiscoverInfoFragment3();
				transaction.add(R.id.id_content, dydDiscoverinfoFragment);
			} else {
				transaction.show(dydDiscoverinfoFragment);
			}
			index = 1;
			break;
		case R.id.relat_yaoyue:
			img_yaoyue.setImageResource(R.mipmap.img_invitationtrue);
			txt_yaoyue.setTextColor(getResources().getColor(R.color.blue));
			if (dydInviteFragment == null) {
				dydInviteFragment = new DydNearbyFragment2();
				transaction.add(R.id.id_content, dydInviteFragment);
			} else {
				transaction.show(dydInviteFragment);
			}
			index = 2;
			break;
		case R.id.relat_xiaoxi:
			// Opening the message tab hides the unread badge. The next paixu call, from a
			// broadcast or onCreate, shows it again if the total is non-zero.
			dropxiaoxi.setVisibility(View.GONE);
			img_message.setImageResource(R.mipmap.img_newtrue);
			txt_message.setTextColor(getResources().getColor(R.color.blue));
			if (dydMessageFragment == null) {
				dydMessageFragment = new DydMessageFragment();
				dropxiaoxi.setVisibility(View.GONE);
				transaction.add(R.id.id_content, dydMessageFragment);
			} else {
				transaction.show(dydMessageFragment);
			}
			index = 3;
			break;
		case R.id.relat_tongxun:
			// Opening this tab hides the count badge until the next counting thread posts a
			// non-zero total.
			droptongxun.setVisibility(View.GONE);
			img_tongxun.setImageResource(R.mipmap.img_freewordtrue);
			txt_tongxun.setTextColor(getResources().getColor(R.color.blue));
			if (DydFriendFragment == null) {
				DydFriendFragment = new DydFriendFragment();
				droptongxun.setVisibility(View.GONE);
				transaction.add(R.id.id_content, DydFriendFragment);
			} else {
				transaction.show(DydFriendFragment);
			}
			index = 4;
			break;
			/** 菜单栏的项目 **/
		case R.id.btn_menu:
			// The discover fragment is created in onCreate by setDefaultFragment, so this field is
			// not null when a menu entry is tapped.
			dydDiscoverinfoFragment.stop();
			if (token != null && !token.equals("") && name != null
					&& !name.equals("")) {
				mMenu.toggle();
				// Every fragment was hidden above, so the fragment for the current index is shown
				// again to keep the content area from going blank.
				showCurrentFragment(transaction);
			}else {
				// Users who are not logged in are sent to DydLoginActivity instead of the menu.
				loginintnet = new Intent();
				loginintnet.setClass(DydHomeMainActivity.this,
						DydLoginActivity.class);
				startActivity(loginintnet);
				showCurrentFragment(transaction);
			}
			break;
		case R.id.edit_txt:// 点击进入个人设置界面
			// Here the current tab is restored before the login check, so it is restored on both
			// branches.
			showCurrentFragment(transaction);
			if (token != null && !token.equals("") && name != null
					&& !name.equals("")) {			
			dydDiscoverinfoFragment.stop();
			Intent Personalsettings = new Intent();
			Personalsettings.setClass(this, DYDPersonalsettingsActivity.class);
			startActivity(Personalsettings);
			}else {
				loginintnet = new Intent();
				loginintnet.setClass(DydHomeMainActivity.this,
						DydLoginActivity.class);
				startActivity(loginintnet);
			}
			break;
		case R.id.qr_code:// 点击我的二维码
			showCurrentFragment(transaction);
			dydDiscoverinfoFragment.stop();
			if (token != null && !token.equals("") && name != null
					&& !name.equals("")) {	
			Intent me_erweima = new Intent();
			me_erweima.setClass(this, DYDMytwoDimensionalCode.class);
			startActivity(me_erweima);
			}else {
				loginintnet = new Intent();
				loginintnet.setClass(DydHomeMainActivity.this,
						DydLoginActivity.class);
				startActivity(loginintnet);
			}
			break;
		case R.id.album:// 我的相册
			showCurrentFragment(transaction);
			if (token != null && !token.equals("") && name != null
					&& !name.equals("")) {	
			dydDiscoverinfoFragment.stop();
			Intent intent = new Intent();
			intent.setClass(DydHomeMainActivity.this, DYDMycirclefriends.class);
			// The next screen gets the stored id, image, background and name, plus "one" set to
			// "1".
			intent.putExtra("user_id", mText);
			intent.putExtra("imageString", imageString);
			intent.putExtra("background", background);
			intent.putExtra("name", name);
			intent.putExtra("one", "1");
			startActivity(intent);
			}else {
				loginintnet = new Intent();
				loginintnet.setClass(DydHomeMainActivity.this,
						DydLoginActivity.class);
				startActivity(loginintnet);
			}
			break;
		case R.id.remember_step:// 点击进入足迹页面
			showCurrentFragment(transaction);
			dydDiscoverinfoFragment.stop();
			if (token != null && !token.equals("") && name != null
					&& !name.equals("")) {	
			Intent rememberstep = new Intent();
			rememberstep.setClass(this, RememberstepActivity.class);
			startActivity(rememberstep);
			}else {
				loginintnet = new Intent();
				loginintnet.setClass(DydHomeMainActivity.this,
						DydLoginActivity.class);
				startActivity(loginintnet);
			}
		break;
		case R.id.zhanshuban:// 点击展示板
			showCurrentFragment(transaction);
			dydDiscoverinfoFragment.stop();
			if (token != null && !token.equals("") && name != null
					&& !name.equals("")) {	
			Intent tactical_board = new Intent();
			tactical_board.setClass(this, DYDTacticalBoardAcrivity.class);
			startActivity(tactical_board);
			}else {
				loginintnet = new Intent();
				loginintnet.setClass(DydHomeMainActivity.this,
						DydLoginActivity.class);
				startActivity(loginintnet);
			}
			
			break;
		case R.id.setup:// 设置
			// Unlike the other menu entries, the current tab is restored only inside each branch,
			// after the activity has been started.
			dydDiscoverinfoFragment.stop();
			
			if (token != null && !token.equals("") && name != null
					&& !name.equals("")) {
				Intent systemsettings = new Intent();
				systemsettings.setClass(this, DYDSystemSettingsActivity.class);
				startActivity(systemsettings);
				showCurrentFragment(transaction);
			} else {
				loginintnet = new Intent();
				loginintnet.setClass(DydHomeMainActivity.this,
						DydLoginActivity.class);
				startActivity(loginintnet);
				showCurrentFragment(transaction);
			}
			
			break;
		}
		transaction.commit();
	}

	/**
	 * Tab number: 1 discover, 2 yaoyue, 3 message, 4 tongxun. inits sets it to 1 on every run,
	 * including each onResume. After returning to this screen, a menu entry therefore restores tab
	 * 1.
	 */
	private int index = -1;

	/**
	 * Repeats the show or add step of the tab cases for the stored index, without changing index
	 * itself. The icon is highlighted again because clacebtuuon has just grayed it. An index
	 * outside 1 to 4 leaves every fragment hidden.
	 */
	private void showCurrentFragment(FragmentTransaction transaction) {
		if (index == 1) {
			MyUserInfo.one = 1;
			img_faxian.setImageResource(R.mipmap.img_homepagetrue);
			txt_faxian.setTextColor(getResources().getColor(R.color.blue));
			if (dydDiscoverinfoFragment == null) {
				dydDiscoverinfoFragment = new DydDiscoverInfoFragment3();
				transaction.add(R.id.id_content, dydDiscoverinfoFragment);
			} else {
				transaction.show(dydDiscoverinfoFragment);
			}
		} else if (index == 2) {
			img_yaoyue.setImageResource(R.mipmap.img_invitationtrue);
			txt_yaoyue.setTextColor(getResources().getColor(R.color.blue));
			if (dydInviteFragment == null) {
				dydInviteFragment = new DydNearbyFragment2();
				transaction.add(R.id.id_content, dydInviteFragment);
			} else {
				transaction.show(dydInviteFragment);
			}
		} else if (index == 3) {
			dropxiaoxi.setVisibility(View.GONE);
			img_message.setImageResource(R.mipmap.img_newtrue);
			txt_message.setTextColor(getResources().getColor(R.color.blue));
			if (dydMessageFragment == null) {
				dydMessageFragment = new DydMessageFragment();
				dropxiaoxi.setVisibility(View.GONE);
				transaction.add(R.id.id_content, dydMessageFragment);
			} else {
				transaction.show(dydMessageFragment);
			}
		} else if (index == 4) {
			droptongxun.setVisibility(View.GONE);
			img_tongxun.setImageResource(R.mipmap.img_freewordtrue);
			txt_tongxun.setTextColor(getResources().getColor(R.color.blue));
			if (DydFriendFragment == null) {
				DydFriendFragment = new DydFriendFragment();
				droptongxun.setVisibility(View.GONE);
				transaction.add(R.id.id_content, DydFriendFragment);
			} else {
				transaction.show(DydFriendFragment);
			}
		}
	}

	/**
	 * Fragments that have never been selected are still null and are skipped.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (dydDiscoverinfoFragment != null) {
			transaction.hide(dydDiscoverinfoFragment);
		}
		if (dydInviteFragment != null) {
			transaction.hide(dydInviteFragment);
		}
		if (dydMessageFragment != null) {
			transaction.hide(dydMessageFragment);
		}
		if (DydFriendFragment != null) {
			transaction.hide(DydFriendFragment);
		}
	}

	/**
	 * Puts all four tabs into their gray, unselected state before one of them is highlighted
	 * again.
	 */
	private void clacebtuuon() {
		img_faxian.setImageResource(R.mipmap.img_homepage);
		txt_faxian.setTextColor(getResources().getColor(R.color.gray));
		img_yaoyue.setImageResource(R.mipmap.img_invitation);
		txt_yaoyue.setTextColor(getResources().getColor(R.color.gray));
		img_message.setImageResource(R.mipmap.img_news);
		txt_message.setTextColor(getResources().getColor(R.color.gray));
		img_tongxun.setImageResource(R.mipmap.img_freeword);
		txt_tongxun.setTextColor(getResources().getColor(R.color.gray));
	}

	@Override
	protected void onResume() {
		// inits runs before super.onResume. Profile changes saved by the login or settings screens
		// appear as soon as the user comes back.
		inits();
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Both receivers are unregistered from the application context they were registered on.
		// Otherwise that context would keep them, and this activity, alive after destroy.
		this.getApplicationContext().unregisterReceiver(broadcastReceiver);
		this.getApplicationContext().unregisterReceiver(broadcast);
		super.onDestroy();
	}

	/**
	 * Time of the last back press that showed the toast. It starts at 0, so the first press always
	 * shows the toast.
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never reaches super.onKeyDown, so the default back handling does not finish the
		// activity. exit decides whether to quit instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void exit() {
		// A second press within 2000 ms of the toast quits the app. For example, presses at t and
		// t+1500 quit. A press at t+2500 shows the toast again and resets the timer.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出",
					Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			finish();
			// After finish, this ends the whole process rather than just the activity.
			System.exit(0);
		}

	}

	/**
	 * 退出登录事件
	 **/
	public static class LogoutEvent extends EmptyEvent {
		/**
		 * Holds the message given to the constructor.
		 */
		public String message;

		public LogoutEvent(String message) {
			this.message = message;
		}
	}

	/****
	 * 
	 * 登录IM
	 */

	public void imLogin(String session_id) {
		// Opens the chat client through ChatManager with session_id as the client id. Success is
		// logged only when filterException returns true for the callback's error.
		ChatManager.getInstance().openClient(this, session_id,
				new AVIMClientCallback() {

					@Override
					public void done(AVIMClient avimClient, AVIMException e) {
						if (filterException(e)) {
							Log.i("aaaaa", "登录成功");
						}
					}
				});
	}

	/******
	 * 推送相关
	 */
	public void push() {
		// Subscribes three activities to a channel named by the stored session_id and sets this
		// class as the default callback. onCreate later overrides that default.
		PushService.setDefaultPushCallback(this, DydHomeMainActivity.class);
		PushService.subscribe(this, session_id, DydHomeMainActivity.class);
		PushService.subscribe(this, session_id, Dydnew_friends.class);
		PushService.subscribe(this, session_id, Dydnew_offersactivity.class);

		// On a successful save, reads the installation id without using it, then saves the
		// installation once more.
		AVInstallation.getCurrentInstallation().saveInBackground(
				new SaveCallback() {
					public void done(AVException e) {
						if (e == null) {
							AVInstallation
									.getCurrentInstallation()
									.getInstallationId();
							AVInstallation.getCurrentInstallation()
									.saveInBackground();
						}
					}
				});
	}

	/****
	 * 重新查询消息对话列表的数据
	 **/
	public class MyBroadcast extends BroadcastReceiver {

		/**
		 * Sent as "com.synono.message". Recounts unread messages into the dropxiaoxi badge.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			paixu();
		}

	}
	/**
	 * Registered for "com.synono.notfication". It does the same recount as MyBroadcast, so either
	 * broadcast refreshes the same badge.
	 */
	public class Broadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			paixu();
		}

	}
}
