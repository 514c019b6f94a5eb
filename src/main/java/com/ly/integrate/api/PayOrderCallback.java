/*
 * Handles the HTTP reply to a client order request. The JSON body is parsed, and on code 200 the
 * server transaction id and oExInfo are stored into the shared PayParams. The pay listener is then
 * told the id, and the payment component is started on the UI thread. Network faults and
 * unparsable replies both report payFail to the listener.
 */
package com.ly.integrate.api;

import android.util.Log;

import com.ly.integrate.bean.PayParams;
import com.ly.integrate.manager.LYPayComponent;
import com.ly.integrate.network.HttpConnectionUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class PayOrderCallback implements HttpConnectionUtil.HttpConnectionCallback {
    final SDKLY sdkly;
    private final PayParams payParams;
    PayOrderCallback(SDKLY sdkly, PayParams payParams){
        this.sdkly=sdkly;
        this.payParams=payParams;
    }
    /**
     * A transport failure never reaches parsing, so the listener gets payFail directly.
     */
    @Override
    public final void onFault() {
        Log.e("SDKLY", "order in client error");
        SDKLY.listenerManager.getPayCallBack().payFail();
    }

    @Override
    public final void onComplete(String result, Object extra) {
        int code = 0;
        String message = "";
        try {
            JSONObject obj = new JSONObject(result);
            code = obj.getInt("code");
            message = obj.getString("error_msg");
            // All four keys are read before code is checked. A reply lacking data.transactionId or
            // data.oExInfo throws JSONException and reports payFail, even when code was already
            // parsed.
            String transactionId = obj.getJSONObject("data").getString("transactionId");
            String oExInfo = obj.getJSONObject("data").getString("oExInfo");
            if (code == 200) {
                this.payParams.setOrderId(transactionId);
                this.payParams.setoExInfo(oExInfo);
                SDKLY.listenerManager.getPayCallBack().payTransactionId(transactionId);
                // LYPayComponent.pay is posted to the UI thread of sdkly.context rather than run
                // on whatever thread delivered this reply.
                sdkly.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LYPayComponent.getInstance().pay(PayOrderCallback.this.payParams);
                    }
                });
            }
        } catch (JSONException e) {
            // code and message hold whatever was parsed before the failure; a body that is not
            // JSON at all logs code 0 and an empty message.
            Log.e("SDKLY", "error order-->code:" + code + " message:" + message);
            SDKLY.listenerManager.getPayCallBack().payFail();
        }
    }
}
