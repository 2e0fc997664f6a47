package com.synono.android.homefragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.synono.android.adapter.DydMainAdapter;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.FindInfo;
import com.synono.android.move.R;

/**
 * The home screen's discover tab: the banner, the entries and the goods groups of mall/mix_info
 * through DydMainAdapter.
 */
public class DydDiscoverInfoFragment3 extends Fragment {
	private RecyclerView recyclerView;
	private DydMainAdapter mainAdapter;
	private FindInfo findInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dyd_discover, container, false);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.discover_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mix_info();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// the adapter reads the token when it is made, so a new one sees a login made meanwhile
		mainAdapter = new DydMainAdapter(getActivity(), findInfo);
		recyclerView.setAdapter(mainAdapter);
	}

	private void mix_info() {
		new Thread() {
			public void run() {
				final FindInfo info = new Gson().fromJson(NetUtil.mix_info(), FindInfo.class);
				if (info != null && getActivity() != null) {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							findInfo = info;
							mainAdapter.setInformationList(info);
						}
					});
				}
			}
		}.start();
	}

	/** stops the banner's turning (before the home screen opens another screen) */
	public void stop() {
		if (mainAdapter != null && mainAdapter.convenientBanner != null) {
			mainAdapter.convenientBanner.stopTurning();
		}
	}
}
