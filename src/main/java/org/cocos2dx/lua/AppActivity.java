/*
 * The main Cocos2d-x activity, which links the Lua bridge to the WT framework. onCreate registers
 * the activity with Interaction_Bridge, sets the SDK listener, initializes WTSDK and then forwards
 * onCreate to it. Each later lifecycle event calls the superclass first and then the matching
 * WTSDK method. luaCallJava turns a Lua request into a message for the Merge_Bridge handler.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.wt.sdk.WTSDK;

import org.cocos2dx.lib.Cocos2dxActivity;

import sdk.bridge.Interaction_Bridge;

/**
 * 游戏主Activity：连接Lua桥、WT框架与Merge插件
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Interaction_Bridge.getInstance().setCocos2dx(this);
        // The listener is set before init, so any result that init reports already has a receiver.
        WTSDK.getInstance().setSDKListener(new SmsIAPListener());
        WTSDK.getInstance().init(this);
        WTSDK.getInstance().onCreate();
    }

    /**
     * Lua调用Java的入口：把(apiType, json, luaFuncId)交给Merge_Bridge处理
     */
    public static void luaCallJava(final int apiType, final String luaJsonString, final int luaFuncId) {
        // In obtainMessage(what, arg1, arg2, obj), apiType becomes what, luaFuncId becomes arg1
        // and the JSON string becomes obj. This lets the handler dispatch on the type while
        // keeping the function id with the request. Sending returns at once, and the work runs
        // later on the handler's thread.
        Message msg = Merge_Bridge.SDKHandler.obtainMessage(apiType, luaFuncId, 0, luaJsonString);
        Merge_Bridge.SDKHandler.sendMessage(msg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        WTSDK.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        WTSDK.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WTSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        WTSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        WTSDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WTSDK.getInstance().onDestroy();
        // The bridge releases this activity only after WTSDK has handled onDestroy, so the plugins
        // can still reach it while shutting down.
        Interaction_Bridge.getInstance().releaseCoco2dx();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WTSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WTSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        WTSDK.getInstance().onBackPressed();
    }
}
