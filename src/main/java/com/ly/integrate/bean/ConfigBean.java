/*
 * Holds the integration settings: app id, app code and a debug flag. The values are stored as
 * given, with no validation, and debug is false until it is set.
 */
package com.ly.integrate.bean;

/**
 * 接入config配置文件.
 */
public class ConfigBean {

    private String appId;

    private String appCode;

    private boolean debug;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

}
