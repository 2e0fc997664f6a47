/*
 * Login screen that signs the user in either with a phone and password or through QQ, WeChat or
 * Weibo via ShareSDK. Password login runs NetUtil on a worker thread and reads the JSON status;
 * social login goes authorize, then showUser, then onComplete, then NetUtil.login with the
 * platform's openid, token and the type tag set on click. Both paths save token, session_id and
 * the profile fields into the "userinfo" preferences through the shared editor. They then open the
 * IM client with session_id, subscribe to push, and choose the next screen from the saved gender
 * and the "type" extra. Fields such as status, message and session_id are written on worker
 * threads and read in runnables posted with runOnUiThread.
 */
package com.synono.android.homeactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SaveCallback;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.synono.android.chat.activity.AVBaseActivity;
import com.synono.android.chat.controller.ChatManager;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.move.R;
import com.synono.android.view.CustomProgressDialog;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DydLoginActivity extends AVBaseActivity implements View.OnClickListener,
		Handler.Callback, PlatformActionListener {

	private static final String TAG = DydLoginActivity.class.getName();
	private LinearLayout forgetpassword;
	private LinearLayout btn_login;
	private LinearLayout register;
	private EditText editusername;
	private EditText editpassword;
	private TextView textview;

	ImageView img_weixin;
	ImageView img_login;
	ImageView img_weibo;
	/**
	 * Codes posted through UIHandler to handleMessage; each one only shows a toast.
	 */
	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;
	SharedPreferences mysharedpreferences;
	SharedPreferences.Editor editor;
	private static boolean isServerSideLogin = false;
	/**
	 * Set to "qq", "weixin" or "weibo" by the icon click before authorize, and sent as the
	 * platform tag in onComplete.
	 */
	private String type = null;
	private TextView chaungjian;
	private LinearLayout vs_lift;
	/**
	 * Empty until a login response supplies it; imLogin uses it as the client id and push uses it
	 * as the channel.
	 */
	String session_id = "";
	// App Indexing API 客户端
	private GoogleApiClient client;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dydland);
		// 初始化ShareSDK
		ShareSDK.initSDK(this);
		mysharedpreferences = getSharedPreferences("userinfo", MODE_PRIVATE);
		editor = mysharedpreferences.edit();
		initview();
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}

	CustomProgressDialog dialog = null;
	/**
	 * Read from the "type" extra with default 0. The value 1 opens DydHomeMainActivity after
	 * login; any other value just finishes back to the caller.
	 */
	int types = 0;

	private void initview() {
		types = getIntent().getIntExtra("type", 0);
		img_login = (ImageView) findViewById(R.id.img_qq);
		img_weixin = (ImageView) findViewById(R.id.img_weixin);
		img_weibo = (ImageView) findViewById(R.id.img_weibo);
		img_login.setOnClickListener(this);
		img_weixin.setOnClickListener(this);
		img_weibo.setOnClickListener(this);
		editusername = (EditText) findViewById(R.id.phone_land);
		editpassword = (EditText) findViewById(R.id.edit_password);
		btn_login = (LinearLayout) findViewById(R.id.login);
		btn_login.setOnClickListener(this);
		forgetpassword = (LinearLayout) findViewById(R.id.forgetpassword);
		forgetpassword.setOnClickListener(this);
		register = (LinearLayout) findViewById(R.id.register);
		register.setOnClickListener(this);
		textview = (TextView) findViewById(R.id.textview);
		textview.setVisibility(View.GONE);
		chaungjian = (TextView) findViewById(R.id.chaungjian);
		chaungjian.setVisibility(View.GONE);
		vs_lift = (LinearLayout) findViewById(R.id.vs_lift);
		vs_lift.setOnClickListener(this);
	}

	/**
	 * A platform that is already authorized has its account removed and goes through showUser
	 * again. An unauthorized platform with a stored user id only posts the found and logging-in
	 * toasts and returns early, so no server request is made on that path.
	 */
	private void authorize(Platform plat) {
		if (plat.isValid()) {
			plat.removeAccount();
		} else {
			String userId = plat.getDb().getUserId();
			if (!TextUtils.isEmpty(userId)) {
				UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
				login(plat.getName(), userId, null);
				return;
			}
		}

		plat.setPlatformActionListener(this);
		plat.SSOSetting(false);
		// Requests the user's profile; the answer comes back through onComplete, onError or
		// onCancel with ACTION_USER_INFOR.
		plat.showUser(null);
	}

	/** 登录 */
	private void login(String plat, String userId,
			HashMap<String, Object> userInfo) {
		// Only posts MSG_LOGIN with the platform name for a toast; userId and userInfo are not
		// used here.
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);

	}

	/**
	 * status and message are filled by the login thread and read in the runnable it posts.
	 */
	String status;
	String message;
	String url;
	String phone;

	@Override
	public void onClick(final View v) {
		final Animation shake = AnimationUtils.loadAnimation(v.getContext(),
				R.anim.shake);
		switch (v.getId()) {
		case R.id.vs_lift:
			finish();
			break;
		case R.id.login:
			final String userName = editusername.getText().toString();
			final String userPass = editpassword.getText().toString();			
			// Both fields must be non-empty; otherwise a toast is shown and the tapped view
			// shakes.
			if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPass)) {
				// 开启进度条
				if (getCurrentFocus() != null) {
					// The keyboard is hidden before the progress dialog appears so it does not
					// cover the dialog.
					InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					mInputMethodManager.hideSoftInputFromWindow(
							getCurrentFocus().getWindowToken(), 0);
				}
				dialog = new CustomProgressDialog(this, "",
						R.drawable.custom, R.style.MyDialog);
				dialog.show();
				// Network calls run off the UI thread; every view change is posted back with
				// runOnUiThread.
				new Thread() {
					public void run() {

						try {
							String result = NetUtil.loginByPost(userName,
									userPass);

							String list = new String(result.toString());
							JSONObject json = new JSONObject(list);
							status = json.getString("status");
							// Status "0" means success: the token is used for a second request
							// that returns the profile. Any other status only reads "message" to
							// show in the toast.
							if (status.equals("0")) {
								String token = json.getString("token");
								// These puts reach disk through the commit at the end of
								// storeuserinfo, which runs even if its parse throws.
								editor.putString("token", token);
								session_id = json.getString("session_id");
								editor.putString("session_id", session_id);
								String loginresult = NetUtil
										.logintoByPost(token);
								String listto = new String(
										loginresult.toString());

								// storeuserinfo commits the token and session_id put above along
								// with the profile, so the runnable below can read them back from
								// preferences.
								storeuserinfo(listto);
								Log.i("loginresult", loginresult.toString());
							} else {
								message = json.getString("message");
							}

							runOnUiThread(new Runnable() {
								public void run() {
									if (status.equals("0")) {
										String name = mysharedpreferences
												.getString("username", "");
										String session_id = mysharedpreferences
												.getString("session_id", "");
										String gender = mysharedpreferences
												.getString("gender", "");
												// The IM client opens asynchronously; its callback
												// also calls push.
												imLogin(session_id);
										// Gender "0" sends the user to DydCreate_SexActivity
										// first. A missing gender reads as "" and falls through to
										// the welcome branches.
										if (gender.equals("0")) {
											create_sex();
										}else if(types==1){
											push();
											Toast.makeText(
													DydLoginActivity.this,
													"欢迎您," + name,
													Toast.LENGTH_SHORT)
													.show();
											Intent intent = new Intent(
													DydLoginActivity.this,
													DydHomeMainActivity.class);
											startActivity(intent);
											finish();
										} else {
											Toast.makeText(
													DydLoginActivity.this,
													"欢迎您," + name,
													Toast.LENGTH_SHORT)
													.show();
											push();
											finish();
										}
									} else {
										Toast.makeText(DydLoginActivity.this,
												message, Toast.LENGTH_SHORT)
												.show();
										v.startAnimation(shake);
									}
									// The dialog is dismissed on both the success and the failure
									// branch.
									dialog.dismiss();
								}
							});
						} catch (Exception e) {
							// Any failure lands here, such as a network error or a missing JSON
							// key, and shows a generic failure toast.
							e.printStackTrace();
							dialog.dismiss();
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(DydLoginActivity.this,
											"登录失败", Toast.LENGTH_SHORT)
											.show();
								}
							});
						}
					};
				}.start();

			} else {
				Toast.makeText(this, "用户名或者密码不能为空", Toast.LENGTH_LONG).show();
				v.startAnimation(shake);
			}

			break;
		case R.id.forgetpassword:
			// Whatever is typed in the phone field is passed on so the next screen can prefill it.
			phone = editusername.getText().toString();
			Intent intent = new Intent();
			intent.putExtra("phone", phone);
			intent.setClass(this, DYDRegisterAcrivity.class);
			startActivity(intent);
			// 找回密码

			break;
		case R.id.register:
			Intent register = new Intent();
			register.setClass(this, DYDSetPasswordActivity.class);
			startActivity(register);
			// 注册

			break;
		case R.id.img_qq:
			type = "qq";
			// type must be set before authorize, because onComplete reads it when calling the
			// server.
			authorize(new QQ(this));
			v.startAnimation(shake);
			break;
		case R.id.img_weixin:
			type = "weixin";
			authorize(new Wechat(this));
			v.startAnimation(shake);
			break;
		case R.id.img_weibo:
			type = "weibo";
			authorize(new SinaWeibo(this));
			v.startAnimation(shake);
			break;

		default:
			break;
		}

	}

	/*
	 * 保存个人信息
	 */
	public void storeuserinfo(String listto) {
		// getString throws JSONException when a key is missing, so the keys after it are not put.
		// The commit still runs, saving what was put before. The avatar is stored under "image".
		Log.i("listt", listto);

		try {
			JSONObject jsonto = new JSONObject(listto);
			String username = jsonto.getString("username");// 名字
			editor.putString("username", username);
			String status = jsonto.getString("status");// 判断
			editor.putString("status", status);
			String category = jsonto.getString("category");// 分类
			Log.i("category", category);
			editor.putString("category", category);
			String intro = jsonto.getString("intro");// 简介
			editor.putString("intro", intro);
			String avatar = jsonto.getString("avatar");// 头像的图片连接
			editor.putString("image", avatar);
			String background = jsonto.getString("background");// 背景图片的url连接
			editor.putString("background", background);
			String hobby = jsonto.getString("hobby");// 爱好
			editor.putString("hobby", hobby);
			String social_source = jsonto.getString("social_source");// 个人资料来源
			editor.putString("social_source", social_source);
			String is_social = jsonto.getString("is_social");// 是否是社交账号
			editor.putString("is_social", is_social);
			String id = jsonto.getString("id");// id
			editor.putString("id", id);
			String sign = jsonto.getString("sign");// 态度/签名
			editor.putString("sign", sign);
			String gender = jsonto.getString("gender");// 性别
			editor.putString("gender", gender);
			String city = jsonto.getString("city");
			editor.putString("city", city);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// commit writes synchronously; it runs on the worker thread before the UI runnable is
		// posted, so later preference reads see these values.
		editor.commit();

	}

	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {

		// The toast messages are limited to the profile action, but the server login below runs
		// for any action.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
			login(plat.getName(), plat.getDb().getUserId(), res);
		}
		final String access_token = plat.getDb().getToken();
		final String openid = plat.getDb().getUserId();
		Log.d("res-----", res.toString());
		Log.d("userid-----", plat.getDb().getUserId().toString());

		new Thread() {
			public void run() {
				try {

					// The platform's user id and token are exchanged for this app's token. There
					// is no status check and no progress dialog here; a reply without "token"
					// throws and takes the failure path.
					String result = NetUtil.login(openid, access_token, type);
					String list = new String(result.toString());

					JSONObject json = new JSONObject(list);
					String token = json.getString("token");
					editor.putString("token", token);
					session_id = json.getString("session_id");
					editor.putString("session_id", session_id);
					// Committed here as well, so the token survives even if the profile request
					// after it fails.
					editor.commit();
					String loginresult = NetUtil.logintoByPost(token);
					storeuserinfo(loginresult);

					Log.i("loginresult", loginresult.toString());

					runOnUiThread(new Runnable() {
						public void run() {
							String name = mysharedpreferences.getString(
									"username", "");
							String token = mysharedpreferences
									.getString("token", "");
							String gender = mysharedpreferences.getString(
									"gender", "");
							// Routing here matches the password path: gender "0" goes to gender
							// setup, types 1 opens the main screen, and anything else finishes.
							imLogin(session_id);
							if (gender.equals("0")) {
								create_sex();
							}else if(types==1){
								push();
								Toast.makeText(DydLoginActivity.this,
										"欢迎您," + name,
										Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(
										DydLoginActivity.this,
										DydHomeMainActivity.class);
								startActivity(intent);
								finish();
							}else {
								Toast.makeText(DydLoginActivity.this,
										"欢迎您," + name,
										Toast.LENGTH_SHORT).show();
								push();
								finish();
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(DydLoginActivity.this,
									"登录失败", Toast.LENGTH_SHORT).show();
						}
					});
				}
			};
		}.start();
	}

	/**
	 * Finishing removes the login screen, so pressing back from gender setup does not return here.
	 */
	private void create_sex() {
		Intent intent = new Intent(this, DydCreate_SexActivity.class);
		startActivity(intent);
		finish();
	}

	public void imLogin(String session_id) {

		Log.i("session_id", "imLogin");
		ChatManager.getInstance().openClient(this, session_id,
				new AVIMClientCallback() {

					@Override
					public void done(AVIMClient avimClient, AVIMException e) {
						// When filterException accepts the result, push runs again, so it can run
						// both here and in the routing branch after login.
						if (filterException(e)) {
							Log.i("aaaaa", "登录成功");
							push();
						}
					}

				});

	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		// Only profile requests report errors to the user; the stack trace is printed for every
		// action.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
		}
		t.printStackTrace();
	}

	@Override
	public void onCancel(Platform plat, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_USERID_FOUND: {
			Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT)
					.show();
		}
			break;
		case MSG_LOGIN: {
			// Formats the logining string with the platform name that login put in msg.obj.
			String text = getString(R.string.logining, msg.obj);
			Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
			System.out.println("---------------");
		}
			break;
		case MSG_AUTH_CANCEL: {
			Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT)
					.show();
			System.out.println("-------MSG_AUTH_CANCEL--------");
		}
			break;
		case MSG_AUTH_ERROR: {
			String text = getString(R.string.logining, msg.obj);
			Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT)
					.show();

			System.out.println("-------MSG_AUTH_ERROR--------" + text.toString());
		}
			break;
		case MSG_AUTH_COMPLETE: {
			Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT)
					.show();

			System.out.println("--------MSG_AUTH_COMPLETE-------");
		}
			break;
		}
		// Returning false reports the message as not consumed by this callback.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean flags;
		// While a view has focus, a touch elsewhere only hides the keyboard and returns whether it
		// was hidden; otherwise the default handling runs.
		if (getCurrentFocus() != null) {
			InputMethodManager mInputMethodManager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			flags = mInputMethodManager.hideSoftInputFromWindow(
					getCurrentFocus().getWindowToken(), 0);
		} else {
			flags = super.onTouchEvent(event);
		}
		return flags;
	}

	@Override
	protected void onDestroy() {
		// Pairs with initSDK in onCreate.
		ShareSDK.stopSDK(this);
		super.onDestroy();

	}
    public void push(){
    	// DydHomeMainActivity becomes the default target for notifications, and the session_id
    	// channel is subscribed with three target activities in turn.
    	PushService.setDefaultPushCallback(this, DydHomeMainActivity.class);//默认推送回调
    	PushService.subscribe(DydLoginActivity.this, session_id, DydHomeMainActivity.class);
    	PushService.subscribe(DydLoginActivity.this, session_id, Dydnew_friends.class);		//好友推送
    	PushService.subscribe(DydLoginActivity.this, session_id, Dydnew_offersactivity.class);	//组局推送
		AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
			
			@Override
			public void done(AVException e) {
				// After a successful save the installation is saved again in the background, this
				// time without a callback.
				if (e == null) {
		            AVInstallation.getCurrentInstallation()
		                    .getInstallationId();
		        //保存 installation到服务器
		            AVInstallation.getCurrentInstallation().saveInBackground();
		          }
			}
		});
    }
}
