/*
 * Shows the settings screen: onCreate reads the saved token and social flag from the "userinfo"
 * preferences, starts a background update check that fills MyUserInfo.updatas, then binds the rows
 * and builds a popup menu. Every row click goes through one onClick switch, which mostly launches
 * other activities. The login row either opens the login screen or clears the preferences and the
 * Realm store before opening it. The popup lists three network options, and picking one writes its
 * name into the friends label.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.synono.android.MyUserInfo;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.move.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DYDSystemSettingsActivity extends Activity implements View.OnClickListener{
	
	private ImageView image_lift;
	private TextView textview,chaungjian,friends;
	private LinearLayout dydpassword,feedback,Privacy,Circleoffriends,update,person_login,about,acse;
	private TextView tuichu;
	 /**
	  * Read once in onCreate and never reassigned, so the login/logout label in init and onResume
	  * reflects the token as it was when this activity was created.
	  */
	 String token;
	/**
	 * Defaults to "" when the key is absent, so the equals call in onClick has a non-null
	 * receiver; only the exact string "true" counts as a third-party account.
	 */
	private String is_social;
	SharedPreferences mysp;
	SharedPreferences.Editor editor;
	String current_version,platform;
	Toast toast;
	
	 private PopupWindow popMenu;//二级菜单弹窗。  
	    private ListView popListView;
	    private SimpleAdapter menuAdapter;//二级菜单数据适配器。 
	    private List<Map<String, String>> menuData1;//二级菜单的数据源。  
	    private String currentProduct;
	    /**
	     * Set to 0 each time the menu opens; the item click handler applies a choice only while it
	     * is 0.
	     */
	    private int menuIndex = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dydsystemsettings);
		 
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4以上版本支持透明状态栏，4.4以上版本Android才有此功能
			Window window = this.getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,

					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		mysp = getSharedPreferences("userinfo", MODE_PRIVATE);
		// An absent token reads as "", which init, onClick and onResume all treat as logged out.
		token = mysp.getString("token", "");
		 is_social=mysp.getString("is_social", "");
		
		 current_version=MyUserInfo.current_version;
		 platform=MyUserInfo.platform;
		 // Returns at once; the request and parsing run on a separate thread, so
		 // MyUserInfo.updatas may still be unfilled when the rows become clickable.
		 update(platform,current_version);
		 // The editor must exist before any click, because the logout branch clears preferences
		 // through it.
		 editor = mysp.edit();
		// init must run after the token is read, since it picks the login or logout label from it.
		init();
		// initPopMenu calls initMenuData again, so the list that the adapter and item listener use
		// is the one built there.
		initMenuData();
		initPopMenu();
		
	}
	 private void initPopMenu() {
	    	initMenuData();
	        View contentView = View.inflate(this, R.layout.dyd_popwin_supplier_list, null);
	        //1、弹出窗口 2、设置该窗口的宽和高，-1代表填充父窗口的意思。 
	        popMenu = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	        popMenu.setOutsideTouchable(true);//响应窗口外触摸事件  
	        popMenu.setBackgroundDrawable(new BitmapDrawable());//使窗口外触击有效  
	        popMenu.setFocusable(true);//控制手机的返回键，按一下会dismiss掉窗口。  
	        popMenu.setAnimationStyle(R.style.popwin_anim_style);
	        popMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
	        	
	            @Override
	            public void onDismiss() {
	            	// Restores the gray color that the Circleoffriends click turned red while the
	            	// menu was showing.
	            	friends.setTextColor(getResources().getColor(R.color.gray));
	            }
	        });
	        popListView = (ListView) contentView.findViewById(R.id.popwin_supplier_list_lv);
	        contentView.findViewById(R.id.popwin_supplier_list_bottom).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					popMenu.dismiss();
				}
			});
	        
	        // Maps each row's "name" value into the item text view; the adapter is attached to the
	        // list only when the menu is opened in onClick.
	        menuAdapter = new  SimpleAdapter(DYDSystemSettingsActivity.this, menuData1,
	            R.layout.dyd_item_listview_popwin, new String[] { "name" }, new int[] { R.id.listview_popwind_tv });
	        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> prent, View arg1, int pos, long arg3) {
					popMenu.dismiss();
					if (menuIndex == 0) {
						// Example: tapping position 1 gives name "仅Wi-Fi" and id "1", because
						// initMenuData uses each item's index as its id.
						currentProduct = menuData1.get(pos).get("name");
						friends.setText(currentProduct);
						String id=menuData1.get(pos).get("id");
						Log.i("currentProduct----", id);
						Toast.makeText(DYDSystemSettingsActivity.this, currentProduct, Toast.LENGTH_SHORT).show();
					}
					
					
					
				}
			});
	        
	    }
	    private void initMenuData() {
	    	
	         menuData1 = new ArrayList<Map<String, String>>();
	         // Order matters: each label's index becomes its "id" string, giving "0", "1" and "2".
	         String[] menuStr1 ={"3G/4G 和 Wi-Fi", "仅Wi-Fi", "关闭"};
	      
	    	int len = menuStr1.length;      	
	    	for (int i = 0; i < len; i++) {
	    		Map<String, String> map1 = new HashMap<String, String>();
	    		map1.put("id", String.valueOf(i));
	    		map1.put("name", menuStr1[i]);
	    		menuData1.add(map1);
	    		
			}
	       
	        
	     }

	private void init() {
		
		image_lift = (ImageView) findViewById(R.id.image_lift);
		image_lift.setOnClickListener(this);
		textview = (TextView) findViewById(R.id.textview);
		textview.setText("设置");
		chaungjian = (TextView) findViewById(R.id.chaungjian);
		chaungjian.setVisibility(View.GONE);
		person_login=(LinearLayout)findViewById(R.id.person_login);
		person_login.setOnClickListener(this);
		tuichu=(TextView)findViewById(R.id.tuichu);
		// A null or empty token shows the login label; otherwise the logout label.
		if (token==null||token.equals("")) {
			tuichu.setText("登录");
		}else{
			tuichu.setText("退出");
		}
		about= (LinearLayout) findViewById(R.id.about);
		about.setOnClickListener(this);
		dydpassword= (LinearLayout) findViewById(R.id.dydpassword);
		dydpassword.setOnClickListener(this);
		
		feedback =(LinearLayout) findViewById(R.id.feedback);
		feedback.setOnClickListener(this);
		friends=(TextView)findViewById(R.id.friends);
		update=(LinearLayout)findViewById(R.id.update);
		update.setOnClickListener(this);
		acse=(LinearLayout)findViewById(R.id.acse);
		acse.setOnClickListener(this);
		Privacy=(LinearLayout)findViewById(R.id.Privacy);
		Privacy.setOnClickListener(this);
		Circleoffriends=(LinearLayout)findViewById(R.id.Circleoffriends);
		Circleoffriends.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_lift:
			finish();
			break;
		case R.id.dydpassword:
			// Third-party accounts get a centered long toast instead of the password screen.
			if (is_social.equals("true")) {
				toast = Toast.makeText(getApplicationContext(), "您是第三方用户不需要修改密码", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				
			}else{
			Intent dydpassword =new Intent(DYDSystemSettingsActivity.this, DYDModifypwActivity.class);
			startActivity(dydpassword);
			}
			break;
		case R.id.feedback:
			Intent feedback =new Intent(DYDSystemSettingsActivity.this, DYDfeedbackActivity.class);
			startActivity(feedback);
			break;
		case R.id.acse:
			Intent intenta=new Intent (DYDSystemSettingsActivity.this,DYDAccountSecurity.class);
			startActivity(intenta);
			// This activity finishes as account security opens, so going back from there does not
			// return to settings.
			finish();
			break;
		case R.id.Privacy:
			Intent privacy=new Intent (DYDSystemSettingsActivity.this,DYDPrivacyActivity.class);
			startActivity(privacy);
			break;
		case R.id.Circleoffriends:
			// The label turns red while the menu is open; the dismiss listener sets it back to
			// gray.
			Circleoffriends.setBackgroundResource(R.color.white);
			friends.setTextColor(getResources().getColor(R.color.red));
			// Rebinds the adapter each time before the menu is shown below the friends label,
			// offset 1 px right and 2 px down.
			popListView.setAdapter(menuAdapter);
	        popMenu.showAsDropDown(friends,1,2);
			menuIndex = 0;
			break;
		case R.id.update:
			Intent update=new Intent (DYDSystemSettingsActivity.this,UpdateActivity.class);
			startActivity(update);
			break;
		case R.id.about:
			Intent about=new Intent(DYDSystemSettingsActivity.this,DYDDongAboutActivity.class);
			startActivity(about);
			break;
		case R.id.person_login:
			// With no token, tapping the row only navigates to login and closes settings.
			if (token == null || token.equals("")) {
				tuichu.setText("登录");
				 Intent intent = new Intent(DYDSystemSettingsActivity.this,
				 DydLoginActivity.class);
				 startActivity(intent);
				 finish();
			} else {
				// Clears every key in "userinfo", not just the token, and commit writes
				// synchronously before the Realm data is wiped.
				editor.clear();
				editor.commit();
				tuichu.setText("退出");
				// Realm allows deletes only inside a write transaction, so deleteAll is wrapped in
				// begin and commit on the shared realm.
				MyUserInfo.realm.beginTransaction();
				MyUserInfo.realm.deleteAll();
				MyUserInfo.realm.commitTransaction();
				Intent intent = new Intent(DYDSystemSettingsActivity.this,
						DydLoginActivity.class);
				startActivity(intent);
				finish();
			}
		default:
			break;
		}
	}
	/**
	 * 检查更新
	 */
	public void update(String platform,String current_version ) {
		// The network call runs on a worker thread, because Android rejects network access on the
		// main thread.
		new Thread() {
			public void run() {
				try {
					
					String result = NetUtil.update(platform,current_version);
					Log.i("update", result.toString());
					String jsons = new String(result);
					// JSONObject.getString on "data" returns the nested object's text even when it
					// is an object, so reparsing it works in both cases.
					JSONObject json = new JSONObject(jsons);
					String data = json.getString("data");
					JSONObject datas =new JSONObject(data);
					// Each getString throws if its key is missing; fields already set stay set,
					// and the exception is only printed.
					MyUserInfo.updatas.setUpdate_content(datas.getString("update_content"));
					MyUserInfo.updatas.setNeed_confirm(datas.getString("need_confirm"));
					MyUserInfo.updatas.setUpdate(datas.getString("update"));
					MyUserInfo.updatas.setUpdate_url(datas.getString("update_url"));
					
					
				} catch (JSONException e) {
					e.printStackTrace();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies the label from the token cached in onCreate.
		if (token == null || token.equals("")) {
			tuichu.setText("登录");
		} else {
			tuichu.setText("退出");
		}
	}
}
