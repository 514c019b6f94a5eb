package com.ly.integrate.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import com.ly.achive.simulateactivity.SimulateLoginActivity;
import com.ly.demo.LYDemoActivity;
import com.ly.integrate.util.LYApplication;
import com.standin.server.StandInServer;

import harness.HarnessRun;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SDKLYTest {
    private StandInServer server;
    private LYDemoActivity game;
    /**
     * Number of toasts shown when the current press batch began; toast waits until the count goes
     * past it.
     */
    private int seen;
    private final StringBuilder serverLog = new StringBuilder();

    @Before
    public void launch() throws Exception {
        server = HarnessRun.server();
        // The log taken here is thrown away, so serverLog holds only requests made by this test.
        server.takeLog();
        game = Robolectric.buildActivity(LYDemoActivity.class).setup().get();
    }

    private static void press(final Activity activity, final String text) throws Exception {
        // Retries the press for up to ten seconds. The button text is the failure message, so a
        // missing button is reported by name.
        assertTrue(text, HarnessRun.settle(10000, () -> HarnessRun.press(activity, text)));
    }

    /** Presses these texts in turn; a toast shown before does not count for {@link #toast}. */
    private void press(String... texts) throws Exception {
        // Set once for the whole batch, so toasts raised by earlier presses in the same call also
        // count as new. That is why toast also filters by prefix.
        seen = toasts().size();
        for (String text : texts) {
            press(game, text);
        }
    }

    /** The newest toast, once one that starts so has shown since the last press. */
    private String toast(String start) throws Exception {
        // Both conditions must hold. For example, after press("模拟成功", "登录", "模拟成功") the "初始化成功"
        // toast is new but does not start with "登录成功 sim", so the wait goes on until the login
        // toast arrives.
        boolean shown = HarnessRun.settle(10000, () -> toasts().size() > seen && HarnessRun.lastToast().startsWith(start));
        assertTrue(HarnessRun.lastToast(), shown);
        return HarnessRun.lastToast();
    }

    private void expect(String text) throws Exception {
        assertEquals(text, toast(text));
    }

    private static List<Toast> toasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
    }

    private boolean serverSaw(String text) throws Exception {
        // Each poll appends newly taken log lines and searches the whole accumulated text, so a
        // request logged before this call is still found.
        return HarnessRun.settle(10000, () -> serverLog.append(server.takeLog()).indexOf(text) >= 0);
    }

    @Test
    public void initShowsTheConfigAndForwardsTheLifecycle() throws Exception {
        String shown = HarnessRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.startsWith("正在初始化") && shown.contains("logUrl:http://127.0.0.1:18090/ly/"));
        assertEquals("simulate", SDKLY.getInstance().getCurrChannel());
        press("模拟成功");
        expect("初始化成功");
        // The SDK is called directly with null data, bypassing the activity, to check that the
        // channel sees the forwarded call.
        SDKLY.getInstance().onActivityResult(1, Activity.RESULT_OK, null);
        expect("渠道端检测到了onActivityResult执行！");
        // The back key goes through LYDemoActivity.onBackPressed, which passes it to the SDK
        // instead of finishing.
        HarnessRun.backKey(game);
        expect("渠道端检测到了onBackPressed执行！");
    }

    @Test
    public void loginKeepsTheUser() throws Exception {
        press("模拟成功", "登录", "模拟成功");
        String shown = toast("登录成功 sim");
        // The user id in the toast must match the one the SDK kept, and the channel name must be
        // "simulate".
        assertEquals("登录成功 " + SDKLY.getInstance().getUserId() + " simulate", shown);
    }

    @Test
    public void switchAccountAnswersTheGame() throws Exception {
        press("模拟成功");
        for (String answer : new String[] {"模拟成功", "模拟失败"}) {
            press("切换账号");
            // Robolectric records started activities but does not launch them, so the login screen
            // is built here from the recorded intent.
            Intent started = shadowOf(game).getNextStartedActivity();
            Activity login = Robolectric.buildActivity(SimulateLoginActivity.class, started).setup().get();
            press(login, answer);
            // Any answer on the simulated login screen must close it.
            assertTrue(login.isFinishing());
            String shown = toast(answer.equals("模拟成功") ? "切换账号成功 sim" : "切换账号失败");
            assertEquals(answer.equals("模拟成功") ? "切换账号成功 " + SDKLY.getInstance().getUserId() : "切换账号失败", shown);
        }
    }

    @Test
    public void roleDataGoesToTheLogServer() throws Exception {
        press("模拟成功", "进入游戏上报");
        // Waits by prefix, because the toast carries the role fields from LYDemoActivity.role in
        // this order.
        toast("提交的数据为：serverId:1;serverName:1服;roleId:1001001");
        assertTrue(serverSaw("/ly/api/enterGame"));
        press("创角上报");
        assertTrue(serverSaw("/ly/api/uploadUser"));
        // the log server answers 200 only to a form with roleId and serverId
        assertEquals(serverLog.toString(), 2, serverLog.toString().split("\\{\"code\":200").length - 1);
    }

    @Test
    public void payOrdersThenPaysThroughTheChannel() throws Exception {
        press("模拟成功", "登录", "模拟成功", "支付");
        // The transaction id returned by the order request begins with "LY".
        String ordered = toast("下单成功 LY");
        assertTrue(serverSaw("code\":200"));
        // The order request must carry the logged-in user's id. The check is > 0 rather than >= 0
        // because the match cannot be at the very start of the log.
        assertTrue(serverLog.toString(), serverLog.indexOf("userId=" + SDKLY.getInstance().getUserId()) > 0);
        press("模拟成功");
        expect("支付成功");
        String shown = HarnessRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // substring(5) removes "下单成功 " from the order toast, and the id left over must appear in
        // the channel's pay dialog.
        assertTrue(shown, shown.startsWith("正在支付 | transactionId:" + ordered.substring(5) + ";productId:gold60"));
    }

    @Test
    public void payFailsOnABadSignOrAFault() throws Exception {
        press("模拟成功");
        // A wrong logSecret makes the request sign mismatch, so the server answers "sign error"
        // and the game gets payFail.
        SDKLY.getInstance().getSDKParams().put("logSecret", "notTheSecret");
        press("支付");
        expect("支付失败");
        assertTrue(serverSaw("sign error"));
        // Nothing listens on port 1, so the connection fails; the game gets payFail and the
        // progress dialog must have been dismissed.
        SDKLY.getInstance().getSDKParams().put("logUrl", "http://127.0.0.1:1/");
        press("支付");
        expect("支付失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void exitAntiAddictionAndFloat() throws Exception {
        press("模拟成功", "防沉迷", "实名制了且已成年");
        expect("已实名已成年");
        press("悬浮按钮");
        expect("setFloatVisible == > true");
        press("退出", "模拟成功");
        expect("退出游戏");
        assertTrue(game.isFinishing());
    }

    @Test
    public void eachOtherDialogAnswerReachesItsCallback() throws Exception {
        // In each row every entry except the last is pressed in turn, and the last is the expected
        // toast. For example, {"支付", "模拟失败", "支付失败"} presses pay, answers with failure and expects
        // "支付失败".
        String[][] rows = {{"模拟失败", "初始化失败"}, {"登录", "模拟失败", "登录失败"}, {"支付", "模拟失败", "支付失败"},
                {"支付", "模拟取消", "支付取消"}, {"退出", "模拟失败", "取消退出"},
                {"防沉迷", "实名了但未成年", "已实名未成年"}, {"防沉迷", "未实名", "未实名"}};
        for (String[] row : rows) {
            press(Arrays.copyOf(row, row.length - 1));
            expect(row[row.length - 1]);
        }
        // None of these answers, including a cancelled exit, may finish the game screen.
        assertFalse(game.isFinishing());
    }

    public static class Proxy implements IApplicationListener {
        /**
         * Static because LYApplication creates the proxy itself from its class name, so the test
         * holds no reference to the instance.
         */
        static final List<String> calls = new ArrayList<String>();

        public void onProxyCreate() {
            calls.add("create");
        }

        public void onProxyAttachBaseContext(Context base) {
            calls.add("attach");
        }

        public void onProxyConfigurationChanged(Configuration newConfig) {
            calls.add("config");
        }
    }

    @Test
    public void applicationForwardsToTheProxyNamedInMetaData() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's mutable package info lets the test change manifest meta-data while the
        // test is running.
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        // First pass names Proxy; second pass removes the key and expects no calls at all.
        for (String proxy : new String[] {Proxy.class.getName(), null}) {
            if (proxy == null) {
                metaData.remove("LY_APPLICATION_PROXY_NAME");
            } else {
                metaData.putString("LY_APPLICATION_PROXY_NAME", proxy);
            }
            Proxy.calls.clear();
            LYApplication application = new LYApplication();
            application.attachBaseContext(app);
            application.onCreate();
            application.onConfigurationChanged(new Configuration());
            // The calls must arrive in the same order the test made them: attach, create, config.
            assertEquals(proxy == null ? Arrays.asList() : Arrays.asList("attach", "create", "config"), Proxy.calls);
        }
    }
}
