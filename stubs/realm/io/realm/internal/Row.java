// Stand-in for Realm Java's io.realm.internal.Row: one row's cells, read and written by column index.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one row's cells in a Java array in memory, where Realm's Row reads native storage; save
 * and restore copy the cells and link lists for Table's rollback.
 */
public class Row {
	private final Table table;
	private final Object[] values;
	private Object[] saved;
	boolean attached = true;

	Row(Table table, Object[] values) {
		this.table = table;
		this.values = values;
	}

	public String getString(long column) {
		return (String) values[(int) column];
	}

	public void setString(long column, String value) {
		values[(int) column] = value;
	}

	public long getLong(long column) {
		return (Long) values[(int) column];
	}

	public void setLong(long column, long value) {
		values[(int) column] = value;
	}

	public boolean getBoolean(long column) {
		return (Boolean) values[(int) column];
	}

	public void setBoolean(long column, boolean value) {
		values[(int) column] = value;
	}

	public void setNull(long column) {
		values[(int) column] = null;
	}

	public LinkView getLinkList(long column) {
		return (LinkView) values[(int) column];
	}

	// The cell as stored: String, Long, Boolean or null.
	public Object get(long column) {
		return values[(int) column];
	}

	public Table getTable() {
		return table;
	}

	public long getIndex() {
		return table.rows.indexOf(this);
	}

	public boolean isAttached() {
		return attached;
	}

	void save() {
		saved = values.clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i] instanceof LinkView) {
				saved[i] = new ArrayList<Row>(((LinkView) values[i]).rows);
			}
		}
	}

	@SuppressWarnings("unchecked")
	void restore() {
		for (int i = 0; i < values.length; i++) {
			if (values[i] instanceof LinkView) {
				((LinkView) values[i]).rows = new ArrayList<Row>((List<Row>) saved[i]);
			} else {
				values[i] = saved[i];
			}
		}
	}
}
