/*
 * Lets the user pick a gender. The "sex" extra sets the initial checkmarks: "0" shows none, "1"
 * the man checkmark and "2" the woman checkmark. Tapping a row updates the checkmarks, posts the
 * choice to the server on a background thread via the man or woman runnable, and stores "gender"
 * in the "userinfo" preferences. It then opens DYDPersonalsettingsActivity with a display label
 * and finishes.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synono.android.framework.utils.StreamTools;
import com.synono.android.move.R;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DYDUserGenderActivity extends Activity implements View.OnClickListener{

	private TextView chaungjian,textview;
	private LinearLayout Selected_woman,sex_woman,Selected_man,sex_man;
	private ImageView image_lift;
	SharedPreferences mysp;
	SharedPreferences.Editor editor;
	String token,sex;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dydusergender);
		mysp = getSharedPreferences("userinfo", MODE_PRIVATE);
		token = mysp.getString("token", "");
		init();
	}

	private void init() {
		image_lift=(ImageView)findViewById(R.id.image_lift);
		image_lift.setOnClickListener(this);
		textview=(TextView)findViewById(R.id.textview);
		textview.setText("性别");
		chaungjian =(TextView)findViewById(R.id.chaungjian);
		chaungjian.setVisibility(View.GONE);
		sex_man=(LinearLayout)findViewById(R.id.sex_man);
		sex_man.setOnClickListener(this);
		sex_woman=(LinearLayout)findViewById(R.id.sex_woman);
		sex_woman.setOnClickListener(this);
		Selected_woman=(LinearLayout)findViewById(R.id.Selected_woman);
		Selected_woman.setOnClickListener(this);
		Selected_man=(LinearLayout)findViewById(R.id.Selected_man);
		Selected_man.setOnClickListener(this);
		// The caller must supply "sex", since equals is called on it; any value other than "0",
		// "1" or "2" leaves the checkmarks as the layout defines them.
		sex = this.getIntent().getStringExtra("sex");
		if(sex.equals("0")){
			Selected_man.setVisibility(View.GONE);
			Selected_woman.setVisibility(View.GONE);
		}else if(sex.equals("1")){
			Selected_man.setVisibility(View.VISIBLE);
			Selected_woman.setVisibility(View.GONE);
		}else if(sex.equals("2")){
			Selected_man.setVisibility(View.GONE);
			Selected_woman.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_lift:
			finish();
			break;
		case R.id.sex_man:
			Selected_man.setVisibility(View.VISIBLE);
			Selected_woman.setVisibility(View.GONE);
			// The request thread outlives finish, because the runnable holds this activity and
			// reads its token field.
			new Thread(man).start();
			// commit writes synchronously, so the stored "gender" is already saved when the next
			// activity starts.
			mysp.edit().putString("gender", "1").commit();
			Intent sex_man =new Intent();
			sex_man.putExtra("sex_man", "男");
			sex_man.setClass(DYDUserGenderActivity.this, DYDPersonalsettingsActivity.class);
			startActivity(sex_man);
			finish();
			break;
		case R.id.sex_woman:
			Selected_man.setVisibility(View.GONE);
			Selected_woman.setVisibility(View.VISIBLE);
			new Thread(woman).start();
			mysp.edit().putString("gender", "2").commit();
			Intent sex_woman =new Intent();
			// Both choices use the key "sex_man"; only the value differs, so the receiver reads
			// one key.
			sex_woman.putExtra("sex_man", "女");
			sex_woman.setClass(DYDUserGenderActivity.this, DYDPersonalsettingsActivity.class);
			startActivity(sex_woman);	
			finish();
			break;
		}
	}
	/**
	 * Posts form-encoded gender=1 with an Authorization header. On status 200 the body is only
	 * logged; any other status prints a message, and exceptions are printed and swallowed.
	 */
	Runnable man = new Runnable() {

		@Override
		public void run() {
			// With a stored token "abc" the header value becomes "Token abc"; an empty token gives
			// "Token ".
			String token="Token "+DYDUserGenderActivity.this.token;
			List<NameValuePair> params = new ArrayList<NameValuePair>();
				HttpClient client = new DefaultHttpClient();
				try {
					String spec = "https://api.example/1.0/user/gender/";
					params.add(new BasicNameValuePair("gender", "1"));
					HttpPost  httppost = new HttpPost(spec);
					httppost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
					httppost.addHeader("Authorization", token);
					HttpResponse response = client.execute(httppost);
					if (response.getStatusLine().getStatusCode() == 200) {
						InputStream is = response.getEntity().getContent();
						String result = new String(StreamTools.ReadInputStream(is));
						Log.i("mmmmm", result);
					} else {
						System.out.println("链接失败.........");
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs whether the request succeeded or threw, releasing the client's
					// connections.
					client.getConnectionManager().shutdown();
				}
			}
	};
	/**
	 * Identical to man except that it sends gender=2 and logs under a different tag.
	 */
	Runnable woman = new Runnable() {

		@Override
		public void run() {
			String token="Token "+DYDUserGenderActivity.this.token;
			List<NameValuePair> params = new ArrayList<NameValuePair>();
				HttpClient client = new DefaultHttpClient();
				try {
					String spec = "https://api.example/1.0/user/gender/";
					params.add(new BasicNameValuePair("gender", "2"));
					HttpPost  httppost = new HttpPost(spec);
					httppost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
					httppost.addHeader("Authorization", token);
					HttpResponse response = client.execute(httppost);
					if (response.getStatusLine().getStatusCode() == 200) {
						InputStream is = response.getEntity().getContent();
						String result = new String(StreamTools.ReadInputStream(is));
						Log.i("oooo", result);
					} else {
						System.out.println("链接失败.........");
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					client.getConnectionManager().shutdown();
				}
			}
	};
}
