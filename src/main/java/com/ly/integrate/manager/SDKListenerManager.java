/*
 * Holds the game's user, payment and anti-addiction callbacks as plain mutable fields with getters
 * and setters. Nothing is checked, so each getter returns null until its setter has run, and a
 * later set replaces the earlier callback.
 */
package com.ly.integrate.manager;

import com.ly.integrate.callback.GameAntiAddictionCallBack;
import com.ly.integrate.callback.GamePayCallBack;
import com.ly.integrate.callback.GameUserCallBack;

/**
 * 存放接口回调信息的管理类
 */

public class SDKListenerManager {

    private GameUserCallBack userCallBack;

    private GamePayCallBack payCallBack;

    private GameAntiAddictionCallBack addictionCallBack;

    public GameUserCallBack getUserCallBack() {
        return userCallBack;
    }


    public void setUserCallBack(GameUserCallBack userCallBack) {
        this.userCallBack = userCallBack;
    }


    public GamePayCallBack getPayCallBack() {
        return payCallBack;
    }


    public void setPayCallBack(GamePayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }


    public GameAntiAddictionCallBack getAddictionCallBack() {
        return addictionCallBack;
    }


    public void setAddictionCallBack(GameAntiAddictionCallBack addictionCallBack) {
        this.addictionCallBack = addictionCallBack;
    }
    
}
