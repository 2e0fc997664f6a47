/*
 * Shows the signed-in user's own profile from the userinfo preferences (avatar, name, id,
 * signature, gender, hobby, city) and opens a separate editor activity for each row. Every resume
 * calls onCreate again, so the layout is set anew and all values are re-read from preferences,
 * which is how changes saved by the editor screens show up. The region row opens the area picker
 * for a result and closes this screen at once.
 */
package com.synono.android.homeactivity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.synono.android.move.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class DYDPersonalsettingsActivity extends Activity implements
		View.OnClickListener
{
	private static final int BEGIN_CODE = 0x0;
	private static final int END_CODE = 0x01;

	public LinearLayout name, touxiang, me_qianming, me_sex, me_aihao,
			me_region, me_erweima, dyd_id;
	public RoundedImageView personal_img;
	public TextView personal_name, personal_qianming, personal_sex,
			personal_aihao, region;
	public TextView dongid;
	public TextView chaungjian;
	public TextView textview;
	public ImageView image_lift;
	private Bitmap bitmap = null;
	String names;
	String id, city, sign = null;
	Toast toast = null;
	SharedPreferences.Editor editor;
	SharedPreferences mysp;
	String token;
	String sexs = null;
	String gender, hobby;
	String sex_man;
	String sex;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dydpersonal_settings);
		setStatus();
		mysp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		token = mysp.getString("token", "");
		gender = mysp.getString("gender", "");
		hobby = mysp.getString("hobby", "");
		// "1" maps to the male label and "2" to the female one; anything else, including an empty
		// stored value, leaves sexs null and the sex row blank.
		if (gender.equals("1"))
		{
			sexs = "男";
		} else if (gender.equals("2"))
		{
			sexs = "女";
		}
		editor = mysp.edit();
		init();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void setStatus()
	{
		// OR-ing the flag into the current attributes keeps any window flags already set.
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.flags |= (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setAttributes(lp);
	}

	private void init()
	{
		String image = mysp.getString("image", "");
		id = mysp.getString("id", "");
		sign = mysp.getString("sign", "");
		personal_img = (RoundedImageView) findViewById(R.id.personal_img);
		Log.i("image", image);
		// An empty stored image is passed as null so Picasso shows the placeholder resource.
		Picasso.with(this).load(image.isEmpty() ? null : image).placeholder(R.mipmap.userprofile)
				.error(R.mipmap.userprofile).into(personal_img);

		textview = (TextView) findViewById(R.id.textview);
		textview.setText("个人信息");
		chaungjian = (TextView) findViewById(R.id.chaungjian);
		chaungjian.setVisibility(View.GONE);
		image_lift = (ImageView) findViewById(R.id.image_lift);
		image_lift.setOnClickListener(this);

		name = (LinearLayout) findViewById(R.id.name);
		name.setOnClickListener(this);

		me_qianming = (LinearLayout) findViewById(R.id.me_qianming);
		me_qianming.setOnClickListener(this);

		names = mysp.getString("username", "");
		Log.i("names", names);
		personal_name = (TextView) findViewById(R.id.personal_name);
		personal_name.setText(names);
		personal_qianming = (TextView) findViewById(R.id.personal_qianming);
		personal_qianming.setText(sign);
		dongid = (TextView) findViewById(R.id.dongid);
		dongid.setText(id);
		dyd_id = (LinearLayout) findViewById(R.id.dyd_id);
		dyd_id.setOnClickListener(this);
		me_sex = (LinearLayout) findViewById(R.id.me_sex);
		me_sex.setOnClickListener(this);
		sex_man = getIntent().getStringExtra("sex_man");
		personal_sex = (TextView) findViewById(R.id.personal_sex);
		personal_sex.setText(sexs);
		sex = personal_sex.getText().toString();

		touxiang = (LinearLayout) findViewById(R.id.touxiang);
		touxiang.setOnClickListener(this);
		hobby = mysp.getString("hobby", "");
		me_aihao = (LinearLayout) findViewById(R.id.me_aihao);
		me_aihao.setOnClickListener(this);
		personal_aihao = (TextView) findViewById(R.id.personal_aihao);
		personal_aihao.setText(hobby);
		me_erweima = (LinearLayout) findViewById(R.id.me_erweima);
		me_erweima.setOnClickListener(this);

		region = (TextView) findViewById(R.id.region);
		city = mysp.getString("city", "");
		if (city == null && city.equals(""))
		{
			region.setText("");
		} else
		{
			region.setText(city);
		}
		me_region = (LinearLayout) findViewById(R.id.me_region);
		// This row has its own listener instead of going through onClick; it starts the area
		// picker with request code 1 and then finishes this activity.
		me_region.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(DYDPersonalsettingsActivity.this,
						DYDSelectAreaactivity.class);
				startActivityForResult(intent, 1);
				finish();
			}
		});

	}

	/**
	 * Each row opens its editor without waiting for a result; edited values appear because
	 * onResume rebuilds the screen from preferences.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// 用户名
		case R.id.name:
			Intent name;
			name = new Intent();
			name.setClass(this, DYDPersonalSettingsSon.class);
			startActivity(name);
			break;
		case R.id.image_lift:
			finish();
			break;
		case R.id.touxiang:
			Intent touxiang;
			touxiang = new Intent();
			touxiang.setClass(this, DYDPersonalheadAcrivity.class);
			startActivity(touxiang);
			break;
		case R.id.me_erweima:
			Intent me_erweima;
			me_erweima = new Intent();
			me_erweima.setClass(this, DYDMytwoDimensionalCode.class);
			startActivity(me_erweima);
			break;

		case R.id.me_aihao:
			Intent aihao;
			aihao = new Intent();
			aihao.putExtra("hobby", hobby);
			aihao.setClass(this, DYDPersonalInterestsActivity.class);
			startActivity(aihao);
			break;
		case R.id.me_qianming:
			Intent me_qianming;
			me_qianming = new Intent();
			me_qianming.setClass(this, DYDOthersettingspageActivity.class);
			startActivity(me_qianming);
			break;
		case R.id.me_sex:
			// Passes the raw stored code ("1", "2" or empty), not the display label.
			startActivity(new Intent(this, DYDUserGenderActivity.class).putExtra("sex", gender));
			break;
		}

	}

	/**
	 * Builds a long toast and centres it on screen before showing it.
	 */
	public void toast()
	{
		toast = Toast
				.makeText(getApplicationContext(),
						"暂时没有此功能，尽请期待",
						Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * onCreate(null) re-runs setContentView and init, so every view is looked up and bound again
	 * with fresh preference values; since onResume also follows the first onCreate, the screen is
	 * built twice on launch.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		onCreate(null);
	}
}
