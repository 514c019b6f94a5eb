package com.wt.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obdelix.game.lib.util.SplashDialog;
import com.quavizo.sdk.platform.LehihiGameSDKApi;
import com.quavizo.sdk.platform.ZqSDKApi;
import com.quavizo.sdk.ui.FloatWindowManager;
import com.standin.server.StandInServer;
import com.wt.sdk.interfaces.ExitIAPListener;
import com.wt.sdk.plugin.WTPay;
import com.wt.sdk.plugin.WTUser;

import harness.HarnessRun;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The WT framework with its Merge plugin, as the game calls it: WTSDK.init, then WTUser and WTPay. */
@RunWith(RobolectricTestRunner.class)
public class WTSDKTest {
    private final List<String> got = new ArrayList<String>(); // listener calls, newest last
    private final StringBuilder seen = new StringBuilder(); // requests the stand-in server saw
    /**
     * Records into got as well, so last() also shows which exit path ran.
     */
    private final ExitIAPListener exit = new ExitIAPListener() {
        @Override
        public void onFinish() {
            got.add("onFinish");
        }

        @Override
        public void showExit() {
            got.add("showExit");
        }
    };
    private StandInServer server;
    private Activity activity;

    @Before
    public void init() throws Exception {
        server = HarnessRun.server();
        server.setWtChannelClosed("1", false);
        server.setSwop(0);
        ZqSDKApi.setLoginAnswer(ZqSDKApi.ANSWER_OK);
        ZqSDKApi.setExitCancel(false);
        server.takeLog();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        WTSDK.getInstance().setSDKListener((IWTSDKListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IWTSDKListener.class}, (proxy, method, args) -> {
                    // A call with arguments becomes "name firstArg", for example "onLoginResult
                    // {...}"; a call with none becomes just the name, for example "onLogout".
                    got.add(method.getName() + (args == null ? "" : " " + args[0]));
                    return null;
                }));
        WTSDK.getInstance().init(activity);
        // Setup is finished only once the activation request has reached the server.
        assertTrue(HarnessRun.settle(5000, () -> saw("/Apiactivate")));
    }

    private boolean saw(String text) {
        for (String line : server.takeLog()) {
            // Each taken log line is kept in seen, so saw can still find a request taken by an
            // earlier call.
            seen.append(line).append('\n');
        }
        return seen.indexOf(text) >= 0;
    }

    private String last() {
        return got.get(got.size() - 1);
    }

    private JSONObject login() throws Exception {
        WTUser.getInstance().login();
        assertTrue(HarnessRun.settle(5000, () -> last().startsWith("onLoginResult")));
        // substring(14) removes "onLoginResult " (13 letters and a space), leaving JSON whose
        // "data" object is returned.
        return new JSONObject(last().substring(14)).getJSONObject("data");
    }

    private static UserExtraData role(int type) {
        UserExtraData data = new UserExtraData();
        data.setDataType(type);
        data.setServerID(7);
        data.setRoleID("11");
        data.setRoleLevel("3");
        // An empty role name is sent; the server's report then shows "无" for roleName and
        // serviceName.
        data.setRoleName("");
        return data;
    }

    private static PayParams order(int money) {
        PayParams params = new PayParams();
        params.setMoney(money);
        params.setProductId("p1");
        params.setProductName("元宝");
        params.setRoleId("r1");
        params.setServerId("7");
        return params;
    }

    private List<Map<String, String>> reportsAfter(int from, int count) throws Exception {
        // Waits until at least count reports come after index from, then returns everything from
        // there on. Extra reports stay in the list, so the caller's size check catches them.
        HarnessRun.settle(5000, () -> server.getRoleReports().size() >= from + count);
        List<Map<String, String>> reports = server.getRoleReports();
        return reports.subList(from, reports.size());
    }

    @Test
    public void initBuildsTheMergePlugins() {
        assertEquals("onInitResult", got.get(0).split(" ")[0]);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SplashDialog);
    }

    @Test
    public void loginIsVerifiedByTheWTServer() throws Exception {
        JSONObject data = login();
        assertTrue(saw("/wt/user/verify {"));
        assertTrue(seen.toString().contains("appID=1"));
        assertEquals(1, data.getInt("WT_ChannelID"));
        assertEquals("1", data.getString("platform"));
    }

    @Test
    public void switchLoginVerifiesTheNewAccount() throws Exception {
        String userId = login().getString("userID");
        // The cancel answer applies only to the first switch and is reset before the second. The
        // toast is checked without waiting, so the cancel toast must already be shown when
        // switchLogin returns.
        ZqSDKApi.setLoginAnswer(ZqSDKApi.ANSWER_CANCEL);
        WTUser.getInstance().switchLogin();
        ZqSDKApi.setLoginAnswer(ZqSDKApi.ANSWER_OK);
        assertEquals("登录取消", HarnessRun.lastToast());
        WTUser.getInstance().switchLogin();
        assertTrue(HarnessRun.settle(5000, () -> last().startsWith("onSwitchAccount")));
        // substring(16) removes "onSwitchAccount " (15 letters and a space); the new login must
        // have a different userID.
        assertNotEquals(userId, new JSONObject(last().substring(16)).getJSONObject("data").getString("userID"));
    }

    @Test
    public void roleDataReachesEachReport() throws Exception {
        login();
        int from = server.getRoleReports().size();
        // Types 2 to 5 each produce one report, and the report's action equals the type sent.
        for (int type = 2; type <= 5; type++) {
            WTUser.getInstance().submitExtraData(role(type));
            HarnessRun.settle(3000, null);
        }
        List<Map<String, String>> reports = reportsAfter(from, 4);
        assertEquals(4, reports.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(String.valueOf(i + 2), reports.get(i).get("action"));
            assertEquals("7", reports.get(i).get("serviceId"));
            assertEquals("无", reports.get(i).get("roleName"));
            assertEquals("无", reports.get(i).get("serviceName"));
        }
    }

    @Test
    public void payTakesTheWTOrderThenPaysAndARefusedOrderStops() throws Exception {
        login();
        // The simulated channel payment is set to succeed for this order only, then switched back.
        ZqSDKApi.setPaid(true);
        WTPay.getInstance().pay(order(600));
        assertTrue(HarnessRun.settle(5000, () -> last().startsWith("onPayResult")));
        ZqSDKApi.setPaid(false);
        assertTrue(saw("/wt/pay/order") && saw("/Apipay"));
        // The order id that the WT server issued must reach the channel pay as extendsinfo.
        assertEquals(server.getLastOrderId(), LehihiGameSDKApi.getInstance().getLastPay().extendsinfo);
        assertEquals("支付成功", HarnessRun.lastToast());

        // seen is cleared so that the /Apipay check below looks only at the second order.
        seen.setLength(0);
        // A zero-money order is refused with state 0. No channel pay follows and no second
        // onPayResult arrives.
        WTPay.getInstance().pay(order(0));
        assertTrue(HarnessRun.settle(5000, () -> saw("\"state\":0")));
        HarnessRun.settle(1000, null);
        assertFalse(saw("/Apipay"));
        assertEquals(1, got.stream().filter(s -> s.startsWith("onPayResult")).count());
    }

    @Test
    public void exitReportsTheRoleLeavingThenFinishes() throws Exception {
        login();
        int from = server.getRoleReports().size();
        WTUser.getInstance().submitExtraData(role(3));
        assertEquals(1, reportsAfter(from, 1).size());
        // Exit first reports the role leaving as action 5 and only then calls onFinish and
        // finishes the activity.
        WTUser.getInstance().exit(exit);
        assertTrue(HarnessRun.settle(5000, () -> last().equals("onFinish")));
        assertEquals("5", reportsAfter(from + 1, 1).get(0).get("action"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesTheChannelAndReLoginLogsOut() throws Exception {
        login();
        // After login, onResume shows the float window and onStop hides it again.
        WTSDK.getInstance().onResume();
        assertTrue(FloatWindowManager.getInstance(activity).isShowing());
        WTSDK.getInstance().onStop();
        assertFalse(FloatWindowManager.getInstance(activity).isShowing());
        // A re-login request from the channel is passed to the game as onLogout.
        LehihiGameSDKApi.getInstance().fireReLogin();
        assertEquals("onLogout", last());
    }

    @Test
    public void refusedLoginLeavesTheUserLoggedOut() throws Exception {
        // With channel "1" closed, login verification answers state 0 and the user stays logged
        // out.
        server.setWtChannelClosed("1", true);
        WTUser.getInstance().login();
        assertTrue(HarnessRun.settle(5000, () -> saw("\"state\":0")));
        seen.setLength(0);
        WTUser.getInstance().switchLogin();
        WTUser.getInstance().submitExtraData(role(2));
        WTPay.getInstance().pay(order(600));
        LehihiGameSDKApi.getInstance().fireReLogin();
        HarnessRun.settle(1500, null);
        // None of the later calls may reach the login, game-info or WT endpoints while logged out.
        assertFalse(saw("/Apilogin") || saw("/Apigameinfo") || saw("/wt/"));
        assertEquals(1, got.size()); // onInitResult only
    }

    @Test
    public void withoutPluginsCallsDoNothingAndExitIsTheGames() throws Exception {
        // Clearing these static fields makes the next getInstance calls build new instances that
        // WTSDK.init never set up.
        ReflectionHelpers.setStaticField(WTUser.class, "instance", null);
        ReflectionHelpers.setStaticField(WTPay.class, "instance", null);
        ReflectionHelpers.setStaticField(MergeSDK.class, "s_instance", null);
        WTUser.getInstance().login();
        WTPay.getInstance().pay(order(600));
        MergeSDK.getInstance().login();
        WTUser.getInstance().exit(exit);
        // With no exit available, the SDK shows a toast and hands exit back to the game through
        // showExit.
        assertEquals("未接功能实现,默认使用cp退出", HarnessRun.lastToast());
        assertEquals("showExit", last());
        ReflectionHelpers.setStaticField(WTSDK.class, "instance", null);
        // The float window is hidden first, so the later isShowing check shows that the new
        // WTSDK's onResume does not bring it back.
        FloatWindowManager.getInstance(activity).hideFloat();
        WTSDK.getInstance().onResume();
        HarnessRun.settle(1500, null);
        assertFalse(FloatWindowManager.getInstance(activity).isShowing());
        assertFalse(saw("/Apilogin") || saw("/wt/"));
    }
}
