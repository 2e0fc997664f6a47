/*
 * Shows participants as rows of an avatar, a gender icon and a name. Binding loads avatars through
 * Glide. returnBitMap is a separate path: it downloads a URL on a new thread and keeps the decoded
 * image in the shared bitmap field. It then posts the image to mHandler, which sets it on the
 * avatar of the holder bound last. setInformationList only swaps the list and leaves redrawing to
 * the caller.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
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
import com.synono.android.model.participators;
import com.synono.android.move.R;
import com.synono.android.move.pic.BitmapCache;
import com.synono.android.widget.PicassoRoundTransform;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class TacticalboardAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<participators> participatorslist;
    private Bitmap bitmap = null;
    /**
     * Written on every bind and read by mHandler, so it refers to the row bound most recently.
     */
    HeaderViewHolder viewholder = null;
    private boolean scrollState = false;
    private RequestQueue queue;
    private ImageLoader imageLoader;
    private int screenHeight;
    private int screenWidth;

    /**
     * 构造方法
     *
     * @param context
     * @param informationList
     */
    public TacticalboardAdapter(Context context, List<participators> informationList) {
        this.mContext = context;
        this.participatorslist = informationList;
        queue = Volley.newRequestQueue(mContext);
        imageLoader = new ImageLoader(queue, new BitmapCache());
        // Avatars are loaded with Glide, so the queue's dispatcher threads are not kept running.
        queue.stop();
    }

    /**
     * 对participatorslist赋值
     *
     * @param informationList
     */
    public void setInformationList(List<participators> informationList) {
        // The caller must trigger a redraw, such as notifyDataSetChanged, for the new list to
        // show.
        participatorslist = informationList;
    }

    //创建HeaderViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tacticalboardadapter_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new HeaderViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.viewholder = (HeaderViewHolder) holder;
        if (participatorslist != null && participatorslist.size() > 0) {
            final participators participator = participatorslist.get(position);
            String imgUrl = participator.getAvatar();
            if (imgUrl != null && !imgUrl.equals("")) {
                // The image is rounded, and the userprofile drawable is shown on failure. A null
                // or empty URL shows the userprofile drawable.
                Glide.with(mContext).load(imgUrl).error(R.mipmap.userprofile).transform(new PicassoRoundTransform(mContext)).into(viewholder.img_touxiang);
            } else {
                // This fallback loads without the round transform, unlike a loaded avatar.
                Glide.with(mContext).load(R.mipmap.userprofile).into(viewholder.img_touxiang);
            }
            // "1" and "2" choose the icon and "0" hides it. Other codes hide it too.
            viewholder.imggender.setVisibility(View.GONE);
            if (participator.getGender() != null && !participator.getGender().equals("")) {
                if (participator.getGender().equals("1")) {
                    viewholder.imggender.setVisibility(View.VISIBLE);
                    viewholder.imggender.setImageResource(R.mipmap.nearbyman);
                } else if (participator.getGender().equals("2")) {
                    viewholder.imggender.setVisibility(View.VISIBLE);
                    viewholder.imggender.setImageResource(R.mipmap.nearbywoman);
                } else if (participator.getGender().equals("0")) {
                    viewholder.imggender.setVisibility(View.GONE);
                }
            }
            // Set on every bind, so a reused row does not keep the previous participant's name.
            viewholder.img_name.setText(participator.getName());
        }

    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public ImageView img_touxiang, imggender;
        public TextView img_name;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            img_touxiang = (ImageView) itemView.findViewById(R.id.img_yaoyueimg);
            imggender = (ImageView) itemView.findViewById(R.id.img_gender);
            img_name = (TextView) itemView.findViewById(R.id.img_name);
        }
    }


    /**
     * Runs the download on its own thread so the caller is not blocked. decodeStream returns null
     * when the bytes are not a decodable image, and that null is stored and sent.
     */
    public void returnBitMap(final String url) {
        new Thread() {
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The message is sent after the try block, so a failed download still posts,
                // carrying the bitmap field's earlier value, which is null before any success.
                Message msg = new Message();
                msg.obj = bitmap;
                msg.what = 0;
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Built without a looper, it runs on the thread that created the adapter, so the ImageView is
     * set there and not on the download thread; only what 0 is handled.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Bitmap bitmap = (Bitmap) msg.obj;
                // A null bitmap clears the avatar image.
                viewholder.img_touxiang.setImageBitmap(bitmap);
            }

        }
    };


    @Override
    public int getItemCount() {
        // participatorslist must not be null; its size is the row count.
        return participatorslist.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change when rows before an item are added or removed.
        return position;
    }

}
