package com.synono.android.homeactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.synono.android.move.pic.Bimp;
import com.synono.android.move.R;

/**
 * One picked picture (extra "ID", its index in Bimp), with a button that removes it from the picks.
 */
public class PhotoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyd_photo);
		final int id = getIntent().getIntExtra("ID", 0);
		if (id < Bimp.bmp.size()) {
			((ImageView) findViewById(R.id.photo_image)).setImageBitmap(Bimp.bmp.get(id));
		}
		findViewById(R.id.photo_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (id < Bimp.bmp.size()) {
					Bimp.bmp.remove(id);
					Bimp.drr.remove(id);
					Bimp.max--;
				}
				finish();
			}
		});
	}
}
