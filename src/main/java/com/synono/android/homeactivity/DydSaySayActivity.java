/*
 * Collects text and album pictures, copying each picked image into the cache directory and showing
 * it as a thumbnail in the photo row. Sending runs on a background thread. createsay gets the
 * whole photo list, the text, the token and the district extra, and its answer's comment_id is
 * read. Each photo from the second on is then posted with createsaysay under that id. The screen
 * finishes only after every call succeeds; any exception leaves it open with a failure toast.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.move.R;

import org.json.JSONObject;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a friends-circle post: text and up to nine photos from the album. The first photo goes
 * with createsay, the others follow with createsaysay under the new post's comment_id.
 */
public class DydSaySayActivity extends Activity implements View.OnClickListener {
	private static final int REQUESTCODE_PICK = 0;
	private EditText text;
	private LinearLayout photoList;
	private ImageView add;
	private List<String> photos = new ArrayList<String>();
	private String district;
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dydsaysay);
		district = getIntent().getStringExtra("district");
		token = getSharedPreferences("userinfo", MODE_PRIVATE).getString("token", "");
		findViewById(R.id.vs_lift).setOnClickListener(this);
		((TextView) findViewById(R.id.textview)).setText("发表说说");
		TextView chaungjian = (TextView) findViewById(R.id.chaungjian);
		chaungjian.setText("发表");
		chaungjian.setOnClickListener(this);
		text = (EditText) findViewById(R.id.saysay_text);
		photoList = (LinearLayout) findViewById(R.id.saysay_photos);
		add = (ImageView) findViewById(R.id.saysay_add);
		add.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.vs_lift:
				finish();
				break;
			case R.id.saysay_add:
				Intent pick = new Intent(Intent.ACTION_PICK, null);
				pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(pick, REQUESTCODE_PICK);
				break;
			case R.id.chaungjian:
				final String comment = text.getText().toString();
				// A post needs text or at least one photo; photos with empty text are allowed.
				if (TextUtils.isEmpty(comment) && photos.isEmpty()) {
					Toast.makeText(this, "说点什么吧", Toast.LENGTH_SHORT).show();
					break;
				}
				new Thread() {
					public void run() {
						boolean ok;
						try {
							String commentId = new JSONObject(NetUtil.createsay(photos, comment, token, "1", district)).getString("comment_id");
							// Starts at index 1, leaving photo 0 to the createsay call above.
							for (int i = 1; i < photos.size(); i++) {
								NetUtil.createsaysay(photos.get(i), token, "0", commentId);
							}
							ok = true;
						} catch (Exception e) {
							ok = false;
						}
						final boolean sent = ok;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(DydSaySayActivity.this, sent ? "发表成功" : "发表失败", Toast.LENGTH_SHORT).show();
								if (sent) {
									finish();
								}
							}
						});
					}
				}.start();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores other request codes, a cancelled pick and a result without a uri.
		if (requestCode != REQUESTCODE_PICK || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		// the picked picture is copied to a file, since the uploads take paths
		File file = new File(getCacheDir(), "saysay" + photos.size() + ".jpg");
		InputStream in = null;
		OutputStream out = null;
		try {
			in = getContentResolver().openInputStream(data.getData());
			out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			// Copies until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			in.close();
			out.close();
		} catch (Exception e) {
			Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
			return;
		} finally {
			// Closing again after the explicit close above does no harm; after a failure this is
			// what releases the streams.
			closeQuietly(in);
			closeQuietly(out);
		}
		photos.add(file.getAbsolutePath());
		ImageView image = new ImageView(this);
		// Each thumbnail is a square as wide as the add button.
		int size = add.getLayoutParams().width;
		image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		Glide.with(this).load(file).into(image);
		// Inserted before the last child, so the last child stays at the end of the row.
		photoList.addView(image, photoList.getChildCount() - 1);
		// Nine photos hide the add button, so no tenth can be picked.
		if (photos.size() == 9) {
			add.setVisibility(View.GONE);
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception ignored) {
			}
		}
	}
}
