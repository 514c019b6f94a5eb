/*
 * Posts role data to a log server. Both public entry points pass a path suffix to upload. Upload
 * builds a parameter map from the SDKLY user id, the logKey and advChannel config values, and the
 * server and role fields of the SubmitExtraDataParams. It then sends the map asynchronously to
 * logUrl plus the suffix, and the reply or a failure is only logged.
 */
package com.ly.integrate.helper;

import android.app.Activity;
import android.util.Log;

import com.ly.integrate.api.SDKLY;
import com.ly.integrate.bean.SDKConfigData;
import com.ly.integrate.bean.SubmitExtraDataParams;
import com.ly.integrate.network.HttpConnectionUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 角色数据上报到LY日志服务器
 */
public class UploadServer {

    /**
     * 进入游戏上报
     */
    public static void enterGame(Activity context, SubmitExtraDataParams gamedata) {
        upload("api/enterGame", gamedata);
    }

    /**
     * 创角、升级上报
     */
    public static void uploadUser(Activity context, SubmitExtraDataParams gamedata) {
        upload("api/uploadUser", gamedata);
    }

    private static void upload(String api, SubmitExtraDataParams gamedata) {
        // The config is read on every call, so a changed logUrl or key takes effect on the next
        // report.
        SDKConfigData sdkParams = SDKLY.getInstance().getSDKParams();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SDKLY.getInstance().getUserId());
        params.put("appKey", sdkParams.getValue("logKey"));
        params.put("channel", sdkParams.getValue("advChannel"));
        params.put("serverId", gamedata.getServerId());
        params.put("serverName", gamedata.getServerName());
        params.put("roleId", gamedata.getRoleId());
        params.put("roleName", gamedata.getRoleName());
        params.put("roleLevel", gamedata.getRoleLevel());
        // The URL is built by plain concatenation, so logUrl must end with a slash for a suffix
        // such as "api/enterGame" to form a valid path. The same suffix is also passed as the tag,
        // which comes back to onComplete and prefixes the log line.
        HttpConnectionUtil.asyncConnect(sdkParams.getValue("logUrl") + api, params, HttpConnectionUtil.HttpMethod.POST, api,
                new HttpConnectionUtil.HttpConnectionCallback() {
                    @Override
                    public void onComplete(String data, Object tag) {
                        Log.d("SDKLY", tag + "-->" + data);
                    }

                    @Override
                    public void onFault() {
                        Log.e("SDKLY", "upload in client error");
                    }
                });
    }
}
