/*
 * Binds a list of Find_Activity items to RecyclerView rows inflated from start_activity_item,
 * showing each item's title, photo, start and end time and sign-up count. Each bind also attaches
 * click listeners to the row's buttons. Details and video clicks start activities directly from
 * mContext. Sign-up, share and go clicks are passed to the SignUp callback in icirview.
 * setICircleView must therefore be called before any of those three can be clicked, because their
 * handlers call icirview without a null check.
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

public class trainingActivityadapter extends RecyclerView.Adapter {
    private Context mContext = null;
    private LayoutInflater mLayoutInflater;
    private List<Find_Activity> find_activitylist;
    private LayoutInflater inf;
    private String address;
    /**
     * Callback that receives sign-up, share and go requests from the rows; it is set through
     * setICircleView and stays null until then.
     */
    public SignUp icirview;
    /**
     * Overwritten on every bind, so it holds only the most recently bound row; the click listeners
     * use captured locals rather than this field.
     */
    ViewHolder viewholder = null;

    /**
     * Filled by a go click from the item's point, then handed to icirview.add; they keep the
     * values of the last click.
     */
    String lat;
    String lon;

    /**
     * The list is stored as given, and the inflater built from the context is reused for every row
     * in onCreateViewHolder.
     */
    public trainingActivityadapter(Context mContext, List<Find_Activity> mList) {
        this.mContext = mContext;
        this.find_activitylist = mList;
        inf = LayoutInflater.from(mContext);

    }

    public void setICircleView(SignUp iCircleView) {
        this.icirview = iCircleView;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        viewholder = (ViewHolder) holder;
        if (holder != null) {
            if (find_activitylist != null) {
                if (find_activitylist != null && find_activitylist.size() > 0) {
                    // findactivity, PointBean and position are final so the anonymous listeners
                    // below can capture the values of this bind.
                    final Find_Activity findactivity = find_activitylist.get(position);
                    final Find_Activity.PointBean PointBean = find_activitylist.get(position).getPoint();
                    // Null and empty both set an empty string, so a recycled row never keeps the
                    // previous item's title; the same pattern is used for the two dates.
                    if (findactivity.getTitle() != null && !findactivity.getTitle().equals("")) {
                        viewholder.txt_title.setText(findactivity.getTitle());
                    } else {
                        viewholder.txt_title.setText("");
                    }
                    if (findactivity.getPhoto() != null && !findactivity.getPhoto().equals("")) {
                        // The grdy_ee colour is shown while loading and if the load fails.
                        Picasso.with(mContext).load(findactivity.getPhoto()).placeholder(R.color.grdy_ee).error(R.color.grdy_ee).into(((ViewHolder) holder).img_photo);
                    } else {
                        // Loading a null path still applies the placeholder, so a recycled view
                        // shows the grey colour instead of the previous item's photo.
                        Picasso.with(mContext).load((String) null).placeholder(R.color.grdy_ee).into(((ViewHolder) holder).img_photo);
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
                        // A count of "12" becomes "报名(12)人"; without a count the button falls back
                        // to the layout text saved in signupDefault, which resets recycled rows.
                        viewholder.signup.setText("报名(" + findactivity.getCount() + ")人");
                    } else {
                        viewholder.signup.setText(viewholder.signupDefault);
                    }
                    viewholder.details.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The id is sent as a String extra together with "details" set to "1".
                            String id = String.valueOf(findactivity.getId());
                            Intent details = new Intent();
                            details.putExtra("details", "1");
                            details.putExtra("id", id);
                            details.setClass(mContext, DYDDetailsActivity.class);
                            mContext.startActivity(details);

                        }
                    });
                    viewholder.signup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent details = new Intent();
                            // Only "1" and the bind-time position reach the callback; the Intent
                            // built above is not used.
                            icirview.signup("1", position);
                        }
                    });

                    viewholder.ll_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            // No extras are added, so every row opens VideoActivity the same way.
                            intent.setClass(mContext, VideoActivity.class);
                            mContext.startActivity(intent);
                        }
                    });

                    viewholder.linear_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            icirview.start_share(position);
                        }
                    });

                    viewholder.linear_go.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Runs only when the item has a point; lon and lat are turned into
                            // strings from the PointBean fetched at bind time, and are passed to
                            // icirview.add with lon first.
                            if (findactivity.getPoint() != null && !findactivity.getPoint().equals("")) {
                                lon = PointBean.getLon().toString();
                                lat = PointBean.getLat().toString();

                                final CommentConfig config = new CommentConfig();
                                icirview.add(lon, lat);
                            }
                        }
                    });
                }
            }

        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself, while the parent still supplies
        // the layout params.
        View v = inf.inflate(R.layout.start_activity_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {

        // No null check here, so the list given to the constructor must not be null.
        return find_activitylist.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView entrydate;
        private Button signup, details;
        private RelativeLayout ll_video;
        private RoundedImageView img_photo;
        TextView txt_title, end_date;
        private LinearLayout linear_share, linear_go;
        private CharSequence signupDefault;

        public ViewHolder(View itemView) {
            super(itemView);
            entrydate = (TextView) itemView.findViewById(R.id.entrydate);
            signup = (Button) itemView.findViewById(R.id.signup);
            // Saved before any bind changes the text, so it always holds the layout's original
            // label for the fallback above.
            signupDefault = signup.getText();
            details = (Button) itemView.findViewById(R.id.details);
            ll_video = (RelativeLayout) itemView.findViewById(R.id.ll_video);
            img_photo = (RoundedImageView) itemView.findViewById(R.id.img_photo);
            txt_title = (TextView) itemView.findViewById(R.id.txt_title);
            end_date = (TextView) itemView.findViewById(R.id.end_date);
            linear_share = (LinearLayout) itemView.findViewById(R.id.linear_share);
            linear_go = (LinearLayout) itemView.findViewById(R.id.linear_go);
        }
    }
}
