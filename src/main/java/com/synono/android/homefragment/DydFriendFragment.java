/*
 * Shows a paged feed of Dydfriend posts and handles commenting, starring, deleting, sharing and
 * profile-image upload for them. dydfriend fetches a page on a background thread and merges it
 * into mInformationList on the UI thread, and refreshData hands that list to DydFriendAdapter. The
 * adapter calls back through ICircleView with a CommentConfig whose circlePosition indexes
 * mInformationList. Several callbacks keep it in mCommentConfig, which onClick, userinfo, the
 * delete handler, setPicToView and the keyboard listener read later. NetUtil calls run off the UI
 * thread, and comment, star and delete results touch the local list only after status "0". Share
 * outcomes reach handleMessage through UIHandler.
 */
package com.synono.android.homefragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.synono.android.adapter.DydFriendAdapter;
import com.synono.android.behavior.AnimatorUtil;
import com.synono.android.framework.activitys.BaseFragment;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.framework.utils.NewWorkUtil;
import com.synono.android.framework.utils.ToastUtils;
import com.synono.android.homeactivity.DYDMycirclefriends;
import com.synono.android.homeactivity.DYDPersonalhomepage;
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
 * Handler.Callback lets UIHandler deliver share results to handleMessage. The View.OnClickListener
 * part handles only the comment send button, and PlatformActionListener receives the ShareSDK
 * outcome of every share started here.
 */
public class DydFriendFragment extends BaseFragment  implements ICircleView, View.OnClickListener ,PlatformActionListener,Handler.Callback{
	private static final int MSG_TOAST = 1;
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;
	private static int refreshCnt = 0;
	/**
	 * The same list object is given to the adapter, so clearing, appending or removing here and
	 * then notifying is enough to redraw. Each change to it is made inside a runnable on the UI
	 * thread.
	 */
	private List<Dydfriend> mInformationList = new ArrayList<Dydfriend>();
	private SuperRecyclerView mListView_create;
	private View mHeaderView;
	private Activity context;
	private LayoutInflater mInflater;
	private DydFriendAdapter mAdapter;
	private Handler mHandler=null;
	private Bitmap bitmap =null;
	private View head_circle;
	private View listviewcile;
	private ImageView img_zan ;
	private LinearLayoutManager layoutManager;
	private Button sendimage;
	/**
	 * The page most recently requested, starting at 1. Load-more raises it before the request,
	 * refresh resets it to 1, and hander lowers it again when a later page fails.
	 */
	private int page = 1;
	private ShareUserInfo shareuserinfo;
	private String urlpath;
	private static PopupWindow mpopupWindow;
	private SelectPicPopupWindow menuWindow;
	private String name;
	private ImageView img_touxiang;
	private ImageView img_lunbo;
	/**
	 * Session token from preferences, re-read at the start of each dydfriend call and passed to
	 * every NetUtil request.
	 */
	String token=null;
	/**
	 * Overwritten by each page parse on a background thread. dydfriend copies it into a local
	 * before posting to the UI thread.
	 */
	List<Dydfriend> invite = new ArrayList<>();
	private TextView friend_name;
	/**
	 * The current user's id from the "id" preference, or "" when it is absent. Imgviewonclick
	 * compares it with a post author's id.
	 */
	String id = null;
	SharedPreferences.Editor editor;
	SharedPreferences mysp;
	private String mText;
	private String imageString;
	private String background;
	public int navigationBarHeight = 0;
	/**
	 * Built by userinfo from the selected post and sent to NetUtil.share_userInfo, whose reply
	 * supplies the share url.
	 */
	ShareInterface share = null;
	/**
	 * Image urls of the selected post, filled by userinfo. Only the first one becomes the share
	 * image.
	 */
	private List<String> photos = null;
	String url = null;
	String comment = null;
	OnekeyShare oks = null;
	/**
	 * Progress dialog for the share or delete that is currently running. Each new action replaces
	 * it.
	 */
	CustomProgressDialog dialog = null;
	private FloatingActionButton FAB;
	private AbsListView.OnScrollListener mScrollListener;
	private LinearLayout medittextboy;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment returns the view and the container attaches
		// it.
		mHeaderView = inflater.inflate(R.layout.dydfriend_layout, container,
				false);
		return mHeaderView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		layoutManager = new LinearLayoutManager(getActivity());
		context = getActivity();
		// The "userinfo" preferences hold id, token, username, image and background. A missing key
		// reads as "".
		mysp = getActivity().getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		editor = mysp.edit();
		layoutManager = new LinearLayoutManager(getActivity());
		// An existing ShareUserInfo is kept and only refreshed with the stored values.
		if(shareuserinfo==null){
			shareuserinfo = new ShareUserInfo();
		}
		id = mysp.getString("id", "");
		String background = mysp.getString("background", "");
		String image = mysp.getString("image", "");
		String username = mysp.getString("username", "");
		shareuserinfo.setUsername(username);
		shareuserinfo.setAvatar(image);
		shareuserinfo.setBackground(background);
		shareuserinfo.setId(id);

