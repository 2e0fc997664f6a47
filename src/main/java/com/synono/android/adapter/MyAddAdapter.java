/*
 * Shows friend rows built from maps keyed "name", "iconurlId", "id" and optionally "selector".
 * Each row's background starts transparent, turns to the checked colour when "selector" is true,
 * and turns to the pressed colour when the row's id appears in infoList. Because the infoList
 * check comes last, the pressed colour wins over the checked colour.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synono.android.move.R;
import com.synono.android.widget.CheckableLinearLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyAddAdapter extends BaseAdapter {
    List<HashMap<String, Object>> list;
    Context context;
    /**
     * Shared across calls and overwritten by each getView.
     */
    ViewHolder holder = null;
    private LayoutInflater inflater;
    /**
     * Ids whose rows are drawn with the pressed colour. It may be null.
     */
    private ArrayList<String> infoList;

    public MyAddAdapter(Context context, List<HashMap<String, Object>> list, ArrayList<String> infoList) {
        super();
        this.list = list;
        this.context = context;
        this.infoList = infoList;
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
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.dydgroupchatfriends_item, null);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.photo = (RoundedImageView) view.findViewById(R.id.iv_photo);
            holder.cl_background = (CheckableLinearLayout) view.findViewById(R.id.cl_background);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Reset first, because a recycled view keeps the colour of its previous row.
        holder.cl_background.setBackgroundResource(R.color.transparent);
        HashMap<String, Object> map = list.get(position);
        // The "selector" value must be a Boolean when present, or the cast throws.
        if (map.containsKey("selector") && (Boolean) map.get("selector")) {
            holder.cl_background.setBackgroundResource(R.color.bg_item_checked);
        }

        if (infoList != null) {
            for (int i = 0; i < infoList.size(); i++) {
                // Matches only when the map's "id" value is an equal String.
                if (infoList.get(i).equals(map.get("id"))) {
                    holder.cl_background.setBackgroundResource(R.color.bg_item_pressed);
                }
            }
        }
        holder.name.setText((String) list.get(position).get("name"));
        String imageString = (String) list.get(position).get("iconurlId");
        // The profile icon is shown while loading and when loading fails.
        Picasso.with(context).load(imageString).placeholder(R.mipmap.userprofile).error(R.mipmap.userprofile).into(holder.photo);

        return view;
    }

    class ViewHolder {
        TextView name;
        RoundedImageView photo;
        CheckableLinearLayout cl_background;
    }
}
