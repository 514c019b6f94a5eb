/*
 * A pay plugin that logs each PayParams and forwards it to the MergeSDK singleton, using the
 * context held by WTSDK. It reports no optional method as supported.
 */
package com.wt.sdk;

import android.app.Activity;
import android.util.Log;

public class MergePay implements IPay {
    private static final String TAG = "MergePay";

    public MergePay(Activity context) {
        Log.e(TAG, "-------------initPay");
    }

    @Override
    public void pay(PayParams params) {
        Log.e(TAG, "-------------pay");
        MergeSDK.getInstance().pay(WTSDK.getInstance().getContext(), params);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }
}
