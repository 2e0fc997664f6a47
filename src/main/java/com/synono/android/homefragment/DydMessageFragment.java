/*
 * Shows the invitation and friend-request counts kept in MyUserInfo and the chats stored in Realm,
 * and opens the invitations, friend requests, chat rooms or a chat on tap. Each way the screen
 * comes back calls refresh: onResume, being shown again, and the "com.synono.message" or
 * "com.synono.notfication" broadcasts. refresh rereads the counts, queries the chats again and
 * notifies the adapter. The adapter reads the chats field, so its rows and the item click's
 * position index the same results.
 */
package com.synono.android.homefragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.synono.android.MyUserInfo;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.homeactivity.DydChatRoomActivity;
import com.synono.android.homeactivity.Dydnew_friends;
import com.synono.android.homeactivity.Dydnew_offersactivity;
import com.synono.android.move.R;
import com.synono.android.view.DydWaterDrop;

import io.realm.RealmResults;
import io.realm.Sort;

/**
 * The messages tab: received invitations and friend requests with the counts the home screen
 * fetched, the sports chat rooms, and my chats (pinned first) with their unread counts.
 */
public class DydMessageFragment extends Fragment implements View.OnClickListener {
	private DydWaterDrop offersCount, friendsCount;
	private RealmResults<DydChatData> chats;
	/**
	 * Created with the fragment; it reports no rows until refresh first fills chats.
	 */
	private ChatAdapter adapter = new ChatAdapter();
	// a message that arrives, or a chat opened, changes the counts
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refresh();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dyd_message_fragment, container, false);
		offersCount = (DydWaterDrop) view.findViewById(R.id.msg_offers_count);
		friendsCount = (DydWaterDrop) view.findViewById(R.id.msg_friends_count);
		view.findViewById(R.id.msg_offers).setOnClickListener(this);
		view.findViewById(R.id.msg_friends).setOnClickListener(this);
		view.findViewById(R.id.msg_chatrooms).setOnClickListener(this);
		ListView list = (ListView) view.findViewById(R.id.msg_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(getActivity(), AVChatActivity.class);
				// The position indexes the same chats results that the adapter showed.
				intent.putExtra(Constants.CONVERSATION_ID, chats.get(position).getConversation_id());
				startActivity(intent);
			}
		});
		IntentFilter filter = new IntentFilter("com.synono.message");
		filter.addAction("com.synono.notfication");
		// Registered on the application context in onCreateView and unregistered in onDestroyView,
		// so registrations and removals come in pairs per created view.
		getActivity().getApplicationContext().registerReceiver(receiver, filter);
		return view;
	}

	@Override
	public void onDestroyView() {
		getActivity().getApplicationContext().unregisterReceiver(receiver);
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding and showing a fragment does not call onResume, so showing it again refreshes
		// here.
		if (!hidden) {
			refresh();
		}
	}

	private void refresh() {
		showCount(offersCount, MyUserInfo.new_offers_count);
		showCount(friendsCount, MyUserInfo.new_friends_count);
		// Only chats whose hidden field is 0 are listed; sorting isTop descending puts pinned
		// chats first.
		chats = MyUserInfo.realm.where(DydChatData.class).equalTo("hidden", 0).findAll()
				.sort("isTop", Sort.DESCENDING);
		adapter.notifyDataSetChanged();
	}

	private static void showCount(DydWaterDrop drop, String count) {
		drop.setText(count);
		// A null or "0" count hides the drop; any other text, such as "3", is shown.
		drop.setVisibility(count == null || count.equals("0") ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.msg_offers:
			startActivity(new Intent(getActivity(), Dydnew_offersactivity.class));
			break;
		case R.id.msg_friends:
			startActivity(new Intent(getActivity(), Dydnew_friends.class));
			break;
		case R.id.msg_chatrooms:
			startActivity(new Intent(getActivity(), DydChatRoomActivity.class));
			break;
		}
	}

	class ChatAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// chats is null until the first refresh, which counts as an empty list.
			return chats == null ? 0 : chats.size();
		}

		@Override
		public Object getItem(int position) {
			return chats.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when one is given; every field below is set again, so no
			// earlier chat's values remain.
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_item, parent, false);
			}
			DydChatData c = chats.get(position);
			((TextView) convertView.findViewById(R.id.conversation_item_tv_name)).setText(c.getChatName());
			((TextView) convertView.findViewById(R.id.conversation_item_tv_message)).setText(c.getLastMsg());
			((TextView) convertView.findViewById(R.id.conversation_item_tv_time)).setText(MyUserInfo.formatDateTime(c.getLastMsgDate()));
			// The unread count is turned into text so the header counts' rule applies here too: a
			// zero hides the drop.
			showCount((DydWaterDrop) convertView.findViewById(R.id.conversation_item_tv_unread), String.valueOf(c.getMsgCount()));
			ImageLoader.getInstance().displayImage(c.getIconUrl(),
					(ImageView) convertView.findViewById(R.id.conversation_item_iv_avatar));
			return convertView;
		}
	}
}
