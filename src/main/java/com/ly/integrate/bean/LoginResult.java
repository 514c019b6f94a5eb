/*
 * Holds what a successful login reports to the game. The caller sets the user id and token. App
 * id, SDK version and channel fields are copied from the SDKLY configuration at construction, and
 * a DeviceInfo snapshot is taken. Both constructors read the same keys and differ only in whether
 * DeviceInfo gets a Context.
 */
package com.ly.integrate.bean;

import android.content.Context;

import com.ly.integrate.api.SDKLY;
import com.ly.integrate.helper.DeviceInfo;

/**
 * 登陆成功后返回的实体信息.
 */
public class LoginResult {

    /**
     * app id.
     **/
    private String appId;
    /**
     * Sdk版本号.
     **/
    private String sdkVersion;
    /**
     * 用户ID.
     */
    private String userId = "";

    /**
     * 游戏接入方渠道号advChannel
     */
    private int advChannel;

    /**
     * 渠道名称
     */
    private String channelName;

    /**
     * 用户Token.
     */
    private String token = "";

    /**
     * 渠道用户id
     */
    private String thirdAccoutId;

    /**
     * 子渠道
     */
    private String subChannel;

    private DeviceInfo deviceInfo;

    /**
     * 第三方Appid.
     */
    private String thirdAppId = "";

    /**
     * Free-form extra data, empty until setExInfo is called.
     */
    private String exInfo = "";

    /**
     * 登陆结果构造方法.
     */
    public LoginResult() {
        deviceInfo = new DeviceInfo();
        SDKConfigData configData = SDKLY.getInstance().getSDKParams();
        // SDKLY must already hold its SDK parameters. advChannel must be a decimal integer,
        // because a missing key gives null and parseInt then throws NumberFormatException.
        this.advChannel = Integer.parseInt(configData.getValue("advChannel"));
        this.channelName = configData.getValue("channelName");
        // subChannel starts as the raw advChannel string, e.g. "12" when advChannel parses to 12;
        // setSubChannel can replace it.
        this.subChannel=configData.getValue("advChannel");
        this.appId = configData.getValue("appId");
        this.sdkVersion = configData.getValue("sdkVersion");
    }

    /**
     * 登陆结果构造方法.
     *
     * @param context
     */
    public LoginResult(Context context) {
        // Same as the no-argument constructor, except that DeviceInfo is built with the given
        // Context.
        deviceInfo = new DeviceInfo(context);
        SDKConfigData configData = SDKLY.getInstance().getSDKParams();
        this.advChannel = Integer.parseInt(configData.getValue("advChannel"));
        this.channelName = configData.getValue("channelName");
        this.subChannel=configData.getValue("advChannel");
        this.appId = configData.getValue("appId");
        this.sdkVersion = configData.getValue("sdkVersion");
    }

    public int getAdvChannel() {
        return advChannel;
    }

    /**
     * channelName, appId and sdkVersion are null when their key is absent from the configuration.
     */
    public String getChannelName() {
        return channelName;
    }

    /**
     * token and userId start as empty strings, not null, so a result that was never filled in
     * reads as "".
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getExInfo() {
        return exInfo;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }


    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getThirdAppId() {
        return thirdAppId;
    }

    public void setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getThirdAccoutId() {
        return thirdAccoutId;
    }

    public void setThirdAccoutId(String thirdAccoutId) {
        this.thirdAccoutId = thirdAccoutId;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }
}
