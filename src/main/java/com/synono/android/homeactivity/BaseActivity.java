package com.synono.android.homeactivity;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The wheel base of the invitation and contact screens: the wheel's labels (the number of people)
 * and their sub-lists. It has no onCreate of its own, so a subclass may set its layout before or after super.onCreate.
 */
public class BaseActivity extends Activity {
	protected String[] mProvinceDatas;
	protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
	protected String mCurrentProviceName;
	protected String mCurrentCityName;

	/** the labels in wheel order: any, 2 to 20, 30, 40, 50 people */
	protected void initProvinceDatas() {
		mProvinceDatas = new String[23];
		mProvinceDatas[0] = "不限";
		for (int i = 1; i < 20; i++) {
			mProvinceDatas[i] = (i + 1) + "人";
		}
		mProvinceDatas[20] = "30人";
		mProvinceDatas[21] = "40人";
		mProvinceDatas[22] = "50人";
	}
}
