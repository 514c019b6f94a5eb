/*
 * Connects the framework's user adapter to the simulated channel. Building it initializes
 * SimulateSDK with the SDK parameters from SDKLY, and each override passes the call straight to
 * the shared SimulateSDK instance. Methods that take no Activity use the context kept by the base
 * class.
 */
package com.ly.achive;

import android.app.Activity;

import com.ly.integrate.adapter.LYUserAdapter;
import com.ly.integrate.api.SDKLY;
import com.ly.integrate.bean.SubmitExtraDataParams;

public class SimulateUser extends LYUserAdapter {

	public SimulateUser(Activity activity) {
		super(activity);
		// Initializing here means the config dialog and activity callback are in place before any
		// login call.
		initSDK();
	}

	public void initSDK() {
		SimulateSDK.getInstance().initSDK(context, SDKLY.getInstance().getSDKParams());
	}

	@Override
	public void login(Activity activity, String extra) {
		SimulateSDK.getInstance().login(activity);
	}

	@Override
	public void switchAccount(Activity activity) {
		SimulateSDK.getInstance().switchAccount(activity);
	}

	@Override
	public void exit(Activity activity) {
		SimulateSDK.getInstance().exit(activity);
	}

	@Override
	public void submitExtraData(Activity activity, SubmitExtraDataParams submitExtraDataParams) {
		SimulateSDK.getInstance().submitExtraData(activity, submitExtraDataParams);
	}

	@Override
	public void setFloatVisible(boolean isVisible) {
		// This method has no Activity argument, so the inherited context is passed on, and the
		// toast it shows needs the UI thread.
		SimulateSDK.getInstance().setFloatVisible(context, isVisible);
	}

	@Override
	public void setData(Activity activity, SubmitExtraDataParams submitExtraDataParams) {
		SimulateSDK.getInstance().setData(activity, submitExtraDataParams);
	}

	@Override
	public void AntiAddiction(Activity activity) {
		SimulateSDK.getInstance().AntiAddiction(activity);
	}
}
