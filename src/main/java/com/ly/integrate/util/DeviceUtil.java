/*
 * Reads application settings: a meta-data value as a string, and whether the installed build is
 * debuggable.
 */
package com.ly.integrate.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class DeviceUtil {

    /**
     * 读取application的meta-data，没有时返回null
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (appInfo.metaData != null && appInfo.metaData.containsKey(key)) {
                // String.valueOf turns non-string meta-data, such as a number entered in the
                // manifest, into its text form.
                return String.valueOf(appInfo.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // A missing key, absent meta-data or an unknown package name all end here with null.
        return null;
    }

    public static boolean isApkDebugable(Context context) {
        // A null context counts as not debuggable.
        if (context == null) {
            return false;
        }
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
