package com.wt.sdk;

/**
 * 插件
 */
public interface IPlugin {

    /**
     * 是否支持某个方法
     */
    boolean isSupportMethod(String methodName);
}
