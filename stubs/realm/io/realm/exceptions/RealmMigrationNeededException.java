// Stand-in for Realm Java's io.realm.exceptions.RealmMigrationNeededException: a table does not match its class.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
	public RealmMigrationNeededException(String path, String msg) {
		super(msg + " (" + path + ")");
	}
}
