/*
 * Pairs a success and a failure method for each of init, login, switch account and exit. Both
 * login-type successes carry a LoginResult.
 */
package com.ly.integrate.callback;

import com.ly.integrate.bean.LoginResult;

/**
 * 初始化、登录、切换账号、退出的结果回调
 */
public interface GameUserCallBack {

    void initSuccess();

    void initFail();

    void loginSuccess(LoginResult loginResult);

    void loginFail();

    void switchAccountSuccess(LoginResult loginResult);

    void switchAccountFail();

    void exitSuccess();

    void exitFail();
}
