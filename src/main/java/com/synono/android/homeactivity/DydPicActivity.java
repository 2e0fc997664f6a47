/*
 * Queries the media store for every image path, newest first, and shows them in a grid whose
 * adapter reads the shared paths and picked lists. A tap toggles a path in picked, refused once
 * the paths already in Bimp.drr plus the picks reach six; the check boxes redraw from picked. Only
 * the ok button appends the picks to Bimp.drr; back finishes without changing it.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.synono.android.move.R;
import com.synono.android.move.pic.Bimp;

import java.util.ArrayList;
import java.util.List;

/**
 * The album: the device's pictures, newest first. The ticked ones are added to Bimp.drr, up to six
 * pictures in all.
 */
public class DydPicActivity extends Activity implements View.OnClickListener {
	private final List<String> paths = new ArrayList<String>();
	private final List<String> picked = new ArrayList<String>();
	private BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyd_pic_activity);
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				paths.add(cursor.getString(0));
			}
			cursor.close();
		}
		findViewById(R.id.pic_back).setOnClickListener(this);
		findViewById(R.id.pic_ok).setOnClickListener(this);
		GridView grid = (GridView) findViewById(R.id.pic_grid);
		adapter = new BaseAdapter() {
			public int getCount() {
				return paths.size();
			}

			public Object getItem(int position) {
				return paths.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.dyd_pic_item, parent, false);
				}
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes at a quarter of the width and height, a sixteenth of the pixels, for a
				// grid cell; each getView call decodes the file again.
				options.inSampleSize = 4;
				((ImageView) convertView.findViewById(R.id.pic_image)).setImageBitmap(BitmapFactory.decodeFile(paths.get(position), options));
				((CheckBox) convertView.findViewById(R.id.pic_check)).setChecked(picked.contains(paths.get(position)));
				return convertView;
			}
		};
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = paths.get(position);
				// Tapping a ticked picture again removes the pick, which frees a place below the
				// limit.
				if (picked.contains(path)) {
					picked.remove(path);
				} else if (Bimp.drr.size() + picked.size() < 6) {
					picked.add(path);
				} else {
					Toast.makeText(DydPicActivity.this, "最多选择6张图片", Toast.LENGTH_SHORT).show();
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.pic_ok) {
			Bimp.drr.addAll(picked);
		}
		finish();
	}
}
