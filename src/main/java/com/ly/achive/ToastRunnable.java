/*
 * Wraps a short toast of the stored title in a Runnable, so code on another thread can queue it on
 * the UI thread, where the Toast must be shown.
 */
package com.ly.achive;

import android.app.Activity;
import android.widget.Toast;

//在UI线程显示提示
final class ToastRunnable implements Runnable {
	private final SimulateSDK sdk;
	private final Activity activity;
	private final String title;

	ToastRunnable(SimulateSDK sdk, Activity activity, String title) {
		this.sdk = sdk;
		this.activity = activity;
		this.title = title;
	}

	@Override
	public void run() {
		Toast.makeText(activity, title, Toast.LENGTH_SHORT).show();
	}
}
