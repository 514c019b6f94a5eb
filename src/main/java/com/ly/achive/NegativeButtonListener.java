/*
 * Reports the failure outcome of a simulated dialog by picking the SDKLY failure callback that
 * matches the flag. For a login failure it first sets the SimulateSDK login-fail-or-cancel state
 * to true. Flags other than 0, 1, 3, 8 and 10 do nothing.
 */
package com.ly.achive;

import android.app.Activity;
import android.content.DialogInterface;

import com.ly.integrate.api.SDKLY;

//模拟弹窗的"模拟失败"/"实名了但未成年"：flag 0 初始化，1 登录，3 支付，8 退出，10 防沉迷
final class NegativeButtonListener implements DialogInterface.OnClickListener {
	private final SimulateSDK sdk;
	private final int flag;

	NegativeButtonListener(SimulateSDK sdk, int flag, Activity activity) {
		this.sdk = sdk;
		this.flag = flag;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (flag) {
		case 0:
			SDKLY.getInstance().getUserCallBack().initFail();
			break;
		case 1:
			// The state is set before loginFail is called, so any code that runs from that
			// callback already sees it.
			sdk.setLoginFailOrCancel(true);
			SDKLY.getInstance().getUserCallBack().loginFail();
			break;
		case 3:
			SDKLY.getInstance().getPayCallBack().payFail();
			break;
		case 8:
			SDKLY.getInstance().getUserCallBack().exitFail();
			break;
		case 10:
			SDKLY.getInstance().getAntiAddictionCallBack().realNameMinor();
			break;
		}
	}
}
