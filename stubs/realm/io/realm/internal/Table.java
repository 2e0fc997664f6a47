// Stand-in for Realm Java's io.realm.internal.Table: typed columns and rows, kept in memory.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a table's columns and rows in Java lists in memory, where Realm's Table is backed by
 * native storage; save snapshots the row list and each row's cells, and restore puts that snapshot
 * back, so a cancelled write can be undone.
 */
public class Table {
	private static class Column {
		String name;
		RealmFieldType type;
		boolean nullable;
		Table target;
	}

	private final String name;
	private final List<Column> columns = new ArrayList<Column>();
	final List<Row> rows = new ArrayList<Row>();
	private List<Row> saved = new ArrayList<Row>();

	Table(String name) {
		this.name = name;
	}

	public long addColumn(RealmFieldType type, String name, boolean nullable) {
		Column column = new Column();
		column.name = name;
		column.type = type;
		column.nullable = nullable;
		columns.add(column);
		return columns.size() - 1;
	}

	public long addColumnLink(RealmFieldType type, String name, Table target) {
		long index = addColumn(type, name, false);
		columns.get((int) index).target = target;
		return index;
	}

	// The proxies pass "": no primary key.
	public void setPrimaryKey(String field) {
	}

	public long getColumnCount() {
		return columns.size();
	}

	public String getColumnName(long index) {
		return columns.get((int) index).name;
	}

	public RealmFieldType getColumnType(long index) {
		return columns.get((int) index).type;
	}

	public boolean isColumnNullable(long index) {
		return columns.get((int) index).nullable;
	}

	public Table getLinkTarget(long index) {
		return columns.get((int) index).target;
	}

	public long getColumnIndex(String name) {
		for (int i = 0; i < columns.size(); i++) {
			if (columns.get(i).name.equals(name)) {
				return i;
			}
		}
		return -1;
	}

	public boolean hasSameSchema(Table other) {
		if (other.columns.size() != columns.size()) {
			return false;
		}
		for (int i = 0; i < columns.size(); i++) {
			if (!columns.get(i).name.equals(other.columns.get(i).name) || columns.get(i).type != other.columns.get(i).type) {
				return false;
			}
		}
		return true;
	}

	public String getName() {
		return name;
	}

	// A new row holds null strings, 0, false and empty link lists.
	public Row addRow() {
		Object[] values = new Object[columns.size()];
		for (int i = 0; i < values.length; i++) {
			Column column = columns.get(i);
			if (column.type == RealmFieldType.LIST) {
				values[i] = new LinkView(column.target);
			} else if (!column.nullable) {
				values[i] = column.type == RealmFieldType.BOOLEAN ? (Object) Boolean.FALSE : (Object) 0L;
			}
		}
		Row row = new Row(this, values);
		rows.add(row);
		return row;
	}

	public Row getRow(long index) {
		return rows.get((int) index);
	}

	public List<Row> getRows() {
		return new ArrayList<Row>(rows);
	}

	public void remove(Row row) {
		rows.remove(row);
		row.attached = false;
	}

	public void clear() {
		for (Row row : rows) {
			row.attached = false;
		}
		rows.clear();
	}

	// Keeps the rows and their values, for restore when a write transaction is cancelled.
	public void save() {
		saved = new ArrayList<Row>(rows);
		for (Row row : rows) {
			row.save();
		}
	}

	public void restore() {
		clear();
		rows.addAll(saved);
		for (Row row : rows) {
			row.attached = true;
			row.restore();
		}
	}
}
