/*
 * Lists eleven activity hooks that a listener receives as they happen to the game activity,
 * covering the lifecycle from start to destroy plus activity results, back presses, new intents,
 * saved state and configuration changes.
 */
package com.ly.integrate.callback;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 游戏Activity生命周期的监听，由SDKLY转发
 */
public interface IActivityListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onPause();

    void onSaveInstanceState(Bundle savedInstanceState);

    void onConfigurationChanged(Configuration newConfig);

    void onStart();

    void onResume();

    void onRestart();

    void onNewIntent(Intent intent);

    void onStop();

    void onDestroy();
}
