package com.telmerel.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdelix.game.lib.util.ResourceUtil;
import com.standin.server.StandInServer;

import harness.HarnessRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TanZiPayActivityTest {

    private static String rows(TanZiPayActivity a) {
        ListView list = a.findViewById(ResourceUtil.getId(a, "ycx_paytype_listView"));
        String rows = "";
        // Only children that are currently laid out are read, which is enough for three rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(ResourceUtil.getId(a, "ycx_tv_paytype_item"));
            ImageView check = list.getChildAt(i).findViewById(ResourceUtil.getId(a, "ycx_iv_check_item"));
            // A row counts as checked when its drawable was created from the check resource id.
            boolean on = shadowOf(check.getDrawable()).getCreatedFromResId() == ResourceUtil.getDrawableId(a, "ycx_img_pay_check");
            // Three rows with the first checked come out as "微信支付+ 支付宝 银联 ".
            rows += name.getText() + (on ? "+ " : " ");
        }
        return rows;
    }

    private static String toastOn(StandInServer server, String gameId, boolean broken) throws Exception {
        server.setGameId(gameId);
        server.setPayTypesBroken(broken);
        // The toast count is taken before the screen opens, so the wait below ends only on a toast
        // raised by this screen.
        int shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
        try {
            Robolectric.buildActivity(TanZiPayActivity.class).setup();
            HarnessRun.settle(5000, () -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size() > shown);
            return HarnessRun.lastToast();
        } finally {
            server.setGameId("1001");
            server.setPayTypesBroken(false);
        }
    }

    @Test
    public void listsPayTypesBySortAndTapChoosesARow() throws Exception {
        HarnessRun.server();
        final TanZiPayActivity a = Robolectric.buildActivity(TanZiPayActivity.class).setup().get();
        HarnessRun.settle(5000, () -> !rows(a).isEmpty());
        // The first row is checked by default, and getPayType then returns "weixin".
        assertEquals("微信支付+ 支付宝 银联 ", rows(a));
        assertEquals("weixin", a.getPayType());
        HarnessRun.press(a, "银联");
        HarnessRun.settle(200, null);
        assertEquals("微信支付 支付宝 银联+ ", rows(a));
        // After the tap only the 银联 row is checked, and getPayType returns its label.
        assertEquals("银联", a.getPayType());
    }

    @Test
    public void resultZeroAndBadJsonToast() throws Exception {
        StandInServer server = HarnessRun.server();
        // Game "9999" gives the refusal toast, while broken pay-type JSON for "1001" gives the
        // JSON error toast.
        assertEquals("获取支付方式失败", toastOn(server, "9999", false));
        assertEquals("json数据异常", toastOn(server, "1001", true));
    }
}
