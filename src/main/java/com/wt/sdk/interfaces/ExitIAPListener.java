package com.wt.sdk.interfaces;

/**
 * 退出回调
 */
public interface ExitIAPListener {

    /**
     * 渠道退出完成
     */
    void onFinish();

    /**
     * 渠道无退出功能，由游戏显示自己的退出
     */
    void showExit();
}
