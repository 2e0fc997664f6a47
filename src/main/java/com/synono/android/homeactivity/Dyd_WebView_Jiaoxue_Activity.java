/*
 * Loads the intent's "url" extra into a WebView, with a back image that finishes the screen.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.synono.android.move.R;

/**
 * Shows the page of the "url" extra (banners, goods photos, teaching materials).
 */
public class Dyd_WebView_Jiaoxue_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyd_webview_jiaoxue);
		WebView webView = (WebView) findViewById(R.id.webview_jiaoxue);
		// A plain WebViewClient keeps links the page follows inside this WebView instead of
		// handing them to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
		findViewById(R.id.image_lift).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
