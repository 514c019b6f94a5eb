package com.wt.sdk;

import com.wt.sdk.verify.WToken;

/**
 * sdk回调
 */
public interface IWTSDKListener {

    /**
     * SDK登录成功回调
     */
    void onLoginResult(String json);

    /**
     * SDK切换账号成功回调
     */
    void onSwitchAccount();


    /**
     * SDK登出成功回调
     */
    void onLogout();

    /**
     * 切换账号成功回调
     */
    void onSwitchAccount(String json);

    /**
     * 支付回调
     */
    void onPayResult(PayResult result);

    /**
     * sdk初始化回调
     */
    void onInitResult(InitResult initResult);

    /**
     * 验证token的回调
     */
    void onAuthResult(WToken wToken);

    /**
     * 通用回调接口
     */
    void onResult(int flag, String msg);

}
