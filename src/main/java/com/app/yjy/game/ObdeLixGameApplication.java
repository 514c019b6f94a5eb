/*
 * Android application class that logs process start and passes itself to ObdeLixGame.init during
 * creation.
 */
package com.app.yjy.game;

import android.app.Application;
import android.content.Context;

public class ObdeLixGameApplication extends Application {

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	@Override
	public void onCreate() {
		LogUtil.showLog("ObdeLixGameApplication - onCreate()");
		// Initialization receives this application before super.onCreate() runs.
		ObdeLixGame.init(this);
		super.onCreate();
	}
}
