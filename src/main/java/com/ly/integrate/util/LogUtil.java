package com.ly.integrate.util;

import android.util.Log;

import com.ly.integrate.api.SDKLY;

/**
 * Gates Android logging on two values computed once when the class loads: logging is on when the
 * APK is debuggable or the channel from ChannelUtil equals "isDebug". Both read SDKLY's context on
 * first use of LogUtil, so that context must exist by then. Messages are written with an empty
 * tag.
 */
public class LogUtil {
    static boolean debuggable = DeviceUtil.isApkDebugable(SDKLY.getInstance().getSdkContext());
    static String channelName = ChannelUtil.getChannel(SDKLY.getInstance().getSdkContext());

    public static boolean isOpenLog() {
        // && binds tighter than ||, and a null channel fails the equals check, so only debuggable
        // or an exact "isDebug" channel enables output.
        if (debuggable || "isDebug".equals(channelName) && channelName != null) {
            return true;
        } else {
            return false;
        }
    }

    public static void d(String msg) {
        if (isOpenLog()) {
            Log.d("",msg);
        }
    }

    public static void e(String msg) {
        if (isOpenLog()) {
            Log.e("",msg);
        }
    }

    public static void i(String msg) {
        if (isOpenLog()) {
            Log.i("",msg);
        }
    }

    public static void w(String msg) {
        if (isOpenLog()) {
            Log.w("",msg);
        }
    }

    public static void v(String msg) {
        if (isOpenLog()) {
            Log.v("",msg);
        }
    }
}
