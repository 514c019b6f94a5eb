/*
 * Gives every IActivityListener hook an empty body. A subclass overrides only the hooks it needs,
 * and the others do nothing when forwarded.
 */
package com.ly.integrate.adapter;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ly.integrate.callback.IActivityListener;

/**
 * 生命周期监听的空实现，渠道按需覆盖
 */
public class ActivityListenerAdapter implements IActivityListener {

    /**
     * Left empty, so a subclass that starts other activities must override this to see their
     * results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
