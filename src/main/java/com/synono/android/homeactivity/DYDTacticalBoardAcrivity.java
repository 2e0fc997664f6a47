/*
 * Lets the user choose a football or basketball tactical board. onCreate reads the token from the
 * "userinfo" preferences. Each image click checks the token, then queries Realm for
 * participatorsData whose Type matches the sport ("1" football, "2" basketball). With no stored
 * rows it opens DYDGroupchatfriends with that state; otherwise dialogs asks whether to start fresh
 * or keep the existing board.
 */
package com.synono.android.homeactivity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.synono.android.MyUserInfo;
import com.synono.android.model.participatorsData;
import com.synono.android.move.R;
import com.synono.android.view.mDialog;

import io.realm.RealmResults;

public class DYDTacticalBoardAcrivity extends Activity implements
		View.OnClickListener {
	private LinearLayout vs_lift;
	private ImageView football_tacticalboard, basketball_tacticalboard;
	private TextView textview;
	private SharedPreferences mysp;
	private SharedPreferences.Editor editor;
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.dydtacticalboard);
		setStatus();
		init();
		mysp = getSharedPreferences("userinfo", MODE_PRIVATE);
		editor = mysp.edit();
		// The token is read after init, which is enough because it is only used inside click
		// handlers.
		token = mysp.getString("token", "");

	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void setStatus() {
		Window window = getWindow();
		WindowManager.LayoutParams winParams = window.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		winParams.flags |= bits;
		window.setAttributes(winParams);
	}

	private void init() {
		vs_lift = (LinearLayout) findViewById(R.id.vs_lift);
		vs_lift.setOnClickListener(this);
		textview = (TextView) findViewById(R.id.textview);
		textview.setText("选择战术板");

		football_tacticalboard = (ImageView) findViewById(R.id.football_tacticalboard);
		football_tacticalboard.setOnClickListener(this);

		basketball_tacticalboard = (ImageView) findViewById(R.id.basketball_tacticalboard);
		basketball_tacticalboard.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vs_lift:
			finish();
			break;
		case R.id.football_tacticalboard:

			Intent football_tacticalboard = new Intent();
			football_tacticalboard.setClass(DYDTacticalBoardAcrivity.this,
					DYDGroupchatfriends.class);
			// An empty token shows a short login prompt and navigates nowhere.
			if (token == "" || token.equals("")) {
				
				Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT)
						.show();
			} else {
				// Matches rows whose Type field equals "1", the football state passed on to the
				// next screen.
				RealmResults<participatorsData> ppsDatas = MyUserInfo.realm.where(participatorsData.class).equalTo("Type", "1").findAll();
				if (ppsDatas!=null&&ppsDatas.size() > 0) {
					dialogs("1");
				} else {
					// The "state" extra tells the next screen which sport to set up.
					football_tacticalboard.putExtra("state", "1");
					startActivity(football_tacticalboard);// 启动另一个activity
				}
			}

			break;
		case R.id.basketball_tacticalboard:

			Intent basketball_tacticalboard = new Intent();
			basketball_tacticalboard.setClass(DYDTacticalBoardAcrivity.this,
					DYDGroupchatfriends.class);
			if (token == "" || token.equals("")) {

				Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT)
						.show();
			} else {
				// Same check as football, with Type "2".
				RealmResults<participatorsData> ppsDatas = MyUserInfo.realm.where(participatorsData.class).equalTo("Type", "2").findAll();
				if (ppsDatas!=null&&ppsDatas.size() > 0) {
					dialogs("2");
				} else {
					basketball_tacticalboard.putExtra("state", "2");
					startActivity(basketball_tacticalboard);// 启动另一个activity
				}
			}
			break;
		}
	}

	/**
	 * state is "1" or "2" and selects both the Realm rows to delete and the extra passed on.
	 */
	protected void dialogs(final String state) {
		mDialog.Builder builder = new mDialog.Builder(DYDTacticalBoardAcrivity.this);
		builder.setMessage("是否保留之前创建的战术板");
		builder.setTitle("温馨提示");
		// 添加选择按钮并注册监听
		builder.setPositiveButton("新建", new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Realm permits deletes only within a write transaction, so the query and
				// deleteAllFromRealm sit between begin and commit.
				MyUserInfo.realm.beginTransaction();
				RealmResults<participatorsData> ppsDatas = MyUserInfo.realm
						.where(participatorsData.class)
						.equalTo("Type", state)
						.findAll();
				ppsDatas.deleteAllFromRealm();
				MyUserInfo.realm.commitTransaction();
				// The bundle is empty, so putExtras adds nothing beyond the state extra.
				Bundle bundle = new Bundle();
				Intent football_tacticalboard = new Intent();
				football_tacticalboard.setClass(
						DYDTacticalBoardAcrivity.this, DYDGroupchatfriends.class);
				football_tacticalboard.putExtra("state", state);
				football_tacticalboard.putExtras(bundle);
				startActivity(football_tacticalboard);// 启动另一个activity
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("保留", new android.content.DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Bundle bundle = new Bundle();
				Intent football_tacticalboard = new Intent();
				// Keeping the old data skips participant selection and opens the board screen
				// directly for either sport.
				football_tacticalboard.setClass(
						DYDTacticalBoardAcrivity.this, DYDFootballtacticalboard.class);
				
				football_tacticalboard.putExtra("state", state);
				football_tacticalboard.putExtras(bundle);
				startActivity(football_tacticalboard);// 启动另一个activity
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
