/*
 * Shows a list of strings as rows of expandable text. Each row's StretchyTextView is limited to
 * three lines on bind and then given that row's string. Rows are inflated from introduce_items,
 * and the row count is the size of the list passed to the constructor.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.synono.android.homeactivity.StretchyTextView;
import com.synono.android.move.R;

import java.util.ArrayList;
import java.util.List;

public class startIntroduceadapter extends  RecyclerView.Adapter{
    private Context mContext = null;
    ViewHolder viewholder = null;
    private List<String> adds;
    private String address;
    private LayoutInflater mLayoutInflater;
    private LayoutInflater inf;
    public startIntroduceadapter(Context mContext, ArrayList<String> mList) {
        this.mContext = mContext;
        // Keeps the caller's list by reference rather than copying it.
        adds = mList;

        inf = LayoutInflater.from(mContext);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        viewholder = (ViewHolder) holder;
        // Binding is skipped when the list is null or empty, which leaves the row's text
        // unchanged.
        if (holder != null&&adds != null&& adds.size() > 0) {
            String s=adds.get(position);
          viewholder.spread_textview.setMaxLineCount(3);
            viewholder.spread_textview.setContent(adds.get(position));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent is passed with attachToRoot false so the row's layout params resolve against
        // the RecyclerView.
        View v = inf.inflate(R.layout.introduce_items, parent, false);
        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    @Override
    public int getItemCount() {

        return adds.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;
        StretchyTextView spread_textview;
        public ViewHolder(View itemView) {
            super(itemView);
            spread_textview=(StretchyTextView)itemView.findViewById(R.id.spread_textview);
            iv_photo=(ImageView)itemView.findViewById(R.id.iv_photo);
        }
    }
}
