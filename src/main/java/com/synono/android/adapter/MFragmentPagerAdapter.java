/*
 * Pager adapter over a fixed list of fragments; page n is fragments.get(n), and the page count is
 * the list size.
 */
package com.synono.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The pages of a ViewPager, one fragment each.
 */
public class MFragmentPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Held by reference, not copied; changes to the caller's list change the pages.
	 */
	private ArrayList<Fragment> fragments;

	public MFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
