/*
 * Entry point a game calls to drive the integration SDK: initSDK stores the host Activity and
 * config, then sets up the factory, user and payment components, and later calls are passed on to
 * those components. Login, account switch, exit, anti-addiction and float visibility are posted to
 * the Activity's UI thread before they reach LYUserComponent. Game callbacks live in a static
 * SDKListenerManager that is created along with the first instance. Activity lifecycle events go
 * to whichever listener was registered through setActivityCallback. Payment first posts a signed
 * order request to the log server and leaves the rest of the flow to PayOrderCallback.
 */
package com.ly.integrate.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ly.integrate.ComponentFactory;
import com.ly.integrate.adapter.ActivityListenerAdapter;
import com.ly.integrate.bean.PayParams;
import com.ly.integrate.bean.SDKConfigData;
import com.ly.integrate.bean.SubmitExtraDataParams;
import com.ly.integrate.callback.GameAntiAddictionCallBack;
import com.ly.integrate.callback.GamePayCallBack;
import com.ly.integrate.callback.GameUserCallBack;
import com.ly.integrate.callback.IActivityListener;
import com.ly.integrate.helper.UploadServer;
import com.ly.integrate.manager.LYPayComponent;
import com.ly.integrate.manager.LYUserComponent;
import com.ly.integrate.manager.SDKListenerManager;
import com.ly.integrate.network.HttpConnectionUtil;
import com.ly.integrate.util.CryptogramUtil;

import java.util.HashMap;
import java.util.Map;

public class SDKLY {
    /**
     * Host Activity, set by initSDK or setContext; setFloatVisible and the two upload calls read
     * it, so it must be set before they run.
     */
    Activity context;
    private SDKConfigData configData;
    private IActivityListener activityListener;

    private static SDKLY instance = null;
    static SDKListenerManager listenerManager;

    /**
     * Set from outside through setUserId; pay sends it as a parameter and puts it first in the
     * signed string.
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The instance is created lazily without locking, and the static listener manager is created
     * in the same step, so the callback setters depend on getInstance having run first.
     */
    public static SDKLY getInstance() {
        if (instance == null) {
            instance = new SDKLY();
            listenerManager = new SDKListenerManager();
        }
        return instance;
    }

    public Activity getSdkContext() {
        return context;
    }

    public void setUserCallBack(GameUserCallBack callBack) {
        listenerManager.setUserCallBack(callBack);
    }

    public GameUserCallBack getUserCallBack() {
        return listenerManager.getUserCallBack();
    }

    public void setAntiAddictionCallBack(GameAntiAddictionCallBack callback) {
        listenerManager.setAddictionCallBack(callback);
    }

    public GameAntiAddictionCallBack getAntiAddictionCallBack() {
        return listenerManager.getAddictionCallBack();
    }

