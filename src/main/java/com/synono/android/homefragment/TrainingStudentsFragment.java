/*
 * Shows the members of the activity whose id is in MyUserInfo.findid as a two-column grid.
 * onCreateView starts a worker thread that fetches JSON through NetUtil.Student and parses its
 * "members" field into Student objects with Gson. It then posts to the UI thread, which refills
 * Studentlist and notifies the adapter. Studentlist is the list the adapter was built on, so it is
 * refilled in place rather than replaced.
 */
package com.synono.android.homefragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synono.android.MyUserInfo;
import com.synono.android.adapter.trainingStudentsAdapter;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.Student;
import com.synono.android.move.R;
import com.synono.android.widget.GridSpacingItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TrainingStudentsFragment extends Fragment {
	/**
	 * Holds the last parsed list and is assigned on the worker thread, never bound to the adapter.
	 */
	private ArrayList<Student> Student = new ArrayList<Student>();
	/**
	 * Backing list of the adapter; it is changed only on the UI thread.
	 */
	private ArrayList<Student> Studentlist = new ArrayList<Student>();
	private trainingStudentsAdapter recyclerGridViewAdapter;
	private SuperRecyclerView recyclerView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.trainingstudents, container, false);
		// The fetch starts before init, but its result is posted to the UI thread, which is busy
		// running onCreateView, so recyclerView and the adapter exist by the time it is applied.
		Student();
		
		
		init(rootView);
		return rootView;
	}

	private void init(View view)
	{
		recyclerView = (SuperRecyclerView) view.findViewById(R.id.trainingstudents);
		GridLayoutManager mgr = new GridLayoutManager(getActivity(), 2);
		recyclerView.setLayoutManager(mgr);
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 2, false));
		recyclerGridViewAdapter = new trainingStudentsAdapter(getActivity(),
				Studentlist);
		recyclerView.setAdapter(recyclerGridViewAdapter);
	}
	private void Student() {
		new Thread() {
			public void run() {
				try {
					// 获取培训课程的学员列表
					String activity_id = MyUserInfo.findid;
					String result = NetUtil.Student(activity_id);
					Log.i("findactivity", result);
					String jsons = new String(result);
					JSONObject json = new JSONObject(jsons);
					// A response without "members" throws here; the catch below only prints it,
					// and the grid keeps its earlier rows.
					String members = json.getString("members");
					Log.i("members",members);
					Gson gson = new Gson();
					Type listtype = new TypeToken<List<Student>>() {
					}.getType();
					Student = (ArrayList<Student>) gson.fromJson(members, listtype);
					// The anonymous Runnable needs a final reference, and this one pins the list
					// from this fetch.
					final ArrayList<Student> fetched = Student;
					// Adapter list changes and notifications must run on the UI thread.
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Studentlist.clear();
							// Copies each item into the adapter's own list instead of swapping the
							// reference.
							for (Student materia : fetched) {
								Studentlist.add(materia);
							}
							refreshData();
						}
					});
				} catch (Exception e) {

					e.printStackTrace();
				}

			};
		}.start();
	}
	/**
	 * These lifecycle overrides only call Fragment's own versions and add no work.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	/**
	 * 更新listview最新的
	 */
	private void refreshData() {
		// Builds an adapter over Studentlist only if none exists; otherwise notifyDataSetChanged
		// redraws every row.
		if (recyclerGridViewAdapter == null) {
			recyclerGridViewAdapter = new trainingStudentsAdapter(getActivity(),
					Studentlist);
			recyclerView.setAdapter(recyclerGridViewAdapter);
		} else {
			recyclerGridViewAdapter.notifyDataSetChanged();

		}
	}

}
