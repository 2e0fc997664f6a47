/*
 * Collects feedback text. The header's right-hand label becomes the submit button. On tap it reads
 * the edit text and sends it, with the stored token, through NetUtil.complaint on a background
 * thread. It then shows a success toast and finishes without waiting for the reply.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.synono.android.framework.utils.NetUtil;
import com.synono.android.move.R;

public class DYDfeedbackActivity extends Activity implements View.OnClickListener{

	private LinearLayout vs_lift;
	private TextView textview,chaungjian;
	private EditText feedback;
	Toast toast;
	 String feedbacks;
	SharedPreferences mysp;
	/**
	 * Becomes "" when no token is stored, which yields the header value "Token ".
	 */
	private String tokens = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dydfeedback);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4以上版本支持透明状态栏，4.4以上版本Android才有此功能
			Window window = this.getWindow();
			window.setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			window.setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,

					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		mysp = getSharedPreferences("userinfo", MODE_PRIVATE);
		tokens = mysp.getString("token", "");
		init();
	}
	private void init() {
		vs_lift =(LinearLayout)findViewById(R.id.vs_lift);
		vs_lift.setOnClickListener(this);
		textview=(TextView)findViewById(R.id.textview);
		textview.setText("帮助与反馈");
		chaungjian=(TextView)findViewById(R.id.chaungjian);
		chaungjian.setText("反馈");
		chaungjian.setOnClickListener(this);
		feedback=(EditText)findViewById(R.id.feedback);
		// Holds only the field's initial text; the submit handler reads it again before sending.
		feedbacks = feedback.getText().toString();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vs_lift:
			finish();
			break;
		case R.id.chaungjian:
			// read the text the user has typed at the moment of submitting
			feedbacks = feedback.getText().toString();
			new Thread() {
				public void run() {
					// The same fixed value is sent as the first argument on every submit.
					String content ="10";
					String token = "Token "+tokens;
					String result = NetUtil.complaint(content,feedbacks,token);
					Log.i("===意见反馈",result);
				}
			}.start();
			// The toast and finish happen right away, whatever the network call later returns.
			toast();
			finish();
			break;
		}
	}
	public void toast(){
		   // Uses the application context so the toast stays visible after this activity finishes.
		   toast =  Toast.makeText(getApplicationContext(),"反馈成功" , Toast.LENGTH_LONG);
		     toast.setGravity(Gravity.CENTER, 0, 0);
		     toast.show();
		}
}
