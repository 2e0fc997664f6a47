/*
 * Opens a full-screen pager when an image in a nine-grid is tapped, passing every image's
 * thumbnail URL, the tapped index and the tapped cell's measured size.
 */
package com.synono.android.adapter;

import android.content.Context;

import com.synono.android.view.MyNineGridViewAdapter;
import com.synono.android.widget.ImagePagerActivity;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;

import java.util.ArrayList;
import java.util.List;

public class ClickNineGridViewAdapter extends MyNineGridViewAdapter {
    public ClickNineGridViewAdapter(Context mContext, List<ImageInfo> mImageInfo) {
        super(mContext, mImageInfo);
    }

    @Override
    public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        super.onImageItemClick(context, nineGridView, index, imageInfo);
        nineGridView.getChildAt(index);
        // Measured size of the tapped cell, read after the parent's click handling has run.
        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(nineGridView.getChildAt(index).getMeasuredWidth(), nineGridView.getChildAt(index).getMeasuredHeight());
        List<String> imgUrls = new ArrayList();
        for (int i = 0; i < imageInfo.size(); i++) {
            // Thumbnail URLs, not full-size ones, are collected in grid order, so index still
            // points at the tapped image.
            imgUrls.add(imageInfo.get(i).getThumbnailUrl());
        }
        ImagePagerActivity.startImagePagerActivity(context, imgUrls, index, imageSize);
    }
}
