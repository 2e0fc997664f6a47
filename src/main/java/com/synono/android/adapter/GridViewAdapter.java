/*
 * List adapter for a grid of chat members, where each row is a map whose "itemImage" is either a
 * Bitmap, shown directly, or an image URL handed to the image loader, and whose "itemText" is the
 * name. The adapter keeps the caller's list by reference, so the caller edits it and calls
 * notifyDataSetChanged to refresh the grid.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.synono.android.move.R;

import java.util.HashMap;
import java.util.List;

/**
 * The members of a group chat: "itemText" the name, "itemImage" the avatar URL, or a Bitmap for
 * the add tile.
 */
public class GridViewAdapter extends BaseAdapter {
	private List<HashMap<String, Object>> list;
	private LayoutInflater inflater;

	public GridViewAdapter(Context context, List<HashMap<String, Object>> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused and only its image and text are rebound; a new one is inflated
		// without attaching it to parent.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_member_item, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.member_image);
		TextView text = (TextView) convertView.findViewById(R.id.member_name);
		Object item = list.get(position).get("itemImage");
		// Anything that is not a Bitmap is cast to String, so any other value type throws
		// ClassCastException.
		if (item instanceof Bitmap) {
			image.setImageBitmap((Bitmap) item);
		} else {
			ImageLoader.getInstance().displayImage((String) item, image);
		}
		Object name = list.get(position).get("itemText");
		// A missing name shows as empty text.
		text.setText(name == null ? "" : name.toString());
		return convertView;
	}
}
