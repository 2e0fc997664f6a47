/*
 * Binds a list of child comments to RecyclerView rows, each showing the commenter's name, the
 * comment text and a round avatar. The list is held by reference and can be swapped with
 * setInformationList, after which the caller must trigger a refresh. onCreateViewHolder inflates
 * one row layout, and onBindViewHolder fills it from the list entry at the given position. A
 * Volley queue and image loader are built in the constructor, while avatars are actually loaded
 * through Glide.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.synono.android.model.commentuser;
import com.synono.android.move.R;
import com.synono.android.move.pic.BitmapCache;
import com.synono.android.widget.PicassoRoundTransform;

import java.util.List;

public class ChildCommentsAdapter extends RecyclerView.Adapter {
    private List<commentuser.CommentListBean.ChildCommentsBean> participatorslist;
    private Context mContext;
    /**
     * Holds the holder most recently bound; it is overwritten on every bind and only used within
     * it.
     */
    HeaderViewHolder viewholder = null;
    private RequestQueue queue;
    private ImageLoader imageLoader;
    private Bitmap bitmap = null;
    private boolean scrollState = false;

    public ChildCommentsAdapter(Context context, List<commentuser.CommentListBean.ChildCommentsBean> informationList) {
        this.mContext = context;
        this.participatorslist = informationList;
        // Creates a new request queue for each adapter instance.
        this.queue = Volley.newRequestQueue(mContext);
        imageLoader = new ImageLoader(queue, new BitmapCache());
        // Avatars are loaded with Glide, so the queue's dispatcher threads are not kept running.
        queue.stop();

    }

    public void setInformationList(List<commentuser.CommentListBean.ChildCommentsBean> informationList) {
        this.participatorslist = informationList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.childcomments_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new HeaderViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        viewholder = (HeaderViewHolder) holder;
        // With a null or empty list the row is left as inflated.
        if (participatorslist == null || participatorslist.size() <= 0) {
            return;
        }
        commentuser.CommentListBean.ChildCommentsBean participator = participatorslist.get(position);
        // A null or empty name or content is cleared, so a recycled row shows no stale text.
        if (participator.getUserName() != null && !participator.getUserName().equals("")) {
            viewholder.comment_name_chile.setText(participator.getUserName());
        } else {
            viewholder.comment_name_chile.setText("");
        }
        if (participator.getContent() != null && !participator.getContent().equals("")) {
            viewholder.comment_content.setText(participator.getContent());
        } else {
            viewholder.comment_content.setText("");
        }
        // Rows without an avatar URL load the default profile image, so a recycled row never keeps
        // another user's picture; failed loads fall back to the same image, and both paths are
        // cropped round by the same transform.
        if (participator.getAvatarImgUrl() != null && !participator.getAvatarImgUrl().equals("")) {
            Glide.with(mContext).load(participator.getAvatarImgUrl()).error(R.mipmap.userprofile)//异常时候显示的图片
                    .transform(new PicassoRoundTransform(mContext)).into(viewholder.btn_img);
        }else {
            Glide.with(mContext).load(R.mipmap.userprofile).error(R.mipmap.userprofile)//异常时候显示的图片
                    .transform(new PicassoRoundTransform(mContext)).into(viewholder.btn_img);
        }
    }

    @Override
    public int getItemCount() {
        return participatorslist.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the item id, so ids shift whenever entries are inserted or
        // removed.
        return position;
    }

    /**
     * Caches the row's name, content and avatar views so binding does not search the layout again.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView comment_name_chile;
        private TextView comment_content;
        private ImageView btn_img;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            comment_content = (TextView) itemView.findViewById(R.id.comment_content);
            comment_name_chile = (TextView) itemView.findViewById(R.id.comment_name_chile);
            btn_img = (ImageView) itemView.findViewById(R.id.btn_img);
        }
    }
}
