/*
 * Shows the offers (invites) posted for one venue in a pull-to-refresh, load-more list, and lets
 * the user share an offer, join its group chat or call a number. onCreate reads the login token
 * and session from preferences and the venue from the intent, then starts detail plus nearby
 * (logged in) or nearbys (anonymous) on background threads. Those threads append to inviteslist on
 * the UI thread and post to hander, which redraws the adapter. The adapter calls back through
 * CreateShareView with a CommentConfig whose circlePosition picks the offer in inviteslist.
 * ShareSDK results come back through the PlatformActionListener methods into handleMessage.
 */
package com.synono.android.homeactivity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.synono.android.MyUserInfo;
import com.synono.android.adapter.venueoffersadapter;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.Information;
import com.synono.android.model.ShareInterface;
import com.synono.android.model.Thevenueoffers;
import com.synono.android.model.VenuedetailsData;
import com.synono.android.move.R;
import com.synono.android.move.bean.CommentConfig;
import com.synono.android.view.CreateShareView;
import com.synono.android.widget.DivItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.OnMoreListener;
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
 * Acts as the adapter's callback target (CreateShareView), the click listener for the title-bar
 * views, and the ShareSDK listener and message callback for share results.
 */
public class DydVenueSoffer extends Activity implements CreateShareView,
		View.OnClickListener, PlatformActionListener, Handler.Callback {
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;
	private static final int MSG_TOAST = 1;
	protected View mview;
	private SuperRecyclerView mListView;
	private View mheadsprinner, dydvenuedtails, dyd_slideshow;
	private LinearLayoutManager layoutManager;
	/**
	 * Shared with the adapter, which gets this same list in its constructor. It is appended to
	 * only on the UI thread, cleared on pull-to-refresh, and indexed by circlePosition in
	 * create_btn and userinfo.
	 */
	ArrayList<Thevenueoffers> inviteslist = new ArrayList<Thevenueoffers>();
	private venueoffersadapter mAdapter;
	private TextView textview, addresss, chaungjian;
	private Handler mHandler;
	SharedPreferences mysp;
	private LayoutInflater mInflater;
	/**
	 * Static, so the count keeps growing across instances of this activity for the life of the
	 * process.
	 */
	private static int refreshCnt = 0;
	/**
	 * Filled in by the detail thread and handed to the adapter. The btn_cgxq click reads it, so
	 * its fields stay null until detail has parsed a reply.
	 */
	VenuedetailsData venData = new VenuedetailsData();
	private Button createbtn;
	/**
	 * Set from the chosen offer in create_btn and read again by opencloud when it writes the local
	 * chat record.
	 */
	private String conversation_id = null;
	private String venue = null;
	/**
	 * Holds "" when no token is stored. A non-empty value selects the token-based list request and
	 * allows create_btn to go on.
	 */
	private String tokens = null;
	private String session_id = null;
	private String result = null;
	private String longitude = null, latitude = null;
	/**
	 * 设置展示界面
	 */
	private OnClickScreenListener onClickScreenListener;
	private String tagname = null, member_count = null, created_time = null,
			locale = null;
	private String wel_message = null, people_num = null, duration = null;

	/**
	 * Page number for the token-based request, starting at 1. Pull-to-refresh resets it to 1 and
	 * load-more adds one before each request.
	 */
	private int page = 1;
	String tag = "football";
	String Venuename, Venueaddress, pid, tage;
	private String currentProductid = "0";
	private String currentSortid = "0";
	private LinearLayout vs_lift;
	private String currentActivityid = "0";
	private Activity context;
	private TextView iphone;
	private String coordinates;
	private String type;
	/**
	 * Stays null until userinfo runs. The share runnables call size() on it.
	 */
	private List<String> photos = null;
	private List<String> photo = new ArrayList<String>();
	private String nearby_information = null;
	public CommentConfig commentcfg;
	private String param = null;
	/**
	 * Built by userinfo just before a share thread posts it. reverseGeoCode also writes a stadium
	 * address into it.
	 */
	ShareInterface share = null;
	String url = null;
	private String welmessage = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dydvenuesoffer);
		mysp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		tokens = mysp.getString("token", "");
		session_id = mysp.getString("session_id", "");
		tag = MyUserInfo.Tagname.toString();
		Intent intent = getIntent();

		Venuename = intent.getStringExtra("Venuename");
		Venueaddress = intent.getStringExtra("Venueaddress");
		pid = intent.getStringExtra("pid");
		type = intent.getStringExtra("type");
		coordinates = intent.getStringExtra("coordinates");
		venue = intent.getStringExtra("venue");

		detail(pid);
		// Logged-in users get the paged request with the token. Otherwise the request carries only
		// pid.
		if (tokens.length() > 0) {
			nearby(tokens, pid);

		} else {
			nearbys(pid);
		}
		setStatus();

		getView();

		setListener();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void setStatus() {
		Window window = getWindow();
		WindowManager.LayoutParams winParams = window.getAttributes();
		int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		winParams.flags |= bits;
		window.setAttributes(winParams);
	}

	/**
	 * Builds the list, its refresh and load-more listeners, the adapter and the title bar. It must
	 * run before any hander message is handled, because refreshData uses mListView.
	 */
	private void getView() {
		if (mInflater == null)
			mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mListView = (SuperRecyclerView) findViewById(R.id.lv);
		layoutManager = new LinearLayoutManager(this);
		mListView.setLayoutManager(layoutManager);
		mListView.addItemDecoration(new DivItemDecoration(2, true));
		mListView.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		mListView
				.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh() {

						// Waits 2000 ms, then resets to page 1 and clears the list before
						// reloading, so the reply is not added after stale rows. The spinner is
						// stopped as soon as the thread starts, not when data arrives.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								start = ++refreshCnt;
								page = 1;
								inviteslist.clear();
								if (tokens.length() > 0) {
									nearby(tokens, pid);
								} else {
									nearbys(pid);
								}
								mListView.setRefreshing(false);
							}
						}, 2000);
					}
				});
		// Load-more also waits 2000 ms. page is raised before nearby runs, so the next page is
		// asked for. For example, page 1 becomes 2 and nearby sends 2.
		mListView.setupMoreListener(new OnMoreListener() {
			@Override
			public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						onLoad();
						page = page + 1;
						nearby(tokens, pid);
					}
				}, 2000);
			}
		}, 1);

		// These three views are inflated detached, with a null parent. Only dydvenuedtails is used
		// again here, to reach its address TextView.
		dyd_slideshow = mInflater.inflate(R.layout.dyd_slideshowview, null);
		mheadsprinner = mInflater.inflate(R.layout.dyd_popupsort_layout, null);
		dydvenuedtails = mInflater.inflate(R.layout.dydvenuedetails, null);
		// The adapter keeps references to inviteslist and venData, so later changes to both show
		// up after notifyDataSetChanged.
		mAdapter = new venueoffersadapter(this, inviteslist, Venueaddress,
				venData, Venuename);
		mAdapter.setICircleView(this);
		mListView.setAdapter(mAdapter);
