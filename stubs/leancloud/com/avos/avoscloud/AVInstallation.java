// Stand-in for LeanCloud's AVInstallation: the installation id is made once and kept in the
// app's preferences; saving has no server to reach and so always succeeds.
package com.avos.avoscloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class AVInstallation {
	private static AVInstallation current;
	private String installationId;

	public static synchronized AVInstallation getCurrentInstallation() {
		if (current == null) {
			current = new AVInstallation();
		}
		return current;
	}

	public String getInstallationId() {
		if (installationId == null) {
			SharedPreferences sp = AVOSCloud.applicationContext.getSharedPreferences("AVInstallation", Context.MODE_PRIVATE);
			installationId = sp.getString("installationId", null);
			if (installationId == null) {
				installationId = UUID.randomUUID().toString();
				sp.edit().putString("installationId", installationId).apply();
			}
		}
		return installationId;
	}

	public void saveInBackground() {
		saveInBackground(null);
	}

	public void saveInBackground(final SaveCallback callback) {
		getInstallationId();
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					callback.done(null);
				}
			});
		}
	}
}
