// Stand-in for the Lehihi channel SDK (com.quavizo.sdk), which is not available here: only the members this project calls.
package com.quavizo.sdk.callback;

public interface ReLoginCallBack {
	void onReLogin();
}
