/*
 * Sends an HTTP POST on a background thread and reports the outcome to an ObdeLixGameCallback on
 * the main thread. doInBackground passes the stored url and list to NetManager.HttpPost and
 * returns the response text. onPostExecute then routes a non-empty response to the success method
 * and anything else to the failure method.
 */
package com.obdelix.game.lib.net;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.app.yjy.game.LogUtil;
import com.obdelix.game.lib.callback.ObdeLixGameCallback;

import java.util.List;

public class NetAsyncTask extends AsyncTask<Void, Void, String> {
    private Context context;
    private String url;
    /**
     * Raw list handed unchanged to NetManager.HttpPost together with the url.
     */
    private List list;

	private ObdeLixGameCallback callback;
    
    public NetAsyncTask(Context context, String url, List list, ObdeLixGameCallback callback) {
        this.context = context;
        this.list = list;
        this.url = url;
        LogUtil.showLog("Url = " + url);
        this.callback=callback;
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    
    @Override
    protected void onPostExecute(String result) {
        // Both a null and a zero-length response go to onObdeLixGameFailure; a null callback would
        // throw here on either branch.
        if(result != null && !TextUtils.isEmpty(result)) {
        	callback.onObdeLixGameSucess(result);
        } else {
        	callback.onObdeLixGameFailure();
        }
    }
    
    @Override
    protected String doInBackground(Void... arg) {
        final String result = NetManager.HttpPost(url, list);
        LogUtil.showLog("NetAsyncTask:result = " + result);
        return result;
    }
}
