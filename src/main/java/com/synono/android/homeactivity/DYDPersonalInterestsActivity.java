/*
 * Lets the user choose up to three interest tags, picked from twelve preset sports or typed in,
 * and sends the chosen set to the server. The starting selection comes in as a space-separated
 * "hobby" intent extra and fills mVals. Two flow layouts mirror the lists by index. mFlowLayout
 * holds one removable chip for each entry of mVals, in the same order. flowlayout holds one choice
 * view for each entry of label, in the same order. Confirming joins mVals with spaces, posts it on
 * a worker thread, then stores it in the "hobby" preference and closes the screen.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.synono.android.framework.utils.NetUtil;
import com.synono.android.move.R;
import com.synono.android.view.CustomProgressDialog;
import com.synono.android.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class DYDPersonalInterestsActivity extends Activity implements OnClickListener {  
	private LinearLayout vs_lift;
	private LinearLayout linar_queding;
	private ImageView image_lift;
	private Button btn_ok;
	private TextView textview;
	private TextView chaungjian;
	private LayoutInflater mInflater;
	private FlowLayout flowlayout;
	private FlowLayout mFlowLayout;
	/**
	 * Accumulates the joined selection in the confirm handler: each chosen tag is appended,
	 * followed by a space.
	 */
	String bb = "";
	String hobbys;
	SharedPreferences mysp;
	SharedPreferences.Editor editor;
	String token;
	String Interests;
	EditText name_edit;

	/**
	 * Tags chosen so far; index i is also the position of that tag's chip in mFlowLayout, and the
	 * click handlers stop adding once it holds three.
	 */
	private List<String> mVals = new ArrayList<String>();
	// 标签
	private List<String> label = new ArrayList<String>();

	CustomProgressDialog dialog = null;
	
	
	@Override  
	protected void onCreate(Bundle savedInstanceState) {
		// 去掉标题栏
		this.requestWindowFeature(getWindow().FEATURE_NO_TITLE);
		// The layout is set only after the title feature is requested, because window features
		// must be requested before content is added.
		setContentView(R.layout.dydpersonalsettingsson);  
		// On KitKat and later, both the status bar and the navigation bar are made translucent, so
		// the layout draws beneath them.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {  
            Window window = getWindow();  
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,  
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
            window.setFlags(  
            		WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,  
            		WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);  
          
		}
		
		super.onCreate(savedInstanceState);  

		mInflater =(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// "userinfo" is the preference file the other profile screens also use; the token read
		// here builds the Authorization header when confirming.
		mysp = DYDPersonalInterestsActivity.this.getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
		editor = mysp.edit();
		token  =  mysp.getString("token", "");
		mFlowLayout = (FlowLayout)this.findViewById(R.id.id_flowlayout);
		flowlayout = (FlowLayout) this.findViewById(R.id.flowlayout);
		// The order of these presets sets each one's child index in flowlayout, which chip removal
		// uses to re-enable the right view.
		label.add("足球");
		label.add("羽毛球");
		label.add("乒乓球");
		label.add("健身");
		label.add("游泳");
		label.add("台球");
		label.add("篮球");
		label.add("高尔夫");
		label.add("网球");
		label.add("爬山");
		label.add("骑行");
		label.add("跑步");
		
		// The caller must supply this extra: a missing one gives null, and trim() then throws.
		String hobby = getIntent().getStringExtra("hobby");
		String[] args=hobby.trim().split(" ");
		if (args!= null && !args.equals("")){
				for (int i = 0; i < args.length; i++) {
					// Splitting on single spaces leaves empty pieces between double spaces, e.g. "
					// A  B " trims to "A  B" and splits into [A, "", B]; skipping the empty piece
					// gives mVals = [A, B].
					if (!args[i].equals("")) {
						mVals.add(args[i]);
					}
				}
			}	
		
	    init();
	}  
	
	/**
	 * Wires the header buttons, builds a chip for each preselected tag, then builds the preset
	 * choices, disabling any preset that is already chosen.
	 */
	@SuppressWarnings("deprecation")
	private void init()
	{
		vs_lift= (LinearLayout) this.findViewById(R.id.vs_lift);
		vs_lift.setOnClickListener(this);
		linar_queding= (LinearLayout) this.findViewById(R.id.linar_queding);
		linar_queding.setOnClickListener(this);	
		name_edit = (EditText) this.findViewById(R.id.name_edit);
		hobbys=mysp.getString("hobby", "");
		btn_ok = (Button) this.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(this);
		
		if (mVals != null && !mVals.equals("")) {
			for (int i = 0; i < mVals.size(); i++) {
				// Inflating against mFlowLayout with attach=false gives the chip that parent's
				// layout params; the chip is only added at the end of the loop.
				final LinearLayout linear_label_tv = (LinearLayout) mInflater.inflate(R.layout.dyd_label_tv, mFlowLayout,false);
				final TextView tv = (TextView) linear_label_tv.findViewById(R.id.tv);
				ImageView img_cha = (ImageView) linear_label_tv.findViewById(R.id.img_cha);
				tv.setText(mVals.get(i));
				tv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
	
				// Finds the chip's text in mVals; that index is also the chip's place in
				// mFlowLayout, so both are removed at i. A matching preset j is re-enabled in the
				// normal style. E.g. with mVals [A, B, C], tapping B's cross matches i=1, leaving
				// [A, C] and removing child 1.
				img_cha.setOnClickListener(new OnClickListener() {
					@SuppressWarnings("deprecation")
					@Override
					public void onClick(View v) {			
						String str = tv.getText().toString();
						for (int i = 0; i < mVals.size(); i++) {
							if (str.equals(mVals.get(i))) {
								for (int j = 0; j < label.size(); j++) {
									if (str.equals(label.get(j))) {
										TextView tvSelect = (TextView) flowlayout.getChildAt(j);
										tvSelect.setClickable(true);
										tvSelect.setBackgroundResource(R.drawable.search_label);
										tvSelect.setTextColor(getResources().getColor(R.color.blue));
									}
								}
								mVals.remove(i);
								mFlowLayout.removeViewAt(i);
							}
						}
					}
				});
		
				mFlowLayout.addView(linear_label_tv);
		}
		
			}
		
	
		for(int i=0; i<label.size();i++){
			final TextView tv = (TextView) mInflater.inflate(R.layout.dyd_label,flowlayout, false);
			tv.setText(label.get(i));
			tv.setOnClickListener(new OnClickListener() {

				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					
					String str = tv.getText().toString();
					// Below the limit, the choice is disabled so it can't be added twice, and
					// createlabel appends it to mVals and as a chip; at three, only the limit
					// toast is shown.
					if (mVals.size()<3) {						
						tv.setClickable(false);
						tv.setBackgroundResource(R.drawable.search_click_false);
						tv.setTextColor(getResources().getColor(R.color.white));
						createlabel(str);
					} else {
						Toast.makeText(DYDPersonalInterestsActivity.this,"最多只能添加三个标签！", Toast.LENGTH_LONG).show();
					}
				}
			});
			// A preset already in the starting selection begins disabled and in the selected
			// style, the same state a click would leave it in.
			for (int j = 0; j < mVals.size(); j++) {
				if (label.get(i).equals(mVals.get(j))) {
					tv.setClickable(false);
					tv.setBackgroundResource(R.drawable.search_click_false);
					tv.setTextColor(getResources().getColor(R.color.white));
					} 
				}
			flowlayout.addView(tv);
			
		}

	}  

	// 在可选标签区添加一个已选中的自定义标签
	@SuppressWarnings("deprecation")
	public void nocreatelabel(String label) {
		// Adds a typed tag to the choice area already in the selected state. btn_ok appends it to
		// label first, so its flowlayout index equals its label index and chip removal can
		// re-enable it.
		final TextView tv = (TextView) mInflater.inflate(R.layout.dyd_label,flowlayout, false);
		tv.setText(label);
		tv.setClickable(false);
		tv.setBackgroundResource(R.drawable.search_click_false);

		// Same as the preset handler; since the view starts non-clickable, this only runs after
		// chip removal has re-enabled it.
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str = tv.getText().toString();
				if (mVals.size() < 3) {
					tv.setClickable(false);
					tv.setBackgroundResource(R.drawable.search_click_false);
					tv.setTextColor(getResources().getColor(R.color.white));
					createlabel(str);
				} else {
					Toast.makeText(DYDPersonalInterestsActivity.this,
							"最多只能添加三个标签！", Toast.LENGTH_LONG).show();
				}

			}
		});

		flowlayout.addView(tv);
		// Clears the input once the tag has been placed.
		name_edit.setText("");
	}

	/**
	 * Appends str to mVals and a matching chip to the end of mFlowLayout, keeping their indices
	 * paired. It does not check the three-tag limit; callers test mVals.size() < 3 first.
	 */
	public void createlabel(String str) {

		final LinearLayout linear_label_tv = (LinearLayout) mInflater.inflate(
				R.layout.dyd_label_tv, mFlowLayout, false);
		final TextView tv = (TextView) linear_label_tv.findViewById(R.id.tv);
		ImageView img_cha = (ImageView) linear_label_tv
				.findViewById(R.id.img_cha);

		img_cha.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				String str = tv.getText().toString();
				for (int i = 0; i < mVals.size(); i++) {
					if (str.equals(mVals.get(i))) {
						for (int j = 0; j < label.size(); j++) {
							if (str.equals(label.get(j))) {
								TextView tvSelect = (TextView) flowlayout
										.getChildAt(j);
								tvSelect.setClickable(true);
								tvSelect.setBackgroundResource(R.drawable.search_label);
								tvSelect.setTextColor(getResources().getColor(R.color.blue));
							}
						}
						mVals.remove(i);
						mFlowLayout.removeViewAt(i);
					}
				}
			}
		});
		tv.setText(str);
		mVals.add(str);
		mFlowLayout.addView(linear_label_tv);
	}

	public void onClick(View v) {  
		
		switch (v.getId()) {  

		
		case R.id.vs_lift:  
			finish();
			break; 
		
		case R.id.linar_queding:
			for (int i = 0; i < mVals.size(); i++) {
				// E.g. mVals [A, B] gives "A B ", which is trimmed to "A B".
				bb = bb + mVals.get(i)+" ";
			}
			final String hobby = bb.trim();
			final String tokenStr = "Token "+token;
				dialog = new CustomProgressDialog(DYDPersonalInterestsActivity.this,"", R.drawable.custom,R.style.MyDialog);
				dialog.show();
				// The request runs off the UI thread. The toast, the preference write and finish
				// are posted back, and they run once NetUtil.hobby returns; its result is not
				// examined.
				new Thread(){
					public void run() {
						NetUtil.hobby(hobby,tokenStr);
						DYDPersonalInterestsActivity.this.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(DYDPersonalInterestsActivity.this,"设置完成", Toast.LENGTH_LONG).show();
								editor.putString("hobby", hobby);
								editor.commit();
								dialog.dismiss();
								finish();
							}
						});
					};
				}.start();
			break;  
			
		case R.id.btn_ok:
			// All spaces are removed so that a typed tag cannot break the space-separated format:
			// "a b" becomes "ab".
			Interests=name_edit.getText().toString().replace(" ", "");
			if (Interests!= null && !Interests.equals("")){
				if (mVals.size() < 3) {
					// label is extended before nocreatelabel adds the view, so the label list and
					// flowlayout stay index-aligned.
					label.add(Interests);
					nocreatelabel(Interests);
					createlabel(Interests);
				}else{
				   Toast.makeText(DYDPersonalInterestsActivity.this,"最多只能添加三个标签！", Toast.LENGTH_LONG).show();
				}
			} else{
			   Toast.makeText(DYDPersonalInterestsActivity.this,"输入的运动不能为空！", Toast.LENGTH_LONG).show();
			}
			break;
		
		
		default:  
			break;  
		}  
	}  

}
