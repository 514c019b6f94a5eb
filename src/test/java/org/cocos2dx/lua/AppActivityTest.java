/*
 * Tests the path from Lua through AppActivity.luaCallJava to the SDK and back to Lua, plus
 * Interaction_Bridge's ways of calling into Lua and the activity's lifecycle effects. Each test
 * drains the shared server log and recorded bridge calls in launch so it only sees its own. saw
 * keeps moving both into seen and luaGot, since each take empties its source, and lua waits
 * through HarnessRun.settle until saw finds the expected text; lastFor then parses the JSON of the
 * latest answer to a function id.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quavizo.sdk.platform.LehihiGameSDKApi;
import com.quavizo.sdk.ui.FloatWindowManager;
import com.standin.server.StandInServer;

import harness.HarnessRun;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import sdk.bridge.Interaction_Bridge;

/** Lua reaching the SDK through AppActivity, and the SDK's answers reaching Lua. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private StandInServer server;
    private ActivityController<AppActivity> controller;
    /**
     * Server log lines gathered by saw, kept because takeLog empties the server's copy.
     */
    private final StringBuilder seen = new StringBuilder();
    /**
     * Bridge calls gathered by saw, in order; lastFor searches it.
     */
    private final List<String> luaGot = new ArrayList<String>();

    @Before
    public void launch() throws Exception {
        server = HarnessRun.server();
        // Drains requests left by earlier tests so a test's waits match only its own traffic.
        server.takeLog();
        Cocos2dxLuaJavaBridge.takeCalls();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    private boolean saw(String text) {
        for (String line : server.takeLog()) {
            seen.append(line).append('\n');
        }
        luaGot.addAll(Cocos2dxLuaJavaBridge.takeCalls());
        // The bridge calls are matched against the list's printed form, so the text may appear
        // inside any entry.
        return seen.indexOf(text) >= 0 || luaGot.toString().contains(text);
    }

    private void lua(int apiType, int luaFuncId, String json, String until) throws Exception {
        AppActivity.luaCallJava(apiType, json, luaFuncId);
        // Fails with the awaited text as the message when it does not show up within 10 seconds.
        assertTrue(until, HarnessRun.settle(10000, () -> saw(until)));
    }

    private JSONObject lastFor(int luaFuncId) throws Exception {
        // Keeps the last call starting with "function N " and parses from its first brace; for
        // "function 7 {\"result\":\"success\"}" that is the object. With no such call last stays
        // null and the substring throws.
        String last = null;
        for (String call : luaGot) {
            if (call.startsWith("function " + luaFuncId + " ")) {
                last = call;
            }
        }
        return new JSONObject(last.substring(last.indexOf('{')));
    }

    @Test
    public void luaCallsReachTheSdkAndAnswersReachTheBoundFunctions() throws Exception {
        lua(1, 7, "{}", "function 7 ");
        JSONObject login = lastFor(7);
        assertEquals("success", login.getString("result"));
        assertEquals("1", login.getString("WT_ChannelID"));
        assertTrue(login.has("token") && login.has("userID") && login.has("platform") && login.has("reason"));
        // The login answer must not release function 7, so it stays bound for later answers.
        assertFalse(luaGot.contains("release 7"));

        // Cleared so the wait below succeeds only on a new call to function 7, not the one already
        // recorded.
        luaGot.clear();
        lua(1, 11, "{}", "function 7 ");
        // A second login request answers the function bound first (7), never the new id 11.
        assertFalse(luaGot.toString().contains("function 11"));

        lua(3, 9, "{\"dataType\":6,\"playerID\":\"11\",\"accountID\":\"a1\",\"nickName\":\"李四\",\"serverID\":7,"
                + "\"serverName\":\"七服\",\"offical_grade\":\"3\",\"vip\":1,\"allianceName\":\"盟\",\"gold\":\"10\","
                + "\"accountCreateTime\":1,\"roleChangeTime\":2}", "/Apigameinfo");
        // The role report reaches /Apigameinfo carrying action=3 in its logged form.
        assertTrue(seen.toString().contains("action=3"));

        lua(4, 10, "{\"serverID\":\"7\",\"serverName\":\"七服\",\"playerID\":\"11\",\"nickName\":\"李四\",\"money\":600,"
                + "\"productName\":\"元宝\",\"productId\":\"p1\",\"accountID\":\"a1\",\"offical_grade\":3,"
                + "\"productDesc\":\"60元宝\",\"vip\":\"1\",\"allianceName\":\"盟\",\"gold\":\"10\"}", "/Apipay");
        // The order request joins nickName, accountID, playerID, serverID, productId and vip with
        // "*+*": from this JSON that is 李四, a1, 11, 7, p1 and 1.
        assertTrue(seen.toString().contains("/wt/pay/order {extension=李四*+*a1*+*11*+*7*+*p1*+*1, money=600"));

        lua(2, 8, "{}", "function 8 ");
        assertEquals("切换账号成功", lastFor(8).getString("reason"));

        LehihiGameSDKApi.getInstance().fireReLogin();
        // A re-login fired by the SDK must reach the Lua global g_logoutFunc.
        assertTrue(HarnessRun.settle(2000, () -> saw("global g_logoutFunc ")));
    }

    private static Map<String, Object> datas(Object... pairs) {
        Map<String, Object> map = new HashMap<String, Object>();
        // Keys and values alternate; keys must be Strings, and an odd count throws on the last
        // key.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void javaCallLuaApiKinds() throws Exception {
        Interaction_Bridge bridge = Interaction_Bridge.getInstance();
        bridge.javaCallLuaApi(Interaction_Bridge.Key.JAVACALLBACKLUA, datas("luaFunId", 21, "k", "v", "log", "x"));
        bridge.javaCallLuaApi(Interaction_Bridge.Key.JAVACALLBACKRELEASE, datas("luaFunId", 22, "release", false, "k", "v"));
        bridge.javaCallLuaApi(Interaction_Bridge.Key.JAVACALLBACKEASY, datas("luaFunId", "23", "simple", "ok"));
        bridge.javaCallLuaApi(Interaction_Bridge.Key.JAVACALLLUAGLOFUN, datas("luaGloFunName", "g_fn", "k", "v"));
        bridge.javaCallLuaApi(Interaction_Bridge.Key.JAVACALLBACKLUA, datas("k", "v"));
        HarnessRun.settle(200, null);
        // The expected list shows that luaFunId and log are left out of the JSON, release=false
        // suppresses the release, a string id works, the easy call passes simple as is, and a map
        // with no luaFunId produces no call.
        assertEquals(Arrays.asList("function 21 {\"k\":\"v\"}", "release 21", "function 22 {\"k\":\"v\"}",
                "function 23 ok", "release 23", "global g_fn {\"k\":\"v\"}"), Cocos2dxLuaJavaBridge.takeCalls());

        bridge.javaCallLuaApi(Interaction_Bridge.Key.JAVACALLBACKLUAEASYSUCCESS, datas("luaFunId", 24, "simple", "done"));
        bridge.javaCallLuaApi(Interaction_Bridge.Key.JAVACALLBACKLUAEASYFAILED, datas("luaFunId", 25, "simple", "bad"));
        HarnessRun.settle(200, null);
        // Called only to move the bridge calls into luaGot for lastFor; its result is ignored.
        saw("release 25");
        assertEquals("success", lastFor(24).getString("result"));
        assertEquals("done", lastFor(24).getString("reason"));
        // The easy success and failure calls wrap simple as reason in JSON, with result success or
        // failed.
        assertEquals("failed", lastFor(25).getString("result"));
    }

    @Test
    public void lifecycleReachesTheChannelAndDestroyReleasesTheBridge() throws Exception {
        FloatWindowManager floatWindow = FloatWindowManager.getInstance(controller.get());
        // The float window is shown once the activity is set up, hidden after pause and stop, and
        // destroyed with the activity.
        assertTrue(floatWindow.isShowing());
        controller.pause().stop();
        assertFalse(floatWindow.isShowing());
        controller.destroy();
        assertTrue(floatWindow.isDestroyed());
        Interaction_Bridge.getInstance().javaCallBackEasy(30, "after");
        new SmsIAPListener().onLogout();
        HarnessRun.settle(200, null);
        // After destroy neither a bridge callback nor a listener's logout reaches Lua.
        assertTrue(Cocos2dxLuaJavaBridge.takeCalls().isEmpty());
    }
}
