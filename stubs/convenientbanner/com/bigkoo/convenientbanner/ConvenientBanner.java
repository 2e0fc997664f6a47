// Stand-in for the ConvenientBanner library's banner view (com.bigkoo.convenientbanner, not served):
// a ViewPager of pages made by a CBViewHolderCreator from a list, a row of page indicators, item
// clicks and timed turning.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

public class ConvenientBanner extends RelativeLayout {

	public enum PageIndicatorAlign {
		CENTER_HORIZONTAL
	}

	private final ViewPager pager;
	private final LinearLayout indicators;
	private CBViewHolderCreator<? extends Holder> creator;
	private List<?> datas;
	private int[] indicatorIds;
	private OnItemClickListener listener;
	private long interval;
	private boolean turning;

	private final Runnable turn = new Runnable() {
		@Override
		public void run() {
			int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
			if (count > 0) {
				pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
			}
			postDelayed(this, interval);
		}
	};

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicators = new LinearLayout(context);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_PARENT_BOTTOM);
		lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
		addView(indicators, lp);
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndicators();
			}
		});
	}

	public ConvenientBanner setPages(CBViewHolderCreator<? extends Holder> creator, List<?> datas) {
		this.creator = creator;
		this.datas = datas;
		pager.setAdapter(new Pages());
		showIndicators();
		return this;
	}

	public ConvenientBanner setPageIndicator(int[] ids) {
		indicatorIds = ids;
		showIndicators();
		return this;
	}

	/**
	 * The argument is ignored and the dots are always centred, while the library places them by
	 * the alignment it is given.
	 */
	public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
		((LayoutParams) indicators.getLayoutParams()).addRule(CENTER_HORIZONTAL);
		indicators.requestLayout();
		return this;
	}

	public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
		return this;
	}

	public void setPageTransformer(ViewPager.PageTransformer transformer) {
		pager.setPageTransformer(true, transformer);
	}

	public ConvenientBanner startTurning(long interval) {
		this.interval = interval;
		removeCallbacks(turn);
		turning = true;
		postDelayed(turn, interval);
		return this;
	}

	public void stopTurning() {
		turning = false;
		removeCallbacks(turn);
	}

	public boolean isTurning() {
		return turning;
	}

	/** One dot a page, the current one in the second picture. */
	private void showIndicators() {
		indicators.removeAllViews();
		if (indicatorIds == null || datas == null) {
			return;
		}
		for (int i = 0; i < datas.size(); i++) {
			ImageView dot = new ImageView(getContext());
			dot.setPadding(5, 0, 5, 0);
			dot.setImageResource(indicatorIds[i == pager.getCurrentItem() ? 1 : 0]);
			indicators.addView(dot);
		}
	}

	private class Pages extends PagerAdapter {
		@Override
		public int getCount() {
			return datas == null ? 0 : datas.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			Holder holder = creator.createHolder();
			View page = holder.createView(getContext());
			holder.UpdateUI(getContext(), position, datas.get(position));
			page.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemClick(position);
					}
				}
			});
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
