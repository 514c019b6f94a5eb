/*
 * Provides one shared, lazily created SDK configuration object whose overrides of the base API
 * return a fixed tag, the polling host list, a platform value read from the context, key strings
 * for encryption and signing, and customer-service contact text.
 */
package com.quavizo.sdk.platform;

import android.content.Context;

import com.quavizo.sdk.PollingHosts;
import com.quavizo.sdk.utils.PlatformUtil;

public class LehihiGameSDKApi extends ZqSDKApi {

    private volatile static LehihiGameSDKApi instance;

    private LehihiGameSDKApi() {
    }

    public static LehihiGameSDKApi getInstance() {

        if (instance == null) {
            synchronized (LehihiGameSDKApi.class) {
                // The second null check inside the lock stops two threads that both passed the
                // outer check from each creating an instance.
                if (instance == null) {
                    instance = new LehihiGameSDKApi();
                }
            }
        }
        return instance;
    }

    @Override
    public String getSDKTag() {
        return "BTGAME";
    }

    @Override
    public String[] getPollingHttps() {
        return PollingHosts.POLLING_HOSTS;
    }

    @Override
    public String getPf(Context context) {
        return PlatformUtil.getPf(context);
    }

    @Override
    public String getDesKey() {
        return "YOUR_DES_KEY";
    }

    @Override
    public String getSignKey() {
        return "YOUR_SIGN_KEY";
    }

    @Override
    public String getKefuInfo() {
        return "客服-小安：10000000\n" +
                "官方玩家群：20000000\n" +
                "客服电话：000-00000000";
    }
}
