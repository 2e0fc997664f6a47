/*
 * Binds a list of Materials items to clickable RecyclerView rows inflated from
 * trainingteachingy_item, with a Glide-loaded photo and a name in each row. On every bind the
 * row's item view is tagged with the material's location. The adapter is registered as the click
 * listener of every row view when it is created. A click reads the tag back and forwards it to the
 * listener set through setOnItemClickListener, so a click passes the location of the item last
 * bound to that view.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synono.android.model.Materials;
import com.synono.android.move.R;

import java.util.ArrayList;
import java.util.List;

public class trainingteachingyadapter extends RecyclerView.Adapter implements View.OnClickListener{

    private List<Materials> materialslist;
    private Context mContext = null;
    private LayoutInflater mLayoutInflater;
    private LayoutInflater inf;
    private String address;
    ViewHolder viewholder = null;

    public trainingteachingyadapter(Context mContext, ArrayList<Materials> mList) {
        this.mContext = mContext;
        this.materialslist = mList;
        inf = LayoutInflater.from(mContext);

    }

    /**
     * Stays null until setOnItemClickListener is called; clicks made while it is null are dropped.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        viewholder = (ViewHolder) holder;
        // Binding happens only when both the holder and the list are non-null.
        if (holder != null && materialslist!=null && !materialslist.equals("")) {
            final Materials material = materialslist.get(position);
            if (material.getPhoto() != null && !material.getPhoto().equals("")){
                Glide.with(mContext).load(material.getPhoto()).placeholder(R.color.grdy_ee).error(R.color.grdy_ee).into(viewholder.img_photo);
            } else {
                // Loading null still applies the placeholder, so a recycled view does not show the
                // previous material's image.
                Glide.with(mContext).load((String) null).placeholder(R.color.grdy_ee).error(R.color.grdy_ee).into(viewholder.img_photo);
            }

            // Null and empty names both clear the text, so a recycled row never keeps an old name.
            if (material.getName() != null && !material.getName().equals("")) {
                    viewholder.shipinname.setText(material.getName());
            } else {
                    viewholder.shipinname.setText("");
            }

            // The tag lets onClick find the data from the clicked view alone, without a position
            // lookup; each rebind replaces it.
            viewholder.itemView.setTag(material.getLocation());

        }
    }

    @Override
    public void onClick(View v) {
        // The tag is cast to String, so getLocation must return a String or null, or the click
        // throws ClassCastException.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (String) v.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inf.inflate(R.layout.trainingteachingy_item, parent, false);
        // A single listener, the adapter itself, is shared by all rows; each row is told apart
        // only by its tag.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // The list is read without a null check, so the constructor must receive a non-null list.
        return materialslist.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_photo;
        TextView shipinname, time_shipin, coach;

        public ViewHolder(View itemView) {
            super(itemView);
            shipinname = (TextView) itemView.findViewById(R.id.shipinname);
            img_photo = (ImageView) itemView.findViewById(R.id.img_photo);
            coach = (TextView) itemView.findViewById(R.id.coach);
            time_shipin = (TextView) itemView.findViewById(R.id.time_shipin);
        }
    }
    /**
     * Receives the clicked row view and the location string stored in its tag.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data);
    }
}
