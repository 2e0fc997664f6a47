package com.synono.android.view;

import android.content.Context;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridViewAdapter;

import java.util.List;

/**
 * The app's photo-grid adapter; ClickNineGridViewAdapter opens the pager on a tap.
 */
public class MyNineGridViewAdapter extends NineGridViewAdapter {
	public MyNineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
		super(context, imageInfo);
	}
}
