package com.dorvovia.util;

import android.util.Log;

/**
 * 类描述：日志工具类
 */
public class LogUtil {

    private static final String TAG = "hfyg";

    /**
     * 输出debug日志
     * <p>
     * A null message is logged as the text "null", since Log does not accept a null message.
     *
     * @param msg 日志内容
     */
    public static void debug(String msg) {
        Log.d(TAG, msg == null ? "null" : msg);
    }
}
