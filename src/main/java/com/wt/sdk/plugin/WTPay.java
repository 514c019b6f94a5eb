/*
 * Singleton that forwards payment calls to an IPay plugin that PluginFactory creates in init().
 * Before init, or when no plugin is returned, isSupport answers false and pay does nothing.
 */
package com.wt.sdk.plugin;

import com.wt.sdk.IPay;
import com.wt.sdk.PayParams;
import com.wt.sdk.PluginFactory;

public class WTPay {
    private static WTPay instance;
    private IPay payPlugin;

    private WTPay() {
    }

    public static WTPay getInstance() {
        if (instance == null) {
            instance = new WTPay();
        }

        return instance;
    }

    public void init() {
        payPlugin = (IPay) PluginFactory.getInstance().initPlugin(IPay.PLUGIN_TYPE);
    }

    public boolean isSupport(String method) {
        return this.payPlugin == null ? false : this.payPlugin.isSupportMethod(method);
    }

    public void pay(PayParams data) {
        if (this.payPlugin != null) {
            this.payPlugin.pay(data);
        }
    }
}
