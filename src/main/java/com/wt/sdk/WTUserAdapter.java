/*
 * An abstract base that gives every IUser operation an empty body and reports every method name as
 * unsupported. A subclass overrides only what it actually implements.
 */
package com.wt.sdk;

import com.wt.sdk.interfaces.ExitIAPListener;

/**
 * 用户插件的空实现，插件只需重写需要的方法
 */
public abstract class WTUserAdapter implements IUser {

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public void login() {
    }

    @Override
    public void loginCustom(String customData) {
    }

    @Override
    public void switchLogin() {
    }

    @Override
    public void showAccountCenter() {
    }

    @Override
    public void logout() {
    }

    @Override
    public void submitExtraData(UserExtraData data) {
    }

    /**
     * The listener is never called unless a subclass overrides this method.
     */
    @Override
    public void exit(ExitIAPListener exitIAPListener) {
    }
}
