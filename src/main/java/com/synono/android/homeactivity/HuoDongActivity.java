/*
 * Shows a list of events loaded from a server and handles the row actions that the adapter calls
 * back through SignUp: signing up, sharing and navigation. onCreate reads the user's credentials
 * from the "userinfo" preferences, starts a background load and builds the list; loaded rows are
 * appended to find_activitylist on the UI thread. A sign-up posts to the server on a worker thread
 * and, for accepted statuses, joins an AVIM conversation, stores one local Realm chat record for
 * it and opens the chat screen. Sharing remembers the row, shows a picker whose buttons build a
 * payload with userinfo, fetch a share URL off the UI thread and pass it to a ShareSDK platform;
 * platform results come back through UIHandler to handleMessage.
 */
package com.synono.android.homeactivity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.synono.android.MyUserInfo;
import com.synono.android.adapter.trainingActivityadapter;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.framework.utils.NewWorkUtil;
import com.synono.android.model.Find_Activity;
import com.synono.android.model.ShareImg;
import com.synono.android.model.ShareInterface;
import com.synono.android.move.R;
import com.synono.android.view.CustomProgressDialog;
import com.synono.android.view.SignUp;
import com.synono.android.widget.DYDShareaddpicturesDialog;
import com.synono.android.widget.DivItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mob.tools.utils.UIHandler;

import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：活动列表
 */
