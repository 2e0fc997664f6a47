/*
 * Shows the detail page of a star or a trainer: onCreate reads the login token and intent extras,
 * starts a background profile load, and builds a four-tab ViewPager whose labels and fragments
 * depend on the "aa" extra, with a sliding cursor under the labels. The background load fills the
 * header and sets state that later clicks rely on: followed, conv_id, title, photo and share. The
 * follow button sends a POST or DELETE on a worker thread and flips followed only after the server
 * reports success. Share picks a platform in a dialog, fetches a share URL, then shares through
 * ShareSDK, with results turned into toasts by handleMessage. The fan-group button creates an IM
 * conversation, makes sure a local Realm chat record exists, and opens the chat screen.
 */
package com.synono.android.homeactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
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

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.bumptech.glide.Glide;
import com.synono.android.MyUserInfo;
import com.synono.android.adapter.MFragmentPagerAdapter;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.framework.utils.NewWorkUtil;
import com.synono.android.homefragment.TrainingActivityFragment;
import com.synono.android.homefragment.TrainingStudentsFragment;
import com.synono.android.homefragment.TrainingTeachingFragment;
import com.synono.android.homefragment.startActivityFragment;
import com.synono.android.homefragment.startAlbumFragment;
import com.synono.android.homefragment.startIntroduceFragment;
import com.synono.android.homefragment.startStandFragment;
import com.synono.android.model.ShareImg;
import com.synono.android.model.ShareInterface;
import com.synono.android.move.R;
import com.synono.android.view.CustomProgressDialog;
import com.synono.android.widget.DYDShareaddpicturesDialog;
import com.synono.android.widget.PicassoRoundTransform;
import com.google.gson.JsonSyntaxException;
import com.mob.tools.utils.UIHandler;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpDelete;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import io.realm.RealmResults;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 星教练界面详情
 */
public class DYDStarAndTrainingActivity extends FragmentActivity implements View.OnClickListener, PlatformActionListener, Handler.Callback{

