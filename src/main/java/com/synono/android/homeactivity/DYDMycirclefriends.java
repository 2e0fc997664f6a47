/*
 * Shows a paged list of posts for the user named by the "user_id" extra, and lets the signed-in
 * user comment on, star, share and delete posts and change their own avatar or background picture.
 * dydpersonalfriend fetches a page on a worker thread, parses the "results" array with Gson, and
 * merges it into mInformationList on the UI thread; refreshData then pushes that list to the
 * adapter. The adapter calls back through the ICircleView methods with a CommentConfig, and
 * mCommentConfig keeps the selected post's position for the send button, the share dialog,
 * deletion and the picture upload. Network work runs on new threads, and UI changes come back
 * through runOnUiThread. Failed page loads go to hander, which stops the spinners and rolls page
 * back.
 */
package com.synono.android.homeactivity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import com.synono.android.MyUserInfo;
import com.synono.android.adapter.DydFriendsAdapter;
import com.synono.android.behavior.AnimatorUtil;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.framework.utils.NewWorkUtil;
import com.synono.android.model.Dydfriend;
import com.synono.android.model.ShareImg;
import com.synono.android.model.ShareInterface;
import com.synono.android.model.ShareUserInfo;
import com.synono.android.model.dydphotos;
import com.synono.android.model.user_comments;
import com.synono.android.model.user_stars;
import com.synono.android.move.R;
import com.synono.android.move.bean.CommentConfig;
import com.synono.android.sharesdk.onekeyshare.OnekeyShare;
import com.synono.android.uploadpic.FileUtil;
import com.synono.android.uploadpic.SelectPicPopupWindow;
import com.synono.android.utils.CommonUtils;
import com.synono.android.view.CustomProgressDialog;
import com.synono.android.view.ICircleView;
import com.synono.android.widget.DYDShareaddpicturesDialog;
import com.synono.android.widget.DivItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mob.tools.utils.UIHandler;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人动态与相册、评论  、朋友圈
 */
