package com.synono.android.homeactivity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.synono.android.move.pic.Bimp;
import com.synono.android.move.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's pictures; a tapped one joins the picks in Bimp (six at most).
 */
public class DydPicActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyd_pic);
		final List<String> paths = new ArrayList<String>();
		Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Images.Media.DATA}, null, null, null);
		while (c != null && c.moveToNext()) {
			paths.add(c.getString(0));
		}
		if (c != null) {
			c.close();
		}
		ListView list = (ListView) findViewById(R.id.pic_list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, paths));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (Bimp.drr.size() < 6) {
					Bimp.drr.add(paths.get(position));
				}
				finish();
			}
		});
	}
}
