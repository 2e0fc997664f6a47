/*
 * Edits the user's display name. The field is prefilled from the "username" preference. Saving
 * writes the preference at once, starts a background POST of the new name to the username-reset
 * endpoint with the stored token, and closes the screen without waiting. The server response is
 * only logged.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synono.android.framework.utils.StreamTools;
import com.synono.android.move.R;

import cz.msebera.android.httpclient.HttpEntity;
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

public class DYDPersonalSettingsSon extends Activity implements OnClickListener {  
	public LinearLayout over_name;
	public EditText name_edit;
	public ImageView image_lift;
	SharedPreferences mysp;
	SharedPreferences.Editor editor;
	/**
	 * Read by the background request; the save handler sets it before the thread starts.
	 */
	String name="";
	String token;
	String names;
	public TextView textview;
	public TextView chaungjian;
	
	@Override  
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		this.setContentView(R.layout.dyd_personalsen_name);  
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {  
            Window window = getWindow();  
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,  
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
            window.setFlags(  
            		WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,  
            		WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);  
          
		}
		mysp = DYDPersonalSettingsSon.this.getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
		editor = mysp.edit();
		token  =  mysp.getString("token", "");   
	
		init();
	}  
	
	private void init()
	{
		chaungjian = (TextView) this.findViewById(R.id.chaungjian);
		// Reuses the header's right-hand text as the save button and hides the title text.
		chaungjian.setText("保存");
		chaungjian.setVisibility(View.VISIBLE);
		chaungjian.setOnClickListener(this);
		textview = (TextView) this.findViewById(R.id.textview);
		textview.setVisibility(View.GONE);
		image_lift= (ImageView) this.findViewById(R.id.image_lift);
		image_lift.setOnClickListener(this);
		
		name_edit = (EditText) this.findViewById(R.id.name_edit);
		name = name_edit.getText().toString();
		names=mysp.getString("username", "");
		name_edit.setText(names);
		// Puts the cursor after the prefilled name.
		name_edit.setSelection(names.length());
	}  

	public void onClick(View v) {  
		
		switch (v.getId()) {  
		case R.id.image_lift:  
			finish();
			break;  
			
				
		case R.id.chaungjian:  
			name = name_edit.getText().toString();	
			// The preference is committed before the request starts, so other screens see the new
			// name even while the POST is still running or if it fails.
			editor.putString("username",name);
			editor.commit();
			new Thread(username).start();
			// finish does not stop the worker thread; the request goes on after the screen closes.
			finish();
			break;  		
		default:  
			break;  
		}  
	}  
	
	
	/**
	 * Sends the name as a form POST, with "Token <token>" as the Authorization header.
	 */
	Runnable username =new Runnable(){
		
		
		public void run() {
			
			String tts ="Token "+token;
		
		    List<NameValuePair> params = new ArrayList<NameValuePair>();		
			HttpClient client = new DefaultHttpClient();
			try{
				String uss="https://api.app-backend.example/1.0/user/username-reset/";		
				// The form field is new_username, URL-encoded as UTF-8.
				params.add(new BasicNameValuePair("new_username",name));
				
				HttpPost httppost = new HttpPost(uss);
				httppost.setEntity(new UrlEncodedFormEntity(params,"utf-8"));
				httppost.addHeader("Authorization",tts);
				HttpResponse response = client.execute(httppost);
	
				// The body is read and logged only on status 200; other statuses just print a
				// message, and any exception is caught and printed.
				if(response.getStatusLine().getStatusCode() == 200){
					HttpEntity entity = response.getEntity();
					InputStream is = entity.getContent();
					String Result = new String(StreamTools.ReadInputStream(is));
					is.close();
					Log.i("aaaa",Result);
				} else {
					System.out.println("链接失败.........");
				}
				
			} catch (Exception e){
				e.printStackTrace();
			} finally {
				// Shuts down the connection manager on every path, including failures, releasing
				// the client's connections.
				client.getConnectionManager().shutdown();
			}
	  }
	};
}
