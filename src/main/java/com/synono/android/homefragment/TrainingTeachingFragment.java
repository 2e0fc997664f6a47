/*
 * Lists the teaching materials of the activity in MyUserInfo.findid and opens a chosen item in a
 * web view screen. onCreateView builds the vertical list and its adapter, whose click handler
 * passes the clicked string to Dyd_WebView_Jiaoxue_Activity as the "url" extra. Trainning fetches
 * JSON through NetUtil.Training on a worker thread and parses its "materials" field with Gson. It
 * posts the result to the UI thread, which refills materialslist and calls refreshData.
 */
package com.synono.android.homefragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synono.android.MyUserInfo;
import com.synono.android.adapter.trainingteachingyadapter;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.homeactivity.Dyd_WebView_Jiaoxue_Activity;
import com.synono.android.model.Materials;
import com.synono.android.move.R;
import com.synono.android.widget.DivItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TrainingTeachingFragment extends Fragment
{
	private ArrayList<Materials> materials = new ArrayList<Materials>();
	private ArrayList<Materials> materialslist = new ArrayList<Materials>();
	private SuperRecyclerView trainingteaching;
	private LinearLayoutManager layoutManager;
	private trainingteachingyadapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.trainingteaching, container,
				false);
		layoutManager = new LinearLayoutManager(getActivity());
		// Starting the fetch before trainingteaching and mAdapter are assigned still works: the
		// result is posted to the UI thread and runs only after onCreateView returns.
		Trainning();
		trainingteaching = (SuperRecyclerView) rootView
				.findViewById(R.id.trainingteaching);
		layoutManager.setSmoothScrollbarEnabled(true);
		trainingteaching.setLayoutManager(layoutManager);
		trainingteaching.addItemDecoration(new DivItemDecoration(
				2, true));
		// Stretches the load-more progress view to the full row width.
		trainingteaching.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		mAdapter = new trainingteachingyadapter(getActivity(),
				materialslist);
		mAdapter.setOnItemClickListener(new trainingteachingyadapter.OnRecyclerViewItemClickListener()
		{

			@Override
			public void onItemClick(View view, String data)
			{
				Intent intent = new Intent();
				intent.setClass(getActivity(),
						Dyd_WebView_Jiaoxue_Activity.class);
				// data is already a String, so toString returns the same text.
				Log.i("commentcofig", data.toString());
				intent.putExtra("url", data);
				startActivity(intent);

			}
		});
		trainingteaching.setAdapter(mAdapter);
		return rootView;
	}

	// 获取培训课程的教学资料
	private void Trainning()
	{
		new Thread()
		{
			public void run()
			{
				try
				{
					String activity_id = MyUserInfo.findid;
					String result = NetUtil.Training(activity_id);
					Log.i("findactivity", result);
					String jsons = new String(result);
					JSONObject json = new JSONObject(jsons);
					// A missing "materials" key throws here; the catch only prints it, and the
					// list stays as it was.
					String material = json.getString("materials");
					Log.i("pick_stars", material);
					Gson gson = new Gson();
					Type listtype = new TypeToken<List<Materials>>()
					{
					}.getType();
					materials = (ArrayList<Materials>) gson.fromJson(material, listtype);

					// The copy is built on the worker thread, so the UI-thread runnable only has
					// to clear and addAll.
					final ArrayList<Materials> loaded = new ArrayList<Materials>();
					for (Materials materia : materials)
					{
						// String.valueOf logs a null name as "null" instead of throwing.
						Log.i("friendcategory", String.valueOf(materia.getName()));

						// The data is copied into materialslist on the UI thread, not swapped in,
						// because the adapter keeps a reference to that list.
						loaded.add(materia);
					}
					getActivity().runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							materialslist.clear();
							materialslist.addAll(loaded);
							refreshData();
						}
					});
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			};
		}.start();
	}

	/**
	 * Rebuilds the adapter only if it is missing; otherwise tells it that materialslist has changed.
	 */
	private void refreshData()
	{
		// mAdapter is set in onCreateView, so the notify branch is the usual path; the other
		// rebuilds over the same materialslist.
		if (mAdapter == null)
		{
			mAdapter = new trainingteachingyadapter(getActivity(), materialslist);
			trainingteaching.setAdapter(mAdapter);
		}
		else
		{
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * These lifecycle overrides only call Fragment's own versions and add no work.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}
}
