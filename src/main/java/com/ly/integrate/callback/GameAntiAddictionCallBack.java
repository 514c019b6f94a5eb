package com.ly.integrate.callback;

/**
 * 防沉迷查询结果回调
 */
public interface GameAntiAddictionCallBack {

    /**
     * 已实名且已成年
     */
    void realNameAdult();

    /**
     * 已实名但未成年
     */
    void realNameMinor();

    /**
     * 未实名
     */
    void notRealName();
}
