// Stand-in for Realm Java's io.realm.RealmQuery: conditions on a model's table, all of which a row must meet.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
	private final Realm realm;
	private final Class<E> clazz;
	private final Table table;
	private final ColumnInfo columnInfo;
	private final List<Condition> conditions = new ArrayList<Condition>();

	private static class Condition {
		long column;
		Object value;
		boolean contains;
	}

	RealmQuery(Realm realm, Class<E> clazz, Table table, ColumnInfo columnInfo) {
		this.realm = realm;
		this.clazz = clazz;
		this.table = table;
		this.columnInfo = columnInfo;
	}

	private RealmQuery<E> add(String fieldName, Object value, boolean contains) {
		Condition condition = new Condition();
		condition.column = columnIndex(fieldName);
		// Integer cells are stored as Long.
		condition.value = value instanceof Integer ? (Object) ((Integer) value).longValue() : value;
		condition.contains = contains;
		conditions.add(condition);
		return this;
	}

	public RealmQuery<E> equalTo(String fieldName, String value) {
		return add(fieldName, value, false);
	}

	public RealmQuery<E> equalTo(String fieldName, Integer value) {
		return add(fieldName, value, false);
	}

	public RealmQuery<E> equalTo(String fieldName, Boolean value) {
		return add(fieldName, value, false);
	}

	public RealmQuery<E> contains(String fieldName, String value) {
		return add(fieldName, value, true);
	}

	public RealmResults<E> findAll() {
		return new RealmResults<E>(realm, clazz, this, null, null);
	}

	public E findFirst() {
		List<Row> rows = rows();
		return rows.isEmpty() ? null : realm.get(clazz, rows.get(0));
	}

	// The rows that meet every condition, in table order.
	List<Row> rows() {
		List<Row> found = new ArrayList<Row>();
		for (Row row : table.getRows()) {
			if (matches(row)) {
				found.add(row);
			}
		}
		return found;
	}

	private boolean matches(Row row) {
		for (Condition condition : conditions) {
			Object cell = row.get(condition.column);
			if (condition.contains ? cell == null || !((String) cell).contains((String) condition.value)
					: cell == null ? condition.value != null : !cell.equals(condition.value)) {
				return false;
			}
		}
		return true;
	}

	long columnIndex(String fieldName) {
		// An unknown field name finds no entry, and unboxing that null throws
		// NullPointerException, where Realm throws IllegalArgumentException.
		return columnInfo.getIndicesMap().get(fieldName);
	}
}
