/*
 * Application subclass that sets up the shared services once per process and holds static state
 * that screens read and write. onCreate opens the default Realm, initializes the cloud/IM SDK, the
 * map SDK and the image loader, starts a location client whose callback keeps lat, lon and
 * coordinates current, and records the installed version name. The static fields are plain shared
 * variables with no locking or change notification. formatDateTime turns a stored chat timestamp
 * into the short form a list shows.
 */
package com.synono.android;

import com.avos.avoscloud.AVOSCloud;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.synono.android.framework.common.app.BaseApplication;

import com.synono.android.model.commentuser;
import com.synono.android.model.information_free;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The application, and the state every screen shares: who is logged in, where the phone is, and
 * what one screen hands to the next.
 */
public class MyUserInfo extends BaseApplication {
	/**
	 * Assigned in onCreate, so it is null until the application has been created; screens query it
	 * directly.
	 */
	public static Realm realm;
	public static String token = "";
	public static String id;
	public static String usersid;
	public static String findid;
	/**
	 * Both stay empty strings until the first location callback arrives.
	 */
	public static String lat = "";
	public static String lon = "";
	/**
	 * Longitude first, then latitude, joined by a comma, e.g. lon 1.5 and lat 2.5 give "1.5,2.5".
	 */
	public static String coordinates = "";
	public static String Tagname = "football";
	/**
	 * Set from the package's versionName in onCreate; left empty if that lookup throws.
	 */
	public static String current_version = "";
	public static String platform = "android";
	public static Updatas updatas = new Updatas();
	public static information_free.InfoListBean InfoListBean;
	public static List<commentuser.CommentListBean> commentlist = new ArrayList<>();
	public static List<commentuser.CommentListBean.ChildCommentsBean> childComments = new ArrayList<>();
	/**
	 * Counts kept as strings, starting at "0".
	 */
	public static String new_offers_count = "0";
	public static String new_friends_count = "0";
	public static int one;
	public static int linear_title;

	@Override
	public void onCreate() {
		super.onCreate();
		// The default Realm configuration built from this context.
		realm = Realm.getInstance(new RealmConfiguration.Builder(this).build());
		AVOSCloud.initialize(this, "synono-app", "synono-key");
		SDKInitializer.initialize(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// The phone's position, which the nearby, invitation and navigation screens read.
		LocationClient locationClient = new LocationClient(this);
		// Each fix overwrites lat, lon and coordinates together, so readers see the latest
		// position, not a history.
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				lat = String.valueOf(location.getLatitude());
				lon = String.valueOf(location.getLongitude());
				coordinates = lon + "," + lat;
			}
		});
		locationClient.start();
		try {
			current_version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			// Any failure reading the package info leaves the version as an empty string, not
			// null.
			current_version = "";
		}
	}

	/** A chat time ("yyyy-MM-dd HH:mm") as the list shows it: the time today, else the date. */
	public static String formatDateTime(String time) {
		// Null or empty input gives an empty string, not an exception.
		if (time == null || time.length() == 0) {
			return "";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date;
		try {
			// parse reads only the leading "yyyy-MM-dd HH:mm", so trailing seconds are ignored;
			// text that doesn't parse is returned unchanged.
			date = format.parse(time);
		} catch (ParseException e) {
			return time;
		}
		Calendar day = Calendar.getInstance();
		day.setTime(date);
		Calendar today = Calendar.getInstance();
		// Year and day-of-year must both match today: a time of 09:05 today returns "09:05", while
		// the same day in another year returns "MM-dd" with no year shown.
		if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
				&& day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
			return new SimpleDateFormat("HH:mm").format(date);
		}
		return new SimpleDateFormat("MM-dd").format(date);
	}

	/** What the server's update check says (system/update/). */
	public static class Updatas {
		private String update_content;
		private String need_confirm;
		private String update;
		private String update_url;

		public void setUpdate_content(String update_content) {
			this.update_content = update_content;
		}

		public void setNeed_confirm(String need_confirm) {
			this.need_confirm = need_confirm;
		}

		public void setUpdate(String update) {
			this.update = update;
		}

		public void setUpdate_url(String update_url) {
			this.update_url = update_url;
		}

		public String getUpdate_content() {
			return update_content;
		}

		public String getUpdate() {
			return update;
		}

		public String getUpdate_url() {
			return update_url;
		}
	}
}
