/*
 * Launches DemoActivity under Robolectric and presses its buttons by label through HarnessRun. It
 * then checks what follows: requests in the harness server's log, toasts, shown dialogs and
 * started activities. Asynchronous work is awaited with HarnessRun.settle, which polls a condition
 * up to a time limit, and the asserts come after it. Tests that change server or channel state
 * restore the default in a finally block, so later tests start from the same state.
 */
package com.app.yjy.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.obdelix.DemoActivity;
import com.obdelix.game.lib.util.DownDialog;
import com.obdelix.game.lib.util.InitDialog;
import com.obdelix.game.lib.util.SplashDialog;
import com.obdelix.game.lib.util.WebViewActivity;
import com.quavizo.sdk.model.PayParams;
import com.quavizo.sdk.platform.LehihiGameSDKApi;
import com.quavizo.sdk.platform.ZqSDKApi;
import com.quavizo.sdk.ui.FloatWindowManager;
import com.standin.server.StandInServer;

import harness.HarnessRun;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The merge library as DemoActivity's buttons drive it, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {
    private StandInServer server;
    /**
     * Log lines taken from the server but not yet matched. They are kept across served() calls, so
     * a line drained while waiting for one path can still satisfy a later call for another.
     */
    private final List<String> served = new ArrayList<String>();
    private ActivityController<DemoActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = HarnessRun.server();
        // Drops log lines left by earlier tests, so served() only matches requests made in this
        // one.
        server.takeLog();
    }

    private DemoActivity launch() {
        controller = Robolectric.buildActivity(DemoActivity.class).setup();
        return controller.get();
    }

    /** Runs until the stand-in server has served this path, and gives that log line. */
    private String served(final String path) throws Exception {
        // A one-element array because the lambda can only capture effectively final locals.
        final String[] line = new String[1];
        HarnessRun.settle(15000, () -> {
            served.addAll(server.takeLog());
            for (String each : served) {
                // The path is matched between spaces so it does not match as the prefix of a
                // longer path.
                if (each.contains(" " + path + " ")) {
                    line[0] = each;
                    // Each matched line is removed, so each request counts once: two served calls
                    // on one path wait for two requests. Returning right after the remove keeps
                    // the loop from iterating a modified list.
                    served.remove(each);
                    return true;
                }
            }
            return false;
        });
        // When no match turned up, line[0] is still null and this fails naming the path.
        assertNotNull("no request to " + path, line[0]);
        return line[0];
    }

    private void toastSays(final String text) throws Exception {
        HarnessRun.settle(10000, () -> text.equals(HarnessRun.lastToast()));
        assertEquals(text, HarnessRun.lastToast());
    }

    private static <T extends Dialog> T shown(final Class<T> type) throws Exception {
        final List<T> found = new ArrayList<T>();
        HarnessRun.settle(10000, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog) && dialog.isShowing()) {
                    // add returns true, which ends the wait as soon as one showing dialog of the
                    // type is found.
                    return found.add(type.cast(dialog));
                }
            }
            return false;
        });
        assertFalse("no " + type.getSimpleName() + " shows", found.isEmpty());
        return found.get(0);
    }

    /**
     * Startup shows the splash, then activates, logs in and checks the version, where flag 0 means
     * no update. Afterwards the splash closes and is the only dialog ever shown. Each of the five
     * role buttons then sends /Apigameinfo with its action number 1 to 5 and the uid from the
     * login answer.
     */
    @Test
    public void startActivatesSplashesLogsInAndReportsRoles() throws Exception {
        DemoActivity demo = launch();
        SplashDialog splash = shown(SplashDialog.class);
        assertTrue(served("/Apiactivate").contains("\"result\":1"));
        String login = served("/Apilogin");
        // The log line ends with "-> " and the response JSON; indexOf plus 3 skips those three
        // characters to parse the uid.
        String uid = new JSONObject(login.substring(login.indexOf("-> ") + 3)).getString("uid");
        assertTrue(served("/Apicheckversion").contains("\"flag\":0"));
        HarnessRun.settle(4000, () -> !splash.isShowing());
        assertFalse(splash.isShowing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        String[] buttons = {"选择区服上传", "创建角色上传", "进入游戏上传", "等级改变上传", "退出游戏上传"};
        for (int action = 1; action <= 5; action++) {
            assertTrue(HarnessRun.press(demo, buttons[action - 1]));
            String report = served("/Apigameinfo");
            assertTrue(report, report.contains("action=" + action) && report.contains("uid=" + uid));
            // Only actions 3 to 5 are checked against the channel, as op action-2: entering the
            // game gives 1, level change 2, exit 3.
            if (action >= 3) {
                assertEquals(action - 2, LehihiGameSDKApi.getInstance().getLastOp());
            }
        }
    }

    /**
     * The server accepts the order in both rounds, but the pay callback reports success only once
     * the channel says paid. The channel then got amount 1.0, the server's order id in extendsinfo
     * and the logged-in username.
     */
    @Test
    public void payIsUnpaidUntilTheChannelSaysPaid() throws Exception {
        DemoActivity demo = launch();
        served("/Apicheckversion");
        HarnessRun.press(demo, "支付");
        assertTrue(served("/Apipay").contains("\"result\":1"));
        toastSays("支付失败");

        ZqSDKApi.setPaid(true);
        try {
            HarnessRun.press(demo, "支付");
            served("/Apipay");
            toastSays("支付成功");
            PayParams params = LehihiGameSDKApi.getInstance().getLastPay();
            assertEquals(1.0f, params.amount, 0);
            assertEquals(server.getLastOrderId(), params.extendsinfo);
            assertEquals(ObdeLixGame.lhh_username, params.username);
        } finally {
            ZqSDKApi.setPaid(false);
        }
    }

    /**
     * The float window shows while the activity is resumed, hides after pause and stop, and shows
     * again after restart. A relogin from the channel reaches the logout callback, and the exit
     * button finishes the activity and clears the username. Destroy then destroys the float
     * window.
     */
    @Test
    public void lifecycleDrivesTheFloatWindowAndExitEndsTheSession() throws Exception {
        DemoActivity demo = launch();
        served("/Apicheckversion");
        FloatWindowManager floatWindow = FloatWindowManager.getInstance(demo);
        assertTrue(floatWindow.isShowing());
        controller.pause().stop();
        assertFalse(floatWindow.isShowing());
        controller.restart().start().resume();
        assertTrue(floatWindow.isShowing());

        LehihiGameSDKApi.getInstance().fireReLogin();
        assertEquals("登出回调", HarnessRun.lastToast());

        assertNotNull(ObdeLixGame.lhh_username);
        HarnessRun.press(demo, "退出");
        assertTrue(demo.isFinishing());
        assertNull(ObdeLixGame.lhh_username);
        controller.pause().stop().destroy();
        assertTrue(floatWindow.isDestroyed());
    }

    /**
     * With a game id the server does not accept, activation answers result 0. An InitDialog then
     * shows the message with a 确定 button and no 更新 button.
     */
    @Test
    public void activationRefusedShowsTheServersMessage() throws Exception {
        server.setGameId("9999");
        try {
            launch();
            assertTrue(served("/Apiactivate").contains("\"result\":0"));
            View dialog = shown(InitDialog.class).getWindow().getDecorView();
            assertTrue(HarnessRun.texts(dialog).startsWith("温馨提示 | 游戏 1001 未开通"));
            assertNotNull(HarnessRun.find(dialog, "确定"));
            assertNull(HarnessRun.find(dialog, "更新"));
        } finally {
            server.setGameId("1001");
        }
    }

    /**
     * Login callbacks are checked right after the press, without settle. After only failed logins
     * the server answers the order with result 0, and the pay callback still gets 支付失败.
     */
    @Test
    public void loginFailureOrCancelAndARefusedPayReachTheCallback() throws Exception {
        ZqSDKApi.setLoginAnswer(ZqSDKApi.ANSWER_FAILURE);
        try {
            DemoActivity demo = launch();
            HarnessRun.press(demo, "切换账号");
            assertEquals("登录失败", HarnessRun.lastToast());
            ZqSDKApi.setLoginAnswer(ZqSDKApi.ANSWER_CANCEL);
            HarnessRun.press(demo, "切换账号");
            assertEquals("登录取消", HarnessRun.lastToast());

            HarnessRun.press(demo, "支付");
            assertTrue(served("/Apipay").contains("\"result\":0"));
            toastSays("支付失败");
        } finally {
            ZqSDKApi.setLoginAnswer(ZqSDKApi.ANSWER_OK);
        }
    }

    /**
     * With web pay switched on, each order opens WebViewActivity on a URL carrying the order id
     * and amount=100. The unpaid round shows 未支付 and its 返回 button reports 支付失败. The paid round is
     * marked on the server before the page loads, shows 支付成功, and the back key reports it. Either
     * way the web activity finishes.
     */
    @Test
    public void webPayAnswersByThePageBody() throws Exception {
        DemoActivity demo = launch();
        served("/Apicheckversion");
        server.setSwop(1);
        try {
            for (boolean paid : new boolean[] {false, true}) {
                HarnessRun.press(demo, "支付");
                served("/Apipay");
                // peek leaves the intent in place, so getNextStartedActivity below takes the same
                // one.
                HarnessRun.settle(5000, () -> shadowOf(demo).peekNextStartedActivity() != null);
                Intent intent = shadowOf(demo).getNextStartedActivity();
                assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
                String url = intent.getStringExtra("url");
                assertTrue(url, url.contains("order_id=" + server.getLastOrderId()) && url.contains("amount=100"));
                if (paid) {
                    server.markPaid(server.getLastOrderId());
                }
                WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
                WebView view = HarnessRun.findWebView(web.getWindow().getDecorView());
                assertEquals(url, shadowOf(view).getLastLoadedUrl());
                assertTrue(HarnessRun.playPage(view).contains(paid ? "支付成功" : "未支付"));
                if (paid) {
                    HarnessRun.backKey(web);
                } else {
                    HarnessRun.press(web, "返回");
                }
                assertEquals(paid ? "支付成功" : "支付失败", HarnessRun.lastToast());
                HarnessRun.settle(1000, web::isFinishing);
                assertTrue(web.isFinishing());
            }
            // the WeChat result page that says paid is not loaded, and back then reports the payment
            WebViewActivity result = Robolectric.buildActivity(WebViewActivity.class).setup().get();
            WebView view = HarnessRun.findWebView(result.getWindow().getDecorView());
            // A result URL saying paid is taken over by the WebViewClient instead of loaded, and
            // the back key then reports 支付成功.
            assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                    server.url("/paynotify/weixinwap/result?msg=支付成功")));
            HarnessRun.backKey(result);
            assertEquals("支付成功", HarnessRun.lastToast());
        } finally {
            server.setSwop(0);
        }
    }

    /**
     * A newer version on the server raises an update dialog, and 更新 opens a progress dialog. The
     * finished file goes to an install intent for Update/game-v2.apk under the external files dir,
     * after which the activity finishes.
     */
    @Test
    public void updateDownloadsTheApkInThreePartsOrSaysItFailed() throws Exception {
        server.setLatestVersion(2);
        try {
            DemoActivity demo = launch();
            assertTrue(served("/Apicheckversion").contains("\"flag\":1"));
            View ask = shown(InitDialog.class).getWindow().getDecorView();
            assertTrue(HarnessRun.texts(ask).startsWith("版本更新"));
            HarnessRun.press(demo, "更新");
            View progress = shown(DownDialog.class).getWindow().getDecorView();
            final Intent[] started = new Intent[1];
            HarnessRun.settle(20000, () -> (started[0] = shadowOf(demo).getNextStartedActivity()) != null
                    && Intent.ACTION_VIEW.equals(started[0].getAction()));
            Intent install = started[0];
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals(demo.getExternalFilesDir(null) + "/Update/game-v2.apk", install.getData().getPath());
            // The first request for the APK is consumed unchecked; the next three must be GETs,
            // one per download part.
            served("/apk/game-v2.apk");
            for (int part = 0; part < 3; part++) {
                assertTrue(served("/apk/game-v2.apk").startsWith("GET"));
            }
            // Found by its text, so the progress reads the full size on both sides.
            String text = ((TextView) HarnessRun.find(progress, "3.12MB/3.12MB")).getText().toString();
            assertEquals("3.12MB/3.12MB", text);
            assertTrue(demo.isFinishing());

            // With ranged answers off, the download fails and the activity stays open. In
            // DownloadFileUtils any part answered with a status other than 206 fails the whole
            // download.
            server.setApkRanged(false);
            DemoActivity again = launch();
            served("/Apicheckversion");
            shown(InitDialog.class);
            HarnessRun.press(again, "更新");
            toastSays("下载失败");
            assertFalse(again.isFinishing());
        } finally {
            server.setLatestVersion(1);
            server.setApkRanged(true);
        }
    }
}
