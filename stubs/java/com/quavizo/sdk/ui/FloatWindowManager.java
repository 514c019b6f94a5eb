// Stand-in for the Lehihi channel SDK (com.quavizo.sdk), which is not available here: the float window only keeps whether it shows.
package com.quavizo.sdk.ui;

import android.content.Context;

public class FloatWindowManager {
	private static FloatWindowManager instance;
	private boolean showing;
	private boolean destroyed;

	public static synchronized FloatWindowManager getInstance(Context context) {
		if (instance == null) {
			instance = new FloatWindowManager();
		}
		return instance;
	}

	public void showFloat() {
		showing = true;
		destroyed = false;
	}

	public void hideFloat() {
		showing = false;
	}

	public void destroyFloat() {
		showing = false;
		destroyed = true;
	}

	public boolean isShowing() {
		return showing;
	}

	public boolean isDestroyed() {
		return destroyed;
	}
}
