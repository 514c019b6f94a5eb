/*
 * Shows the charge screen. onCreate inflates a layout and finds its text view by name, then starts
 * an asynchronous request that posts the game id and channel to the pay-type URL, with
 * PayTypeCallback taking the answer. The chosen pay type lives in a field that code in this
 * package sets, reads and shows through the package-private methods.
 */
package com.telmerel.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.obdelix.game.lib.net.NetAsyncTask;
import com.obdelix.game.lib.net.UrlManager;
import com.obdelix.game.lib.util.ResourceUtil;
import com.obdelix.game.lib.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 支付界面：向19you服务器获取支付类型并列出
 */
public class TanZiPayActivity extends Activity {
    Context context;
    private String payType;
    private TextView tv_pay_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(ResourceUtil.getLayoutId(context, "ycx_activity_chargecenter_p"));
        tv_pay_text = (TextView) findViewById(ResourceUtil.getId(context, "ycx_tv_pay_text"));
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("gameId", Util.getGameId(context)));
        list.add(new BasicNameValuePair("channel", Util.getChannel(context)));
        new NetAsyncTask(context, UrlManager.PAYTYPE_URL, list, new PayTypeCallback(this)).execute();
    }

    /** 设置所选的支付类型 */
    void setPayType(String type) {
        payType = type;
    }

    /** 所选的支付类型 */
    String getPayType() {
        return payType;
    }

    /** 按所选的支付类型刷新支付文字 */
    void showPayType() {
        // Before any setPayType call, payType is null and the text reads 支付方式：null.
        tv_pay_text.setText("支付方式：" + payType);
    }
}
