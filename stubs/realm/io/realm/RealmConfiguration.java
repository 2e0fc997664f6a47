// Stand-in for Realm Java's io.realm.RealmConfiguration: names the Realm (default.realm in the app's files).
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
	final String path;

	private RealmConfiguration(String path) {
		this.path = path;
	}

	public static class Builder {
		private final File dir;

		public Builder(Context context) {
			dir = context.getFilesDir();
		}

		public RealmConfiguration build() {
			return new RealmConfiguration(new File(dir, "default.realm").getAbsolutePath());
		}
	}
}
