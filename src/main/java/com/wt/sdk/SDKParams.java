/*
 * Reads typed values from a Properties set. getString returns null for a missing key, and getInt
 * turns missing or non-numeric values into 0.
 */
package com.wt.sdk;

import java.util.Properties;

/**
 * 开发者配置参数（assets/developer_config.properties）
 */
public class SDKParams {
    private Properties configs;

    public SDKParams(Properties configs) {
        this.configs = configs;
    }

    public String getString(String key) {
        return configs.getProperty(key);
    }

    public int getInt(String key) {
        try {
            return Integer.parseInt(getString(key));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
