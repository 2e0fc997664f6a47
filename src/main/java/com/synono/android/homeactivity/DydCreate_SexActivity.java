/*
 * Lets a new user pick a sex and submit it with the token stored under "userinfo" in preferences.
 * The two choice buttons set the sex field and swap images and check marks. Confirming shows a
 * progress dialog, then a background thread sends the sex and fetches the login response.
 * storeuserinfo keeps that response's gender in preferences before the UI thread welcomes the
 * user, opens DydHomeMainActivity and finishes this screen.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.synono.android.framework.utils.NetUtil;
import com.synono.android.move.R;
import com.synono.android.view.CustomProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class DydCreate_SexActivity extends Activity implements View.OnClickListener{
	 SharedPreferences mysharedpreferences;
	 SharedPreferences.Editor editor;
	private LinearLayout lineat_ok;
	RadioButton radio_man, radio_woman;
	/**
	 * Starts as "1", the man choice, so confirming without tapping either button submits "1". The
	 * woman button sets "2".
	 */
	private String sex="1";
	CustomProgressDialog dialog=null;
String token,name;
	ImageView duigou1, duigou2;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyd_create_sex);
		mysharedpreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		editor = mysharedpreferences.edit();
		// Both values default to empty when preferences lack them, and they are read once here.
		token = mysharedpreferences.getString("token", "");
		name = mysharedpreferences.getString("username", "");
		init();
	}

	private void init() {
		lineat_ok = (LinearLayout) findViewById(R.id.lineat_ok);
		radio_man = (RadioButton) findViewById(R.id.radioButton_man);
		radio_woman = (RadioButton) findViewById(R.id.radioButton_woman);
		radio_man.setOnClickListener(this);
		radio_woman.setOnClickListener(this);
		lineat_ok.setOnClickListener(this);
		duigou1 = (ImageView) findViewById(R.id.duigou1);
		duigou2 = (ImageView) findViewById(R.id.duigou2);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.radioButton_man:
			// Each choice sets both buttons' images and both check marks, so only the chosen one
			// looks selected.
			sex = "1";
			radio_man.setBackgroundResource(R.mipmap.login_man2);
			radio_woman.setBackgroundResource(R.mipmap.login_woman1);
			duigou1.setVisibility(View.VISIBLE);
			duigou2.setVisibility(View.GONE);
			break;
		case R.id.radioButton_woman:
			sex = "2";
			radio_man.setBackgroundResource(R.mipmap.login_man1);
			radio_woman.setBackgroundResource(R.mipmap.login_woman2);
			duigou1.setVisibility(View.GONE);
			duigou2.setVisibility(View.VISIBLE);
			break;
		case R.id.lineat_ok:
			// The dialog stays up until the UI runnable below dismisses it after the network calls
			// return.
			dialog = new CustomProgressDialog(this, "", R.drawable.custom,	R.style.MyDialog);
			dialog.show();
			// The network calls run off the main thread, since Android rejects network access on
			// the UI thread.
			new Thread() {
				public void run() {
					
					// The sex is sent first and its return value is not used. The response from
					// logintoByPost is then what gets parsed.
					NetUtil.create_sex(token, sex);
				String loginresult = NetUtil.logintoByPost(token);
				String listto = new String(loginresult.toString());
				storeuserinfo(listto);
					// The toast, the navigation and the dialog dismissal must run on the UI
					// thread, so they are posted back here.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(DydCreate_SexActivity.this, "欢迎您," + name, Toast.LENGTH_SHORT).show();
							Intent intent = new Intent(DydCreate_SexActivity.this, DydHomeMainActivity.class);
							startActivity(intent);
							dialog.dismiss();
							// Finishing removes this screen, so going back from the home screen
							// does not return to the sex choice.
							DydCreate_SexActivity.this.finish();
						}
					});
				}
			}.start();
			break;
		}
	}
	
	 /**
	  * Parses the response as JSON and commits its "gender" value to the shared preferences.
	  * commit writes synchronously, which is acceptable here because the caller runs on a
	  * background thread. If the text is not JSON or has no "gender" key, nothing is stored and
	  * the stack trace is printed.
	  */
	 public void storeuserinfo(String listto) {
			JSONObject dataJson;
			try {
				dataJson = new JSONObject(listto);
				String gender = dataJson.getString("gender");
				editor.putString("gender", gender);
				editor.commit();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
}
