/*
 * Application subclass that instantiates the class named by the manifest meta-data
 * LY_APPLICATION_PROXY_NAME and forwards attachBaseContext, onCreate and onConfigurationChanged to
 * it as an IApplicationListener. The listener is loaded in attachBaseContext, which Android calls
 * before onCreate, so onCreate already sees it. If the class cannot be loaded or instantiated, or
 * does not implement the interface, the field keeps its current value (initially null) and the
 * callbacks are skipped.
 */
package com.ly.integrate.util;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.ly.integrate.api.IApplicationListener;

/**
 * @功能描述：代理application类<br/>
 * @使用说明：1.将AndroidManifest.xml中的application改为com.ly.integrate.util.LYApplication
 *                           <br/>
 *           2.在meta-data里面加入LY_APPLICATION_PROXY_NAME值为游戏里的
 *                           application需要通过给com.ly.integrate.api.IApplicationListener传递生周期消息
 *                           <br/>
 *           3.游戏中入口应该入LYApplication 需要处理生命周期的工作应该写在ProxyApplication中
 **/
public class LYApplication extends Application {
    private IApplicationListener proxyListener;

    @Override
    public void onCreate() {
        super.onCreate();
        if (proxyListener != null) {
            proxyListener.onProxyCreate();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // super must run first so this object has a base context before loadProxyListener reads
        // meta-data through it.
        super.attachBaseContext(base);
        proxyListener = loadProxyListener();
        if (proxyListener != null) {
            proxyListener.onProxyAttachBaseContext(base);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (proxyListener != null) {
            proxyListener.onProxyConfigurationChanged(newConfig);
        }
    }

    /**
     * The named class needs a public no-argument constructor for newInstance; any failure,
     * including a null class name, is logged under the tag "SDKLY".
     */
    private IApplicationListener loadProxyListener() {
        String className = DeviceUtil.getMetaData(this, "LY_APPLICATION_PROXY_NAME");
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
            Object obj = clazz.newInstance();
            if (obj instanceof IApplicationListener) {
                return (IApplicationListener) obj;
            } else {
                return proxyListener;
            }

        } catch (Exception e) {
            Log.e("SDKLY", "load LY_APPLICATION_PROXY_NAME " + className + " error", e);
            return proxyListener;
        }
    }
}
