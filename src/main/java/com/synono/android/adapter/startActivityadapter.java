/*
 * Binds Find_Activity items into RecyclerView cards showing title, photo, start and end time,
 * sign-up count and location, with buttons for details, sign-up, share, video and navigation.
 * onCreateViewHolder inflates each card and looks up its views once. onBindViewHolder fills in
 * content and replaces the click listeners for the bound position. Details and video taps start
 * activities directly. Sign-up, share and navigation taps are passed to the SignUp callback set
 * through setICircleView, which must be set before those buttons are tapped.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synono.android.homeactivity.DYDDetailsActivity;
import com.synono.android.homeactivity.VideoActivity;
import com.synono.android.model.Find_Activity;
import com.synono.android.move.R;
import com.synono.android.move.bean.CommentConfig;
import com.synono.android.view.SignUp;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class startActivityadapter extends RecyclerView.Adapter {
    private Context mContext = null;
    /**
     * Overwritten with whichever holder is being bound; the click listeners do not read it, they
     * capture the item and position instead.
     */
    ViewHolder viewholder = null;
    private List<Find_Activity> find_activitylist;
    private LayoutInflater inf;
    /**
     * lon and lat are written only by the navigation click handler just before they are passed to
     * icirview.add. They are shared by all rows, so they hold the last tapped point.
     */
    String lon;
    String lat;

    /**
     * Stores the caller's list by reference, so later changes to it show after the adapter is
     * notified.
     */
    public startActivityadapter(Context mContext, List<Find_Activity> mList) {
        this.mContext = mContext;
        find_activitylist = mList;
        inf = LayoutInflater.from(mContext);

    }

    /**
     * Receives sign-up, share and navigation taps with the row position or coordinates.
     */
    public SignUp icirview;
    public void setICircleView( SignUp iCircleView ) {
        this.icirview = iCircleView ;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder, so the cast to this ViewHolder holds.
        viewholder = (ViewHolder) holder;
        if (holder != null && find_activitylist != null && find_activitylist.size() > 0) {

            final Find_Activity findactivity = find_activitylist.get(position);
            // The point is read at bind time and captured for the navigation listener; that
            // listener checks getPoint before using it.
            final  Find_Activity.PointBean PointBean=find_activitylist.get(position).getPoint();
            // Each field is set only when its value is non-empty. Otherwise the view is
            // cleared (the sign-up button gets its layout label back), so a recycled holder
            // shows nothing from the item it showed last.
            if (findactivity.getTitle() != null && !findactivity.getTitle().equals("")) {
                viewholder.txt_title.setText(findactivity.getTitle());
            } else {
                viewholder.txt_title.setText("");
            }
            if (findactivity.getPhoto() != null && !findactivity.getPhoto().equals("")) {

                // The grey color resource shows while the photo loads and also if the load fails.
                Picasso.with(mContext)
                        .load(findactivity.getPhoto())
                        .placeholder(R.color.grdy_ee)
                        .error(R.color.grdy_ee)
                        .into(((ViewHolder) holder).img_photo);
            } else {
                // Cancelling first stops a pending load for the previous item from landing on this
                // recycled image after it has been set to grey.
                Picasso.with(mContext).cancelRequest(viewholder.img_photo);
                viewholder.img_photo.setImageResource(R.color.grdy_ee);
            }
            if (findactivity.getStart_time() != null && !findactivity.getStart_time().equals("")) {
                viewholder.entrydate.setText(findactivity.getStart_time());
            } else {
                viewholder.entrydate.setText("");
            }

            if (findactivity.getEnd_time() != null && !findactivity.getEnd_time().equals("")) {
                viewholder.end_date.setText(findactivity.getEnd_time());
            } else {
                viewholder.end_date.setText("");
            }
            if (findactivity.getCount() != null && !findactivity.getCount().equals("")) {
                // A count of "12" shows as 报名(12)人; with no count the button shows plain 报名.
                viewholder.signup.setText( "报名(" + findactivity.getCount() + ")人");
            } else {
                viewholder.signup.setText("报名");
            }
            if (findactivity.getLocation() != null && !findactivity.getLocation().equals("")) {
                viewholder.txt_address.setText( findactivity.getLocation());
            } else {
                viewholder.txt_address.setText("");
            }




            viewholder.details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The numeric id is sent as a String extra, together with details set to "2",
                    // to DYDDetailsActivity.
                    String id = String.valueOf(findactivity.getId());
                    Intent details=new Intent();
                    details.putExtra("details","2");
                    details.putExtra("id", id);
                    details.setClass(mContext, DYDDetailsActivity.class);
                    mContext.startActivity(details);

                }
            });
            viewholder.signup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();

                    // Sign-up is passed to the callback with the fixed type "2" and the bound
                    // position.
                    icirview.signup("2",position);
                }
            });

            viewholder.linear_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    icirview.start_share(position);
                }
            });

            // Every row opens the same VideoActivity with no extras, whichever item was tapped.
            viewholder.ll_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass( mContext, VideoActivity.class) ;
                    mContext.startActivity( intent );
                }
            });
            viewholder.linear_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only when the item has a point are its lon and lat turned to strings and
                    // handed to icirview.add.
                    if (findactivity.getPoint() != null && !findactivity.getPoint().equals("")) {
                        lon=PointBean.getLon().toString();
                        lat=PointBean.getLat().toString();
                        CommentConfig commentConfig = new CommentConfig();
                    icirview.add(lon,lat);}
                }
            });


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the card's layout params resolve against
        // the RecyclerView, while RecyclerView adds the view itself.
        View v = inf.inflate(R.layout.start_activity_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getItemCount() {
        return find_activitylist.size();
    }

    /**
     * Looks up every card view once per inflated card, so binding only sets content and listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView img_photo;
        TextView entrydate;
        TextView end_date;
        TextView txt_title;
        TextView txt_address;
        private Button signup;
        private Button details;
        private RelativeLayout ll_video;
        private LinearLayout linear_share;
        private LinearLayout linear_go;
        public ViewHolder(View itemView) {
            super(itemView);
            entrydate = (TextView) itemView.findViewById(R.id.entrydate);
            signup = (Button) itemView.findViewById(R.id.signup);
            details = (Button) itemView.findViewById(R.id.details);
            ll_video = (RelativeLayout) itemView.findViewById(R.id.ll_video);
            img_photo = (RoundedImageView) itemView.findViewById(R.id.img_photo);
            txt_title = (TextView) itemView.findViewById(R.id.txt_title);
            end_date = (TextView) itemView.findViewById(R.id.end_date);
            txt_address=(TextView)itemView.findViewById(R.id.txt_address);
            linear_share=(LinearLayout)itemView.findViewById(R.id.linear_share);
            linear_go=(LinearLayout)itemView.findViewById(R.id.linear_go);


        }
    }
}
