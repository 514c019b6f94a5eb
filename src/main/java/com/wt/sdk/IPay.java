/*
 * Payment plugin contract, identified by type 2, exposing a single pay call.
 */
package com.wt.sdk;

/**
 * 支付
 */
public interface IPay extends IPlugin {
    int PLUGIN_TYPE = 2;

    /**
     * 支付
     */
    void pay(final PayParams params);
}
