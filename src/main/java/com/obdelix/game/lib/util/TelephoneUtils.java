/*
 * Collects device, network and app facts for reporting. Each lookup that can throw catches the
 * exception and returns an empty string or 0 instead. The identifier getters also turn a null
 * platform value into an empty string. The two id getters read meta-data through Util and turn any
 * non-numeric text into 0.
 */
package com.obdelix.game.lib.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * @ClassName: TelephoneUtils
 * @Description: 设备信息；无权限或取不到时返回 "" 或 0
 */
public class TelephoneUtils {

	public static String getDeviceId(Context context) {
		try {
			String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			return id == null ? "" : id;
		} catch (Exception e) {
			return "";
		}
	}

	@SuppressWarnings("deprecation")
	public static String getIMEI(Context context) {
		try {
			// Both getDeviceId and getSubscriberId need phone-state permission; a
			// SecurityException lands in the catch and yields an empty string.
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getIMSI(Context context) {
		try {
			String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (Exception e) {
			return "";
		}
	}

	@SuppressWarnings("deprecation")
	public static String getMacAddress(Context context) {
		try {
			// The Wi-Fi service is taken from the application context rather than the caller's
			// context.
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getMachineName() {
		return Build.MODEL;
	}

	@SuppressWarnings("deprecation")
	public static String getNetWorkType(Context context) {
		try {
			NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
					.getActiveNetworkInfo();
			// With no active network this returns an empty string; otherwise it returns the type
			// name, such as WIFI or MOBILE.
			return info == null ? "" : info.getTypeName();
		} catch (Exception e) {
			return "";
		}
	}

	public static int getScreenWidth(Context context) {
		// Both sizes come from the resources' display metrics, so they follow the current
		// orientation.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getApiLevel() {
		return Build.VERSION.SDK_INT;
	}

	public static String getPhoneIp() {
		try {
			// Returns the first non-loopback IPv4 address in interface order. IPv6 addresses are
			// skipped, and finding no match returns an empty string.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	@SuppressWarnings("deprecation")
	public static int getVersionCode(Context context) {
		try {
			// versionCode is the deprecated int form; a missing package returns 0.
			return getPackageInfo(context).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	public static String getVersionName(Context context) {
		try {
			return getPackageInfo(context).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** 应用ID：meta-data ONENINEGAMEAPPID */
	public static int getAId(Context context) {
		return toInt(Util.getAppId(context));
	}

	/** 支付ID：meta-data PAYID */
	public static int getPId(Context context) {
		return toInt(Util.getPayId(context));
	}

	private static PackageInfo getPackageInfo(Context context) throws Exception {
		// Flag 0 asks only for the basic package info, which includes both version fields.
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	}

	/**
	 * Maps null or non-numeric text to 0; for example, "1005" gives 1005 and "abc" gives 0.
	 */
	private static int toInt(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
