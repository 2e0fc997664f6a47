// Stand-in for the ConvenientBanner library's click listener (com.bigkoo.convenientbanner, not served).
package com.bigkoo.convenientbanner.listener;

/** Told the position of a tapped banner page. */
public interface OnItemClickListener {
	void onItemClick(int position);
}
