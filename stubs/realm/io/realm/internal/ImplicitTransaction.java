// Stand-in for Realm Java's io.realm.internal.ImplicitTransaction: the tables of one Realm, kept in memory.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public class ImplicitTransaction {
	private final String path;
	private final Map<String, Table> tables = new HashMap<String, Table>();

	public ImplicitTransaction(String path) {
		this.path = path;
	}

	public boolean hasTable(String name) {
		return tables.containsKey(name);
	}

	// Makes the table when it is missing.
	public Table getTable(String name) {
		Table table = tables.get(name);
		if (table == null) {
			table = new Table(name);
			tables.put(name, table);
		}
		return table;
	}

	public String getPath() {
		return path;
	}
}
