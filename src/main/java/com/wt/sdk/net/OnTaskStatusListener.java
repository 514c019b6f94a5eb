/*
 * Three callbacks around a network task: before it runs, on progress and with its typed result.
 */
package com.wt.sdk.net;

/**
 * 网络任务状态回调（主线程）
 */
public interface OnTaskStatusListener<T> {

    void onPreExecute();

    void onProgressUpdate(Void... values);

    void onPostExecute(T result);
}
