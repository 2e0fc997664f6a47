// Stand-in for Realm Java's io.realm.RealmFieldType: the column types the proxies use.
package io.realm;

public enum RealmFieldType {
	STRING, INTEGER, BOOLEAN, LIST
}
