/*
 * Creates a plugin by reflection. Type 2, for example, reads the class name under WT_Plugin_2 from
 * WTSDK's parameters and calls its public one-Activity constructor with WTSDK's context.
 * WTSDK.init must have run first so both are set; any failure prints a stack trace and returns
 * null.
 */
package com.wt.sdk;

import android.app.Activity;

/**
 * 按配置（WT_Plugin_类型）创建插件
 */
public class PluginFactory {
    private static PluginFactory instance;

    private PluginFactory() {
    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }

        return instance;
    }

    public Object initPlugin(int type) {
        String className = WTSDK.getInstance().getSDKParams().getString("WT_Plugin_" + type);
        try {
            return Class.forName(className).getConstructor(Activity.class)
                    .newInstance(WTSDK.getInstance().getContext());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
