// Stand-in for NineGridView's ImageInfo (com.lzy.ninegrid.ImageInfo): one image of a grid.
package com.lzy.ninegrid;

public class ImageInfo {
	private String thumbnailUrl;
	private String bigImageUrl;

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public void setBigImageUrl(String bigImageUrl) {
		this.bigImageUrl = bigImageUrl;
	}
}
