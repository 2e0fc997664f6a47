/*
 * Account and security screen: on KitKat and later it makes the status and navigation bars
 * translucent, then init titles the shared header "账号与安全", hides the chaungjian view, and routes
 * the two clickable rows through onClick.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synono.android.move.R;

public class DYDAccountSecurity extends Activity implements View.OnClickListener{
	
	private TextView textview,chaungjian;
	private LinearLayout vs_lift,dydpassword;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dydaccountsecurity);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			// Passing the same value as flag and mask turns on only that flag and leaves other
			// window flags untouched.
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		init();

	}
	private void init() {
		vs_lift = (LinearLayout) findViewById(R.id.vs_lift);
		vs_lift.setOnClickListener(this);
		
		textview = (TextView) findViewById(R.id.textview);
		textview.setText("账号与安全");
		
		chaungjian = (TextView) findViewById(R.id.chaungjian);
		// GONE also frees the view's layout space, unlike INVISIBLE.
		chaungjian.setVisibility(View.GONE);
		dydpassword = (LinearLayout) findViewById(R.id.dydpassword);
		dydpassword.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// The vs_lift row closes this screen; the dydpassword row opens DYDModifypwActivity on top
		// of it without closing it.
		switch (v.getId()) {
		case R.id.vs_lift:
			DYDAccountSecurity.this.finish();
			break;
		case R.id.dydpassword:
			Intent dydpassword = new Intent(DYDAccountSecurity.this,DYDModifypwActivity.class);
			startActivity(dydpassword);
			break;

		default:
			break;
		}
		
	}
	

}
