/*
 * Base for form posts to the WT server. The constructor adds appID, appKey and channelID from
 * WTSDK's parameters, subclasses append their own fields to list, and doInBackground posts them to
 * WT_ServerURL plus path. The pre, progress and post steps are handed to the listener, which must
 * be set before execute.
 */
package com.wt.sdk.net;

import android.os.AsyncTask;

import com.obdelix.game.lib.net.NetManager;
import com.wt.sdk.SDKParams;
import com.wt.sdk.WTSDK;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 向WT服务器（配置中的WT_ServerURL）POST表单，结果在主线程交给回调
 */
abstract class PostTask extends AsyncTask<Void, Void, String> {
    private String path;
    protected List<NameValuePair> list = new ArrayList<NameValuePair>();
    private OnTaskStatusListener<String> listener;

    PostTask(String path) {
        this.path = path;
        // Needs WTSDK.init to have run; otherwise getSDKParams returns null and this constructor
        // throws.
        SDKParams params = WTSDK.getInstance().getSDKParams();
        list.add(new BasicNameValuePair("appID", params.getString("WT_AppID")));
        list.add(new BasicNameValuePair("appKey", params.getString("WT_AppKey")));
        list.add(new BasicNameValuePair("channelID", params.getString("WT_ChannelID")));
    }

    public void setOnTaskStatusListener(OnTaskStatusListener<String> listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... args) {
        // The URL is plain concatenation: a base ending in /api and a path /login give
        // .../api/login, so one of the two must supply the slash.
        String result = NetManager.HttpPost(WTSDK.getInstance().getSDKParams().getString("WT_ServerURL") + path, list);
        // 网络失败时交给回调空串，按解析不了的应答处理
        return result == null ? "" : result;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        listener.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(String result) {
        listener.onPostExecute(result);
    }
}
