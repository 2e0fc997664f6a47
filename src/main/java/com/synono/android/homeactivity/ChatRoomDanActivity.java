/*
 * Shows settings for a one-to-one chat whose conversation id arrives as the "value" extra: the
 * other person's avatar and name, and a toggle for pinning the chat. The pin state is read from
 * and written back to the DydChatData record in MyUserInfo.realm that matches that id. Tapping the
 * avatar opens that person's home page and the complaint row opens DYDComplaintActivity. Both the
 * back icon and the Back key go through notfication().
 */
package com.synono.android.homeactivity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.synono.android.MyUserInfo;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.framework.activitys.SystemBarTintManager;
import com.synono.android.move.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.realm.RealmResults;

public class ChatRoomDanActivity extends Activity implements View.OnClickListener,
		android.widget.CompoundButton.OnCheckedChangeListener {
	
	private String value;
	private ImageView iv_back;
	private RelativeLayout re_clear;
	private ImageView tag_url;
	private TextView tag_name;
	private ToggleButton mToggleButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyd_chatdan);
		// On KitKat and later the status and navigation bars are made translucent and the status
		// bar is tinted with black_title.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setNavigationBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.black_title);
		}
		Intent intent=this.getIntent();
		// Must be read before init(), whose Realm queries filter on this conversation id.
		value= intent.getStringExtra("value");
		init();
	}

	
	@TargetApi(Build.VERSION_CODES.KITKAT) 
	public void setStatus(){
		  Window window = this.getWindow();  
		  WindowManager.LayoutParams winParams = window.getAttributes();  
		  int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;  
		  winParams.flags |= bits;  
		  window.setAttributes(winParams); 
	}
	public void init() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		re_clear = (RelativeLayout) findViewById(R.id.re_clear);
		re_clear.setOnClickListener(this);
		tag_url = (ImageView) findViewById(R.id.tag_url);
		tag_name = (TextView) findViewById(R.id.tag_name);
		mToggleButton = (ToggleButton) this.findViewById(R.id.tglSound);
		RealmResults<DydChatData> chatDatas= MyUserInfo.realm.where(DydChatData.class)
				
				.equalTo("Conversation_id", value)
				.findAll();
		// Assumes at least one stored chat matches; the first person of that chat is taken as the
		// other participant.
		final DydChatData chatData = chatDatas.get(0);
		MyUserInfo.realm.beginTransaction();
		final String name=chatData.realmGet$persons().get(0).getName();
		String url=chatData.realmGet$persons().get(0).getIconUrl();
		final String id=chatData.realmGet$persons().get(0).getPerson_Id();
		boolean isTop=chatData.isTop();
		MyUserInfo.realm.commitTransaction();
		// The listener is attached before setChecked, so when isTop differs from the toggle's
		// layout state onCheckedChanged runs and writes the same value back to the record.
		mToggleButton.setOnCheckedChangeListener(this);
		mToggleButton.setChecked(isTop);
		
		ImageLoader.getInstance().displayImage(url,tag_url);	
		tag_url.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(ChatRoomDanActivity.this,DYDPersonalhomepage.class);
				intent.putExtra("user_id", id);
				startActivity(intent);
			}
		});
		
		tag_name.setText(name);
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Looks the chat up again by conversation id and stores the new pin state inside a Realm
		// write transaction.
		RealmResults<DydChatData> chatDatas= MyUserInfo.realm.where(DydChatData.class)
				
				.equalTo("Conversation_id", value)
				.findAll();
		DydChatData chatData = chatDatas.get(0);
		MyUserInfo.realm.beginTransaction();
		if (isChecked == true) {
			chatData.setIsTop(true);
		} else {
			chatData.setIsTop(false);
		}
		MyUserInfo.realm.commitTransaction();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			notfication();
			break;

		case R.id.re_clear:
			 Intent intents = new Intent(this,DYDComplaintActivity.class);
			 startActivity(intents);
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			notfication();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Receivers of "com.synono.notfication" get message "1" before this activity finishes.
	 */
	public void notfication() {
		Intent intent = new Intent();
		intent.setAction("com.synono.notfication");
		intent.putExtra("message", "1");
		sendBroadcast(intent);
		finish();
	
	}

}
