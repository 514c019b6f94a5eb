/*
 * Calls ObdeLixGame, LogUtil, BlackUtil and RealNameDialog directly on a bare Activity, covering
 * the branches a game reaches through them. The cases are role reports with odd values, meta-data
 * flags, the exit dialog, charging id lookup, real-name checks, and parameter checks that toast
 * the bad field.
 */
package com.app.yjy.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.obdelix.game.lib.util.BlackUtil;
import com.obdelix.game.lib.util.RealNameDialog;
import com.obdelix.game.lib.util.ResourceUtil;
import com.quavizo.sdk.platform.LehihiGameSDKApi;
import com.standin.server.StandInServer;

import harness.HarnessRun;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** ObdeLixGame and the library's own calls as a game calls them, where the branches lie. */
@RunWith(RobolectricTestRunner.class)
public class MergeLibTest {

    /**
     * A plain Activity built, started and resumed with no layout of its own, so every dialog or
     * toast comes from the code under test.
     */
    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Gives the live meta-data bundle of the app's package info, so puts here change what the code
     * under test reads; tests put the defaults back in finally.
     */
    private static Bundle metaData(Activity activity) {
        return shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData;
    }

    /**
     * A level of lv and several empty fields still produce two /Apigameinfo reports. The exit call
     * with action 5 sets channel op 3 and the enter call with action 3 sets op 1. The second
     * report carries action=3, roleId=r1 and grade=lv as given.
     */
    @Test
    public void roleReportsWithUnparsableNumbersStillGoOut() throws Exception {
        StandInServer server = HarnessRun.server();
        Activity game = activity();
        ObdeLixGame.onCreate(game, () -> { });
        final List<String> login = new ArrayList<String>();
        ObdeLixGame.login(game, new com.obdelix.game.lib.callback.ObdeLixGameCallback() {
            public void onObdeLixGameSucess(String msg) { login.add(msg); }
            public void onObdeLixGameFailure() { }
            public void onObdeLixGameCancel() { }
        });
        HarnessRun.settle(10000, () -> !login.isEmpty());
        // Clears requests from startup and login so only the two reports are counted.
        server.takeLog();
        ObdeLixGame.exitGame(game, "u1", "s1", "一服", "r1", "角色", "lv", "", "游戏", "", "", "", 5, 0L, 0L);
        assertEquals(3, LehihiGameSDKApi.getInstance().getLastOp());
        ObdeLixGame.enterGame(game, "u1", "s1", "一服", "r1", "角色", "lv", "", "游戏", "", "", "", 3, 0L, 0L);
        assertEquals(1, LehihiGameSDKApi.getInstance().getLastOp());
        final List<String> reports = new ArrayList<String>();
        HarnessRun.settle(10000, () -> {
            for (String line : server.takeLog()) {
                if (line.contains(" /Apigameinfo ")) {
                    reports.add(line);
                }
            }
            return reports.size() == 2;
        });
        assertTrue(reports.toString(), reports.size() == 2 && reports.get(1).contains("action=3")
                && reports.get(1).contains("roleId=r1") && reports.get(1).contains("grade=lv"));
    }

    /**
     * With isObdeLixGameSplash false no splash dialog shows. With isFinish false, exitGame runs
     * its callback without finishing the activity.
     */
    @Test
    public void metaDataDecidesSplashAndFinishOnExit() throws Exception {
        Activity game = activity();
        metaData(game).putBoolean("isObdeLixGameSplash", false);
        metaData(game).putBoolean("isFinish", false);
        try {
            ObdeLixGame.splash(game, true);
            assertTrue(ShadowDialog.getShownDialogs().isEmpty());
            final boolean[] exited = new boolean[1];
            ObdeLixGame.exitGame(game, () -> exited[0] = true);
            assertTrue(exited[0]);
            assertFalse(game.isFinishing());
        } finally {
            metaData(game).putBoolean("isObdeLixGameSplash", true);
            metaData(game).putBoolean("isFinish", true);
        }
    }

    /**
     * 取消 closes the dialog without calling anything; 确定 calls both callbacks and finishes the
     * activity.
     */
    @Test
    public void exitDialogAsksFirst() throws Exception {
        Activity game = activity();
        final boolean[] called = new boolean[2];
        LogUtil.ExitGameDialog(game, () -> called[0] = true, () -> called[1] = true);
        assertTrue(HarnessRun.press(game, "取消"));
        HarnessRun.settle(200, null);
        assertFalse(called[0] || game.isFinishing());
        LogUtil.ExitGameDialog(game, () -> called[0] = true, () -> called[1] = true);
        assertTrue(HarnessRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("你确定要离开吗？"));
        assertTrue(HarnessRun.press(game, "确定"));
        HarnessRun.settle(200, null);
        assertTrue(called[0] && called[1] && game.isFinishing());
    }

    /**
     * Amount 100 with 元宝 resolves to 90001 through the app's meta-data; an unknown product gives
     * null.
     */
    @Test
    public void chargingIdComesFromMetaDataWithoutItsPrefix() {
        Activity game = activity();
        assertEquals("90001", LogUtil.getChargingID(game, 100, "元宝", "说明"));
        assertNull(LogUtil.getChargingID(game, 7, "无此商品", "无"));
    }

    /**
     * 张三 passes. Tom is not Chinese and 欧阳娜娜娜 has five characters, so both get the 不合法 toast.
     */
    @Test
    public void realNameTakesTwoToFourChineseCharacters() throws Exception {
        Activity game = activity();
        RealNameDialog dialog = new RealNameDialog.Builder(game).create();
        dialog.show();
        EditText name = (EditText) dialog.findViewById(ResourceUtil.getId(game, "fuse19_realname_name"));
        for (String each : new String[] {"张三", "Tom", "欧阳娜娜娜"}) {
            name.setText(each);
            HarnessRun.press(game, "确定");
            assertEquals("nameid = " + each + ("张三".equals(each) ? "合法" : "不合法，请重新输入"), HarnessRun.lastToast());
        }
    }

    /**
     * Each check accepts complete values and returns false for a null, empty or space-containing
     * field. A toast names the field, as shown for a null uid and an empty serviceid.
     */
    @Test
    public void parameterChecksRefuseNullEmptyOrSpacedValues() {
        Activity game = activity();
        assertTrue(BlackUtil.showLogOfPay(game, "u", "o", 100, "p", "d", "n", "c", "v", 1, "party", "r", "rn", "s",
                "sn", "ext", "b", "g"));
        assertFalse(BlackUtil.showLogOfPay(game, null, "o", 100, "p", "d", "n", "c", "v", 1, "party", "r", "rn", "s",
                "sn", "ext", "b", "g"));
        assertEquals("[MergeSdk帐号Uid] 参数格式有误", HarnessRun.lastToast());
        assertFalse(BlackUtil.showLogOfPay(game, "u", "o", 100, "p", "d", "n", "c", "v", 1, "party", "r", "r n", "s",
                "sn", "ext", "b", "g"));
        assertTrue(BlackUtil.showLogOfSubmitData(game, "u", "s", "sn", "r", "rn", "1", "p", "g", "t", "v", "m", 2, 1L, 1L));
        assertFalse(BlackUtil.showLogOfSubmitData(game, "u", "", "sn", "r", "rn", "1", "p", "g", "t", "v", "m", 2, 1L, 1L));
        assertEquals("[区服编号serviceid] 参数格式有误", HarnessRun.lastToast());
    }
}
