/*
 * Simulates a payment and login channel SDK for testing. Most operations show a dialog that cannot
 * be dismissed, and the button the tester picks decides the simulated result; data submissions
 * show a toast instead. One shared instance keeps the last pay parameters and a login fail/cancel
 * flag, and passes itself to the button listeners and the activity listener. The initSDK calls
 * show the config dialog and register the activity callback with SDKLY.
 */
package com.ly.achive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.ly.achive.simulateactivity.SimulateLoginActivity;
import com.ly.integrate.api.SDKLY;
import com.ly.integrate.bean.PayParams;
import com.ly.integrate.bean.SDKConfigData;
import com.ly.integrate.bean.SubmitExtraDataParams;

//模拟渠道具体服务
public class SimulateSDK {
private static SimulateSDK instance;

/**
 * This class never changes the flag on its own; it is written and read only through the accessor
 * pair below.
 */
private boolean loginFailOrCancel;

public boolean isLoginFailOrCancel() {
        return loginFailOrCancel;
        }

public void setLoginFailOrCancel(boolean loginFailOrCancel) {
        this.loginFailOrCancel = loginFailOrCancel;
        }

/**
 * Set by each pay call, so it holds only the most recent payment.
 */
private PayParams payParams;

private SimulateSDK() {
        }

/**
 * The instance is created lazily on the first call, and every later call returns that same object.
 */
public static SimulateSDK getInstance() {
        if (instance == null) {
                instance = new SimulateSDK();
                }
        return instance;
        }

// 初始化
public void initSDK(Activity activity, SDKConfigData sdkConfigData) {
        // The config dialog is shown first, and the listener is registered straight after, because
        // show() does not wait for a button press.
        parseSDKParams(activity, sdkConfigData);
        initSDK(activity);
        }

public void initSDK(Activity activity) {
        createActivityListener(activity);
        }

// 显示参数
public void parseSDKParams(Activity activity, SDKConfigData sdkConfigData) {
		showDialog(activity, "正在初始化", sdkConfigData.toString(), 0);
        }

// 创建SDKActivityLisener
public void createActivityListener(Activity activity) {
        SDKLY.getInstance().setActivityCallback(new SimulateActivityListener(this, activity));
        }

// 快速启动登录弹窗
public void login(Activity activity) {
		showDialog(activity, "正在登录", "", 1);
        }

// 快速启动支付弹窗
public void pay(Activity activity, PayParams payParams) {
        // Stored before the dialog opens, so the listeners given this instance can reach it when a
        // button is pressed.
        this.payParams = payParams;
		showDialog(activity, "正在支付", payParams.toString(), 3);
        }

// 快速启动切换账号界面
public void switchAccount(Activity activity) {
        // No dialog is used here; the simulated login screen opens directly.
        activity.startActivity(new Intent(activity, SimulateLoginActivity.class));
        }

// 启动退出弹窗
public void exit(Activity activity) {
		showDialog(activity, "正在退出", "", 8);
        }

// 提交游戏框架数据
public void submitExtraData(Activity activity, SubmitExtraDataParams submitExtraDataParams) {
		showToast(activity, "提交的数据为：" + submitExtraDataParams.toString(), 9);
        }

public void setData(Activity activity, SubmitExtraDataParams submitExtraDataParams) {
		showToast(activity, "提交的数据为：" + submitExtraDataParams.toString(), 10);
        }

// 显示提示
public void showToast(Activity activity, String title, int flag) {
        // runOnUiThread runs the runnable at once if the caller is already on the UI thread, and
        // otherwise posts it there.
        activity.runOnUiThread(new ToastRunnable(this, activity, title));
        }

public void AntiAddiction(Activity activity) {
	 	showDialog(activity, "防沉迷", "", 10);
}

// 控制悬浮按钮
public void setFloatVisible(Activity activity, boolean isVisible) {
	 // Unlike showToast, this toast is not posted to the UI thread, so it must be called from that
	 // thread.
	 Toast.makeText(activity, "setFloatVisible == > " + isVisible, Toast.LENGTH_SHORT).show();
}

// 显示弹窗
public void showDialog(Activity activity, String title, String message, final int flag) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(title);
        dialog.setMessage(message);
		// Back cannot close the dialog, so every simulated call ends with one of its buttons.
		dialog.setCancelable(false);
		// For flag 10 the buttons become anti-addiction outcomes instead of success and failure.
		dialog.setPositiveButton(flag == 10 ? "实名制了且已成年":"模拟成功", new PositiveButtonListener(this, flag, activity));
	dialog.setNegativeButton(flag == 10 ? "实名了但未成年":"模拟失败", new NegativeButtonListener(this, flag, activity));
	// Only pay (3) and anti-addiction (10) get a third button; login (1) shows two.
	if(flag == 3 || flag == 10) {
		dialog.setNeutralButton(flag == 10 ? "未实名":"模拟取消", new NeutralButtonListener(this, flag));
	}
        dialog.show();
        }
        }
