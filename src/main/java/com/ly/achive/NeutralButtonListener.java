/*
 * Handles the neutral button of a simulated dialog. Flag 3 reports a payment cancel and flag 10
 * reports a missing real-name check through SDKLY. Any other flag is ignored.
 */
package com.ly.achive;

import android.content.DialogInterface;

import com.ly.integrate.api.SDKLY;

//模拟弹窗的"模拟取消"/"未实名"：flag 3 支付，10 防沉迷
final class NeutralButtonListener implements DialogInterface.OnClickListener {
	private final SimulateSDK sdk;
	private final int flag;

	NeutralButtonListener(SimulateSDK sdk, int flag) {
		this.sdk = sdk;
		this.flag = flag;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (flag == 3) {
			SDKLY.getInstance().getPayCallBack().payCancel();
		} else if (flag == 10) {
			SDKLY.getInstance().getAntiAddictionCallBack().notRealName();
		}
	}
}
