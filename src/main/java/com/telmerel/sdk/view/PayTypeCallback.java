/*
 * Handles the pay-type request for TanZiPayActivity. Success posts a PayTypeLoader with the
 * response text to the UI thread, failure shows a short toast, and cancel does nothing.
 */
package com.telmerel.sdk.view;

import android.widget.Toast;

import com.obdelix.game.lib.callback.ObdeLixGameCallback;

/**
 * 获取支付类型的回调
 */
class PayTypeCallback implements ObdeLixGameCallback {
    private final TanZiPayActivity activity;

    PayTypeCallback(TanZiPayActivity activity) {
        this.activity = activity;
    }

    TanZiPayActivity getActivity() {
        return activity;
    }

    @Override
    public void onObdeLixGameSucess(String msg) {
        activity.runOnUiThread(new PayTypeLoader(this, msg, activity));
    }

    @Override
    public void onObdeLixGameFailure() {
        // Uses the activity's context field, which onCreate sets before the request starts.
        Toast.makeText(activity.context, "获取支付方式失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onObdeLixGameCancel() {
    }
}
