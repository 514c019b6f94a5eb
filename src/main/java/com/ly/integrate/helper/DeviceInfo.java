/*
 * Captures the device model and OS release string from Build at construction. The Context
 * constructor also reads the ANDROID_ID secure setting, while the no-argument constructor leaves
 * the device id as an empty string.
 */
package com.ly.integrate.helper;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 登录结果带的设备信息.
 */
public class DeviceInfo {

    /**
     * 设备ID(ANDROID_ID)
     */
    private String deviceId = "";

    /**
     * 机型
     */
    private String model;

    /**
     * 系统版本
     */
    private String osVersion;

    public DeviceInfo() {
        this.model = Build.MODEL;
        this.osVersion = Build.VERSION.RELEASE;
    }

    public DeviceInfo(Context context) {
        this();
        // If Settings returns null, that null replaces the empty default, so getDeviceId can then
        // return null.
        this.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }
}
