/*
 * Base fragment whose one-time setup runs lazily: setContent inflates the layout, onCreateView
 * hands that layout back, and initFragment runs initValue, initWidget, initData and resume once,
 * then only resume on later calls. A fragment given an index through setFragmentIndex starts
 * itself when its activity is created only if that index equals selectIndex; others wait for an
 * outside call to initFragment.
 */
package com.synono.android.framework.activitys;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synono.android.framework.common.$;

public class BaseFragment extends Fragment {
	public $ $;
	public int selectIndex;
	public BaseFragment self;
	public BaseFragment parentFragment;
	public View layout;
	private boolean isFirst;
	public LayoutInflater inflater;
	private boolean mHaveIndex;
	private int mIndex;
	private Dialog mProgressDialog;
	private Bundle mData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFirst = true;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		// Returns null, so no view shows, unless setContent ran before this.
		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (mIndex == selectIndex && mHaveIndex) {
			initFragment();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onResume() {
		super.onResume();
		if (layout != null) {
			if ($.context == null) {
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	public void setFragmentIndex(int index) {
		try {
			mIndex = index;
			mHaveIndex = true;
		} catch (Exception e) {
			mHaveIndex = false;

		}
	}

	public int getFragmentIndex() {
		// 0 is returned both for index 0 and when no index was set.
		int result = 0;
		if (mHaveIndex) {
			result = mIndex;
		}
		return result;
	}

	public void setContent(int res, LayoutInflater inflater) {
		try {
			layout = inflater.inflate(res, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initFragment() {
		try {
			if (layout != null) {
				if (isFirst) {
					// Each step has its own try, so one failing step does not skip the rest, and
					// isFirst still turns false afterwards.
					try {
						initValue();
					} catch (Exception e) {
					}
					try {
						initWidget();
					} catch (Exception e) {
					}
					try {
						initData();
					} catch (Exception e) {
					}
					try {
						resume();
					} catch (Exception e) {
					}
					isFirst = false;
				} else {
					resume();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initValue() {
		try {
			self = this;
			// Without an activity, the context is taken from parentFragment's $.
			$ = new $(getActivity() != null ? getActivity() : parentFragment.$.context, layout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initWidget() {
	}

	public void initData() {
	}

	public void resume() {
	}

	public Bundle getData() {
		// self is set in initValue, so this needs initFragment to have run; arguments win over a
		// bundle given to setData.
		Bundle bundle = self.getArguments();
		if (bundle == null)
			bundle = mData;
		return bundle;
	}

	public void setData(Bundle mData) {
		this.mData = mData;
	}

}
