/*
 * Shows the clause page from clause_activity and sets its title text to "条款".
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.synono.android.move.R;

public class DydClauseActivity extends Activity  {

	public TextView text_create;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clause_activity);
		text_create=(TextView)findViewById(R.id.textview_title);
		text_create.setText("条款");
	}
}
