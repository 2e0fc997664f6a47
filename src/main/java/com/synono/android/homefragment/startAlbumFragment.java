/*
 * Loads the works for the id in MyUserInfo.findid and shows them in a list, with video items kept
 * apart from all others. onCreateView sets up the list and builds the adapter over the two shared
 * lists. Each onResume starts a background thread in star_works that fetches and parses the works.
 * The thread then changes the lists and refreshes the adapter on the UI thread.
 */
package com.synono.android.homefragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synono.android.MyUserInfo;
import com.synono.android.adapter.startalbumadapter;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.StartWorksbean;
import com.synono.android.move.R;
import com.synono.android.widget.DivItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class startAlbumFragment extends Fragment{

	private SuperRecyclerView startalbum;
	private LinearLayoutManager layoutManager;
	private ArrayList<HashMap<String, Object>> add = new ArrayList<HashMap<String,Object>>();
	private TextView gengduo;
	private LinearLayout startworks;
	/**
	 * Raw text of the "works" value from the latest parsed response, written on the worker thread.
	 */
	private String results;
	private startalbumadapter mAdapter;
	/**
	 * The adapter receives this list and the next one at construction and again through setData;
	 * they are changed only inside the UI-thread runnable in star_works.
	 */
	ArrayList<StartWorksbean> startworksbean = new ArrayList<>();
	ArrayList<StartWorksbean> startworksVideo = new ArrayList<>();
    String start_id;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.startalbumfragment,container,false);
		
		
		layoutManager = new LinearLayoutManager(getActivity());
		// The id is read once per view creation, so every later onResume request uses this value.
		start_id=MyUserInfo.findid;

		startalbum = (SuperRecyclerView) rootView.findViewById(R.id.start_activity);
		layoutManager.setSmoothScrollbarEnabled(true);
		startalbum.setLayoutManager(layoutManager);
		startalbum.addItemDecoration(new DivItemDecoration(2, true));
		startalbum.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		
		mAdapter = new startalbumadapter(getActivity(),startworksbean,startworksVideo);
		startalbum.setAdapter(mAdapter);

		return rootView;

	}
	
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
		// Runs on every resume, so coming back to the fragment fetches the works again.
		star_works(start_id);

	}
	
	@Override
	public void onStart() {
		super.onStart();

	}
	
	@Override
	public void onStop() {
		super.onStop();

	}
	public void star_works(final String start_id){
		new Thread(){
			public void run() {
				try {
					String result = NetUtil.star_works(start_id);
					String jsons = new String(result);
					// The response must be a JSON object with a "works" entry; its text is then
					// read by Gson as a list of StartWorksbean.
					JSONObject json = new JSONObject(jsons);
					results = json.getString("works");
					Log.i("start", results);

					Gson gson = new Gson();
					Type listtype = new TypeToken<List<StartWorksbean>>(){}.getType();
					List<StartWorksbean> StartWorkinvite = gson.fromJson(results, listtype);

					// An empty result leaves replace false, so the shown lists are kept rather
					// than cleared.
					final boolean replace = StartWorkinvite.size()>0;
					final ArrayList<StartWorksbean> newVideo = new ArrayList<>();
					final ArrayList<StartWorksbean> newWorks = new ArrayList<>();
					for (StartWorksbean invites : StartWorkinvite) {
						invites.setBln(true);
						// Category "video" goes to newVideo and everything else to newWorks; for
						// categories video, photo, video, newVideo gets two items and newWorks
						// one.
						if(invites != null && invites.getCategory().equals("video"))
						  newVideo.add(invites);
						  
				       else
				      	 newWorks.add(invites);

					   }

					// Views and the adapter's lists may only be touched on the UI thread, so the
					// merge is posted there.
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(replace){
								startworksVideo.clear();
								startworksbean.clear();
							}
							// With replace true the lists now hold only this response; otherwise
							// nothing is added, because both new lists are empty.
							startworksVideo.addAll(newVideo);
							startworksbean.addAll(newWorks);
							mAdapter.setData(startworksbean,startworksVideo);

						}});

				} catch (JSONException e) {
					// Any failure is only printed; the lists and adapter stay as they were.
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}  catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

}
