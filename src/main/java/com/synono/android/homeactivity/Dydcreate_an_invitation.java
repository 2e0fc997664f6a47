/*
 * Builds an invitation from a start date and time taken from two picker widgets, a sex choice from
 * three radio buttons and a head count from a wheel, all kept in this activity's fields. Intent
 * extras supply type, venue and coordinates, and the "userinfo" preferences supply session_id and
 * token. When Nextstep is tapped and venue is "1", the choices are committed to the "test"
 * preferences and DydCreateodActionActivity opens. For any other venue a LeanCloud conversation is
 * created; once it exists, NetUtil.ziqi runs on a background thread and AVChatActivity opens with
 * the conversation id.
 */
package com.synono.android.homeactivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.synono.android.MyUserInfo;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.move.R;
import com.synono.android.widget.DatePicker;
import com.synono.android.widget.TimePicker;
import com.synono.wheel.widget.widget.OnWheelChangedListener;
import com.synono.wheel.widget.widget.WheelView;
import com.synono.wheel.widget.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Dydcreate_an_invitation extends BaseActivity implements
		View.OnClickListener, OnWheelChangedListener {
	SharedPreferences mysp;
	/**
	 * Editor on the "test" preferences: filled and committed by the venue "1" path of Nextstep,
	 * and emptied when vs_lift is tapped.
	 */
	SharedPreferences.Editor editor;
	LinearLayout vs_lift, Nextstep;
	TextView textview, Button1, Button2, Button3, Button4, chaungjian;
	RadioButton radioButton_man, radioButton_woman, radioButton_buxian;
	ImageView duigou1, duigou2, duigou3;
	private WheelView mViewProvince;
	private DatePicker dp_test;
	private TimePicker tp_test;
	private Button mBtnConfirm;
	private Calendar calendar;
	/**
	 * currentDay and currentHour are set once in init and never updated, so the past-time check
	 * compares against the moment the screen was built, not the moment of the tap.
	 */
	private int currentDay;
	private int selectDay;
	private int selectYear;
	private int selectMonth;
	private String selectDate;
	private int selectHour;
	private int selectMinute;
	private int currentHour;
	private int currentMinute;
	private String selectTime;
	private String type;
	private String venue;
	private String coordinates;
	/**
	 * Passed as is to NetUtil.ziqi by sendLeanCloud; the venue "1" path writes the literal "14400"
	 * under timeDate instead.
	 */
	private String timeDate = "1800";
	/**
	 * "2" for radioButton_woman, "1" for radioButton_man and "0" for radioButton_buxian, which is
	 * also the value when no button is tapped.
	 */
	private String sex = "0";
	/**
	 * Stays 0 until the wheel moves; onChanged maps the wheel index to this count.
	 */
	private int number = 0;
	public String session_id;
	private String start_time;
	public String token = null;

	// DatePicker时间设置
	DatePicker.OnChangeListener dp_onchanghelistener = new DatePicker.OnChangeListener() {

		public void onChange(int year, int month, int day, int day_of_week) {

			selectDay = day;
			selectYear = year;
			selectMonth = month;

			// The trailing space lets selectTime be appended directly to build start_time; month
			// and day are not zero-padded.
			selectDate = year + "-" + month + "-" + day + " ";
		}

	};

	// TimePicker时间设置
	TimePicker.OnChangeListener tp_onchanghelistener = new TimePicker.OnChangeListener() {

		public void onChange(int hour, int minute) {
			// Only minutes are padded, so hour 9 and minute 5 give "9:05".
			selectTime = hour + ":"
					+ (minute < 10 ? "0" + minute : minute);
			selectHour = hour;
			selectMinute = minute;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dydcreate_an_invitation);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		// session_id identifies this user to LeanCloud and token becomes the "Token " auth value
		// in sendLeanCloud; both default to an empty string when absent.
		mysp = getSharedPreferences("userinfo", MODE_PRIVATE);
		session_id = mysp.getString("session_id", "");
		token = mysp.getString("token", ""); // 获取token 的
		SharedPreferences mySharedPreferences = getSharedPreferences("test",
				MODE_PRIVATE);
		editor = mySharedPreferences.edit();
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		venue = intent.getStringExtra("venue");
		coordinates = intent.getStringExtra("coordinates");
		// init must run first, because setUpListener and setUpData use mViewProvince, which init
		// looks up.
		init();
		setUpListener();
		setUpData();
	}

	private void init() {
		vs_lift = (LinearLayout) findViewById(R.id.vs_lift);
		vs_lift.setOnClickListener(this);
		textview = (TextView) findViewById(R.id.textview);
		textview.setText("创建邀约");
		mViewProvince = (WheelView) findViewById(R.id.id_province);
		radioButton_woman = (RadioButton) findViewById(R.id.radioButton_woman);
		radioButton_man = (RadioButton) findViewById(R.id.radioButton_man);
		radioButton_buxian = (RadioButton) findViewById(R.id.radioButton_buxian);
		radioButton_woman.setOnClickListener(this);
		radioButton_man.setOnClickListener(this);
		radioButton_buxian.setOnClickListener(this);
		duigou1 = (ImageView) findViewById(R.id.duigou1);
		duigou2 = (ImageView) findViewById(R.id.duigou2);
		duigou3 = (ImageView) findViewById(R.id.duigou3);
		Nextstep = (LinearLayout) findViewById(R.id.Nextstep);
		Nextstep.setOnClickListener(this);
		chaungjian = (TextView) findViewById(R.id.chaungjian);
		chaungjian.setVisibility(View.GONE);

		calendar = Calendar.getInstance();

		// Calendar.MONTH counts from 0, so 1 is added; the fifth of March becomes "<year>-3-5 ".
		selectDate = calendar.get(Calendar.YEAR) + "-"
				+ (calendar.get(Calendar.MONTH) + 1) + "-"
				+ calendar.get(Calendar.DAY_OF_MONTH) + " ";

		// Selected and current values start equal, so if the pickers are never touched, the
		// past-time check sees equal keys and refuses the pick.
		currentDay = selectDay = calendar.get(Calendar.DAY_OF_MONTH);
		selectYear = calendar.get(Calendar.YEAR);
		selectMonth = calendar.get(Calendar.MONTH) + 1;

		currentMinute = selectMinute = calendar.get(Calendar.MINUTE);
		currentHour = selectHour = calendar.get(Calendar.HOUR_OF_DAY);

		selectTime = currentHour
				+ ":"
				+ (currentMinute < 10 ? "0" + currentMinute : currentMinute);
		dp_test = (com.synono.android.widget.DatePicker) findViewById(R.id.dp_test);

		tp_test = (com.synono.android.widget.TimePicker) findViewById(R.id.tp_test);

		dp_test.setOnChangeListener(dp_onchanghelistener);

		tp_test.setOnChangeListener(tp_onchanghelistener);

	}

	/**
	 * 设置监听
	 */
	private void setUpListener() {
		// 添加change事件
		mViewProvince.addChangingListener(this);

	}

	/**
	 * 设置 省市 数据
	 */
	private void setUpData() {
		initProvinceDatas();
		// The adapter must be set before updateCities, which reads the wheel's current item to
		// index mProvinceDatas.
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this,
				mProvinceDatas));
		// 设置可见条目数量
		mViewProvince.setVisibleItems(5);

		updateCities();
		updateAreas();
	}

	/**
	 * 根据当前选中的省，查找市的数据
	 */
	private void updateCities() {

		int pCurrent = mViewProvince.getCurrentItem();
		// getCurrentItem indexes mProvinceDatas, so the wheel position must stay within that
		// array.
		mCurrentProviceName = mProvinceDatas[pCurrent];
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		if (cities == null) {
			cities = new String[] { "" };

		}

		updateAreas();
	}

	/**
	 * 根据当前的市，查找区的数据
	 */
	private void updateAreas() {

		String[] areas = mDistrictDatasMap.get(mCurrentCityName);

		if (areas == null) {
			areas = new String[] { "" };

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Each sex choice shows exactly one of duigou1, duigou2 and duigou3 and hides the other
		// two.
		case R.id.radioButton_woman:
			sex = "2";
			duigou1.setVisibility(View.VISIBLE);
			duigou2.setVisibility(View.INVISIBLE);
			duigou3.setVisibility(View.INVISIBLE);
			break;
		case R.id.radioButton_man:
			sex = "1";
			duigou1.setVisibility(View.INVISIBLE);
			duigou2.setVisibility(View.VISIBLE);
			duigou3.setVisibility(View.INVISIBLE);
			break;
		case R.id.radioButton_buxian:
			sex = "0";
			duigou1.setVisibility(View.INVISIBLE);
			duigou2.setVisibility(View.INVISIBLE);
			duigou3.setVisibility(View.VISIBLE);
			break;

		case R.id.vs_lift:
			// finish only marks the activity to close, so the lines after it still run and the
			// "test" preferences are wiped synchronously by commit.
			finish();
			editor.clear();
			editor.commit();
			break;
		case R.id.Nextstep:
			// 下一步
			if(venue.equals("1")) {
				// A pick is refused when its date and hour are not later than the current date and
				// hour. Minutes are not compared, so choosing 14:59 at 14:10 is refused.
				if (selectYear * 1000000L + selectMonth * 10000 + selectDay * 100 + selectHour
						<= calendar.get(Calendar.YEAR) * 1000000L
						+ (calendar.get(Calendar.MONTH) + 1) * 10000 + currentDay * 100 + currentHour) {
					// Each pick becomes one number: in the same year, month 3, day 5, hour 14
					// gives 30514 plus the year term, and hour 15 gives 30515, which is larger and
					// passes.
					Toast.makeText(getApplicationContext(),
							"不能选择过去的时间\n        请重新选择", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getApplicationContext(),
							selectDate + selectTime, Toast.LENGTH_LONG).show();
					// start_time takes the form "<year>-3-5 15:07", the date string followed by
					// the time string.
					start_time = selectDate + selectTime;
					Intent intent = new Intent();
					intent.setClass(this, DydCreateodActionActivity.class);
					editor.putString("timeDate", "14400");
					editor.putString("start_time", start_time);
					editor.putString("sex", this.sex);
					editor.putString("number", number + "");
					editor.putString("rely_venue", venue);
					editor.putString("type", type);
					editor.putString("coordinates", coordinates);
					// commit writes synchronously, so the values are stored before the next
					// activity starts and can read them.
					editor.commit();

					Log.i("====打印时间性别", timeDate + "====" + sex + "====" + number
							+ "====" + venue + "=====" + type);
					startActivity(intent);
					// The invitation screen closes after handing over, so Back from the next
					// screen skips it.
					finish();
				}
			}else{
				String wel_message = "小伙伴们，赶快加入吧";
				// This local coordinates hides the field filled from the intent, so this path
				// sends MyUserInfo.coordinates instead.
				String coordinates= MyUserInfo.coordinates;
				String upload_photo = "0";
				String place= null;
				String tagname= null;
				// For any type other than these two, place and tagname stay null and are passed to
				// sendLeanCloud as null.
				if(type.equals("跑步")){
					place= "跑步";
					tagname= "running";
				}else if(type.equals("骑行")){
					place= "自行车";
					tagname= "bicycle";
				}
				sendLeanCloud(wel_message, coordinates, place, upload_photo, tagname);
				Log.i("====venue","这个等于0了呀");
			}
			break;
		}

	}
	/**
	 * 发送leancloud
	 */
	public void  sendLeanCloud(final  String    wel_message,final  String   coordinates,final String  place,final String upload_photo,final   String  tagname) {
    // The client is looked up by this user's session_id, and the member list holds only that same
    // id, so the new conversation starts with the creator alone.
    AVIMClient session_id_leancloud=AVIMClient.getInstance(session_id);
		List<String> clientIds = new ArrayList<String>();
		clientIds.add(session_id);
    session_id_leancloud.createConversation(clientIds,"赶紧加入吧",null, true , new AVIMConversationCreatedCallback() {

        @Override
        public void done(AVIMConversation avimConversation, AVIMException e) {
			// 创建会话失败时没有会话可用
			if (e != null || avimConversation == null) {
				Toast.makeText(getApplicationContext(),
						"创建会话失败，请重试", Toast.LENGTH_LONG).show();
				return;
			}
			// The "Token " prefix is joined to the stored token; an absent token yields "Token "
			// followed by nothing.
			final  String  auth= "Token "+ token;
			final   String leancloudId=avimConversation.getConversationId();
			// The request runs on a new thread so that done returns without waiting; its result is
			// not checked before the chat screen opens.
			Thread thread=new Thread(){
				public void run(){
					NetUtil.ziqi(auth,  venue,leancloudId,
							place, coordinates, upload_photo, wel_message, tagname, timeDate,String.valueOf(number),sex);
				}
			};
			thread.start();
        	// The chat screen gets the same conversation id that was just passed to NetUtil.ziqi.
        	Intent intent = new Intent(Dydcreate_an_invitation.this, AVChatActivity.class);
			intent.putExtra(Constants.CONVERSATION_ID, avimConversation.getConversationId());
			startActivity(intent);
        }
    });
}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Only mViewProvince is registered, so the mapping below always reads that wheel's index.
		if (wheel == mViewProvince) {
			updateCities();
		}
		// Index 0 maps to 0, indexes 1 to 19 map to index plus one (index 5 gives 6), and indexes
		// 20, 21 and 22 map to 30, 40 and 50; any other index leaves number unchanged.
		if (newValue == 0) {
			number = 0;
		} else if (newValue == 1) {
			number = 2;
		} else if (newValue == 2) {
			number = 3;
		} else if (newValue == 3) {
			number = 4;
		} else if (newValue == 4) {
			number = 5;
		} else if (newValue == 5) {
			number = 6;
		} else if (newValue == 6) {
			number = 7;
		} else if (newValue == 7) {
			number = 8;
		} else if (newValue == 8) {
			number = 9;
		} else if (newValue == 9) {
			number = 10;
		} else if (newValue == 10) {
			number = 11;
		} else if (newValue == 11) {
			number = 12;
		} else if (newValue == 12) {
			number = 13;
		} else if (newValue == 13) {
			number = 14;
		} else if (newValue == 14) {
			number = 15;
		} else if (newValue == 15) {
			number = 16;
		} else if (newValue == 16) {
			number = 17;
		} else if (newValue == 17) {
			number = 18;
		} else if (newValue == 18) {
			number = 19;
		} else if (newValue == 19) {
			number = 20;
		} else if (newValue == 20) {
			number = 30;
		} else if (newValue == 21) {
			number = 40;
		}else if (newValue == 22) {
			number = 50;
		}
	}
}
