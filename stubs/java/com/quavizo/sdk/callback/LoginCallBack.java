// Stand-in for the Lehihi channel SDK (com.quavizo.sdk), which is not available here: only the members this project calls.
package com.quavizo.sdk.callback;

public interface LoginCallBack {
	void onLoginSuccess(String uid, String username, String token);

	void onLoginFailure(String message);

	void onLoginCancel();
}
