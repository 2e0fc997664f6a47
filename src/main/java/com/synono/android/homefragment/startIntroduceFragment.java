/*
 * Shows an introduction text as one RecyclerView row per line. onCreateView binds the adapter to
 * the paragraphs list and then calls introduce. introduce reads the host activity's intent to
 * choose a kind and fetches JSON on a background thread through NetUtil.satrtlist with
 * MyUserInfo.findid. It then posts the "intro" string to the UI thread, where the list is refilled
 * and the adapter is notified.
 */
package com.synono.android.homefragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synono.android.MyUserInfo;
import com.synono.android.adapter.startIntroduceadapter;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.move.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The "介绍" tab of a star's or a training's page: its introduction, a paragraph a row.
 */
public class startIntroduceFragment extends Fragment {
	/**
	 * The adapter is given this same list, so it sees every change; the list is modified only on
	 * the UI thread.
	 */
	private ArrayList<String> paragraphs = new ArrayList<String>();
	private startIntroduceadapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.startintroducefragment, container, false);
		RecyclerView list = (RecyclerView) rootView.findViewById(R.id.introduce);
		list.setLayoutManager(new LinearLayoutManager(getActivity()));
		mAdapter = new startIntroduceadapter(getActivity(), paragraphs);
		list.setAdapter(mAdapter);
		// Called after the adapter is set, so the posted result always has mAdapter to notify.
		introduce();
		return rootView;
	}

	/** the page's subject as its activity asks for it: a star, an activity, or else a star */
	private void introduce() {
		final Activity activity = getActivity();
		Intent intent = activity.getIntent();
		// kind is 1 for a non-empty "star" extra, else 2 for a non-empty "activityId", else 0;
		// when both extras are present, star wins.
		final int kind = notEmpty(intent.getStringExtra("star")) ? 1 : notEmpty(intent.getStringExtra("activityId")) ? 2 : 0;
		new Thread() {
			@Override
			public void run() {
				try {
					// Any failure in the request or in JSON parsing, including a missing "intro"
					// key, is printed and leaves the list unchanged.
					final String intro = new JSONObject(NetUtil.satrtlist(MyUserInfo.findid, null, kind)).getString("intro");
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							paragraphs.clear();
							// Example: "a\nb\n\nc" gives rows a, b, an empty row and c. Trailing
							// newlines add no rows, because split drops trailing empty strings.
							paragraphs.addAll(Arrays.asList(intro.split("\n")));
							mAdapter.notifyDataSetChanged();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	private static boolean notEmpty(String s) {
		return s != null && !s.equals("");
	}
}
