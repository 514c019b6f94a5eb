/*
 * Sends an HTTP GET or POST with Apache HttpClient and passes a 200 response body to a callback as
 * one string. asyncConnect wraps its arguments in an AsyncHttpTask and runs syncConnect on a new
 * thread, so callbacks then fire on that worker thread, not on the caller's. syncConnect builds a
 * fresh client per call with the timeouts below, gets its request from buildRequest, reads the
 * body line by line, and shuts the client's connection manager down in finally. Non-200 responses
 * reach neither callback method; an IOException leads to onFault.
 */
package com.ly.integrate.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Http连接工具类
 */
public class HttpConnectionUtil {

    /**
     * Both values are milliseconds, so 30000 gives 30 seconds each for connecting and for waiting
     * on data.
     */
    public static final int CONN_TIMEOUT = 30000; // 连接超时时间
    public static final int READ_TIMEOUT = 30000; // 数据读取超时时间

    /**
     * 异步连接http
     *
     * @param url      请求Url
     * @param params   请求参数
     * @param method   请求方式
     * @param tag      回调标志
     * @param callback 连接回调
     */
    public static void asyncConnect(String url, Map<String, Object> params, HttpMethod method, Object tag,
                                    HttpConnectionCallback callback) {
        // One new thread per request; there is no pool or limit on concurrent requests.
        AsyncHttpTask task = new AsyncHttpTask(url, params, method, tag, callback);
        new Thread(task).start();

    }

    /**
     * 同步连接http
     *
     * @param url      请求Url
     * @param params   请求参数
     * @param method   请求方式
     * @param tag      回调标志
     * @param callback 连接回调
     */
    public static void syncConnect(String url, Map<String, Object> params, HttpMethod method, Object tag,
                                   HttpConnectionCallback callback) {
        // Declared outside the try so the finally block can shut it down.
        DefaultHttpClient httpClient = null;
        try {
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, CONN_TIMEOUT); // 连接超时时间
            HttpConnectionParams.setSoTimeout(httpParams, READ_TIMEOUT); // 数据读取超时时间
            httpClient = new DefaultHttpClient(httpParams);
            HttpUriRequest hur = buildRequest(url, params, method);
            HttpResponse response = httpClient.execute(hur);

            BufferedReader reader = null;
            // Only status 200 calls onComplete; a 404 or 500, for example, returns without calling
            // either callback method.
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity httpEntity = response.getEntity();
                // No charset is given, so the body is decoded with the platform default charset.
                reader = new BufferedReader(new InputStreamReader(httpEntity.getContent())
                );
                StringBuilder builder = new StringBuilder();
                // readLine drops line terminators, so a body "a\nb" reaches the callback as "ab".
                String inputLine = reader.readLine();
                while (inputLine != null) {
                    builder.append(inputLine);
                    inputLine = reader.readLine();
                }
                callback.onComplete(builder.toString(), tag);
            }

            if (reader != null) {
                reader.close();
            }
        } catch (IOException e) {
            // Covers IOException from both execute and reading; onFault receives no detail of the
            // error.
            callback.onFault();
        } finally {
            // 关闭连接，读取失败时未关闭的响应流随之释放
            if (httpClient != null) {
                // Shutting the manager down releases the connection, including a response stream
                // left open when reading failed before reader.close.
                httpClient.getConnectionManager().shutdown();
            }
        }
    }

    private static HttpUriRequest buildRequest(String url, Map<String, Object> params, HttpMethod method) {
        HttpUriRequest hur;

        // Any method other than POST produces a GET, and a GET ignores params entirely, so its
        // query must already be in the url.
        if (method.equals(HttpMethod.POST)) {
            List<NameValuePair> list = new ArrayList<>();
            try {
                if (params != null) {
                    for (String key : params.keySet()) {
                        // Values pass through String.valueOf, so {"id": 5} becomes id=5 and a null
                        // value becomes the text "null".
                        String value = String.valueOf(params.get(key));
                        list.add(new BasicNameValuePair(key, value));
                    }
                }

                // Encodes pairs as a UTF-8 form body; null or empty params give an empty body.
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "UTF-8");
                // Sets the header to the plain form type with no charset parameter.
                entity.setContentType("application/x-www-form-urlencoded");
                hur = new HttpPost(url);
                ((HttpPost) hur).setEntity(entity);

            } catch (UnsupportedEncodingException e) {
                // Java requires UTF-8 support, so this path is not expected; it rethrows unchecked
                // to the caller.
                throw new RuntimeException(e.getMessage(), e);
            }

        } else {
            hur = new HttpGet(url);
        }
        return hur;
    }

    /**
     * 异步连接线程
     */
    static class AsyncHttpTask implements Runnable {

        private String url;
        private Map<String, Object> params;
        private HttpMethod method;
        private Object tag;
        private HttpConnectionCallback callback;

        public AsyncHttpTask(String url, Map<String, Object> params, HttpMethod method, Object tag,
                             HttpConnectionCallback callback) {
            super();
            this.url = url;
            this.params = params;
            this.method = method;
            this.tag = tag;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Runs the blocking request here, so both callback methods execute on this worker
            // thread.
            HttpConnectionUtil.syncConnect(url, params, method, tag, callback);
        }
    }

    /**
     * Http连接请求方式
     */
    public enum HttpMethod {
        /**
         * buildRequest distinguishes only POST; GET is the fallback.
         */
        GET, POST
    }

    /**
     * Http连接回调接口
     */
    public interface HttpConnectionCallback {
        /**
         * 获取数据响应，仅在响应码为200时调用该方法
         *
         * @param data 数据内容
         * @param tag  Http请求时传入的标识
         */
        public void onComplete(String data, Object tag);

        /**
         * 请求失败 抛出 IOException 时会调用该方法
         */
        public void onFault();
    }

}
