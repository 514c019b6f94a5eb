/*
 * Routes account actions (login, switching accounts, logout, extra-data submission, exit) from the
 * WTUserAdapter API to the MergeSDK singleton. The constructor initializes MergeSDK with the
 * activity and WTSDK's parameters, then shows its splash. So construction must happen before any
 * other method is used. Each override only logs and forwards.
 */
package com.wt.sdk;

import android.app.Activity;
import android.util.Log;

import com.wt.sdk.interfaces.ExitIAPListener;

public class MergeUser extends WTUserAdapter {
    private static final String TAG = "MergeUser";
    private Activity activity;

    public MergeUser(Activity context) {
        this.activity = context;
        Log.e(TAG, "-------------initSDK");
        // Must precede splash and every forwarded call, since they all act on this same
        // initialized MergeSDK instance.
        MergeSDK.getInstance().initSDK(activity, WTSDK.getInstance().getSDKParams());
        MergeSDK.getInstance().splash();
    }

    private void doSplash() {
        Log.e(TAG, "-------------doSplash");
        MergeSDK.getInstance().splash();
    }

    @Override
    public void login() {
        Log.e(TAG, "-------------loginSDK");
        MergeSDK.getInstance().login();
    }

    @Override
    public void switchLogin() {
        Log.e(TAG, "-------------switchLogin");
        MergeSDK.getInstance().switchLogin();
    }

    @Override
    public void logout() {
        Log.e(TAG, "-------------logout");
        MergeSDK.getInstance().logout();
    }

    @Override
    public void submitExtraData(UserExtraData data) {
        Log.e(TAG, "-------------submitExtraData");
        // Passes the data unchanged to MergeSDK's submitExtendData.
        MergeSDK.getInstance().submitExtendData(data);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Returns false for any method name, null included, so callers treat every optional method
        // as unsupported.
        return false;
    }

    @Override
    public void exit(ExitIAPListener exitIAPListener) {
        // Hands the caller's listener straight through, so MergeSDK reports the exit outcome.
        MergeSDK.getInstance().exit(exitIAPListener);
    }
}
