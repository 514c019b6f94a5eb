/*
 * A base user component that keeps the constructing activity in context. Every user operation,
 * from init and login to exit and the anti-addiction check, has an empty body. A channel subclass
 * overrides only what it supports, and the rest are silent no-ops.
 */
package com.ly.integrate.adapter;

import android.app.Activity;

import com.ly.integrate.bean.SubmitExtraDataParams;

/**
 * 渠道用户组件的基类，渠道按需覆盖
 */
public class LYUserAdapter {

    protected Activity context;

    public LYUserAdapter(Activity activity) {
        this.context = activity;
    }

    public void init(Activity activity) {
    }

    public void login(Activity activity, String extra) {
    }

    public void switchAccount(Activity activity) {
    }

    public void submitExtraData(Activity activity, SubmitExtraDataParams submitExtraDataParams) {
    }

    public void exit(Activity activity) {
    }

    public void setFloatVisible(boolean isVisible) {
    }

    public void setData(Activity activity, SubmitExtraDataParams submitExtraDataParams) {
    }

    public void AntiAddiction(Activity activity) {
    }
}
