// Stand-in for Realm Java's io.realm.RealmObject: base of the stored models.
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

public abstract class RealmObject implements RealmModel {

	public final void deleteFromRealm() {
		ProxyState state = ((RealmObjectProxy) this).realmGet$proxyState();
		Row row = state.getRow$realm();
		row.getTable().remove(row);
	}

	// An unmanaged object is always valid; a managed one while its row is in its table.
	public static <E extends RealmModel> boolean isValid(E object) {
		if (!(object instanceof RealmObjectProxy)) {
			return true;
		}
		Row row = ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm();
		return row != null && row.isAttached();
	}
}
