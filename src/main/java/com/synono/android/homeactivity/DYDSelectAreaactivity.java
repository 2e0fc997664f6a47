/*
 * Lists the areas from the profile_areas string array. A tap splits the entry into province and
 * city, stores both in the userinfo preferences and sends them to the server on a background
 * thread. It then opens the personal settings screen and finishes. The network calls use the token
 * read once in onCreate and are not awaited, so the settings screen can open before the server has
 * the new area.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.synono.android.framework.utils.NetUtil;
import com.synono.android.move.R;

/**
 * Picks the user's area ("province city"), sends both to the server and reopens the profile,
 * which finished when it started this screen.
 */
public class DYDSelectAreaactivity extends Activity implements View.OnClickListener {

	SharedPreferences mysp;
	String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dydselectarea);
		mysp = getSharedPreferences("userinfo", MODE_PRIVATE);
		token = mysp.getString("token", "");
		((TextView) findViewById(R.id.textview)).setText("地区");
		findViewById(R.id.chaungjian).setVisibility(View.GONE);
		ImageView image_lift = (ImageView) findViewById(R.id.image_lift);
		image_lift.setOnClickListener(this);
		final String[] areas = getResources().getStringArray(R.array.profile_areas);
		ListView list = (ListView) findViewById(R.id.area_list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, areas));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each entry is read as "province city": area[1] needs at least one space in the
				// entry, and any third word is dropped.
				final String[] area = areas[position].split(" ");
				// commit() writes synchronously, so both values are stored before the next screen
				// is started.
				mysp.edit().putString("province", area[0]).putString("city", area[1]).commit();
				new Thread() {
					public void run() {
						NetUtil.province(area[0], token);
						NetUtil.city(area[1], token);
					}
				}.start();
				startActivity(new Intent(DYDSelectAreaactivity.this, DYDPersonalsettingsActivity.class));
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
