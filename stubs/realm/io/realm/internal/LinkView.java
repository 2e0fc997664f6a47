// Stand-in for Realm Java's io.realm.internal.LinkView: a list column's links to rows of its target table.
package io.realm.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LinkView {
	private final Table target;
	List<Row> rows = new ArrayList<Row>();

	LinkView(Table target) {
		this.target = target;
	}

	public void clear() {
		rows.clear();
	}

	public void add(long rowIndex) {
		rows.add(target.getRow(rowIndex));
	}

	public long size() {
		prune();
		return rows.size();
	}

	public Row getRow(long index) {
		prune();
		return rows.get((int) index);
	}

	// A deleted row leaves every list that linked it.
	private void prune() {
		for (Iterator<Row> it = rows.iterator(); it.hasNext(); ) {
			if (!it.next().isAttached()) {
				it.remove();
			}
		}
	}
}
