/*
 * Supplies empty lifecycle methods, from onCreate through onDestroy, plus activity results, new
 * intents and back presses. A subclass overrides only the methods it needs.
 */
package com.wt.sdk;

import android.content.Intent;

/**
 * Activity生命周期回调的空实现，插件只需重写需要的方法
 */
public class ActivityCallbackAdapter {

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent newIntent) {
    }

    public void onBackPressed() {
    }
}
