/*
 * Binds top-level comments into RecyclerView rows showing the author's avatar, name and time, the
 * text, and a like icon. Each comment's replies are nested in an inner RecyclerView driven by a
 * fresh ChildCommentsAdapter. Reply and like taps go to the Commentview set through
 * setICircleView, which must be set before any tap. A whole-row tap goes to the listener from
 * setOnItemClickListener along with the row's tag. setData swaps the list and redraws every row.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synono.android.model.commentuser;
import com.synono.android.move.R;
import com.synono.android.view.Commentview;
import com.synono.android.widget.PicassoRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表的适配器adapter
 */
public class Dyd_freecommentAdapter extends RecyclerView.Adapter  implements View.OnClickListener  {
    private List<commentuser.CommentListBean> infos;
    private LayoutInflater inf;
    private Context mContext=null;
    String title;
    private String address;
    ViewHolder viewholder = null;
    /**
     * Receives reply and like taps; it stays null until setICircleView is called.
     */
    private Commentview commentview;
    int infoid;
    private int info_id;
    private LayoutInflater mLayoutInflater;

    public Dyd_freecommentAdapter(Context context, List<commentuser.CommentListBean> mInformationList){

        this.mContext=context;
        infos=mInformationList;
        // The inflater is taken once from the context and reused by onCreateViewHolder for every
        // row.
        inf = LayoutInflater.from(mContext);
    }
    public void setICircleView(Commentview iCircleView){
        commentview=iCircleView;
    }

    public void setData(List<commentuser.CommentListBean> info) {
        infos=info;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The holder is kept in a field, which points at the row bound most recently.
        viewholder = (ViewHolder) holder;
        if (holder != null && infos != null && infos.size() > 0) {

            if (infos.get(position).getContent() != null && !infos.get(position).getContent().equals("")) {
                viewholder.text_comment.setText(infos.get(position).getContent());

            } else {
                viewholder.text_comment.setText("");
            }
            if (infos.get(position).getUserName() != null && !infos.get(position).getUserName().equals("")) {

                viewholder.comment_name.setText(infos.get(position).getUserName());
            } else {
                viewholder.comment_name.setText("");
            }

            if (infos.get(position).getCreateTime() != null && !infos.get(position).getCreateTime().equals("")) {
                viewholder.comment_time.setText(infos.get(position).getCreateTime());

            } else {
                viewholder.comment_time.setText("");
            }
            // Avatars load through Glide with PicassoRoundTransform applied and the profile image
            // shown on error.
            if (infos.get(position).getAvatarImgUrl() != null && !infos.get(position).getAvatarImgUrl().equals("")) {
                viewholder.comment_time.setText(infos.get(position).getCreateTime());
                Glide.with(mContext).load(infos.get(position).getAvatarImgUrl())
                        .error(R.mipmap.userprofile)
                        .transform(new PicassoRoundTransform(mContext))
                        .into(viewholder.btn_img);

            } else {
                // Clearing the Glide request before setting the default image keeps an older load
                // from landing in this recycled row.
                Glide.clear(viewholder.btn_img);
                viewholder.btn_img.setImageResource(R.mipmap.userprofile);
            }
            // isIsUps selects the filled or empty like icon.
            final boolean isups=infos.get(position).isIsUps();
            if(isups){
                viewholder.img_zan.setImageResource(R.mipmap.faxian);
            }else{
                viewholder.img_zan.setImageResource(R.mipmap.faxianno);
            }

            viewholder.img_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the comment's id and the position captured at bind time.
                    commentview.img_comment(infos.get(position).getId(),position);
                }
            });

            viewholder.linear_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                       // Only the position is passed; the receiver looks up the comment itself.
                       commentview.img_zan(position);
                }
            });
            // Every bind builds a new layout manager and a new ChildCommentsAdapter over a new
            // list holding the replies. An empty reply list gives an empty inner list.
            if (infos.get(position).getChildComments() != null) {
                List<commentuser.CommentListBean.ChildCommentsBean> comments = new ArrayList<>();
                for (commentuser.CommentListBean.ChildCommentsBean childComment : infos.get(position).getChildComments()) {

                    comments.add(childComment);
                }

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                viewholder.recylerview.setLayoutManager(linearLayoutManager);
                ChildCommentsAdapter mAdapter = new ChildCommentsAdapter(mContext,comments);
                viewholder.recylerview.setAdapter(mAdapter);

            } else {
                // With no replies the adapter is removed, so a recycled row shows none of another
                // comment's replies.
                viewholder.recylerview.setAdapter(null);
            }
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View v = inf.inflate(R.layout.freecomment_item, parent, false);
        // One listener serves every row; the tag read in onClick tells the rows apart.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows.
        return infos == null ? 0 : infos.size();
    }
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag must be a String or null; anything else makes the cast throw
            // ClassCastException.
            mOnItemClickListener.onItemClick(v, (String) v.getTag());
        }
    }
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String tag);
    }
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView comment_name;
        private TextView comment_time;
        private TextView text_comment;
        private ImageView btn_img;
        private RecyclerView recylerview;
        private ImageView img_comment;
        private ImageView img_zan;
        private LinearLayout linear_zan;

        public ViewHolder(View itemView) {
            super(itemView);
            text_comment = (TextView) itemView.findViewById(R.id.text_comment);
            comment_name=(TextView) itemView.findViewById(R.id.comment_name);
            comment_time=(TextView) itemView.findViewById(R.id.comment_time);
            btn_img=(ImageView) itemView.findViewById(R.id.btn_img);
            recylerview=(RecyclerView) itemView.findViewById(R.id.recylerview);
            img_comment=(ImageView) itemView.findViewById(R.id.img_comment);
            img_zan=(ImageView) itemView.findViewById(R.id.img_zan);
            linear_zan=(LinearLayout) itemView.findViewById(R.id.linear_zan);
        }
    }
}
