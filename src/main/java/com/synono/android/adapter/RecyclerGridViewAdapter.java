/*
 * Binds a list of Pick_star entries into cards showing a name, photo, fan count and brief, and
 * turns a tap on a card into a launch of DYDStarAndTrainingActivity for that entry. Every position
 * is its own view type, yet onCreateViewHolder inflates the same card layout for all of them.
 * Before starting the activity, a tap writes the entry's id into the static MyUserInfo.findid, so
 * that field holds the id of the most recently tapped card.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synono.android.MyUserInfo;
import com.synono.android.homeactivity.DYDStarAndTrainingActivity;
import com.synono.android.model.Pick_star;
import com.synono.android.move.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerGridViewAdapter extends RecyclerView.Adapter {
    private OnRecyclerViewItemListener mOnRecyclerViewItemListener;
    private Context mContext;
    private LayoutInflater inf;
    /**
     * May be null, in which case getItemCount() reports 0 and no bind happens.
     */
    private List<Pick_star>pickstarlist;
    private boolean isCompleteFill=false;
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_URL = 1;
    ItemViewHolder viewholder = null;
    public enum ITEM_TYPE {
        ITEM1,
        ITEM2
    }

    public RecyclerGridViewAdapter(Context mContext, List<Pick_star> pickstars) {
        this.mContext = mContext;
        this.pickstarlist=pickstars;
        inf = LayoutInflater.from(mContext);
    }

    public void setOnRecyclerViewItemListener(OnRecyclerViewItemListener listener) {
        this.mOnRecyclerViewItemListener = listener;
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView hands a holder back
     * only to the position it was created for, and rows never share a pool.
     */
    @Override
    public int getItemViewType(int position) {
        return  position;
    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        viewholder = (ItemViewHolder) holder;
        Pick_star pickstar =null;
        // An entry is read only when the list has one; otherwise pickstar stays null and the bind
        // leaves the card untouched.
        if(pickstarlist!=null&&pickstarlist.size()>0) {
             pickstar = pickstarlist.get(position);

        }
        if(pickstar!=null&&!pickstar.equals("")){
            if(holder!=null) {
                // Each field is set only when it is non-null and non-empty. An empty field keeps
                // whatever text the layout or an earlier bind of this holder left.
                if (pickstar.getName() != null && !pickstar.getName().equals("")) {
                    viewholder.textView.setText(pickstar.getName());
                }
                if (pickstar.getPhoto() != null && !pickstar.getPhoto().equals("")) {
                    // Picasso shows the userprofile image if the photo fails to load.
                    Picasso.with(mContext).load(pickstar.getPhoto()).error(R.mipmap.userprofile).into(viewholder.imageView);
                }

                if (pickstar.getFans_num() != null && !pickstar.getFans_num().equals("")) {
                    // The fan count gets 万 appended, so "12" displays as "12万".
                    viewholder.txt_pickstart_num.setText(pickstar.getFans_num() + "万");
                }
                if (pickstar.getBrief()!= null && !pickstar.getBrief().equals("")) {
                    viewholder.txt_daibiaozuo.setText(pickstar.getBrief());
                }
                viewholder.itemView.setTag(pickstar.getId());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list is read again at tap time using the position captured at bind,
                        // so the launch uses whatever entry sits at that index when the card is
                        // tapped.
                        Pick_star pickstar = pickstarlist.get(position);
                        MyUserInfo.findid = pickstarlist.get(position).getId();
                        Intent intent = new Intent();
                        intent.setClass(mContext, DYDStarAndTrainingActivity.class);
                        // Extras passed: "aa" is fixed to "2", the entry's id goes under "star"
                        // and its name under "startname".
                        intent.putExtra("aa", "2");
                        intent.putExtra("star", pickstar.getId());
                        intent.putExtra("startname", pickstar.getName());
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
            View v = inf.from(parent.getContext()).inflate(R.layout.dyd_pickstar_item, parent, false);
            viewHolder = new ItemViewHolder(v);
            return viewHolder;
    }

    @Override
    public int getItemCount() {
        return  pickstarlist!=null?pickstarlist.size():0;
    }

    /**
     * Callbacks a host can register through setOnRecyclerViewItemListener: click and long click by
     * position, plus a click that carries a string.
     */
    public interface OnRecyclerViewItemListener {
        void onItemClickListener(View view, int position);
        void onItemLongClickListener(View view, int position);

        void onItemClick(View view, String data);
    }

    /**
     * Caches the card's views at creation so that each bind avoids repeated findViewById calls.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView textView;
        ImageView pick_zan;
        TextView txt_pickstart_num,txt_daibiaozuo;
        LinearLayout linear_zan;
        public ItemViewHolder(View itemView) {
            super(itemView);
            textView= (TextView) itemView.findViewById(R.id.fragment__internetlog_recycler_item_textview);
            imageView= (ImageView) itemView.findViewById(R.id.fragment__internetlog_recycler_item_iamgeview);
            txt_pickstart_num= (TextView) itemView.findViewById(R.id.txt_pickstart_num);
            txt_daibiaozuo= (TextView) itemView.findViewById(R.id.txt_daibiaozuo);
            pick_zan= (ImageView) itemView.findViewById(R.id.pick_zan);
            linear_zan= (LinearLayout) itemView.findViewById(R.id.linear_zan);

        }
    }
}
