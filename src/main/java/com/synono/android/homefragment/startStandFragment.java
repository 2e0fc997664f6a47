/*
 * Shows a scrollable goods list for the id in MyUserInfo.findid, with pull-to-refresh and a cart
 * icon that opens ShopCartActivity. onCreateView inflates the layout and creates the layout
 * manager. onActivityCreated then reads the saved user details, wires the list in init and makes
 * the first request. goods_star runs the request on a background thread and parses it into a
 * ShopInfo. A status of 0 hands the goods to the adapter on the UI thread. An empty reply, any
 * other status or an exception messages hander instead, which stops the progress indicators.
 */
package com.synono.android.homefragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synono.android.MyUserInfo;
import com.synono.android.adapter.DydShopAdapter;
import com.synono.android.framework.activitys.BaseFragment;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.homeactivity.ShopCartActivity;
import com.synono.android.model.Dydfriend;
import com.synono.android.model.ShareInterface;
import com.synono.android.model.ShareUserInfo;
import com.synono.android.model.ShopInfo;
import com.synono.android.move.R;
import com.synono.android.move.bean.CommentConfig;
import com.synono.android.sharesdk.onekeyshare.OnekeyShare;
import com.synono.android.uploadpic.SelectPicPopupWindow;
import com.synono.android.view.CustomProgressDialog;
import com.synono.android.widget.DYDShareaddpicturesDialog;
import com.synono.android.widget.DivItemDecoration;
import com.google.gson.Gson;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class startStandFragment extends BaseFragment implements View.OnClickListener {
	private View mHeaderView;
	private LayoutInflater mInflater;
	private List<HashMap<String, Object>> mInformationList = new ArrayList<HashMap<String, Object>>();
	private Handler mHandler = null;
	private SuperRecyclerView mListView_create;
	private LinearLayoutManager layoutManager;
	private DydShopAdapter mAdapter;
	private ImageView img_lunbo, img_touxiang,iv_shopping_cart, img_zan;
	private TextView friend_name;
	private RelativeLayout bodyLayout;
	private FloatingActionButton FAB;
	private View head_circle;
	private EditText circleEt;
	private Button sendimage;
	private DYDShareaddpicturesDialog diaog;
	private int currentKeyboardH;
	private int screenHeight;
	private int selectCircleItemH;
	private int selectCommentItemOffset;
	private EditText mEditText;

	private String mText;
	private Bitmap bitmap = null;
	// 几个代表性的请求
	private static final int REQUESTCODE_PICK = 0; // 相册选图标记
	private static final int REQUESTCODE_TAKE = 1; // 相机拍照标记
	private static final int REQUESTCODE_CUTTING = 2; // 图片裁切标记
	// 自定义的弹出框类
	private SelectPicPopupWindow menuWindow;
	private AbsListView.OnScrollListener mScrollListener;

	private String background;
	/**
	 * Starts as an empty ShopInfo in init; each parsed response replaces it on the worker thread,
	 * and the UI runnable reads its goods.
	 */
	private ShopInfo mBean;
	private LinearLayout mEditTextBody;
	public CommentConfig mCommentConfig;
	LinearLayout linearlayout;
	private View listviewcile;
	private View linear_title;
	private static final String IMAGE_FILE_NAME = "avatarImage.jpg";
	private String imageString;
	private String name;
	private String urlpath;

	private int page = 1;
	private static int refreshCnt = 0;
	private static final int MSG_TOAST = 1;
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;
	private CommentConfig commentConfig_catch = null;
	private int execute_comm = 0;
	private int listbottom = 0;
	public int heightDifference = 0;
	private int start = 0;
	int heighet = 0;
	String token = null;
	List<Dydfriend> invite = new ArrayList<Dydfriend>();
	String id = null;

	public int navigationBarHeight = 0;
	private ShareUserInfo shareuserinfo;
	ShareInterface share = null;
	private List<String> photos = null;
	String url = null;
	String comment = null;
	OnekeyShare oks = null;
	CustomProgressDialog dialog = null;
	String startid;
	private Activity context;
	SharedPreferences mysp;
	SharedPreferences.Editor editor;

	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		mHeaderView = inflater.inflate(R.layout.startstandfragment, container,
				false);
		// Created here because init, called later from onActivityCreated, attaches it to the list;
		// Android calls onCreateView before onActivityCreated.
		layoutManager = new LinearLayoutManager(getActivity());
		return mHeaderView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.context = getActivity();
		// Every key read below falls back to an empty string when it was never saved.
		mysp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        editor = mysp.edit();
        // Built only when not yet set, so a repeated call reuses the object and overwrites its
        // four fields.
        if (shareuserinfo == null)
			shareuserinfo = new ShareUserInfo();
		id = mysp.getString("id", "");
		String background = mysp.getString("background", "");
		String image = mysp.getString("image", "");
	    String username = mysp.getString("username", "");
	    shareuserinfo.setUsername(username);
	    shareuserinfo.setAvatar(image);
	    shareuserinfo.setBackground(background);
	    shareuserinfo.setId(id);
	    token = mysp.getString("token", "");
	    
	    // Copied once here; both the first load and every pull-to-refresh request use this value.
	    startid=MyUserInfo.findid;

        init(mHeaderView);
		goods_star(startid);

	}

	private void init(View view) {
		if (mInflater == null) {
			mInflater = (LayoutInflater) getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}
		mListView_create = (SuperRecyclerView) view.findViewById(R.id.id_stickynavlayout_viewpager);
		iv_shopping_cart=(ImageView) view.findViewById(R.id.iv_shopping_cart);
		iv_shopping_cart.setOnClickListener(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        mListView_create.setLayoutManager(layoutManager);
        mListView_create.addItemDecoration(new DivItemDecoration(2, true));
        // A pull waits 100 ms and then reloads through goods_star, whose hander messages clear the
        // refreshing state.
        mListView_create.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						goods_star(startid);
					}
				}, 100);
			}
		});
		mBean = new ShopInfo();
		// The adapter starts with the goods of a freshly built ShopInfo; later data arrives
		// through setInformationList.
		mAdapter = new DydShopAdapter(getActivity(),mBean.getGoods());
		mListView_create.setAdapter(mAdapter);

		mHandler = new Handler();
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item returns true; only the home item also finishes the activity.
		if (item.getItemId() == android.R.id.home)
			getActivity().finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iv_shopping_cart:
			Intent intent=new Intent(getActivity(),ShopCartActivity.class);
			startActivity(intent);
			break;
			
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

	/**
	 * The message contents are never read. Any message only hides the load-more and
	 * pull-to-refresh progress views of the list.
	 */
	Handler hander = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mListView_create.hideMoreProgress();
			mListView_create.setRefreshing(false);

		}

	};
	private void goods_star(final String startid) {
		new Thread() {

			@Override
			public void run() {
				try {
					// A missing id makes no request and sends no message to hander.
					if(startid==null||startid.isEmpty()){
						return;
					}
					String result = NetUtil.goods_star( startid);
					Gson parser = new Gson();
					// An empty reply only stops the progress indicators; the list keeps its items.
					if(result.isEmpty()){
						hander.sendEmptyMessage(0);
						return;
					}
					 mBean = parser.fromJson(result,
							ShopInfo.class);
                   // Status 0 is the only value treated as success; a null parse or any other
                   // status hides progress and leaves the list unchanged.
                   if(mBean==null||mBean.getStatus()!=0){
                	   hander.sendEmptyMessage(0);
                	   return ;
                   }

					// The adapter is a view component, so the new goods are handed over on the UI
					// thread rather than from this worker.
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
								mAdapter.setInformationList(mBean.getGoods());

						}
					});
				}catch (Exception e) {
					e.printStackTrace();
					// If the request or parsing throws, the error is logged and hander is asked to
					// hide the progress views. The list is left unchanged.
					Message msg = new Message();
					msg.obj = "1";
					hander.sendMessage(msg);
				}
			}
		}.start();

	}


}
