/*
 * Sends a blocking form POST with UTF-8 fields and returns a 200 answer's body as UTF-8 text.
 * Every other status and any exception become null, so callers cannot tell a network error from a
 * refused request. Callers run it off the UI thread, as PostTask does in doInBackground.
 */
package com.obdelix.game.lib.net;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import java.util.List;

/**
 * 网络请求
 */
public class NetManager {
    private static final int TIMEOUT = 30000;

    /**
     * 以表单方式 POST 参数，返回响应内容；任何失败返回 null
     */
    public static String HttpPost(String url, List list) {
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            HttpConnectionParams.setConnectionTimeout(client.getParams(), TIMEOUT);
            HttpConnectionParams.setSoTimeout(client.getParams(), TIMEOUT);
            HttpPost post = new HttpPost(url);
            post.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
            HttpResponse response = client.execute(post);
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                return null;
            }
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the early return, so each call's client and
            // connections are released.
            client.getConnectionManager().shutdown();
        }
    }
}
