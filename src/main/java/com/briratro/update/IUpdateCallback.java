/*
 * Receives download events: start, failure, kilobyte progress and its maximum, and completion with
 * the saved file's absolute path.
 */
package com.briratro.update;

import java.io.IOException;

import okhttp3.Request;

public interface IUpdateCallback {

    /**
     * 请求成功
     */
    void requestSuccess(String status);

    /**
     * 请求失败
     */
    void requestFail(Request request, IOException e);

    /**
     * 更新下载进度
     */
    void updateProgress(int size);

    /**
     * 设置最大进度值
     */
    void setProgressMax(int maxSize);

    /**
     * 下载完成
     */
    void downloadFinish(String str);
}
