/*
 * Shows a scrolling list of works that the caller passes in as a serialized list under the intent
 * extra "sartworksVideo". The activity keeps no state of its own: onCreate sets up the window, the
 * title, a vertical layout manager and a divider, then hands the list to the adapter. Tapping the
 * back area finishes the activity.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synono.android.adapter.startwooksActivityadapter;
import com.synono.android.model.StartWorksbean;
import com.synono.android.move.R;
import com.synono.android.widget.DivItemDecoration;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.List;

public class DYDstartwooksActivity extends Activity implements View.OnClickListener {
	private SuperRecyclerView startwooks;
	private startwooksActivityadapter mAdapter;
	private LinearLayoutManager layoutManager;
	private LinearLayout vs_lift;
	private TextView textview;
	private TextView tv_title;
	private RelativeLayout id_stickynavlayout_topview;
	private CoordinatorLayout root_layout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, because the window cannot
		// change features once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dydstartwooks);
		layoutManager = new LinearLayoutManager(this);
		// Both translucent flags exist only from KitKat on, so older devices keep their opaque
		// system bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			//透明状态栏
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// Translucent navigation bar
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);			
		}
		vs_lift=(LinearLayout) findViewById(R.id.vs_lift);
		vs_lift.setOnClickListener(this);
		textview=(TextView) findViewById(R.id.textview);
		textview.setText("作品");			
		startwooks=(SuperRecyclerView) findViewById(R.id.startwooks);
		layoutManager.setSmoothScrollbarEnabled(true);
		startwooks.setLayoutManager(layoutManager);
		// Dividers are drawn between rows through this decoration.
		startwooks.addItemDecoration(new DivItemDecoration(2,true));
		// The load-more progress view is widened to the full row width instead of its layout
		// default.
		startwooks.getMoreProgressView().getLayoutParams().width= ViewGroup.LayoutParams.MATCH_PARENT;
		// The extra is cast from Serializable without a type check. If the caller sent nothing,
		// the list is null and is handed to the adapter as is.
		@SuppressWarnings("unchecked")
		List<StartWorksbean> sartworksVideo=(List<StartWorksbean>) getIntent().getSerializableExtra("sartworksVideo");
		mAdapter=new startwooksActivityadapter(this,sartworksVideo);
		startwooks.setAdapter(mAdapter);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The vs_lift area acts as the back button.
		case R.id.vs_lift://返回
			finish();
			break;
		}
	}

}
