/*
 * A pay component that hands each PayParams request to the SimulateSDK singleton, together with
 * the activity kept by LYPayAdapter.
 */
package com.ly.achive;

import android.app.Activity;

import com.ly.integrate.adapter.LYPayAdapter;
import com.ly.integrate.bean.PayParams;

public class SimulatePay extends LYPayAdapter {

	public SimulatePay(Activity activity) {
		super(activity);
	}

	@Override
	public void pay(PayParams payParams) {
		SimulateSDK.getInstance().pay(context, payParams);
	}
}
