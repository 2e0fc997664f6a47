/*
 * startImagePagerActivity puts the URLs and the start index into the intent. onCreate reads them
 * back and builds a pager whose pages are zoomable PhotoViews made on demand and filled by Glide.
 * It keeps a "current/total" label in step with the page.
 */
package com.synono.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synono.android.move.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Full-screen pictures to page through and zoom, opened at the tapped one.
 */
public class ImagePagerActivity extends Activity {
	private static final String INTENT_IMGURLS = "imgurls";
	private static final String INTENT_POSITION = "position";

	/** The size of the tapped thumbnail. */
	public static class ImageSize {
		public ImageSize(int width, int height) {
		}
	}

	public static void startImagePagerActivity(Context context, List<String> imgUrls, int position, ImageSize imageSize) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		// Copied into an ArrayList because putStringArrayListExtra takes only that type.
		intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<String>(imgUrls));
		intent.putExtra(INTENT_POSITION, position);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_pager);
		final List<String> urls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
		final TextView indicator = (TextView) findViewById(R.id.image_pager_indicator);
		ViewPager pager = (ViewPager) findViewById(R.id.image_pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return urls.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// The object instantiateItem returns is the page view itself, so identity is the
				// match.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				PhotoView photo = new PhotoView(ImagePagerActivity.this);
				Glide.with(ImagePagerActivity.this).load(urls.get(position)).into(photo);
				// The pager asks for pages near the current one and destroyItem removes them
				// again, so only a few PhotoViews exist at once.
				container.addView(photo);
				return photo;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Numbered from 1 for display: position 0 of 5 shows "1/5".
				indicator.setText((position + 1) + "/" + urls.size());
			}
		});
		int position = getIntent().getIntExtra(INTENT_POSITION, 0);
		pager.setCurrentItem(position);
		// Opening at page 0 selects nothing new, so no onPageSelected arrives; the label for the
		// opening page is set here directly.
		indicator.setText((position + 1) + "/" + urls.size());
	}
}
