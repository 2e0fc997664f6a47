/*
 * Shows the bitmap at index ID of Bimp.bmp. Delete removes that index from both Bimp.bmp and
 * Bimp.drr and lowers Bimp.max by one; either button finishes.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.synono.android.move.R;
import com.synono.android.move.pic.Bimp;

/**
 * One picked picture (extra ID, its index in Bimp), which can be taken out of the picks.
 */
public class PhotoActivity extends Activity implements View.OnClickListener {
	private int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyd_photo_activity);
		id = getIntent().getIntExtra("ID", 0);
		((ImageView) findViewById(R.id.photo_image)).setImageBitmap(Bimp.bmp.get(id));
		findViewById(R.id.photo_back).setOnClickListener(this);
		findViewById(R.id.photo_del).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.photo_del) {
			Bimp.bmp.remove(id);
			// Removed by index too, so the picture and its path leave together.
			Bimp.drr.remove(id);
			Bimp.max--;
		}
		finish();
	}
}
