// Stand-in for NineGridView's adapter (com.lzy.ninegrid.NineGridViewAdapter): the images of a grid
// and what a tap on one does (nothing here; subclasses act on it).
package com.lzy.ninegrid;

import android.content.Context;

import java.util.List;

public class NineGridViewAdapter {
	private final List<ImageInfo> imageInfo;

	public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
		this.imageInfo = imageInfo;
	}

	public List<ImageInfo> getImageInfo() {
		return imageInfo;
	}

	public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
	}
}
