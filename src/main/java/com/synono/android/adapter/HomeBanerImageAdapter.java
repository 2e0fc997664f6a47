/*
 * Feeds a ViewPager with banner images, building one ImageView per banner in the constructor and
 * reusing those views for every page. With more than one banner, it reports Integer.MAX_VALUE
 * pages so paging seems endless, and it maps each page index onto viewList with a modulo. With
 * exactly two banners, four extra views repeat the two images. With none, a single blank view is
 * shown. Views are never removed in destroyItem; instantiateItem detaches a view from its old
 * parent before adding it again.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.synono.android.model.FindInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 首页Banner图片管理Adapter
 */
public class HomeBanerImageAdapter extends PagerAdapter {
    private Context mContext;
    private List<FindInfo.SecBannersBean> banners = new ArrayList<FindInfo.SecBannersBean>();
    public List<ImageView> viewList = new ArrayList<ImageView>();


    public HomeBanerImageAdapter(List<FindInfo.SecBannersBean> list, Context context) {
        this.mContext = context;
        if (list != null && list.size() != 0) {
            if (banners.size() > 0){
                banners.clear();
            }
            if (viewList.size() > 0){
                viewList.clear();
            }
            banners.addAll(list);
            for (int i = 0; i < banners.size(); i++) {
                ImageView imageview = new ImageView(mContext);
                imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(mContext).load(banners.get(i).getPhoto()).into(imageview);
                viewList.add(imageview);
            }
            // With two banners, viewList grows to six: indexes 0 and 1 are the FIT_CENTER
            // originals, and 2 to 5 are CENTER_CROP copies of banners 0, 1, 0, 1.
            if (banners.size() == 2) {
                ImageView iv_1 = new ImageView(mContext);
                ImageView iv_2 = new ImageView(mContext);
                ImageView iv_3 = new ImageView(mContext);
                ImageView iv_4 = new ImageView(mContext);
                iv_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv_4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(mContext).load(banners.get(0).getPhoto()).into(iv_1);
                Glide.with(mContext).load(banners.get(1).getPhoto()).into(iv_2);
                Glide.with(mContext).load(banners.get(0).getPhoto()).into(iv_3);
                Glide.with(mContext).load(banners.get(1).getPhoto()).into(iv_4);
                viewList.add(iv_1);
                viewList.add(iv_2);
                viewList.add(iv_3);
                viewList.add(iv_4);
            }
        } else {
            // A null or empty list still yields one view with no image, so the pager has a page to
            // show.
            ImageView imageview = new ImageView(mContext);
            imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
            viewList.add(imageview);
        }
    }

    @Override
    public int getCount() {
        // Example: three banners give Integer.MAX_VALUE pages, while zero or one banner gives a
        // single page.
        return banners.size() > 1 ? Integer.MAX_VALUE : 1;
    }

    /**
     * Unlike getCount, this returns the actual number of banners.
     */
    public int getrealCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = null;
        if (viewList == null || viewList.size() == 0) {
            return imageView;
        }
        // Example with two banners: page 7 gives 7 % 6 = 1, and the click target is banner 1 % 2 =
        // 1.
        int newPosition = position % viewList.size();
        if (newPosition < 0) {
            newPosition = viewList.size() + newPosition;
        }
        // 没有Banner数据时只显示占位图
        final FindInfo.SecBannersBean bean = banners.size() > 0 ? banners.get(newPosition % banners.size()) : null;
        if (viewList.get(newPosition) != null) {
            imageView = viewList.get(newPosition);
        } else {
            imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(mContext).load(bean.getPhoto()).into(imageView);
        }
        // Since destroyItem removes nothing, the view may still be attached from an earlier page.
        // addView would throw IllegalStateException for a child that already has a parent.
        ViewParent vp = imageView.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(imageView);
        }
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The blank placeholder shown when there are no banners gets no click listener.
        if (bean != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = bean.getTarget_url();
                    Log.i("HomeBanerImageAdapter", "url =  "+ url);
                }
            });
        }
        return imageView;
    }

    @Override
    public int getItemPosition(Object object) {
        // The default PagerAdapter result, POSITION_UNCHANGED, means notifyDataSetChanged does not
        // rebuild pages already created.
        return super.getItemPosition(object);
    }
}
