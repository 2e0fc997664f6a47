/*
 * setDatas shows a heart followed by the usernames separated by commas; two users a and b give "♥
 * a, b", and an empty list shows just the heart.
 */
package com.synono.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.synono.android.model.user_stars;

import java.util.List;

/**
 * The names of those who liked a post.
 */
public class PraiseListView extends TextView {

	public PraiseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDatas(List<user_stars> datas) {
		StringBuilder names = new StringBuilder("♥ ");
		for (int i = 0; i < datas.size(); i++) {
			names.append(i == 0 ? "" : ", ").append(datas.get(i).getUsername());
		}
		setText(names);
	}
}
