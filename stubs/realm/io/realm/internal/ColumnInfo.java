// Stand-in for Realm Java's io.realm.internal.ColumnInfo: a proxy's field-name to column-index map.
package io.realm.internal;

import io.realm.exceptions.RealmMigrationNeededException;

import java.util.Map;

public abstract class ColumnInfo {
	private Map<String, Long> indicesMap;

	protected long getValidColumnIndex(String realmPath, Table table, String className, String columnName) {
		long index = table.getColumnIndex(columnName);
		if (index == -1) {
			throw new RealmMigrationNeededException(realmPath, "Field '" + columnName + "' not found for type " + className);
		}
		return index;
	}

	protected void setIndicesMap(Map<String, Long> indicesMap) {
		this.indicesMap = indicesMap;
	}

	public Map<String, Long> getIndicesMap() {
		return indicesMap;
	}
}
