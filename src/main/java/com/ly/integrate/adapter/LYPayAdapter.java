/*
 * Keeps the constructing activity in context for subclasses; pay does nothing unless a subclass
 * overrides it.
 */
package com.ly.integrate.adapter;

import android.app.Activity;

import com.ly.integrate.bean.PayParams;

/**
 * 渠道支付组件的基类，渠道按需覆盖
 */
public class LYPayAdapter {

    protected Activity context;

    public LYPayAdapter(Activity activity) {
        this.context = activity;
    }

    public void pay(PayParams payParams) {
    }
}
