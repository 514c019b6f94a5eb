/*
 * Finds the app's distribution channel string through three levels: a static cache,
 * SharedPreferences tied to the app's versionCode, and a scan of the APK's zip entries. The stored
 * value is reused only when its saved version equals the current versionCode, so an app update
 * forces a rescan. A channel found in the APK is written back with the current version; when none
 * is found, the caller's default is returned.
 */
package com.ly.integrate.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * ChannelUtil 工具类
 * 使用方法:
 * <li>get: 调用getChannel </li>
 */
public class ChannelUtil {
    /**
     * Used both as the preferences key and as the prefix searched for in APK entry names.
     */
    private static final String SPRECS_PLATFROM_KEY_CHANNEL = "bfchannel";
    private static final String SPRECS_PLATFROM_KEY_CHANNEL_VERSION = "cztchannel_version";
    /**
     * Process-wide cache; once non-empty, later calls return it without consulting preferences or
     * the default.
     */
    private static String channel;

    public static String getChannel(Context context) {
        return getChannel(context, null);
    }

    public static String getChannel(Context context, String defaultChannel) {
        // A null context returns the default before the cache is checked, even when a channel is
        // already cached.
        if (context == null) {
            return defaultChannel;
        }

        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);

        int versionCode = getVersionCode(context);
        channel = null;
        // A versionCode of -1 means the package info was not found, so stored values are skipped
        // and the APK is scanned.
        if (versionCode != -1) {
            int save_version = sp.getInt(SPRECS_PLATFROM_KEY_CHANNEL_VERSION, -1);
            if (save_version != -1 && versionCode == save_version)
                channel = sp.getString(SPRECS_PLATFROM_KEY_CHANNEL, null);
        }

        if (!TextUtils.isEmpty(channel)) {
            return channel;
        } else {
            // sp中没有
            String cur_channel = readChannelFromApk(context, SPRECS_PLATFROM_KEY_CHANNEL);
            channel = cur_channel;
            if (!TextUtils.isEmpty(channel)) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.putString(SPRECS_PLATFROM_KEY_CHANNEL, cur_channel);
                editor.putInt(SPRECS_PLATFROM_KEY_CHANNEL_VERSION, getVersionCode(context));
                editor.commit();
                return channel;
            }
            // The cache stays null or empty here, so the next call scans the APK again.
            return defaultChannel;
        }
    }

    // 从apk包中第一个以platform开头的条目名取渠道，未找到时返回空串，读取失败返回null
    private static String readChannelFromApk(Context context, String platform) {
        // Example: an entry named "bfchannel_abc" yields "abc"; an entry named exactly "bfchannel"
        // is returned unchanged because no "_" follows the prefix.
        String channel = "";
        // 从apk包中获取
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                // The first matching entry in zip order wins.
                if (entryName.startsWith(platform)) {
                    channel = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            // Returns null on a read failure; the finally block still closes the zip.
            return null;
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                }
            }
        }
        return channel.replace(platform + "_", "");
    }

    /**
     * Returns the package's versionCode, or -1 when the package is not found.
     */
    private static int getVersionCode(Context context) {
        int versionCode = -1;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * Returns the app's label, or "" when the package is not found.
     */
    public static String getAppName(Context context){
		String appName = "";
		try {
			appName =
			context.getPackageManager().getPackageInfo(
				context.getPackageName(),
				0).applicationInfo
			.loadLabel(context.getPackageManager())
			.toString();
		} catch (PackageManager.NameNotFoundException e) {
		}
		return appName;
	}
}
