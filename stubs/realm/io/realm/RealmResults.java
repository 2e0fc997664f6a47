// Stand-in for Realm Java's io.realm.RealmResults: the rows a query finds, read again at each access
// so that it follows later writes, as Realm's live results do.
package io.realm;

import io.realm.internal.Row;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
	private final Realm realm;
	private final Class<E> clazz;
	private final RealmQuery<E> query;
	private final String sortField;
	private final Sort sortOrder;

	RealmResults(Realm realm, Class<E> clazz, RealmQuery<E> query, String sortField, Sort sortOrder) {
		this.realm = realm;
		this.clazz = clazz;
		this.query = query;
		this.sortField = sortField;
		this.sortOrder = sortOrder;
	}

	private List<Row> rows() {
		List<Row> rows = query.rows();
		if (sortField != null) {
			final long column = query.columnIndex(sortField);
			Collections.sort(rows, new Comparator<Row>() {
				@SuppressWarnings("unchecked")
				@Override
				public int compare(Row a, Row b) {
					Comparable x = (Comparable) a.get(column);
					Comparable y = (Comparable) b.get(column);
					// Nulls first in ascending order.
					int c = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
					return sortOrder == Sort.DESCENDING ? -c : c;
				}
			});
		}
		return rows;
	}

	@Override
	public E get(int location) {
		return realm.get(clazz, rows().get(location));
	}

	@Override
	public int size() {
		return rows().size();
	}

	public RealmResults<E> sort(String fieldName, Sort sortOrder) {
		return new RealmResults<E>(realm, clazz, query, fieldName, sortOrder);
	}

	public boolean deleteFirstFromRealm() {
		List<Row> rows = rows();
		if (rows.isEmpty()) {
			return false;
		}
		rows.get(0).getTable().remove(rows.get(0));
		return true;
	}

	/**
	 * No open write transaction is needed here, unlike Realm, which throws IllegalStateException.
	 */
	public boolean deleteAllFromRealm() {
		List<Row> rows = rows();
		for (Row row : rows) {
			row.getTable().remove(row);
		}
		return !rows.isEmpty();
	}
}