    /**
     * 初始化
     *
     * @param ctx
     */
    public void initSDK(final Activity ctx) {
        // The context must be stored before the config lookup and component setup, since both are
        // given it.
        this.context = ctx;
        configData = ComponentFactory.getInstance().getSDKConfigData(this.context);
        ComponentFactory.getInstance().init(this.context);
        LYUserComponent.getInstance().init();
        LYPayComponent.getInstance().init();
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 获取当前渠道号
     *
     * @return
     */
    public String getCurrChannel() {
        // Before initSDK has loaded the config, the channel falls back to "0".
        if (configData == null) {
            return "0";
        } else {
            return configData.getValue("SDK_Channel");
        }
    }

    public void login(final Activity ctx, final String extInfo) {
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LYUserComponent.getInstance().login(ctx, extInfo);
            }
        });
    }

    public void switchAccount(final Activity ctx) {
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LYUserComponent.getInstance().switchAccount(ctx);
            }
        });
    }

    /**
     * 游戏进入服务器传递通道上报数据.
     *
     * @param ctx
     * @param gamedata
     */
    public void submitExtraData(final Activity ctx, final SubmitExtraDataParams gamedata) {
        // The upload uses the Activity saved by initSDK rather than ctx, and it runs on the
        // calling thread before the UI-thread hand-off.
        UploadServer.enterGame(getInstance().getContext(), gamedata);
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LYUserComponent.getInstance().submitExtraData(ctx, gamedata);
            }
        });
    }

    /**
     * 游戏中调用上传创角、升级 数据.
     *
     * @param ctx
     * @param gamedata
     */
    public void setData(final Activity ctx, final SubmitExtraDataParams gamedata) {
        // The role-creation or level-up data is uploaded on the calling thread with the saved
        // Activity, then passed to the user component on the UI thread.
        UploadServer.uploadUser(getInstance().getContext(), gamedata);
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LYUserComponent.getInstance().setData(ctx, gamedata);
            }
        });
    }

    public void exit(final Activity ctx) {
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LYUserComponent.getInstance().exit(ctx);
            }
        });
    }

    public void setGamePayCallBack(GamePayCallBack callBack) {
        listenerManager.setPayCallBack(callBack);
    }

    public synchronized void pay(final Activity ctx, final PayParams payParams) {
     // getSDKParams returns null until initSDK has loaded the config, so pay must only be called
     // after initSDK.
     SDKConfigData sdkParams = getInstance().getSDKParams();
    String logUrl = sdkParams.getValue("logUrl");
    // The path is appended with no separator, so logUrl must end in a slash: "base/" becomes
    // "base/api/order".
    StringBuffer url = new StringBuffer(logUrl).append("api/order");
    String appkey = sdkParams.getValue("logKey");
    String securty = sdkParams.getValue("logSecret");
    String channelName = sdkParams.getValue("advChannel");
    Map<String, Object> params = new HashMap<>();
    params.put("userId", this.userId);
    params.put("productId", payParams.getProductId());
    params.put("gameZoneId", payParams.getServerId());
    params.put("roleId", payParams.getRoleId());
    params.put("appKey", appkey);
    params.put("channel", channelName);
    params.put("gameOrderId", payParams.getOrderId());
    // The signed string follows its own order: userId, productId, channel, serverId, roleId,
    // orderId, appKey and then the secret, joined with no delimiter. The server has to rebuild it
    // in exactly this order. A null userId is appended as the text "null", while the map still
    // holds null.
    String sb = new StringBuffer().append(this.userId).append(payParams.getProductId()).append(channelName).append(payParams.getServerId()).append(payParams.getRoleId()).append(payParams.getOrderId()).append(appkey).append(securty).toString();
    // The secret goes only into the hash and is never sent as a parameter.
    params.put("sign", CryptogramUtil.encryptMD5(sb));
    // The request returns at once, so the synchronized lock covers only building it.
    // PayOrderCallback receives this SDK and the original pay params so it can handle the server
    // reply.
    HttpConnectionUtil.asyncConnect(url.toString(), params, HttpConnectionUtil.HttpMethod.POST, null, new PayOrderCallback(this, payParams));
    }

    public void setAntiAddictionCallBack(final Activity acty, GameAntiAddictionCallBack callback) {
        listenerManager.setAddictionCallBack(callback);
    }

    public void AntiAddiction(final Activity ctx) {
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LYUserComponent.getInstance().AntiAddiction(ctx);
            }
        });
    }

    /**
     * This reads the stored context rather than a parameter, so initSDK or setContext must have
     * run first.
     */
    public void setFloatVisible(final boolean visible) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LYUserComponent.getInstance().setFloatVisible(visible);
            }
        });
    }

    /**
     * 获取游戏回调信息
     *
     * @return
     */
    public GamePayCallBack getPayCallBack() {
        return listenerManager.getPayCallBack();
    }

    /**
     * Each lifecycle forward does nothing until setActivityCallback registers a listener. The host
     * Activity has to call each one from its own matching callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityListener != null) {
            activityListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBackPressed() {
        if (activityListener != null) {
            activityListener.onBackPressed();
        }
    }

    public void onPause() {
        if (activityListener != null) {
            activityListener.onPause();
        }
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (activityListener != null) {
            activityListener.onSaveInstanceState(savedInstanceState);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityListener != null) {
            activityListener.onConfigurationChanged(newConfig);
        }
    }

    public void onStart() {
        if (activityListener != null) {
            activityListener.onStart();
        }
    }

    public void onResume() {
        if (activityListener != null) {
            activityListener.onResume();
        }
    }

    public void onRestart() {
        if (activityListener != null) {
            activityListener.onRestart();
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityListener != null) {
            activityListener.onNewIntent(intent);
        }
    }

    public void onStop() {
        if (activityListener != null) {
            activityListener.onStop();
        }
    }

    public void onDestroy() {
        if (activityListener != null) {
            activityListener.onDestroy();
        }
    }


    /**
     * Returns the same field as getSdkContext.
     */
    public final Activity getContext() {
        return this.context;
    }

    public final void setContext(Activity ctx) {
        this.context = ctx;
    }

    public final SDKConfigData getSDKParams() {
        return this.configData;
    }

    /**
     * Only the adapter type is accepted, but it is stored as the listener interface; passing null
     * stops all lifecycle forwarding.
     */
    public final void setActivityCallback(ActivityListenerAdapter callback) {
        this.activityListener = callback;
    }
}
