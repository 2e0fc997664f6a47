// Stand-in for Realm Java's io.realm.Realm: an in-memory store per path. Objects are the generated proxies
// bound to table rows; each model's table is made by its proxy's initTable and checked by validateTable.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

public class Realm {
	private static final Map<String, ImplicitTransaction> stores = new HashMap<String, ImplicitTransaction>();

	final long threadId = Thread.currentThread().getId();
	private final String path;
	private final DefaultRealmModuleMediator mediator = new DefaultRealmModuleMediator();
	private final Map<Class, Table> tables = new HashMap<Class, Table>();
	private final Map<Class, ColumnInfo> columnInfos = new HashMap<Class, ColumnInfo>();

	private Realm(RealmConfiguration configuration) {
		path = configuration.path;
		ImplicitTransaction transaction;
		synchronized (stores) {
			transaction = stores.get(path);
			if (transaction == null) {
				transaction = new ImplicitTransaction(path);
				stores.put(path, transaction);
			}
		}
		for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
			tables.put(clazz, mediator.createTable(clazz, transaction));
		}
		for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
			columnInfos.put(clazz, mediator.validateTable(clazz, transaction));
		}
	}

	/**
	 * Each call builds a new Realm over the shared in-memory store, where Realm caches one
	 * instance per thread and configuration.
	 */
	public static Realm getInstance(RealmConfiguration configuration) {
		return new Realm(configuration);
	}

	public String getPath() {
		return path;
	}

	// Nothing closes this Realm, so it stays usable.
	public void checkIfValid() {
	}

	public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
		return new RealmQuery<E>(this, clazz, tables.get(clazz), columnInfos.get(clazz));
	}

	public void beginTransaction() {
		for (Table table : tables.values()) {
			table.save();
		}
	}

	/**
	 * Writes land on the rows at once and nothing reaches a file, so data lasts only as long as
	 * the process.
	 */
	public void commitTransaction() {
	}

	public void cancelTransaction() {
		for (Table table : tables.values()) {
			table.restore();
		}
	}

	/**
	 * No open write transaction is required, whereas Realm throws IllegalStateException.
	 */
	public <E extends RealmModel> E createObject(Class<E> clazz) {
		return get(clazz, tables.get(clazz).addRow());
	}

	public void deleteAll() {
		for (Table table : tables.values()) {
			table.clear();
		}
	}

	// The model's proxy bound to row.
	<E extends RealmModel> E get(Class<E> clazz, Row row) {
		E object = mediator.newInstance(clazz, columnInfos.get(clazz));
		((RealmObjectProxy) object).realmGet$proxyState().bind(this, row);
		return object;
	}
}