@SuppressLint("HandlerLeak")
public class DYDMycirclefriends extends FragmentActivity implements
		ICircleView, OnClickListener, PlatformActionListener, Handler.Callback {
	/**
	 * Back-to-top button: hidden on the first window focus and again after each tap.
	 */
	private FloatingActionButton FAB;
	/**
	 * Share dialog, created once in onCreate; shares() replaces its click listener each time
	 * showShare runs.
	 */
	private DYDShareaddpicturesDialog diaog;
	private ShareUserInfo shareuserinfo;
	private Activity context;
	private View head_circle;
	private View listviewcile;
	private TextView friend_name, chaungjian;
	private ImageView img_lunbo, img_touxiang, img_zan, image_lift;
	private SelectPicPopupWindow menuWindow;
	SharedPreferences.Editor editor;
	LinearLayout linearlayout;
	SharedPreferences mysp;
	String id;
	String imageString;
	String background;
	String name;
	String userid;
	private LinearLayoutManager layoutManager;
	private SuperRecyclerView mListView_create;//相册列表
	private DydFriendsAdapter mAdapter;//主数据适配器
	/**
	 * Selected post as passed by the adapter; its circlePosition picks the item for send, share,
	 * delete and userinfo, and its clickbackground picks the upload target in setPicToView. It is
	 * null until the adapter calls back, and null again after the comment bar is hidden.
	 */
	public CommentConfig mCommentConfig;
	/**
	 * The one list instance shared with the adapter; every change to it in this class is made on
	 * the UI thread, then followed by notifyDataSetChanged.
	 */
	private List<Dydfriend> mInformationList = new ArrayList<Dydfriend>();
	private Handler mHandler = null;
	private TextView textview, textview1, text_title;// 分享
	private EditText mEditText;//添加评论
	private LinearLayout mEditTextBody, linear_title;//添加评论
	private View mHeaderView;
	private AbsListView.OnScrollListener mScrollListener;
	private RelativeLayout bodyLayout;//添加评论布局
	private EditText circleEt;//添加评论输入框
	private LayoutInflater mInflater;
	private Bitmap bitmap = null;
	/**
	 * 1-based page number: reset to 1 by pull-to-refresh and onResume, raised by load-more, and
	 * lowered again by hander when that page fails.
	 */
	private int page = 1;
	private LinearLayout linear_create;
	private CommentConfig commentConfig_catch = null;
	private Button sendimage;//添加评论上传
	private int execute_comm = 0;
	/**
	 * Three request codes route onActivityResult: a gallery pick and a camera shot both go to the
	 * crop step, and the crop result goes to setPicToView.
	 */
	private static final int REQUESTCODE_PICK = 0;

	private static final int REQUESTCODE_TAKE = 1;
	private static final int REQUESTCODE_CUTTING = 2; // 发送裁剪信息
	/**
	 * The camera writes its photo to this name at the root of external storage, and
	 * onActivityResult reads it back from the same path.
	 */
	private static final String IMAGE_FILE_NAME = "avatarImage.jpg";
	private int listbottom = 0;
	public int heightDifference = 0;
	// 当前键盘高度
	private int currentKeyboardH;
	// 屏幕高度
	private int screenHeight;
	// 编辑评论栏高度
	private int editTextBodyHeight;
	// 选择的评论条目高度
	private int selectCircleItemH;
	// 选择的评论条目的Y方向偏移量
	private int selectCommentItemOffset;
	/**
	 * Height of the title bar, measured in onGlobalLayout; it is subtracted in getListviewOffset
	 * together with the keyboard and the comment bar.
	 */
	private int title_height;
	private int start = 0;
	int heighet = 0;
	/**
	 * Static, so the count goes on across instances of the activity; each refresh copies the new
	 * value into start.
	 */
	private static int refreshCnt = 0; // 刷新次数
	String token = null;
	/**
	 * Last page parsed by dydpersonalfriend; it is overwritten by every load.
	 */
	List<Dydfriend> invite = new ArrayList<Dydfriend>();
	/**
	 * Text of the selected post, filled by userinfo and sent as the share text for QZone, QQ and
	 * Weibo.
	 */
	String comment = null;//带走的评论
	/**
	 * Payload built by userinfo and posted to NetUtil.share_userInfo to get the share link.
	 */
	ShareInterface share=null;
	OnekeyShare oks=null;
	/**
	 * Image URLs of the selected post; only the first one is attached to a share, and none when
	 * the list is empty.
	 */
	private List<String> photos = null;
	/**
	 * handleMessage switches on arg1, not on what: the callbacks set arg1 to 1 for success, 2 for
	 * error and 3 for cancel, while what is always this constant.
	 */
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_TOAST = 1;
	private String urlpath;
	/**
	 * Share link from the server; the worker thread writes it and the UI runnable it posts reads
	 * it.
	 */
	String url = null;
	/**
	 * Progress dialog; each share or delete action creates a new one and dismisses it when done or
	 * failed.
	 */
	CustomProgressDialog dialog = null;
	public int navigationBarHeight = 0;
	/**
	 * Makes onWindowFocusChanged hide the button only on the first focus.
	 */
	private boolean isInitializeFAB = false;//FAB初始状态

	/**
	 * Created as a field, so it is bound to the looper of the main thread that builds the
	 * activity; in the shown code only dydpersonalfriend sends to it, and only on failure.
	 */
	Handler hander = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Hides both spinners. A failed later page, carried in arg1, moves page back so that
			// page is asked again.
			if (msg.arg1 > 1 && page == msg.arg1) {
				// Example: page 3 fails, so arg1 = 3 and page = 3, and page becomes 2, so the next
				// load-more asks for 3 again; if a refresh had already set page to 1, page no
				// longer equals arg1 and stays 1.
				page = msg.arg1 - 1;
			}
			mListView_create.hideMoreProgress();
			mListView_create.setRefreshing(false);
		};
	};

	/**
	 * Preferences and token are read before the first fetch because dydpersonalfriend sends the
	 * token. The fetched rows are posted to the UI thread, so they are applied only after onCreate
	 * returns and init has built the list and adapter. onResume, which follows, also asks for page
	 * 1.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		setContentView(R.layout.circlefriends);
		setStatus();
		// The "userinfo" preferences hold id, token, username, image and background; editor writes
		// back through storeuserinfo.
		mysp = getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
		editor = mysp.edit();

		if (shareuserinfo == null) {
			shareuserinfo = new ShareUserInfo();
		}
		id = mysp.getString("id", "");// 用户id
		token = mysp.getString("token", "");
		// A new instance starts with an empty list, so the first page is requested here.
		if (mInformationList == null || mInformationList.size() == 0) {

			dydpersonalfriend(page);

		}

		inita();
		init();
		diaog = new DYDShareaddpicturesDialog();
	}

	/**
	 * 沉浸式状态栏
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void setStatus(){
		// With a translucent status bar, content is drawn under the status bar; this is why
		// onGlobalLayout replaces r.top with the status bar height.
		Window window=getWindow();
		WindowManager.LayoutParams layoutParams=window.getAttributes();
		layoutParams.flags|=WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		window.setAttributes(layoutParams);
	}
/**
 * 用户信息
 */
	private void inita() {
		// Extras give the header data of the viewed user; "one" picks the title: "1" shows the
		// album title, any other non-null value shows the circle title, and when it is absent the
		// layout's text stays.
		Intent intent = getIntent();
		imageString = intent.getStringExtra("imageString");
		background = intent.getStringExtra("background");
		name = intent.getStringExtra("name");
		userid = intent.getStringExtra("user_id");
		String one = intent.getStringExtra("one");// 判断你是哪个地方过来
		image_lift = (ImageView) findViewById(R.id.image_lift);//返回按钮
		//相册 还是 朋友圈
		image_lift.setOnClickListener(this);
		textview1 = (TextView) findViewById(R.id.textview1);
		if (one != null) {
			if (one.equals("1")) {
				textview1.setText("相册");
			} else {
				textview1.setText("朋友圈");
			}
		}
		chaungjian = (TextView) findViewById(R.id.chaungjian);
		linear_create = (LinearLayout) findViewById(R.id.linear_create);
		linear_create.setOnClickListener(this);
		// The create button shows only when the viewed user is the signed-in user; a missing
		// user_id also hides it, and INVISIBLE keeps its space in the layout.
		if (userid != null && userid.equals(id)) {
			linear_create.setVisibility(View.VISIBLE);
		} else {
			linear_create.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 查询
	 */
	private void init() {

		// 初始化
		if (mInflater == null) {
			mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		// id is the signed-in user and userid is the viewed user; the adapter receives this object
		// when it is built.
		shareuserinfo.setUsername(name);
		shareuserinfo.setAvatar(imageString);
		shareuserinfo.setBackground(background);
		shareuserinfo.setId(id);
		shareuserinfo.setUserid(userid);
		mListView_create = (SuperRecyclerView) findViewById(R.id.list_friends);//相册 还是 朋友圈 获取列表
		layoutManager = new LinearLayoutManager(this);
		mListView_create.setLayoutManager(layoutManager);
		mListView_create.addItemDecoration(new DivItemDecoration(2, true));
		//更多View填充
		mListView_create.getMoreProgressView().getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
		//头部刷新
		mListView_create.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The reload starts 2000 ms after the pull and always replaces the list with page
				// 1.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {

						DYDMycirclefriends.this.start = ++refreshCnt;
						page = 1;
						dydpersonalfriend(page);
					}
				}, 2000);
			}
		});


		// While the comment bar is visible, a touch on the list hides the bar and the keyboard and
		// consumes the event, so that touch neither scrolls nor clicks a row.
		mListView_create.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mEditTextBody.getVisibility() == View.VISIBLE) {
					int visibility = View.GONE;
					updateEditTextBodyVisible(visibility, null);
					return true;
				}
				return false;
			}
		});

		//底部
		mListView_create.setupMoreListener(new OnMoreListener() {
			@Override
			public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
				// After 2000 ms the next page is requested; if it fails, hander moves page back so
				// the same page is asked next time.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						onLoad();
						page = page + 1;
						dydpersonalfriend(page);
					}
				}, 2000);
			}
		}, 1);

		// The adapter holds this same list instance, so later changes show after a
		// notifyDataSetChanged without a new adapter.
		mAdapter = new DydFriendsAdapter(this, mInformationList, shareuserinfo);//相册

		mAdapter.setICircleView(this);//相册 or 朋友圈列表 和 评论  点赞 效果
		mListView_create.setAdapter(mAdapter);//获取

		// 上半部分
		head_circle = mInflater.inflate(R.layout.dydhead_circle, null);
		listviewcile = mInflater.inflate(R.layout.dyd_listviewcircle_item, null);
		img_zan = (ImageView) listviewcile.findViewById(R.id.img_zan);//喜欢

		img_lunbo = (ImageView) head_circle.findViewById(R.id.img_lunbo);//背景回调
		img_touxiang = (ImageView) head_circle.findViewById(R.id.iv_head_img);//头像



		// 底部
		mEditTextBody = (LinearLayout) findViewById(R.id.editTextBodyLl);
		linear_title = (LinearLayout) findViewById(R.id.linear_title);//标题
		// mEditText and circleEt are looked up by the same id, so both name one input: send reads
		// circleEt and then clears mEditText.
		mEditText = (EditText) findViewById(R.id.circleEt);
		sendimage = (Button) findViewById(R.id.sendIv);
		circleEt = (EditText) findViewById(R.id.circleEt);
		sendimage.setOnClickListener(this);//评论发送
		// Must run after mEditTextBody and linear_title are found, since the layout listener reads
		// both.
		setViewTreeObserver();
		mHandler = new Handler();

		FAB = (FloatingActionButton) findViewById(R.id.fab);//回到顶部
		FAB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Jumps to the first item at once, without smooth scrolling, then hides the button
				// after its delay.
				layoutManager.scrollToPosition(0);// 滚动至
				hideFAB();//隐藏
			}
		});


	}

	/**
	 * 隐藏FAB
	 */
	private void hideFAB() {
		// Waits 500 ms, then runs the scale-out animation; the button becomes GONE only when the
		// animation ends, not when it is cancelled.
		FAB.postDelayed(new Runnable() {
			@Override
			public void run() {
				AnimatorUtil.scaleHide(FAB, new ViewPropertyAnimatorListener() {
					@Override
					public void onAnimationStart(View view) {

					}

					@Override
					public void onAnimationEnd(View view) {
						FAB.setVisibility(View.GONE);//不可见
					}

					@Override
					public void onAnimationCancel(View view) {

					}
				});
			}
		}, 500);
	}

	/**
	 * Runs on the first focus, once the window is shown; later focus changes leave the button
	 * alone.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!isInitializeFAB) {
			isInitializeFAB = true;
			hideFAB();
		}
	}


	/**
	 * Tracks the keyboard: each global layout computes its height, and when it changes the comment
	 * bar and title are measured again and the selected post is scrolled to sit just above the
	 * comment bar.
	 */
	private void setViewTreeObserver() {

		bodyLayout = (RelativeLayout) findViewById(R.id.bodyLayout);

		ViewTreeObserver swipeRefreshLayoutVTO = bodyLayout.getViewTreeObserver();
		swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				bodyLayout.getWindowVisibleDisplayFrame(r);

				int statusBarH = getStatusBarHeight();//状态栏高度
				int screenH = bodyLayout.getRootView().getHeight();
				if (r.top != statusBarH) {
					//在沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
					r.top = statusBarH;
				}
				// Example: root 1920, status bar 72, visible bottom 1100 gives 1920 - (1100 - 72)
				// = 892. With no keyboard, bottom 1920 gives 72, so the baseline is the status bar
				// height, not 0.
				int keyboardH = screenH - (r.bottom - r.top);
				if (keyboardH == currentKeyboardH) {//有变化时才处理，否则会陷入死循环
					return;
				}

				currentKeyboardH = keyboardH;
				screenHeight = screenH;//应用屏幕的高度
				// measure(0,0) asks for the unbounded size, so a height is known even before the
				// bar has been laid out.
				mEditTextBody.measure(0,0);
				editTextBodyHeight = mEditTextBody.getMeasuredHeight();//评论栏的高度
				title_height = linear_title.getHeight();
				// Scrolls to circlePosition + 1, the same one-item shift used when the item's
				// height is measured, with the offset from getListviewOffset.
				if (layoutManager != null && mCommentConfig != null) {
					layoutManager.scrollToPositionWithOffset(mCommentConfig.circlePosition + 1, getListviewOffset(mCommentConfig));
				}
			}
		});
	}

	/**
	 * Reads the platform dimension "status_bar_height"; getIdentifier returns 0 when it is not
	 * found, and then the height is 0.
	 */
	private int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");//获取状态栏高度的资源id

		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);//根据资源id获取响应的尺寸值
		}
		return result;

	}


	/**
	 * Top offset for the selected item, so that its bottom meets the top of the comment bar.
	 * Example: 1920 - 400 - (892 + 120 + 150) = 358 px; it turns negative when the item is taller
	 * than the space left.
	 */
	private int getListviewOffset(CommentConfig commentConfig) {
		if (commentConfig == null)
			return 0;
		//这里如果伴随着下拉刷新，或者上拉加载，或者盖楼效果时，移动的位置不准确，因为没有考虑期间高度的变化
		int listviewOffset = screenHeight - selectCircleItemH - (currentKeyboardH + editTextBodyHeight+ title_height);
		return listviewOffset;
	}


	/**
	 * 查询好友列表
	 *
	 * @param page
	 */
	public void dydpersonalfriend(final int page) {
		// Each call starts its own thread, so a refresh and a load-more can overlap. The page
		// argument is final, so every thread keeps the page it was started for.
		new Thread() {

			@SuppressWarnings("unchecked")
			public void run() {

				try {
					String userid = getIntent().getStringExtra("user_id");
					// Reads user_id from the intent again on this thread; the token comes from the
					// field set in onCreate.
					String result = NetUtil.userlist(token, userid, page);//查询好友列表

					String jsons = new String(result);
					JSONObject json = new JSONObject(jsons);
					// A body without "results" throws JSONException, which is reported to hander
					// like any other failure.
					String results = json.getString("results");
					Log.i("results-----list", results.toString());
					Gson gson = new Gson();
					Type listtype = new TypeToken<List<Dydfriend>>() {
					}.getType();
					invite = gson.fromJson(results, listtype);
					// Captured in a local because invite is a field that a later load may
					// overwrite before this runnable runs.
					final List<Dydfriend> loaded = invite;

					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							// Page 1 replaces the list and later pages are appended; for example,
							// 10 rows of page 2 go after the rows of page 1.
							if (page == 1) {

								mInformationList.clear();
							}
							for (Dydfriend listinformation : loaded) {
								mInformationList.add(listinformation);
							}
							refreshData();
						}
					});

				} catch (JSONException e) {

					e.printStackTrace();
					Message msg = new Message();
					msg.obj = "1";
					msg.arg1 = page;
					hander.sendMessage(msg);

				} catch (Exception e) {

					e.printStackTrace();
					Message msg = new Message();
					msg.obj = "1";
					msg.arg1 = page;
					hander.sendMessage(msg);
				}

			};

		}.start();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.image_lift://返回
				finish();
				break;
			// Opens the post editor with fixed extras; onResume reloads page 1 when the user comes
			// back.
			case R.id.linear_create:        //相册 or 朋友圈发表说说
				Intent intent = new Intent();
				intent.putExtra("district", "2");// 相册或者点今天判断你从那些地方过来
				intent.putExtra("me", "1");
				intent.setClass(DYDMycirclefriends.this,
						DydSaySayActivity.class);
				startActivity(intent);
				break;
			case R.id.sendIv://评论发送
				//评论
				final String circlecomment = circleEt.getText().toString();
				// The position comes from the CommentConfig stored when the adapter opened the
				// comment bar; the post id and its author's id are captured before the thread
				// starts.
				final int pesion = mCommentConfig.circlePosition;
				final Dydfriend finendid = mInformationList.get(pesion);
				final String pesionid = finendid.getId();
				final String reply_user_id = finendid.getUser_detail().getId();
				// Only an empty string is rejected with a toast; text made of spaces is sent.
				if (TextUtils.isEmpty(circlecomment) == false) {
					new Thread() {

						public void run() {

							try {
								String result = NetUtil.comment(pesionid,
										circlecomment, reply_user_id,
										token);//评论上传
								// Only status "0" counts as success; optString gives "" for a
								// missing key, so a missing status also throws, and the catch
								// shows the failure toast.
								if (!"0".equals(new JSONObject(result).optString("status"))) {
									throw new JSONException(result);
								}
								final user_comments user_comments = new user_comments();//评论 解析
								String username = mysp.getString("username", "");
								user_comments.setComment(circlecomment);
								user_comments.setReply_user_id(reply_user_id);
								user_comments.setUsername(username);
								// The comment is appended locally, on the UI thread, once the
								// server accepted it. The entry carries the current user's
								// stored name.
								runOnUiThread(new Runnable() {

									public void run() {

										finendid.getUser_comments().add(user_comments);
										mAdapter.notifyDataSetChanged();// list集合刷新
										// 清空评论文本
										mEditText.setText("");
										// 隐藏评论布局
										updateEditTextBodyVisible(View.GONE, null);

									}
								});
							} catch (Exception e) {

								e.printStackTrace();
								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(DYDMycirclefriends.this, "评论失败", Toast.LENGTH_SHORT).show();
									}
								});
							}

						}
					}.start();

				} else {


					Toast.makeText(DYDMycirclefriends.this, "评论内容不能为空",

							Toast.LENGTH_LONG).show();
				}

				break;
			default:
				break;
		}

	}

	/**
	 * 评论
	 */
	@Override
	public void updateEditTextBodyVisible(int visibility,
										  CommentConfig commentConfig) {

		// Stores the config, which is null when the bar is hidden, so later layout passes stop
		// scrolling to a post. The item is measured before the keyboard opens, so its height is
		// ready when the layout listener fires.
		mCommentConfig = commentConfig;
		mEditTextBody.setVisibility(visibility);
		// Returns early for a null config, which leaves the previous selectCircleItemH in place.
		measureCircleItemHighAndCommentItemOffset(commentConfig);//打印高度
		if (visibility == View.VISIBLE) {
			mEditText.requestFocus();
			CommonUtils.showSoftInput(mEditText.getContext(), mEditText);

		} else if (View.GONE == visibility) {
			CommonUtils.hideSoftInput(mEditText.getContext(), mEditText);
		}

	}


	/**
	 * 分享
	 */
	@Override
	public void showShare(CommentConfig commentconfig) {

		// The SDK is initialised before any getPlatform call in shares().
		ShareSDK.initSDK(this);
		mCommentConfig = commentconfig;
		int persion = commentconfig.circlePosition;
		Dydfriend dydfriend=mInformationList.get(persion);
		// The poster's id and the signed-in id are stored in static fields of MyUserInfo before
		// the dialog is shown.
		MyUserInfo.usersid=dydfriend.getUser_detail().getId();
		MyUserInfo.id=id;
		diaog.show(getSupportFragmentManager(), null);
		// When the network check in shares() fails, it only shows a toast and sets no listener on
		// the dialog.
		shares();


	}

	public void shares() {

		if (NewWorkUtil.isNetworkAvailable(DYDMycirclefriends.this)) {
			// Each platform button follows the same steps: show progress, build the payload with
			// userinfo on the UI thread, post it on a worker thread to get "url", then fill
			// ShareParams on the UI thread and call share. Results come back through onComplete,
			// onError and onCancel.
			diaog.setOnDatePickerClickListener(new DYDShareaddpicturesDialog.OnDatePickerClickListener() {

				@Override
				public void onPengyouOclick() {

					dialog = new CustomProgressDialog(DYDMycirclefriends.this, "", R.drawable.custom, R.style.MyDialog);
					dialog.show();
					// Must run before the thread starts, because the thread posts the share object
					// that this call builds.
					userinfo();
					new Thread() {
						public void run() {
							String result = NetUtil.share_userInfo(share);
							String listto = new String(result.toString());
							JSONObject json;
							try {
								json = new JSONObject(listto);
								// A response without "url" throws JSONException, and shareFailed
								// dismisses the progress dialog and shows a toast.
								url = json.getString("url");

								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										final cn.sharesdk.framework.Platform.ShareParams wechatMoments = new cn.sharesdk.framework.Platform.ShareParams();
										wechatMoments.setTitle("动一动-立马加入身边的运动");//标题
										wechatMoments.setTitleUrl(url); // 标题的超链接
										// With no photos, no image is set, and the post is shared
										// as a web page with only its title and link.
										if (photos == null || photos.size() == 0) {

										} else {
											String imaurl = photos.get(0);
											wechatMoments.setImageUrl(imaurl);// 朋友圈图片
										}
										wechatMoments.setUrl(url);    //微信url分享
										wechatMoments.setShareType(Platform.SHARE_WEBPAGE);        //微信类型，默认是文本 必填微信或者Instagram需要，其他平台不需要设置
										Platform weixin = ShareSDK.getPlatform(DYDMycirclefriends.this, WechatMoments.NAME);
										weixin.setPlatformActionListener(DYDMycirclefriends.this);
										// 执行图文分享
										weixin.share(wechatMoments);
										dialog.dismiss();
									}
								});

							} catch (JSONException e) {
								e.printStackTrace();
								shareFailed();
							} catch (NullPointerException e) {
								e.printStackTrace();
							}

						}

					}.start();
					diaog.dismiss();
				}

				@Override
				public void onWeixinOnclick() {
					dialog = new CustomProgressDialog(DYDMycirclefriends.this, "", R.drawable.custom, R.style.MyDialog);
					dialog.show();
					userinfo();
					new Thread() {
						public void run() {
							String result = NetUtil.share_userInfo(share);
							String listto = new String(result.toString());
							JSONObject json;
							try {
								json = new JSONObject(listto);
								url = json.getString("url");
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
									final cn.sharesdk.framework.Platform.ShareParams wechatMoments = new cn.sharesdk.framework.Platform.ShareParams();
										wechatMoments.setTitle("动一动-立马加入身边的运动");//标题
										wechatMoments.setTitleUrl(url); // 标题的超链接
										if (photos == null || photos.size() == 0) {

										} else {
											String imaurl = photos.get(0);
											wechatMoments.setImageUrl(imaurl);// 朋友圈图片
										}
										wechatMoments.setUrl(url);    //微信url分享
										wechatMoments.setShareType(Platform.SHARE_WEBPAGE);        //微信类型，默认是文本 必填微信或者Instagram需要，其他平台不需要设置
										Platform weixin = ShareSDK.getPlatform(DYDMycirclefriends.this, Wechat.NAME);
										weixin.setPlatformActionListener(DYDMycirclefriends.this);
										// 执行图文分享
										weixin.share(wechatMoments);
										dialog.dismiss();
									}
								});

							} catch (JSONException e) {
								e.printStackTrace();
								shareFailed();
							} catch (NullPointerException e) {
								e.printStackTrace();
							}

						}

					}.start();
					diaog.dismiss();
				}


				@Override
				public void onZqoneOnclick() {
					dialog = new CustomProgressDialog(DYDMycirclefriends.this, "", R.drawable.custom, R.style.MyDialog);
					dialog.show();
					userinfo();
					new Thread(){
						public void run(){
							String result=NetUtil.share_userInfo(share);
							String listto=new String(result.toString());
							JSONObject json;
							try {
								json=new JSONObject(listto);
								url=json.getString("url");
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										final cn.sharesdk.framework.Platform.ShareParams sp=new cn.sharesdk.framework.Platform.ShareParams();
										sp.setTitle("动一动-立马加入身边的运动");//标题
										sp.setTitleUrl(url);//标题的超链接
										sp.setText(comment);//所带文字
										if(photos==null||photos.size()==0){

										}else {
											String imaurl = photos.get(0);
											sp.setImageUrl(imaurl);// 朋友圈图片
										}
										sp.setSite("全民动一动");//分享的名称
										sp.setSiteUrl(url);
										Platform qzone=ShareSDK.getPlatform(DYDMycirclefriends.this, QZone.NAME);
										qzone.setPlatformActionListener(DYDMycirclefriends.this);	//设置分享事件回调
										// 执行分享
										qzone.share(sp);
										dialog.dismiss();
									}
								});

							} catch (JSONException e) {
								e.printStackTrace();
								shareFailed();
							} catch (NullPointerException e) {
								e.printStackTrace();
							}

						}
					}.start();
					diaog.dismiss();
				}

				@Override
				public void onqqOnclick() {

					dialog = new CustomProgressDialog(DYDMycirclefriends.this, "", R.drawable.custom, R.style.MyDialog);
					dialog.show();
					userinfo();
					new Thread() {
						public void run() {
							String result = NetUtil.share_userInfo(share);
							String listto = new String(result.toString());
							JSONObject json;
							try {
								json = new JSONObject(listto);
								url = json.getString("url");
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										final cn.sharesdk.framework.Platform.ShareParams sp = new cn.sharesdk.framework.Platform.ShareParams();
										sp.setTitle("动一动-立马加入身边的运动");//标题
										sp.setTitleUrl(url);//标题的超链接
										sp.setText(comment);//所带文字
										if (photos == null || photos.size() == 0) {

										} else {
											String imaurl = photos.get(0);
											sp.setImageUrl(imaurl);// 朋友圈图片
										}
										sp.setSite("全民动一动");//分享的名称
										sp.setSiteUrl(url);
										Platform qq = ShareSDK.getPlatform(DYDMycirclefriends.this, QQ.NAME);
										qq.setPlatformActionListener(DYDMycirclefriends.this); //设置分享事件回调
										// 执行分享
										qq.share(sp);
										dialog.dismiss();
									}
								});

							} catch (JSONException e) {
								e.printStackTrace();
								shareFailed();
							} catch (NullPointerException e) {
								e.printStackTrace();
							}

						}

					}.start();
					diaog.dismiss();
				}

				@Override
				public void onWeiboOnclick() {
					dialog = new CustomProgressDialog(DYDMycirclefriends.this, "", R.drawable.custom, R.style.MyDialog);
					dialog.show();
					userinfo();
					new Thread() {
						public void run() {
							String result = NetUtil.share_userInfo(share);
							String listto = new String(result.toString());
							JSONObject json;
							try {
								json = new JSONObject(listto);
								url = json.getString("url");
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										final cn.sharesdk.framework.Platform.ShareParams shareParams = new cn.sharesdk.framework.Platform.ShareParams();
										shareParams.setText(comment);//所带文字
										shareParams.setTitle("动一动-立马加入身边的运动");//标题
										shareParams.setUrl(url);
										if (photos == null || photos.size() == 0) {

										} else {
											String imaurl = photos.get(0);
											shareParams.setImageUrl(imaurl);// 图片
										}
										Platform weibo = ShareSDK.getPlatform(DYDMycirclefriends.this, SinaWeibo.NAME);
										weibo.setPlatformActionListener(DYDMycirclefriends.this); //设置分享事件回调
										// 执行分享
										weibo.share(shareParams);
										dialog.dismiss();
									}
								});

							} catch (JSONException e) {
								e.printStackTrace();
								shareFailed();
							} catch (NullPointerException e) {
								e.printStackTrace();
							}

						}

					}.start();
					diaog.dismiss();
				}

				@Override
				public void oncloseOnclick() {

					diaog.dismiss();
				}

				// 删除
				@Override
				public void ondeleteOnclick() {
					dialog = new CustomProgressDialog(DYDMycirclefriends.this, "", R.drawable.custom, R.style.MyDialog);
					dialog.show();
					new Thread() {
						public void run() {

							try {
								// The position is read on the worker thread from mCommentConfig as
								// it is when the thread runs.
								final int pesion = mCommentConfig.circlePosition;
								Dydfriend dydfriend = mInformationList
										.get(pesion);
								final String id = dydfriend.getId();
								String result = NetUtil.deletefriend(token, id);// 删除
								if (!"0".equals(new JSONObject(result).optString("status"))) {
									throw new JSONException(result);
								}
								runOnUiThread(new Runnable() {
									@Override
									public void run() {

										// Removal goes by post id rather than position, so the
										// deleted post is found even if the list was reloaded
										// meanwhile.
										for (int i = 0; i < mInformationList.size(); i++) {
											Dydfriend dydfrindi = mInformationList
													.get(i);
											if (dydfrindi.getId().equals(id)) {
												mInformationList.remove(i);
											}

										}
										dialog.dismiss();
										mAdapter.notifyDataSetChanged();

									}
								});

							} catch (Exception e) {

								e.printStackTrace();
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										dialog.dismiss();
										Toast.makeText(DYDMycirclefriends.this, "删除失败", Toast.LENGTH_SHORT).show();
									}
								});
							}

						}
					}.start();
					diaog.dismiss();
				}
			});
		} else {
			Toast.makeText(DYDMycirclefriends.this, "当前网络不可用", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Called from worker threads, so the dismiss and the toast are posted to the UI thread.
	 */
	private void shareFailed() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
				Toast.makeText(DYDMycirclefriends.this, "分享失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Builds the share payload from the selected post. With an empty list, share keeps its earlier
	 * value, and an out-of-range position is caught before photos or share change.
	 */
	public void userinfo() {
		try {
			if (mInformationList == null || mInformationList.size() == 0) {

			} else {
				int posion = mCommentConfig.circlePosition;
				Dydfriend friendlist = mInformationList.get(posion);
				photos = new ArrayList<String>();
				// Appends ":00" to the stored creation time; the same string is sent as both the
				// create date and the start date.
				String create_time = friendlist.getDate_created() + ":00";
				comment = friendlist.getComment();
				String avatar = friendlist.getUser_detail().getAvatar();
				String username = friendlist.getUser_detail().getUsername();
				for (dydphotos dydphotos : friendlist.getPhotos()) {
					String img = dydphotos.getUrl();
					photos.add(img);
				}
				share = new ShareInterface();
				share.setCreateDate(create_time);
				// Each tab, newline or carriage return becomes "<br/>", so "a\r\nb" turns into
				// "a<br/><br/>b".
				String documentTxt = comment.replaceAll("[\\t\\n\\r]","<br/>");
				share.setSlogan(documentTxt);
				share.setStartDate(create_time);
				share.setAvatarImgUrl(avatar);
				share.setShareType("2");
				share.setPublisher(username);
				List<ShareImg> shareimg = new ArrayList<ShareImg>();
				for (int i = 0; i < photos.size(); i++) {

					ShareImg img = new ShareImg();
					img.setImgUrl(photos.get(i));
					img.setType("1");
					shareimg.add(img);
				}
				share.setAdjuncts(shareimg);
			}
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 喜欢
	 *
	 * @param commentconfig
	 */
	@Override
	public void favor(CommentConfig commentconfig) {
		
		// Toggles the signed-in user's star on a post. Example: stars [u5, u9] with user u9 gives
		// finalId u9, so cancel "1" is sent and u9 is removed locally; with user u7, finalId stays
		// null, "0" is sent and a star with the stored username is added.
		int pesions = commentconfig.circlePosition;
		final Dydfriend finendid = mInformationList.get(pesions);
		final String pesionid = finendid.getId();// 文章id
		final String userid = mysp.getString("id", "");// 获得用户id
		String id = null;

		final List<user_stars> josns = (finendid.getUser_stars());
		for (user_stars user_stars : josns) {
			String userids = user_stars.getUser_id();
			if (user_stars == null || userids.equals(userid) == false) {


			} else {
				id = user_stars.getUser_id();// 判断是否有赞

			}

		}
		final String finalId = id;
		new Thread() {

			public void run() {
				try {

					String result;
					if (userid.equals(finalId)) {
						final String cancle = "1";
						result = NetUtil.favorstar(pesionid, cancle, token);
					} else {
						final String cancle = "0";
						result = NetUtil.favorstar(pesionid, cancle, token);
					}
					if (!"0".equals(new JSONObject(result).optString("status"))) {
						throw new JSONException(result);
					}
					runOnUiThread(new Runnable() {
						public void run() {

							if (userid.equals(finalId)) {
								List<user_stars> user_starsList = finendid.getUser_stars();
								for (int i = 0; i < user_starsList.size(); i++) {
									user_stars userstars = user_starsList.get(i);
									if (userstars.getUser_id().equals(userid)) {
										user_starsList.remove(i);

									}
								}
							} else {
								user_stars user_stars = new user_stars();
								String username = mysp.getString("username", "");
								user_stars.setUsername(username);
								user_stars.setUser_id(userid);
								finendid.getUser_stars().add(user_stars);

							}
							mAdapter.notifyDataSetChanged();

						}
					});
				} catch (Exception e) {

					// Failures are only logged, so the star list and the screen stay as they were.
					e.printStackTrace();
				}

			}

		}.start();

	}

	@Override
	public void Imgviewonclick(CommentConfig commentconfig) {

	}

	/*
	 * 背景回掉
	 * 
	 * @see com.synono.android.view.ICircleView#ChangeBackground()
	 */
	@Override
	public void ChangeBackground(CommentConfig commentconfig) {
		// Acts only when the viewed user is the signed-in user; the stored config's
		// clickbackground later decides which picture is uploaded.
		if (userid.equals(id) == false) {

		} else {
			mCommentConfig = commentconfig;
			menuWindow = new SelectPicPopupWindow(context, itemsOnClick);
			menuWindow.showAtLocation(img_touxiang, Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	@Override
	public void ChangeBackg(CommentConfig commentconfig) {
		// Same body as ChangeBackground: it keeps the config and opens the same picture popup.
		if (userid.equals(id) == false) {

		} else {
			mCommentConfig = commentconfig;
			menuWindow = new SelectPicPopupWindow(context, itemsOnClick);
			menuWindow.showAtLocation(img_touxiang, Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	// 为弹出窗口实现监听类
	private OnClickListener itemsOnClick = new OnClickListener() {

		// Dismisses the popup first; the camera writes to IMAGE_FILE_NAME, and the gallery returns
		// a content URI. Both paths lead to the crop step.
		public void onClick(View v) {
			menuWindow.dismiss();
			switch (v.getId()) {
				case R.id.takePhotoBtn:// 拍照
					Intent getImageByCamera = new Intent(
							"android.media.action.IMAGE_CAPTURE");
					getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri
							.fromFile(new File(Environment
									.getExternalStorageDirectory(),
									IMAGE_FILE_NAME)));
					startActivityForResult(getImageByCamera,
							REQUESTCODE_TAKE);
					break;
				case R.id.pickPhotoBtn:// 从相册中选择
					Intent getImage = new Intent(Intent.ACTION_PICK, null);
					getImage.setDataAndType(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"image/*");
					startActivityForResult(getImage, REQUESTCODE_PICK);
					break;
				default:
					break;
			}
		}


	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case REQUESTCODE_PICK:// 直接从相册获取
				try {
					// A cancelled pick gives null data; the NullPointerException is caught and
					// nothing is cropped.
					startPhotoZoom(data.getData());
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;

			case REQUESTCODE_TAKE:// 调用相机拍照
				File temp = new File(Environment.getExternalStorageDirectory()
						+ "/" + IMAGE_FILE_NAME);
				// Crops only on RESULT_OK, since the photo file is written only after a finished
				// capture.
				if (resultCode == RESULT_OK) {
					startPhotoZoom(Uri.fromFile(temp));
				}
				break;

			case REQUESTCODE_CUTTING:// 取得裁剪后的图片
				// The crop returns its bitmap in the result extras because startPhotoZoom asks for
				// return-data.
				if (data != null) {
					setPicToView(data);
				}
				break;
			default:
				break;

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 剪切图片
	 * 
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {

		// Asks the system crop activity for a square 300 x 300 image, returned as a bitmap under
		// "data" in the result extras, which setPicToView reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop为true是设置在开启的Intent中设置显示的VIEW可裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUESTCODE_CUTTING);
	}

	/**
	 * 保存裁剪之后的图片数据
	 * 
	 * @param picdata
	 */
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();

		if (extras != null) {

			Bitmap photo = extras.getParcelable("data");

			new BitmapDrawable(null, photo);

			// Writes the bitmap to temphead.jpg through FileUtil; that path is the one uploaded
			// below.
			urlpath = FileUtil.saveFile(context, "temphead.jpg", photo);// 获取图片本地路径
			Log.i("aass", urlpath);
			new Thread() {

				public void run() {

					// The token is sent with the "Token " prefix for both uploads.
					String tokenStr = "Token " + token;
					// "1" uploads a background, "2" an avatar, and any other value uploads
					// nothing; the profile refresh below runs in every case.
					if(mCommentConfig.clickbackground.equals("1")){
						NetUtil.imagebackground(urlpath, tokenStr);//背景上传
					}else if(mCommentConfig.clickbackground.equals("2")){
						NetUtil.imageupdata(urlpath, tokenStr);    //头像上传
					}

					// Logs in again with the token to get the new avatar and background, stores
					// them, and rebuilds the header data from preferences.
					String loginresult = NetUtil.logintoByPost(token);
					String listto = new String(loginresult.toString());
					storeuserinfo(listto);
					shareuserinfo = new ShareUserInfo();
					String background = mysp.getString("background", "");
					String image = mysp.getString("image", "");
					String username = mysp.getString("username", "");
					shareuserinfo.setUsername(username);
					shareuserinfo.setAvatar(image);
					shareuserinfo.setBackground(background);
					shareuserinfo.setId(id);
					runOnUiThread(new Runnable() {
						public void run() {

							// A new adapter is built because the header data is passed only to the
							// constructor; refreshData later reuses it, since it is no longer
							// null.
							mAdapter = new DydFriendsAdapter(DYDMycirclefriends.this, mInformationList,shareuserinfo);
							mAdapter.setICircleView(DYDMycirclefriends.this);//相册 or 朋友圈列表 和 评论  点赞 效果
							mListView_create.setAdapter(mAdapter);
						}
					});
				}
			}.start();

		}
	}

	/**
	 * Writes avatar and background from the login response into preferences; if background is
	 * missing, the exception skips commit, so neither value is written in this call.
	 */
	public void storeuserinfo(String listto) {
		JSONObject jsonto;
		try {
			jsonto = new JSONObject(listto);

			String avatar = jsonto.getString("avatar");
			editor.putString("image", avatar);
			String background = jsonto.getString("background");
			editor.putString("background", background);
			editor.commit();

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// 获得选择的评论条目的高度
	private void measureCircleItemHighAndCommentItemOffset(
			CommentConfig commentConfig) {
		// A null config, as when the bar is hidden, measures nothing.
		if (commentConfig == null)
			return;
		// Child index = circlePosition + 1 - first visible position; for example, post 4 with
		// position 3 first gives child 2. An off-screen item gives null and keeps the previous
		// height.
		int firstPosition = layoutManager.findFirstVisibleItemPosition();
		Log.i("firstPosition",firstPosition+"");

		// 只能返回当前可见区域（列表可滚动）的子项
		View selectCircleItem = layoutManager.getChildAt(commentConfig.circlePosition + 1 - firstPosition);

		if (selectCircleItem != null) {

			selectCircleItemH = selectCircleItem.getHeight();
		}
		Log.i("selectCircleItemH",selectCircleItemH+"");

	}

	/**
	 * Delivered through UIHandler from the share callbacks; arg1 picks the toast: 1 success, 2
	 * error, 3 cancel. Returns false in every case.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.arg1) {
			case MSG_TOAST: {
				Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
				System.out.println("分享回调成功" + "------------" + msg.arg2
						+ "----------" + msg.obj);
			}
			break;
			case MSG_ACTION_CCALLBACK: {
				Log.i("msg----", msg.toString());
				Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
			}
			break;
			case 3:{
				Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
			}
			break;

		}
		return false;
	}

	/**
	 * arg1 3 selects the cancel toast in handleMessage.
	 */
	@Override
	public void onCancel(Platform plafrom, int action) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = plafrom;
		UIHandler.sendMessage(msg, this);
		Log.i("msg---取消", msg.toString());
	}

	/**
	 * arg1 1 selects the success toast (MSG_TOAST).
	 */
	@Override
	public void onComplete(Platform plafrom, int action, HashMap<String, Object> arg2) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plafrom;
		UIHandler.sendMessage(msg, this);
		Log.i("msg---成功", msg.toString());
	}

	/**
	 * arg1 2 selects the failure toast; obj holds the throwable in place of the platform.
	 */
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
		Log.i("msg---失败", t.toString());
	}


	private void onLoad() {
	}


	@Override
	public void showLoading(String msg) {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showError(String errorMsg) {

	}

	private void dosomething(Object item) {

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Each resume, such as the return from the post editor or the picture picker, reloads page 1
	 * and replaces the list.
	 */
	@Override
	public void onResume() {

		page = 1;
		dydpersonalfriend(page);

		super.onResume();
	}

	/**
	 * Hides the keyboard for the window that v belongs to, only when the input method reports
	 * itself active.
	 */
	private void offInputManager(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		}
	}

	/**
	 * 强制刷新
	 */
	private void refreshData() {

		// The adapter is null only if rows arrive before init has built it; otherwise the same
		// list is handed over again and the view is redrawn.
		if (mAdapter == null) {
			mAdapter = new DydFriendsAdapter(this, mInformationList,shareuserinfo);
			mAdapter.setICircleView(this);//相册 or 朋友圈列表 和 评论  点赞 效果
			mListView_create.setAdapter(mAdapter);
		} else {
			mAdapter.setInformationList(mInformationList);
			mAdapter.notifyDataSetChanged();
		}
		onLoad();
	}
}
