/*
 * Renders comments as a vertical column of TextViews, each line colouring its "name: " prefix
 * blue.
 */
package com.synono.android.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synono.android.model.user_comments;
import com.synono.android.move.R;

import java.util.List;

/**
 * The comments under a post, one line each: the commenter's name, then the comment.
 */
public class CommentListView extends LinearLayout {

	public CommentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setDatas(List<user_comments> datas, Context context) {
		// Clears earlier rows so rebinding replaces them rather than appending; an empty list
		// leaves the view blank.
		removeAllViews();
		for (user_comments comment : datas) {
			String name = comment.getUsername() + ": ";
			SpannableString line = new SpannableString(name + comment.getComment());
			// The span covers the name and its separator: user "ab" with comment "ok" gives "ab:
			// ok", coloured from 0 to 4.
			line.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)), 0,
					name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			TextView text = new TextView(context);
			text.setText(line);
			addView(text);
		}
	}
}