Log.i("ven",Venueaddress);
		textview = (TextView) findViewById(R.id.textview);
		textview.setText(Venuename);
		addresss = (TextView) dydvenuedtails.findViewById(R.id.address);
		addresss.setText(Venueaddress);
		chaungjian = (TextView) findViewById(R.id.chaungjian);
		chaungjian.setVisibility(View.VISIBLE);
		chaungjian.setText("创建");
		chaungjian.setOnClickListener(this);
		vs_lift = (LinearLayout) findViewById(R.id.vs_lift);
		vs_lift.setOnClickListener(this);
		mHandler = new Handler();
	}

	private void setListener() {

	}

	/**
	 * Stores the screen listener. Nothing in this class calls it.
	 */
	public void SetonClickScreenListener(
			OnClickScreenListener clickScreenListener) {
		this.onClickScreenListener = clickScreenListener;
	}

	public interface OnClickScreenListener {
		void OnOneScreen();

		void OnTwoScreen();

		void OnThreeScreen();

		void OnFourScreen();
	}

	/**
	 * Keeps the config so userinfo can find the offer at circlePosition. The PopupWindows
	 * constructor shows itself, so creating it is enough.
	 */
	@Override
	public void showSharecreate(CommentConfig commentConfig,
			LinearLayout Linear_share) {
		this.commentcfg = commentConfig;
		PopupWindows popupWindow = new PopupWindows(this, mListView);
	}

	@Override
	public void comehere(CommentConfig commentConfig, String Strtrack) {

	}

	// 分享
	public class PopupWindows extends PopupWindow {
		public PopupWindows(Context mContext, View parent) {
			View view = View.inflate(mContext, R.layout.dyd_create_friend, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.create_fined);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.push_bottom_in_2));
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			// A background drawable is set so that outside touches and the back key can dismiss a
			// focusable PopupWindow.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.CENTER, 0, 0);
			update();
			LinearLayout linear_friend = (LinearLayout) view
					.findViewById(R.id.linear_friend);
			LinearLayout linear_weibo = (LinearLayout) view
					.findViewById(R.id.linear_weibo);
			LinearLayout linear_weixin = (LinearLayout) view
					.findViewById(R.id.linear_weixin);
			LinearLayout linear_qq = (LinearLayout) view
					.findViewById(R.id.linear_qq);
			linear_friend.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}

			});

			linear_weibo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// userinfo must fill share on the UI thread before the thread posts it. The
					// thread fetches a page URL from the "url" key, then returns to the UI thread
					// to build ShareParams. If the reply is not valid JSON, the trace is printed
					// and nothing is shared.
					userinfo();
					new Thread() {
						public void run() {
							

							String result = NetUtil
									.share_userInfo(share);
							String listto = new String(result.toString());
							
							JSONObject json;
							try {
								json = new JSONObject(listto);
							
								 url = json.getString("url");
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										Platform.ShareParams sp = new Platform.ShareParams();
										String imaurl;

										sp.setText(welmessage);
										sp.setUrl(url);
										 // photos is the list userinfo has just created. The image
										 // path is set only when it holds at least one entry.
										 if(photos.size() != 0){
										imaurl = photos.get(0);
										
										sp.setImagePath(imaurl);
										 }
										Platform platforma;
										platforma = ShareSDK
												.getPlatform(DydVenueSoffer.this,
														SinaWeibo.NAME);
										platforma
												.setPlatformActionListener(DydVenueSoffer.this); // 设置分享事件回调
										platforma.share(sp);
									}
								});
							} catch (JSONException e) {
								e.printStackTrace();

							}

						}

					}.start();
					// The sheet closes right away. The thread and its UI runnable keep running,
					// since they hold the activity and not the popup.
					dismiss();
				}

			});
			linear_weixin.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					userinfo();
					new Thread() {
						public void run() {
							

							String result = NetUtil
									.share_userInfo(share);
							String listto = new String(result.toString());
							
							JSONObject json;
							try {
								json = new JSONObject(listto);
							
								 url = json.getString("url");
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										Platform.ShareParams sp = new Platform.ShareParams();
										String imaurl;
										// For WeChat the share is a webpage: title, title link and
										// URL all point at the fetched URL, with SHARE_WEBPAGE as
										// type.
										sp.setTitle("动一动");
										sp.setTitleUrl(url); // 标题的超链接
										if(photos.size() != 0){
										imaurl = photos.get(0);
										
										sp.setImagePath(imaurl);
										 }
										sp.setUrl(url);
										sp.setShareType(Platform.SHARE_WEBPAGE);
										Platform platform;
										platform = ShareSDK.getPlatform(DydVenueSoffer.this,
												Wechat.NAME);
										platform.setPlatformActionListener(DydVenueSoffer.this); // 设置分享事件回调
										platform.share(sp);
									}
								});
							} catch (JSONException e) {
								e.printStackTrace();

							}

						}

					}.start();
					dismiss();
				}

			});
			linear_qq.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					userinfo();
					new Thread() {
						public void run() {
							

							String result = NetUtil
									.share_userInfo(share);
							String listto = new String(result.toString());
							
							JSONObject json;
							try {
								json = new JSONObject(listto);
							
								 url = json.getString("url");
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										Platform.ShareParams sp = new Platform.ShareParams();
										String imaurl;
										// Along with title and text, QZone gets a site name and
										// site URL, both set to the fetched URL.
										sp.setTitle("动一动"); // 标题
										sp.setTitleUrl(url); // 标题的超链接
										sp.setText(welmessage);
										if(photos.size() != 0){
										imaurl = photos.get(0);
										
										sp.setImagePath(imaurl);
										}
										sp.setSite("全民动一动"); // 分享此信息的网站名称
										sp.setSiteUrl(url); // 分享此信息的网站地址
										Platform qzone;
										qzone = ShareSDK.getPlatform(DydVenueSoffer.this,
												QZone.NAME);
										qzone.setPlatformActionListener(DydVenueSoffer.this); // 设置分享事件回调
										qzone.share(sp);
									}
								});
							} catch (JSONException e) {
								e.printStackTrace();

							}

						}

					}.start();
					dismiss();

				}

			});

		}

	}

	/**
	 * The button is disabled to block repeat taps. Each outcome turns it back on: no token, an
	 * empty conversation id, or opencloud's join success or failure. circlePosition indexes
	 * inviteslist, so it must fall inside the loaded rows.
	 */
	@Override
	public void create_btn(CommentConfig commentConfig, Button create_btn) {
		createbtn = create_btn;
		createbtn.setClickable(false);
		if (tokens.length() > 0) {

			int persion = commentConfig.circlePosition;
		
			Thevenueoffers invits = inviteslist.get(persion);
			tagname = invits.getTagname();
			member_count = invits.getMember_count();
			conversation_id = invits.getConversation_id();
			wel_message = invits.getWel_message();
			people_num = invits.getPeople_num();
			duration = invits.getDuration();

			// Posts the offer id to NetUtil.LeanCloudID under key "invitesport_id" with an
			// authorization value of "Token " plus the token. Afterwards, the chat is opened only
			// when the offer carries a conversation id.
			new Thread() {
				public void run() {

					String token = "Token " + tokens;
					String keys = "invitesport_id";
					result = NetUtil.LeanCloudID(keys, invits.getId(), token);
					Log.i("===conversation_id", conversation_id);
					if (conversation_id.length() > 0) {
						opencloud(conversation_id);
					} else {
						// The button has to be re-enabled on the UI thread because this branch
						// runs on the worker thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								createbtn.setClickable(true);
							}
						});
					}
				}
			}.start();
		} else {

			createbtn.setClickable(true);
			Log.i("aaaaaa", "请先登录。。。");
		}
	}

	/**
	 * Opens an AVIMClient for session_id, then joins the given conversation. After a successful
	 * join it saves a local Realm record once per conversation and opens AVChatActivity. It relies
	 * on create_btn having set tagname, wel_message and conversation_id first.
	 */
	public void opencloud(final String conversation) {
		final AVIMClient tom = AVIMClient.getInstance(session_id);
		tom.open(new AVIMClientCallback() {
			@Override
			public void done(AVIMClient client, AVIMException e) {
				if (e == null) {
					// 获取到对话
					final AVIMConversation conv = client.getConversation(conversation);

					// 加入对话的回调：加入成功，或者加入失败
					AVIMConversationCallback conversationCallback = new AVIMConversationCallback() {
						@Override
						public void done(AVIMException e) {
							if (e == null) {
								// 加入成功的动作……
								RealmResults<DydChatData> tvs = MyUserInfo.realm.where(DydChatData.class).equalTo("Conversation_id", conversation).findAll();
								// Skips the insert when a DydChatData with this Conversation_id
								// already exists, so joining again makes no duplicate row.
								if (tvs.size() == 0) {
									// The start time is kept to the minute in yyyy-MM-dd HH:mm
									// form.
									SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
									String date = sDateFormat.format(new Date());

									// Realm requires createObject and the setters to run inside a
									// write transaction, so they sit between beginTransaction and
									// commitTransaction.
									MyUserInfo.realm.beginTransaction();
									DydChatData mydyd = MyUserInfo.realm.createObject(DydChatData.class);
									mydyd.setChatName(Venuename);
									mydyd.setVenueName(Venuename);
									mydyd.setTagName(tagname);
									mydyd.setPid(pid);
									mydyd.setConversation_id(conversation_id);
									mydyd.setMsgCount(0);
									mydyd.setSex(0);
									mydyd.setStarTime(date);
									mydyd.setIsGroup(true);
									mydyd.setNotice(wel_message);
									MyUserInfo.realm.commitTransaction();
								}
								final Intent intent = new Intent(DydVenueSoffer.this,
										AVChatActivity.class);
								intent.putExtra(Constants.CONVERSATION_ID, conversation);
								startActivity(intent);
								createbtn.setClickable(true);
							} else {
								
								createbtn.setClickable(true);
								// 加入失败的动作
								Log.i("===", "加入房间失败");
							}
						}
					};
					conv.join(conversationCallback);
				} else {
					createbtn.setClickable(true);
					Log.i("===", "加入房间失败");
					Toast.makeText(DydVenueSoffer.this, "加入房间失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Branches on arg1, not what. The three ShareSDK callbacks all set what to
		// MSG_ACTION_CCALLBACK and put the outcome in arg1: 1 for success, 2 for failure, 3 for
		// cancel. Returning false leaves the message unconsumed.
		switch (msg.arg1) {
		case 1:
			Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
			// arg2 holds the ShareSDK action code copied in onComplete, and obj holds the
			// Platform.
			System.out.println("分享回调成功------------" + msg.arg2 + "----------"
					+ msg.obj);
			break;
		case 2:
			Log.i("msg----", msg.toString());
			Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
			break;
		case 3:
			Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// Cancel is sent with arg1 = 3. UIHandler hands the message to this class's handleMessage,
		// so the Toast is shown there and not in the SDK callback.
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
		Log.i("msg---取消", msg.toString());
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> data) {
		// Success is sent with arg1 = 1 through the same path.
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
		Log.i("msg---成功", msg.toString());
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		throwable.printStackTrace();
		// Failure is sent with arg1 = 2, and obj holds the Throwable instead of the Platform.
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = throwable;
		UIHandler.sendMessage(msg, this);
		Log.i("msg---失败", throwable.toString());
	}

	@Override
	public void supp_paixu(CommentConfig commentconfig,
			LinearLayout linear_juli, TextView text_juli) {

	}

	@Override
	public void supp_zonghe(CommentConfig commentconfig,
			LinearLayout linear_zonghe, TextView text_zonghe) {

	}

	@Override
	public void supp_gender(CommentConfig commentconfig, LinearLayout linear_sex,
			TextView text_sex) {

	}

	/**
	 * A null or blank number is ignored. ACTION_CALL places the call at once instead of opening
	 * the dialer, which needs the CALL_PHONE permission.
	 */
	@Override
	public void supp_ipone(CommentConfig commentconfig) {
		String inputStr = commentconfig.ipone;
		if (inputStr != null && inputStr.trim().length() != 0) {
			Intent phoneIntent = new Intent("android.intent.action.CALL", Uri
					.parse("tel:" + inputStr));
			startActivity(phoneIntent);
		}

	}

	/**
	 * showSharecreate must have set commentcfg first, and its circlePosition must index a loaded
	 * offer. It also sets welmessage and resets photos to an empty list for the share runnables.
	 */
	public void userinfo() {
		// the chosen offer, as the share page shows it
		Thevenueoffers offer = inviteslist.get(commentcfg.circlePosition);
		share = new ShareInterface();
		share.setStadiumName(Venuename);
		share.setStadiumAddr(Venueaddress);
		share.setMotionType(offer.getTagname());
		share.setPublisher(offer.getCreater().getUsername());
		share.setSlogan(offer.getWel_message());
		share.setCreateDate(offer.getCreated());
		welmessage = offer.getWel_message();
		photos = new ArrayList<String>();
	}

	/**
	 * Written by the reverse-geocode listener when its result arrives.
	 */
	private String address = null;
	private int start = 0;

	/**
	 * Normally mAdapter already exists from getView, so this passes the same list back in and
	 * notifies. The null branch builds the adapter exactly as getView does.
	 */
	private void refreshData() {

		if (mAdapter == null) {
			mAdapter = new venueoffersadapter(this, inviteslist, Venueaddress,
					venData, Venuename);
			mAdapter.setICircleView(this);
			mListView.setAdapter(mAdapter);
		} else {
			mAdapter.setInformationList(inviteslist);
			mAdapter.notifyDataSetChanged();
		}
		onLoad();
	}

	/**
	 * 根据地理坐标查找地址
	 * 
	 * @param latLng
	 */
	private String reverseGeoCode(LatLng latLng) {
		final GeoCoder geoCoder = GeoCoder.newInstance();
		OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				geoCoder.destroy();
				if (result == null
						|| result.error != SearchResult.ERRORNO.NO_ERROR) {
					// 未能找到结果
					Toast.makeText(DydVenueSoffer.this, "抱歉，未能找到结果", Toast.LENGTH_LONG)
							.show();
				}
				address = result.getAddress();
				share.setStadiumAddr(address);
			}

			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
				if (result == null
						|| result.error != SearchResult.ERRORNO.NO_ERROR) {
					// 未能找到结果
					return;
				}
			}


		};
		geoCoder.setOnGetGeoCodeResultListener(listener);
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
		return address;
	}

	/**
	 * Takes the adapter item at position as an Information and shows its title in a Toast.
	 */
	public void onItemClick(AdapterView<?> parent, final View v,
			final int position, long id) {
		dosomething(parent.getAdapter().getItem(position));

	}

	private void dosomething(Object item) {
		Information info = (Information) item;
		Toast.makeText(this, info.getTitle(), Toast.LENGTH_SHORT).show();
	}

	public void onPageScrolled(int arg0, float v, int arg2) {

	}

	public void onPageScrollStateChanged(int arg0) {

	}

	public void onPageSelected(int arg0) {
	}

	/**
	 * Has no body, so the calls from the load-more runnable and from refreshData do nothing.
	 */
	private void onLoad() {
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
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The back area closes the screen. "创建" opens the invitation form with this venue's pid,
	 * venue, type and coordinates. btn_cgxq opens the full details with venData's name, address
	 * and telephone as extras "one", "two" and "three".
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vs_lift:
			finish();
			break;
		case R.id.chaungjian:
			// pid is read from the intent again here, which shadows the field of the same name.
			String pid = getIntent().getStringExtra("pid");
			Intent intent = new Intent();
			intent.putExtra("pid", pid);
			intent.putExtra("venue", venue);
			intent.putExtra("type", type);

			intent.putExtra("coordinates", coordinates);
			intent.setClass(this, Dydcreate_an_invitation.class);
			startActivity(intent);
			break;
		case R.id.btn_cgxq:
			Intent intent1 = new Intent();
			intent1.putExtra("one", venData.getName());
			intent1.putExtra("two", venData.getAddress());
			intent1.putExtra("three", venData.getTelephone());
			intent1.setClass(this, DYDvenuedetails_whole.class);
			startActivity(intent1);
			break;
		}

	}

	/**
	 * Loads venue details on a background thread into venData, which the adapter also holds. It
	 * then broadcasts "com.synono.venData" with the telephone under extra "aa". On bad JSON or a null
	 * reply, only the stack trace is printed and nothing is broadcast.
	 */
	public void detail(final String pid) {

		new Thread() {
			public void run() {

				String result;
				try {
					result = NetUtil.detail(pid);

					JSONObject re = new JSONObject(result);
					String name = re.getString("name");
					String address = re.getString("address");
					String telephone = re.getString("telephone");
					venData.setName(name);
					venData.setAddress(address);
					venData.setTelephone(telephone);
					Intent map = new Intent();
					map.setAction("com.synono.venData");
					map.putExtra("aa", telephone);
					DydVenueSoffer.this.sendBroadcast(map);
					hander.sendEmptyMessage(0);
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}

			}

		}.start();
	}

	public void nearby(final String tokens, final String pid) {
		// the page asked for now: a second load-more may move the field on before the thread reads it
		final int page = this.page;
		// Requests the page, reads the "results" array and maps it with Gson into Thevenueoffers.
		// Whether it succeeds or throws, it sends one message to hander, so the load-more spinner
		// is always hidden.
		new Thread() {
			public void run() {
				try {
					String result = NetUtil.Stadium_coordinatesu(tokens, pid, page);
					String jsons = new String(result);
					JSONObject json = new JSONObject(jsons);
					String results = json.getString("results");
					Gson gson = new Gson();
					Log.i("User========", results.toString());
					Type listtype = new TypeToken<List<Thevenueoffers>>() {
					}.getType();
					List<Thevenueoffers> invite1 = gson.fromJson(results,
							listtype);
					// The parsed rows are copied into a final list so that the UI-thread runnable
					// can add them.
					final List<Thevenueoffers> loaded = new ArrayList<Thevenueoffers>(invite1);
					// addAll is posted to the main thread before hander gets its message. Both go
					// to the same main queue, so the rows are in the list when refreshData
					// redraws.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							inviteslist.addAll(loaded);
						}
					});
					Message msg = new Message();
					msg.obj = "1";
					hander.sendMessage(msg);
				} catch (JSONException e) {
					e.printStackTrace();
					Message msg=new Message();
					msg.obj="1";
					hander.sendMessage(msg);
				} 
				catch (Exception e) {
					e.printStackTrace();
					Message msg=new Message();
					msg.obj="1";
					hander.sendMessage(msg);
				}

			}

		}.start();
	}

	/**
	 * Works like nearby but calls Stadium_coordinates with pid only, without token or page number.
	 * Load-more does not go through this method.
	 */
	public void nearbys(final String pid) {

		new Thread() {
			public void run() {
				try {
					String result = NetUtil.Stadium_coordinates(pid);
					String jsons = new String(result);
					JSONObject json = new JSONObject(jsons);
					String results = json.getString("results");
					Gson gson = new Gson();
					Log.i("Users========", results.toString());
					Type listtype = new TypeToken<List<Thevenueoffers>>() {
					}.getType();
					List<Thevenueoffers> invite1 = gson.fromJson(results,
							listtype);

					final List<Thevenueoffers> loaded = new ArrayList<Thevenueoffers>(invite1);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							inviteslist.addAll(loaded);
						}
					});
					Message msg = new Message();
					msg.obj = "1";
					hander.sendMessage(msg);
				} catch (JSONException e) {
					e.printStackTrace();
					Message msg=new Message();
					msg.obj="1";
					hander.sendMessage(msg);
				} 
				catch (Exception e) {
					e.printStackTrace();
					Message msg=new Message();
					msg.obj="1";
					hander.sendMessage(msg);
				}

			}

		}.start();
	}

	/**
	 * nearby and nearbys each send one message here when a request ends, whether it succeeded or
	 * threw, and detail when the venue is read. The list is redrawn and the load-more spinner
	 * hidden. The message content is not read.
	 */
	Handler hander = new Handler() {
		// Runs on the main thread, because hander is created with the activity on that thread.
		// That is why it may touch mListView and the adapter.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			refreshData();
			mListView.hideMoreProgress();
		}
	};

	@Override
	public void roadmapcomehere(CommentConfig commentConfig, String Strtrack,
			String Str_name) {

	}

}
