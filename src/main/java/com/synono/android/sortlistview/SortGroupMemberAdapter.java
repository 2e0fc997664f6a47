package com.synono.android.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synono.android.model.DYDmaillist;
import com.synono.android.move.R;

import java.util.List;

/**
 * The contact rows: avatar and name, with the sort letter above the first row of each letter.
 */
public class SortGroupMemberAdapter extends BaseAdapter {
	private final Context context;
	private List<DYDmaillist> list;

	public SortGroupMemberAdapter(Context context, List<DYDmaillist> list) {
		this.context = context;
		this.list = list;
	}

	public void updateListView(List<DYDmaillist> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.sort_group_member_item, parent, false);
		}
		DYDmaillist mail = list.get(position);
		TextView catalog = (TextView) view.findViewById(R.id.sort_catalog);
		catalog.setText(mail.getSortLetters());
		catalog.setVisibility(position == getPositionForSection(mail.getSortLetters().charAt(0)) ? View.VISIBLE : View.GONE);
		((TextView) view.findViewById(R.id.sort_name)).setText(mail.getUsername());
		Glide.with(context).load(mail.getAvatar()).placeholder(R.mipmap.userprofile)
				.into((ImageView) view.findViewById(R.id.sort_avatar));
		return view;
	}

	/** The first row with the given sort letter, or -1. */
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}
}