		token = mysp.getString("token", "");
		// The first page is fetched only while the list is empty, so a list that already holds
		// posts is not reloaded here.
		if(mInformationList.size()==0||mInformationList==null){
			dydfriend(page);
		}
		// This method runs on the UI thread and the fetch posts its result back with
		// runOnUiThread, so the result is handled after init has built the adapter.
		init(mHeaderView);
	}

	/**
	 * Wires the list with its layout manager, refresh and load-more listeners and adapter, then
	 * finds the comment box, the send button and the FAB. Requires context and layoutManager from
	 * onActivityCreated.
	 */
	private void init(View view) {
		if (mInflater == null) {
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		mListView_create = (SuperRecyclerView) view
				.findViewById(R.id.list_friend);
		layoutManager.setSmoothScrollbarEnabled(true);
		mListView_create.setLayoutManager(layoutManager);
		mListView_create.addItemDecoration(new DivItemDecoration(
				2, true));
		// Stretches the load-more spinner row across the full list width.
		mListView_create.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		// Pull-to-refresh waits 100 ms on a Handler created on the UI thread, then asks for page
		// 1, which dydfriend uses to replace the list rather than append to it.
		mListView_create.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				/**
				 * 开始执行你的网络请求
				 */
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						page = 1;
						dydfriend(page);

					}
				}, 100);
			}
		});
		// While the comment box is showing, a touch on the list closes it and consumes the touch,
		// so that tap neither scrolls nor reaches a post.
		mListView_create.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mEditTextBody.getVisibility() == View.VISIBLE) {
					updateEditTextBodyVisible(View.GONE, null);
					return true;
				}
				return false;
			}
		});
		mListView_create.setupMoreListener(new OnMoreListener() {
			@Override
			public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
				/**
				 * 开始执行你的网络请求
				 */
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// page advances before the request, and a failed request moves it back in
						// hander.
						onLoad();
						page = page + 1;
						// 开始执行你的网络请求
						dydfriend(page);
					}
				}, 100);
			}
		}, 1);

		// The adapter also receives shareuserinfo. setPicToView builds a new adapter when that
		// object is replaced.
		mAdapter = new DydFriendAdapter(context, mInformationList, shareuserinfo);
		mAdapter.setICircleView(this);
		mListView_create.setAdapter(mAdapter);

		head_circle = mInflater.inflate(R.layout.dydhead_circle, null);
		listviewcile=mInflater.inflate(R.layout.dyd_listviewcircle_item,null);
		img_zan = (ImageView) listviewcile.findViewById(R.id.img_zan);
		img_lunbo = (ImageView) head_circle.findViewById(R.id.img_lunbo);
		// img_touxiang is the anchor view for the photo popup opened in ChangeBackg.
		img_touxiang = (ImageView) head_circle.findViewById(R.id.iv_head_img);
		// mEditText and circleEt both look up R.id.circleEt, so they are the same EditText:
		// onClick reads the text through circleEt and clears it through mEditText.
		mEditTextBody = (LinearLayout) view.findViewById(R.id.editTextBodyLl);
		mEditText = (EditText) view.findViewById(R.id.circleEt);
		sendimage = (Button) view.findViewById(R.id.sendIv);

		circleEt=(EditText)view.findViewById(R.id.circleEt);

		sendimage.setOnClickListener(this);
		// Registered after mEditTextBody is assigned, because the layout listener measures it.
		setViewTreeObserver(view);
		mHandler=new Handler();
		// One share dialog per init. showShare shows it, and shares attaches the platform
		// handlers.
		diaog=new DYDShareaddpicturesDialog();
		FAB = (FloatingActionButton) view.findViewById(R.id.fab);
		FAB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Jumps straight to the first item without animating, then hides the button.
				layoutManager.scrollToPosition(0);
				hideFAB();
			}
		});

		// The FAB starts hidden.
		hideFAB();


	}

	/**
	 * Waits 500 ms, then runs the scale-down animation. Visibility becomes GONE at the animation's
	 * end so the button also leaves the layout. Called from init, the FAB click, the first
	 * onHiddenChanged and updateEditTextBodyVisible.
	 */
	private void hideFAB() {
		FAB.postDelayed(new Runnable() {
			@Override
			public void run() {
				AnimatorUtil.scaleHide(FAB, new ViewPropertyAnimatorListener() {
					@Override
					public void onAnimationStart(View view) {
					}

					@Override
					public void onAnimationEnd(View view) {
						FAB.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationCancel(View view) {
					}
				});
			}
		}, 500);
	}
	/**
	 * Acts only while the static popup is showing. It hides the keyboard using the popup's window
	 * token, dismisses the popup and clears the field, so a second call does nothing. It reads
	 * circleEt, so init must have run.
	 */
	public void hiddenpopupWindow() {
		if (mpopupWindow != null && mpopupWindow.isShowing()) {
			InputMethodManager imm = (InputMethodManager) circleEt.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(mpopupWindow.getContentView()
						.getWindowToken(), 0);
			}
			mpopupWindow.dismiss();
			mpopupWindow = null;
		}
	}



	/**
	 * Makes onHiddenChanged hide the FAB on its first call only.
	 */
	private boolean isInitializeFAB = false;
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!isInitializeFAB) {
			isInitializeFAB = true;
			hideFAB();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button finishes the activity. Returning true for every item marks all menu
		// selections as handled here.
		if (item.getItemId() == android.R.id.home) getActivity().finish();
		return true;
	}

	/**
	 * Receives only the failure messages from dydfriend and hides the load-more and
	 * pull-to-refresh spinners. A failed later page, carried in arg1, moves page back so that page
	 * is asked again.
	 */
	Handler hander = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Example: page 3 fails, so arg1 is 3 and page is 3, and page becomes 2; the next
			// load-more asks for 3 again. A page-1 failure, or a page already changed by a later
			// refresh, is left as it is.
			if (msg.arg1 > 1 && page == msg.arg1) {
				page = msg.arg1 - 1;
			}
			// Both spinners are cleared whichever request failed.
			mListView_create.hideMoreProgress();
			mListView_create.setRefreshing(false);
		}

		;

	};

	private void onLoad() {

	}


	/**
	 * The three codes route results in onActivityResult: camera to crop, gallery to crop, and crop
	 * to setPicToView. IMAGE_FILE_NAME is the file in external storage that the camera writes and
	 * the crop reads back.
	 */
	private static final int REQUESTCODE_PICK = 0;		// 相册选图标记
	private static final int REQUESTCODE_TAKE = 1;		// 相机拍照标记
	private static final int REQUESTCODE_CUTTING = 2;	// 图片裁切标记
	private static final String IMAGE_FILE_NAME = "avatarImage.jpg";// 临时文件名称

	private LinearLayout mEditTextBody;
	private EditText mEditText;
	/**
	 * Heights in pixels. The layout listener fills the keyboard, screen and comment-box values,
	 * measureCircleItemHighAndCommentItemOffset fills the post height, and getListviewOffset
	 * combines them.
	 */
	private int currentKeyboardH;
	private int screenHeight;
	private int editTextBodyHeight;
	private int selectCircleItemH;
	private int selectCommentItemOffset;
	private RelativeLayout bodyLayout;
	private EditText circleEt;
	private DYDShareaddpicturesDialog diaog;

	/**
	 * Click handler for the picture popup, dismissed first. The camera intent writes the photo to
	 * IMAGE_FILE_NAME through EXTRA_OUTPUT, so the result is read from that file. The gallery
	 * intent returns the chosen image's Uri in the result data.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		public void onClick(View v) {
			menuWindow.dismiss();
			switch (v.getId()) {
				case R.id.takePhotoBtn:// 拍照
					Intent intentFromCapture = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// 存储照片文件
					intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri
							.fromFile(new File(Environment
									.getExternalStorageDirectory(),
									IMAGE_FILE_NAME)));
					// Started from the fragment, so the result comes back to this fragment's
					// onActivityResult.
					startActivityForResult(intentFromCapture,
							REQUESTCODE_TAKE);
					break;
				case R.id.pickPhotoBtn:// 相册选择图片
					Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
					intentFromGallery.setDataAndType(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"image/*");
					startActivityForResult(intentFromGallery,
							REQUESTCODE_PICK);
					break;
				default:
					break;
			}
		}

	};

	LinearLayout linearlayout;


	/**
	 * Launches the system crop activity on uri with a 1:1 aspect. return-data true asks for the
	 * cropped bitmap in the "data" extra of the result, which setPicToView reads.
	 */
	public void startPhotoZoom(Uri uri) {
		/**
		 * 尺寸裁剪
		 * 最后生成的图片大小是300,300
		 */

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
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

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The camera branch runs only on RESULT_OK; the other branches run whatever resultCode
		// is. A cancelled gallery pick gives null data, and
		// the NullPointerException from data.getData() is caught so no crop starts.
		switch (requestCode) {
			// 如果是直接从相册获取
			case REQUESTCODE_PICK:
				try {
					startPhotoZoom(data.getData());
				}catch (NullPointerException e){
					e.printStackTrace();
				}
				break;
			// 如果是调用相机拍照时
			case REQUESTCODE_TAKE:
				if (resultCode != Activity.RESULT_OK) {
					break;
				}
				// The same path the capture intent wrote to in itemsOnClick.
				File temp = new File(Environment.getExternalStorageDirectory()
						+ "/" +IMAGE_FILE_NAME);
				startPhotoZoom(Uri.fromFile(temp));
				break;
			// 取得裁剪后的图片
			case REQUESTCODE_CUTTING:
				/**
				 * 非空判断大家一定要验证，如果不验证的话，
				 * 在剪裁之后如果发现不满意，要重新裁剪，裁剪过的图片对象 可能为空 然后在来取值，获取到的图片对象就会有问题
				 */
				if (data != null) {
					setPicToView(data);
				}
				break;

			default:
				break;
		}
		// The base class is called after this fragment has handled its own codes.
		super.onActivityResult(requestCode, resultCode, data);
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
			Drawable drawable = new BitmapDrawable(null, photo);
			urlpath = FileUtil.saveFile(context, "temphead.jpg", photo);
			Log.i("aass", urlpath);
			new Thread() {
				public void run() {
					String tokenStr = "Token " + token;
					// mCommentConfig was stored by ChangeBackg before the picker opened. "1"
					// uploads a background, "2" uses imageupdata, and any other value uploads
					// nothing but still refreshes the profile.
					if (mCommentConfig.clickbackground.equals("1")) {
						NetUtil.imagebackground(urlpath, tokenStr);
					} else if (mCommentConfig.clickbackground.equals("2")) {
						NetUtil.imageupdata(urlpath, tokenStr);
					}
					// storeuserinfo commits avatar and background to the same preferences, so the
					// reads just below see the new values.
					String loginresult = NetUtil.logintoByPost(token);
					String listto = new String(loginresult.toString());
					storeuserinfo(listto);
					// The current adapter was given the old object when it was built, which is why
					// the UI step constructs a new adapter around this one.
					shareuserinfo = new ShareUserInfo();
					String background = mysp.getString("background", "");
					String image = mysp.getString("image", "");
					String username = mysp.getString("username", "");
					shareuserinfo.setUsername(username);
					shareuserinfo.setAvatar(image);
					shareuserinfo.setBackground(background);
					shareuserinfo.setId(id);

					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mAdapter=new DydFriendAdapter(getActivity(),mInformationList,shareuserinfo);
							mAdapter.setICircleView(DydFriendFragment.this);
							mListView_create.setAdapter(mAdapter);
						}
					});

				}
			}.start();
		}
	}

	/**
	 * Adds a global layout listener on bodyLayout that estimates the keyboard height from the
	 * visible window frame. When that height changes, it measures the comment box and scrolls the
	 * selected post above it.
	 */
	private void setViewTreeObserver(View view) {
		bodyLayout = (RelativeLayout) view.findViewById(R.id.bodyLayout);
		final ViewTreeObserver swipeRefreshLayoutVTO = bodyLayout
				.getViewTreeObserver();
		swipeRefreshLayoutVTO
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					public void onGlobalLayout() {
						Rect r = new Rect();
						bodyLayout
								.getWindowVisibleDisplayFrame(r);
						int statusBarH = getStatusBarHeight();
						int screenH = bodyLayout.getRootView()
								.getHeight();
						// Pinning the top to the status bar height makes keyboardH depend only on
						// the frame's bottom edge.
						if (r.top != statusBarH) {
							r.top = statusBarH;
						}
						// Example: root height 1920, top 72, bottom 1100 gives 1920 - (1100 - 72)
						// = 892. With the keyboard closed and the bottom at 1920 the result is 72.
						int keyboardH = screenH - (r.bottom - r.top);
						// Later layouts that leave the keyboard height the same return here, so
						// the list is not scrolled again on every layout pass.
						if (keyboardH == currentKeyboardH) {
							return;
						}
						currentKeyboardH = keyboardH;
						screenHeight = screenH;
						// A 0 MeasureSpec is UNSPECIFIED, so this gives the box's natural height
						// even while it is GONE.
						mEditTextBody.measure(0,0);
						editTextBodyHeight = mEditTextBody.getMeasuredHeight();
						// mCommentConfig is null once the box has closed, so only an open comment
						// scrolls. The +1 matches the shift used in
						// measureCircleItemHighAndCommentItemOffset.
						if (layoutManager != null && mCommentConfig != null) {
							layoutManager
									.scrollToPositionWithOffset(mCommentConfig.circlePosition+1,
											getListviewOffset(mCommentConfig));
						}
					}
				});
	}

	/**
	 * Looks up the platform dimension "status_bar_height" and returns 0 when the resource id is
	 * not found.
	 */
	private int getStatusBarHeight() {
		int result = 0;
		int resourceId = context.getResources().getIdentifier(
				"status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * Top offset that places the selected post directly above the comment box: screen minus post,
	 * keyboard, box and MyUserInfo.linear_title. Example: 1920 - 400 - 800 - 120 - 150 = 450. A
	 * null config gives 0.
	 */
	private int getListviewOffset(CommentConfig commentConfig) {
		if (commentConfig == null) {
			return 0;
		}
		int listviewOffset = screenHeight - selectCircleItemH
				- currentKeyboardH - editTextBodyHeight-MyUserInfo.linear_title;

		Log.i("-------------","screenHeight"+screenHeight+"selectCircleItemH"+selectCircleItemH+"currentKeyboardH"+
				currentKeyboardH+"editTextBodyHeight"+editTextBodyHeight+"titleBar.getHeight()");
		Log.i("listviewOffset", "listviewOffset : " + listviewOffset);
		return listviewOffset;
	}
	/**
	 * 获取朋友圈的数据方法
	 * */
	public void dydfriend(final int page) {
		token = mysp.getString("token", "");
		if (TextUtils.isEmpty(token)) {
			ToastUtils.show(getContext(), "请先登录");

		} else {

			new Thread() {
				public void run() {
					try {
						// A null reply makes new String throw a NullPointerException, which the
						// Exception branch reports to hander like any other failure.
						String result = NetUtil.dydfridends(token, page);
						String jsons = new String(result);
						JSONObject data = new JSONObject(jsons);
						String results = data.getString("results");
						Log.i("result", results);
						Gson gson = new Gson();
						Type listtype = new TypeToken<List<Dydfriend>>() {
						}.getType();
						invite = gson.fromJson(results, listtype);
						// A local copy, because a second request running at the same time may
						// overwrite invite before this result is posted.
						final List<Dydfriend> posts = invite;
						// A post without user_detail throws here, so the whole page is reported as
						// failed.
						for (Dydfriend modeldynamic : posts) {
							Log.i("friendcategory",modeldynamic.getUser_detail().getCategory());
						}
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The adapter's list changes on the UI thread only, or a layout
								// in between finds it inconsistent. Page 1 replaces the list, so
								// pull-to-refresh does not duplicate posts; later pages append.
								if (page == 1) {
									mInformationList.clear();
								}
								mInformationList.addAll(posts);
								refreshData();
							}
						});

					} catch (JSONException e) {
						e.printStackTrace();
						// hander reads only arg1, the page that failed.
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
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sendIv:
				final String circlecomment = circleEt.getText().toString();
				final Dydfriend finendid = mInformationList.get(mCommentConfig.circlePosition);
				final String pesionid = finendid.getId();
				final String reply_user_id = finendid.getUser_detail().getId();
				if (TextUtils.isEmpty(circlecomment)) {
					Toast.makeText(getActivity(), "评论内容不能为空", Toast.LENGTH_LONG).show();

					break;
				}
				new Thread() {
					public void run() {
						try {

							// A reply that is not JSON, or whose "status" is missing or not "0",
							// becomes an exception and ends in the failure toast. optString
							// returns "" when the key is absent.
							String result = NetUtil.comment(pesionid, circlecomment, reply_user_id, token);
							if (!"0".equals(new JSONObject(result).optString("status"))) {
								throw new JSONException(result);
							}
							// The local comment carries only its text, the author id it replies to
							// and the current username from preferences.
							final user_comments user_comments = new user_comments();
							String username = mysp.getString("username", "");

							user_comments.setComment(circlecomment);
							user_comments.setReply_user_id(reply_user_id);
							user_comments.setUsername(username);
							// The comment is appended locally once the server accepted it, so the
							// list shows it without a reload. Otherwise nothing is appended, the box
							// stays open and "评论失败" is shown.
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// finendid is the object captured before the request, so the
									// comment lands on that post even if the list was reloaded
									// meanwhile.
									finendid.getUser_comments().add(user_comments);
									mAdapter.notifyDataSetChanged();
									mEditText.setText("");
									updateEditTextBodyVisible(View.GONE, null);
								}
							});


						} catch (Exception e) {
							e.printStackTrace();
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(getActivity(), "评论失败", Toast.LENGTH_SHORT).show();
								}
							});
						}

					};
				}.start();

				break;

			default:
				break;
		}

	}

	@Override
	public void updateEditTextBodyVisible(int visibility,
										  CommentConfig commentConfig) {
		mCommentConfig = commentConfig;
		mEditTextBody.setVisibility(visibility);
		hideFAB();
		measureCircleItemHighAndCommentItemOffset(commentConfig);

		if (visibility == View.VISIBLE) {
			mEditText.requestFocus();
			// 弹出键盘


			CommonUtils.showSoftInput(mEditText.getContext(), mEditText);

		} else if (View.GONE == visibility) {
			// 隐藏键盘
			CommonUtils.hideSoftInput(mEditText.getContext(), mEditText);
		}

	}
	/**
	 * 显示分享弹窗并设置微信，朋友圈，QQ空间，qq,微博点击事件
	 * */
	@Override
	public void showShare(CommentConfig commentconfig) {
		ShareSDK.initSDK(getActivity());
		mCommentConfig = commentconfig;
		int persion = commentconfig.circlePosition;
		final Dydfriend dydfriend = mInformationList.get(persion);
		MyUserInfo.usersid = dydfriend.getUser_detail().getId();
		MyUserInfo.id = id;
		diaog.show(getChildFragmentManager(), null);
		shares();
	}

	/**
	 * Checks the network once. Without it, only a toast appears and no platform handlers are
	 * attached.
	 */
	public void shares() {

		boolean network = NewWorkUtil.isNetworkAvailable(getActivity());
		if (network) {
			// Every platform handler follows the same steps: show progress, build share with
			// userinfo, post it on a background thread, read "url" from the reply, then share on
			// the UI thread with this fragment as listener. WechatMoments and Wechat send a web
			// page; QZone and QQ add a site name and url.
			diaog.setOnDatePickerClickListener(new DYDShareaddpicturesDialog.OnDatePickerClickListener() {

						@Override
						public void onPengyouOclick() {
							dialog = new CustomProgressDialog(getActivity(), "", R.drawable.custom, R.style.MyDialog);
							dialog.show();
							userinfo();

							new Thread() {

								@Override
								public void run() {
									// A null reply cancels the progress dialog and nothing is
									// shared. A reply without "url" throws JSONException and also
									// cancels it.
									String result = NetUtil.share_userInfo(share);
									if (result == null) {
										dialog.cancel();
									} else {
										String listto = new String(result.toString());
										try {
											JSONObject json = new JSONObject(listto);
											url = json.getString("url");
											getActivity().runOnUiThread(new Runnable() {

												@Override
												public void run() {
													Platform.ShareParams wechatMoments = new Platform.ShareParams();
													wechatMoments.setTitle("动一动-立马加入身边的运动");
													wechatMoments.setTitleUrl(url);
													// Only the post's first photo is attached, and only
													// when it has photos.
													if (photos != null && photos.size() != 0) {
														String imaurl = photos.get(0);
														wechatMoments.setImageUrl(imaurl);
													}
													wechatMoments.setText(comment);
													wechatMoments.setUrl(url);
													wechatMoments.setShareType(Platform.SHARE_WEBPAGE);
													Platform weixin = ShareSDK.getPlatform(getActivity(),
															WechatMoments.NAME);
													weixin.setPlatformActionListener(DydFriendFragment.this);

													// 执行图文分享
													weixin.share(wechatMoments);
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
								}
							}.start();
							// The share picker closes at once while the progress dialog covers the
							// request.
							diaog.dismiss();
						}


				@Override
				public void	onWeixinOnclick() {
					dialog = new CustomProgressDialog(getActivity(), "", R.drawable.custom, R.style.MyDialog);
					dialog.show();
					userinfo();
					new Thread() {

						@Override
						public void run() {
							final String result = NetUtil.share_userInfo(share);
							if (result == null) {
								dialog.cancel();
							} else {
								String listto = new String(result.toString());
								try {
									JSONObject json = new JSONObject(listto);
									url = json.getString("url");
									getActivity().runOnUiThread(new Runnable() {

										@Override
										public void run() {
											Platform.ShareParams wechatMoments = new Platform.ShareParams();
											wechatMoments.setTitle("动一动-立马加入身边的运动");
											wechatMoments.setTitleUrl(url);
											if (photos != null && photos.size() != 0) {
												String imaurl = photos.get(0);
												wechatMoments.setImageUrl(imaurl);
											}
											wechatMoments.setText(comment);
											wechatMoments.setUrl(url);
											wechatMoments.setShareType(Platform.SHARE_WEBPAGE);
											Platform weixin = ShareSDK.getPlatform(getActivity(),
													Wechat.NAME);
											weixin.setPlatformActionListener(DydFriendFragment.this);

											// 执行图文分享
											weixin.share(wechatMoments);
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
						}

					}.start();
					diaog.dismiss();
				}


						@Override
						public void onZqoneOnclick() {

							dialog = new CustomProgressDialog(getActivity(), "", R.drawable.custom, R.style.MyDialog);
							dialog.show();
							userinfo();
							new Thread() {
								public void run() {
									String result = NetUtil.share_userInfo(share);
									if (result == null) {
										dialog.cancel();
									} else {
										String listto = new String(result.toString());
										try {
											JSONObject json = new JSONObject(listto);
											url = json.getString("url");
											getActivity().runOnUiThread(new Runnable() {
												@Override
												public void run() {

													Platform.ShareParams sp = new Platform.ShareParams();
													sp.setTitle("动一动-立马加入身边的运动");
													sp.setTitleUrl(url); // 标题的超链接
													sp.setText(comment);
													if (photos != null && photos.size() != 0) {
														String imaurl = photos.get(0);
														sp.setImageUrl(imaurl);
													}
													sp.setText(comment);
													sp.setSite("全民动一动");
													sp.setSiteUrl(url);

													Platform qzone = ShareSDK.getPlatform(getActivity(), QZone.NAME);
													qzone.setPlatformActionListener(DydFriendFragment.this); // 设置分享事件回调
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
								}
							}.start();
							diaog.dismiss();
						}


						@Override
						public void onqqOnclick() {
							dialog = new CustomProgressDialog(getActivity(), "", R.drawable.custom, R.style.MyDialog);
							dialog.show();
							userinfo();
							new Thread() {
								public void run() {
									String result = NetUtil.share_userInfo(share);
									if (result == null) {
										dialog.cancel();
									} else {
										String listto = new String(result.toString());
										try {
											JSONObject json = new JSONObject(listto);
											url = json.getString("url");
											getActivity().runOnUiThread(new Runnable() {
												@Override
												public void run() {

													Platform.ShareParams sp = new Platform.ShareParams();
													sp.setTitle("动一动-立马加入身边的运动");
													sp.setTitleUrl(url); // 标题的超链接
													sp.setText(comment);
													if (photos != null && photos.size() != 0) {
														String imaurl = photos.get(0);
														sp.setImageUrl(imaurl);
													}
													sp.setSite("全民动一动");
													sp.setSiteUrl(url);
													sp.setText(comment);

													Platform qq = ShareSDK.getPlatform(getActivity(), QQ.NAME);
													qq.setPlatformActionListener(DydFriendFragment.this); // 设置分享事件回调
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
								}
							}.start();
							diaog.dismiss();
						}


						// 微博
						@Override
						public void onWeiboOnclick() {
							dialog = new CustomProgressDialog(getActivity(), "", R.drawable.custom, R.style.MyDialog);
							dialog.show();
							userinfo();
							new Thread() {
								public void run() {
									String result = NetUtil.share_userInfo(share);
									if (result == null) {
										dialog.cancel();
									} else {
										String listto = new String(result.toString());
										try {
											JSONObject json = new JSONObject(listto);
											url = json.getString("url");
											getActivity().runOnUiThread(new Runnable() {
												@Override
												public void run() {
													Platform.ShareParams sp = new Platform.ShareParams();

													sp.setText(comment);
													sp.setText("动一动-立马加入身边的运动");
													sp.setUrl(url);
													if (photos != null && photos.size() != 0) {
														String imaurl = photos.get(0);
														sp.setImageUrl(imaurl);
													}
													sp.setText(comment);
													Platform weibo = ShareSDK.getPlatform(getActivity(),
															SinaWeibo.NAME);
													weibo.setPlatformActionListener(DydFriendFragment.this); // 设置分享事件回调
													weibo.share(sp);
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
								}
							}.start();
							diaog.dismiss();
						}


				@Override
				public void oncloseOnclick() {
					diaog.dismiss();
				}
				@Override
				public void ondeleteOnclick() {
					dialog = new CustomProgressDialog(getActivity(), "", R.drawable.custom, R.style.MyDialog);
					dialog.show();

					new Thread() {
						public void run() {
							try {
								// The position is read when the thread runs. The local copy is
								// removed only after the server answers status "0".
								int pesion = mCommentConfig.circlePosition;
								Dydfriend dydfriend = mInformationList.get(pesion);
								final String id = dydfriend.getId();
								String result = NetUtil.deletefriend(token, id);
								if (!"0".equals(new JSONObject(result).optString("status"))) {
									throw new JSONException(result);
								}
								getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Matches by post id rather than position, so the deleted
										// post is removed even if the list changed while the
										// request ran.
										for (int i = 0; i < mInformationList.size(); i++) {
											Dydfriend dydfrindi = mInformationList.get(i);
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
								getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										dialog.dismiss();
										Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
									}
								});
							}
						}
					}.start();
					diaog.dismiss();
				}

				});
			} else {
			Toast.makeText(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT).show();
		}
    }


	/**
	 * Last CommentConfig received from the adapter. It is null after the comment box closes.
	 */
	public CommentConfig mCommentConfig;
	/**
	 * Builds share from the post at mCommentConfig.circlePosition. Each tab, newline or return
	 * becomes "<br/>", so "a\r\nb" becomes "a<br/><br/>b". Each photo becomes a ShareImg of type
	 * "1". An empty list, or an out-of-range position (caught), leaves share and photos as they
	 * were.
	 */
	public void userinfo() {
		try {
			if (mInformationList != null && mInformationList.size() != 0) {
				int posion = mCommentConfig.circlePosition;
				Dydfriend friendlist = mInformationList.get(posion);
				photos = new ArrayList<>();
				// ":00" is appended to the stored creation time before it is used as both the
				// create and start dates.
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
				String documentTxt = comment.replaceAll("[\\t\\n\\r]", "<br/>");
				share.setSlogan(documentTxt);
				share.setStartDate(create_time);
				share.setAvatarImgUrl(avatar);
				share.setShareType("2");
				share.setPublisher(username);
				List<ShareImg> shareimg = new ArrayList<>();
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
	 * 评论点赞
	 * **/
	@Override
	public void favor(CommentConfig commentconfig) {

		int pesions = commentconfig.circlePosition;
		final Dydfriend finendid = mInformationList.get(pesions);
		String id = null;
		final String pesionid = finendid.getId();
		final String userid = mysp.getString("id", "");
		for (final user_stars user_stars : finendid.getUser_stars()) {
			String userid1 = user_stars.getUser_id();
			if (user_stars != null && userid1.equals(userid)) {
				id = user_stars.getUser_id();
			}
		}
		// null when the user has not starred the post, so userid.equals(finalId) is false and a
		// star is added.
		final String finalId = id;
		new Thread() {
			public void run() {
				try {

					String result;
					if(userid.equals(finalId)){
						String cancle ="1";
						result = NetUtil.favorstar(pesionid,cancle,token);
					}else{
						final String cancle = "0";
						result = NetUtil.favorstar(pesionid,cancle,token);
					}
					if (!"0".equals(new JSONObject(result).optString("status"))) {
						throw new JSONException(result);
					}
					// The star list is changed and redrawn on the UI thread.
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(userid.equals(finalId)){
								List<user_stars> user_starsList = finendid.getUser_stars();
								for (int i = 0; i < user_starsList.size(); i++) {
									user_stars userstars = user_starsList.get(i);
									if (userstars.getUser_id().equals(userid)) {
										user_starsList.remove(i);
									}
								}
							}else{
								final user_stars user_stars = new user_stars();
								final String username = mysp.getString("username","");
								user_stars.setUsername(username);
								user_stars.setUser_id(userid);
								finendid.getUser_stars().add(user_stars);
							}

							mAdapter.notifyDataSetChanged();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();

	}

	/**
	 * 跳转到用户的朋友圈或则个人主页
	 */
	@Override
	public void Imgviewonclick(CommentConfig commentconfig) {

		final String userid = this.id;
		int i = commentconfig.circlePosition;
		String id = mInformationList.get(i).getUser_detail().getId();
		if (userid.equals(id)) {
			mText = mysp.getString("id", "");
			imageString = mysp.getString("image", "");
			background = mysp.getString("background", "");
			name = mysp.getString("username","");
			Intent intent =new Intent();
			intent.setClass(getActivity(), DYDMycirclefriends.class);
			intent.putExtra("user_id", mText);
			intent.putExtra("imageString", imageString);
			intent.putExtra("background", background);
			intent.putExtra("name", name);
			intent.putExtra("one", "0");
			startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(getActivity(), DYDPersonalhomepage.class);
			Log.i("commentcofig", id.toString());
			intent.putExtra("user_id", id);
			startActivity(intent);
		}
	}


	@Override
	public void ChangeBackground(CommentConfig commentconfig) {
		mCommentConfig = commentconfig;
		mText =mysp.getString("id", "");
		imageString = mysp.getString("image", "");
		background = mysp.getString("background", "");
		name = mysp.getString("username","");
		Intent intent = new Intent();
		intent.setClass(getActivity(), DYDMycirclefriends.class);
		intent.putExtra("user_id", mText);
		intent.putExtra("imageString", imageString);
		intent.putExtra("background", background);
		intent.putExtra("name", name);
		intent.putExtra("one", "1");

		startActivity(intent);
	}


	@Override
	public void ChangeBackg(CommentConfig commentconfig) {
		mCommentConfig = commentconfig;


		menuWindow = new SelectPicPopupWindow(context, itemsOnClick);
		menuWindow.showAtLocation(img_touxiang, Gravity.BOTTOM
				| Gravity.CENTER_HORIZONTAL, 0, 0);

	}


	/**
	 * Reads the selected post's on-screen height. getChildAt counts only attached children, so the
	 * index is relative to the first visible position: first visible 4 and circlePosition 5 give
	 * child 2. A post that is off screen gives null and keeps the previous height.
	 */
	private void measureCircleItemHighAndCommentItemOffset(
			CommentConfig commentConfig) {
		if (commentConfig == null)
			return;

		int firstPosition = layoutManager.findFirstVisibleItemPosition();
		Log.i("firstPosition", "" + firstPosition);
		// 只能返回当前可见区域（列表可滚动）的子项
		View selectCircleItem = layoutManager.getChildAt(commentConfig.circlePosition - firstPosition+1);

		if (selectCircleItem != null) {
			selectCircleItemH = selectCircleItem.getHeight();
	}
		Log.i("selectCircleItemH", "" + selectCircleItemH);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// arg1 carries the result set by the platform callbacks below: 1 complete, 2 error, 3
		// cancel. what is always MSG_ACTION_CCALLBACK and is not read here.
		switch (msg.arg1) {

			case 1:
				// 成功
				Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_LONG).show();
				System.out.println("分享回调成功------------" + msg.arg2 + "----------" + msg.obj);
				break;
			case 2:
				// 失败
				Log.i("msg----",msg.toString());
				Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_LONG).show();
				break;
			case 3:
				// 取消
				Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_LONG).show();
				break;
		}
		return false;
	}

	/**
	 * The three callbacks tag arg1 with 3, 1 or 2, put the platform action code in arg2 and post
	 * through UIHandler with this fragment as callback, so the toast is shown from handleMessage.
	 */
	@Override
	public void onCancel(Platform platform, int arg1) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 3;
		msg.arg2 = arg1;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
		Log.i("msg---取消",msg.toString());
	}

	@Override
	public void onComplete(Platform platform, int arg1,
			HashMap<String, Object> arg2) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 1;
		msg.arg2 = arg1;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
		Log.i("msg---成功",msg.toString());
	}

	@Override
	public void onError(Platform platform, int arg1, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 2;
		msg.arg2 = arg1;
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
		Log.i("msg---失败",t.toString());

	}


	/**
	 * Stores "avatar" and then "background" from a profile reply. If either key is missing,
	 * nothing is committed, and an avatar already put stays pending in the shared editor until its
	 * next commit.
	 */
	public void storeuserinfo(String listto) {
		try {
			JSONObject jsonto = new JSONObject(listto);
			String avatar = jsonto.getString("avatar");
			editor.putString("image", avatar);
			String background = jsonto.getString("background");
			editor.putString("background", background);
			editor.commit();

		} catch (JSONException e) {
			e.printStackTrace();
		}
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
	public void showLoading(String msg) {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showError(String errorMsg) {

	}

	/**
	 * Creates and attaches the adapter if none exists yet; otherwise it passes the same list to
	 * the adapter and redraws. Called from dydfriend's UI-thread step.
	 */
	private void refreshData() {
		if (mAdapter == null) {
			mAdapter = new DydFriendAdapter(getActivity(), mInformationList,
					shareuserinfo);
			mAdapter.setICircleView(DydFriendFragment.this);
			mListView_create.setAdapter(mAdapter);
		} else {
			mAdapter.setInformationList(mInformationList);
			mAdapter.notifyDataSetChanged();
		}
	}

}
