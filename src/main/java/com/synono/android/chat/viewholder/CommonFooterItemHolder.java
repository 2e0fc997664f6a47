/*
 * Fills a footer slot with a ready-made view instead of bound data: bindData does nothing, and
 * setView swaps the root layout's content.
 */
package com.synono.android.chat.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.synono.android.move.R;

public class CommonFooterItemHolder extends CommonViewHolder {
    LinearLayout rootLayout;

    public CommonFooterItemHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.common_footer_item_layout);
        // The view with this id must be a LinearLayout, or the cast throws ClassCastException.
        rootLayout = (LinearLayout) itemView.findViewById(R.id.common_footer_root_view);
    }

    @Override
    public void bindData(Object o) {

    }

    /**
     * Clears old content first so the slot holds at most one child, and null leaves it empty; a
     * view that already has a parent makes addView throw.
     */
    public void setView(View view) {
        rootLayout.removeAllViews();
        if (view != null) {
            rootLayout.addView(view);
        }
    }
}
