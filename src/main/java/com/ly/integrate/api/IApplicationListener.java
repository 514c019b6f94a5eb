/*
 * Defines three application hooks that a proxy application implements: create, attach base context
 * and configuration change.
 */
package com.ly.integrate.api;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 游戏的代理application实现此接口，由LYApplication传递生命周期
 */
public interface IApplicationListener {

    void onProxyCreate();

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration newConfig);
}
