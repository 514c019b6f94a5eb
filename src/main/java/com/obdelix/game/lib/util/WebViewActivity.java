/*
 * Shows a payment page in a WebView and reports its outcome to a callback kept in a static field,
 * which setPayLisener must fill before the activity runs. The page URL and title come from the
 * launching Intent's "url" and "name" extras. The outcome is tracked in path: the JavaScript
 * bridge and the URL interceptor set it. The on-screen back button or the hardware back key then
 * reports success when path contains "success", and failure otherwise.
 */
package com.obdelix.game.lib.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.yjy.game.LogUtil;
import com.obdelix.game.lib.callback.ObdeLixGameCallback;

public class WebViewActivity extends Activity {
	protected WebView webView;
	private ProgressBar progressBar;
	/**
	 * Static, so every instance reports to the most recently set callback.
	 */
	private static ObdeLixGameCallback listener;
	/**
	 * Null until the page script or a result URL sets it, and read only through
	 * contains("success").
	 */
	private String path;
	private String name;
	private String url;

	public static void setPayLisener(ObdeLixGameCallback l) {
		WebViewActivity.listener = l;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceUtil.getLayoutId(this,
				"fuse19_layout_webview"));
		name = getIntent().getStringExtra("name");
		url = getIntent().getStringExtra("url");
		if (TextUtils.isEmpty(name)) {
			name = "19游戏";
		}
		initView();
		// With no url extra nothing is loaded and the page stays blank.
		if (!TextUtils.isEmpty(url)) {
			loadurl(webView, url);
		}
	}

	private void initView() {
		findViewById(ResourceUtil.getId(this, "fuse19_pay_black"))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (path != null && path.contains("success")) {
							listener.onObdeLixGameSucess("支付成功");
							WebViewActivity.this.finish();
						} else {
							listener.onObdeLixGameFailure();
							LogUtil.showLog("支付取消xxxxxxx");
							WebViewActivity.this.finish();
						}
					}
				});
		((TextView) findViewById(ResourceUtil.getId(this, "fuse19_pay_title")))
				.setText(name);
		progressBar = (ProgressBar) findViewById(ResourceUtil
				.getId(this, "fuse19_pay_progressBar"));
		webView = (WebView) findViewById(ResourceUtil
				.getId(this, "fuse19_pay_webView"));
		webView.setHorizontalScrollBarEnabled(false);
		WebSettings webSetting = webView.getSettings();
		webSetting.setUseWideViewPort(true);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setJavaScriptEnabled(true);
		// Exposes Handler to page script as window.handler, the name onPageFinished calls.
		webView.addJavascriptInterface(new Handler(), "handler");
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtil.showLog("url >>> " + url);
				// Pay-scheme links open in another app through ACTION_VIEW, and returning true
				// keeps the WebView from loading them.
				if (url.startsWith("weixin://wap/pay?")) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					WebViewActivity.this.startActivity(intent);
				} else if (url.contains("/paynotify/weixinwap/result")) {
					// A result URL with the success text only marks path, and the page stays open
					// until the user goes back. Any other result URL reports failure and closes at
					// once.
					if (url.contains("支付成功")
							|| url.startsWith("weixin://wap/pay?")) {
						LogUtil.showLog("支付成功 ");
						path = "success";
					} else {
						LogUtil.showLog("取消支付  ");
						listener.onObdeLixGameFailure();
						WebViewActivity.this.finish();
					}
				} else {
					return super.shouldOverrideUrlLoading(view, url);
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// After each load the body HTML is handed to Handler.show, which rewrites path
				// from that text.
				view.loadUrl("javascript:window.handler.show(document.body.innerHTML);");
				super.onPageFinished(view, url);
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				progressBar.setVisibility(View.GONE);
			}
		});
	}

	public void loadurl(final WebView view, final String url) {
		view.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reports the outcome, then passes the key to default handling; any exception from the
		// callback is swallowed.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			try {
				if (path != null && path.contains("success")) {
					listener.onObdeLixGameSucess("支付成功");
				} else {
					listener.onObdeLixGameFailure();
					LogUtil.showLog("支付取消******");
				}
			} catch (Exception e) {
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs on a WebView thread, not the UI thread. show sets path to "success" when the HTML
	 * contains the success text or "success", or equals "1", and to "false" otherwise. A later
	 * page without those marks therefore overwrites an earlier success.
	 */
	class Handler {
		@JavascriptInterface
		public void show(String data) {
			LogUtil.showLog("data>>>> " + data);
			if ((data != null && data.contains("支付成功")) || data.equals("1")
					|| data.contains("success")) {
				path = "success";
			} else if (data != null
					&& data.contains("/paynotify/weixinwap/result")) {
				if (data != null && data.contains("支付成功")) {
					path = "success";
					LogUtil.showLog("支付取消>>>>>");
				} else {
					path = "false";
					LogUtil.showLog("支付取消>>>>>");
				}
			} else {
				path = "false";
				LogUtil.showLog("支付取消>>>>>");
			}
		}
	}

}
