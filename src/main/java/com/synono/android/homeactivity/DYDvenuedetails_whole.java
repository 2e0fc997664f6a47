/*
 * Shows a venue's details page with the create label hidden and the share icon shown. The venue's
 * name, address and phone number come straight from the intent's string extras "one", "two" and
 * "three".
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synono.android.move.R;

public class DYDvenuedetails_whole extends Activity implements View.OnClickListener {
	TextView chaungjian;
	ImageView image_fenxiang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dydvenuedetails_whole);
		init();
	}

	private void init() {
		chaungjian = (TextView) findViewById(R.id.chaungjian);
		// This layout shows either the create label or the share icon, and the details view wants
		// the share icon.
		chaungjian.setVisibility(View.GONE);
		image_fenxiang = (ImageView) findViewById(R.id.image_fenxiang);
		image_fenxiang.setVisibility(View.VISIBLE);
		// Clicks on the share icon go to this activity's onClick.
		image_fenxiang.setOnClickListener(this);
		// the venue's name, address and telephone, as DydVenueSoffer read them
		((TextView) findViewById(R.id.venue_name)).setText(getIntent().getStringExtra("one"));
		((TextView) findViewById(R.id.venue_address)).setText(getIntent().getStringExtra("two"));
		((TextView) findViewById(R.id.venue_telephone)).setText(getIntent().getStringExtra("three"));
	}

	@Override
	public void onClick(View v) {
	}
}
