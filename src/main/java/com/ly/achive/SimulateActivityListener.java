/*
 * Hooks a host activity's lifecycle into the SDK adapter: every override first calls the adapter's
 * version, and the result and back-press callbacks then show a short toast on the held activity.
 */
package com.ly.achive;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ly.integrate.adapter.ActivityListenerAdapter;

//SDKActivityLisener 目前主要是控制好生命周期的

final class SimulateActivityListener extends ActivityListenerAdapter {
/**
 * 活动
 */
private final Activity activity;

/**
 * Called once per activity; the activity given here is the context that both toasts use.
 */
SimulateActivityListener(SimulateSDK sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
        }

@Override
public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		// The toast comes after the super call, so the adapter handles the result before it
		// appears.
		Toast.makeText(activity, "渠道端检测到了onActivityResult执行！", Toast.LENGTH_SHORT).show();
        }

@Override
public final void onResume() {
        super.onResume();
        }

@Override
public final void onPause() {
        super.onPause();
        }

@Override
public final void onBackPressed() {
        super.onBackPressed();
		Toast.makeText(activity, "渠道端检测到了onBackPressed执行！", Toast.LENGTH_SHORT).show();
        }

@Override
public final void onStart() {
        super.onStart();
        }

/**
 * Set only in the constructor.
 */
private final SimulateSDK sdk;

}