	public static final String TAG = DYDStarAndTrainingActivity.class.getSimpleName();
    public static int MUSIC_INDEX = -1;
    private SharedPreferences.Editor editor;
    /**
     * The "userinfo" preferences; onCreate reads token, session_id and id from them, and the
     * follow click reads the token again when the field is empty.
     */
    private SharedPreferences mysp; //登录
    private LinearLayout startintroduction,shares;
	private RelativeLayout id_stickynavlayout_topview;
	private ImageView cursor;
	private TextView peixun, card_one,card_two,card_three,card_four;
	/**
	 * Cursor x positions in pixels for tabs 1 to 3, and the cursor width bmpW, all set by
	 * InitImageView; on a 1080 px wide screen bmpW is 270 and the positions are 270, 540 and 810.
	 */
	private int position_one = 0, position_two = 0, position_three = 0,bmpW;
	private FragmentManager fragmentManager;
	/**
	 * offset is the cursor x for tab 0 and stays 0; currIndex is the tab the cursor last moved to
	 * and is the start point of the next animation; id comes from the intent, and a value of 1
	 * opens the second tab.
	 */
	private int offset = 0,currIndex = 0,id = 0;
	private ViewPager mViewPager;
	private ArrayList<Fragment> fragmentArrayList;   //存放4个fragment
	private ImageView onreturn,trainingicon;
	/**
	 * conv_id is set by the profile load and by a successful follow request, and the fan-group
	 * click needs it to be non-empty; con_name is used as the chat name, notice and tag of the
	 * local group record.
	 */
	String token, session_id,conv_id,con_name = "粉丝群",avatar,bg_photo,url,username,fans;
	/**
	 * StringE picks the tab set ("1" gives trainer tabs); starId and activityId pick the follow
	 * endpoint and the profile request type.
	 */
	private String Pid, StringE, starId, activityId;
	public Context context;
	CustomProgressDialog dialog = null;
	/**
	 * Stays null until the profile load has read all its fields, so the share click can use null
	 * to detect a failed or unfinished load.
	 */
	ShareInterface share = null;
	/**
	 * The share platform picker, created once in onCreate and reused on every share click; it is
	 * separate from the progress dialog in the field above.
	 */
	private DYDShareaddpicturesDialog diaog;
    private LinearLayout id_stickynavlayout_indicator;
    private Button btn_guanzhu;
    private TextView tv_title;
    private TextView startname_txt;
    private CoordinatorLayout root_layout;
    String starname;
    private TextView fanquantity;
	private ImageView img_big;
	private LinearLayout fangroup;
	/**
	 * Copied from conv_id in the opencloud callback, then used as the Realm lookup key and passed
	 * as the conversation extra to the chat screen.
	 */
	public String LeanCloudid = null;
	private String start;
	/**
	 * Set from starname and bg_photo by the profile load; used as the title and image of every
	 * share.
	 */
	String title,photo;
	/**
	 * 0 means not followed and 1 means followed, as the server reports; the follow runnable uses
	 * it to choose DELETE or POST, and it is flipped on the UI thread after a successful request.
	 */
	int followed;
	/**
	 * Put into msg.what by the share callbacks; handleMessage switches only on arg1.
	 */
	private static final int MSG_ACTION_CCALLBACK = 2;
	private boolean isConcern;
	int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// From KitKat on, the status and navigation bars are made translucent so the layout can
		// draw behind them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			// Translucent status bar
			window.setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// Translucent navigation bar
			window.setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		// Must come before setContentView; Android throws if a window feature is requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dydstarandtraining);
		mysp=this.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		token = mysp.getString("token", "");
        session_id = mysp.getString("session_id", "");
		Pid=mysp.getString("id", "");
		context=this;
		Intent intent=getIntent();
		// This extra must be supplied, because InitTextView and InitFragment call equals on it.
		StringE=intent.getStringExtra("aa");
        starId = intent.getStringExtra("star");
		activityId = intent.getStringExtra("activityId");
		starname = intent.getStringExtra("startname");
		id=intent.getIntExtra("id", 0);  //为1时默认显示第二页
		// Order matters: init looks up the header views before the background load posts updates
		// to them; InitImageView sets the cursor and positions, and InitFragment sets the fragment
		// list and manager, before InitViewPager uses them.
		init();
		startandtraining(token);     //请求数据
		InitTextView();
		InitImageView();
		InitFragment();
		InitViewPager();

