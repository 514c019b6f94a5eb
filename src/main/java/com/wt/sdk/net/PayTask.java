/*
 * Builds a POST to pay/order with six name-value pairs taken from PayParams: money as text,
 * product id and name, role id, server id and extension.
 */
package com.wt.sdk.net;

import android.app.Activity;

import com.wt.sdk.PayParams;

import org.apache.http.message.BasicNameValuePair;

/**
 * 下单：返回WT服务器的订单号
 */
public class PayTask extends PostTask {

    public PayTask(Activity activity, PayParams params) {
        super("pay/order");
        // money is sent as its integer text, so 600 becomes "600".
        list.add(new BasicNameValuePair("money", String.valueOf(params.getMoney())));
        list.add(new BasicNameValuePair("productID", params.getProductId()));
        list.add(new BasicNameValuePair("productName", params.getProductName()));
        list.add(new BasicNameValuePair("roleID", params.getRoleId()));
        list.add(new BasicNameValuePair("serverID", params.getServerId()));
        list.add(new BasicNameValuePair("extension", params.getExtension()));
    }
}
