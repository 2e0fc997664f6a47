/*
 * Lists nearby users in RecyclerView rows showing an avatar, name and distance. Each row view gets
 * this adapter as its click listener and, when bound, the person's pid as its tag. A tap therefore
 * hands that pid string to the listener set through setOnItemClickListener. The id given to the
 * constructor marks the current user, whose own row shows "[自己]" instead of a distance.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synono.android.model.Person_Nearby;
import com.synono.android.move.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

public class Dyd_PeopleNearbyAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private LayoutInflater mLayoutInflater;
    public Context mContext;
    HeaderViewHolder viewholder = null;
    public List<Person_Nearby> list;
    /**
     * The current user's pid, compared with each person's pid.
     */
    private String ids;

    public Dyd_PeopleNearbyAdapter(Context context, List<Person_Nearby> mInformationList,String id) {

        this.mContext = context;
        this.list = mInformationList;
        ids=id;
        if (mLayoutInflater == null)
            mLayoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dyd_peoplenearby_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new HeaderViewHolder(view);
        // One listener object serves every row; rows are told apart by their tag.
        view.setOnClickListener(this);
        return viewHolder;
    }
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag holds the pid set in onBindViewHolder and is null until the row has been
            // bound.
            mOnItemClickListener.onItemClick(v, (String) v.getTag());
        }
    }
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String tag);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        viewholder = (HeaderViewHolder) holder;
        if(list!=null&&!list.equals("")) {
            Person_Nearby person=list.get(position);
            if (person.getImage_url() != null && !person.getImage_url().equals("")) {
                Picasso.with(mContext)
                        .load(person.getImage_url())
                        .placeholder(R.mipmap.userprofile)
                        .error(R.mipmap.userprofile)
                        .into(((HeaderViewHolder)holder).img_people);
            } else {
                // Cancelling any pending Picasso load stops an earlier row's avatar from landing
                // in this recycled view after the default image is set.
                Picasso.with(mContext).cancelRequest(viewholder.img_people);
                viewholder.img_people.setImageResource(R.mipmap.userprofile);
            }
            if (person.getUsername() != null && !person.getUsername().equals("")) {
                viewholder.txt_peoplename.setText(person.getUsername());
            } else {
                viewholder.txt_peoplename.setText("");
            }
            // getDistance() must be non-null; a null or empty km value leaves the distance text
            // blank.
            if (person.getDistance().getKm()!= null &&!person.getDistance().getKm().equals("")) {

                //自己
                if (person.getPid().equals(ids)) {
                    viewholder.txt_peopleaddress.setText("[自己]");
                }
                else{
                    // "0" is shown as it is. Other values are parsed as doubles and shown with at
                    // most one decimal, so "3.46" becomes "3.5km" and "5.0" becomes "5km". A value
                    // that is not a number throws NumberFormatException.
                    if (person.getDistance().getKm().equals("0")){
                        viewholder.txt_peopleaddress.setText(person.getDistance().getKm() + "km");
                    }else {
                        DecimalFormat df = new DecimalFormat("#.#");
                        String km = String.valueOf(person.getDistance().getKm());
                        double kmm = Double.parseDouble(km);

                        viewholder.txt_peopleaddress.setText(df.format(kmm) + "km");
                    }
                }

            } else {
                viewholder.txt_peopleaddress.setText("");
            }
                // This pid tag is what onClick passes to the listener.
                viewholder.itemView.setTag(person.getPid());
            }

        }

    @Override
    public int getItemCount() {

        // list must be non-null whenever the count is asked for.
        return list.size();
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView img_people;
        public TextView txt_peoplename;
        public TextView txt_peopleaddress;

        public HeaderViewHolder(View itemView) {

            super(itemView);

            img_people =(RoundedImageView)itemView.findViewById(R.id.img_people);
            txt_peoplename =(TextView)itemView.findViewById(R.id.txt_peoplename);
            txt_peopleaddress =(TextView)itemView.findViewById(R.id.txt_peopleaddress);
        }
    }

}
