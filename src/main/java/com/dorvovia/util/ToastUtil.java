package com.dorvovia.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 类描述：吐司工具类
 * <p>
 * Toasts use the application context, so a toast shown just before an Activity finishes still
 * appears. Calls from a worker thread are posted to the main thread. An empty message shows
 * nothing.
 */
public class ToastUtil {

    private static Handler mainHandler;

    /**
     * 长吐司
     *
     * @param context 上下文
     * @param msg     提示内容
     */
    public static void longToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * 长吐司
     *
     * @param context 上下文
     * @param resId   提示内容的字符串资源
     */
    public static void longToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    /**
     * 短吐司
     *
     * @param context 上下文
     * @param msg     提示内容
     */
    public static void shortToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    private static void show(Context context, final String msg, final int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, duration).show();
        } else {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(() -> Toast.makeText(appContext, msg, duration).show());
        }
    }
}
