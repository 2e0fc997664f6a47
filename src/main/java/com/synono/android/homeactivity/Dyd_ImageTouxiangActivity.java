/*
 * Shows the avatar URL passed as the "avatar" intent extra in a zoomable full-screen view, loaded
 * through Glide with a fixed processing suffix appended. A tap on the photo or on the back area
 * closes the screen. A long press opens a bottom popup whose save action downloads the image at
 * full size on a worker thread, writes it as a JPEG under external storage and registers it with
 * the media store. The handler created in init carries the save notice back to the main thread.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.synono.android.chat.activity.PopupWindowHelper;
import com.synono.android.framework.utils.ToastUtils;
import com.synono.android.move.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class Dyd_ImageTouxiangActivity extends Activity implements View.OnClickListener {

    private PhotoView imag_touxinag;
    private LinearLayout vs_lift;
    private TextView textview;
    private String avatar;
    private Handler mHandler;
    /**
     * Set from avatar on long press and read by the save thread; it stays empty until a long press
     * happens.
     */
    private String myUrl = "";          // 要保存到相册的图片
    private TextView tv_cancel, tv_save;
    private PopupWindowHelper popupWindowHelper;
    private View popView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        setContentView(R.layout.activity_touxiang);

        avatar = getIntent().getStringExtra("avatar");
        init();
    }

    private void init() {
        imag_touxinag = (PhotoView) findViewById(R.id.imag_touxinag);
        vs_lift = (LinearLayout) findViewById(R.id.vs_lift);
        vs_lift.setOnClickListener(this);
        textview = (TextView) findViewById(R.id.textview);
        textview.setText("头像");

        popView = LayoutInflater.from(this).inflate(R.layout.popupview_save, null);
        popupWindowHelper = new PopupWindowHelper(popView);
        //创建 Handler
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ToastUtils.show(Dyd_ImageTouxiangActivity.this, "保存图片到相册");
                popupWindowHelper.dismiss();
            }
        };

        tv_save = (TextView) popView.findViewById(R.id.tv_save);
        tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                // Glide's get() blocks until the bitmap is ready, so the download must run on this
                // worker thread and not on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        try {
                            // SIZE_ORIGINAL requests the image at its own dimensions and loads
                            // myUrl without the suffix the preview uses.
                            bitmap = Glide.with(Dyd_ImageTouxiangActivity.this)
                                    .load(myUrl)
                                    .asBitmap()
                                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                    .get();

                            if (bitmap != null) {
                                saveImageToGallery(Dyd_ImageTouxiangActivity.this, bitmap);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });

        // A null or empty avatar leaves the view with no image loaded at all, not even the
        // placeholder.
        if (null != avatar && !avatar.equals("")) {

            Log.i("imageavatar", avatar);
            String imageavatar = avatar+"?imageView2/2/w/800/interlace/1";
            Glide.with(this).load(imageavatar).placeholder(R.mipmap.userprofile).error(R.mipmap.userprofile).into(imag_touxinag);

        }

        imag_touxinag.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }
        });

        imag_touxinag.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                myUrl = avatar;
                popupWindowHelper.showFromBottom(v);
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });
    }

    // 图片保存到系统相册
    public void saveImageToGallery(Context context, Bitmap bmp) {
        File filePic;// 首先保存图片
        // The folder sits at the root of external storage, and mkdir creates only this last level.
        File appDir = new File(Environment.getExternalStorageDirectory(), "picture");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // A millisecond timestamp name keeps repeated saves from overwriting each other.
        String fileName = System.currentTimeMillis() + ".jpg";
        filePic = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(filePic);
            // Quality 100 is the highest JPEG quality setting, giving the largest file.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            mHandler.sendEmptyMessage(0);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 其次把文件插入到系统图库
        try {
            // Registers the written file with the system gallery, using the file name as its
            // title; a missing file is only printed.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), filePic.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            MediaStore.Images.Media.insertImage(this.getContentResolver(), "image path", "title", "description");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vs_lift:
                finish();
                break;
        }
    }
}
