/*
 * Builds a POST task for the user/verify path and adds one extension name-value pair to the list
 * that PostTask holds.
 */
package com.wt.sdk.net;

import android.app.Activity;

import org.apache.http.message.BasicNameValuePair;

/**
 * 登录验证：extension 为渠道登录结果（session_id*+*uid）
 */
public class LoginTask extends PostTask {

    public LoginTask(Activity activity, String extension) {
        super("user/verify");
        list.add(new BasicNameValuePair("extension", extension));
    }
}
