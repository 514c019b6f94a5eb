/*
 * Builds a switch-account screen in code, with a title and two buttons, and closes it after any
 * click. The success button creates a LoginResult with a "sim" plus millisecond user id, stores
 * that id on SDKLY and reports switchAccountSuccess. Any other clicked view reports
 * switchAccountFail.
 */
package com.ly.achive.simulateactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ly.integrate.api.SDKLY;
import com.ly.integrate.bean.LoginResult;

//模拟渠道的切换账号界面
public class SimulateLoginActivity extends Activity implements View.OnClickListener {
	/**
	 * Kept as a field so onClick can recognise this button by identity. The fail button needs no
	 * field, because every other view counts as a failure.
	 */
	private Button success;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText("正在切换账号");
		layout.addView(title);
		success = new Button(this);
		success.setText("模拟成功");
		success.setOnClickListener(this);
		layout.addView(success);
		Button fail = new Button(this);
		fail.setText("模拟失败");
		fail.setOnClickListener(this);
		layout.addView(fail);
		setContentView(layout);
	}

	@Override
	public void onClick(View view) {
		if (view == success) {
			LoginResult loginResult = new LoginResult(this);
			loginResult.setUserId("sim" + System.currentTimeMillis());
			SDKLY.getInstance().setUserId(loginResult.getUserId());
			SDKLY.getInstance().getUserCallBack().switchAccountSuccess(loginResult);
		} else {
			SDKLY.getInstance().getUserCallBack().switchAccountFail();
		}
		// Finishing on both branches means each click reports exactly one outcome and then closes
		// the screen.
		finish();
	}
}
