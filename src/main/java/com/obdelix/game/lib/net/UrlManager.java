/*
 * Holds the server endpoints for pay, login, login check, activation, role reporting, version
 * check and pay-type lookup. Each is built by appending a path to HOST when the class initializes,
 * and these fields are public and non-final, so callers can reassign them.
 */
package com.obdelix.game.lib.net;

/**
 * url管理
 */

public class UrlManager {
    public static final String HOST = "https://sdkdrive.gamebox.example";
    public static final String HTTP = "http://";
    /** 支付 **/
    public static String PAY_URL = HOST + "/Apipay";
    /** 渠道 **/
    public static String CHECKLOGIN_URL = HOST + "/Apilogin";
    /** C网登录验证 **/
    public static String LOGINCHECK_URL = HOST + "/Apichecklogin";
    /** 登录激活接口 **/
    public static String INIT_URL = HOST + "/Apiactivate";
    /** 角色上报 **/
    public static String REPINFO_URL = HOST + "/Apigameinfo";
    /** 版本检测 **/
    public static String VERSIONURL =HOST+"/Apicheckversion";
    /** 支付方式 **/
    public static String PAYTYPE_URL = HOST + "/Apipaytype";
}
