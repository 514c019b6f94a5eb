/*
 * Reports the success outcome of a simulated dialog through the SDKLY callback that matches the
 * flag. A login success clears the SimulateSDK fail-or-cancel state and builds a LoginResult from
 * the stored activity. The result gets a user id of "sim" plus the current time in milliseconds.
 * That id is recorded on SDKLY before the result goes to loginSuccess.
 */
package com.ly.achive;

import android.app.Activity;
import android.content.DialogInterface;

import com.ly.integrate.api.SDKLY;
import com.ly.integrate.bean.LoginResult;

//模拟弹窗的"模拟成功"/"实名制了且已成年"：flag 0 初始化，1 登录，3 支付，8 退出，10 防沉迷
final class PositiveButtonListener implements DialogInterface.OnClickListener {
	private final SimulateSDK sdk;
	private final int flag;
	private final Activity activity;

	PositiveButtonListener(SimulateSDK sdk, int flag, Activity activity) {
		this.sdk = sdk;
		this.flag = flag;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (flag) {
		case 0:
			SDKLY.getInstance().getUserCallBack().initSuccess();
			break;
		case 1:
			sdk.setLoginFailOrCancel(false);
			LoginResult loginResult = new LoginResult(activity);
			loginResult.setUserId("sim" + System.currentTimeMillis());
			// The id is stored on SDKLY before the callback runs, so the game's loginSuccess
			// handler can already read it from there.
			SDKLY.getInstance().setUserId(loginResult.getUserId());
			SDKLY.getInstance().getUserCallBack().loginSuccess(loginResult);
			break;
		case 3:
			SDKLY.getInstance().getPayCallBack().paySuccess();
			break;
		case 8:
			SDKLY.getInstance().getUserCallBack().exitSuccess();
			break;
		case 10:
			SDKLY.getInstance().getAntiAddictionCallBack().realNameAdult();
			break;
		}
	}
}
