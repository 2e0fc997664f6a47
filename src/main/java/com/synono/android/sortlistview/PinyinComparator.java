package com.synono.android.sortlistview;

import com.synono.android.model.DYDmaillist;

import java.util.Comparator;

/**
 * Orders contacts by sort letter, with "#" last.
 */
public class PinyinComparator implements Comparator<DYDmaillist> {

	@Override
	public int compare(DYDmaillist o1, DYDmaillist o2) {
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		}
		if (o1.getSortLetters().equals("#")) {
			return 1;
		}
		if (o2.getSortLetters().equals("#")) {
			return -1;
		}
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
