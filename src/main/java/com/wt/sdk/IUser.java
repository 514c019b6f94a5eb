/*
 * The user plugin contract. It adds login, custom login, account switching, the account center,
 * logout, game-data reporting and exit to IPlugin, and sets PLUGIN_TYPE to 1.
 */
package com.wt.sdk;

import com.wt.sdk.interfaces.ExitIAPListener;

/**
 * 用户
 */
public interface IUser extends IPlugin {
    int PLUGIN_TYPE = 1;

    /**
     * 登录
     */
    void login();

    /**
     * 自定义登录
     */
    void loginCustom(String customData);

    /**
     * 切换账号
     */
    void switchLogin();

    /**
     * 用户中心
     */
    void showAccountCenter();

    /**
     * 登出
     */
    void logout();

    /**
     * 上报游戏数据
     */
    void submitExtraData(UserExtraData data);

    /**
     * 退出
     */
    void exit(ExitIAPListener exitIAPListener);
}
