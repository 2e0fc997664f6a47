/*
 * Holds a FindInfo bean and a count for a list whose rows would inflate dyd_star_motion.
 * getItemCount returns 0, so RecyclerView creates and binds no rows. setData stores a new bean and
 * asks for a redraw.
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
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.synono.android.model.FindInfo;
import com.synono.android.model.lunBoTu;
import com.synono.android.move.R;
import com.synono.android.move.pic.BitmapCache;

public class RecylerViewFindAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Equal to 0, the view type that the base adapter's getItemViewType returns.
     */
    public static final int TYPE_HEAD = 0;

    private int count;
    private FindInfo mBean;
    public lunBoTu lunbutu;
    private Bitmap bitmap = null;
    HeaderViewHolder viewholder = null;
    private ConvenientBanner view;
    private boolean scrollState = false;
    private RequestQueue queue;
    private ImageLoader imageLoader;

    /**
     * 构造方法
     *
     * @param context
     * @param mBean
     */
    public RecylerViewFindAdapter(Context context, FindInfo mBean, int count) {
        this.mContext = context;
        this.mBean = mBean;
        // count is taken as given, not derived from mBean.
        this.count = count;
        queue = Volley.newRequestQueue(mContext);
        imageLoader = new ImageLoader(queue, new BitmapCache());
        // Nothing loads through the queue, so its dispatcher threads are not kept running.
        queue.stop();
    }

    /**
     * 对mBean赋值，并刷新列表
     *
     * @param mBean
     */
    public void setData(FindInfo mBean) {
        this.mBean = mBean;
        // The redraw rereads getItemCount, which stays 0 whatever bean is set.
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dyd_star_motion, parent, false);
        RecyclerView.ViewHolder viewHolder = new HeaderViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is only cast; no view takes a value from mBean.
        HeaderViewHolder holder1 = (HeaderViewHolder) holder;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions.
        return position;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_dian, iv_background;
        public TextView title_name, tv_number;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Only iv_background is looked up, so iv_dian, title_name and tv_number read as null
            // from a holder.
            iv_background = (ImageView) itemView.findViewById(R.id.iv_background);
        }
    }
}
