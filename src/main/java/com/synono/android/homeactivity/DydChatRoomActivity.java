/*
 * Lists the group chat conversations stored in Realm whose hidden flag is 0, with pinned ones
 * first, in a list whose rows swipe open a menu. paixu copies each record into a map, and the
 * adapter and the menu listener both work on that one list. A swipe delete sets the record's
 * hidden flag to 1 and drops its map from the list. A tap clears the row's unread count and opens
 * AVChatActivity for that conversation. The activity sits in CloseActivityClass.activityList from
 * onCreate until onDestroy.
 */
package com.synono.android.homeactivity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synono.android.CloseActivityClass;
import com.synono.android.MyUserInfo;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.move.R;
import com.synono.android.swipemenulistview.SwipeMenu;
import com.synono.android.swipemenulistview.SwipeMenuCreator;
import com.synono.android.swipemenulistview.SwipeMenuItem;
import com.synono.android.swipemenulistview.SwipeMenuListView;
import com.synono.android.view.DydWaterDrop;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DydChatRoomActivity extends Activity implements View.OnClickListener {
	ImageView image_lift;
	private TextView textView;
	SharedPreferences mysp;
	private SwipeMenuListView mListView;
	private AppAdapter mAdapter;
	String avatar;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyd_chatroom);
		// The avatar is read once here, and every row below shows this
		// same stored image.
		mysp = getSharedPreferences("userinfo", MODE_PRIVATE);
		avatar = mysp.getString("image", "");
		init();
		setStatus();
		// The matching remove in onDestroy means the shared list holds this instance only while it
		// is alive.
		CloseActivityClass.activityList.add(this);
	}

	@Override
	protected void onDestroy() {
		CloseActivityClass.activityList.remove(this);
		super.onDestroy();
	}

	public void init() {
		textView = (TextView) findViewById(R.id.textview);
		textView.setText("运动聊天室");
		image_lift = (ImageView) findViewById(R.id.image_lift);
		image_lift.setOnClickListener(this);
		mListView = (SwipeMenuListView) findViewById(R.id.message);
		paixu();
	}

	/**
	 * 透明状态栏
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void setStatus() {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// The flag is ORed into the current window flags, so any flags already set stay set.
		winParams.flags |= bits;
		win.setAttributes(winParams);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_lift:
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// paixu builds the adapter in onCreate, which runs first. Refreshing here redraws rows
		// whose maps changed while another screen was on top: a row tapped with msgcount 3 comes
		// back showing no badge, because the click listener set it to "0".
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	public void paixu() {
		// This same list object is stored by AppAdapter and used by the menu listener, so a
		// position in the menu callback indexes the row the user sees, and a removal here shows up
		// after notifyDataSetChanged.
		List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		// Only visible (hidden == 0) group conversations are read. Records hidden by a swipe
		// delete drop out on the next build.
		RealmResults<DydChatData> chatDatas = MyUserInfo.realm
				.where(DydChatData.class).equalTo("hidden", 0)
				.equalTo("IsGroup", true).findAll();
		// Sorting isTop in descending order puts true before false, so pinned conversations come
		// first.
		RealmResults<DydChatData> zhd = chatDatas.sort("isTop",
				Sort.DESCENDING);
		for (DydChatData c : zhd) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("panduan", c.isTop());
			item.put("conversation_id", c.getConversation_id());
			item.put("msgcount", c.getMsgCount());
			item.put("chatname", c.getChatName());
			item.put("startime", c.getLastMsgDate());
			item.put("notice", c.getLastMsg());
			item.put("tagname", c.getTagName());
			// Every row gets the same avatar, the one read from preferences in onCreate.
			item.put("image", avatar);
			if (c.realmGet$persons().size() > 0) {
				if (c.realmGet$persons().size() > 0) {
					for (int i = 0; i < c.realmGet$persons().size(); i++) {

					}
				}
			}
			data.add(item);
		}
		mAdapter = new AppAdapter(data, this);
		mListView.setAdapter(mAdapter);
		// The creator builds one swipe menu for each row, holding a single red "删除" item 90dp
		// wide.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "open" item
				SwipeMenuItem openItem = new SwipeMenuItem(
						DydChatRoomActivity.this);
				// set item background
				openItem.setBackground(new ColorDrawable(Color.argb(255, 255, 0,
						0)));
				// set item width
				openItem.setWidth(dp2px(90));
				// set item title
				openItem.setTitle("删除");
				// set item title fontsize
				openItem.setTitleSize(18);
				// set item title font color
				openItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(openItem);
			}
		};
		mListView.setMenuCreator(creator);
		mListView
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
					@Override
					public void onMenuItemClick(int position, SwipeMenu menu,
							int index) {
						switch (index) {
						// Index 0 is the only item the creator adds, the delete item.
						case 0:
							String conversation = data.get(position)
									.get("conversation_id").toString();
							// The record is found again by its conversation id. If no record
							// matches, findAll() is empty and get(0) throws.
							DydChatData chatData = MyUserInfo.realm
									.where(DydChatData.class)
									.equalTo("Conversation_id", conversation)
									.findAll().get(0);
							// Deletion is soft: the Realm record stays, and hidden = 1 inside a
							// write transaction keeps the paixu query from selecting it again.
							MyUserInfo.realm.beginTransaction();
							if (chatData.getHidden() == 0) {
								chatData.setHidden(1);
							}
							MyUserInfo.realm.commitTransaction();
							// The map is removed before the list is told to redraw, so the row
							// disappears at once.
							data.remove(position);
							mAdapter.notifyDataSetChanged();
							break;
						}
					}
				});
		mListView
				.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

					@Override
					public void onSwipeStart(int position) {
						// swipe start
					}

					@Override
					public void onSwipeEnd(int position) {
						// swipe end
					}
				});
		mListView.setOnItemClickListener(new ItemClickListener());
	}

	/**
	 * Converts density-independent pixels to pixels for this screen. At density 2.0, 90dp gives
	 * 180px, and the cast drops any fraction.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	class GameThread implements Runnable {
		public void run() {
			while (!Thread.currentThread().isInterrupted()) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				mListView.postInvalidate();
			}
		}
	}

	/**
	 * Binds each conversation map to a conversation_item row. The holder field is overwritten by
	 * every getView call and only refers to the row being bound.
	 */
	class AppAdapter extends BaseAdapter {
		private List<HashMap<String, Object>> Lists;
		private LayoutInflater mInflater;
		ViewHolder holder = null;

		public AppAdapter(List<HashMap<String, Object>> mylists, Context context) {
			Lists = mylists;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return Lists.size();
		}

		@Override
		public Object getItem(int position) {
			return Lists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated only when the list offers nothing to reuse. Recycled rows
			// carry their holder in the view tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.conversation_item,
						null);
				holder.iv_icon = (RoundedImageView) convertView
						.findViewById(R.id.conversation_item_iv_avatar);
				holder.iv_icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
				holder.iv_type = (ImageView) convertView
						.findViewById(R.id.type_name);
				holder.background = (LinearLayout) convertView
						.findViewById(R.id.background);
				holder.tv_msgcount = (DydWaterDrop) convertView
						.findViewById(R.id.conversation_item_tv_unread);
				holder.tv_startime = (TextView) convertView
						.findViewById(R.id.conversation_item_tv_time);
				holder.tv_chatname = (TextView) convertView
						.findViewById(R.id.conversation_item_tv_name);
				holder.tv_notice = (TextView) convertView
						.findViewById(R.id.conversation_item_tv_message);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The count is compared as text, so it works both for the value copied from Realm and
			// for the String "0" the click listener stores. A count of 5 shows a badge reading
			// "5", and 0 hides the badge.
			if (!Lists.get(position).get("msgcount").toString().equals("0")) {
				holder.tv_msgcount.setVisibility(View.VISIBLE);
				holder.tv_msgcount.setText(String.valueOf(Lists.get(position)
						.get("msgcount")));
			} else
				holder.tv_msgcount.setVisibility(View.GONE);
			// Pinned rows get a light grey background and others a white one. Both cases are set
			// so a recycled row loses its previous colour.
			boolean istop = (Boolean) Lists.get(position).get("panduan");
			if (istop) {
				holder.background.setBackgroundColor(0xffe5e5e5);
			} else {
				holder.background.setBackgroundColor(Color.WHITE);
			}
			String type = (String) Lists.get(position).get("tagname");
			String time = (String) Lists.get(position).get("startime");
			String times = MyUserInfo.formatDateTime(time);
			Log.i("===type", type + time);
			holder.tv_startime.setText(times);
			holder.tv_chatname.setText((String) Lists.get(position).get(
					"chatname"));
			holder.tv_notice.setText((String) Lists.get(position).get("notice"));
			ImageLoader.getInstance().displayImage(
					(String) Lists.get(position).get("image"), holder.iv_icon);
			// The type icon is cleared first, so a recycled row shows no icon when the tag is null
			// or not one of the names below.
			holder.iv_type.setImageDrawable(null);
			if (type != null) {
				if (type.equals("badminton")) {
					holder.iv_type.setImageResource(R.mipmap.badminton_type);
				}
				if (type.equals("basketball")) {
					holder.iv_type.setImageResource(R.mipmap.basketball_type);
				}
				if (type.equals("bicycle")) {
					holder.iv_type.setImageResource(R.mipmap.bicycle_type);
				}
				if (type.equals("billiard")) {
					holder.iv_type.setImageResource(R.mipmap.billiards_type);
				}
				if (type.equals("fitness")) {
					holder.iv_type.setImageResource(R.mipmap.fitness_type);
				}
				if (type.equals("football")) {
					holder.iv_type.setImageResource(R.mipmap.football_type);
				}
				if (type.equals("golfball")) {
					holder.iv_type.setImageResource(R.mipmap.golf_type);
				}
				if (type.equals("pingpang")) {
					holder.iv_type.setImageResource(R.mipmap.pingpang_type);
				}
				if (type.equals("running")) {
					holder.iv_type.setImageResource(R.mipmap.running_type);
				}
				if (type.equals("swimming")) {
					holder.iv_type.setImageResource(R.mipmap.swimming_type);
				}
				if (type.equals("tennis")) {
					holder.iv_type.setImageResource(R.mipmap.tennis_type);
				}
				if (type.equals("square_dance")) {
					holder.iv_type.setImageResource(R.mipmap.tennis_type);
				}
			}
			return convertView;
		}

		class ViewHolder {
			TextView tv_chatname;
			TextView tv_startime, tv_notice;
			RoundedImageView iv_icon;
			DydWaterDrop tv_msgcount;
			ImageView iv_type;
			LinearLayout background;
		}
	}
	/**
	 * Opens the tapped conversation. getItemAtPosition returns the adapter's map for that row, so
	 * the change made here shows when onResume refreshes the list. The Realm record itself is not
	 * touched.
	 */
	private final class ItemClickListener implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, final View view,
				int position, long id) {
			ListView listView = (ListView) parent;
			// 获取Map并通过Intent传递过去
			HashMap<String, Object> data = (HashMap<String, Object>) listView
					.getItemAtPosition(position);
			String conversation_id = data.get("conversation_id").toString();
			Log.d("==========", conversation_id);
			// Only the in-memory map is set to "0", which hides the badge once the list is
			// redrawn.
			data.put("msgcount", "0");
			Intent intent = new Intent(DydChatRoomActivity.this,
					AVChatActivity.class);
			// The chat screen receives only the conversation id, under the key
			// Constants.CONVERSATION_ID.
			intent.putExtra(Constants.CONVERSATION_ID, conversation_id);
			startActivity(intent);
		}
	}

}
