// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy: what every generated proxy implements.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy {
	ProxyState realmGet$proxyState();

	// An unmanaged copy and the least depth it was reached at (createDetachedCopy).
	class CacheData<E extends RealmModel> {
		public int minDepth;
		public final E object;

		public CacheData(int minDepth, E object) {
			this.minDepth = minDepth;
			this.object = object;
		}
	}
}
