package com.briratro.baselibrary.utils;

import java.io.File;

/**
 * 下载回调，全部在主线程调用
 * Order: start, then any number of progress calls, then exactly one of finish or error.
 */
public interface DownLoadListener {

    void start();

    /**
     * @param percent 已下载的百分比，整数文本，如 "45"（服务器未给出文件长度时不回调）
     */
    void progress(String percent);

    /**
     * @param file 下载完成的文件
     */
    void finish(File file);

    void error(String errorMsg);
}
