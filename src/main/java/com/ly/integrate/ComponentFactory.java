/*
 * Loads ly_config.properties from the app's assets into an SDKConfigData, and creates components
 * by reflection from class names that SDKLY's parameters hold under "component_" plus a type
 * number. The singleton keeps the Activity given to init and passes it to every component
 * constructor, so init must run before initComponent; otherwise the constructor receives null.
 */
package com.ly.integrate;

import android.app.Activity;
import android.util.Log;

import com.ly.integrate.api.SDKLY;
import com.ly.integrate.bean.SDKConfigData;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 组件工厂：读取assets中的LY配置文件，按类型创建配置里指定的渠道组件（0 用户，1 支付）
 */
public class ComponentFactory {

    private static final String CONFIG_FILE = "ly_config.properties";

    private static ComponentFactory instance;

    private Activity context;

    private ComponentFactory() {
    }

    public static ComponentFactory getInstance() {
        if (instance == null) {
            instance = new ComponentFactory();
        }
        return instance;
    }

    public SDKConfigData getSDKConfigData(Activity context) {
        Properties properties = new Properties();
        // A missing or unreadable file is only logged, and the Properties, empty or partly loaded,
        // is still wrapped, so no IOException reaches the caller.
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            properties.load(in);
        } catch (IOException e) {
            Log.e("SDKLY", "load " + CONFIG_FILE + " error", e);
        }
        return new SDKConfigData(properties);
    }

    public void init(Activity context) {
        this.context = context;
    }

    /**
     * 创建配置项component_类型所指定的组件类，构造参数为Activity
     */
    public Object initComponent(int type) {
        String name = SDKLY.getInstance().getSDKParams().getValue("component_" + type);
        try {
            // Type 1 reads key component_1, and the class needs a constructor taking exactly one
            // Activity. Any failure, such as an unknown class, no such constructor or a throwing
            // constructor, is logged and gives null.
            return Class.forName(name).getDeclaredConstructor(Activity.class).newInstance(context);
        } catch (Exception e) {
            Log.e("SDKLY", "init component " + type + " error", e);
            return null;
        }
    }
}