		AppBarLayout app_bar_layout = (AppBarLayout) findViewById(R.id.app_bar_layout);
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});
		id_stickynavlayout_topview = (RelativeLayout) findViewById(R.id.id_stickynavlayout_topview);
		tv_title = (TextView) findViewById(R.id.tv_title);
		root_layout = (CoordinatorLayout) findViewById(R.id.root_layout);
		// verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
		// collapses.
		app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

				// The toolbar title appears once the bar has collapsed by a third of the top
				// view's height; with a 600 px top view that happens at an offset of -200 or less.
				if (verticalOffset <= -id_stickynavlayout_topview.getHeight()/3) {
					tv_title.setText(starname);
					tv_title.setVisibility(View.VISIBLE);
				} else {
					tv_title.setVisibility(View.GONE);
				}
			}
		});
		diaog = new DYDShareaddpicturesDialog();

	}
	/**
	 * Looks up the header views and sets this activity as click listener for the return, share,
	 * follow and fan-group views, which onClick tells apart by view id.
	 */
	private void init() {
		onreturn=(ImageView)findViewById(R.id.image_return);
        btn_guanzhu = (Button) findViewById(R.id.btn_guanzhu);
		onreturn.setOnClickListener(this) ;
		shares=(LinearLayout)findViewById(R.id.share);
		shares.setOnClickListener(this);
		btn_guanzhu.setOnClickListener(this);
		startintroduction = (LinearLayout) findViewById(R.id.startintroduction);
		startname_txt = (TextView) findViewById(R.id.startname);
		// The name is only set when the extra is non-empty; otherwise the view keeps the text from
		// the layout.
		if(starname != null && !starname.equals("") && starname.length() != 0){
			startname_txt.setText(starname);
		}
		img_big = (ImageView) findViewById(R.id.img_big);
		fanquantity = (TextView) findViewById(R.id.fanquantity);
		fangroup = (LinearLayout) findViewById(R.id.fangroup);
		fangroup.setOnClickListener(this);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateView(java.lang.String, android.content.Context, android.util.AttributeSet)
	 */
	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}
	@Override
	protected void onResume() {
		// Portrait is requested before super.onResume on each resume, so the page is never shown
		// in landscape.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onResume();
	}

	/**
	 * 顶部标签初始化
	 */
	private void InitTextView() {
		card_one = (TextView)findViewById(R.id.card_one);
		card_two = (TextView)findViewById(R.id.card_two);
		card_three = (TextView)findViewById(R.id.card_three);
		card_four = (TextView)findViewById(R.id.card_four);
		// The labels must follow the same order as the fragments in InitFragment, since label i
		// selects page i.
		if (StringE.equals("1")) {
			card_one.setText("活动");
			card_two.setText("教学");
			card_three.setText("学员");
			card_four.setText("介绍");
		}else{
			card_one.setText("活动");
			card_two.setText("作品");
			card_three.setText("宝贝");
			card_four.setText("介绍");
		}

		// A label tap only changes the page; moving the cursor and recoloring the labels is left
		// to MyOnPageChangeListener.
		card_one.setOnClickListener(new MyOnClickListener(0));
		card_two.setOnClickListener(new MyOnClickListener(1));
		card_three.setOnClickListener(new MyOnClickListener(2));
		card_four.setOnClickListener(new MyOnClickListener(3));

	}

	/**
	 * 滑动主页面
	 */
	private void InitViewPager() {
		mViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
		mViewPager.setAdapter(new MFragmentPagerAdapter(fragmentManager,fragmentArrayList));
		// With a limit of 2 and four pages, pages 0 to 2 are kept alive from page 0, and all four
		// from page 1.
		mViewPager.setOffscreenPageLimit(2);

		// The page-change listener is not attached yet, so when opening on the second tab the
		// cursor move, label color and currIndex are set here by hand; otherwise the next swipe
		// would animate from tab 0.
		if (id == 1) {
			mViewPager.setCurrentItem(1);
			Animation animation = new TranslateAnimation(offset,position_one, 0, 0);
			resetTextViewTextColor();
			card_two.setTextColor(getResources().getColor(R.color.main_top_tab_color_2));
			currIndex = 1;
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursor.startAnimation(animation);
		}else{
			mViewPager.setCurrentItem(0);
			resetTextViewTextColor();
			card_one.setTextColor(getResources().getColor(R.color.main_top_tab_color_2));
		}

		// Attached last, so the initial setCurrentItem above does not trigger it.
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * 标签跟随滑动的线线
	 */
	private void InitImageView() {
		cursor = (ImageView) findViewById(R.id.cursor);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// Each tab gets a quarter of the screen width, and the cursor is sized to one tab.
		bmpW = screenW / 4;
		setBmpW(cursor, bmpW);
		offset = 0;// 图片偏移量
		/************* 计算位移 ****************/
		position_one = (int) (screenW / 4.0);
		position_two = position_one * 2;
		position_three = position_one * 3 ;
	}

	/**
	 * 创建界面
	 */
	private void InitFragment() {
		fragmentArrayList = new ArrayList<Fragment>();
		// The "1" case gives trainer pages and any other value gives star pages; both end with the
		// introduction page.
		if (StringE.equals("1")) {
			fragmentArrayList.add(new TrainingActivityFragment());
			fragmentArrayList.add(new TrainingTeachingFragment());
			fragmentArrayList.add(new TrainingStudentsFragment());
			fragmentArrayList.add(new startIntroduceFragment());
		}else {
			fragmentArrayList.add(new startActivityFragment());
			fragmentArrayList.add(new startAlbumFragment());
			fragmentArrayList.add(new startStandFragment());
			fragmentArrayList.add(new startIntroduceFragment());
		}
		fragmentManager = getSupportFragmentManager();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_return: //返回键
			finish();
			break;
		case R.id.share:   //点击分享
				// the page failed to load, so there is nothing to share
				if (share == null) {
					Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
					return;
				}
				// The SDK is initialized and the two MyUserInfo ids are cleared before the picker
				// is shown; shares() then attaches the platform handlers to the picker, and does
				// nothing except show a toast when there is no network.
				ShareSDK.initSDK(this);
				MyUserInfo.usersid = null;
				MyUserInfo.id = null;
				diaog.show(getSupportFragmentManager(), null);
				shares();
			break;
		case R.id.btn_guanzhu:  //对教练关注
			// If the field is empty, the stored token is read again, so a login made after this
			// screen opened is picked up; with no token at all, the login screen opens instead.
			if(token!=null&&!token.equals("")){
				guanzhu();
			}else{
				token = mysp.getString("token", "");
				if(token!=null&&!token.equals("")){
					guanzhu();
				}else{
					Intent loginintnet = new Intent();
					loginintnet.setClass(this, DydLoginActivity.class);
					startActivity(loginintnet);
				}

			}

		break;
            case R.id.fangroup:
				//加群聊天
				if(conv_id == null || conv_id.equals("")){
					Toast.makeText(getApplicationContext(), "请先关注", Toast.LENGTH_SHORT).show();
				}else{
					opencloud();
				}


                break;
		}
	}

	/**
	 * 关注教练请求
     */
	private void guanzhu() {
		// Each call runs the follow runnable on a new thread, so the network request is kept off
		// the UI thread.
		new Thread(runnable).start();
	}
	/**
	 * Sends the follow or unfollow request, reads the whole response body, and when the message is
	 * "success" stores conv_id and flips followed and the button on the UI thread.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			//定义获取文件内容的URL
			HttpUriRequest http = null;
			String path = null;
			// 建立HTTP连接
			if (starId != null && !starId.equals("")) {
				path = "https://tapi.yundonglife.com/1.0/discovery/stars/";
				path = path + starId + "/attentions/";
			}else if(activityId != null && !activityId.equals("")){
				// activityId must be numeric text here, since it is parsed as an int before being
				// put into the path.
				int activityId1 = Integer.parseInt(activityId);
				path = "https://tapi.yundonglife.com/1.0/discovery/activities/";
				path = path + activityId1 + "/attentions/";
			}else {
				return;
			}
			// An existing follow (1) is removed with DELETE, and a new one (0) is created with
			// POST.
			if (followed == 1) {
				http = new HttpDelete(path);
			} else if (followed == 0) {
				http = new HttpPost(path);
			}
			String tokenValue = "Token " + token;
			http.addHeader("Authorization", tokenValue);
			HttpClient httpclient = new DefaultHttpClient();
			try {
				HttpResponse mHttpResponse = httpclient.execute(http);
				HttpEntity mHttpEntity = mHttpResponse.getEntity();
				InputStream is = mHttpEntity.getContent();
				BufferedReader in = new BufferedReader(new InputStreamReader(
						is));
				String line = "";
				String jsonstr = "";
				// Lines are joined without their line breaks, which is enough for parsing the body
				// as JSON.
				while ((line = in.readLine()) != null) {
					jsonstr += line;
				}
				Log.i("ii", jsonstr);
				if (!jsonstr.isEmpty()) {
					// 将数据转换为JSONObject对象
					JSONObject jsonobj = new JSONObject(jsonstr);
					// getString throws JSONException when "message" is missing; that is caught
					// below, so such a response changes nothing.
					String data = jsonobj.getString("message");
					if(data != null){
						if(!data.equals("success")){
							return;
						}
					}
					// A missing or JSON-null conv_id clears the field, so a later fan-group click
					// shows the follow-first toast.
					if(!jsonobj.isNull("conv_id")){
						conv_id = jsonobj.getString("conv_id");
					}else {
						conv_id = "";
					}

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// followed only changes here, after the server confirmed, so the state
							// and the button stay in line with the last successful request.
							if (followed == 1) {
								followed = 0;
							} else {
								followed = 1;
							}

							if (followed == 0) {
								btn_guanzhu.setText("关注");
								btn_guanzhu.setBackgroundResource(R.drawable.follow_lin);
							} else if (followed == 1) {
								btn_guanzhu.setBackgroundResource(R.drawable.follow_lin_already);
								btn_guanzhu.setText("已关注");
							}
						}
					});

				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				// Runs on every path, including early returns and exceptions, so the client's
				// connections are released.
				httpclient.getConnectionManager().shutdown();
			}

		}
	};

	/**
	 * 分享的调用操作
     */
	public void shares() {
		// Each platform handler below follows the same steps: show a progress dialog, fetch a
		// share URL for share on a new thread, parse "url", then build the platform params and
		// share on the UI thread and close the progress dialog; the picker itself is closed at
		// once.
		if (NewWorkUtil.isNetworkAvailable(this)) {
			//分享的接口
			diaog.setOnDatePickerClickListener(new DYDShareaddpicturesDialog.OnDatePickerClickListener() {
				@Override
				public void onPengyouOclick() {
					dialog = new CustomProgressDialog(DYDStarAndTrainingActivity.this, "",
							R.drawable.custom, R.style.MyDialog);
					dialog.show();
					new Thread() {
						@Override
						public void run() {
							String result = NetUtil.share_userInfo(share);
							// With no result, the progress dialog is cancelled and nothing is
							// shared.
							if (result == null) {
								dialog.cancel();
							} else {
								String listto = new String(result.toString());
								try {
									JSONObject json = new JSONObject(listto);
									url = json.getString("url");
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// The WeChat Moments and WeChat handlers share a web
											// page with the page title, the parsed URL and the
											// background photo.
											final Platform.ShareParams sp = new Platform.ShareParams();
											sp.setTitle(title);
											sp.setTitleUrl(url);
											sp.setImageUrl(photo);
											sp.setUrl(url);
											sp.setShareType(Platform.SHARE_WEBPAGE);

											Platform moments = ShareSDK.getPlatform(DYDStarAndTrainingActivity.this, WechatMoments.NAME);
											moments.setPlatformActionListener(DYDStarAndTrainingActivity.this);
											moments.share(sp);
											//关闭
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
				public void onWeixinOnclick() {
					dialog = new CustomProgressDialog(DYDStarAndTrainingActivity.this, "",
							R.drawable.custom, R.style.MyDialog);
					dialog.show();
					new Thread() {
						@Override
						public void run() {
							String result = NetUtil.share_userInfo(share);
							if (result == null) {
								dialog.cancel();
							} else {
								String listto = new String(result.toString());
								try {
									JSONObject json = new JSONObject(listto);
									url = json.getString("url");
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											final Platform.ShareParams sp = new Platform.ShareParams();
											sp.setTitle(title);
											sp.setTitleUrl(url);
											sp.setImageUrl(photo);
											sp.setUrl(url);
											sp.setShareType(Platform.SHARE_WEBPAGE);

											Platform weixin = ShareSDK.getPlatform(DYDStarAndTrainingActivity.this, Wechat.NAME);
											weixin.setPlatformActionListener(DYDStarAndTrainingActivity.this);
											weixin.share(sp);
											//关闭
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
				public void onZqoneOnclick() {
					dialog = new CustomProgressDialog(DYDStarAndTrainingActivity.this, "",
							R.drawable.custom, R.style.MyDialog);
					dialog.show();
					new Thread() {
						@Override
						public void run() {
							String result = NetUtil.share_userInfo(share);
							if (result == null) {
								dialog.cancel();
							} else {
								String listto = new String(result.toString());
								try {
									JSONObject json = new JSONObject(listto);
									url = json.getString("url");
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											final Platform.ShareParams sp = new Platform.ShareParams();
											sp.setTitle(title);
											sp.setTitleUrl(url);
											// The QZone and QQ params also carry text, a site name
											// and a site URL, which the WeChat handlers do not
											// set.
											sp.setText(title);
											sp.setImageUrl(photo);
											sp.setSite("全民动一动");
											sp.setSiteUrl(url);

											Platform qzone = ShareSDK.getPlatform(DYDStarAndTrainingActivity.this, QZone.NAME);
											qzone.setPlatformActionListener(DYDStarAndTrainingActivity.this);
											qzone.share(sp);
											//关闭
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
				public void onqqOnclick() {
					dialog = new CustomProgressDialog(DYDStarAndTrainingActivity.this, "",
							R.drawable.custom, R.style.MyDialog);
					dialog.show();
					new Thread() {
						@Override
						public void run() {
							String result = NetUtil.share_userInfo(share);
							if (result == null) {
								dialog.cancel();
							} else {
								String listto = new String(result.toString());
								url = "www.baidu.com";
								try {
									JSONObject json = new JSONObject(listto);
									url = json.getString("url");
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											final Platform.ShareParams sp = new Platform.ShareParams();
											sp.setTitle(title);
											sp.setTitleUrl(url);
											sp.setText(title);
											sp.setImageUrl(photo);
											sp.setSite("全民动一动");
											sp.setSiteUrl(url);

											Platform qq = ShareSDK.getPlatform(DYDStarAndTrainingActivity.this, QQ.NAME);
											qq.setPlatformActionListener(DYDStarAndTrainingActivity.this);
											qq.share(sp);
											//关闭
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
				public void onWeiboOnclick() {
					dialog = new CustomProgressDialog(DYDStarAndTrainingActivity.this, "",
							R.drawable.custom, R.style.MyDialog);
					dialog.show();
					new Thread() {
						@Override
						public void run() {
							String result = NetUtil.share_userInfo(share);
							if (result == null) {
								dialog.cancel();
							} else {
								String listto = new String(result.toString());
								try {
									JSONObject json = new JSONObject(listto);
									url = json.getString("url");
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// For Weibo, title, text, URL and image are set, but
											// no share type.
											Platform.ShareParams shareParams = new Platform.ShareParams();
											shareParams.setTitle(title);
											shareParams.setText(title);
											shareParams.setUrl(url);
											shareParams.setImageUrl(photo);
											Platform weibo = ShareSDK.getPlatform(DYDStarAndTrainingActivity.this, SinaWeibo.NAME);
											weibo.setPlatformActionListener(DYDStarAndTrainingActivity.this);
											weibo.share(shareParams);
											//关闭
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
					Toast.makeText(DYDStarAndTrainingActivity.this, "aaaa", Toast.LENGTH_SHORT).show();
				}
			});
		} else {
			Toast.makeText(DYDStarAndTrainingActivity.this, "当前网络不可用", Toast.LENGTH_SHORT).show();
		}
	}
	//分享监听
	@Override
	public void onCancel(Platform platform, int action) {
		// Each share callback packs its outcome into arg1 (1 success, 2 error, 3 cancel) and the
		// action into arg2, and UIHandler passes the message to this activity's handleMessage,
		// where the toasts are shown.
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
		Log.i("msg---取消",msg.toString());
	}

	@Override
	public void onComplete(Platform platform, int action,
						   HashMap<String, Object> res) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
		Log.i("msg---成功",msg.toString());
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 2;
		msg.arg2 = action;
		// For errors, obj carries the throwable instead of the platform.
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
		Log.i("msg---失败",t.toString());
	}
	//分享监听
	@Override
	public boolean handleMessage(Message msg) {
		// Only arg1 is checked; returning false tells the caller the message was not fully handled
		// here.
		switch(msg.arg1) {
			case 1: {
				// 成功
				Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
				System.out.println("分享回调成功------------" + msg.arg2 + "----------" + msg.obj);
			}
			break;
			case 2: {
				// 失败
				Log.i("msg----",msg.toString());
				Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();

			}
			break;
			case 3: {
				// 取消
				Toast.makeText(this, "分享取消", Toast.LENGTH_LONG)
						.show();

			}
			break;
		}
		return false;
	}

	/**
	 * Relies on the view already having layout params from inflation; the width is changed and the
	 * params set again so that a new layout happens.
	 */
	private void setBmpW(ImageView img, int width) {
		ViewGroup.LayoutParams para;
		para = img.getLayoutParams();
		para.width = width;
		img.setLayoutParams(para);
	}

	private void resetTextViewTextColor() {

		// All four labels go back to the normal color before the caller highlights the selected
		// one.
		card_one.setTextColor(getResources().getColor(R.color.main_top_tab_color));
		card_two.setTextColor(getResources().getColor(R.color.main_top_tab_color));
		card_three.setTextColor(getResources().getColor(R.color.main_top_tab_color));
		card_four.setTextColor(getResources().getColor(R.color.main_top_tab_color));
	}

	/**
	 * Each label gets its own listener holding the page index it selects.
	 */
	public class MyOnClickListener implements View.OnClickListener{
		private int index = 0;
		public MyOnClickListener(int i){
			index = i;
		}
		@Override
		public void onClick(View v) {
			mViewPager.setCurrentItem(index);
		}

	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// The cursor moves from the x of the previous tab (currIndex) to the x of the new one;
			// for example, on a 1080 px screen, going from tab 3 to tab 1 animates from 810 to
			// 270.
			Animation animation = null;
			switch (position) {
				case 0:
					if (currIndex == 1) {
						animation = new TranslateAnimation(position_one, 0, 0, 0);
						resetTextViewTextColor();
						card_one.setTextColor(getResources().getColor(R.color.main_top_tab_color_2));
					} else if (currIndex == 2) {
						animation = new TranslateAnimation(position_two, 0, 0, 0);
						resetTextViewTextColor();
						card_one.setTextColor(getResources().getColor(R.color.main_top_tab_color_2));
					}else if (currIndex == 3) {
						animation = new TranslateAnimation(position_three, 0, 0, 0);
						resetTextViewTextColor();
						card_one.setTextColor(getResources().getColor(R.color.main_top_tab_color_2));
					}
					break;
				case 1:
					if (currIndex == 0) {

						animation = new TranslateAnimation(offset, position_one, 0, 0);
						resetTextViewTextColor();
						card_two.setTextColor(getResources().getColor(R.color.main_top_tab_color_2));
					} else if (currIndex == 2) {
						animation = new TranslateAnimation(position_two,position_one, 0, 0);
						resetTextViewTextColor();
						card_two.setTextColor(getResources().getColor(R.color.main_top_tab_color_2));

					}else if (currIndex == 3) {
						animation = new TranslateAnimation(position_three, position_one, 0, 0);
						resetTextViewTextColor();
						card_two.setTextColor(getResources().getColor(R.color.main_top_tab_color_2));
					}
					break;
				case 2:
					if (currIndex == 0) {
						animation = new TranslateAnimation(offset, position_two, 0, 0);
						resetTextViewTextColor();
						card_three.setTextColor(getResources().getColor(R.color.main_top_tab_color_2));
					} else if (currIndex == 1) {
						animation = new TranslateAnimation(position_one, position_two, 0, 0);
						resetTextViewTextColor();
						card_three.setTextColor(getResources().getColor(R.color.main_top_tab_color_2));
					}else if (currIndex == 3) {
						animation = new TranslateAnimation(position_three, position_two, 0, 0);
						resetTextViewTextColor();
						card_three.setTextColor(getResources().getColor(R.color.main_top_tab_color_2));
					}
					break;
				case 3:
					if (currIndex == 0) {
						animation = new TranslateAnimation(offset, position_three, 0, 0);
						resetTextViewTextColor();
						card_four.setTextColor(getResources().getColor(R.color.main_top_tab_color_2));
					} else if (currIndex == 1) {
						animation = new TranslateAnimation(position_one, position_three, 0, 0);
						resetTextViewTextColor();
						card_four.setTextColor(getResources().getColor(R.color.main_top_tab_color_2));
					}else if (currIndex == 2) {
						animation = new TranslateAnimation(position_two, position_three, 0, 0);
						resetTextViewTextColor();
						card_four.setTextColor(getResources().getColor(R.color.main_top_tab_color_2));
					}
					break;
			}
			// Updated after the animation is built, so the next page change starts from the tab
			// chosen now.
			currIndex = position;
			// fillAfter keeps the cursor drawn at the end point, because a TranslateAnimation does
			// not move the view's real layout position.
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursor.startAnimation(animation);
		}
	}
	/**
	 * 设置初始值
	 */
	private void startandtraining(final String token) {
		// Loads the page data on a new thread, sets the shared fields, and posts the header
		// updates to the UI thread.
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					String result = null;
					// The id sent is MyUserInfo.findid in every case; starId and activityId only
					// choose the request type (1 for a star, 2 for an activity, 0 otherwise).
					String activity_id = MyUserInfo.findid;
					if (starId != null && !starId.equals("")) {
						result = NetUtil.satrtlist(activity_id, token, 1);
					}else if(activityId != null && !activityId.equals("")){
						result = NetUtil.satrtlist(activity_id, token, 2);
					}else {
						result = NetUtil.satrtlist(activity_id, token, 0);
					}

					// A null result makes this constructor throw, which the catch below reports as
					// a failed load.
					String jsons = new String(result);
					JSONObject json = new JSONObject(jsons);
					// getString and getInt throw when a key is missing, so conv_id, bg_photo, fans
					// and followed must all be present before share is built; if one is missing,
					// share stays null.
					conv_id = json.getString("conv_id");
					bg_photo = json.getString("bg_photo");
					fans = json.getString("fans");
					followed = json.getInt("followed");
					// what a share of the page shows: the star's name, picture and introduction
					title = starname;
					photo = bg_photo;
					share = new ShareInterface();
					share.setPublisher(starname);
					share.setSlogan(json.getString("intro"));
					List<ShareImg> shareimg = new ArrayList<ShareImg>();
					ShareImg img = new ShareImg();
					img.setImgUrl(photo);
					img.setType("1");
					shareimg.add(img);
					share.setAdjuncts(shareimg);
					// View changes are posted to the UI thread because this code runs on the
					// worker thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The background photo is loaded with Glide and passed through the
							// rounding transform before it is shown in img_big.
							Glide.with(DYDStarAndTrainingActivity.this)
									.load(bg_photo).transform(new PicassoRoundTransform(DYDStarAndTrainingActivity.this))
									.into(img_big);
							fanquantity.setText(fans);
							if (followed == 0) {
								btn_guanzhu.setText("关注");
								btn_guanzhu.setBackgroundResource(R.drawable.follow_lin);
							} else if (followed == 1) {
								btn_guanzhu.setBackgroundResource(R.drawable.follow_lin_already);
								btn_guanzhu.setText("已关注");
							}
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(DYDStarAndTrainingActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		};
		thread.start();
	}

	/**
	 * Creates a conversation for the current session_id as the only member, named con_name and
	 * with type 1.
	 */
	public void opencloud() {
		//创建客户端
		AVIMClient client = AVIMClient.getInstance(session_id);
		List<String> clientIds = new ArrayList<>();
		clientIds.add(session_id);
		int ConversationType_Group = 1;
		Map<String, Object> attr = new HashMap<>();
		attr.put("type", ConversationType_Group); // 会话类型
		client.createConversation(clientIds, con_name, attr, false, new AVIMConversationCreatedCallback() {
			// The callback does not use the created conversation or its error; it always continues
			// with the conv_id from the server.
			@Override
			public void done(AVIMConversation avimConversation, AVIMException e) {
				//创建聊天会话
				LeanCloudid = conv_id;
				relam();
			}
		});

	}

	public void relam() {
		// A local record keyed by the conversation id is only inserted when none exists, so
		// repeated clicks do not add duplicate chat entries.
		RealmResults<DydChatData> chatDatas = MyUserInfo.realm.where(DydChatData.class).equalTo("Conversation_id", LeanCloudid).findAll();
		if (chatDatas.size() == 0) {
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String date = sDateFormat.format(new Date());
			// Realm writes must happen inside a transaction, so createObject and the setters sit
			// between begin and commit.
			MyUserInfo.realm.beginTransaction();
			DydChatData chatData = MyUserInfo.realm.createObject(DydChatData.class);
			chatData.setChatName(con_name);
			chatData.setPid("4844");
			chatData.setConversation_id(LeanCloudid);
			chatData.setMsgCount(0);
			chatData.setSex(0);
			chatData.setStarTime(date);
			chatData.setIsGroup(true);
			chatData.setIsTop(false);
			chatData.setNotice(con_name);
			chatData.setTagName(con_name);
			MyUserInfo.realm.commitTransaction();
		}
		// The chat screen is opened whether the record was just created or already existed.
		Intent intent = new Intent(this, AVChatActivity.class);
		intent.putExtra(Constants.CONVERSATION_ID, LeanCloudid);
		startActivity(intent);

	}
}