public class HuoDongActivity extends FragmentActivity implements View.OnClickListener,
		SignUp, PlatformActionListener, Handler.Callback{
	/**
	 * Recycler view for the event rows; init looks it up and wires its layout manager, decoration
	 * and adapter.
	 */
	private SuperRecyclerView start_activity;
	private LinearLayoutManager layoutManager;
	private trainingActivityadapter mAdapter;
	private ArrayList<String> add = new ArrayList<String>();
	/**
	 * Target of the last Gson parse; it is reassigned on the loader thread and only iterated
	 * there.
	 */
	private List<Find_Activity> find_activity = new ArrayList<Find_Activity>();
	/**
	 * List given to the adapter; loaded rows are appended to it on the UI thread, and signup and
	 * userinfo look rows up in it by position.
	 */
	private List<Find_Activity> find_activitylist = new ArrayList<Find_Activity>();
	private TextView textView;
	private LinearLayout textview_finsh;
	SharedPreferences mysp;
	String token;
	String status;
	String message;
	String pid = null;
	String username;
	String avatar;
	/**
	 * Row chosen by the last start_share call; userinfo reads it when a share button is pressed.
	 */
	int position;
	/**
	 * title and photo are set by userinfo and read later by the share runnables on the UI thread.
	 */
	String title;
	String photo;
	/**
	 * Progress dialog, replaced by a new instance on every share button press; the worker threads
	 * cancel it and the UI runnables dismiss it.
	 */
	CustomProgressDialog dialog = null;
	/**
	 * Share picker; created once in onCreate and shown by start_share.
	 */
	private DYDShareaddpicturesDialog diaog;
	/**
	 * Payload built by userinfo and sent by NetUtil.share_userInfo; it stays null until userinfo
	 * has found a row.
	 */
	ShareInterface share = null;
	/**
	 * Share link from the server; written on a worker thread and read by the runnable it posts.
	 */
	String url;
	/**
	 * Client id passed to AVIMClient.getInstance in opencloud.
	 */
	String session_id;
	String conv_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent status and navigation flags only exist from KitKat on, so older versions
		// keep the default window.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		// requestWindowFeature must run before setContentView; the Activity API throws if it is
		// called after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.huodong_list);
		// Created before init, which attaches it to the recycler view.
		layoutManager = new LinearLayoutManager(this);
		// Missing keys fall back to "", so pid, token and the others are
		// never null.
		mysp = getSharedPreferences("userinfo", MODE_PRIVATE);
		token = mysp.getString("token", "");
		pid = mysp.getString("id", "");
		session_id = mysp.getString("session_id", "");
		username = mysp.getString("username", "");
		avatar = mysp.getString("image", "");
		// The load runs on its own thread, and its runnable is posted to the main looper, so it
		// runs after onCreate returns and init has set start_activity and mAdapter.
		FindActivity();
		init();
		// start_share shows this dialog, so it must exist before any row can be clicked.
		diaog =new DYDShareaddpicturesDialog();
		
	}
	
	
	/**
	 * 
	 * 方法描述：FindActivity
	 * 方法参数：void
	 * 返回类型：void
	 */
	private void FindActivity() {
		// Network access and parsing stay off the main thread; any exception here, such as a
		// missing "events" key or a null result reaching new String, ends in a failure toast and
		// leaves the list unchanged.
		new Thread() {
			public void run() {
				try {
					String result = NetUtil.find_activity("3","2");
					String jsons = new String(result);
					JSONObject json = new JSONObject(jsons);
					String events = json.getString("events");
					Log.i("pick_stars", events);
					Gson gson = new Gson();
					// The anonymous TypeToken subclass keeps the generic List<Find_Activity> type,
					// so Gson builds Find_Activity elements instead of maps.
					Type listtype = new TypeToken<List<Find_Activity>>() {
					}.getType();

					// If "events" holds JSON null, getString yields the text "null", fromJson
					// returns null and the loop below throws, which the catch turns into the
					// toast.
					find_activity = gson.fromJson(events, listtype);
					// Rows are collected in a local list so that find_activitylist is only changed
					// in the runnable on the UI thread.
					final List<Find_Activity> loaded = new ArrayList<Find_Activity>();

					for (Find_Activity findactivity : find_activity) {
						Log.i("friendcategory", findactivity.getTitle());
						loaded.add(findactivity);
					}

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Rows are appended, not replaced; running the load twice would show
							// each event twice.
							find_activitylist.addAll(loaded);
							refreshData();
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
					showToastOnUi("加载活动失败");
				}
			}
		}.start();

	}
	
	
	
	/**
	 * 
	 * 方法描述：refreshData
	 * 方法参数：void
	 * 返回类型：void
	 */
	private void refreshData() {

		// init has already created the adapter by the time loaded data arrives, so the notify
		// branch is the one normally taken.
		if (mAdapter == null) {
			mAdapter = new trainingActivityadapter(this, find_activitylist);
			start_activity.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Lets worker threads show a Toast, which has to be created on the UI thread.
	 */
	private void showToastOnUi(final String text) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(HuoDongActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	
	
	/**
	 * 
	 * 方法描述：init
	 * 方法参数：
	 * 返回类型：void
	 */
	private void init() {
		textView = (TextView) findViewById(R.id.textview_title);
		textView.setText("活动列表");
		start_activity = (SuperRecyclerView) findViewById(R.id.start_activity);
		textview_finsh = (LinearLayout) findViewById(R.id.textview_finsh);
        textview_finsh.setOnClickListener(this);
		layoutManager.setSmoothScrollbarEnabled(true);
		start_activity.setLayoutManager(layoutManager);
		start_activity.addItemDecoration(new DivItemDecoration(2, true));
		// Stretches the load-more progress view across the full width of the list.
		start_activity.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		// The adapter is given find_activitylist, the same list refreshData later notifies it
		// about.
		mAdapter = new trainingActivityadapter(this, find_activitylist);
		// The SignUp methods of this activity (signup, start_share, add) act as the row callbacks.
		mAdapter.setICircleView(this);
		start_activity.setAdapter(mAdapter);
	}

	
	/**
	 * 
	 * 方法描述：沉浸式状态模式
	 * 方法参数：
	 * 返回类型：void
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void setStatus() {
		Window window = getWindow();
		// The flag is ORed into the current attributes, so flags already set on the window are
		// kept.
		WindowManager.LayoutParams winParams = window.getAttributes();
		final int bit = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		winParams.flags |= bit;
		window.setAttributes(winParams);
	}

	@Override
	public void onClick(View v) {
		// Only the textview_finsh container is handled; it closes the screen.
		switch (v.getId()) {
		case R.id.textview_finsh:
			finish();
			break;

		default:
			break;
		}

	}
	

	// 报名活动
	@Override
	public void signup(final String id, final int position) {
		// The event id comes from the row at position; id and token are sent with it to
		// NetUtil.signup.
		new Thread() {
			public String conv_id;
			public String message;
			public String status;

			public void run() {
				try {
					Find_Activity find_activity = find_activitylist
							.get(position);
					String event_id = String.valueOf(find_activity.getId());
					String result = NetUtil.signup(id, token, event_id);
					Log.i("tong", result);
					String jsons = new String(result);
					JSONObject json = new JSONObject(jsons);
					status = json.getString("status");
					message = json.getString("message");
					// Statuses "0" and "40002" both lead to the chat room using the returned
					// conv_id; any other status ends the thread with nothing shown.
					if (status.equals("0") || status.equals("40002")) {
						conv_id = json.getString("conv_id");
						// The conversation id returned by the server is the one opencloud joins
						// and stores.
						opencloud(conv_id);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToastOnUi("报名失败");
				} catch (NullPointerException e) {
					e.printStackTrace();
					showToastOnUi("报名失败");
				}
			};
		}.start();

	}

	
	//开始分享
	@Override
	public void start_share(int position) {
		// ShareSDK is set up before any platform is looked up in the button handlers.
		ShareSDK.initSDK(this);
		// Stored so that userinfo, run on a button press, builds the share for this row.
		this.position = position;
		MyUserInfo.usersid = null;
		MyUserInfo.id=null;
		diaog.show(getSupportFragmentManager(), null);
		shares();
	}
	
	
	
	/**
	 * 
	 * @Description:进行分享
	 * void
	 */
	public void shares() {
		// Without a network the picker stays open but gets no new listener in this call; only a
		// toast is shown.
		if (NewWorkUtil.isNetworkAvailable(this)) {

			// Every share button follows the same order: show progress, build the payload with
			// userinfo, request the URL on a worker thread, share on the UI thread, then close the
			// picker.
			diaog.setOnDatePickerClickListener(new DYDShareaddpicturesDialog.OnDatePickerClickListener() {
				// 分享到微信朋友圈
				@Override
				public void onPengyouOclick() {
					dialog = new CustomProgressDialog(HuoDongActivity.this, "",
							R.drawable.custom, R.style.MyDialog);
					dialog.show();
					// userinfo must run before the thread starts, because the thread sends share;
					// on an empty list share keeps its earlier value, null on the first share.
					userinfo();
					new Thread() {
						public void run() {
							String result = NetUtil.share_userInfo(share);
							// With no response the progress dialog is cancelled and nothing is
							// shared. A missing "url" key throws JSONException, which also
							// cancels the progress dialog.
							if (result == null) {
								dialog.cancel();
							} else {
								String listto = new String(result.toString());
								JSONObject json;
								try {
									json = new JSONObject(listto);
									url = json.getString("url");
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											Platform.ShareParams sp = new Platform.ShareParams();
											sp.setTitle(title);
											sp.setTitleUrl(url); // 标题的超链接
											sp.setImageUrl(photo);
											sp.setUrl(url);
											// SHARE_WEBPAGE makes the post a link to url with the
											// title and image.
											sp.setShareType(Platform.SHARE_WEBPAGE);
											Platform wechat = ShareSDK
													.getPlatform(
															HuoDongActivity.this,
															WechatMoments.NAME);
											// The share result comes back to onComplete, onError
											// or onCancel of this activity.
											wechat.setPlatformActionListener(HuoDongActivity.this);
											wechat.share(sp);
											dialog.dismiss();
										}
									});

								} catch (JSONException e) {
									e.printStackTrace();
									dialog.cancel();
								} catch (NullPointerException e) {
									e.printStackTrace();
								}
							}
						};
					}.start();
					// The picker closes right away while the URL request keeps running in the
					// background.
					diaog.dismiss();
				}

				// 分享到微信
				@Override
				public void onWeixinOnclick() {
					// Same steps as the Moments button, but shared through the Wechat platform.
					dialog = new CustomProgressDialog(HuoDongActivity.this, "",
							R.drawable.custom, R.style.MyDialog);
					dialog.show();
					userinfo();
					new Thread() {
						public void run() {
							String result = NetUtil.share_userInfo(share);
							if (result == null) {
								dialog.cancel();
							} else {
								String listto = new String(result.toString());
								JSONObject json;
								try {
									json = new JSONObject(listto);
									url = json.getString("url");
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											Platform.ShareParams sp = new Platform.ShareParams();
											sp.setTitle(title);
											sp.setTitleUrl(url); // 标题的超链接
											sp.setImageUrl(photo);
											sp.setUrl(url);
											sp.setShareType(Platform.SHARE_WEBPAGE);
											Platform wechat = ShareSDK
													.getPlatform(
															HuoDongActivity.this,
															Wechat.NAME);
											wechat.setPlatformActionListener(HuoDongActivity.this);
											wechat.share(sp);
											dialog.dismiss();
										}
									});

								} catch (JSONException e) {
									e.printStackTrace();
									dialog.cancel();
								} catch (NullPointerException e) {
									e.printStackTrace();
								}
							}
						};
					}.start();
					diaog.dismiss();
				}

				// 分享到QQ空间
				@Override
				public void onZqoneOnclick() {
					dialog = new CustomProgressDialog(HuoDongActivity.this, "",
							R.drawable.custom, R.style.MyDialog);
					dialog.show();
					userinfo();
					new Thread() {
						public void run() {
							String result = NetUtil.share_userInfo(share);
							if (result == null) {
								dialog.cancel();
							} else {
								String listto = new String(result.toString());
								JSONObject json;
								try {
									json = new JSONObject(listto);
									url = json.getString("url");
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											// QZone gets text, site and siteUrl in addition to
											// title and image, and no share type.
											Platform.ShareParams sp = new Platform.ShareParams();
											sp.setTitle(title);
											sp.setTitleUrl(url); // 标题的超链接
											sp.setText(title);
											sp.setImageUrl(photo);
											sp.setSite("全民动一动");
											sp.setSiteUrl(url);
											Platform qzone = ShareSDK
													.getPlatform(
															HuoDongActivity.this,
															QZone.NAME);
											// “分享”callback发生了
											qzone.setPlatformActionListener(HuoDongActivity.this);
											qzone.share(sp);
											dialog.dismiss();
										}
									});

								} catch (JSONException e) {
									e.printStackTrace();
									dialog.cancel();
								} catch (NullPointerException e) {
									e.printStackTrace();
								}
							}
						};
					}.start();
					diaog.dismiss();
				}

				// 分享到qq
				@Override
				public void onqqOnclick() {
					// Here the payload is built before the progress dialog is shown; both run on
					// the UI thread before the worker starts, so the order has no effect.
					userinfo();
					dialog = new CustomProgressDialog(HuoDongActivity.this, "",
							R.drawable.custom, R.style.MyDialog);
					dialog.show();
					new Thread() {
						public void run() {
							String result = NetUtil.share_userInfo(share);
							if (result == null) {
								dialog.cancel();
							} else {
								String listto = new String(result.toString());
								JSONObject json;
								try {
									json = new JSONObject(listto);
									url = json.getString("url");
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											Platform.ShareParams sp = new Platform.ShareParams();
											sp.setTitle(title);
											sp.setTitleUrl(url); // 标题的超链接
											sp.setImageUrl(photo);
											sp.setSite("全民动一动");
											sp.setSiteUrl(url);

											Platform qq = ShareSDK
													.getPlatform(
															HuoDongActivity.this,
															QQ.NAME);
											// “分享”callback发生了
											qq.setPlatformActionListener(HuoDongActivity.this);
											qq.share(sp);
											dialog.dismiss();
										}
									});

								} catch (JSONException e) {
									e.printStackTrace();
									dialog.cancel();
								} catch (NullPointerException e) {
									e.printStackTrace();
								}
							}
						};
					}.start();
					diaog.dismiss();
				}

				// 分享到新浪微博
				@Override
				public void onWeiboOnclick() {
					dialog = new CustomProgressDialog(HuoDongActivity.this, "",
							R.drawable.custom, R.style.MyDialog);
					dialog.show();
					userinfo();
					new Thread() {
						public void run() {
							String result = NetUtil.share_userInfo(share);
							if (result == null) {
								dialog.cancel();
							} else {
								String listto = new String(result.toString());
								JSONObject json;
								try {
									json = new JSONObject(listto);
									url = json.getString("url");
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											// Weibo gets only the title, the link and the image.
											Platform.ShareParams sp = new Platform.ShareParams();
											sp.setTitle(title);
											sp.setUrl(url);
											sp.setImageUrl(photo);
											Platform weibo = ShareSDK
													.getPlatform(
															HuoDongActivity.this,
															SinaWeibo.NAME);
											// “分享”callback发生了
											weibo
													.setPlatformActionListener(HuoDongActivity.this);
											weibo
													.share(sp);
											dialog.dismiss();
										}
									});

								} catch (JSONException e) {
									e.printStackTrace();
									dialog.cancel();
								} catch (NullPointerException e) {
									e.printStackTrace();
								}
							}
						};
					}.start();
					diaog.dismiss();
				}

				@Override
				public void oncloseOnclick() {
					diaog.dismiss();
				}

				@Override
				public void ondeleteOnclick() {
					Toast.makeText(HuoDongActivity.this, "aaaa",
							Toast.LENGTH_SHORT).show();
				}
			});
		} else {
			// The picker opened by start_share stays on screen; only this toast tells the user why
			// nothing happens.
			Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
		}

	}
	 
	
	
	
	/**
	 * 
	 * @Description:组装当前活动的分享信息
	 * void
	 */
	public void userinfo() {
		
		try {
			// With an empty list no row is read and title, photo and share keep their earlier
			// values.
			if(find_activitylist!=null&&find_activitylist.size()!=0){
				int posion = position;
				Find_Activity findactivity = find_activitylist.get(posion);
		        // The start time gets "00:00:00" appended and its 年, 月 and 日 markers replaced:
		        // "Y年M月D日" becomes "Y-M-D 00:00:00", used for both the create and start dates.
		        String create_time =(findactivity.getStart_time()
						+ "00:00:00").replace("年", "-")
				.replace("月", "-").replace("日", " ");

		       title = findactivity.getTitle();
		       photo = findactivity.getPhoto();
				// A new payload is built on every call, so a share never carries data of an
				// earlier row.
				share = new ShareInterface();
				share.setCreateDate(create_time);
				share.setSlogan(title);
				share.setStartDate(create_time);
				share.setAvatarImgUrl(avatar);
				share.setShareType("2");
				share.setPublisher(username);

				// The payload carries one attachment, the event photo.
				List<ShareImg> shareimg = new ArrayList<ShareImg>();
				ShareImg img = new ShareImg();
				img.setImgUrl(photo);
				img.setType("1");
				shareimg.add(img);
				share.setAdjuncts(shareimg);
			}
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	
	}
	
	
	
	/**
	 * @Description: 开启聊天界面 void
	 */
	public void opencloud(final String conversation) {
		// The client for session_id must be opened before it can join; the conversation id is the
		// one returned by signup.
		final AVIMClient tom = AVIMClient.getInstance(session_id);
		// 建立连接
		tom.open(new AVIMClientCallback() {
			@Override
			public void done(AVIMClient client, AVIMException e) {
				// A failed open and a failed join each show a Toast.
				if (e == null) {
					// 查询
					final AVIMConversation conv = client
							.getConversation(conversation);
					conv.join(new AVIMConversationCallback() {
						@Override
						public void done(AVIMException e) {
							if (e == null) {
								// The query finds the local chat records for this conversation;
								// one is only created when none exists, so signing up again adds
								// no duplicate.
								RealmResults<DydChatData> chatDatas = MyUserInfo.realm
										.where(DydChatData.class)
										.equalTo("Conversation_id", conversation)
										.findAll();
								if (chatDatas.size() == 0) {
									SimpleDateFormat sDateFormat = new SimpleDateFormat(
											"yyyy-MM-dd HH:mm");
									String date = sDateFormat.format(new Date());
									// Realm objects may only be created inside a write
									// transaction, so createObject sits between begin and commit.
									MyUserInfo.realm.beginTransaction();
									DydChatData chatData = MyUserInfo.realm
											.createObject(DydChatData.class);
									chatData.setChatName("活动房间");
									chatData.setVenueName("");
									chatData.setTagName("");
									chatData.setLastMsgDate(date);
									chatData.setLastMsg("可以开始聊天啦！！！");
									chatData.setPid(pid);
									chatData.setConversation_id(conversation);
									chatData.setMsgCount(0);
									chatData.setSex(0);
									chatData.setStarTime(date);
									chatData.setIsGroup(true);
									chatData.setIsTop(false);
									chatData.setNotice("");
									MyUserInfo.realm.commitTransaction();
								}
								// The chat screen opens whether the record is new or already
								// stored, and gets the conversation id under
								// Constants.CONVERSATION_ID.
								Intent chat = new Intent(HuoDongActivity.this,
										AVChatActivity.class);
								chat.putExtra(Constants.CONVERSATION_ID,
										conversation);
								HuoDongActivity.this.startActivity(chat);
							} else {
								Log.i("===", "加入房间失败");
								Toast.makeText(HuoDongActivity.this, "加入房间失败",
										Toast.LENGTH_LONG).show();
							}
						}
					});
				} else {
					Toast.makeText(HuoDongActivity.this, "连接聊天失败",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	
	/**
	 * The lifecycle overrides below only call the superclass.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	 
	@Override
	public void onPause() {
		super.onPause();

	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onStart() {
		super.onStart();

	}
	
	@Override
	public void onStop() {
		super.onStop();

	}
	

	 /**
	 * 方法描述：分享回调处理类
	 * @param msg
	 * @return
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// 分享回调
		switch (msg.arg1) {
		// arg1 carries the code set by the platform callbacks: 1 success, 2 error, 3 cancel;
		// msg.what is not checked and any other code shows nothing.
		case 1: {
			Toast.makeText(HuoDongActivity.this, "分享成功", Toast.LENGTH_LONG).show();
			System.out.println("分享回调成功------------"+msg.arg2+"----------"+msg.obj);
			
		}
			break;
		case 2: {
			// 失败
			Log.i("msg----", msg.toString());
			  Toast.makeText(HuoDongActivity.this, "分享失败", Toast.LENGTH_LONG).show();
		}
			break;
		case 3: {
			// 取消
			Toast.makeText(HuoDongActivity.this, "分享取消", Toast.LENGTH_LONG).show();
		}
			break;
		}
		return false;
	}

	/**
	 * 分享取消操作
	 * @param platform
	 * @param action
	 */
	@Override
	public void onCancel(Platform platform, int action) {
		// The result is forwarded through UIHandler to handleMessage of this activity, where the
		// toast is made.
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
		Log.i("msg---取消", msg.toString());

	}
	
	/**
	 * All three callbacks use the same what value; handleMessage tells them apart by arg1.
	 */
	private static final int MSG_ACTION_CCALLBACK = 2;
	
	/**
	 * 分享成功
	 */
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> arg2) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
		Log.i("msg---成功", msg.toString());

	}
 
	/**
	 * 分享错误
	 */
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 2;
		msg.arg2 = action;
		// On error obj holds the Throwable; the success and cancel paths put the Platform there.
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
		Log.i("msg---失败", t.toString());
	}
	

	
	
		/**
		 * 
		 * 方法描述：定位
		 * 方法参数：@param Lon
		 * 方法参数：@param Lat
		 * 返回类型：void
		 */
	@Override
	public void add(String Lon, String Lat) {
		// 点击进入 导航页面
		Intent navigation = new Intent();
		// Opens navigation from the user's stored position to the event's coordinates.
		navigation.setClass(this, DYDNavigationActivity.class);
		
		// from my position to the event's
		navigation.putExtra("melon", MyUserInfo.lon);
		// The user's position comes from the static MyUserInfo fields; the event's longitude and
		// latitude are passed through as received.
		navigation.putExtra("melat", MyUserInfo.lat);
		navigation.putExtra("lon", Lon);
		navigation.putExtra("lat", Lat);
		startActivity(navigation);
		
	
	}
	
	
}
