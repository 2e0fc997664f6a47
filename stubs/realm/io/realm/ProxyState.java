// Stand-in for Realm Java's io.realm.ProxyState: the Realm and the row a proxy reads and writes.
package io.realm;

import io.realm.internal.Row;

public class ProxyState<E extends RealmModel> {
	private Realm realm;
	private Row row;

	public ProxyState(Class<? extends RealmModel> clazz, E model) {
	}

	public Realm getRealm$realm() {
		return realm;
	}

	public Row getRow$realm() {
		return row;
	}

	void bind(Realm realm, Row row) {
		this.realm = realm;
		this.row = row;
	}
}
