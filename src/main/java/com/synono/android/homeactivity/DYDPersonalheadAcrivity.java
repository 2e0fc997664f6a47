/*
 * Shows the current avatar, loaded with Glide from the URL in the "image" preference, and lets the
 * user replace it. The header button opens SelectPicPopupWindow, which offers the camera or the
 * gallery. Either result goes to the system crop intent for a 300×300 square. setPicToView saves
 * the cropped bitmap to a file. A worker thread uploads it, refetches the profile, and stores the
 * new avatar URL, then the view is reloaded from the preference. Request codes route each result
 * in onActivityResult.
 */
package com.synono.android.homeactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.move.R;
import com.synono.android.uploadpic.CircleImg;
import com.synono.android.uploadpic.FileUtil;
import com.synono.android.uploadpic.SelectPicPopupWindow;
import com.synono.android.view.CustomProgressDialog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;

@SuppressLint("SdCardPath")
public class DYDPersonalheadAcrivity extends Activity implements OnClickListener {  
	
	/* 头像名称 */
	private static final String IMAGE_FILE_NAME = "avatarImage.jpg";
	/* 请求码 */
		private static final int REQUESTCODE_PICK = 0;
		/**
		 * Request codes that onActivityResult uses to tell apart the camera, gallery and crop
		 * results.
		 */
		private static final int REQUESTCODE_TAKE = 1;
		private static final int REQUESTCODE_CUTTING = 2;
		SharedPreferences mysp;
		SharedPreferences.Editor editor;
		public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
        public static final int SELECT_PIC_BY_PICK_PHOTO = 2;
		private PhotoView head;
		private ImageView image_lift;
		private SelectPicPopupWindow menuWindow; // 自定义的头像编辑弹出框
		private TextView chaungjian;
		private Context mContext;
		private TextView textview;
		private String urlpath;
		
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dydpersonalhead);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {  
            Window window = getWindow();  
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,  
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
            window.setFlags(  
            		WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,  
            		WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);  
          
		}
		mysp = DYDPersonalheadAcrivity.this.getSharedPreferences("userinfo", Activity.MODE_PRIVATE );
		editor = mysp.edit(); 
		// The raw token is read before init; it is prefixed with "Token " when uploading.
		token = mysp.getString("token", "");
		mContext = this;
	    init();
	}
	private void init()
	{
		String image = mysp.getString("image", "");
		head = (PhotoView) this.findViewById(R.id.head);
		// While the image loads, or if loading fails, the view shows the ss colour.
		Glide.with(mContext).load(image).placeholder(R.color.ss).error(R.color.ss).into(head);
		
		textview = (TextView) this.findViewById(R.id.textview);
		textview.setText("个人头像");
		chaungjian = (TextView) this.findViewById(R.id.chaungjian);
		chaungjian.setText("更改头像");
		chaungjian.setOnClickListener(this);
		
		image_lift= (ImageView) this.findViewById(R.id.image_lift);
		image_lift.setOnClickListener(this);
		
	}
	
	private static ProgressDialog pd;
	private Uri photoUri;
	private Bitmap bitmap = null;// 头像Bitmap
    private String picPath = "";    // 照片所在的路径
    private CircleImg avatarImg;// 头像ImageView
    private String token="";
    private String imgUrl="";
    private String resultStr="";
    CustomProgressDialog dialog = null;
	public void onClick(View v)
	{
		switch (v.getId()) { 
		
		case R.id.image_lift:  
			finish();
			break;  
		
		case R.id.chaungjian:  
			// The popup calls itemsOnClick and is anchored at the bottom centre of mainLayout.
			menuWindow = new SelectPicPopupWindow(mContext,itemsOnClick);
			menuWindow.showAtLocation((View) findViewById(R.id.mainLayout),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            
			break;  		
		default:  
			break;  
		}  
	}
   private OnClickListener itemsOnClick = new OnClickListener(){

        public void onClick(View v) {
        	// The popup is closed first, whichever button was pressed.
        	menuWindow.dismiss();
            switch (v.getId()) {
            case R.id.takePhotoBtn:
                /*
                 * 调用系统相机
                 */
            	Intent takeIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
    			// The camera writes the full photo to a fixed file in the external storage root;
    			// the REQUESTCODE_TAKE branch rebuilds the same path to read it.
    			takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri .fromFile(new File(Environment
    							.getExternalStorageDirectory(),IMAGE_FILE_NAME)));
    			 // 开启一个带有返回值的Activity，请求码为REQUESTCODE_TAKE
    			startActivityForResult(takeIntent, REQUESTCODE_TAKE); 
                break;
              
            case R.id.pickPhotoBtn:
                /*
                 * 调用系统相册
                 */
                //选择图片
            	Intent pickIntent = new Intent(Intent.ACTION_PICK, null);  
				pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");  
				startActivityForResult(pickIntent, REQUESTCODE_PICK); 
                break;   
                
            default:
                break;
            }
        }
    };
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case REQUESTCODE_PICK:// 直接从相册获取
			try {
				// A cancelled pick returns null data; the resulting NullPointerException is
				// caught, so cancelling does nothing.
				startPhotoZoom(data.getData());
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			break;
		case REQUESTCODE_TAKE:// 调用相机拍照
			File temp = new File(Environment.getExternalStorageDirectory()+ "/" + IMAGE_FILE_NAME);
			// The photo was written to the file, not returned in data, so only the result code is
			// checked.
			if (resultCode == RESULT_OK) {
				startPhotoZoom(Uri.fromFile(temp));
			}
			break;
		case REQUESTCODE_CUTTING:// 剪切完成后   
			// Cancelling the crop gives null data and leaves the avatar unchanged.
			if (data != null) {
	    		  setPicToView(data); 	      			      				 
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
		
	public void startPhotoZoom(Uri uri) {
		// The extras ask for a 1:1 crop scaled to 300×300. return-data true sends the bitmap back
		// in the "data" extra, which setPicToView reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		//下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		
		startActivityForResult(intent, REQUESTCODE_CUTTING);
	}

	/**
	 * 保存裁剪之后的图片数据
	 * @param picdata
	 */
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			// 取得裁剪后的图片
			Bitmap photo = extras.getParcelable("data");
			new BitmapDrawable(null, photo);
			// Writes the cropped bitmap to temphead.jpg; the returned path is the upload source.
			urlpath = FileUtil.saveFile(mContext,
					"temphead.jpg", photo);
			
			Log.i("aass",urlpath);
			dialog = new CustomProgressDialog(DYDPersonalheadAcrivity.this,"", R.drawable.custom,R.style.MyDialog);
			dialog.show();
			new Thread(){
				public void run() {
					// Order matters: upload first, then fetch the profile JSON for the new avatar
					// URL, then store it. commit is synchronous, so the posted UI step reads the
					// updated preference.
					String tokenS ="Token "+token;
					NetUtil.imageupdata(urlpath,tokenS);
					String loginresult = NetUtil.logintoByPost(token);
					String listto = new String(loginresult.toString());
					Log.i("lis",listto);
					storeuserinfo(listto);
					DYDPersonalheadAcrivity.this.runOnUiThread(new Runnable() {						
						@Override
						public void run() {
							String image = mysp.getString("image", "");
							Glide.with( mContext).load(image).placeholder(R.color.ss).error(R.color.ss).into(head);
							dialog.dismiss();
						}
					});
					
				};
			}.start();

		}
	}

	
	/**
	 * Expects a JSON object with an "avatar" string. If parsing fails or the key is missing, the
	 * JSONException is caught and the "image" preference is left unchanged.
	 */
	public void storeuserinfo(String listto)
	{
		
		try {
			String image=null;
			JSONObject jsonObj = new JSONObject(listto);		
			
			image=jsonObj.getString("avatar");
			editor.putString("image",image);
			editor.commit();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}

}
