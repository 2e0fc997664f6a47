/*
 * Pager adapter that shows list elements as fragments through the state-saving
 * FragmentStatePagerAdapter.
 */
package com.synono.android.framework.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class BaseViewPagerAdapter<T> extends FragmentStatePagerAdapter {
	
	public List<T> dataList;
	
	public BaseViewPagerAdapter(FragmentManager fragmentManager, List<T> dataList) {
		super(fragmentManager);
		this.dataList = dataList;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		try{
			// Each element must be a Fragment. A failed cast or an out-of-range index is caught
			// and gives null.
			fragment = dataList == null ? null : (Fragment) dataList.get(position);
		}catch(Exception e){
			e.printStackTrace();
		}
		return fragment;
	}

	@Override
	public int getCount() {
		int count = 0;
		try{
			// A null list reports 0 pages.
			count = dataList != null ? dataList.size() : 0;
		}catch(Exception e){
			e.printStackTrace();
		}
		return count;
	}

}
