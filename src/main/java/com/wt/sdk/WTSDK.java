/*
 * Sits between the game and its plugins as a singleton. init loads developer_config.properties
 * from assets into SDKParams, initializes WTUser and WTPay, then reports an InitResult. Login,
 * account switch, logout and pay results from the plugins come in through the matching methods and
 * go straight to the listener. Activity lifecycle calls go to the current ActivityCallbackAdapter.
 * The listener must be set before init, since init and every result method call it without a null
 * check.
 */
package com.wt.sdk;

import android.app.Activity;
import android.content.Intent;

import com.wt.sdk.plugin.WTPay;
import com.wt.sdk.plugin.WTUser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * WT框架入口：读取开发者配置，初始化插件，把插件的结果交给游戏的回调
 */
public class WTSDK {
    private static final String CONFIG_FILE = "developer_config.properties";

    private static WTSDK instance;
    /**
     * Set by init; PluginFactory passes it to each plugin constructor.
     */
    private Activity context;
    private SDKParams sdkParams;
    private IWTSDKListener listener;
    // 初始化前的生命周期调用什么也不做
    private ActivityCallbackAdapter activityCallback = new ActivityCallbackAdapter();

    private WTSDK() {
    }

    public static WTSDK getInstance() {
        if (instance == null) {
            instance = new WTSDK();
        }

        return instance;
    }

    /**
     * 初始化：读取配置，创建用户和支付插件
     */
    public void init(Activity activity) {
        this.context = activity;
        Properties configs = new Properties();
        // A missing or unreadable file is only printed, and SDKParams is then built from whatever
        // was loaded, possibly nothing.
        try (InputStream in = activity.getAssets().open(CONFIG_FILE)) {
            configs.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Assigned before the user and pay init calls, so getSDKParams is not null while they run.
        this.sdkParams = new SDKParams(configs);
        WTUser.getInstance().init();
        WTPay.getInstance().init();
        // Reported even when the config file failed to load.
        listener.onInitResult(new InitResult());
    }

    public void setSDKListener(IWTSDKListener listener) {
        this.listener = listener;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public Activity getContext() {
        return context;
    }

    /**
     * Replaces the do-nothing default; every lifecycle method below goes to the adapter set last.
     */
    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    public void onLoginResult(String json) {
        listener.onLoginResult(json);
    }

    public void onSwitchAccount(String json) {
        listener.onSwitchAccount(json);
    }

    public void onLogout() {
        listener.onLogout();
    }

    public void onPayResult(PayResult result) {
        listener.onPayResult(result);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityCallback.onActivityResult(requestCode, resultCode, data);
    }

    public void onCreate() {
        activityCallback.onCreate();
    }

    public void onStart() {
        activityCallback.onStart();
    }

    public void onRestart() {
        activityCallback.onRestart();
    }

    public void onResume() {
        activityCallback.onResume();
    }

    public void onPause() {
        activityCallback.onPause();
    }

    public void onStop() {
        activityCallback.onStop();
    }

    public void onDestroy() {
        activityCallback.onDestroy();
    }

    public void onNewIntent(Intent newIntent) {
        activityCallback.onNewIntent(newIntent);
    }

    public void onBackPressed() {
        activityCallback.onBackPressed();
    }
}
