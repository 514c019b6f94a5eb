// Stand-in for the Lehihi channel SDK (com.quavizo.sdk), which is not available here: only the members this project calls.
package com.quavizo.sdk.utils;

import android.content.Context;

public class PlatformUtil {
	// the platform tag is the app's package name
	public static String getPf(Context context) {
		return context.getPackageName();
	}
}
