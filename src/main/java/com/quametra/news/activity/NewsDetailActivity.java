/*
 * Shows one news item in a full-screen web view under a title bar with a back arrow. onCreate
 * reads the item id from the launching intent, shows a loading dialog held in the shared
 * SysApplication.pd field, and starts loading the page. A chrome client watches load progress and,
 * at 100, posts message 1 to myHandler. The handler dismisses that dialog, shows a completion
 * toast and applies the JavaScript, zoom and fit-to-width settings. Back, by arrow or key,
 * finishes the activity.
 */
package com.quametra.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.quametra.R;
import com.quametra.net.SysApplication;
import com.quametra.tools.MyLoadingDialog;
import com.quametra.utils.SetTitleBackground;

public class NewsDetailActivity extends Activity implements View.OnClickListener {
	private MyLoadingDialog pd;
	private ImageView titlebar_back;

	private TextView titlebar_txt;
	// --------资讯详情---------
	private String id, errormsg;
	private WebView webView;
	private LinearLayout titlebar;
	/**
	 * Created on the main thread along with the activity, so its messages run on the UI thread,
	 * where the web view and dialog may be touched.
	 */
	private Handler myHandler = new myHandler();

	class myHandler extends Handler {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Reached when loading reports 100 percent, so the settings below change the view
				// after the page has loaded, not before it.
				webView.getSettings().setJavaScriptEnabled(true);
				Toast.makeText(NewsDetailActivity.this, "加载完成",
						Toast.LENGTH_SHORT).show();
				// This is the dialog created in onCreate and stored in the shared static field,
				// which is how the handler reaches it.
				SysApplication.pd.dismiss();
				webView.getSettings().setJavaScriptEnabled(true);// 允许JavaScript
				webView.getSettings().setSupportZoom(true); // 支持缩放
				webView.getSettings().setBuiltInZoomControls(true);// 显示缩放按钮

				// * 下面两个方法，可以设定网页自适应屏幕宽度大小

				webView.getSettings().setUseWideViewPort(true); 
				// * 以下两个方法一起使用

			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //     * 表示网页自适应屏幕大小。
				webView.getSettings().setLoadWithOverviewMode(true);
				break;

			case 2:
				SysApplication.pd.dismiss();
				Toast.makeText(NewsDetailActivity.this, errormsg, Toast.LENGTH_SHORT)
						.show();
				break;
			}
		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.main_news_detail);
		SysApplication.pd = new MyLoadingDialog(this);
		SysApplication.pd.show();
		Intent intent = getIntent(); // 获取已有的intent对象
		// Null when the intent has no "id" extra, in which case string concatenation ends the
		// request with "id=null".
		id = intent.getStringExtra("id"); // 获取Intent对象中的id字段的值

		webView = (WebView) NewsDetailActivity.this
				.findViewById(R.id.wv_oauth);

		titlebar_txt = (TextView) findViewById(R.id.titlebar_txt);
		titlebar_back = (ImageView) this.findViewById(R.id.back);
		titlebar_txt.setText("资讯详情");
		titlebar_back.setVisibility(View.VISIBLE);
		titlebar_back.setOnClickListener(this);

		titlebar = (LinearLayout) this.findViewById(R.id.titlebar);
		titlebar.setBackgroundColor(this.getResources().getColor(
				SetTitleBackground.SetTitleBackground(this)));
		// The id is appended as the last query parameter, so the page requested depends only on
		// that extra.
		webView.loadUrl("http://www.jobsite.example/sphone/index.php?&phonekey=YOUR_PHONE_KEY&mact=news_show&id="
				+ id);
		Log.d("test",
				"url====http://www.jobsite.example/sphone/index.php?mact=news_show&id="
						+ id);

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Only the final progress step posts the message; intermediate values go straight
				// to the default handling below.
				if (newProgress == 100) {
					myHandler.sendEmptyMessage(1);
				}
				super.onProgressChanged(view, newProgress);
			}
		});

		// Registers this activity with the shared application object, as the resume search screen
		// also does.
		SysApplication.getInstance().addActivity(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// --------------点击返回，回到响应的界面-------------

		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The activity finishes here, and the event is still passed on to the default handling
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		// Reapplied on every resume, so a title colour resource chosen elsewhere while this screen
		// was hidden shows on return.
		titlebar.setBackgroundColor(this.getResources().getColor(
				SetTitleBackground.SetTitleBackground(this)));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The push SDK gets matching pause and resume calls for this activity.
		JPushInterface.onPause(this);
	}
}
