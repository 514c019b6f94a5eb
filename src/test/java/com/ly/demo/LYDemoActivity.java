/*
 * Runs a test-side game screen that registers itself with the SDKLY singleton as user, pay and
 * anti-addiction callback, calls initSDK, and then lays out one button for each BUTTONS label.
 * onClick picks the SDKLY call by the pressed button's label. Every callback reports its outcome
 * as a toast through show, which moves the work onto the UI thread. onActivityResult and
 * onBackPressed are handed on to the SDK, and exitSuccess finishes the activity.
 */
package com.ly.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ly.integrate.api.SDKLY;
import com.ly.integrate.bean.LoginResult;
import com.ly.integrate.bean.PayParams;
import com.ly.integrate.bean.SubmitExtraDataParams;
import com.ly.integrate.callback.GameAntiAddictionCallBack;
import com.ly.integrate.callback.GamePayCallBack;
import com.ly.integrate.callback.GameUserCallBack;

/**
 * The game's part of the LY framework: inits SDKLY with its callbacks, one button per SDKLY call, and each
 * callback's result shown as a toast.
 */
public class LYDemoActivity extends Activity
        implements View.OnClickListener, GameUserCallBack, GamePayCallBack, GameAntiAddictionCallBack {
    /**
     * These labels are also the keys that onClick matches on. "退出" has no branch of its own: it is
     * reached by the final else, so any label without its own branch also triggers exit.
     */
    private static final String[] BUTTONS = {"登录", "切换账号", "进入游戏上报", "创角上报", "支付", "防沉迷", "悬浮按钮", "退出"};

    /**
     * Starts false, so the first press of the float button asks the SDK to show it, and each later
     * press flips the request.
     */
    private boolean floatVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three callbacks are registered before initSDK, so they are already in place when
        // init reports back through initSuccess or initFail.
        SDKLY sdk = SDKLY.getInstance();
        sdk.setUserCallBack(this);
        sdk.setGamePayCallBack(this);
        sdk.setAntiAddictionCallBack(this);
        sdk.initSDK(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (String text : BUTTONS) {
            Button button = new Button(this);
            button.setText(text);
            button.setOnClickListener(this);
            layout.addView(button);
        }
        setContentView(layout);
    }

    @Override
    public void onClick(View view) {
        // Dispatch depends only on the label text. If a BUTTONS entry is renamed without changing
        // its branch here, that button falls through to exit.
        String text = ((Button) view).getText().toString();
        SDKLY sdk = SDKLY.getInstance();
        if (text.equals("登录")) {
            sdk.login(this, "");
        } else if (text.equals("切换账号")) {
            sdk.switchAccount(this);
        } else if (text.equals("进入游戏上报")) {
            sdk.submitExtraData(this, role());
        } else if (text.equals("创角上报")) {
            sdk.setData(this, role());
        } else if (text.equals("支付")) {
            PayParams params = new PayParams();
            // The order id is "G" followed by the millisecond clock, so presses at different times
            // send different ids.
            params.setOrderId("G" + System.currentTimeMillis());
            params.setProductId("gold60");
            params.setProductName("60元宝");
            params.setMoney("6");
            params.setCount(1);
            params.setServerId("1");
            params.setRoleId("1001001");
            params.setRoleName("勇者");
            sdk.pay(this, params);
        } else if (text.equals("防沉迷")) {
            sdk.AntiAddiction(this);
        } else if (text.equals("悬浮按钮")) {
            // The local flag is flipped first and then sent, so this field and the SDK get the
            // same value.
            floatVisible = !floatVisible;
            sdk.setFloatVisible(floatVisible);
        } else {
            sdk.exit(this);
        }
    }

    /**
     * The same fixed role data is used by both the enter-game and create-role reports; the test
     * looks for serverId:1;serverName:1服;roleId:1001001 in the resulting toast.
     */
    private static SubmitExtraDataParams role() {
        SubmitExtraDataParams role = new SubmitExtraDataParams();
        role.setServerId("1");
        role.setServerName("1服");
        role.setRoleId("1001001");
        role.setRoleName("勇者");
        role.setRoleLevel("11");
        return role;
    }

    // the pay callbacks come from the HTTP thread too
    private void show(final String text) {
        // A Toast has to be shown from the UI thread. runOnUiThread runs the Runnable straight
        // away when already on it and otherwise posts it, so show can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(LYDemoActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKLY.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never finishes the screen by itself; the SDK
        // decides what happens.
        SDKLY.getInstance().onBackPressed();
    }

    @Override
    public void initSuccess() {
        show("初始化成功");
    }

    @Override
    public void initFail() {
        show("初始化失败");
    }

    @Override
    public void loginSuccess(LoginResult loginResult) {
        // Gives "登录成功 <userId> <channel>"; under the simulate channel the test expects the last
        // word to be "simulate".
        show("登录成功 " + loginResult.getUserId() + " " + loginResult.getChannelName());
    }

    @Override
    public void loginFail() {
        show("登录失败");
    }

    @Override
    public void switchAccountSuccess(LoginResult loginResult) {
        show("切换账号成功 " + loginResult.getUserId());
    }

    @Override
    public void switchAccountFail() {
        show("切换账号失败");
    }

    @Override
    public void exitSuccess() {
        show("退出游戏");
        // The activity ends only after the SDK confirms exit. A cancelled exit goes to exitFail
        // and leaves the activity running.
        finish();
    }

    @Override
    public void exitFail() {
        show("取消退出");
    }

    @Override
    public void payTransactionId(String transactionId) {
        // The prefix "下单成功 " is five characters long, so callers can use substring(5) on the toast
        // to get the transaction id back.
        show("下单成功 " + transactionId);
    }

    @Override
    public void paySuccess() {
        show("支付成功");
    }

    @Override
    public void payFail() {
        show("支付失败");
    }

    @Override
    public void payCancel() {
        show("支付取消");
    }

    @Override
    public void realNameAdult() {
        show("已实名已成年");
    }

    @Override
    public void realNameMinor() {
        show("已实名未成年");
    }

    @Override
    public void notRealName() {
        show("未实名");
    }
}
