/*
 * Tab strip layout that pairs a LinePageIndicator underline with a row of TextView tabs found
 * among its own children. setViewIds must run first: it stores the ids and colors and calls
 * initViews. initViews looks up the indicator and the tabs and gives each tab a click handler that
 * moves the indicator to that page. setViewPager and updataText then rely on the mLineIndicator
 * and mTextItems that setViewIds filled in. onSelected recolors the tabs using the stored
 * mSelectColor and mDefaultColor.
 */
package com.synono.android.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synono.android.move.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装的Indicator
 *
 */
public class CommonLinePageIndicator extends RelativeLayout implements
        ViewPager.OnPageChangeListener {

    private final String TAG = "DiscoverTabPageIndicator";
    /**
     * Id layout: element 0 is the LinePageIndicator and elements 1..n are the tab TextViews, so
     * {indicator, a, b} yields two tabs.
     */
    private int[] mViewIds;
    private List<TextView> mTextItems;
    private LinePageIndicator mLineIndicator;
    /**
     * Starting colors that setViewIds(int[]) passes on; the three- and four-argument overloads
     * replace them.
     */
    private int mDefaultColor = getResources().getColor(R.color.black);
    private int mSelectColor = getResources().getColor(R.color.blue);
    private Activity mParentActivity;

    public CommonLinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Out-of-range positions are ignored, but mTextItems must already have been built by
     * setViewIds, because a null list is not checked here.
     */
    public void updataText(int position, String stirng) {
        if (position >= 0 && position < mTextItems.size()) {
            mTextItems.get(position).setText(stirng);
        }
    }

    /**
     * A null array, or one with fewer than two entries (no tab after the indicator), is ignored
     * and leaves the earlier state unchanged.
     */
    public void setViewIds(int viewIds[], int textselectcolor, int textdefaultcolor) {
        if (viewIds != null && viewIds.length > 1) {
            mViewIds = viewIds;
            mDefaultColor = textdefaultcolor;
            mSelectColor = textselectcolor;
            initViews(textselectcolor);
        }
    }

    /**
     * Runs the same setup, then replaces the line padding of 10 that initViews applies with
     * colorsize.
     */
    public void setViewIds(int viewIds[], int textselectcolor, int textdefaultcolor, int colorsize) {
        if (viewIds != null && viewIds.length > 1) {
            mViewIds = viewIds;
            mDefaultColor = textdefaultcolor;
            mSelectColor = textselectcolor;
            initViews(textselectcolor);
            mLineIndicator.setmLinePadding(colorsize);
        }
    }

    /**
     * Passes in the current colors, so later calls keep whatever colors an earlier overload set.
     */
    public void setViewIds(int viewIds[]) {
        setViewIds(viewIds, mSelectColor, mDefaultColor);
    }

    /**
     * Needs setViewIds first, because mLineIndicator is only assigned in initViews; the indicator
     * then forwards page changes to this class.
     */
    public void setViewPager(ViewPager pager) {
        mLineIndicator.setViewPager(pager);
        mLineIndicator.setOnPageChangeListener(this);
    }

    public void setParentActivty(Activity activty) {
        mParentActivity = activty;
    }

    /**
     * Receives onCurrentClick when the tab that is already selected is tapped again; it may stay
     * null.
     */
    private OnCommonLineChangeListener myLineChangeListener;

    private void initViews(int textselectcolor) {
        if (mViewIds != null && mViewIds.length > 1) {
            // The capacity is the length minus one because the first id belongs to the indicator.
            mTextItems = new ArrayList<TextView>(mViewIds.length - 1);
            mLineIndicator = (LinePageIndicator) findViewById(mViewIds[0]);
            mLineIndicator.setmLinePadding(10);
            mLineIndicator.setSelectedColor(textselectcolor);
            for (int i = 1; i < mViewIds.length; i++) {
                mTextItems.add((TextView) findViewById(mViewIds[i]));
            }
            onPageSelected(0);
        }
        // Each call replaces mTextItems and binds new click handlers to the tabs just found.
        bindListener();
    }

    private void bindListener() {
        if (mTextItems != null && mTextItems.size() > 0) {
            for (int i = 0; i < mTextItems.size(); i++) {
                // Copied into a final local so that each anonymous handler keeps its own tab
                // index.
                final int currTab = i;
                mTextItems.get(i).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Tapping the tab already shown reports onCurrentClick before
                        // setCurrentItem; tapping another tab only switches the page.
                        if (mLineIndicator.getCurrentPage() == currTab
                                && myLineChangeListener != null) {
                            myLineChangeListener.onCurrentClick(currTab);
                        }
                        mLineIndicator.setCurrentItem(currTab);
                    }
                });
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {

    }

    /**
     * Colors the tab at index with mSelectColor and every other tab with mDefaultColor; an index
     * outside 0..size-1 leaves all tabs in the default color.
     */
    public void onSelected(int index) {
        for (int i = 0; i < mTextItems.size(); i++) {
            if (index == i) {
                mTextItems.get(i).setTextColor(mSelectColor);
            } else {
                mTextItems.get(i).setTextColor(mDefaultColor);
            }
        }
    }

    public void setOnMyLineChangeListener(OnCommonLineChangeListener listener) {
        myLineChangeListener = listener;
    }

    public interface OnCommonLineChangeListener {
        public void onCurrentClick(int position);//当前标签被点击的时候

        public void onCommonLineChange(int position);//标签改变的时候
    }


}
